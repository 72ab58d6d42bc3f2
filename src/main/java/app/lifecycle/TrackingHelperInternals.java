// Library internals that came with TrackingHelper (Gson, OkHttp, ConstraintLayout solver, OM
// measurement, Room). Nothing in the app calls them; this file stays out of the build.
package app.lifecycle;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.Toast;

import collectionutil.EmptyMap;
import collectionutil.MapUtilsKt;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.internal.m_2;

import continuations.Continuation;

import core.KeyValuePair;
import core.UnitResult;

import coroutines.CoroutineUtilsKt;

import debugging.DebugSettings;

import flows.BlockFlow;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Callable;

import jvminternal.Intrinsics;

import reporting.EventReporter;

import roomdb.Database;
import roomdb.FlowQueryBlock;
import roomdb.TransactionBlock;
import roomdb.TransactionContextElement;

import serialization.Codec;

import app.services.AnalyticsProvider;
import services.EventStore;
import app.services.ServiceLocator;

import solver.EquationSystem;

import sqlite.SqlDatabase;

import widgets.Widget;
import widgets.WidgetContainer;

/**
 * Unrelated static helpers: bit-flag and HTTP method tests, a layout pass, a WebView bridge call,
 * and database flow and transaction wrappers.
 */
public final class TrackingHelperInternals implements m_2 {

	public static boolean[] flags = new boolean[3];

	/**
	 * True only when every bit of flag is set: flags 0b0110 with flag 0b0100 gives true, and with
	 * 0b0011 gives false; flag 0 always gives true.
	 */
	public static final boolean hasFlag(int flags, int flag) {
		return (flags & flag) == flag;
	}

	public static final Codec[] EMPTY_ARRAY = new Codec[0];

	/**
	 * Any method other than exactly "GET" or "HEAD" counts as unsafe; the match is case-sensitive,
	 * so "get" counts as unsafe.
	 */
	public static final boolean isUnsafeMethod(String method) {
		return !Intrinsics.areEqual(method, "GET") && !Intrinsics.areEqual(method, "HEAD");
	}

	/**
	 * Each call returns a new, empty TreeMap, which keeps its entries in key order.
	 */
	@Override
	public Object d() {
		return new TreeMap<>();
	}

	// Pins widgets that fill their parent directly to the parent's edges.
	public static void resolveDimensions(WidgetContainer layout, EquationSystem createSystem, Widget widget) {
		// Both axes start unresolved at -1, and only an axis handled below is set to 2.
		widget.horizontalResolution = -1;
		widget.verticalResolution = -1;
		if (layout.dimensionBehaviors[0] != 2 && widget.dimensionBehaviors[0] == 4) {
			int left = widget.leftAnchor.margin;
			// The right edge is the layout width minus the right margin: width 1080 with margins
			// 16 and 24 gives x 16 and width 1040.
			int right = layout.getWidth() - widget.rightAnchor.margin;
			widget.leftAnchor.solverVariable = createSystem.createObjectVariable(widget.leftAnchor);
			widget.rightAnchor.solverVariable = createSystem.createObjectVariable(widget.rightAnchor);
			createSystem.addEquality(widget.leftAnchor.solverVariable, left);
			createSystem.addEquality(widget.rightAnchor.solverVariable, right);
			widget.horizontalResolution = 2;
			widget.x = left;
			int width = right - left;
			widget.width = width;
			int constrainedWidth = widget.minWidth;
			// A span below minWidth is raised to it, for example 40 to 48; the anchor equalities
			// stay as set.
			if (width < constrainedWidth) {
				widget.width = constrainedWidth;
			}
		}
		if (layout.dimensionBehaviors[1] != 2 && widget.dimensionBehaviors[1] == 4) {
			int top = widget.topAnchor.margin;
			int bottom = layout.getHeight() - widget.bottomAnchor.margin;
			widget.topAnchor.solverVariable = createSystem.createObjectVariable(widget.topAnchor);
			widget.bottomAnchor.solverVariable = createSystem.createObjectVariable(widget.bottomAnchor);
			createSystem.addEquality(widget.topAnchor.solverVariable, top);
			createSystem.addEquality(widget.bottomAnchor.solverVariable, bottom);
			// The baseline is pinned at top plus baselineDistance when that distance is positive
			// or visibility is 8.
			if (widget.baselineDistance > 0 || widget.visibility == 8) {
				widget.baselineAnchor.solverVariable = createSystem.createObjectVariable(widget.baselineAnchor);
				createSystem.addEquality(widget.baselineAnchor.solverVariable, top + widget.baselineDistance);
			}
			widget.verticalResolution = 2;
			widget.y = top;
			int height = bottom - top;
			widget.height = height;
			int constrainedHeight = widget.minHeight;
			if (height < constrainedHeight) {
				widget.height = constrainedHeight;
			}
		}
	}

