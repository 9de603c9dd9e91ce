// Stand-in for the Baidu mobads SDK (com.baidu.mobads.sdk.api): loads native feed ads for an ad place. There is no ad
// service here: loadFeedAd reports that through onNativeFail and no ad is handed over.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class BaiduNativeManager {
    private final String adPlaceId;

    public BaiduNativeManager(Context context, String adPlaceId) {
        this.adPlaceId = adPlaceId;
    }

    public void loadFeedAd(FeedAdListener listener) {
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onNativeFail(-1, "No ad service is available (ad place " + adPlaceId + ")"));
    }

    public interface FeedAdListener {
        void onNativeLoad(List<NativeResponse> ads);

        void onNativeFail(int code, String message);
    }
}
