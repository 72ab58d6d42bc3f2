package com.applovin.exoplayer2.a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.b0_2;
import androidx.lifecycle.d0_2;
import androidx.lifecycle.e0_2;

import contentlist.ContentListViewModel;

import com.applovin.exoplayer2.ac_2;
import com.applovin.exoplayer2.am;
import com.applovin.exoplayer2.h.m_2;
import com.applovin.mediation.MaxDebuggerAdUnitWaterfallsListActivity;
import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import packs.PackListViewModel;

import ads.consent.ConsentStatusListener;
import ads.consent.ConsentStatusProvider;

import functions.UnitAction;

import runtime.Intrinsics;

import reward.DialogAction;

import app.rewarded.EnumSwitchMap;

import ads.AdsViewModel;

import app.livedata.MutableLiveEvent;

import lazy.LazyValue;

import executors.TypedExecutor;

import eventstore.StoreCallbacks;

import metrics.DroppedEvent;

import sync.SyncGuard;

import upload.Uploader;

import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.Set;

import messaging.IntentProcessor;
import messaging.ServiceStarter;

import transport.HeaderInterceptor;

/**
 * One object stands in for many listener types. The selector `a`, fixed at construction, picks the
 * branch in methods that switch on it, and `b` and `c` hold two captured values whose types depend
 * on that branch. Methods without a switch ignore `a` and always cast `b` and `c` the same way, so
 * an instance must be built with values of the types its interface expects. A mismatch only fails
 * as a ClassCastException when the callback fires.
 */
