/*
 * Base for models that keep the Context they are given.
 */
package com.elririx.feed.data.model

import android.content.Context

open class BaseModel(protected val ctx: Context)
