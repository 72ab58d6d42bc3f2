// Stand-in for the androidx data-binding runtime, which no registry serves: only what this app's
// bindings call.
package androidx.databinding.library;

/**
 * The data-binding library's resources. Only the view tag key is used.
 */
public final class R {
    private R() {
    }

    public static final class id {
        private id() {
        }

        /**
         * Key of the root-view tag that holds the view's binding. It must look like an app resource
         * id (View.setTag rejects keys below 0x02000000). aapt numbers the app's ids upwards from
         * 0x7f0a0000 and the highest one so far is 0x7f0a042e, so a value near the top of the range
         * stays clear of them.
         */
        public static final int dataBinding = 0x7f0afff0;
    }
}
