/*
 * Binds the views of ActivityMainBinding to a MainViewModel, turning four of its flags into view
 * visibility and its refresh handler into a click listener. The view model is the only observed
 * object (local field 0). Replacing it, or any change notification from it, sets bits in
 * mDirtyFlags and requests a rebind. executeBindings snapshots and clears those bits, reads only
 * the properties whose masks match, and pushes the results to the views before running the
 * included empty-view binding. Clicks go through a cached OnClickListenerImpl that forwards to the
 * current view model.
 */
package com.elririx.feed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.elririx.feed.BR;
import com.elririx.feed.R;

public class ActivityMainBindingImpl extends ActivityMainBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are fourteen slots. The FrameLayout in slot 3 hosts the listitem_empty_view
        // include, whose binding goes to slot 7; slots 8 to 13 are views located only by id.
        sIncludes = new IncludedLayouts(14);
        sIncludes.setIncludes(3, 
            new String[] {"listitem_empty_view"},
            new int[] {7},
            new int[] {R.layout.listitem_empty_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fake_status_bar, 8);
        sViewsWithIds.put(R.id.toolbar_layout, 9);
        sViewsWithIds.put(R.id.toolbar, 10);
        sViewsWithIds.put(R.id.imageView, 11);
        sViewsWithIds.put(R.id.main_view_pager, 12);
        sViewsWithIds.put(R.id.float_ad_container, 13);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.FrameLayout mboundView3;
    @NonNull
    private final com.elririx.feed.databinding.ListitemEmptyViewBinding mboundView31;
    // listeners
    @Nullable
    private OnClickListenerImpl viewModelOnClickListener;

    public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a fourteen-element array by slot. The private constructor then casts
        // each entry to its field type, so each slot's index and type must match the layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.elririx.feed.ui.view.BottomTabBarView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.view.View) bindings[8]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.ImageView) bindings[11]
            , (com.elririx.feed.ui.view.ViewPagerWithoutTransition) bindings[12]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ProgressBar) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[10]
            , (android.widget.RelativeLayout) bindings[9]
            );
        this.bottomTabBar.setTag(null);
        this.contentLayout.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView31 = (com.elririx.feed.databinding.ListitemEmptyViewBinding) bindings[7];
        // The included empty view is linked as a child binding. It is invalidated, checked for
        // pending work, given the lifecycle owner and executed together with this binding.
        setContainedBinding(this.mboundView31);
        this.notReadyUi.setTag(null);
        this.pbFetchContent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is in every mask executeBindings checks (0x1f, 0x11, 0x13, 0x19 and 0x15),
                // so this one bit refreshes every view. It also replaces the all-ones starting
                // value.
                mDirtyFlags = 0x10L;
        }
        // The included empty view keeps its own flags, so it has to be invalidated separately.
        mboundView31.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included empty view keeps this binding pending as well.
        if (mboundView31.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // viewModel is the only variable handled here; any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((com.elririx.feed.data.viewmodel.MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.elririx.feed.data.viewmodel.MainViewModel ViewModel) {
        // Moves the observation in local field 0 to the new view model. Passing null stops
        // observing the old one.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1 matches every mask, so a new view model recomputes all derived values, including
            // the click listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.mboundView31.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.elririx.feed.data.viewmodel.MainViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.elririx.feed.data.viewmodel.MainViewModel ViewModel, int fieldId) {
        // Each property id maps to one bit and one mask: clientParamsFetched 0x2 (mask 0x13),
        // loading 0x4 (0x15) and hasBottomTabBar 0x8 (0x19), with BR._all falling back to 0x1.
        // showSearchBtn has no id here, so its view refreshes only through 0x1 or 0x10.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.clientParamsFetched) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.loading) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.hasBottomTabBar) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.elririx.feed.data.viewmodel.MainViewModel viewModel = mViewModel;
        // Every derived boolean defaults to false, which is what a null viewModel yields. The
        // result is notReadyUi VISIBLE, contentLayout INVISIBLE and mboundView3 VISIBLE with no
        // listener, while pbFetchContent, bottomTabBar and mboundView2 are GONE.
        boolean viewModelHasBottomTabBar = false;
        int contentLayoutVisibleInt = 0;
        boolean viewModelShowSearchBtn = false;
        boolean notReadyUiVisibleBoolean = false;
        android.view.View.OnClickListener viewModelOnClickListenerAndroidViewViewOnClickListener = null;
        int pbFetchContentVisibleGone = 0;
        int mboundView3VisibleGone = 0;
        int mboundView2VisibleGone = 0;
        int bottomTabBarVisibleGone = 0;
        boolean viewModelIsLoading = false;
        int notReadyUiVisibleInt = 0;

        // 0x1f is the union of every trigger bit, so any pending change enters this block.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x11L) != 0) {

                // One OnClickListenerImpl is created on first use and then reused. setValue points
                // it at the current view model, so clicks reach that model's onClickRefreshView.
                if (viewModel != null) {
                    // read viewModel.showSearchBtn
                    viewModelShowSearchBtn = viewModel.isShowSearchBtn();
                    // read viewModel::onClickRefreshView
                    viewModelOnClickListenerAndroidViewViewOnClickListener = (((viewModelOnClickListener == null) ? (viewModelOnClickListener = new OnClickListenerImpl()) : viewModelOnClickListener).setValue(viewModel));
                }
                if((dirtyFlags & 0x11L) != 0) {
                    if(viewModelShowSearchBtn) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read viewModel.showSearchBtn ? View.VISIBLE : View.GONE
                    mboundView2VisibleGone = ((viewModelShowSearchBtn) ? (View.VISIBLE) : (View.GONE));
            }
            // Example: clientParamsFetched true gives notReadyUi GONE and contentLayout VISIBLE.
            // False gives notReadyUi VISIBLE and contentLayout INVISIBLE, so the content keeps its
            // space in the layout while hidden.
            if ((dirtyFlags & 0x13L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isClientParamsFetched()
                    notReadyUiVisibleBoolean = viewModel.isClientParamsFetched();
                }
                if((dirtyFlags & 0x13L) != 0) {
                    if(notReadyUiVisibleBoolean) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                if((dirtyFlags & 0x13L) != 0) {
                    if(notReadyUiVisibleBoolean) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }


                    // read viewModel.isClientParamsFetched() ? View.GONE : View.VISIBLE
                    notReadyUiVisibleInt = ((notReadyUiVisibleBoolean) ? (View.GONE) : (View.VISIBLE));
                    // read viewModel.isClientParamsFetched() ? View.VISIBLE : View.INVISIBLE
                    contentLayoutVisibleInt = ((notReadyUiVisibleBoolean) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.hasBottomTabBar
                    viewModelHasBottomTabBar = viewModel.getHasBottomTabBar();
                }
                if((dirtyFlags & 0x19L) != 0) {
                    if(viewModelHasBottomTabBar) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                    // read viewModel.hasBottomTabBar ? View.VISIBLE : View.GONE
                    bottomTabBarVisibleGone = ((viewModelHasBottomTabBar) ? (View.VISIBLE) : (View.GONE));
            }
            // Example: loading true gives mboundView3 INVISIBLE and pbFetchContent VISIBLE. False
            // gives mboundView3 VISIBLE and pbFetchContent GONE, so exactly one of the two is
            // shown.
            if ((dirtyFlags & 0x15L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isLoading
                    viewModelIsLoading = viewModel.isLoading();
                }
                if((dirtyFlags & 0x15L) != 0) {
                    if(viewModelIsLoading) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                if((dirtyFlags & 0x15L) != 0) {
                    if(viewModelIsLoading) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }


                    // read viewModel.isLoading ? View.INVISIBLE : View.VISIBLE
                    mboundView3VisibleGone = ((viewModelIsLoading) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                    // read viewModel.isLoading ? View.VISIBLE : View.GONE
                    pbFetchContentVisibleGone = ((viewModelIsLoading) ? (View.VISIBLE) : (View.GONE));
            }
        }

        // Each view is written only when its own mask matches. For example, a loading change (0x4)
        // passes only the 0x15 check, leaving bottomTabBar, contentLayout, notReadyUi and
        // mboundView2 untouched.
        if ((dirtyFlags & 0x19L) != 0) {

            this.bottomTabBar.setVisibility(bottomTabBarVisibleGone);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            this.contentLayout.setVisibility(contentLayoutVisibleInt);
            this.notReadyUi.setVisibility(notReadyUiVisibleInt);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            this.mboundView2.setVisibility(mboundView2VisibleGone);
            // mboundView3 gets its listener from the 0x11 path but its visibility from the 0x15
            // path, so the two refresh independently.
            this.mboundView3.setOnClickListener(viewModelOnClickListenerAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            this.mboundView3.setVisibility(mboundView3VisibleGone);
            this.pbFetchContent.setVisibility(pbFetchContentVisibleGone);
        }
        // Runs the included empty-view binding after this binding's own views are set.
        executeBindingsOn(mboundView31);
    }
    // Listener Stub Implementations
    public static class  OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * This is the view model that clicks are forwarded to, replaced on each setValue call.
         */
        private com.elririx.feed.data.viewmodel.MainViewModel value;
        /**
         * Returns null for a null view model so the caller installs no listener; otherwise it
         * returns this instance for chaining.
         */
        public OnClickListenerImpl setValue(com.elririx.feed.data.viewmodel.MainViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * Passes the clicked view to onClickRefreshView of the view model stored by the last
         * setValue.
         */
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickRefreshView(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.clientParamsFetched
        flag 2 (0x4L): viewModel.loading
        flag 3 (0x8L): viewModel.hasBottomTabBar
        flag 4 (0x10L): invalidateAll
        flag 5 (0x20L): viewModel.showSearchBtn is false
        flag 6 (0x40L): viewModel.showSearchBtn is true
        flag 7 (0x80L): viewModel.isLoading is false
        flag 8 (0x100L): viewModel.isLoading is true
        flag 9 (0x200L): viewModel.isClientParamsFetched() is false
        flag 10 (0x400L): viewModel.isClientParamsFetched() is true
        flag 11 (0x800L): viewModel.hasBottomTabBar is false
        flag 12 (0x1000L): viewModel.hasBottomTabBar is true
        flag 13 (0x2000L): viewModel.isLoading is false
        flag 14 (0x4000L): viewModel.isLoading is true
        flag 15 (0x8000L): viewModel.isClientParamsFetched() is false
        flag 16 (0x10000L): viewModel.isClientParamsFetched() is true
    flag mapping end*/
}
