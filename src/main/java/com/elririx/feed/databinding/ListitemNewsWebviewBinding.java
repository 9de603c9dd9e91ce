/*
 * Holds the WebView of listitem_news_webview and the observable WebViewListItemViewModel variable.
 * Static inflate and bind factories resolve that layout through the default DataBindingComponent.
 * A subclass implements setViewModel, registering the model so that its property changes lead to a
 * rebind of the text views.
 */
package com.elririx.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elririx.feed.R;
import com.elririx.feed.data.viewmodel.WebViewListItemViewModel;

/** Binding for R.layout.listitem_news_webview: its WebView and the variable viewModel. */
public abstract class ListitemNewsWebviewBinding extends ViewDataBinding {
  @NonNull
  public final WebView webView;

  /**
   * Null until setViewModel runs; getViewModel returns the current model unchanged.
   */
  @Bindable
  protected WebViewListItemViewModel mViewModel;

  protected ListitemNewsWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webView = webView;
  }

  /**
   * Implemented by a subclass that observes the model, marks it dirty and queues a rebind.
   */
  public abstract void setViewModel(@Nullable WebViewListItemViewModel viewModel);

  @Nullable
  public WebViewListItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ListitemNewsWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the view is not attached to
    // it.
    return ViewDataBinding.<ListitemNewsWebviewBinding>inflateInternal(inflater, R.layout.listitem_news_webview, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ListitemNewsWebviewBinding bind(@NonNull View view) {
    // The view is expected to be the root inflated from listitem_news_webview.
    return (ListitemNewsWebviewBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.listitem_news_webview);
  }
}
