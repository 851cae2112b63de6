/* Stand-in for the Nox (BigNox/夜神) channel SDK, not the real one: a plain sign-in and billing stand-in that lets the project's code run. */
package com.telvovex.sdk.export.listener;

import com.telvovex.sdk.export.entity.KSAppEntity;

public interface OnInitListener {
    void finish(NoxEvent<KSAppEntity> event);
}
