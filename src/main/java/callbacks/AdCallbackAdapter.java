package callbacks;

import contentlist.ListNavigationKt;
import home.HomeFragment;

/**
 * Kind 10 (the only one called): the home search opens the search list for the typed keyword.
 */
public final class AdCallbackAdapter implements Runnable {
    public final int kind;
    public final HomeFragment owner;
    public final String keyword;

    public AdCallbackAdapter(int kind, HomeFragment owner, String keyword) {
        this.kind = kind;
        this.owner = owner;
        this.keyword = keyword;
    }

    @Override
    public final void run() {
        ListNavigationKt.openContentList(owner, "Search", keyword, keyword);
    }
}
