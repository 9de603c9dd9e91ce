// Stand-in for the AgentWeb library (com.just.agentweb, androidx build): puts a WebView into a web parent FrameLayout
// inside the caller's layout, with the given clients, settings, headers and an optional progress indicator.
package com.just.agentweb;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The view tree, clients and settings are all put in place in the constructor when createAgentWeb
 * runs, and Support answers the loader, script and lifecycle calls directly on the WebView.
 */
public final class AgentWeb {
    private final WebCreator webCreator;
    private final Map<String, Map<String, String>> headers;
    private final Support support = new Support();

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public static AgentBuilder with(Fragment fragment) {
        return new AgentBuilder(fragment.getActivity());
    }

    private AgentWeb(AgentBuilder b) {
        Activity activity = b.activity;
        WebView webView = b.webLayout != null ? b.webLayout.getWebView() : b.webView != null ? b.webView : new WebView(activity);
        FrameLayout webParent = new FrameLayout(activity);
        webParent.addView(b.webLayout != null ? b.webLayout.getLayout() : webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        WebChromeClient chromeClient = b.chromeClient != null ? b.chromeClient : new WebChromeClient();
        if (b.indicator) {
            chromeClient.indicator = new BaseIndicatorView(activity);
            int height = (int) (3 * activity.getResources().getDisplayMetrics().density);
            webParent.addView(chromeClient.indicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
        b.parent.addView(webParent, b.index, b.layoutParams);
        webCreator = new WebCreator(webView, webParent);
        headers = b.headers;
        if (b.settings != null) {
            b.settings.toSetting(webView);
        }
        if (b.settings instanceof AbsAgentWebSettings) {
            ((AbsAgentWebSettings) b.settings).bindAgentWebSupport(this);
        }
        if (b.settings instanceof WebListenerManager) {
            ((WebListenerManager) b.settings).setDownloader(webView, new DefaultDownloadImpl(activity, webView, null));
        }
        WebViewClient webViewClient = b.webViewClient != null ? b.webViewClient : new WebViewClient();
        webViewClient.openOtherPageWays = b.openOtherPageWays;
        webViewClient.interceptUnkownUrl = b.interceptUnkownUrl;
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(chromeClient);
    }

    public WebCreator getWebCreator() {
        return webCreator;
    }

    public IUrlLoader getUrlLoader() {
        return support;
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return support;
    }

    public JsAccessEntrace getJsAccessEntrace() {
        return support;
    }

    public WebLifeCycle getWebLifeCycle() {
        return support;
    }

    public boolean back() {
        WebView webView = webCreator.getWebView();
        if (!webView.canGoBack()) {
            return false;
        }
        webView.goBack();
        return true;
    }

    // The builder offers no way to set an interceptor, so there is none.
    public PermissionInterceptor getPermissionInterceptor() {
        return null;
    }

    public static final class AgentBuilder {
        private final Activity activity;
        private ViewGroup parent;
        private int index;
        private ViewGroup.LayoutParams layoutParams;
        private boolean indicator;
        private IAgentWebSettings<?> settings;
        private DefaultWebClient.OpenOtherPageWays openOtherPageWays;
        private boolean interceptUnkownUrl;
        private WebChromeClient chromeClient;
        private WebViewClient webViewClient;
        private WebView webView;
        private IWebLayout<?, ?> webLayout;
        private final Map<String, Map<String, String>> headers = new HashMap<>();

        private AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public AgentBuilder setAgentWebParent(ViewGroup parent, int index, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.index = index;
            this.layoutParams = layoutParams;
            return this;
        }

        public AgentBuilder useDefaultIndicator() {
            indicator = true;
            return this;
        }

        public AgentBuilder closeIndicator() {
            indicator = false;
            return this;
        }

        public AgentBuilder setAgentWebWebSettings(IAgentWebSettings<?> settings) {
            this.settings = settings;
            return this;
        }

        public AgentBuilder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays openOtherPageWays) {
            this.openOtherPageWays = openOtherPageWays;
            return this;
        }

        public AgentBuilder isInterceptUnkownUrl(boolean interceptUnkownUrl) {
            this.interceptUnkownUrl = interceptUnkownUrl;
            return this;
        }

        public AgentBuilder setWebChromeClient(WebChromeClient chromeClient) {
            this.chromeClient = chromeClient;
            return this;
        }

        public AgentBuilder setWebViewClient(WebViewClient webViewClient) {
            this.webViewClient = webViewClient;
            return this;
        }

        public AgentBuilder setWebView(WebView webView) {
            this.webView = webView;
            return this;
        }

        public AgentBuilder setWebLayout(IWebLayout<?, ?> webLayout) {
            this.webLayout = webLayout;
            return this;
        }

        public AgentBuilder additionalHttpHeader(String url, Map<String, String> headers) {
            this.headers.put(url, headers);
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(this));
        }
    }

    public static final class PreAgentWeb {
        private final AgentWeb agentWeb;

        private PreAgentWeb(AgentWeb agentWeb) {
            this.agentWeb = agentWeb;
        }

        /**
         * Does nothing here, since the constructor has already placed and set up the WebView; in
         * AgentWeb, ready does that setup and go runs it first when needed.
         */
        public PreAgentWeb ready() {
            return this;
        }

        public AgentWeb go(String url) {
            agentWeb.getUrlLoader().loadUrl(url);
            return agentWeb;
        }

        public AgentWeb get() {
            return agentWeb;
        }
    }

    private final class Support implements IUrlLoader, JsInterfaceHolder, JsAccessEntrace, WebLifeCycle {
        @Override
        public void loadUrl(String url) {
            webCreator.getWebView().loadUrl(url, headers.getOrDefault(url, Collections.emptyMap()));
        }

        @Override
        public void reload() {
            webCreator.getWebView().reload();
        }

        @Override
        public void addJavaObject(String name, Object object) {
            webCreator.getWebView().addJavascriptInterface(object, name);
        }

        @Override
        public void callJs(String js) {
            webCreator.getWebView().evaluateJavascript(js, null);
        }

        @Override
        public void onPause() {
            webCreator.getWebView().onPause();
        }

        @Override
        public void onResume() {
            webCreator.getWebView().onResume();
        }

        @Override
        public void onDestroy() {
            WebView webView = webCreator.getWebView();
            if (webView.getParent() != null) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.destroy();
        }
    }
}
