package com.elririx.feed.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * A page of a pager that resumes only its current page: initData runs the first time the page is
 * resumed, that is, the first time it is shown.
 */
abstract class LazyLoadFragment : Fragment() {
    private var dataInitialized = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        initView(inflater, container, savedInstanceState)

    override fun onResume() {
        super.onResume()
        if (!dataInitialized) {
            dataInitialized = true
            initData()
        }
    }

    abstract fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View

    abstract fun initData()

    abstract val fragmentName: String

    /**
     * Returns true when the page handled the back key itself.
     */
    open fun onBackPress(): Boolean = false

    open fun keepInMemory(): Boolean = false

    open fun autoRefresh(delay: Long) {
    }
}
