/*
 * Connects the markdown news detail screen's views to its variables through a bitmask of dirty
 * flags. Setters and change callbacks set bits while holding the object lock and then request a
 * rebind. executeBindings takes and clears the mask, and pushes the share flag into the included
 * toolbar binding only when bit 2 or bit 3 is set. The toolbar is registered as a contained
 * binding, so invalidation, pending checks, the lifecycle owner and execution all pass through to
 * it.
 */
package com.elririx.feed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elririx.feed.BR;
import com.elririx.feed.R;

public class ActivityMarkdownNewsDetailBindingImpl extends ActivityMarkdownNewsDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout has five view slots; slot 1 hosts the include of toolbar_has_share, and that
        // include's binding lands in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, 
            new String[] {"toolbar_has_share"},
            new int[] {2},
            new int[] {R.layout.toolbar_has_share});
        // Views with ids but no expressions map to slots 3 and 4, matching the LinearLayout and
        // RecyclerView casts passed to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.root_layout, 3);
        sViewsWithIds.put(R.id.rv_content, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;

    public ActivityMarkdownNewsDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills a five-element array indexed by these
        // slot numbers.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityMarkdownNewsDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the local field count: field 0 is the toolbar binding and field 1 the view
        // model, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (com.elririx.feed.databinding.ToolbarHasShareBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (com.elririx.feed.ui.view.SmoothScrollBarRecyclerView) bindings[4]
            );
        setContainedBinding(this.mainToolbar);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Forces a first full binding pass once every view reference is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 3 alone is enough to refresh the share flag, because executeBindings tests
                // the mask 0xc, which covers bits 2 and 3.
                mDirtyFlags = 0x8L;
        }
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
        // Pending work in the included toolbar counts as pending for this binding too.
        if (mainToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 27: isShowShareAble, 84: viewModel
        if (BR.isShowShareAble == variableId) {
            setIsShowShareAble((java.lang.Boolean) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.elririx.feed.data.viewmodel.detailviewmodel.MarkdownNewsDetailViewModel) variable);
        }
        else {
            // Ids this layout does not declare return false, so callers can tell the variable was
            // not applied.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsShowShareAble(@Nullable java.lang.Boolean IsShowShareAble) {
        this.mIsShowShareAble = IsShowShareAble;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.isShowShareAble);
        // Requests a rebind rather than binding at once, so several setter calls in a row are
        // folded into one pass.
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.elririx.feed.data.viewmodel.detailviewmodel.MarkdownNewsDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner down lets the toolbar's own observers follow the same lifecycle.
        mainToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMainToolbar((com.elririx.feed.databinding.ToolbarHasShareBinding) object, fieldId);
            case 1 :
                return onChangeViewModel((com.elririx.feed.data.viewmodel.detailviewmodel.MarkdownNewsDetailViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMainToolbar(com.elririx.feed.databinding.ToolbarHasShareBinding MainToolbar, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the toolbar dirty; any other id returns false and causes no
            // rebind.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModel(com.elririx.feed.data.viewmodel.detailviewmodel.MarkdownNewsDetailViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing inside the lock means bits set during this pass survive and
            // schedule another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean ViewModelIsShowShareAble = mIsShowShareAble;
        // After invalidateAll the mask is 0x8, and 0x8 & 0xc = 0x8, so the flag is pushed; after a
        // view-model change alone (0x2), 0x2 & 0xc = 0, and the toolbar is left as it is.
        if ((dirtyFlags & 0xcL) != 0) {
            this.mainToolbar.setShareable(ViewModelIsShowShareAble);
        }
        // Runs the toolbar's pending bindings now, so the share state is applied in the same pass.
        executeBindingsOn(mainToolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mainToolbar
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): isShowShareAble
        flag 3 (0x8L): null
    flag mapping end*/
}
