/*
 * Declares the binding for the text size popup layout. It holds the TextSizeChangeModel variable
 * and offers static inflate and bind entry points, which build the concrete binding for that
 * layout through the default binding component. The setter is left to the subclass, which stores
 * the model and schedules the rebind.
 */
package com.elririx.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elririx.feed.R;

/**
 * The text size popup: four sizes, the selected one marked, and a close button.
 */
public abstract class PopTextSizeChangeBinding extends ViewDataBinding {
    /**
     * Read by getTextSizeChangeModel; the subclass setter writes it before asking for a rebind.
     */
    @Bindable
    protected com.elririx.feed.data.viewmodel.TextSizeChangeModel mTextSizeChangeModel;

    protected PopTextSizeChangeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setTextSizeChangeModel(@Nullable com.elririx.feed.data.viewmodel.TextSizeChangeModel textSizeChangeModel);

    @Nullable
    public com.elririx.feed.data.viewmodel.TextSizeChangeModel getTextSizeChangeModel() {
        return mTextSizeChangeModel;
    }

    @NonNull
    public static PopTextSizeChangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Returns the binding registered for this layout id; the view joins root only when
        // attachToRoot is true.
        return ViewDataBinding.<PopTextSizeChangeBinding>inflateInternal(inflater, R.layout.pop_text_size_change, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PopTextSizeChangeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach, so the caller must add the view somewhere itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopTextSizeChangeBinding bind(@NonNull View view) {
        // The view is expected to be the root inflated from this layout.
        return (PopTextSizeChangeBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.pop_text_size_change);
    }
}
