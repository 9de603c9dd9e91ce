/*
 * Shows a WebViewListItemViewModel in three TextViews: the title in a read or unread colour, the
 * source, and a debugging line whose visibility the model controls. setViewModel registers the
 * model as observed field 0, so changes to title, source and clicked arrive through onFieldChange
 * as separate dirty bits. executeBindings takes the flags, returns early when the model is null,
 * and refreshes only the views whose bits are set. The WebView is found by id and never written
 * here.
 */
package com.elririx.feed.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;

import com.elririx.feed.BR;
import com.elririx.feed.R;
import com.elririx.feed.data.viewmodel.WebViewListItemViewModel;

/**
 * listitem_news_webview: the title (binding_1, grey once read), the source (binding_2) and the debugging info
 * (binding_3, shown when the model asks for it) from the observed view model; web_view by id.
 */
public class ListitemNewsWebviewBindingImpl extends ListitemNewsWebviewBinding {
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // web_view takes slot 4 by id; slots 0 to 3 are the root and the three tagged TextViews,
        // hence 5 slots in mapBindings.
        sViewsWithIds.put(R.id.web_view, 4);
    }
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;

    public ListitemNewsWebviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private ListitemNewsWebviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single observed slot that updateRegistration(0,
        // ...) uses.
        super(bindingComponent, root, 1, (WebView) bindings[4]);
        ((View) bindings[0]).setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Queues the first pass; with no model set yet, that pass stops at the null check.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone passes every mask in executeBindings (0x1b, 0x15, 0x11), forcing all
                // three views to refresh once a model exists.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that the setters and executeBindings use.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        if (BR.viewModel == variableId) {
            setViewModel((WebViewListItemViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable WebViewListItemViewModel ViewModel) {
        // Re-registers slot 0 so only the current model's changes reach onFieldChange; passing
        // null stops observing.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered, so other ids are ignored.
        if (localFieldId != 0) return false;
        synchronized(this) {
            // BR._all marks the whole model dirty, as a new model would; an unknown property id
            // returns false, so no rebind is requested for it.
            if (fieldId == BR._all) mDirtyFlags |= 0x1L;
            else if (fieldId == BR.title) mDirtyFlags |= 0x2L;
            else if (fieldId == BR.source) mDirtyFlags |= 0x4L;
            else if (fieldId == BR.clicked) mDirtyFlags |= 0x8L;
            else return false;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock keeps a concurrent setter's bit for the next pass.
            mDirtyFlags = 0;
        }
        WebViewListItemViewModel viewModel = mViewModel;
        // With no model nothing is written and the flags just cleared are dropped; a later
        // setViewModel sets 0x1, which passes all three masks.
        if (viewModel == null) {
            return;
        }
        // 0x1b covers model, title, clicked and invalidateAll. When clicked changes it sets 0x8,
        // and 0x8 & 0x1b = 0x8, so the title and its colour are redrawn. Meanwhile 0x8 & 0x15 = 0,
        // which leaves the source untouched.
        if ((dirtyFlags & 0x1bL) != 0) {
            // read viewModel.title; viewModel.isClicked ? @color/news_title_read : @color/news_title
            this.mboundView1.setText(viewModel.getTitle());
            // The colour resource is resolved against the root's context; isClicked switches it
            // between the read and unread title colours.
            this.mboundView1.setTextColor(ContextCompat.getColor(getRoot().getContext(),
                    viewModel.isClicked() ? R.color.news_title_read : R.color.news_title));
        }
        // 0x15 covers model, source and invalidateAll.
        if ((dirtyFlags & 0x15L) != 0) {
            // read viewModel.source
            this.mboundView2.setText(viewModel.getSource());
        }
        // 0x11 covers only model and invalidateAll, so the debugging fields refresh on a new
        // model, on invalidateAll or on BR._all, but not on their own changes.
        if ((dirtyFlags & 0x11L) != 0) {
            // read viewModel.showDebuggingInfo ? View.VISIBLE : View.GONE; viewModel.debuggingInfo
            this.mboundView3.setVisibility(viewModel.getShowDebuggingInfo() ? View.VISIBLE : View.GONE);
            this.mboundView3.setText(viewModel.getDebuggingInfo());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.title
        flag 2 (0x4L): viewModel.source
        flag 3 (0x8L): viewModel.clicked
        flag 4 (0x10L): invalidateAll
    flag mapping end*/
}
