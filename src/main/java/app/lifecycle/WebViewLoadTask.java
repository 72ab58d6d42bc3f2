/*
 * Wraps a single WebView.loadUrl call in a Runnable so it can be handed to a handler or executor
 * and run later.
 */
package app.lifecycle;

import android.webkit.WebView;

public final class WebViewLoadTask implements Runnable {

	public final WebView webView;

	public final String script;

	public WebViewLoadTask(WebView webView, String script) {
		this.webView = webView;
		this.script = script;
	}

	@Override
	public void run() {
		webView.loadUrl(script);
	}
}
