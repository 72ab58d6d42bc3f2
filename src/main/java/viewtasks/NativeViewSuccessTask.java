/*
 * Sends the view-hierarchy JSON text to each registered view whose tag is in this task's set and
 * whose requiredDepth the timestamp reaches, without comparing it to earlier snapshots.
 */
package viewtasks;

import ads.measurement.ViewNode;

import adsession.NativeBridge;
import adsession.ViewRegistry;

import publisher.ViewState;

import snapshot.DownloadState;

import org.json.JSONObject;

import java.util.Collections;
import java.util.HashSet;

public final class NativeViewSuccessTask extends ViewHierarchyTask {

    @Override
    public final void onPostExecute(String str) {
        ViewRegistry registry = ViewRegistry.instance;
        if (registry != null) {
            for (ViewNode node : Collections.unmodifiableCollection(registry.nodes)) {
                if (this.tags.contains(node.tag)) {
                    ViewState viewState = node.state;
                    // Views already in state 3 are skipped, so each one receives the hierarchy
                    // once until its state changes.
                    if (this.timestamp >= viewState.requiredDepth && viewState.state != 3) {
                        viewState.state = 3;
                        NativeBridge.instance.call(viewState.getWebView(), "setNativeViewHierarchy", str);
                    }
                }
            }
        }
        // Hands control back so the next queued task can start.
        super.onPostExecute(str);
    }

    @Override
    public final Object doInBackground(Object[] objArr) {
        // Returns the text unconditionally, with no comparison against a previous hierarchy.
        return this.hierarchy.toString();
    }

    public NativeViewSuccessTask(DownloadState state, HashSet tags, JSONObject hierarchy, long timestamp) {
        super(state, tags, hierarchy, timestamp);
    }
}
