/*
 * Wraps one detail-screen navigation as a Runnable, holding the home fragment and the clicked map
 * so that run can hand both to openContentDetail later.
 */
package tasks;

import contentlist.ListNavigationKt;
import home.HomeFragment;
import mini.tools.minecraftbuildings.presentation.model.ContentUiModel;

/**
 * A home map click opens that map's detail screen.
 */
public final class OpenContentDetailRunnable implements Runnable {
    public final HomeFragment owner;
    public final ContentUiModel item;

    public OpenContentDetailRunnable(HomeFragment owner, ContentUiModel item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void run() {
        ListNavigationKt.openContentDetail(owner, item);
    }
}
