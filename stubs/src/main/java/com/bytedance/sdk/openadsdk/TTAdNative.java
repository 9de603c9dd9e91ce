// Stand-in for the ByteDance / Pangle ad SDK (com.bytedance.sdk.openadsdk): loads express feed ads. There is no ad
// service here: loadNativeExpressAd reports that through onError and no ad is handed over.
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class TTAdNative {
    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onError(-1, "No ad service is available (code " + slot.getCodeId() + ")"));
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }
}
