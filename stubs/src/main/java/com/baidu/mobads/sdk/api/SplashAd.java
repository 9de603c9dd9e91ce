// Stand-in for the Baidu mobads SDK (com.baidu.mobads.sdk.api): a splash ad shown in a container. There is no ad
// service here: loadAndShow reports that through onAdFailed and the container stays empty.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

public class SplashAd {
    private final String adPlaceId;
    private SplashInteractionListener listener;

    public SplashAd(Context context, String adPlaceId, SplashInteractionListener listener) {
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    public void loadAndShow(ViewGroup container) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onAdFailed("No ad service is available (ad place " + adPlaceId + ")");
        });
    }

    /** No callback comes after destroy. */
    public void destroy() {
        listener = null;
    }

    public interface SplashInteractionListener {
        void onAdPresent();

        void onAdClick();

        void onAdDismissed();

        void onAdFailed(String reason);
    }
}
