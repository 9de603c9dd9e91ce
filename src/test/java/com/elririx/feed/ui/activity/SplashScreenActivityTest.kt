package com.elririx.feed.ui.activity

import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import com.elririx.feed.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog

/** J1, first step: a new user is asked to accept the privacy policy before anything else. */
@RunWith(RobolectricTestRunner::class)
class SplashScreenActivityTest {
    @Test
    fun newUserSeesThePrivacyDialog() {
        val activity = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()

        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(dialog.isShowing)
        val content = dialog.findViewById<TextView>(R.id.tv_content)
        assertEquals(activity.getText(R.string.privacy_policy_content).toString(), content.text.toString())
        // The user agreement and the privacy policy can be opened from the text.
        assertEquals(2, (content.text as Spanned).getSpans(0, content.text.length, ClickableSpan::class.java).size)
        assertEquals(activity.getString(R.string.disagree), dialog.findViewById<TextView>(R.id.tv_exit).text.toString())
        assertEquals(activity.getString(R.string.agree), dialog.findViewById<TextView>(R.id.tv_sure).text.toString())
    }
}
