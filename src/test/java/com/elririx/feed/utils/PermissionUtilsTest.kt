/*
 * Robolectric tests of PermissionUtils that run against a real FragmentActivity. Each request is
 * answered through the shadow's last requested permission, and the strings the callbacks record
 * are compared in order. The web variant's 48-hour retry rule is tested by writing the last denial
 * time into App.instance.prefs and then asking again.
 */
package com.elririx.feed.utils

import android.Manifest
import android.content.pm.PackageManager
import androidx.fragment.app.FragmentActivity
import com.elririx.feed.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PermissionUtilsTest {
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val location = arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION)
    private val calls = mutableListOf<String>()

    /**
     * Answers the most recent recorded request with a single denial. It passes the request's own
     * code and permissions back, so the result matches the pending request. Each test asks for one
     * permission, so one result entry is enough.
     */
    private fun denyRequest() {
        val request = shadowOf(activity).lastRequestedPermission
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
    }

    @Test
    fun grantedAndDeniedPaths() {
        PermissionUtils.request(activity, arrayOf(Manifest.permission.READ_PHONE_STATE),
            onGranted = { calls += "granted" }, onDenied = { calls += it }, onFinished = { calls += "finished" })
        denyRequest()
        // On denial the message names the permission, and onFinished still runs afterwards.
        assertEquals(listOf("权限:${Manifest.permission.READ_PHONE_STATE} 没有授权", "finished"), calls)

        calls.clear()
        // The permission is granted on the application shadow before asking. No dialog is left to
        // answer, so the callbacks must already have run by the next assertion.
        shadowOf(activity.application).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        PermissionUtils.request(activity, arrayOf(Manifest.permission.READ_PHONE_STATE),
            onGranted = { calls += "granted" }, onDenied = { calls += it }, onFinished = { calls += "finished" })
        assertEquals(listOf("granted", "finished"), calls)
        assertTrue(PermissionUtils.isGetPermission(activity, Manifest.permission.READ_PHONE_STATE))
    }

    @Test
    fun requestForWebAsksAgainFortyEightHoursAfterTheLastDenial() {
        assertNotNull(PermissionUtils.requestForWeb(activity, location, onDenied = { calls += it }))
        denyRequest()
        val deniedAt = App.instance.prefs.getLong("key_last_denied_location_permission_time", 0)
        // The stored denial time is in milliseconds. Being under a minute old shows this denial
        // wrote it and it was not left over.
        assertTrue(System.currentTimeMillis() - deniedAt < 60_000)
        assertEquals(listOf("没有授权"), calls)

        calls.clear()
        // 47 hours ago (169,200,000 ms) is inside the window. requestForWeb returns null without
        // asking and reports the denial at once.
        App.instance.prefs.put("key_last_denied_location_permission_time", System.currentTimeMillis() - 47 * 3600_000L)
        assertNull(PermissionUtils.requestForWeb(activity, location, onDenied = { calls += it }))
        assertEquals(listOf("没有授权"), calls)

        // 49 hours ago is past the window, so a new request is made and returned.
        App.instance.prefs.put("key_last_denied_location_permission_time", System.currentTimeMillis() - 49 * 3600_000L)
        assertNotNull(PermissionUtils.requestForWeb(activity, location))
    }
}
