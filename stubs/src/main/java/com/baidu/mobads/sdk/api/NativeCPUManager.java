// Stand-in for the Baidu mobads SDK (com.baidu.mobads.sdk.api): loads the content union (CPU) native items of a
// channel. There is no ad service here: loadAd reports that through onAdError and no item is ever loaded.
package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.List;

public class NativeCPUManager {
    private final String appsid;
    private final CPUAdListener listener;

    public NativeCPUManager(Context context, String appsid, CPUAdListener listener) {
        this.appsid = appsid;
        this.listener = listener;
    }

    public void loadAd(int pageIndex, int channelId, boolean isShowAd) {
        listener.onAdError("No ad service is available (appsid " + appsid + ", channel " + channelId + ", page " + pageIndex + ")", 0);
    }

    public interface CPUAdListener {
        void onAdLoaded(List<IBasicCPUData> list);

        void onAdError(String msg, int errorCode);

        void onDisLikeAdClick(int position, String reason);
    }
}
