// Stand-in for the androidx data-binding runtime, which no registry serves: only what this app's
// bindings call.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * Turns an inflated layout into its binding. Each module's generated DataBinderMapperImpl knows
 * its own layouts and returns null for any other layout id.
 */
public abstract class DataBinderMapper {
    /**
     * Binds a layout with a single root view, or returns null if the layout is not this mapper's.
     */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent component, View view,
            int layoutId);

    /**
     * Binds a merge layout from its root views, or returns null if this mapper cannot.
     */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
            int layoutId);

    /**
     * The mappers of the modules this one depends on; MergedDataBinderMapper adds them too.
     */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
