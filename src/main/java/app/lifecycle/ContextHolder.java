/*
 * Process-wide singleton holding an application Context; appContext is null until some caller
 * assigns it.
 */
package app.lifecycle;

import android.annotation.SuppressLint;
import android.content.Context;

public final class ContextHolder {

	@SuppressLint({"StaticFieldLeak"})
	public static ContextHolder INSTANCE = new ContextHolder();

	public Context appContext;
}
