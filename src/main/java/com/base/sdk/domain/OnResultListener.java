package com.base.sdk.domain;

/**
 * The result arrives as a raw string, and parsing it is left to the implementer.
 */
public interface OnResultListener {
	/**
	 * 结果监听
	 * 
	 * @param result
	 */
	public void onResult(String result);
}