	/**
	 * For params "a", 3, null and {"k":1} this builds omidBridge.m("a",3,"",{"k":1}), guarded so
	 * nothing runs without window.omidBridge.
	 */
	public static void evaluateJavascript(WebView webView, String method, Object... params) {
		if (webView != null) {
			StringBuilder sb = new StringBuilder(128);
			sb.append("javascript: if(window.omidBridge!==undefined){omidBridge.");
			sb.append(method);
			sb.append("(");
			int size = params.length;
			if (size > 0) {
				for (Object param : params) {
					if (param == null) {
						sb.append('\"');
						sb.append('\"');
					} else if (!(param instanceof String)) {
						sb.append(param);
					} else {
						String path = param.toString();
						// Strings starting with { go in raw as object literals; other strings are
						// quoted without escaping.
						if (path.startsWith("{")) {
							sb.append(path);
						} else {
							sb.append('\"');
							sb.append(path);
							sb.append('\"');
						}
					}
					sb.append(",");
				}
				sb.setLength(sb.length() - 1);
			}

			sb.append(")}");
			// Commit the Javascript method string into WebView
			String javascript = sb.toString();
			Handler mainHandler = webView.getHandler();
			// Off the WebView's handler thread the load is posted to that handler; otherwise it
			// loads at once.
			if (mainHandler != null && Looper.myLooper() != mainHandler.getLooper()) {
				mainHandler.post(new WebViewLoadTask(webView, javascript));
			} else {
				webView.loadUrl(javascript);
			}
		}
		else {
			// A null WebView only builds a message, read when DebugSettings.enabled; nothing is
			// loaded or thrown.
			String message = androidx.fragment.app.m_2.f("The WebView is null for ", method);
			if (DebugSettings.enabled) {
				TextUtils.isEmpty(message);
			}
		}
	}

	public static final <R> BlockFlow<R> createObservable(Database db, String[] tableNames, Callable<R> callable) {
		Intrinsics.checkNotNullParameter(db, "db");
		// The flow's block runs the callable against db for the named tables; a null db fails the
		// check first.
		FlowQueryBlock flowBlock = new FlowQueryBlock(false, db, tableNames, callable, null);
		return new BlockFlow<>(flowBlock);
	}

	public static final <R> Object performTransaction(Database db, Callable<R> callable, Continuation continuation) {
		try {
			Object result;
			SqlDatabase connection = db.sqlDatabase;
			// Inside an open transaction the callable runs at once on the caller's thread;
			// otherwise it runs in a TransactionBlock under db's context.
			if (connection != null && connection.isOpen() && db.inTransaction()) {
				result = callable.call();
			} else {
				TransactionContextElement transactionElement = continuation.getContext().get(TransactionContextElement.KEY);
				result = CoroutineUtilsKt.withContext(androidx.databinding.a_2.q(db), new TransactionBlock(callable, null), continuation);
			}
			return result;
		} catch (Throwable thrown) {
			// sneakyThrow never returns, as its erased cast cannot fail; the throw only satisfies
			// the compiler, and the original throwable reaches the caller unwrapped.
			throw sneakyThrow(thrown);
		}
	}

	// Rethrows checked exceptions from the callable without declaring them.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
