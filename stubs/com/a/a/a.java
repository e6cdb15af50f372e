// Stand-in for the Facebook sign-in service's dialog error: not rebuilt; carries a message.
package com.a.a;

public class a extends Exception {

	public a(String message) {
		super(message);
	}
}
