/*
 * Holds native ad assets as a plain mutable data object that can be passed wherever a
 * PAGNativeAdData is expected. Callers fill it through the setters, and each interface getter
 * returns the stored value unchanged, with no copying or validation.
 */
package com.bytedance.sdk.openadsdk.mediation.adapter;

import android.view.View;

import com.bytedance.sdk.openadsdk.api.nativeAd.PAGImageItem;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGMediaView;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdData;

public class PAGMNativeAdOptions implements PAGNativeAdData {

    /**
     * Every field stays null until its setter runs, so getters on a fresh instance return null.
     */
    private String title;
    private String description;
    private String buttonText;
    private PAGImageItem icon;
    private PAGMediaView mediaView;
    private View adLogoView;

    @Override
    public View getAdLogoView() {
        return adLogoView;
    }

    @Override
    public String getButtonText() {
        return buttonText;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public PAGImageItem getIcon() {
        return icon;
    }

    @Override
    public PAGMediaView getMediaView() {
        return mediaView;
    }

    @Override
    public String getTitle() {
        return title;
    }


    /**
     * Accepts null, which clears a previously set view.
     */
    public void setAdLogoView(View adLogoView) {
        this.adLogoView = adLogoView;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setMediaView(PAGMediaView mediaView) {
        this.mediaView = mediaView;
    }

    /**
     * Sets the value read back through getIcon, despite the different name.
     */
    public void setPagImageItem(PAGImageItem icon) {
        this.icon = icon;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
