// Stands in for the chat SDK (com.easemob) and its cloud, which can't be had: its error with a code
// (-1015: the account already exists).
package com.easemob.exceptions;

public class EaseMobException extends Exception {
	private int errorCode;

	public EaseMobException(int errorCode, String message) {
		super(message);
		this.errorCode = errorCode;
	}

	public int getErrorCode() {
		return errorCode;
	}
}
