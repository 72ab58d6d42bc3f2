package callbacks;

import contentlist.ListNavigationKt;
import home.HomeFragment;

/**
 * The home search opens the search list for the typed keyword.
 */
public final class OpenSearchRunnable implements Runnable {
    public final HomeFragment owner;
    public final String keyword;

    public OpenSearchRunnable(HomeFragment owner, String keyword) {
        this.owner = owner;
        this.keyword = keyword;
    }

    @Override
    public final void run() {
        ListNavigationKt.openContentList(owner, "Search", keyword, keyword);
    }
}
