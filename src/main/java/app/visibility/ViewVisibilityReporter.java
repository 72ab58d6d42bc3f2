/*
 * Acts as the root step of a view walk: getState builds a zero-sized frame flagged with whether
 * there is no output device, and visitChildren gathers the root views of registered views that are
 * attached, shown and not hidden by zero alpha, then walks each root with the child traverser.
 * Roots are deduplicated by identity and walked in ascending z order, so deeper levels use
 * ChildViewTraverser rather than this class.
 */
package app.visibility;

import android.app.UiModeManager;
import android.view.View;
import android.view.ViewParent;

import androidx.appcompat.widget.m_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.Iterator;

import ads.measurement.ViewNode;

import org.json.JSONException;
import org.json.JSONObject;

import registry.ViewRegistry;

import utils.JsonChecks;

import walker.ViewTreeWalker;

import enums.OutputDevices;

public final class ViewVisibilityReporter implements ViewVisitor {
    public final ViewVisitor childVisitor;

    public ViewVisibilityReporter(ChildViewTraverser childVisitor) {
        this.childVisitor = childVisitor;
    }

    @Override
    public final JSONObject getState(View view) {
        boolean z = false;
        JSONObject output = JsonChecks.create(0, 0, 0, 0);
        UiModeManager uiModeManager = m_2.f;
        // Television mode (4) maps to 1, normal mode (1) to 2, anything else to 3.
        int deviceCategory = 3;
        if (uiModeManager != null) {
            int currentModeType = uiModeManager.getCurrentModeType();
            if (currentModeType != 1) {
                if (currentModeType == 4) {
                    deviceCategory = 1;
                }
            } else {
                deviceCategory = 2;
            }
        }
        // For non-television categories the status is fixed at 2; only the television case reads
        // another value.
        int outputStatus = deviceCategory == 1 ? com.google.gson.internal.b_2.j : 2;
        // noOutputDevice becomes true only when the lookup maps the status to case 1.
        switch (JsonChecks.OutputDeviceCases.byOrdinal[OutputDevices.ordinal(outputStatus)]) {
            case 1:
                z = true;
                break;
            default:
                break;
        }
        // If the flag cannot be set, an error is logged and the zero frame is returned without it.
        try {
            output.put("noOutputDevice", z);
        } catch (JSONException unused3) {
            m_2.i("Error with setting output device status");
        }
        return output;
    }

    @Override
    public final void visitChildren(View view, JSONObject state, ViewWalker viewWalker, boolean force, boolean nextVisibility) {
        ArrayList rootViews = new ArrayList();
        ViewRegistry registry = ViewRegistry.instance;
        // With no registry instance no roots are collected, and nothing is walked.
        if (registry != null) {
            Collection<ViewNode> nodes = registry.getNodes();
            IdentityHashMap identityHashMap = new IdentityHashMap(nodes.size() * 2 + 3);
            for (ViewNode node : nodes) {
                View view2 = node.viewRef.get();
                if (view2 != null && view2.isAttachedToWindow() && view2.isShown()) {
                    View view3 = view2;
                    boolean fullyVisible = true;
                    while (true) {
                        if (view3 == null) {
                            break;
                        }
                        // Any ancestor with alpha exactly 0 excludes the view; the loop climbs
                        // until the parent is no longer a View.
                        if (view3.getAlpha() == 0.0F) {
                            fullyVisible = false;
                            break;
                        } else {
                            ViewParent parent = view3.getParent();
                            view3 = parent instanceof View ? (View) parent : null;
                        }
                    }
                    if (fullyVisible) {
                        View rootView = view2.getRootView();
                        // IdentityHashMap.put returns null only for a new root, so a root shared
                        // by several registered views is added once.
                        if (rootView != null && identityHashMap.put(rootView, rootView) == null) {
                            // Keep the root views ordered by their z value.
                            float z2 = rootView.getZ();
                            int size = rootViews.size();
                            // Insertion scans back past roots with larger z, and equal z goes
                            // after existing ones; roots with z 0 and 2 plus a new one at 1 become
                            // 0, 1, 2.
                            while (size > 0 && ((View) rootViews.get(size - 1)).getZ() > z2) {
                                size--;
                            }
                            rootViews.add(size, rootView);
                        }
                    }
                }
            }
        }
        Iterator it = rootViews.iterator();
        while (it.hasNext()) {
            ((ViewTreeWalker) viewWalker).walk((View) it.next(), this.childVisitor, state, nextVisibility);
        }
    }

}
