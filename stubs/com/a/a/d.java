// Stand-in for the Facebook sign-in service's login listener: not rebuilt; the four answers a
// sign-in can give.
package com.a.a;

import android.os.Bundle;

public interface d {

	/** Sign-in cancelled. */
	void a();

	/** Signed in. */
	void a(Bundle values);

	/** The sign-in dialog failed. */
	void a(a error);

	/** Facebook answered with an error. */
	void a(e error);
}
