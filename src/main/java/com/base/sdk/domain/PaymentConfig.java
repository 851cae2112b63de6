package com.base.sdk.domain;

import java.io.Serializable;

/**
 * 支付配置管理
 */
public interface PaymentConfig extends Serializable {}
