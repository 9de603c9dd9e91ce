package com.elririx.feed.di.mainactivity

import com.elririx.feed.data.model.MainModel
import com.elririx.feed.data.viewmodel.MainViewModel
import com.elririx.feed.ui.activity.MainActivity
import dagger.Module
import dagger.Provides

/**
 * What MainActivity is injected with: its view model over the main model.
 */
@Module
class MainActivityModule(private val activity: MainActivity) {
    @Provides
    fun provideMainModel(): MainModel = MainModel(activity)

    @Provides
    fun provideMainViewModel(model: MainModel): MainViewModel = MainViewModel(activity, model)
}
