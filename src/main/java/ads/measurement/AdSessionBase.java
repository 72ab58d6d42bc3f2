/*
 * Abstract ad measurement session with start, view registration and finish hooks. The static
 * factory builds a ViewNode from a context and session data, and it only does so once the OM SDK
 * is active.
 */
package ads.measurement;

import android.view.View;

import globals.GlobalSettings;

public abstract class AdSessionBase
{
    public abstract void finish();
    public abstract void registerAdView(View adView);
    public abstract void start();

    public static ViewNode createSession(AdSessionContext v_context, AdSessionData v_sessionData) {
        // If the SDK is inactive, an IllegalStateException is thrown and no session object is
        // created.
        if (!GlobalSettings.omSdk.isActive())
        {
            throw new IllegalStateException("Method called before OM SDK activation");
        }
        ViewNode sessionData = new ViewNode(v_context, v_sessionData);

        return sessionData;
    }

}
