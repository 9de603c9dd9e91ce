// Stand-in for the Baidu mobads SDK (com.baidu.mobads.sdk.api): one native feed ad as the SDK hands it over.
package com.baidu.mobads.sdk.api;

import android.view.View;

import java.util.List;

public interface NativeResponse {
    enum MaterialType { NORMAL, HTML }

    List<String> getMultiPicUrls();

    String getImageUrl();

    String getIconUrl();

    String getTitle();

    String getBrandName();

    MaterialType getMaterialType();

    View getWebView();

    void recordImpression(View view);

    void handleClick(View view);
}
