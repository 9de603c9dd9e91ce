/*
 * Base of observable view models, giving bound layouts a loading flag.
 */
package com.elririx.feed.data.viewmodel

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.elririx.feed.BR

abstract class BaseViewModel : BaseObservable() {

    @get:Bindable
    var isLoading: Boolean = false
        set(value) {
            field = value
            // Observers hear of every set, even an unchanged value.
            notifyPropertyChanged(BR.loading)
        }

    open fun showWarningDialog(msg: String) {
    }
}
