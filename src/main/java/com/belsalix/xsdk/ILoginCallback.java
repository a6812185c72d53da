package com.belsalix.xsdk;

/**
 * Result of an SDK's initialisation.
 */
public interface ILoginCallback {
	public void onSuccessed(int ret, String msg);
	public void onFailed(int ret, String msg);
}
