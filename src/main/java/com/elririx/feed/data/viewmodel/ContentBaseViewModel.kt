package com.elririx.feed.data.viewmodel

/**
 * Base of the view models that show a channel's content page.
 */
abstract class ContentBaseViewModel : BaseViewModel() {
    abstract override fun showWarningDialog(msg: String)
}
