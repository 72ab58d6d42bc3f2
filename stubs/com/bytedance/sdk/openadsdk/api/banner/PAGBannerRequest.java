// Stand-in for the Pangle SDK, which no registry serves: only the members this app calls.
package com.bytedance.sdk.openadsdk.api.banner;

public class PAGBannerRequest {
    public PAGBannerRequest(PAGBannerSize size) {
    }
}
