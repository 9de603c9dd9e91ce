// Stand-in for the AndroidX data binding runtime (androidx.databinding), which no registry here serves:
// the base class of the generated bindings. Views are found by the tags of processed layouts.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

public abstract class ViewDataBinding extends BaseObservable {
    private final View mRoot;
    private final Observable[] mObserved;
    private final Observable.OnPropertyChangedCallback[] mFieldCallbacks;
    private final Handler mUiHandler = new Handler(Looper.getMainLooper());
    private ViewDataBinding mContainingBinding;
    private boolean mPendingRebind;

    // The component only reaches binding adapters, and the stand-in's adapters are static.
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mRoot = root;
        mObserved = new Observable[localFieldCount];
        mFieldCallbacks = new Observable.OnPropertyChangedCallback[localFieldCount];
    }

    public View getRoot() {
        return mRoot;
    }

    protected static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent, Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent, (DataBindingComponent) bindingComponent);
    }

    protected static ViewDataBinding bind(Object bindingComponent, View view, int layoutId) {
        return DataBindingUtil.bind((DataBindingComponent) bindingComponent, view, layoutId);
    }

    /**
     * Slot of each view: the root's tag `layout/<name>_0` gives 0, a tag `binding_N` gives N, an untagged view
     * whose id is in viewsWithIds gives that slot. The root of an included layout (tag `layout/<name>_0` below the
     * root) is bound as a whole into the slot its tagged parent's includes name, and its views are not searched.
     */
    protected static Object[] mapBindings(DataBindingComponent component, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(component, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(DataBindingComponent component, View view, Object[] bindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
        String tag = view.getTag() instanceof String ? (String) view.getTag() : null;
        int index = -1;
        if (isRoot && tag != null && tag.startsWith("layout/")) {
            index = Integer.parseInt(tag.substring(tag.lastIndexOf('_') + 1));
        } else if (tag != null && tag.startsWith("binding_")) {
            index = Integer.parseInt(tag.substring("binding_".length()));
        } else if (viewsWithIds != null && view.getId() != View.NO_ID) {
            index = viewsWithIds.get(view.getId(), -1);
        }
        if (index >= 0 && bindings[index] == null) {
            bindings[index] = view;
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        String[] layouts = includes != null && index >= 0 ? includes.layouts[index] : null;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            String childTag = child.getTag() instanceof String ? (String) child.getTag() : null;
            if (childTag == null || !childTag.startsWith("layout/")) {
                mapBindings(component, child, bindings, includes, viewsWithIds, false);
                continue;
            }
            String name = childTag.substring("layout/".length(), childTag.lastIndexOf('_'));
            // An included root whose name is not among the parent's includes is skipped along with
            // its whole subtree here. AndroidX searches it as an ordinary view instead.
            for (int j = 0; layouts != null && j < layouts.length; j++) {
                int slot = includes.indexes[index][j];
                if (layouts[j].equals(name) && bindings[slot] == null) {
                    bindings[slot] = DataBindingUtil.bind(component, child, includes.layoutIds[index][j]);
                    break;
                }
            }
        }
    }

    protected void setContainedBinding(ViewDataBinding included) {
        if (included != null) {
            included.mContainingBinding = this;
        }
    }

    protected void setRootTag(View view) {
        // Stores the binding as the view's plain tag. AndroidX stores it under its own dataBinding
        // tag id and leaves the plain tag alone.
        view.setTag(this);
    }

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    public abstract boolean setVariable(int variableId, Object value);

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    protected abstract void executeBindings();

    /** Schedules one executePendingBindings on the main looper; an included binding leaves it to its container. */
    protected void requestRebind() {
        if (mContainingBinding != null) {
            mContainingBinding.requestRebind();
            return;
        }
        synchronized (this) {
            if (mPendingRebind) {
                return;
            }
            mPendingRebind = true;
        }
        // Runs at the next main-looper message rather than on the next Choreographer frame as
        // AndroidX does. Nothing waits for a lifecycle owner to start.
        mUiHandler.post(() -> {
            synchronized (this) {
                mPendingRebind = false;
            }
            executePendingBindings();
        });
    }

    public void executePendingBindings() {
        if (mContainingBinding != null) {
            mContainingBinding.executePendingBindings();
        } else {
            // A call made while bindings are executing runs them again at once here. AndroidX
            // detects this and schedules a rebind instead.
            executeBindingsOn(this);
        }
    }

    protected static void executeBindingsOn(ViewDataBinding other) {
        if (other.hasPendingBindings()) {
            other.executeBindings();
        }
    }

    // No binding here observes LiveData, so the owner is not kept.
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    }

    /** Listens on observable (null: on nothing) for slot localFieldId; a change that onFieldChange accepts rebinds. */
    protected boolean updateRegistration(int localFieldId, Observable observable) {
        Observable old = mObserved[localFieldId];
        if (old == observable) {
            return false;
        }
        if (old != null) {
            old.removeOnPropertyChangedCallback(mFieldCallbacks[localFieldId]);
        }
        mObserved[localFieldId] = observable;
        mFieldCallbacks[localFieldId] = null;
        if (observable != null) {
            // The observable holds this callback, and through it the binding, strongly. AndroidX
            // registers a weak listener so the binding can still be collected.
            mFieldCallbacks[localFieldId] = new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable sender, int propertyId) {
                    if (onFieldChange(localFieldId, sender, propertyId)) {
                        requestRebind();
                    }
                }
            };
            observable.addOnPropertyChangedCallback(mFieldCallbacks[localFieldId]);
        }
        return true;
    }

    protected static class IncludedLayouts {
        private final String[][] layouts;
        private final int[][] indexes;
        private final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }
    }
}
