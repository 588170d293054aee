/*
 * Opens GameActivity with an account name and empty score lists, then checks the pilot label and
 * both tables filled from the database. It also checks the round trip through the instructions
 * screen and back. A new activity is built for each test, and after each test its private
 * frameTimer is read by reflection and cancelled.
 */
package com.example.comp486_a3_androidapp

import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.Button
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Timer

@RunWith(RobolectricTestRunner::class)
class GameActivityTest {
    /**
     * gameIntent passes empty lists, so any rows shown must come from the database rather than the
     * Intent.
     */
    private val game = Robolectric.buildActivity(GameActivity::class.java, gameIntent("tester")).setup().get()

    private fun text(id: Int) = game.findViewById<TextView>(id).text.toString()

    @After
    fun stopTimer() = (GameActivity::class.java.getDeclaredField("frameTimer").apply { isAccessible = true }.get(game) as Timer).cancel()

    @Test
    fun gameScreenShowsThePilotAndBothTablesFromTheDatabase() {
        assertEquals("Pilot: tester", text(R.id.playerName))
        assertEquals("64 pts - ace", text(R.id.score1))
        assertEquals("32 pts - bolt", text(R.id.score2))
        assertEquals("'STARSHIP' - ace", text(R.id.long1))
        assertEquals("'ROCKETS' - bolt", text(R.id.long2))
        // The expected row 8 is built from whatever highscore_pts holds under key "7", the eighth
        // row.
        val last = read("highscore_pts", "7").value as Map<*, *>
        assertEquals("${last["score"]} pts - ${last["user"]}", text(R.id.score8))
    }

    @Test
    fun instructionsShowTheTilesInGreenAndReturnToTheGame() {
        game.findViewById<Button>(R.id.instructionbutton).performClick()
        val toInstructions = shadowOf(game).nextStartedActivity
        assertEquals(InstructionsActivity::class.java.name, toInstructions.component!!.className)
        val instructions = Robolectric.buildActivity(InstructionsActivity::class.java, toInstructions).setup().get()

        // Each of these two views must hold exactly one ForegroundColorSpan, covering only its
        // sign.
        for ((id, sign) in listOf(R.id.textViewMoney to "$", R.id.textViewSpecial to "§")) {
            val text = instructions.findViewById<TextView>(id).text as Spanned
            val span = text.getSpans(0, text.length, ForegroundColorSpan::class.java).single()
            assertEquals(sign, text.substring(text.getSpanStart(span), text.getSpanEnd(span)))
            assertEquals(0xFF7CFC00.toInt(), span.foregroundColor)
        }

        instructions.findViewById<Button>(R.id.returnbutton).performClick()
        val back = shadowOf(instructions).nextStartedActivity
        assertEquals(GameActivity::class.java.name, back.component!!.className)
        assertEquals("tester", back.getStringExtra("account"))
        // The return Intent carries the lists the game loaded from the database, not the empty
        // ones it was opened with; each row is compared as a whole list.
        assertEquals(arrayListOf("64", "ace"), back.getStringArrayListExtra("highscores")!![0] as Any)
        assertEquals(arrayListOf("ace", "STARSHIP"), back.getStringArrayListExtra("lengths")!![0] as Any)
    }
}
