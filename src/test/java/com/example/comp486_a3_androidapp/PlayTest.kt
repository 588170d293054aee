/*
 * Plays the game screen by reading and writing GameActivity's private fields through reflection
 * and by sending touch flings. start() opens the screen and taps start. startStepping() then
 * clears running and waits, so flings drive the ship by hand. runInto places one piece beside the
 * ship and flings into it. Tests check the word, points, speed, shield timer, game-over toast and
 * the score tables written back to the database.
 */
package com.example.comp486_a3_androidapp

import android.graphics.drawable.BitmapDrawable
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.Timer

@RunWith(RobolectricTestRunner::class)
class PlayTest {
    /**
     * Holds every screen opened, including the one restarted after game over, so stop() halts each
     * loop and timer.
     */
    private val games = mutableListOf<GameActivity>()
    private lateinit var game: GameActivity

    /**
     * The cast is unchecked, so a wrong T only fails where the value is used.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> GameActivity.field(name: String): T =
        GameActivity::class.java.getDeclaredField(name).apply { isAccessible = true }.get(this) as T

    private fun GameActivity.set(name: String, value: Any) =
        GameActivity::class.java.getDeclaredField(name).apply { isAccessible = true }.set(this, value)

    /**
     * This is the game's live list, so tests change it inside synchronized(game).
     */
    private val board get() = game.field<MutableList<GameboardChar>>("gameboard")
    private val x get() = game.field<Float>("xPlayer")
    private val y get() = game.field<Float>("yPlayer")
    private fun text(id: Int) = game.findViewById<TextView>(id).text.toString()
    private val startButton get() = game.findViewById<Button>(R.id.startbutton)

    private fun open(intent: android.content.Intent = gameIntent("tester")): GameActivity {
        game = Robolectric.buildActivity(GameActivity::class.java, intent).setup().get()
        games += game
        return game
    }

    private fun start() {
        open()
        startButton.performClick()
        idle()
    }

    /** Stops the movement loop and the frame timer, so each fling below moves the ship one step. */
    private fun startStepping() {
        start()
        game.set("running", false)
        // Gives the loop time to notice that running is false before the test moves the ship
        // itself.
        Thread.sleep(100)
    }

    @After
    fun stop() = games.forEach { it.set("running", false); it.field<Timer>("frameTimer").cancel() }

