/*
 * Exposes rootLayout, the LinearLayout of fragment_webvew, together with static inflate and bind
 * factories that go through the default DataBindingComponent. A subclass finds the view and passes
 * it in.
 */
package com.elririx.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elririx.feed.R;

/** Binding for R.layout.fragment_webvew: rootLayout holds the channel's web page. */
public abstract class FragmentWebvewBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor from the subclass's lookup, and it cannot be reassigned
   * afterwards.
   */
  @NonNull
  public final LinearLayout rootLayout;

  protected FragmentWebvewBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static FragmentWebvewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only lends layout params and the new view stays detached.
    return ViewDataBinding.<FragmentWebvewBinding>inflateInternal(inflater, R.layout.fragment_webvew, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentWebvewBinding bind(@NonNull View view) {
    // The view is expected to be the root inflated from fragment_webvew.
    return (FragmentWebvewBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_webvew);
  }
}
