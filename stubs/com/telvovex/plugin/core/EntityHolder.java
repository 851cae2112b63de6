/* Replacement for the Nox (BigNox/夜神) SDK's internal HTTP layer, not the real one: a small working version of what ApiTask uses. */
package com.telvovex.plugin.core;

import com.telvovex.plugin.entity.KSBaseEntity;

public class EntityHolder {
    private final KSBaseEntity entity;

    public EntityHolder(KSBaseEntity entity) {
        this.entity = entity;
    }

    public KSBaseEntity getEntity() {
        return entity;
    }
}