    /** A fling on the screen, as a finger gives it: down, a move, and up 200 pixels on. */
    private fun fling(dx: Float, dy: Float) {
        // All three events share one down time and are 10 ms apart; each step moves by half of dx
        // and dy from (300, 500). With dx = -200, the up lands at x = 100.
        val t = SystemClock.uptimeMillis()
        for ((i, action) in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP).withIndex()) {
            game.dispatchTouchEvent(MotionEvent.obtain(t, t + 10L * i, action, 300f + dx * i / 2, 500f + dy * i / 2, 0))
        }
        idle()
    }

    /** Puts one piece just left of the ship, alone on the board, and steps the ship left into it. */
    private fun runInto(value: Char, type: CharacterType) {
        synchronized(game) {
            board.clear()
            // The piece sits 10 pixels left of the ship on the same row, so one leftward step
            // reaches it.
            board.add(GameboardChar(value, x - 10, y, type))
        }
        fling(-200f, 0f)
    }

    private fun collect(word: String) = word.forEach {
        // Letters in "AEIOUY" count as vowels and all others as consonants; only upper case is
        // matched.
        runInto(it, if (it in "AEIOUY") CharacterType.VOWEL else CharacterType.CONSONANT)
    }

    private fun waitFor(condition: () -> Boolean) {
        // Polls every 10 ms for up to five seconds while the game's own thread moves the ship,
        // then asserts once more so that a timeout fails.
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) Thread.sleep(10)
        assertTrue(condition())
    }

    @Test
    fun startDrawsTheBoardAndAFlingTurnsTheShipWhichKeepsMoving() {
        start()
        assertEquals(View.INVISIBLE, startButton.visibility)
        assertEquals("0 pts", text(R.id.textviewpoints))
        assertTrue(game.findViewById<ImageView>(R.id.imageV).background is BitmapDrawable)
        synchronized(game) {
            // The counts add up to 60 pieces; the board is then cleared so the ship meets nothing.
            val counts = board.groupingBy { it.type }.eachCount()
            assertEquals(mapOf(CharacterType.CONSONANT to 25, CharacterType.VOWEL to 15, CharacterType.SPECIAL to 15,
                CharacterType.SUBMIT to 3, CharacterType.BACKSPACE to 1, CharacterType.SHIELD to 1), counts)
            board.clear()
        }
        // x must keep growing after the fling has ended, so the ship moves on its own.
        fling(200f, 0f)
        val right = x
        waitFor { x > right + 10 }
        fling(0f, -200f)
        val up = y
        waitFor { y < up - 10 }
        assertEquals(View.INVISIBLE, startButton.visibility)
    }

    @Test
    fun startReplacesTheTitleMusicAndEachSoundIsLetGoOnceItHasPlayed() {
        val players = mutableListOf<ShadowMediaPlayer>()
        // Each player reports a 100 ms duration, and every player is recorded in the order it is
        // created.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(100, 0) }
        ShadowMediaPlayer.setCreateListener { _, player -> players += player }
        initial = true
        open()
        startButton.performClick()
        game.set("running", false)
        Thread.sleep(100)
        // The player made when the screen opened has been released by start, and the second one is
        // playing.
        assertEquals(listOf(ShadowMediaPlayer.State.END, ShadowMediaPlayer.State.STARTED), players.map { it.state })
        collect("C")
        // One simulated second lets the 100 ms sound end, after which its player must be released;
        // three players have been made in all.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(ShadowMediaPlayer.State.END, players.last().state)
        assertEquals(3, players.size)
    }

    @Test
    fun lettersBuildTheWordAndSpeedTheShipAndBackspaceDropsTheLast() {
        startStepping()
        collect("CA")
        assertEquals("[C, A]", text(R.id.textview1))
        // speedPlayer is 8 after two letters, and one backspace raises it to 9.
        assertEquals(8L, game.field<Long>("speedPlayer"))
        runInto('§', CharacterType.BACKSPACE)
        assertEquals("[C]", text(R.id.textview1))
        assertEquals(9L, game.field<Long>("speedPlayer"))
    }

    @Test
    fun aSubmittedWordScoresByItsLengthOnlyWhenItsFirstLettersListHoldsIt() {
        startStepping()
        // Submitting an empty word scores nothing.
        runInto('$', CharacterType.SUBMIT)
        assertEquals("0 pts", text(R.id.textviewpoints))
        collect("CAT")
        runInto('$', CharacterType.SUBMIT)
        // CAT scores 4 and RACT adds nothing; CABARET then brings the total to 132, so its seven
        // letters score 128.
        assertEquals("4 pts", text(R.id.textviewpoints))
        assertEquals("[]", text(R.id.textview1))
        collect("RACT")
        runInto('$', CharacterType.SUBMIT)
        assertEquals("4 pts", text(R.id.textviewpoints))
        collect("CABARET")
        runInto('$', CharacterType.SUBMIT)
        assertEquals("132 pts", text(R.id.textviewpoints))
    }

    @Test
    fun theShieldBouncesAHazardUntilItExpiresThenAHazardEndsTheGame() {
        startStepping()
        runInto('Ω', CharacterType.SHIELD)
        // With the shield up, the hazard stays on the board and play goes on.
        runInto('#', CharacterType.SPECIAL)
        assertEquals(View.INVISIBLE, startButton.visibility)
        assertEquals(CharacterType.SPECIAL, board.single().type)
        assertTrue(text(R.id.textviewTimer).startsWith("Shield Expires: "))

        // Eight simulated seconds on the main looper let the shield expire and clear its label.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(8))
        assertEquals("", text(R.id.textviewTimer))
        runInto('#', CharacterType.SPECIAL)
        assertEquals(View.VISIBLE, startButton.visibility)
        assertEquals("Tap to Play", startButton.text.toString())
        assertEquals("Game Over: tap below to play again!", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theBoardsEdgeEndsTheGame() {
        startStepping()
        synchronized(game) { board.clear() }
        // From x = 26, one leftward step reaches the board's edge.
        game.set("xPlayer", 26f)
        fling(-200f, 0f)
        assertEquals("Tap to Play", startButton.text.toString())
    }

    @Test
    fun gameOverPutsNewEntriesIntoBothTablesAndTapToPlayStartsAFreshGame() {
        startStepping()
        collect("CAT")
        runInto('$', CharacterType.SUBMIT)
        runInto('#', CharacterType.SPECIAL)
        // One toast names each table the game entered, then gives the game-over line.
        assertEquals("4pts - New High Score!\n'CAT' - New Top Length!\nGame Over: tap below to play again!",
            ShadowToast.getTextOfLatestToast())

        // tester's 4 follows echo's equal 4 and comes before flare's 2, and the table still holds
        // eight rows.
        val points = read("highscore_pts").children.map { it.value.toString() }
        assertEquals(listOf("{score=64, user=ace}", "{score=32, user=bolt}", "{score=16, user=comet}",
            "{score=8, user=dash}", "{score=4, user=echo}", "{score=4, user=tester}", "{score=2, user=flare}",
            "{score=1, user=gale}"), points)
        val lengths = read("highscore_length").children.map { it.value.toString() }
        // Only rows from the sixth on are compared; CAT falls between SKY and GO.
        assertEquals(listOf("{user=flare, word=SKY}", "{user=tester, word=CAT}", "{user=gale, word=GO}"),
            lengths.drop(5))

        startButton.performClick()
        // Tap to Play finishes this screen; the new GameActivity is opened here from the Intent it
        // started.
        assertTrue(game.isFinishing)
        open(shadowOf(game).nextStartedActivity)
        assertEquals("0 pts", text(R.id.textviewpoints))
        assertEquals("", text(R.id.textview1))
        assertEquals(View.INVISIBLE, startButton.visibility)
        // The fresh game shows an empty word rather than "[]", and a full board of 60 pieces.
        assertEquals(60, synchronized(game) { board.size })
        // Waits until x drops below 300 without any fling.
        waitFor { x < 300f }
    }
}
