/*
 * Draws the settings rows from SettingsViewModel and routes six row clicks to it. The label's text
 * size and text follow two observables held in local field slots 0 and 1, with the view model
 * itself in slot 2; row visibility and listeners are recomputed only when the view model is
 * replaced or everything is invalidated. Setters and callbacks only set dirty bits;
 * executeBindings consumes them.
 */
package com.elririx.feed.databinding;

import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.elririx.feed.BR;
import com.elririx.feed.data.viewmodel.SettingsViewModel;

/**
 * Binds the settings rows to SettingsViewModel: the text size label (its text and size), the rows
 * shown only when configured, and each row's click. Dirty bits: 0x1 textSizeInt, 0x2 textSizeStr,
 * 0x4 the view model, 0x8 full refresh.
 */
public class ActivitySettingsBindingImpl extends ActivitySettingsBinding {

    // views: 1 text size row, 2 its label, 3 feedback, 4 privacy settings, 5 user agreement,
    // 6 privacy policy, 7 favourites
    @NonNull
    private final View[] mboundViews = new View[8];
    // listeners, by row: 0 text size, 1 feedback, 2 privacy settings, 3 user agreement,
    // 4 privacy policy, 5 favourites
    private final OnClickListenerImpl[] mViewModelOnClickListeners = new OnClickListenerImpl[6];
    /**
     * Maps listener index to view slot: listener i goes on mboundViews[sClickableSlots[i]], so
     * listener 2 (privacy settings) lands on slot 4 and the label in slot 2 gets none.
     */
    private static final int[] sClickableSlots = {1, 3, 4, 5, 6, 7};

    public ActivitySettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots, root in 0, and no includes or id-only views, so both tables are null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, null));
    }

    private ActivitySettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3);
        for (int i = 0; i < 8; i++) {
            this.mboundViews[i] = (View) bindings[i];
            // Every slot 0 to 7 must hold a view, as each is cast and its tag cleared.
            this.mboundViews[i].setTag(null);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone suffices: it shares a bit with each mask later tested, 0xc, 0xd and
                // 0xe.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((SettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SettingsViewModel ViewModel) {
        // Slot 2 observes the view model itself; a notifyChange from it sets 1L << 2 = 0x4.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * 1L << localFieldId turns slot 0, 1 or 2 into 0x1, 0x2 or 0x4; other slots, and notifications
     * under a specific property id, are ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 textSizeInt, 1 textSizeStr, 2 the view model; field id 0 is a whole-value change.
        if (fieldId == BR._all && localFieldId >= 0 && localFieldId < 3) {
            synchronized(this) {
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset under the lock, so changes during this pass mark bits for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SettingsViewModel viewModel = mViewModel;
        androidx.databinding.ObservableInt viewModelTextSizeInt = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTextSizeStr = null;
        OnClickListenerImpl[] viewModelOnClickListeners = new OnClickListenerImpl[6];
        // Defaults of GONE mean a null view model hides the three conditional rows when the 0xc
        // bits are set.
        int textSizeRowVisibility = View.GONE;
        int feedBackRowVisibility = View.GONE;
        int collectionListRowVisibility = View.GONE;

        if (viewModel != null) {
            // read viewModel.textSizeInt, viewModel.textSizeStr
            viewModelTextSizeInt = viewModel.getTextSizeInt();
            viewModelTextSizeStr = viewModel.getTextSizeStr();
            // Visibility and listeners are computed only for 0xc, a replaced view model (0x4) or a
            // full refresh (0x8); Boolean.TRUE.equals treats a null showTextSizeChange as hidden.
            if ((dirtyFlags & 0xcL) != 0) {
                // read viewModel.showTextSizeChange == true ? View.VISIBLE : View.GONE
                textSizeRowVisibility = Boolean.TRUE.equals(viewModel.getShowTextSizeChange()) ? View.VISIBLE : View.GONE;
                // read ClientParamsUtils.getFeedback().url != null ? View.VISIBLE : View.GONE
                com.elririx.feed.data.entity.ClientParamsResponseEntity.Feedback feedback = com.elririx.feed.utils.ClientParamsUtils.INSTANCE.getFeedback();
                // The feedback row depends on ClientParamsUtils, not on any observable here, so a
                // change there shows only after the view model is replaced or all bindings are
                // invalidated.
                feedBackRowVisibility = (feedback != null && feedback.getUrl() != null) ? View.VISIBLE : View.GONE;
                // read viewModel.showCollectionList ? View.VISIBLE : View.GONE
                collectionListRowVisibility = viewModel.getShowCollectionList() ? View.VISIBLE : View.GONE;
                // read viewModel::clickTextSizeChangePop … ::goToCollectionListActivity
                for (int i = 0; i < 6; i++) {
                    if (mViewModelOnClickListeners[i] == null) {
                        mViewModelOnClickListeners[i] = new OnClickListenerImpl(i);
                    }
                    viewModelOnClickListeners[i] = mViewModelOnClickListeners[i].setValue(viewModel);
                }
            }
        }
        // 0xd: textSizeInt changed (0x1) or the 0xc bits. Example: a textSizeStr change sets only
        // 0x2, and 0x2 & 0xd = 0, so the size is left alone.
        if ((dirtyFlags & 0xdL) != 0) {
            updateRegistration(0, viewModelTextSizeInt);
            // With no textSizeInt the label keeps its previous size, whereas a missing textSizeStr
            // below sets null text; a present value is taken as sp, so 16 yields 16sp.
            if (viewModelTextSizeInt != null) {
                // read viewModel.textSizeInt.get() (sp)
                ((android.widget.TextView) this.mboundViews[2]).setTextSize(TypedValue.COMPLEX_UNIT_SP, viewModelTextSizeInt.get());
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            updateRegistration(1, viewModelTextSizeStr);
            // read viewModel.textSizeStr.get()
            androidx.databinding.adapters.TextViewBindingAdapter.setText((android.widget.TextView) this.mboundViews[2], viewModelTextSizeStr != null ? viewModelTextSizeStr.get() : null);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.mboundViews[1].setVisibility(textSizeRowVisibility);
            this.mboundViews[3].setVisibility(feedBackRowVisibility);
            this.mboundViews[7].setVisibility(collectionListRowVisibility);
            for (int i = 0; i < 6; i++) {
                // Index i and slot sClickableSlots[i] must stay aligned with the switch in
                // OnClickListenerImpl.onClick; for example i 5 lands on slot 7 and calls
                // goToCollectionListActivity.
                this.mboundViews[sClickableSlots[i]].setOnClickListener(viewModelOnClickListeners[i]);
            }
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private final int which;
        private SettingsViewModel value;
        OnClickListenerImpl(int which) {
            this.which = which;
        }
        public OnClickListenerImpl setValue(SettingsViewModel value) {
            this.value = value;
            // A null model yields a null listener, clearing the row's click handler instead of
            // installing one that would fail on click.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            switch (which) {
                case 0: this.value.clickTextSizeChangePop(arg0); break;
                case 1: this.value.goToFeedBackActivity(arg0); break;
                case 2: this.value.goToPrivacySettingActivity(arg0); break;
                case 3: this.value.goToUseragreement(arg0); break;
                case 4: this.value.goToPrivacy(arg0); break;
                default: this.value.goToCollectionListActivity(arg0); break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
