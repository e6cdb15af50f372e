// Stand-in for the Facebook sign-in service's error answer: not rebuilt; carries a message.
package com.a.a;

public class e extends Exception {

	public e(String message) {
		super(message);
	}
}
