/*
 * Keeps the two privacy switch images in step with the view model's ObservableBooleans and routes
 * three clicks to it. Setters and observable callbacks only set dirty bits and request a rebind;
 * executeBindings later snapshots the bits and redraws just the affected views. The view model and
 * its two observables sit in local field slots 2, 0 and 1.
 */
package com.elririx.feed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;

import com.elririx.feed.BR;
import com.elririx.feed.R;
import com.elririx.feed.data.viewmodel.PrivacySettingViewModel;

/**
 * Shows each privacy switch on or off from PrivacySettingViewModel and sends the switch and row
 * clicks to it. Dirty bits: 0x1 personalizedRecommendationOn, 0x2 pushNotificationOn, 0x4 the view
 * model, 0x8 full refresh.
 */
public class ActivityPrivacySettingBindingImpl extends ActivityPrivacySettingBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no expression get fixed binding slots 4 to 6, after the root (0),
     * the two switches (1, 2) and the clickable row (3).
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_layout, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.tv_title, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    // listeners: 0 personalised recommendation, 1 push notification, 2 personal information row
    private final OnClickListenerImpl[] mViewModelOnClickListeners = new OnClickListenerImpl[3];

    public ActivityPrivacySettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots cover the root, the three bound views and the three id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivityPrivacySettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields: personalizedRecommendationOn, pushNotificationOn and the view model,
        // in slots 0, 1 and 2.
        super(bindingComponent, root, 3
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.switchPersonalizedRecommendation.setTag(null);
        this.switchPushNotification.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass sets drawables even before a view model
        // arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is enough: 0x8 intersects every mask checked later,
                // since 0x8 & 0xc, 0x8 & 0xd and 0x8 & 0xe are all 0x8.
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
        // Only BR.viewModel is accepted; any other id returns false and leaves the binding
        // unchanged.
        if (BR.viewModel == variableId) {
            setViewModel((PrivacySettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PrivacySettingViewModel ViewModel) {
        // Registering as slot 2 means a notifyChange on the view model arrives in onFieldChange
        // and sets bit 1L << 2 = 0x4; passing null drops the old registration.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Only whole-object notifications (BR._all), the kind ObservableBoolean.set sends, mark a slot
     * dirty; a change reported under a specific property id is ignored. Example: slot 1 sets 1L <<
     * 1 = 0x2.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 personalizedRecommendationOn, 1 pushNotificationOn, 2 the view model.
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
        // Taking and zeroing the flags under the lock means a change arriving mid-pass sets fresh
        // bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PrivacySettingViewModel viewModel = mViewModel;
        ObservableBoolean viewModelPersonalizedRecommendationOn = null;
        ObservableBoolean viewModelPushNotificationOn = null;
        OnClickListenerImpl[] viewModelOnClickListeners = new OnClickListenerImpl[3];

        // Without a view model both observables stay null, so both switches show ic_switch_off and
        // the listener array holds nulls.
        if (viewModel != null) {
            // read viewModel.personalizedRecommendationOn, viewModel.pushNotificationOn
            viewModelPersonalizedRecommendationOn = viewModel.getPersonalizedRecommendationOn();
            viewModelPushNotificationOn = viewModel.getPushNotificationOn();
            // 0xc is view model change (0x4) or full refresh (0x8); listeners are rebound only
            // then, not on each switch toggle.
            if ((dirtyFlags & 0xcL) != 0) {
                // read viewModel::switchPersonalizedRecommendation, ::switchPushNotification, ::goToPersonalInformationSetting
                for (int i = 0; i < 3; i++) {
                    if (mViewModelOnClickListeners[i] == null) {
                        mViewModelOnClickListeners[i] = new OnClickListenerImpl(i);
                    }
                    // Listener objects are created once per slot and retargeted; setValue returns
                    // this for a non-null model.
                    viewModelOnClickListeners[i] = mViewModelOnClickListeners[i].setValue(viewModel);
                }
            }
        }
        // 0xd is bit 0x1 plus the 0xc bits. Example: toggling push notifications sets only 0x2,
        // and 0x2 & 0xd = 0, so this block is skipped.
        if ((dirtyFlags & 0xdL) != 0) {
            // Moves the slot 0 listener to the current observable, so a later set() on it marks
            // 0x1.
            updateRegistration(0, viewModelPersonalizedRecommendationOn);
            // read viewModel.personalizedRecommendationOn.get() ? @drawable/ic_switch_on : @drawable/ic_switch_off
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.switchPersonalizedRecommendation, androidx.appcompat.content.res.AppCompatResources.getDrawable(switchPersonalizedRecommendation.getContext(), (viewModelPersonalizedRecommendationOn != null && viewModelPersonalizedRecommendationOn.get()) ? R.drawable.ic_switch_on : R.drawable.ic_switch_off));
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Same pattern for slot 1: 0xe is 0x2 plus the 0xc bits.
            updateRegistration(1, viewModelPushNotificationOn);
            // read viewModel.pushNotificationOn.get() ? @drawable/ic_switch_on : @drawable/ic_switch_off
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.switchPushNotification, androidx.appcompat.content.res.AppCompatResources.getDrawable(switchPushNotification.getContext(), (viewModelPushNotificationOn != null && viewModelPushNotificationOn.get()) ? R.drawable.ic_switch_on : R.drawable.ic_switch_off));
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.switchPersonalizedRecommendation.setOnClickListener(viewModelOnClickListeners[0]);
            this.switchPushNotification.setOnClickListener(viewModelOnClickListeners[1]);
            this.mboundView3.setOnClickListener(viewModelOnClickListeners[2]);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private final int which;
        private PrivacySettingViewModel value;
        OnClickListenerImpl(int which) {
            this.which = which;
        }
        public OnClickListenerImpl setValue(PrivacySettingViewModel value) {
            this.value = value;
            // Returning null for a null model keeps a view from holding a listener whose onClick
            // would dereference a null value.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            switch (which) {
                case 0: this.value.switchPersonalizedRecommendation(arg0); break;
                case 1: this.value.switchPushNotification(arg0); break;
                default: this.value.goToPersonalInformationSetting(arg0); break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
