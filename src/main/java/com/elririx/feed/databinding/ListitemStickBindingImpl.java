/*
 * Shows a stick entry's text and source in two text views, driven by an observable StickViewModel.
 * Setting the view model registers it in local slot 0, so its property changes reach
 * onFieldChange, which sets one dirty bit per property and lets the base class schedule a rebind.
 * executeBindings snapshots and clears the bits under the lock and updates only the views whose
 * bits are set. A new model or invalidateAll refreshes both views.
 */
package com.elririx.feed.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elririx.feed.BR;
import com.elririx.feed.data.viewmodel.StickViewModel;

/** listitem_stick: the stick's text (binding_1) and source (binding_2) from its view model, which it observes. */
public class ListitemStickBindingImpl extends ViewDataBinding {
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @Nullable
    private StickViewModel mViewModel;

    public ListitemStickBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three positions: 0 the root, 1 the text view, 2 the source view; no ids or included
        // layouts are involved.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }
    private ListitemStickBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, for the observed view model.
        super(bindingComponent, root, 1);
        ((View) bindings[0]).setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Schedules the first bind so the views are drawn before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 3 alone, which both update masks in executeBindings
                // include.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        if (BR.viewModel == variableId) {
            setViewModel((StickViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable StickViewModel ViewModel) {
        // Moves the observer from the old model to the new one, so a replaced model no longer
        // triggers rebinds.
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
        // Only slot 0 is in use; changes reported for any other slot are ignored.
        if (localFieldId != 0) return false;
        synchronized(this) {
            // BR._all marks the whole model changed; an unknown property id returns false, so no
            // rebind is scheduled.
            if (fieldId == BR._all) mDirtyFlags |= 0x1L;
            else if (fieldId == BR.text) mDirtyFlags |= 0x2L;
            else if (fieldId == BR.source) mDirtyFlags |= 0x4L;
            else return false;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A null model clears both texts instead of failing.
        StickViewModel viewModel = mViewModel;
        // 0xb is bits 0, 1 and 3: a new model, a text change or a full refresh; a source change
        // alone (0x4) skips this.
        if ((dirtyFlags & 0xbL) != 0) {
            // read viewModel.text
            this.mboundView1.setText(viewModel != null ? viewModel.getText() : null);
        }
        // 0xd is bits 0, 2 and 3: a new model, a source change or a full refresh.
        if ((dirtyFlags & 0xdL) != 0) {
            // read viewModel.source
            this.mboundView2.setText(viewModel != null ? viewModel.getSource() : null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.text
        flag 2 (0x4L): viewModel.source
        flag 3 (0x8L): invalidateAll
    flag mapping end*/
}
