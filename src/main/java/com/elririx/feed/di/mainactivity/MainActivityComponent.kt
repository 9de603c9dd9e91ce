/*
 * A Dagger subcomponent, obtained through AppComponent.plus, that injects a MainActivity from
 * MainActivityModule.
 */
package com.elririx.feed.di.mainactivity

import com.elririx.feed.ui.activity.MainActivity
import dagger.Subcomponent

@Subcomponent(modules = [MainActivityModule::class])
interface MainActivityComponent {
    fun inject(activity: MainActivity)
}
