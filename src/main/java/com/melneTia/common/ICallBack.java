package com.melneTia.common;

/**
 * One action with no arguments and no result, run by MyApplication.runCallBack().
 */
public interface ICallBack {
	public void postExec();
}
