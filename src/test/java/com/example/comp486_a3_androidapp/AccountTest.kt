/*
 * Drives the login and account-creation screens by filling EditTexts by id, clicking buttons and
 * checking three things: the Intent each screen starts next, the latest Toast text, and what the
 * database holds under "users". Each helper types first and then clicks. The click runs the main
 * looper with idle(), so database answers posted there arrive before the next started activity is
 * read. create and login wrap both steps for one screen. keyOf finds a user's numeric key, so
 * tests can check that a new account takes the key one above the account before it.
 */
package com.example.comp486_a3_androidapp

import android.app.Activity
import android.content.Intent
import android.widget.Button
import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AccountTest {
    /**
     * Each pair is a view id and the text it gets; nothing is pressed, so the screen only sees
     * these values when a button is clicked.
     */
    private fun type(activity: Activity, vararg fields: Pair<Int, String>) {
        for ((id, text) in fields) activity.findViewById<EditText>(id).setText(text)
    }

    /**
     * nextStartedActivity takes the Intent off Robolectric's queue, so a later call only sees
     * activities started after this one.
     */
    private fun click(activity: Activity, id: Int): Intent {
        activity.findViewById<Button>(id).performClick()
        idle()
        return shadowOf(activity).nextStartedActivity
    }

    /**
     * confirm defaults to password so most callers pass three values; setup() creates, starts and
     * resumes the screen before anything is typed.
     */
    private fun create(username: String, email: String, password: String, confirm: String = password): Pair<CreateActivity, Intent> {
        val create = Robolectric.buildActivity(CreateActivity::class.java).setup().get()
        type(create, R.id.username to username, R.id.email to email, R.id.password to password,
            R.id.passwordconfirm to confirm)
        return create to click(create, R.id.buttoncreate)
    }

    /**
     * A null intent builds the screen with Robolectric's default Intent; otherwise it gets the
     * Intent another screen started, as in a real hand-off.
     */
    private fun login(intent: Intent?, username: String, password: String): Pair<LoginActivity, Intent> {
        val login = (if (intent == null) Robolectric.buildActivity(LoginActivity::class.java)
            else Robolectric.buildActivity(LoginActivity::class.java, intent)).setup().get()
        type(login, R.id.usernameLogin to username, R.id.passwordLogin to password)
        return login to click(login, R.id.buttonconnect)
    }

    /**
     * The brace after the name stops "alpha1" from matching "alpha12" and only matches when
     * username prints last in the map's text; single throws if no user or more than one matches.
     */
    private fun keyOf(username: String) =
        read("users").children.single { it.value.toString().contains("username=$username}") }.key!!.toInt()

    @Test
    fun loginScreenOpensAccountCreationAndBack() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val create = click(login, R.id.buttoncreateaccount)
        assertEquals(CreateActivity::class.java.name, create.component!!.className)
        // The Intent that opened CreateActivity is reused to build it, and its return button must
        // lead back to LoginActivity.
        val back = click(Robolectric.buildActivity(CreateActivity::class.java, create).setup().get(), R.id.buttonreturn)
        assertEquals(LoginActivity::class.java.name, back.component!!.className)
    }

    @Test
    fun createdAccountLogsInAndTheNextAccountTakesTheNextIndex() {
        val (_, toLogin) = create("Alpha1", "Alpha1@Example.com", "password1")
        assertEquals("Account creation successful!", ShadowToast.getTextOfLatestToast())
        assertEquals(LoginActivity::class.java.name, toLogin.component!!.className)
        // The account was typed in mixed case, but the stored email and username are expected in
        // lower case.
        val stored = read("users", keyOf("alpha1").toString()).value as Map<*, *>
        assertEquals(listOf("alpha1@example.com", "alpha1"), listOf(stored["email"], stored["username"]))
        // This only checks that the plain password is absent from pw; the stored form itself is
        // not pinned down.
        assertFalse(stored["pw"].toString().contains("password1"))

        create("bravo2", "bravo2@example.com", "password2")
        // If alpha1 sits at key k, bravo2 must sit at k + 1.
        assertEquals(keyOf("alpha1") + 1, keyOf("bravo2"))

        // Logs in through the Intent the create screen started, using the mixed-case name, and
        // that casing must reach the game's account extra.
        val (_, toGame) = login(toLogin, "Alpha1", "password1")
        assertEquals("Account login successful:", ShadowToast.getTextOfLatestToast())
        assertEquals(GameActivity::class.java.name, toGame.component!!.className)
        assertEquals("Alpha1", toGame.getStringExtra("account"))
        // Score rows are [score, user] and length rows are [user, word], both read from the
        // database.
        assertEquals(8, (toGame.getSerializableExtra("highscores") as ArrayList<*>).size)
        assertEquals(arrayListOf("64", "ace"), (toGame.getSerializableExtra("highscores") as ArrayList<*>)[0])
        assertEquals(arrayListOf("ace", "STARSHIP"), (toGame.getSerializableExtra("lengths") as ArrayList<*>)[0])
    }

    @Test
    fun wrongPasswordIsRefusedAndTheLoginScreenOpensAgain() {
        create("charlie3", "charlie3@example.com", "password3")
        val (login, next) = login(null, "charlie3", "wrongpass")
        assertEquals("Account credentials invalid - please try again:", ShadowToast.getTextOfLatestToast())
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        // The refused login started LoginActivity and nothing else, so the queue is now empty.
        assertTrue(shadowOf(login).nextStartedActivity == null)
        // A prefix of the username, an empty password and a near-miss password each get the same
        // refusal.
        for ((username, password) in listOf("charl" to "", "charlie3" to "password", "charlie3" to "")) {
            login(null, username, password)
            assertEquals("Account credentials invalid - please try again:", ShadowToast.getTextOfLatestToast())
        }
    }

    @Test
    fun aScreenOpenedBeforeAnotherAccountWasCreatedTakesTheIndexAfterIt() {
        // This screen opens while foxtrot6 doesn't exist yet, and golf77 must still get foxtrot6's
        // key plus one.
        val early = Robolectric.buildActivity(CreateActivity::class.java).setup().get()
        create("foxtrot6", "foxtrot6@example.com", "password6")
        type(early, R.id.username to "golf77", R.id.email to "golf7@example.com", R.id.password to "password7",
            R.id.passwordconfirm to "password7")
        click(early, R.id.buttoncreate)
        assertEquals(keyOf("foxtrot6") + 1, keyOf("golf77"))
    }

    @Test
    fun buttonsTappedBeforeTheDatabaseAnswersDoNothing() {
        // Only create() runs and idle() hasn't yet, so the database answers posted to the main
        // looper haven't arrived when the buttons are pressed; no activity may start.
        val create = Robolectric.buildActivity(CreateActivity::class.java).create().get()
        create.findViewById<Button>(R.id.buttoncreate).performClick()
        val login = Robolectric.buildActivity(LoginActivity::class.java).create().get()
        login.findViewById<Button>(R.id.buttonconnect).performClick()
        idle()
        assertTrue(shadowOf(create).nextStartedActivity == null && shadowOf(login).nextStartedActivity == null)
    }

    @Test
    fun invalidAccountsAreRefusedAndTheScreenRestarts() {
        create("delta4", "delta4@example.com", "password4")
        // The count is taken after delta4 exists, so the last check shows that none of the refused
        // cases wrote a user.
        val users = read("users").children.count()
        // Each case breaks one rule; the last two show that duplicates are caught whatever the
        // case of the input.
        val cases = listOf(
            listOf("echo55", "echo5@example.com", "password5", "password6") to "Error: Passwords must match",
            listOf("echo55", "echo5@example.com", "short", "short") to "Error: Password length must be 8+ chars",
            listOf("echo55", "not-an-email", "password5", "password5") to "Error: Invalid email format",
            listOf("echo 55", "echo5@example.com", "password5", "password5") to "Error: Inputs must not contain whitespace",
            listOf("echo", "echo5@example.com", "password5", "password5") to "Error: Username must be between 5-10 chars",
            listOf("echo5echo55", "echo5@example.com", "password5", "password5") to "Error: Username must be between 5-10 chars",
            listOf("delta4", "echo5@example.com", "password5", "password5") to "Error: Username is already in use",
            listOf("echo55", "delta4@example.com", "password5", "password5") to "Error: Email is already in use",
            listOf("Delta4", "echo5@example.com", "password5", "password5") to "Error: Username is already in use",
            listOf("echo55", "Delta4@Example.com", "password5", "password5") to "Error: Email is already in use")
        for ((input, error) in cases) {
            val (create, next) = create(input[0], input[1], input[2], input[3])
            // Each error message is expected with a trailing newline.
            assertEquals(error + "\n", ShadowToast.getTextOfLatestToast())
            // A refused screen finishes itself and starts a fresh CreateActivity.
            assertTrue(create.isFinishing)
            assertEquals(CreateActivity::class.java.name, next.component!!.className)
        }
        assertEquals(users, read("users").children.count())
    }
}
