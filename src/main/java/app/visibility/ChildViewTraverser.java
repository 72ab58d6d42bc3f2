/*
 * Lets a tree walker descend into a view's children and describe each view's on-screen frame.
 * visitChildren hands each child of a ViewGroup back to the walker with this traverser, either in
 * child order or grouped by ascending z, and getState reports screen position and size.
 */
package app.visibility;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

import utils.JsonChecks;

import walker.ViewTreeWalker;

public final class ChildViewTraverser implements ViewVisitor {
    /**
     * Reused by every getState call, so it only holds the last view's screen position.
     */
    public final int[] screenLocation = new int[2];

    @Override
    public final void visitChildren(View view, JSONObject state, ViewWalker viewWalker, boolean force, boolean visible) {
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup viewGroup = (ViewGroup) view;
        // Children sharing a z value keep their child order; for children with z 1, 0, 1 the walk
        // order is the second, then the first and third.
        if (force) {
            // Group the children by z value and walk them in ascending z order.
            HashMap hashMap = new HashMap();
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View childAt = viewGroup.getChildAt(i);
                ArrayList arrayList = (ArrayList) hashMap.get(Float.valueOf(childAt.getZ()));
                if (arrayList == null) {
                    arrayList = new ArrayList();
                    hashMap.put(Float.valueOf(childAt.getZ()), arrayList);
                }
                arrayList.add(childAt);
            }
            ArrayList arrayList2 = new ArrayList(hashMap.keySet());
            Collections.sort(arrayList2);
            Iterator it = arrayList2.iterator();
            while (it.hasNext()) {
                Iterator it2 = ((ArrayList) hashMap.get((Float) it.next())).iterator();
                while (it2.hasNext()) {
                    ((ViewTreeWalker) viewWalker).walk((View) it2.next(), this, state, visible);
                }
            }
            return;
        }
        // Without force, children are walked in plain index order regardless of z.
        for (int i2 = 0; i2 < viewGroup.getChildCount(); i2++) {
            ((ViewTreeWalker) viewWalker).walk(viewGroup.getChildAt(i2), this, state, visible);
        }
    }

    @Override
    public final JSONObject getState(View view) {
        // A null view gets an all-zero frame instead of failing.
        if (view == null) {
            return JsonChecks.create(0, 0, 0, 0);
        }
        int width = view.getWidth();
        int height = view.getHeight();
        view.getLocationOnScreen(this.screenLocation);
        int[] iArr = this.screenLocation;
        return JsonChecks.create(iArr[0], iArr[1], width, height);
    }

}
