/*
 * Publishes a view-hierarchy JSON snapshot to matching registered views, but only when it differs
 * from the last snapshot kept on the DownloadState host. The background step records the new
 * snapshot and returns its text, or returns null when nothing changed. The main-thread step pushes
 * non-empty text to each view whose tag is in this task's set and whose requiredDepth the
 * timestamp reaches, and marks that view state 2.
 */
package viewtasks;

import android.text.TextUtils;

import ads.measurement.ViewNode;

import adsession.NativeBridge;
import adsession.ViewRegistry;

import publisher.ViewState;

import jsonutil.JsonChecks;

import snapshot.DownloadState;

import org.json.JSONObject;

import java.util.Collections;
import java.util.HashSet;

public final class NativeViewErrorTask extends ViewHierarchyTask {

    @Override
    public final void onPostExecute(String str) {
        // A null result from doInBackground skips publishing but still reaches the super call
        // below.
        if (!TextUtils.isEmpty(str)) {
            ViewRegistry registry = ViewRegistry.instance;
            if (registry != null) {
                // Iterates a read-only view of the registry's nodes, so an attempt to change them
                // through this view throws instead of altering the registry.
                for (ViewNode node : Collections.unmodifiableCollection(registry.nodes)) {
                    if (this.tags.contains(node.tag)) {
                        ViewState viewState = node.state;
                        if (this.timestamp >= viewState.requiredDepth) {
                            viewState.state = 2;
                            NativeBridge.instance.call(viewState.getWebView(), "setNativeViewHierarchy", str);
                        }
                    }
                }
            }
        }
        // Always runs, so the serial queue moves on even when nothing was published.
        super.onPostExecute(str);
    }

    @Override
    public final Object doInBackground(Object[] objArr) {
        DownloadState state = (DownloadState) this.host;
        // Skip publishing when the hierarchy has not changed since the last run
        if (JsonChecks.isEqual(this.hierarchy, state.lastHierarchy)) {
            return null;
        }
        // The snapshot is recorded before its text is returned, so the next identical hierarchy is
        // skipped.
        DownloadState currentState = (DownloadState) this.host;
        JSONObject currentHierarchy = this.hierarchy;
        currentState.lastHierarchy = currentHierarchy;
        return currentHierarchy.toString();
    }

    public NativeViewErrorTask(DownloadState state, HashSet tags, JSONObject hierarchy, long timestamp) {
        super(state, tags, hierarchy, timestamp);
    }

}
