package tasks;

import contentlist.ListNavigationKt;
import home.HomeFragment;
import mini.tools.minecraftbuildings.presentation.model.ContentUiModel;

/**
 * Kind 6 (the only one called): a home map click opens that map's detail screen.
 */
public final class OnceRunner implements Runnable {
    public final int kind;
    public final HomeFragment owner;
    public final ContentUiModel item;

    public OnceRunner(int kind, HomeFragment owner, ContentUiModel item) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void run() {
        ListNavigationKt.openContentDetail(owner, item);
    }
}
