/*
 * Binds one BaiDuCpuModel onto a Baidu CPU row whose views sit in numbered slots; subclasses only
 * choose how many image slots the row has. setModel and invalidateAll set a dirty bit and request
 * a rebind, and executeBindings later takes the bits under the lock and writes texts, visibilities
 * and images from the model.
 */
package com.elririx.feed.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.Glide;
import com.elririx.baidu.data.model.BaiDuCpuModel;
import com.elririx.feed.BR;
import com.elririx.feed.R;

/**
 * The Baidu native CPU rows (variable model): binding_1 the title, grey once clicked, binding_2 the author,
 * binding_3 the relative time, binding_4 the label (gone when empty), binding_5 the play count (shown above 1000),
 * binding_6 the remove button (only with personalised recommendation), binding_7 on image1 to image3.
 */
public abstract class BaiduCpuItemBindingImpl extends ViewDataBinding {
    @NonNull
    private final Object[] views;
    /**
     * Number of image slots after slot 6; slot 7+i shows the i-th url of image1 to image3, so it
     * may not exceed the three urls gathered in executeBindings.
     */
    private final int imageCount;
    @Nullable
    protected BaiDuCpuModel mModel;

    BaiduCpuItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, int imageCount) {
        // No id map is given, so mapBindings fills slots from the views' binding tags only; 7
        // fixed slots plus one per image, e.g. 10 slots for three images.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7 + imageCount, null, null), imageCount);
    }

    private BaiduCpuItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings, int imageCount) {
        super(bindingComponent, root, 0);
        this.views = bindings;
        this.imageCount = imageCount;
        // Clears the binding tag of each mapped view; slots the layout did not map stay null and
        // are skipped.
        for (Object view : bindings) {
            if (view != null) ((View) view).setTag(null);
        }
        setRootTag(root);
        // Sets bit 0x2 and requests a rebind; until a model is set, that pass returns early.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        if (BR.model == variableId) {
            setModel((BaiDuCpuModel) variable);
            return true;
        }
        return false;
    }

    public void setModel(@Nullable BaiDuCpuModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Sets the text and shows or hides the view in one step; a slot with no view is skipped.
     */
    private void text(int slot, CharSequence text, boolean visible) {
        TextView view = (TextView) views[slot];
        if (view == null) return;
        view.setText(text);
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags under the lock means a setModel arriving during this
            // pass sets a fresh bit and triggers another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BaiDuCpuModel model = mModel;
        // Proceeds only if bit 0x1 or 0x2 was set, e.g. flags 0x1 pass while 0 returns; a null
        // model also returns, leaving the previous texts in place.
        if ((dirtyFlags & 0x3L) == 0 || model == null) {
            return;
        }
        text(1, model.getTitle(), true);
        // read model.isClicked ? @color/news_title_read : @color/news_title
        ((TextView) views[1]).setTextColor(ContextCompat.getColor(getRoot().getContext(),
                model.isClicked() ? R.color.news_title_read : R.color.news_title));
        text(2, model.getAuthor(), true);
        text(3, model.getUpdateTime(), true);
        // getLableIsEmpty true hides the label with GONE, so it takes no space in the row.
        text(4, model.getLable(), !model.getLableIsEmpty());
        text(5, model.getPlayCounts(), model.getPlayCountsShouldVisible());
        // Slot 6 is left alone when the layout mapped no view there.
        if (views[6] != null) {
            ((View) views[6]).setVisibility(model.getHasPersonalizedRecommendation() ? View.VISIBLE : View.GONE);
        }
        String[] urls = {model.getImage1(), model.getImage2(), model.getImage3()};
        // With imageCount 1 only image1 reaches slot 7; with 3, image1 to image3 go to slots 7, 8
        // and 9, each showing the placeholder while loading.
        for (int i = 0; i < imageCount; i++) {
            ImageView image = (ImageView) views[7 + i];
            Glide.with(image).load(urls[i]).placeholder(R.drawable.image_placeholder).into(image);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
