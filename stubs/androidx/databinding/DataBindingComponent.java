// Stand-in for the androidx data-binding runtime, which no registry serves: only what this app's
// bindings call.
package androidx.databinding;

/**
 * Handed from DataBindingUtil through the mappers to the binding constructors. This app has no
 * binding adapters that need a component, so it is always null and the type is empty.
 */
public interface DataBindingComponent {
}
