/*
 * Keeps the activity_detail_container views in step with three variables. Setters and observable
 * callbacks only OR bits into mDirtyFlags and request a rebind. executeBindings later snapshots
 * and clears those bits, recomputes just the visibilities whose masks match, and pushes the
 * results to the views and the included toolbar binding. It then runs that toolbar binding's own
 * pending work. The view model is observed as local field 2 and its showWebBackView
 * ObservableBoolean as local field 0, so changes to either also arrive here as dirty bits.
 */
package com.elririx.feed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elririx.feed.BR;
import com.elririx.feed.R;

public class ActivityDetailContainerBindingImpl extends ActivityDetailContainerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are nine binding slots. The view in slot 1 hosts the
        // toolbar_has_text_size_and_share include, whose binding lands in slot 5; slots 6 to 8 are
        // views located only by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1, 
            new String[] {"toolbar_has_text_size_and_share"},
            new int[] {5},
            new int[] {R.layout.toolbar_has_text_size_and_share});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.vi_top, 6);
        sViewsWithIds.put(R.id.root_layout, 7);
        sViewsWithIds.put(R.id.swipe_help_button, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.view.View mboundView3;

    /**
     * mapBindings walks root once and fills a nine-element array by slot. The private constructor
     * then casts each entry into its typed field, so each slot's index and type must match the
     * layout.
     */
    public ActivityDetailContainerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityDetailContainerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields can be observed: 0 for viewModel.showWebBackView, 1 for mainToolbar
        // and 2 for viewModel, matching the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (com.elririx.feed.databinding.ToolbarHasTextSizeAndShareBinding) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (pl.droidsonroids.gif.GifImageView) bindings[8]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            , (android.view.View) bindings[6]
            );
        setContainedBinding(this.mainToolbar);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Bound views carry binding tags from the inflated layout, and these are cleared once each
        // view is captured. setRootTag below then tags root with this binding so a later bind on
        // the same view can find it.
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.view.View) bindings[3];
        this.mboundView3.setTag(null);
        this.toolbarLayout.setTag(null);
        this.toolbarVideoInYidian.setTag(null);
        setRootTag(root);
        // Ends construction with every view marked for its first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is contained in every mask executeBindings tests (0xe5, 0xa4, 0xc4, 0x85,
                // 0x90 and 0x88), so this single bit forces every value to be recomputed and every
                // view to be set. It also replaces the all-ones starting value.
                mDirtyFlags = 0x80L;
        }
        // The included toolbar keeps its own dirty flags, so it has to be invalidated separately.
        mainToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar counts as pending here too, even when this
        // binding's own flags are zero.
        if (mainToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an id this layout does not declare, so callers can tell the value was
        // ignored. A value of the wrong type fails at the cast.
        boolean variableSet = true;
        if (BR.shareable == variableId) {
            setShareable((java.lang.Boolean) variable);
        }
        else if (BR.isShowTextSizeChangeImg == variableId) {
            setIsShowTextSizeChangeImg((java.lang.Boolean) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.elririx.feed.data.viewmodel.CommonWebDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShareable(@Nullable java.lang.Boolean Shareable) {
        this.mShareable = Shareable;
        synchronized(this) {
            // Example: setShareable(true) sets only 0x8. In executeBindings, 0x8 & 0xe5 is zero,
            // so no view model value is read, and only the 0x88 check passes, so
            // mainToolbar.setShareable is the only call made.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.shareable);
        super.requestRebind();
    }
    @Override
    public void setIsShowTextSizeChangeImg(@Nullable java.lang.Boolean IsShowTextSizeChangeImg) {
        this.mIsShowTextSizeChangeImg = IsShowTextSizeChangeImg;
        synchronized(this) {
            // 0x10 reaches only the 0x90 check, which forwards the value to the toolbar binding.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.isShowTextSizeChangeImg);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.elririx.feed.data.viewmodel.CommonWebDetailViewModel ViewModel) {
        // Moves the observation in local field 2 to the new view model so its property changes
        // reach onChangeViewModel. Passing null stops observing the old one.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is in the 0xa4, 0xc4 and 0x85 masks, so swapping the view model recomputes all
            // three visibilities.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same lifecycle owner, so both observe with one owner.
        this.mainToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true tells the base class that the change needs a rebind. Unknown local field
        // ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShowWebBackView((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeMainToolbar((com.elririx.feed.databinding.ToolbarHasTextSizeAndShareBinding) object, fieldId);
            case 2 :
                return onChangeViewModel((com.elririx.feed.data.viewmodel.CommonWebDetailViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelShowWebBackView(androidx.databinding.ObservableBoolean ViewModelShowWebBackView, int fieldId) {
        // An ObservableBoolean reports its changes with BR._all, so any change to showWebBackView
        // sets 0x1, which only the 0x85 mask tests.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMainToolbar(com.elririx.feed.databinding.ToolbarHasTextSizeAndShareBinding MainToolbar, int fieldId) {
        // 0x2 appears in no mask in executeBindings, so this bit only makes hasPendingBindings
        // report true until the next pass clears it.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.elririx.feed.data.viewmodel.CommonWebDetailViewModel ViewModel, int fieldId) {
        // Each recognised property sets a narrow bit. hasVideo (0x20) recomputes only the 0xa4
        // views and yiDianVideo (0x40) only the 0xc4 view, while BR._all falls back to 0x4, the
        // same as replacing the view model. Any other property id returns false and triggers
        // nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.hasVideo) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.yiDianVideo) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means a setter that runs during this pass
        // adds bits for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Variables are read once into locals, so each pass works from one consistent set of
        // values. With a null viewModel, every derived boolean stays false.
        java.lang.Boolean shareable = mShareable;
        java.lang.Boolean isShowTextSizeChangeImg = mIsShowTextSizeChangeImg;
        androidx.databinding.ObservableBoolean viewModelShowWebBackView = null;
        com.elririx.feed.data.viewmodel.CommonWebDetailViewModel viewModel = mViewModel;
        int mboundView2VisibleGone = 0;
        boolean yiDianVideoInViewModel = false;
        int videoViewVisibleInt = 0;
        int yiDianVideoVisibleInt = 0;
        boolean viewModelShowWebBackViewGet = false;
        boolean videoViewVisibleBoolean = false;

        // 0xe5 is the union of every bit that needs a view model read, so a change to 0x8 or 0x10
        // alone skips this block.
        if ((dirtyFlags & 0xe5L) != 0) {


            // Example: hasVideo true gives GONE for both mboundView3 and toolbarLayout. False,
            // including a null viewModel, gives VISIBLE.
            if ((dirtyFlags & 0xa4L) != 0) {

                if (viewModel != null) {
                    // read viewModel.hasVideo
                    videoViewVisibleBoolean = viewModel.getHasVideo();
                }
                if((dirtyFlags & 0xa4L) != 0) {
                    if(videoViewVisibleBoolean) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read viewModel.hasVideo ? View.GONE : View.VISIBLE
                    videoViewVisibleInt = ((videoViewVisibleBoolean) ? (View.GONE) : (View.VISIBLE));
            }
            // This mapping is the reverse of the hasVideo one. yiDianVideo true shows
            // toolbarVideoInYidian, while false or a null viewModel hides it with GONE.
            if ((dirtyFlags & 0xc4L) != 0) {

                if (viewModel != null) {
                    // read viewModel.yiDianVideo
                    yiDianVideoInViewModel = viewModel.isYiDianVideo();
                }
                if((dirtyFlags & 0xc4L) != 0) {
                    if(yiDianVideoInViewModel) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read viewModel.yiDianVideo ? View.VISIBLE : View.GONE
                    yiDianVideoVisibleInt = ((yiDianVideoInViewModel) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x85L) != 0) {


                if (viewModel != null) {
                    // read viewModel.showWebBackView
                    viewModelShowWebBackView = viewModel.getShowWebBackView();
                }
                // Local field 0 is re-registered against the current ObservableBoolean each time
                // this block runs, so a view model returning a different instance is still
                // observed. A null value simply unregisters.
                updateRegistration(0, viewModelShowWebBackView);


                // A null observable reads as false, which makes mboundView2 GONE.
                if (viewModelShowWebBackView != null) {
                    // read viewModel.showWebBackView.get()
                    viewModelShowWebBackViewGet = viewModelShowWebBackView.get();
                }
                if((dirtyFlags & 0x85L) != 0) {
                    if(viewModelShowWebBackViewGet) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read viewModel.showWebBackView.get() ? View.VISIBLE : View.GONE
                    mboundView2VisibleGone = ((viewModelShowWebBackViewGet) ? (View.VISIBLE) : (View.GONE));
            }
        }

        // Values are passed through to the included toolbar binding, whose own bindings run in
        // executeBindingsOn at the end.
        if ((dirtyFlags & 0x90L) != 0) {

            this.mainToolbar.setIsShowTextSizeChangeImg(isShowTextSizeChangeImg);
        }
        if ((dirtyFlags & 0x88L) != 0) {

            this.mainToolbar.setShareable(shareable);
        }
        if ((dirtyFlags & 0x85L) != 0) {

            this.mboundView2.setVisibility(mboundView2VisibleGone);
        }
        // One visibility value drives both mboundView3 and toolbarLayout, so they always show and
        // hide together.
        if ((dirtyFlags & 0xa4L) != 0) {

            this.mboundView3.setVisibility(videoViewVisibleInt);
            this.toolbarLayout.setVisibility(videoViewVisibleInt);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            this.toolbarVideoInYidian.setVisibility(yiDianVideoVisibleInt);
        }
        // Runs after the setters above so the included toolbar binds with the values just passed
        // to it.
        executeBindingsOn(mainToolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.showWebBackView
        flag 1 (0x2L): mainToolbar
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): shareable
        flag 4 (0x10L): isShowTextSizeChangeImg
        flag 5 (0x20L): viewModel.hasVideo
        flag 6 (0x40L): viewModel.yiDianVideo
        flag 7 (0x80L): invalidateAll
        flag 8 (0x100L): viewModel.yiDianVideo is false
        flag 9 (0x200L): viewModel.yiDianVideo is true
        flag 10 (0x400L): viewModel.hasVideo is false
        flag 11 (0x800L): viewModel.hasVideo is true
        flag 12 (0x1000L): viewModel.showWebBackView.get() is false
        flag 13 (0x2000L): viewModel.showWebBackView.get() is true
    flag mapping end*/
}
