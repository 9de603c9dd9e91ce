/*
 * Keeps the four size options of the text size popup in step with the model's four
 * ObservableBoolean flags, and sends clicks on the options and on the close view to the model.
 * Each flag is observed in its own local slot, 0 to 3, so a change to one flag reaches
 * onFieldChange with that slot and sets only its dirty bit. executeBindings snapshots and clears
 * the bits, then re-registers and redraws only the options whose bits are set. The five click
 * listeners are rebuilt only for a new model or a full refresh. Listener objects are created once
 * and reused, with setValue pointing them at the current model.
 */
package com.elririx.feed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;

import com.elririx.feed.BR;
import com.elririx.feed.data.viewmodel.TextSizeChangeModel;

/**
 * Marks the selected size (selected state) from the model's four flags, one dirty bit each
 * (0x1 small, 0x2 middle, 0x4 big, 0x8 huge, 0x10 the model, 0x20 full refresh), and sends the
 * option and close clicks to the model.
 */
public class PopTextSizeChangeBindingImpl extends PopTextSizeChangeBinding {

    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Positions 1 to 4 in order: small, middle, big, huge, matching the flag and listener indices.
     */
    @NonNull
    private final android.widget.TextView[] mboundViewOptions = new android.widget.TextView[4];
    /**
     * Position 5, the close view, wired to listener 4.
     */
    @NonNull
    private final android.widget.TextView mboundView5;
    // listeners: 0 to 3 the sizes, 4 close
    private final OnClickListenerImpl[] mTextSizeChangeModelOnClickListeners = new OnClickListenerImpl[5];

    public PopTextSizeChangeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six positions: the root frame at 0, the options at 1 to 4, close at 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, null));
    }

    private PopTextSizeChangeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local field slots, one per size flag.
        super(bindingComponent, root, 4);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        for (int i = 0; i < 4; i++) {
            this.mboundViewOptions[i] = (android.widget.TextView) bindings[i + 1];
            this.mboundViewOptions[i].setTag(null);
        }
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 alone; every update check below includes 0x30, so all options and listeners
                // are redone.
                mDirtyFlags = 0x20L;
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
        if (BR.textSizeChangeModel == variableId) {
            setTextSizeChangeModel((TextSizeChangeModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTextSizeChangeModel(@Nullable TextSizeChangeModel TextSizeChangeModel) {
        this.mTextSizeChangeModel = TextSizeChangeModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.textSizeChangeModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 to 3 hold the small, middle, big and huge flags; a set value reports field id 0.
        if (fieldId == BR._all && localFieldId >= 0 && localFieldId < 4) {
            synchronized(this) {
                // Slot i sets bit i; the big flag in slot 2 sets 0x4.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TextSizeChangeModel textSizeChangeModel = mTextSizeChangeModel;
        // Left all null without a model, so each option is unregistered and shown unselected.
        ObservableBoolean[] flags = new ObservableBoolean[4];
        // Filled only when a model is present and bit 0x10 or 0x20 is set; otherwise its null
        // entries are never applied.
        OnClickListenerImpl[] textSizeChangeModelOnClickListeners = new OnClickListenerImpl[5];

        if (textSizeChangeModel != null) {
            // read textSizeChangeModel.selectSmallTextSize … selectHugeTextSize
            flags[0] = textSizeChangeModel.getSelectSmallTextSize();
            flags[1] = textSizeChangeModel.getSelectMiddleTextSize();
            flags[2] = textSizeChangeModel.getSelectBigTextSize();
            flags[3] = textSizeChangeModel.getSelectHugeTextSize();
            // A flag change alone leaves the existing listeners in place; they change only with a
            // new model or a full refresh.
            if ((dirtyFlags & 0x30L) != 0) {
                // read textSizeChangeModel::textSizeSmall … ::textSizeHuge, ::closePop
                for (int i = 0; i < 5; i++) {
                    if (mTextSizeChangeModelOnClickListeners[i] == null) {
                        mTextSizeChangeModelOnClickListeners[i] = new OnClickListenerImpl(i);
                    }
                    // The model is non-null here, so setValue returns the cached listener, now
                    // bound to this model.
                    textSizeChangeModelOnClickListeners[i] = mTextSizeChangeModelOnClickListeners[i].setValue(textSizeChangeModel);
                }
            }
        }
        for (int i = 0; i < 4; i++) {
            // Option i is redrawn on its own flag bit or on 0x30; a dirty value of 0x4 touches
            // only the big option.
            if ((dirtyFlags & (0x30L | (1L << i))) != 0) {
                // Moves slot i's observer to the current flag object, so a replaced
                // ObservableBoolean stops triggering updates here.
                updateRegistration(i, flags[i]);
                // read textSizeChangeModel.selectXxxTextSize.get()
                this.mboundViewOptions[i].setSelected(flags[i] != null && flags[i].get());
            }
        }
        // When the model was set to null, the listener array is still all null, so this removes
        // every click listener.
        if ((dirtyFlags & 0x30L) != 0) {
            for (int i = 0; i < 4; i++) {
                this.mboundViewOptions[i].setOnClickListener(textSizeChangeModelOnClickListeners[i]);
            }
            this.mboundView5.setOnClickListener(textSizeChangeModelOnClickListeners[4]);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * 0 to 3 select a size method; any other value, 4 here, closes the popup.
         */
        private final int which;
        private TextSizeChangeModel value;
        OnClickListenerImpl(int which) {
            this.which = which;
        }
        public OnClickListenerImpl setValue(TextSizeChangeModel value) {
            this.value = value;
            // Returning null lets the caller install no listener when there is no model.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            switch (which) {
                case 0: this.value.textSizeSmall(arg0); break;
                case 1: this.value.textSizeMiddle(arg0); break;
                case 2: this.value.textSizeBig(arg0); break;
                case 3: this.value.textSizeHuge(arg0); break;
                default: this.value.closePop(arg0); break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
