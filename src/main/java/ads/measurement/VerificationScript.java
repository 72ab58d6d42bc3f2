/*
 * Immutable value that holds a verification vendor key, the script's resource URL and its
 * parameter string.
 */
package ads.measurement;

import java.net.URL;

public final class VerificationScript
{
    public final URL resourceUrl;
    public final String verificationParameters;
    public final String vendorKey;

    public VerificationScript(String vendorKey, URL resourceUrl, String verificationParameters)
    {
        this.vendorKey = vendorKey;
        this.resourceUrl = resourceUrl;
        this.verificationParameters = verificationParameters;
    }
}
