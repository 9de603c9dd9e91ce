/*
 * Row binding for baidu_cpu_listitem_news_ad_large_image with one image slot, so only image1 is
 * loaded, into slot 7.
 */
package com.elririx.feed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class BaiduCpuListitemNewsAdLargeImageBindingImpl extends BaiduCpuItemBindingImpl {

    public BaiduCpuListitemNewsAdLargeImageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
    }
}
