/*
 * Keeps the personal-information settings screen's views in step with a
 * PersonalInformationSettingViewModel. Setting the view model, or a change in one of its five
 * ObservableBoolean fields, sets a bit in mDirtyFlags and requests a rebind. executeBindings then
 * takes and clears those bits under the instance lock and refreshes only the views whose inputs
 * are marked. Two switch images show on/off drawables, three text views show permission on/off
 * strings, three containers toggle visibility, and four click listeners forward taps to view-model
 * methods. A null view model leaves every flag false, so containers are hidden, switches show off,
 * and click listeners are cleared.
 */
package com.elririx.feed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elririx.feed.BR;
import com.elririx.feed.R;

public class ActivityPersonalInformationSettingBindingImpl extends ActivityPersonalInformationSettingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings only has to find this layout's own views.
        sIncludes = null;
        // Maps views that have ids but no binding expressions to their slots in the bindings
        // array: toolbar_layout at 14, toolbar at 15 and tv_title at 16. The constructor passes
        // these three slots to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_layout, 14);
        sViewsWithIds.put(R.id.toolbar, 15);
        sViewsWithIds.put(R.id.tv_title, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Frame whose visibility follows viewModel.showPersonalInformationManagement: VISIBLE when
     * true, GONE when false.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    /**
     * Row whose click calls viewModel.goPermissionReadPhoneState; its status text is mboundView11.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView10;
    /**
     * Shows permission_on or permission_off depending on viewModel.permissionReadPhoneState.
     */
    @NonNull
    private final android.widget.TextView mboundView11;
    /**
     * Row whose click calls viewModel.goPermissionWriteExternalStorage; its status text is
     * mboundView13.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView12;
    /**
     * Shows permission_on or permission_off depending on viewModel.permissionWriteExternalStorage.
     */
    @NonNull
    private final android.widget.TextView mboundView13;
    /**
     * Row whose click calls viewModel.personalInformationManagementGuidelines.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    /**
     * Visibility follows viewModel.isShowSearchBtn(), the same value that mboundView5 uses.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView3;
    /**
     * Visibility follows viewModel.isShowSearchBtn(), the same value that mboundView3 uses.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView5;
    /**
     * Text is allow_app_name formatted with desktop_icon_name, written only on a full
     * invalidation.
     */
    @NonNull
    private final android.widget.TextView mboundView7;
    /**
     * Row whose click calls viewModel.goPermissionAccessFineLocation; its status text is
     * mboundView9.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView8;
    /**
     * Shows permission_on or permission_off depending on viewModel.permissionAccessFineLocation.
     */
    @NonNull
    private final android.widget.TextView mboundView9;
    // variables
    private OnClickListenerImpl mViewModelGoPermissionAccessFineLocationAndroidViewViewOnClickListener;
    /**
     * Cached click listeners, one per view-model action. Each is created on the first bind with a
     * non-null view model; after that it is only re-pointed with setValue, so the same object is
     * reused across rebinds.
     */
    private OnClickListenerImpl1 mViewModelPersonalInformationManagementGuidelinesAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mViewModelGoPermissionWriteExternalStorageAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mViewModelGoPermissionReadPhoneStateAndroidViewViewOnClickListener;
    /**
     * Pending-change bits, read and cleared by executeBindings: 0x1 tracelessReadingOn, 0x2
     * permissionWriteExternalStorage, 0x4 tracelessSearchOn, 0x8 permissionReadPhoneState, 0x10
     * permissionAccessFineLocation, 0x20 the view model itself, 0x80 a full invalidation. Guarded
     * by synchronized(this). The all-ones start value is replaced by 0x80 when the constructor
     * calls invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Locates the 17 views of root (slots 0 to 16) with mapBindings, using sViewsWithIds for the
     * id-only views, before the private constructor assigns them.
     */
    public ActivityPersonalInformationSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityPersonalInformationSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Hands the superclass the two switch images, the toolbar, the toolbar layout and the
        // title. It also declares 6 observable slots, matching local field ids 0 to 5 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 6
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[15]
            , (android.widget.RelativeLayout) bindings[14]
            , (com.elririx.feed.ui.view.TextSizeTextView) bindings[16]
            );
        // Each view is cast from its bindings slot, and its tag is then cleared to null.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.FrameLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.switchTracelessReading.setTag(null);
        this.switchTracelessSearch.setTag(null);
        // Links the root view to this binding so later bind calls on the same root can find it.
        setRootTag(root);
        // Marks everything dirty and schedules the first executeBindings, so views are filled with
        // the null-view-model defaults even before a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending bits are replaced by 0x80. Every mask in
                // executeBindings includes 0x80, so all sections run on the next pass.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports true while any dirty bit waits for executeBindings, which resets the field to 0.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches by BR id and returns false for any other id, telling the caller the variable
        // does not belong to this layout.
        boolean variableSet = true;
        if (BR.SearchUtils == variableId) {
            setSearchUtils((com.elririx.feed.utils.SearchUtils) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.elririx.feed.data.viewmodel.PersonalInformationSettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSearchUtils(@Nullable com.elririx.feed.utils.SearchUtils SearchUtils) {
        // Only stores the value; unlike setViewModel, it sets no dirty bit and requests no rebind.
        this.mSearchUtils = SearchUtils;
    }
    @Override
    public void setViewModel(@Nullable com.elririx.feed.data.viewmodel.PersonalInformationSettingViewModel ViewModel) {
        // Observes the new view model as local field 5 in place of the old one, so its change
        // notifications arrive in onFieldChange as case 5.
        updateRegistration(5, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x20 is in every section mask except the one for mboundView7's text. The next pass
            // therefore re-reads all view-model properties, re-registers the five observables and
            // rebinds the listeners.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a notification from a registered observable to the handler for its slot. Slot
        // numbers match the updateRegistration calls: 0 to 4 in executeBindings, 5 in
        // setViewModel. True means a dirty bit was set; unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTracelessReadingOn((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelPermissionWriteExternalStorage((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelTracelessSearchOn((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelPermissionReadPhoneState((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelPermissionAccessFineLocation((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModel((com.elririx.feed.data.viewmodel.PersonalInformationSettingViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTracelessReadingOn(androidx.databinding.ObservableBoolean ViewModelTracelessReadingOn, int fieldId) {
        // Only whole-object notifications count. ObservableBoolean.set notifies with BR._all, so
        // toggling it marks 0x1; any other field id is ignored and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPermissionWriteExternalStorage(androidx.databinding.ObservableBoolean ViewModelPermissionWriteExternalStorage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTracelessSearchOn(androidx.databinding.ObservableBoolean ViewModelTracelessSearchOn, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPermissionReadPhoneState(androidx.databinding.ObservableBoolean ViewModelPermissionReadPhoneState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPermissionAccessFineLocation(androidx.databinding.ObservableBoolean ViewModelPermissionAccessFineLocation, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.elririx.feed.data.viewmodel.PersonalInformationSettingViewModel ViewModel, int fieldId) {
        // The view model's own notifications mark 0x20 only when they carry BR._all. A
        // notifyPropertyChanged for a single property id returns false and leaves the views
        // untouched.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes the pending bits and resets them under the lock. A change arriving while views
            // are being updated then sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelShowPersonalInformationManagement = false;
        boolean viewModelShowSearchBtn = false;
        OnClickListenerImpl viewModelGoPermissionAccessFineLocationAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 viewModelPersonalInformationManagementGuidelinesAndroidViewViewOnClickListener = null;
        OnClickListenerImpl2 viewModelGoPermissionWriteExternalStorageAndroidViewViewOnClickListener = null;
        OnClickListenerImpl3 viewModelGoPermissionReadPhoneStateAndroidViewViewOnClickListener = null;
        androidx.databinding.ObservableBoolean viewModelTracelessReadingOn = null;
        boolean viewModelTracelessReadingOnGet = false;
        android.graphics.drawable.Drawable viewModelTracelessReadingOnSwitchTracelessReadingAndroidDrawableIcSwitchOnSwitchTracelessReadingAndroidDrawableIcSwitchOff = null;
        androidx.databinding.ObservableBoolean viewModelPermissionWriteExternalStorage = null;
        boolean viewModelPermissionWriteExternalStorageGet = false;
        java.lang.String viewModelPermissionWriteExternalStorageMboundView13AndroidStringPermissionOnMboundView13AndroidStringPermissionOff = null;
        androidx.databinding.ObservableBoolean viewModelTracelessSearchOn = null;
        boolean viewModelTracelessSearchOnGet = false;
        android.graphics.drawable.Drawable viewModelTracelessSearchOnSwitchTracelessSearchAndroidDrawableIcSwitchOnSwitchTracelessSearchAndroidDrawableIcSwitchOff = null;
        androidx.databinding.ObservableBoolean viewModelPermissionReadPhoneState = null;
        boolean viewModelPermissionReadPhoneStateBooleanTrue = false;
        java.lang.String viewModelPermissionReadPhoneStateBooleanTrueMboundView11AndroidStringPermissionOnMboundView11AndroidStringPermissionOff = null;
        androidx.databinding.ObservableBoolean viewModelPermissionAccessFineLocation = null;
        boolean viewModelPermissionAccessFineLocationGet = false;
        java.lang.String viewModelPermissionAccessFineLocationMboundView9AndroidStringPermissionOnMboundView9AndroidStringPermissionOff = null;
        // Read once into a local so every section below works on the same view model even if
        // setViewModel runs meanwhile.
        com.elririx.feed.data.viewmodel.PersonalInformationSettingViewModel viewModel = mViewModel;
        int viewModelShowSearchBtnViewVISIBLEViewGONE = 0;
        int viewModelShowPersonalInformationManagementViewVISIBLEViewGONE = 0;

        // Runs on a full invalidation (0x80) or a new view model (0x20), refreshing the two
        // visibility flags and the four click listeners.
        if ((dirtyFlags & 0xa0L) != 0) {



                // With a null view model, both flags stay false (views GONE) and all four
                // listeners stay null, which clears the click handlers on the rows.
                if (viewModel != null) {
                    // read viewModel.showPersonalInformationManagement
                    viewModelShowPersonalInformationManagement = viewModel.getShowPersonalInformationManagement();
                    // read viewModel.showSearchBtn
                    viewModelShowSearchBtn = viewModel.isShowSearchBtn();
                    // listeners are created once and then rebound to the current view model
                    viewModelGoPermissionAccessFineLocationAndroidViewViewOnClickListener = (((mViewModelGoPermissionAccessFineLocationAndroidViewViewOnClickListener == null) ? (mViewModelGoPermissionAccessFineLocationAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelGoPermissionAccessFineLocationAndroidViewViewOnClickListener).setValue(viewModel));
                    viewModelPersonalInformationManagementGuidelinesAndroidViewViewOnClickListener = (((mViewModelPersonalInformationManagementGuidelinesAndroidViewViewOnClickListener == null) ? (mViewModelPersonalInformationManagementGuidelinesAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelPersonalInformationManagementGuidelinesAndroidViewViewOnClickListener).setValue(viewModel));
                    viewModelGoPermissionWriteExternalStorageAndroidViewViewOnClickListener = (((mViewModelGoPermissionWriteExternalStorageAndroidViewViewOnClickListener == null) ? (mViewModelGoPermissionWriteExternalStorageAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mViewModelGoPermissionWriteExternalStorageAndroidViewViewOnClickListener).setValue(viewModel));
                    viewModelGoPermissionReadPhoneStateAndroidViewViewOnClickListener = (((mViewModelGoPermissionReadPhoneStateAndroidViewViewOnClickListener == null) ? (mViewModelGoPermissionReadPhoneStateAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mViewModelGoPermissionReadPhoneStateAndroidViewViewOnClickListener).setValue(viewModel));
                }
            if ((dirtyFlags & 0xa0L) != 0) {
                if(viewModelShowPersonalInformationManagement) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
            if ((dirtyFlags & 0xa0L) != 0) {
                if(viewModelShowSearchBtn) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
                // read viewModel.showPersonalInformationManagement ? View.VISIBLE : View.GONE
                viewModelShowPersonalInformationManagementViewVISIBLEViewGONE = ((viewModelShowPersonalInformationManagement) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.showSearchBtn ? View.VISIBLE : View.GONE
                viewModelShowSearchBtnViewVISIBLEViewGONE = ((viewModelShowSearchBtn) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // Mask 0xa1 adds bit 0x1. Example: tracelessReadingOn.set(true) sets only 0x1, so this
        // section swaps the switch to ic_switch_on. Because 0x1 & 0xa0 == 0, the listener and
        // visibility section is skipped.
        if ((dirtyFlags & 0xa1L) != 0) {


                if (viewModel != null) {
                    // read viewModel.tracelessReadingOn
                    viewModelTracelessReadingOn = viewModel.getTracelessReadingOn();
                }
                // Re-points slot 0 at the current observable, so a replaced ObservableBoolean
                // stops driving this switch and the new one takes over. With no view model the
                // value stays false, giving ic_switch_off.
                updateRegistration(0, viewModelTracelessReadingOn);


                if (viewModelTracelessReadingOn != null) {
                    // read viewModel.tracelessReadingOn.get()
                    viewModelTracelessReadingOnGet = viewModelTracelessReadingOn.get();
                }
            if((dirtyFlags & 0xa1L) != 0) {
                if(viewModelTracelessReadingOnGet) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                // read viewModel.tracelessReadingOn.get() ? @drawable/ic_switch_on : @drawable/ic_switch_off
                viewModelTracelessReadingOnSwitchTracelessReadingAndroidDrawableIcSwitchOnSwitchTracelessReadingAndroidDrawableIcSwitchOff = ((viewModelTracelessReadingOnGet) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(switchTracelessReading.getContext(), R.drawable.ic_switch_on)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(switchTracelessReading.getContext(), R.drawable.ic_switch_off)));
        }

        // Same pattern for slot 1 and bit 0x2: permissionWriteExternalStorage picks permission_on
        // or permission_off for mboundView13, and the value is false when the view model or
        // observable is null.
        if ((dirtyFlags & 0xa2L) != 0) {


                if (viewModel != null) {
                    // read viewModel.permissionWriteExternalStorage
                    viewModelPermissionWriteExternalStorage = viewModel.getPermissionWriteExternalStorage();
                }
                updateRegistration(1, viewModelPermissionWriteExternalStorage);


                if (viewModelPermissionWriteExternalStorage != null) {
                    // read viewModel.permissionWriteExternalStorage.get()
                    viewModelPermissionWriteExternalStorageGet = viewModelPermissionWriteExternalStorage.get();
                }
            if((dirtyFlags & 0xa2L) != 0) {
                if(viewModelPermissionWriteExternalStorageGet) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }


                // read viewModel.permissionWriteExternalStorage.get() ? mboundView13.getResources().getString(R.string.permission_on) : mboundView13.getResources().getString(R.string.permission_off)
                viewModelPermissionWriteExternalStorageMboundView13AndroidStringPermissionOnMboundView13AndroidStringPermissionOff = ((viewModelPermissionWriteExternalStorageGet) ? (mboundView13.getResources().getString(R.string.permission_on)) : (mboundView13.getResources().getString(R.string.permission_off)));
        }

        // Slot 2, bit 0x4: tracelessSearchOn chooses the drawable for switchTracelessSearch, which
        // is ic_switch_off when the observable or view model is null.
        if ((dirtyFlags & 0xa4L) != 0) {


                if (viewModel != null) {
                    // read viewModel.tracelessSearchOn
                    viewModelTracelessSearchOn = viewModel.getTracelessSearchOn();
                }
                updateRegistration(2, viewModelTracelessSearchOn);


                if (viewModelTracelessSearchOn != null) {
                    // read viewModel.tracelessSearchOn.get()
                    viewModelTracelessSearchOnGet = viewModelTracelessSearchOn.get();
                }
            if((dirtyFlags & 0xa4L) != 0) {
                if(viewModelTracelessSearchOnGet) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }


                // read viewModel.tracelessSearchOn.get() ? @drawable/ic_switch_on : @drawable/ic_switch_off
                viewModelTracelessSearchOnSwitchTracelessSearchAndroidDrawableIcSwitchOnSwitchTracelessSearchAndroidDrawableIcSwitchOff = ((viewModelTracelessSearchOnGet) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(switchTracelessSearch.getContext(), R.drawable.ic_switch_on)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(switchTracelessSearch.getContext(), R.drawable.ic_switch_off)));
        }

        // Slot 3, bit 0x8: permissionReadPhoneState chooses the status text for mboundView11.
        if ((dirtyFlags & 0xa8L) != 0) {


                if (viewModel != null) {
                    // read viewModel.permissionReadPhoneState
                    viewModelPermissionReadPhoneState = viewModel.getPermissionReadPhoneState();
                }
                updateRegistration(3, viewModelPermissionReadPhoneState);


                if (viewModelPermissionReadPhoneState != null) {
                    // read viewModel.permissionReadPhoneState.get()
                    viewModelPermissionReadPhoneStateBooleanTrue = viewModelPermissionReadPhoneState.get();
                }
            if((dirtyFlags & 0xa8L) != 0) {
                if(viewModelPermissionReadPhoneStateBooleanTrue) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }


                // read viewModel.permissionReadPhoneState.get() ? mboundView11.getResources().getString(R.string.permission_on) : mboundView11.getResources().getString(R.string.permission_off)
                viewModelPermissionReadPhoneStateBooleanTrueMboundView11AndroidStringPermissionOnMboundView11AndroidStringPermissionOff = ((viewModelPermissionReadPhoneStateBooleanTrue) ? (mboundView11.getResources().getString(R.string.permission_on)) : (mboundView11.getResources().getString(R.string.permission_off)));
        }

        // Slot 4, bit 0x10 (mask 0xb0 = 0x80 | 0x20 | 0x10): permissionAccessFineLocation chooses
        // the status text for mboundView9.
        if ((dirtyFlags & 0xb0L) != 0) {


                if (viewModel != null) {
                    // read viewModel.permissionAccessFineLocation
                    viewModelPermissionAccessFineLocation = viewModel.getPermissionAccessFineLocation();
                }
                updateRegistration(4, viewModelPermissionAccessFineLocation);


                if (viewModelPermissionAccessFineLocation != null) {
                    // read viewModel.permissionAccessFineLocation.get()
                    viewModelPermissionAccessFineLocationGet = viewModelPermissionAccessFineLocation.get();
                }
            if((dirtyFlags & 0xb0L) != 0) {
                if(viewModelPermissionAccessFineLocationGet) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }


                // read viewModel.permissionAccessFineLocation.get() ? mboundView9.getResources().getString(R.string.permission_on) : mboundView9.getResources().getString(R.string.permission_off)
                viewModelPermissionAccessFineLocationMboundView9AndroidStringPermissionOnMboundView9AndroidStringPermissionOff = ((viewModelPermissionAccessFineLocationGet) ? (mboundView9.getResources().getString(R.string.permission_on)) : (mboundView9.getResources().getString(R.string.permission_off)));
        }
        // Writes to the views use the same masks as the reads above, so a view is touched only
        // when the value computed for it was refreshed in this pass.
        if ((dirtyFlags & 0xa0L) != 0) {

            this.mboundView1.setVisibility((viewModelShowPersonalInformationManagementViewVISIBLEViewGONE));
            // A null listener here removes any click handler left from a previous view model.
            this.mboundView10.setOnClickListener(viewModelGoPermissionReadPhoneStateAndroidViewViewOnClickListener);
            this.mboundView12.setOnClickListener(viewModelGoPermissionWriteExternalStorageAndroidViewViewOnClickListener);
            this.mboundView2.setOnClickListener(viewModelPersonalInformationManagementGuidelinesAndroidViewViewOnClickListener);
            this.mboundView3.setVisibility((viewModelShowSearchBtnViewVISIBLEViewGONE));
            this.mboundView5.setVisibility((viewModelShowSearchBtnViewVISIBLEViewGONE));
            this.mboundView8.setOnClickListener(viewModelGoPermissionAccessFineLocationAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xa8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, viewModelPermissionReadPhoneStateBooleanTrueMboundView11AndroidStringPermissionOnMboundView11AndroidStringPermissionOff);
        }
        if ((dirtyFlags & 0xa2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, viewModelPermissionWriteExternalStorageMboundView13AndroidStringPermissionOnMboundView13AndroidStringPermissionOff);
        }
        // In this class only invalidateAll sets 0x80. This text depends on no variable, so it is
        // built once after construction and again only after another invalidateAll.
        if ((dirtyFlags & 0x80L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, this.mboundView7.getResources().getString(R.string.allow_app_name, this.mboundView7.getResources().getString(R.string.desktop_icon_name)));
        }
        if ((dirtyFlags & 0xb0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, viewModelPermissionAccessFineLocationMboundView9AndroidStringPermissionOnMboundView9AndroidStringPermissionOff);
        }
        // Each switch image is refreshed only when its own bit, the view-model bit or the
        // invalidation bit is set.
        if ((dirtyFlags & 0xa1L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.switchTracelessReading, viewModelTracelessReadingOnSwitchTracelessReadingAndroidDrawableIcSwitchOnSwitchTracelessReadingAndroidDrawableIcSwitchOff);
        }
        if ((dirtyFlags & 0xa4L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.switchTracelessSearch, viewModelTracelessSearchOnSwitchTracelessSearchAndroidDrawableIcSwitchOnSwitchTracelessSearchAndroidDrawableIcSwitchOff);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The view model this listener forwards to, replaced on every rebind through setValue.
         */
        private com.elririx.feed.data.viewmodel.PersonalInformationSettingViewModel value;
        public OnClickListenerImpl setValue(com.elririx.feed.data.viewmodel.PersonalInformationSettingViewModel value) {
            this.value = value;
            // Returns null for a null view model, so executeBindings gives the view no listener at
            // all rather than one holding a null target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to goPermissionAccessFineLocation; this listener is bound to
            // mboundView8.
            this.value.goPermissionAccessFineLocation(arg0); 
        }
    }
    /**
     * Same shape as OnClickListenerImpl, but forwards clicks to
     * personalInformationManagementGuidelines; bound to mboundView2.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.elririx.feed.data.viewmodel.PersonalInformationSettingViewModel value;
        public OnClickListenerImpl1 setValue(com.elririx.feed.data.viewmodel.PersonalInformationSettingViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.personalInformationManagementGuidelines(arg0); 
        }
    }
    /**
     * Forwards clicks to goPermissionWriteExternalStorage; bound to mboundView12.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.elririx.feed.data.viewmodel.PersonalInformationSettingViewModel value;
        public OnClickListenerImpl2 setValue(com.elririx.feed.data.viewmodel.PersonalInformationSettingViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.goPermissionWriteExternalStorage(arg0); 
        }
    }
    /**
     * Forwards clicks to goPermissionReadPhoneState; bound to mboundView10.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.elririx.feed.data.viewmodel.PersonalInformationSettingViewModel value;
        public OnClickListenerImpl3 setValue(com.elririx.feed.data.viewmodel.PersonalInformationSettingViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.goPermissionReadPhoneState(arg0); 
        }
    }
}
