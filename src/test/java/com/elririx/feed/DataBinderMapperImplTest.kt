/*
 * Reads the mapper's private layout table by reflection and inflates every layout in it with the
 * app theme. For each one, it checks the binding class name and the mapper's tag lookup. It then
 * checks the mapper's BR id-to-name conversion against BR's own fields.
 */
package com.elririx.feed

import android.util.SparseIntArray
import android.view.*
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Every layout the mapper maps inflates to its binding; its tag and BR tables answer as the mapper keeps them. */
@RunWith(RobolectricTestRunner::class)
class DataBinderMapperImplTest {
    @Test
    fun everyMappedLayoutInflatesToItsBinding() {
        val mapper = DataBinderMapperImpl()
        // A static table whose keys are the layout resource ids the mapper knows.
        val layouts = DataBinderMapperImpl::class.java.getDeclaredField("INTERNAL_LAYOUT_ID_LOOKUP").run { isAccessible = true; get(null) as SparseIntArray }
        val ctx = ContextThemeWrapper(App.instance, R.style.AppTheme)
        val inflater = LayoutInflater.from(ctx)
        for (i in 0 until layouts.size()) {
            val layout = layouts.keyAt(i)
            val name = ctx.resources.getResourceEntryName(layout)
            val binding: ViewDataBinding = DataBindingUtil.inflate(inflater, layout, FrameLayout(ctx), false)
            // The class name is built from the layout name: item_news becomes ItemNewsBindingImpl.
            assertEquals(name.split('_').joinToString("") { it.replaceFirstChar(Char::uppercase) } + "BindingImpl", binding.javaClass.simpleName)
            // Tags take the form layout/<name>_0, and an unknown tag gives 0.
            assertEquals(layout, mapper.getLayoutId("layout/${name}_0"))
        }
        assertEquals(0, mapper.getLayoutId("layout/unknown_0"))

        val br = BR::class.java.fields.associate { it.getInt(null) to it.name }
        // Every id from 0 through 86 must match the name of BR's field with that value, and 87
        // must give null.
        for (id in 0..86) assertEquals(br[id], mapper.convertBrIdToString(id))
        assertEquals(null, mapper.convertBrIdToString(87))
    }
}
