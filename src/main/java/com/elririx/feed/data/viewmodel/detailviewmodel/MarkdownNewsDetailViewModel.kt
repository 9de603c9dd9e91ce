package com.elririx.feed.data.viewmodel.detailviewmodel

import androidx.databinding.BaseObservable

/**
 * The view model variable of activity_markdown_news_detail; the layout binds none of its members.
 */
class MarkdownNewsDetailViewModel : BaseObservable()
