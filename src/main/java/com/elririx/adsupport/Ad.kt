/*
 * Base ad type whose click and destroy hooks default to doing nothing.
 */
package com.elririx.adsupport

import android.view.View

abstract class Ad {
    open fun onClick(view: View) {
    }

    open fun destroy() {}
}
