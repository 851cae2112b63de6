/* Replacement for the Nox (BigNox/夜神) SDK's internal HTTP layer, not the real one: a small working version of what ApiTask uses. */
package com.telvovex.plugin.entity;

import com.telvovex.plugin.api.ApiResult;

/** Base of request/response entities; toString() is the JSON of the entity, the text that gets signed. */
public class KSBaseEntity {
    private String sign;

    public void setSign(String sign) {
        this.sign = sign;
    }

    @Override
    public String toString() {
        return ApiResult.toJson(this);
    }
}
