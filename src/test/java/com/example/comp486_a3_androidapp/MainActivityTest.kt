/*
 * Checks that the package's launch Intent names MainActivity, that MainActivity starts
 * LoginActivity straight away, and that LoginActivity can be set up from that Intent.
 */
package com.example.comp486_a3_androidapp

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun launcherStartsMainActivityWhichOpensTheLoginScreen() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(MainActivity::class.java.name, launch.component!!.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        val next = shadowOf(main).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        // No assertion follows; the test fails only if setting up the login screen throws.
        Robolectric.buildActivity(LoginActivity::class.java, next).setup()
    }
}
