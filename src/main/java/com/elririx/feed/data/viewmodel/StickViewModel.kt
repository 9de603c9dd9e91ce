/*
 * Exposes one text picked at random from the stick model, plus its source, to data binding;
 * refreshText picks again and the setter notifies BR.text so bound views update.
 */
package com.elririx.feed.data.viewmodel

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.elririx.feed.BR
import com.elririx.feed.data.entity.ClientParamsResponseEntity
import com.elririx.feed.utils.random

class StickViewModel(val model : ClientParamsResponseEntity.Stick) : BaseObservable() {

	@get:Bindable
	var text = model.texts.random()
		set(value) {
			field = value
			notifyPropertyChanged(BR.text)
		}

	@get:Bindable
	public val source = model.source

	fun refreshText(){
		text = model.texts.random()
	}

}
