/*
 * Binds a news row with one image slot and no channel variable, using the shared news row binding.
 */
package com.elririx.feed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class ListitemRelatedVideoThumbBindingImpl extends NewsItemBindingImpl {

    public ListitemRelatedVideoThumbBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four fixed positions plus one image gives five mapped views; false makes setVariable
        // refuse the channel id.
        super(bindingComponent, root, 1, false);
    }
}
