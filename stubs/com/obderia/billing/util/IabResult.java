// Stand-in for the Play billing helper's result: not rebuilt; a response code and a message.
package com.obderia.billing.util;

public class IabResult {

	public static final int OK = 0;
	public static final int ERROR = 6;

	private final int response;
	private final String message;

	public IabResult(int response, String message) {
		this.response = response;
		this.message = message;
	}

	public boolean isSuccess() {
		return response == OK;
	}

	public boolean isFailure() {
		return !isSuccess();
	}

	@Override
	public String toString() {
		return message;
	}
}
