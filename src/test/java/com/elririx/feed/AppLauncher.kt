package com.elririx.feed

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import java.io.File
import java.nio.file.Path

/**
 * The start (not a test: Surefire's includes don't match it). Brings up the stub server on the
 * port the app's default address names, starts the manifest's launcher activity, prints the views
 * each window shows with their texts, and saves the screen to target/launch.png (drawn only where
 * Robolectric's native graphics run, see README). Run: mvn -B -q test -Dlaunch -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner::class)
class AppLauncher {
    @Test
    fun launch() {
        val server = StubServer(18080, Path.of("stubs/server/data")).start()
        try {
            val app = RuntimeEnvironment.getApplication()
            val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            @Suppress("UNCHECKED_CAST")
            val launcher = Class.forName(intent.component!!.className) as Class<Activity>
            Robolectric.buildActivity(launcher, intent).setup()
            shadowOf(Looper.getMainLooper()).idle()

            val global = WindowManagerGlobal.getInstance()
            val roots = global.viewRootNames.map { global.getRootView(it) }
            roots.forEach { print(it, 0) }
            save(roots, File("target/launch.png"))
        } finally {
            server.stop()
        }
    }

    private fun print(view: View, depth: Int) {
        if (view.visibility != View.VISIBLE) return
        val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val text = (view as? TextView)?.text?.toString()?.replace("\n", " ")?.take(80)
        println("  ".repeat(depth) + view.javaClass.simpleName + (id?.let { " #$it" } ?: "") + (text?.let { " \"$it\"" } ?: ""))
        if (view is ViewGroup) (0 until view.childCount).forEach { print(view.getChildAt(it), depth + 1) }
    }

    /** The activity's window with the other windows (dialogs, popups) centred over it. */
    private fun save(roots: List<View>, file: File) {
        val screen = roots.maxBy { it.width * it.height }
        val bitmap = Bitmap.createBitmap(screen.width.coerceAtLeast(1), screen.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        screen.draw(canvas)
        (roots - screen).forEach { window ->
            canvas.drawColor(Color.argb(100, 0, 0, 0))
            canvas.save()
            canvas.translate((screen.width - window.width) / 2f, (screen.height - window.height) / 2f)
            window.draw(canvas)
            canvas.restore()
        }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved ${file.path} (${bitmap.width}x${bitmap.height})")
    }
}
