// Stand-in for the AgentWeb library (com.just.agentweb): the WebViewClient an AgentWeb is given.
package com.just.agentweb;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

public class WebViewClient extends android.webkit.WebViewClient {
    DefaultWebClient.OpenOtherPageWays openOtherPageWays;
    boolean interceptUnkownUrl;

    // A link of another scheme is dropped when unknown urls are intercepted, else opened directly in the app that
    // handles it (DERECT); when none does, the WebView gets it.
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("http")) {
            return false;
        }
        if (interceptUnkownUrl) {
            return true;
        }
        if (openOtherPageWays != DefaultWebClient.OpenOtherPageWays.DERECT) {
            return false;
        }
        try {
            view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
