/*
 * Bundles everything a measurement session needs: the partner, the web view, a reference id, the
 * environment and any verification scripts. customReferenceData and contentUrl are always null.
 */
package ads.measurement;

import android.webkit.WebView;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import app.telemetry.OmPartner;

public final class AdSessionData
{
    public final String contentUrl;
    @Nullable
    public final String customReferenceData;
    public final String customReferenceId;
    public final WebView webView;
    public final OmPartner partner;
    public final PackDao environment;

    public final ArrayList verificationScripts = new ArrayList<>();
    public final HashMap verificationScriptsById = new HashMap<>();

    public AdSessionData(OmPartner partner, WebView webView, String customReferenceId, List<VerificationScript> customVerificationScripts, PackDao environment)
    {
        this.partner = partner;
        this.webView = webView;
        this.customReferenceId = customReferenceId;
        this.environment = environment;
        // A null script list leaves both collections empty.
        if (customVerificationScripts != null) {
            verificationScripts.addAll(customVerificationScripts);
            for(VerificationScript script : customVerificationScripts) {
                // Each script is stored under a new random UUID key, so the same script given
                // twice gets two map entries, and the keys differ on every construction.
                verificationScriptsById.put(UUID.randomUUID().toString(), script);
            }
        }
        customReferenceData = null;
        contentUrl = null;
    }
}
