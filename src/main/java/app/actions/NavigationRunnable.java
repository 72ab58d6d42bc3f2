package app.actions;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import androidx.core.os.BundleKt;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import mini.moon.core.presentation.ui.common.IntentActivity;
//import mini.tools.minecraftbuildings.presentation.model.ContentUiModel;

import app.ui.base.BindingFragment;
//import content.ContentPageFragment;
//import app.content.detail.ContentDetailFragment;
//import entry.EntryFragment;
import home.HomeFragment;
import app.packs.PacksFragment;

/**
 * One runnable serves several fragments. The value of kind fixes which fragment type target must
 * be, and a mismatch fails at the cast. Any kind other than 0, 1 or 2 is treated as an
 * EntryFragment.
 */
public final class NavigationRunnable implements Runnable {
    public final int kind;
    public final BindingFragment target;

    public NavigationRunnable(BindingFragment target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Bundle bundle = null;
        switch (kind) {
            case 0:
                BaseUtilityFragment utilityFragment = (BaseUtilityFragment) this.target;
                Intrinsics.checkNotNullParameter(utilityFragment, "this$0");
                utilityFragment.getUtilityAdapter().submitItems(utilityFragment.buildItems());
                return;
            case 1:
                // Kind 1 and the default open ContentPageFragment (and EntryFragment), which exist
                // nowhere, and nothing in the build constructs those kinds; their bodies stay here.
                return;
//                ContentDetailFragment detailFragment = (ContentDetailFragment) this.target;
//                int noValue = ContentDetailFragment.defaultFlag;
//                Intrinsics.checkNotNullParameter(detailFragment, "this$0");
//                Context context = detailFragment.getContext();
//                // getContext() is null while the fragment is detached; the click is then dropped
//                // and nothing starts.
//                if (context != null) {
//                    int noValue2 = IntentActivity.NO_VALUE;
//                    ContentUiModel model = detailFragment.getViewModel().contentModel.getValue();
//                    // If no content model is loaded yet, bundle stays null and the page still
//                    // opens, just without "arg_content".
//                    if (model != null) {
//                        bundle = BundleKt.bundleOf(new Pair<>("arg_content", model));
//                    }
//                    detailFragment.startActivity(IntentActivity.IntentFactory.createIntent(context, ContentPageFragment.class, bundle));
//                    return;
//                }
//                return;
            case 2:
                Fragment homeFragment = (HomeFragment) this.target;
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                Context context = homeFragment.getContext();
                if (context != null) {
                    homeFragment.startActivity(IntentActivity.IntentFactory.createIntent(context, PacksFragment.class, null));
                    return;
                }
                return;
            default:
                // As kind 1: ContentPageFragment and EntryFragment exist nowhere.
                return;
//                Fragment entryFragment = (EntryFragment) this.target;
//                int i2 = EntryFragment.defaultFlag;
//                Intrinsics.checkNotNullParameter(entryFragment, "this$0");
//                Context context3 = entryFragment.getContext();
//                if (context3 != null) {
//                    int noValue5 = IntentActivity.NO_VALUE;
//                    entryFragment.startActivity(IntentActivity.IntentFactory.createIntent(context3, ContentPageFragment.class, null));
//                    return;
//                }
//                return;
        }
    }
}
