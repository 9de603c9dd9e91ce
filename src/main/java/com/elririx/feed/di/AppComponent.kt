package com.elririx.feed.di

import com.elririx.feed.di.mainactivity.MainActivityComponent
import com.elririx.feed.di.mainactivity.MainActivityModule
import dagger.Component

/**
 * The application's component (App.component): each screen adds its own module through plus.
 */
@Component
interface AppComponent {
    fun plus(module: MainActivityModule): MainActivityComponent
}
