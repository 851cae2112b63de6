/*
 * Receives the new on or off state after a switch change completes.
 */
package com.base.sdk.util;

/**
 * switch listener.
 *
 */
public interface SwitchListener {

	public void onChanged(boolean status);
}
