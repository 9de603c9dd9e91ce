// Stand-in for the AgentWeb library (com.just.agentweb.download): the download artifact's DefaultDownloadImpl, the same
// as the core one.
package com.just.agentweb.download;

import android.app.Activity;
import android.webkit.WebView;

import com.just.agentweb.PermissionInterceptor;

public class DefaultDownloadImpl extends com.just.agentweb.DefaultDownloadImpl {
    public DefaultDownloadImpl(Activity activity, WebView webView, PermissionInterceptor permissionInterceptor) {
        super(activity, webView, permissionInterceptor);
    }
}
