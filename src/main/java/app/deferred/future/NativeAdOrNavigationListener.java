package app.deferred.future;

import app.ads.provider.NativeAdProvider;

import belnobex.NativeAdCallback;

import android.view.MenuItem;

import androidx.annotation.NonNull;

import buildings.minecraft.pe.free.R;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import contentlist.ListNavigationKt;
import home.HomeFragment;

/**
 * Kind 10 (the only one the ads call): keeps a loaded AdMob native ad on its provider and reports
 * the provider ready. Kind 14 (home's bottom navigation): the new, favourite and installed items
 * open their lists while home stays selected.
 */
public final class NativeAdOrNavigationListener implements NativeAd.OnNativeAdLoadedListener, BottomNavigationView.OnNavigationItemSelectedListener {
    public final int kind;
    public final Object target;
    public final Object payload;

    public NativeAdOrNavigationListener(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd ad) {
        NativeAdProvider provider = (NativeAdProvider) target;
        NativeAdCallback callback = (NativeAdCallback) payload;
        provider.setNativeAd(ad);
        if (callback != null) {
            callback.onReady(provider);
        }
    }

    @Override
    public final boolean onNavigationItemSelected(@NonNull MenuItem item) {
        HomeFragment owner = (HomeFragment) target;
        int id = item.getItemId();
        String type = id == R.id.actionNew ? "New" : id == R.id.actionFavorites ? "Favorites" : id == R.id.actionInstalled ? "Downloaded" : null;
        if (type == null) {
            return true;
        }
        ListNavigationKt.openContentList(owner, type, String.valueOf(item.getTitle()), null);
        return false;
    }
}
