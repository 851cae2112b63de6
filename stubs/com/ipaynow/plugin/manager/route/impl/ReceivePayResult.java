/* Billing stand-in for the ipaynow SDK's result receiver, not the real one: what NowPayActivity implements. */
package com.ipaynow.plugin.manager.route.impl;

import com.ipaynow.plugin.manager.route.dto.ResponseParams;

public interface ReceivePayResult {
    void onIpaynowTransResult(ResponseParams responseParams);
}
