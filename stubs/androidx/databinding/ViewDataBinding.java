// Stand-in for the androidx data-binding runtime, which no registry serves: only what this app's
// bindings call.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

/**
 * Base class of the generated bindings. A subclass keeps its own dirty flags: its setters mark a
 * flag and call requestRebind, which runs executeBindings on the main thread a little later, or
 * right away through executePendingBindings.
 *
 * While a lifecycle owner is set and is not yet started, scheduled rebinds wait and run when the
 * owner starts. LiveData that executeBindings registers is observed with that owner; a change
 * goes to onFieldChange, and a true answer schedules a rebind.
 */
public abstract class ViewDataBinding extends BaseObservable {
    private static final String LAYOUT_TAG_PREFIX = "layout/";
    private static final String BINDING_TAG_PREFIX = "binding_";

    private final View rootView;
    private final LiveDataField[] liveDataFields;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Runnable rebindRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (ViewDataBinding.this) {
                rebindPosted = false;
            }
            // An owner that is not started yet runs the bindings from startObserver instead.
            LifecycleOwner owner = lifecycleOwner;
            if (owner == null
                    || owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                executePendingBindings();
            }
        }
    };
    private final LifecycleEventObserver startObserver = new LifecycleEventObserver() {
        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            if (event == Lifecycle.Event.ON_START) {
                executePendingBindings();
            }
        }
    };
    private boolean rebindPosted;
    private boolean executing;
    private LifecycleOwner lifecycleOwner;

    /**
     * @param localFieldCount how many observable fields (slots for updateLiveDataRegistration)
     *     the subclass uses
     * @param bindingComponent unused; the generated constructors pass it through
     */
    protected ViewDataBinding(View root, int localFieldCount, Object bindingComponent) {
        this.rootView = root;
        this.liveDataFields = new LiveDataField[localFieldCount];
    }

    /**
     * Writes the changed values into the views. Called with the subclass's pending flags set.
     */
    protected abstract void executeBindings();

    /**
     * Tells whether executeBindings has anything to do.
     */
    public abstract boolean hasPendingBindings();

    /**
     * Called when the observable registered in slot localFieldId changes; fieldId 0 means its whole
     * value. Returns true if the subclass marked something dirty and wants a rebind.
     */
    protected abstract boolean onFieldChange(int localFieldId, int fieldId, Object object);

    /**
     * The outermost view of the layout (the first root view for a merge layout).
     */
    public View getRoot() {
        return rootView;
    }

    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    /**
     * Sets the owner that LiveData in this binding is observed with, and that holds rebinds back
     * until it is started. Without an owner, registered LiveData is not observed.
     */
    public void setLifecycleOwner(LifecycleOwner owner) {
        if (owner == lifecycleOwner) {
            return;
        }
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().removeObserver(startObserver);
        }
        lifecycleOwner = owner;
        if (owner != null) {
            owner.getLifecycle().addObserver(startObserver);
        }
        for (LiveDataField field : liveDataFields) {
            if (field != null) {
                field.observeWith(owner);
            }
        }
    }

    /**
     * Runs the pending bindings now, on the calling thread, which must be the main thread. A call
     * made from inside executeBindings schedules another pass instead.
     */
    public void executePendingBindings() {
        if (executing) {
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        executing = true;
        try {
            executeBindings();
        } finally {
            executing = false;
        }
    }

    /**
     * Schedules executePendingBindings on the main thread. Calls made before it runs share the one
     * scheduled pass.
     */
    protected void requestRebind() {
        synchronized (this) {
            if (rebindPosted) {
                return;
            }
            rebindPosted = true;
        }
        mainHandler.post(rebindRunnable);
    }

    /**
     * Makes slot localFieldId follow liveData, dropping whatever the slot followed before. Passing
     * the LiveData the slot already follows changes nothing; passing null empties the slot.
     */
    protected void updateLiveDataRegistration(int localFieldId, LiveData<?> liveData) {
        LiveDataField current = liveDataFields[localFieldId];
        if (current != null) {
            if (current.liveData == liveData) {
                return;
            }
            current.liveData.removeObserver(current);
            liveDataFields[localFieldId] = null;
        }
        if (liveData != null) {
            LiveDataField field = new LiveDataField(localFieldId, liveData);
            liveDataFields[localFieldId] = field;
            field.observeWith(lifecycleOwner);
        }
    }

    /**
     * Collects the views of the layout under root into an array of numBindings slots. See the
     * other mapBindings for where each view goes.
     */
    protected static Object[] mapBindings(View root, int numBindings,
            SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(root, bindings, viewsWithIds, true);
        return bindings;
    }

    /**
     * Walks view and its descendants and stores each view whose slot is known into bindings. The
     * slot comes from the view's tag: "binding_N" on any view, or "layout/<name>_N" on a root view
     * (isRoot); failing that, from viewsWithIds by the view's id. Views without a slot are skipped,
     * and a slot keeps the first view found for it.
     */
    protected static void mapBindings(View view, Object[] bindings,
            SparseIntArray viewsWithIds, boolean isRoot) {
        int index = -1;
        Object tag = view.getTag();
        if (tag instanceof String) {
            String text = (String) tag;
            if (isRoot && text.startsWith(LAYOUT_TAG_PREFIX)) {
                index = parseIndex(text, text.lastIndexOf('_') + 1);
            } else if (text.startsWith(BINDING_TAG_PREFIX)) {
                index = parseIndex(text, BINDING_TAG_PREFIX.length());
            }
        }
        if (index < 0 && viewsWithIds != null && view.getId() != View.NO_ID) {
            index = viewsWithIds.get(view.getId(), -1);
        }
        if (index >= 0 && index < bindings.length && bindings[index] == null) {
            bindings[index] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapBindings(group.getChildAt(i), bindings, viewsWithIds, false);
            }
        }
    }

    /**
     * The number at the end of a binding tag, or -1 if there is none.
     */
    private static int parseIndex(String tag, int start) {
        if (start <= 0 || start >= tag.length()) {
            return -1;
        }
        try {
            return Integer.parseInt(tag.substring(start));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * One slot's LiveData and the observer that reports its changes to onFieldChange.
     */
    private final class LiveDataField implements Observer<Object> {
        final int localFieldId;
        final LiveData<?> liveData;

        LiveDataField(int localFieldId, LiveData<?> liveData) {
            this.localFieldId = localFieldId;
            this.liveData = liveData;
        }

        /**
         * Observes with owner, or stops observing if owner is null. LiveData refuses one observer
         * on two owners, hence the removal first.
         */
        void observeWith(LifecycleOwner owner) {
            liveData.removeObserver(this);
            if (owner != null) {
                liveData.observe(owner, this);
            }
        }

        @Override
        public void onChanged(Object value) {
            if (onFieldChange(localFieldId, 0, liveData)) {
                requestRebind();
            }
        }
    }
}
