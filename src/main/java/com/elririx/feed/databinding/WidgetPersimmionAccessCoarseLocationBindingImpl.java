/*
 * Holds the binding for the coarse-location permission layout. That layout carries no variables or
 * observed fields, so all binding work is empty.
 */
package com.elririx.feed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** widget_persimmion_access_coarse_location shows a fixed explanation: this binding binds nothing. */
public class WidgetPersimmionAccessCoarseLocationBindingImpl extends ViewDataBinding {

    public WidgetPersimmionAccessCoarseLocationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        root.setTag(null);
        // setRootTag stores this binding on the root view, so the library can return it for that
        // view later.
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable was registered (zero local fields), so no change reaches this method; it
        // reports false in every case.
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
