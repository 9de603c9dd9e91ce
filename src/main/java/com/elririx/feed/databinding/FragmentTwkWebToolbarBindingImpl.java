/*
 * Implements the shareable toolbar binding. setShareable sets dirty bit 0x1, invalidateAll sets
 * bit 0x2, and both queue a rebind. executeBindings later takes and clears the flags under the
 * object lock. It then shows tvShare only when shareable is Boolean.TRUE, so null and false both
 * hide it. The constructor's invalidateAll call guarantees that the first pass updates the view.
 */
package com.elririx.feed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elririx.feed.BR;
import com.elririx.feed.R;

/** Shows the share button when shareable is true. */
public class FragmentTwkWebToolbarBindingImpl extends FragmentTwkWebToolbarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public FragmentTwkWebToolbarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: index 0 is the root Toolbar and index 1 the share TextView, found through
        // their binding tags because no id map is given.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentTwkWebToolbarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.Toolbar) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        // The lookup tags are cleared once the views are found, and setRootTag then stores this
        // binding on the root for later bind calls.
        this.toolbarVideo.setTag(null);
        this.tvShare.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x2 alone still passes the 0x3 check in
                // executeBindings, so a full refresh follows.
                mDirtyFlags = 0x2L;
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
        if (BR.shareable == variableId) {
            // A non-Boolean value throws ClassCastException at this cast; null passes through and
            // later hides the button.
            setShareable((java.lang.Boolean) variable);
        }
        else {
            // Any other variable id leaves all state untouched and reports false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShareable(@Nullable java.lang.Boolean Shareable) {
        this.mShareable = Shareable;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding hear of the change before the rebind is queued.
        notifyPropertyChanged(BR.shareable);
        // requestRebind defers executeBindings, so several setter calls before the next frame
        // collapse into one pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered here, since the local field count is 0, so no field
        // change is ever handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter racing this pass sets fresh bits
            // for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x3 covers shareable (0x1) and invalidateAll (0x2); after setShareable(false), flags 0x1
        // & 0x3 = 0x1, so visibility is recomputed and becomes GONE.
        if ((dirtyFlags & 0x3L) != 0) {
            // read androidx.databinding.ViewDataBinding.safeUnbox(shareable) ? View.VISIBLE : View.GONE
            this.tvShare.setVisibility(java.lang.Boolean.TRUE.equals(mShareable) ? View.VISIBLE : View.GONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): shareable
        flag 1 (0x2L): null
    flag mapping end*/
}