public final class f_2
        implements com.applovin.exoplayer2.l.p_2.a_2,
        com.applovin.impl.sdk.utils.b_2.a_2,
        com.applovin.impl.mediation.debugger.ui.d.d_2.a_2,
        com.applovin.impl.privacy.a.c_2.a_2,
        SyncGuard.Section,
        OnCompleteListener,
        Continuation,
        ConsentInformation.OnConsentInfoUpdateSuccessListener,
        androidx.fragment.app.a0_2,
        e0_2 {
    // Selects which of the bundled callbacks this instance performs.
    public final int a;

    /**
     * The first captured value; its type is set by the selector or the interface it is used
     * through.
     */
    public final Object b;
    public final Object c;

    @Override // com.applovin.impl.mediation.debugger.ui.d.d_2.a_2
    public final void onClick(com.applovin.impl.mediation.debugger.ui.d.a_2 source,
            com.applovin.impl.mediation.debugger.ui.d.c_2 item) {
        com.applovin.impl.mediation.debugger.ui.f.a_2.a((com.applovin.impl.mediation.debugger.ui.f.a_2) this.b,
                (com.applovin.impl.sdk.n_2) this.c, source, item);
    }

    @Override // com.applovin.impl.privacy.a.c_2.a_2
    public final void onFlowCompleted(com.applovin.impl.privacy.a.a_2 result) {
        com.applovin.impl.privacy.a.c_2.e((com.applovin.impl.privacy.a.c_2) this.b,
                (com.applovin.impl.privacy.a.c_2.a_2) this.c, result);
    }

    /**
     * Nothing is checked here, so the caller must pair `i` with values the chosen branch can cast.
     */
    public f_2(int i, Object target, Object payload) {
        this.a = i;
        this.b = target;
        this.c = payload;
    }

    @Override // com.applovin.exoplayer2.l.p_2.a_2
    public final void invoke(Object obj) {
        // Only 0 to 2 are explicit, and every other selector falls to the last handler.
        switch (a) {
            case 0:
                a_2.W((b_2.a_2) this.b, (ac_2) this.c, (b_2) obj);
                return;
            case 1:
                a_2.k((b_2.a_2) this.b, (am) this.c, (b_2) obj);
                return;
            case 2:
                a_2.w((b_2.a_2) this.b, (com.applovin.exoplayer2.m.o_2) this.c, (b_2) obj);
                return;
            default:
                a_2.h0((b_2.a_2) this.b, (m_2) this.c, (b_2) obj);
                return;
        }
    }

    @Override // androidx.lifecycle.e0_2
    public final void d(Object obj) {
        // Only 14 to 16 are explicit, and any other selector is handled as the pack-list case.
        switch (a) {
            case 14:
                AdsViewModel this$0 = (AdsViewModel) this.b;
                b0_2 this_apply = (b0_2) this.c;
                Boolean isConsentRequired = (Boolean) obj;
                Intrinsics.checkNotNull(this$0, "this$0");
                Intrinsics.checkNotNull(this_apply, "$this_apply");
                // The emitted Boolean is never read, so any emission triggers a refresh.
                AdsViewModel.refresh(this$0, this_apply);
                return;
            case 15:
                MutableLiveEvent liveEvent = (MutableLiveEvent) this.b;
                e0_2 observer = (e0_2) this.c;
                int mode = MutableLiveEvent.MODE;
                Intrinsics.checkNotNull(liveEvent, "this$0");
                Intrinsics.checkNotNull(observer, "$observer");
                // compareAndSet makes delivery one-shot. Only the first emission after pending was
                // set reaches the observer, and later or racing emissions are dropped until
                // pending is set again.
                if (liveEvent.pending.compareAndSet(true, false)) {
                    observer.d(obj);
                    return;
                }
                return;
            case 16:
                d0_2 liveData = (b0_2) this.b;
                ContentListViewModel contentViewModel = (ContentListViewModel) this.c;
                List list = (List) obj;
                Intrinsics.checkNotNull(liveData, "$this_apply");
                Intrinsics.checkNotNull(contentViewModel, "this$0");
                // The emitted list is ignored, and the filtered list is recomputed from the view
                // model instead.
                liveData.k(contentViewModel.getFilteredContentList());
                return;
            default:
                d0_2 packsLiveData = (b0_2) this.b;
                PackListViewModel packsViewModel = (PackListViewModel) this.c;
                String str = (String) obj;
                Intrinsics.checkNotNull(packsLiveData, "$this_apply");
                Intrinsics.checkNotNull(packsViewModel, "this$0");
                // The emitted string is ignored, and the pack list is read again from the view
                // model.
                packsLiveData.k(packsViewModel.getPackList());
                return;
        }
    }

    @Override // com.applovin.impl.sdk.utils.b_2.a_2
    public final void onActivityCreated(Activity activity) {
        com.applovin.impl.mediation.debugger.ui.a.d_2.b((com.applovin.impl.mediation.debugger.b.a.a_2) this.b,
                (com.applovin.impl.sdk.n_2) this.c, (MaxDebuggerAdUnitWaterfallsListActivity) activity);
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        Context context = (Context) this.b;
        Intent intent = (Intent) this.c;
        Object obj = ServiceStarter.LOCK;
        // The restart through ServiceStarter happens only on Android O or later when the result
        // equals 402. Otherwise the original task passes through unchanged. getResult throws if
        // the task failed, and a null result fails on unboxing.
        return (PlatformVersion.isAtLeastO() && ((Integer) task.getResult()).intValue() == 402)
                ? ServiceStarter.start(context, intent).continueWith(new TypedExecutor(4), new StoreCallbacks(11)) : task;
    }

    @Override // sync.SyncGuard.Section
    public final Object execute() {
        // Selectors 7 and 8 load or commit through the store, and every other selector treats `c`
        // as a map of dropped counts.
        switch (a) {
            case 7:
                Uploader uploader = (Uploader) this.b;
                HeaderInterceptor request = (HeaderInterceptor) this.c;
                return uploader.store.load(request);
            case 8:
                Uploader eventUploader = (Uploader) this.b;
                Iterable traceEvents = (Iterable) this.c;
                eventUploader.store.commit(traceEvents);
                return null;
            default:
                Uploader metricsUploader = (Uploader) this.b;
                Map errorInfo = (Map) this.c;
                // Each entry records its value as the dropped count under its key, and an empty
                // map records nothing. A null value fails on unboxing.
                for (Map.Entry entry : (Set<Map.Entry>) errorInfo.entrySet()) {
                    metricsUploader.metrics.recordDropped(((Integer) entry.getValue()).intValue(),
                            DroppedEvent.Reason.INVALID_PAYLOD, (String) entry.getKey());
                }
                return null;
        }
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        IntentProcessor processor = (IntentProcessor) this.b;
        Intent intent = (Intent) this.c;
        int mode = IntentProcessor.MODE;
        // This runs whether the task succeeded or failed, because the task is not inspected.
        processor.finish(intent);
    }

    @Override // com.google.android.ump.ConsentInformation.OnConsentInfoUpdateSuccessListener
    public final void onConsentInfoUpdateSuccess() {
        Activity activity = (Activity) this.b;
        Runnable newInitAndShowAds = (Runnable) this.c;
        LazyValue lazyValue = ConsentStatusProvider.LAZY_INSTANCE;
        Intrinsics.checkNotNull(activity, "$activity");
        Intrinsics.checkNotNull(newInitAndShowAds, "$newInitAndShowAds");
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity,
                new ConsentStatusListener(activity, newInitAndShowAds));
    }

    @Override // androidx.fragment.app.a0_2
    public final void c(Bundle bundle, String requestKey) {
        UnitAction unitAction = (UnitAction) this.b;
        UnitAction actionRewarded = (UnitAction) this.c;
        Intrinsics.checkNotNull(actionRewarded, "$onClickContinue");
        Intrinsics.checkNotNull(requestKey, "key");
        // The hash comparison is only a quick filter, and equals decides. Any other request key is
        // ignored.
        if (requestKey.hashCode() == -723741132 && requestKey.equals("rewarded_ads_suggestion_request_key")) {
            Serializable result = bundle.getSerializable("arg_reward_action");
            DialogAction action = null;
            if (result instanceof DialogAction) {
                action = (DialogAction) result;
            }
            // A missing result, or one that is not a DialogAction, maps to -1, so neither action
            // runs.
            int ordinal = action == null ? -1 : EnumSwitchMap.$SwitchMap$tb$a_2[action.ordinal()];
            if (ordinal == 1) {
                // The first action may be null and is then skipped, while the second was checked
                // non-null above.
                if (unitAction != null) {
                    unitAction.invoke();
                }
            } else if (ordinal != 2) {
            } else {
                actionRewarded.invoke();
            }
        }
    }
}
