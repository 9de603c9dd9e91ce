// Stand-in for the Baidu mobads SDK (com.baidu.mobads.sdk.api): one item of the content union (CPU) native list.
package com.baidu.mobads.sdk.api;

import android.view.View;

import java.util.List;

public interface IBasicCPUData {
    String getAuthor();

    String getThumbUrl();

    List<String> getSmallImageUrls();

    List<String> getImageUrls();

    String getTitle();

    String getLabel();

    String getUpdateTime();

    int getPlayCounts();

    String getContentClickUrl();

    String getType();

    void handleDislikeClick(View view, int position);

    void handleClick(View view, Object... extras);

    void onImpression(View view);
}
