// Stands in for the chat SDK (com.easemob) and its cloud, which can't be had: the callback of login/logout.
package com.easemob;

public interface EMCallBack {
	void onSuccess();

	void onError(int code, String message);

	void onProgress(int progress, String status);
}
