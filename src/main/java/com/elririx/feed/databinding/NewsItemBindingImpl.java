/*
 * Fills a news row from a NewsDetailModel: the title and its colour, the source, a relative
 * publish time, and a fixed number of images loaded with Glide. Subclasses choose the image count
 * and whether the channel variable is accepted. Views are found by position: 1 to 3 for the texts,
 * the rest for images. Setters set a dirty bit and request a rebind; executeBindings snapshots and
 * clears the bits, then redraws every view from the model in one pass. The model is not observed,
 * so changes inside it appear only after it is set again or invalidateAll runs.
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
import com.elririx.feed.BR;
import com.elririx.feed.R;
import com.elririx.feed.data.model.ChannelModel;
import com.elririx.feed.data.model.NewsDetailModel;

import java.util.List;

/**
 * The news rows (variable model, and channel where the row declares it): binding_1 the title, grey once the item
 * was read, binding_2 the source, binding_3 the publish time, binding_4 on the images.
 */
public abstract class NewsItemBindingImpl extends ViewDataBinding {
    /**
     * May be null, so every use below checks it first.
     */
    @Nullable
    private final TextView title;
    @Nullable
    private final TextView source;
    @Nullable
    private final TextView time;
    /**
     * Length equals the subclass's image count; entries come from binding positions 4 onward.
     */
    @NonNull
    private final ImageView[] images;
    @Nullable
    protected NewsDetailModel mModel;
    @Nullable
    protected ChannelModel mChannel;
    /**
     * When false, setVariable refuses the channel id and returns false.
     */
    private final boolean hasChannel;

    NewsItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, int imageCount, boolean hasChannel) {
        // 4 + imageCount positions: the root, three text views, then the images; one image gives
        // five.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4 + imageCount, null, null), imageCount, hasChannel);
    }

    private NewsItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings, int imageCount, boolean hasChannel) {
        // No local field slots: neither variable is observed, so onFieldChange has nothing to
        // handle.
        super(bindingComponent, root, 0);
        this.hasChannel = hasChannel;
        title = (TextView) bindings[1];
        source = (TextView) bindings[2];
        time = (TextView) bindings[3];
        images = new ImageView[imageCount];
        for (int i = 0; i < imageCount; i++) {
            images[i] = (ImageView) bindings[4 + i];
        }
        // Clears the layout tags on every mapped view, skipping positions that hold no view.
        for (Object view : bindings) {
            if (view != null) ((View) view).setTag(null);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 2 alone; the 0x5 mask in executeBindings includes it.
                mDirtyFlags = 0x4L;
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
        // The model id is accepted for every row; the channel id only when hasChannel is set.
        if (BR.model == variableId) {
            setModel((NewsDetailModel) variable);
        }
        else if (BR.channel == variableId && hasChannel) {
            setChannel((ChannelModel) variable);
        }
        else {
            return false;
        }
        return true;
    }

    public void setModel(@Nullable NewsDetailModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    /**
     * Bit 1 alone does not pass the 0x5 check in executeBindings, so setting only the channel
     * redraws nothing here.
     */
    public void setChannel(@Nullable ChannelModel Channel) {
        this.mChannel = Channel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.channel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NewsDetailModel model = mModel;
        // 0x5 is the model bit plus the refresh bit. With a null model the views keep what they
        // last showed, because nothing is cleared.
        if ((dirtyFlags & 0x5L) == 0 || model == null) {
            return;
        }
        // read model.clicked ? @color/news_title_read : @color/news_title
        int titleColor = ContextCompat.getColor(getRoot().getContext(), model.isClicked() ? R.color.news_title_read : R.color.news_title);
        if (title != null) {
            title.setText(model.getTitle());
            title.setTextColor(titleColor);
        }
        if (source != null) source.setText(model.getSource());
        // A publish time of 0 or less shows an empty string.
        if (time != null) time.setText(relativeTime(model.getPublishTime()));
        List<NewsDetailModel.Image> modelImages = model.getImages();
        for (int i = 0; i < images.length; i++) {
            // An index past the model's image list, or a missing list, gives a null url. Glide
            // then clears the earlier load and shows the placeholder, so a reused row drops its
            // old image.
            String url = modelImages != null && i < modelImages.size() ? modelImages.get(i).getSrc() : null;
            Glide.with(images[i]).load(url).placeholder(R.drawable.image_placeholder).into(images[i]);
        }
    }

    /** "刚刚", minutes, hours or days ago; the date beyond a month; nothing for an unknown time. */
    static String relativeTime(long time) {
        if (time <= 0) return "";
        // Whole elapsed seconds, truncated. A future time gives a negative count and lands in the
        // first branch.
        long seconds = (System.currentTimeMillis() - time) / 1000;
        if (seconds < 60) return "刚刚";
        // For example, 150 s gives 2 minutes and 7200 s gives 2 hours.
        if (seconds < 3600) return seconds / 60 + "分钟前";
        if (seconds < 86400) return seconds / 3600 + "小时前";
        // Below 30 days shows whole days; from 30 days on, the date is shown instead.
        if (seconds < 86400 * 30) return seconds / 86400 + "天前";
        // Formats with a Chinese locale in the device's default time zone; each call builds a new
        // formatter.
        return new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.CHINA).format(new java.util.Date(time));
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): channel
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
