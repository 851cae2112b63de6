package com.base.sdk.domain;

/**
 * Both outcomes receive SubmitExtraDataInfo, and getCode and getMsg tell them apart.
 */
public interface OnSubmitExtraDataListener
{
    /**
     * 提交成功
     *
     * @param backInfo
     */
    public void submitSuccess(SubmitExtraDataInfo backInfo);

    /**
     * 提交失败
     *
     * @param backInfo
     */
    public void submitError(SubmitExtraDataInfo backInfo);
}
