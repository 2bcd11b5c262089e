/*
 * Stand-in for the obfuscated analytics tracker that the old screen calls (com.google.a.a.a.j),
 * which no registry serves: activity starts and stops and events are sent nowhere.
 */
package com.google.a.a.a;

import android.app.Activity;

public class j {

	private static final j INSTANCE = new j();

	public static j a() {
		return INSTANCE;
	}

	public static j b() {
		return INSTANCE;
	}

	public void a(Activity activity) {
	}

	public void b(Activity activity) {
	}

	public void c(String event) {
	}
}
