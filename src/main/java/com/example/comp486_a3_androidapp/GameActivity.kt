/*
 * Runs a word-collecting ship game on a 700×1000 bitmap. Letters, hazards and power-ups are drawn
 * as text glyphs, the ship moves one pixel per step in its current direction, and touching a glyph
 * collects a letter, raises a shield, deletes a letter or submits the collected word against
 * per-letter word lists. While `running` is true, a background loop calls move(), and a fixed-rate
 * timer redraws the ship, runs checkCollision() and shows the bitmap in an ImageView; fling
 * gestures change direction. All three share the canvas, the gameboard list, the ship position and
 * the speed. Firebase single-value reads fill two eight-row high-score tables shown on screen, and
 * crashAnimation() ends a round by stopping the loop and timer and writing new records back to
 * those tables.
 */
package com.example.comp486_a3_androidapp

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.StrictMode
import android.text.Layout
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AlignmentSpan
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.NonNull
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.GestureDetectorCompat

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener

import java.util.Timer
import java.util.TimerTask

import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * Spawn clearance: drawLetter rejects any spot closer than threshold + 5 = 45 px to the ship and
 * picks again.
 */
const val threshold = 40f

// Whether the title screen background music still has to be started
var initial = true

class GameActivity : AppCompatActivity() {

    /**
     * drawLetter picks indexes 0..19, 0..5 and 0..13, which match the sizes of these three arrays,
     * so adding or removing an entry needs the matching range changed there.
     */
    private val consonants = charArrayOf('B','C','D','F','G','H','J','K','L','M','N','P','Q','R','S','T','V','W','X','Z')
    private val vowels = charArrayOf('A','E','I','O','U','Y')
    private val specialchars = charArrayOf('¥','@','#','?','%','>','&','£','®','¿','<','÷','©','Ø')
    /**
     * drawLetter picks an index in 0..15, so this array has to keep sixteen entries.
     */
    private val colors = arrayOf("#FF6600","#00FF66","#FF0000","#800000","#FFFF00",
        "#808000","#FFDF00","#FFFFFF","#008000","#00FFFF","#008080","#3399CC","#FF00FF",
        "#FF00FF","#800080","#FFA500")
    /**
     * Milliseconds taken off speedPlayer for each collected letter; that path never takes
     * speedPlayer below 1.
     */
    private var speedincrement: Long = 1
    /**
     * Starting per-pixel sleep in ms, which a submit restores; at 10 ms the ship covers about 100
     * px per second.
     */
    private var speedInitial: Long = 10
    /**
     * Playfield in pixels: the ship is kept within x 25..680 and y 25..1000, and glyphs spawn
     * within x 0..665 and y 30..985.
     */
    private val bitmap: Bitmap = Bitmap.createBitmap(700, 1000, Bitmap.Config.ARGB_8888)
    private var canvas: Canvas = Canvas(bitmap)
    private var paint: Paint = Paint()

    /**
     * Ship glyph origin, used both for drawing and for the distance tests in checkCollision and
     * drawLetter.
     */
    private var xPlayer = 300.0f
    private var yPlayer = 500f

    /**
     * Pixels moved per step.
     */
    private var incrementPlayerMove: Float = 1.0f
    /**
     * Sleep after each one-pixel step, so a smaller value means a faster ship; going from 10 ms to
     * 5 ms doubles the speed.
     */
    private var speedPlayer: Long = speedInitial
    /**
     * Shared stop flag: false ends the move loop, idles the draw task and makes the start button
     * restart the screen.
     */
    private var running: Boolean = true
    /**
     * A cancelled java.util.Timer rejects new tasks, so a new round needs a new activity instance,
     * which the start button creates.
     */
    private var frameTimer : Timer = Timer()
    private var moveThread : Thread = Thread()
    /**
     * Seconds shown on the shield countdown; reset to 8 when the shield expires.
     */
    private var timeLeft: Int = 8
    /**
     * Direction the move loop keeps applying; each step method sets it before moving.
     */
    private var direction : CurrentDirection = CurrentDirection.LEFT
    private lateinit var timer: CountDownTimer
    /**
     * Frame period in ms for the draw timer; 25 ms gives about 40 frames per second.
     */
    private var delay: Long = 25
    /**
     * Every glyph currently on the board: drawLetter adds to it and checkCollision removes the
     * glyph that was hit.
     */
    private val gameboard: MutableList<GameboardChar> = ArrayList()
    /**
     * True while the shield countdown runs; hazards are then cleared instead of ending the round.
     */
    private var shields = false
    /**
     * Letters picked up for the word in progress, in order; they are joined and lowercased on
     * submit.
     */
    private var collected: MutableList<Char> = ArrayList()
    /**
     * Eraser paint: MULTIPLY with a transparent source gives zero alpha and color under each glyph
     * pixel, so redrawing a glyph with it wipes the glyph off the bitmap.
     */
    private val clearPaint: Paint = Paint()
    private var mediaPlayerBackground: MediaPlayer?=null
    /**
     * The position of the first collected letter in this array selects the word list at the same
     * index in wordlist.
     */
    private var alphabet: CharArray = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray()
    /**
     * One word array per initial letter, A at index 0 through Z at index 25.
     */
    private var wordlist:ArrayList<Array<String>> = arrayListOf()
    /**
     * Pilot name passed in by the previous screen; it is written into any new record.
     */
    private var account = ""
    /**
     * Points table rows as [score, user] strings, slot 0 first; updateHighScorePoints and
     * crashAnimation each read eight rows.
     */
    private var highscores = arrayListOf<Any?>()
    /**
     * Length table rows as [user, word] strings; these are also read eight rows at a time.
     */
    private var lengths = arrayListOf<Any?>()
    private lateinit var lenRef: DatabaseReference
    private lateinit var ptsRef: DatabaseReference
    /**
     * Total for this round; each accepted word adds an amount set by its length.
     */
    private var points = 0
    /**
     * Longest accepted word this round, compared against the length table when the round ends.
     */
    private var currentword = ""
    private var musicThread: Thread =Thread()

    lateinit var users: Iterable<DataSnapshot>
    lateinit var lengthHighscore: Iterable<DataSnapshot>
    lateinit var pointsHighscore: Iterable<DataSnapshot>

    /**
     * Builds the screen, loads word lists and high scores, starts the title music once per process
     * and wires up the two buttons. A "play" extra clicks the start button as the last step.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        clearPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.MULTIPLY)
        clearPaint.color = Color.TRANSPARENT
        // Same size and bold face as paint, so an erased glyph covers exactly the pixels that were
        // drawn.
        clearPaint.textSize = 24f
        paint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        clearPaint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)

        hideStatusBar()
        if (ContextCompat.checkSelfPermission(this@GameActivity,
                Manifest.permission.READ_EXTERNAL_STORAGE)
            != PackageManager.PERMISSION_GRANTED) {
            val requestcode = 1;
            ActivityCompat.requestPermissions(this@GameActivity,
                arrayOf(Manifest.permission.INTERNET), requestcode);
        } else {
            Log.d("TAG", "INTERNET permission acquired" )
        }

        // The order must follow the alphabet, because checkCollision indexes this list by the
        // word's first letter; for example, 'C' is index 2 and picks the third array.
        wordlist.add(DictA().words)
        wordlist.add(DictB().words)
        wordlist.add(DictC().words)
        wordlist.add(DictD().words)
        wordlist.add(DictE().words)
        wordlist.add(DictF().words)
        wordlist.add(DictG().words)
        wordlist.add(DictH().words)
        wordlist.add(DictI().getWords())
        wordlist.add(DictJ().getWords())
        wordlist.add(DictK().words)
        wordlist.add(DictL().words)
        wordlist.add(DictM().words)
        wordlist.add(DictN().words)
        wordlist.add(DictO().words)
        wordlist.add(DictP().words)
        wordlist.add(DictQ().words)
        wordlist.add(DictR().words)
        wordlist.add(DictS().words)
        wordlist.add(DictT().words)
        wordlist.add(DictU().words)
        wordlist.add(DictV().words)
        wordlist.add(DictW().words)
        wordlist.add(DictX().words)
        wordlist.add(DictY().words)
        wordlist.add(DictZ().words)

        // findViewById calls below depend on this layout being set first.
        setContentView(R.layout.activity_main)
        // Fed by onTouchEvent. A fling takes one step in the new direction on the UI thread, and
        // the move loop keeps going that way.
        gestureDetectorCompat = GestureDetectorCompat(this, object : GestureDetector.SimpleOnGestureListener() {
            // A fling with velocityX -900 and velocityY 300 has the larger horizontal speed with a
            // negative sign, so left() runs; returning true marks the gesture as used.
            override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
                // The fling's larger axis turns the ship that way
                if (abs(velocityX) > abs(velocityY)) { if (velocityX > 0) right() else left() }
                else if (velocityY > 0) down() else up()
                return true
            }
        })

        // Each of the three database paths is read once; keepSynced keeps a local copy of each up
        // to date.
        val database = FirebaseDatabase.getInstance()
        val myRef = database.getReference()
        val usersRef = myRef.child("users")
        lenRef= myRef.child("highscore_length")
        ptsRef= myRef.child("highscore_pts")

        usersRef.keepSynced(true)
        lenRef.keepSynced(true)
        ptsRef.keepSynced(true)

        usersRef.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(@NonNull snap: DataSnapshot) {
                users = snap.children
            }

            override fun onCancelled(databaseError: DatabaseError) {
                println(databaseError.message)
            }
        })

        // Each child value's text form, such as {user=pilot1, word=QUIZ}, is cut into [pilot1,
        // QUIZ]: the text after "user=" up to a comma, then the text after "word=" up to the
        // closing brace. The parsing therefore depends on that field order in the printed map.
        lenRef.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(@NonNull snap: DataSnapshot) {
                Log.d("TAG", "lenRef DataChange event fired!")
                lengthHighscore = snap.children

                lengths.clear()
                var rows = arrayListOf<Any?>()
                for (child in lengthHighscore) {
                    var row: ArrayList<String> = arrayListOf(
                            child.value.toString().substringAfter("user=").substringBefore(','),
                            child.value.toString().substringAfter("word=").substringBefore('}'))
                    rows.add(row)

                }
                // Replaces whatever the intent extras put here, then refreshes the eight labels.
                lengths = rows
                println(lengths)
                updateHighScoreLengths()
            }
            override fun onCancelled(databaseError: DatabaseError) {
                println(databaseError.message)

            }
        })

        // Same parsing for the points table: {score=42, user=pilot1} becomes [42, pilot1], with
        // the score first.
        ptsRef.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(@NonNull snap: DataSnapshot) {
                Log.d("TAG", "ptsRef DataChange event fired!")
                pointsHighscore = snap.children

                highscores.clear()
                var rows = arrayListOf<Any?>()
                for (child in pointsHighscore) {
                    var row: ArrayList<String> = arrayListOf(
                        child.value.toString().substringAfter("score=").substringBefore(','),
                        child.value.toString().substringAfter("user=").substringBefore('}'))
                    rows.add(row)

                }
                highscores = rows
                println(highscores)
                updateHighScorePoints()
            }
            override fun onCancelled(databaseError: DatabaseError) {
                println(databaseError.message)
            }
        })

        // Tables handed over by the previous screen fill the lists at once; the database callbacks
        // arrive on the main thread after onCreate returns and replace them.
        val extras = intent.extras
        if (extras != null) {
            account = extras.getString("account").toString()
            findViewById<TextView>(R.id.playerName).text = "Pilot: $account"
            highscores = extras.getStringArrayList("highscores") as ArrayList<Any?>
            lengths = extras.getStringArrayList("lengths") as ArrayList<Any?>
            println(account)
            println(highscores)
            println(lengths)
        }

        // Lifts the main-thread policy checks for this thread.
        val policy = StrictMode.ThreadPolicy.Builder().permitAll().build()
        StrictMode.setThreadPolicy(policy)
        // initial is top-level, so it survives the restart made by the start button, and the title
        // music starts only on the first creation in the process.
        if (initial) {
            musicThread.interrupt()
            musicThread = Thread(Runnable {
                /**
                 * Thread that starts and repeats MediaPlayer for background music;
                 * @see mediaPlayerBackground
                 */
                mediaPlayerBackground = MediaPlayer.create(this, R.raw.background)
                if (mediaPlayerBackground != null) {
                    mediaPlayerBackground!!.seekTo(0)
                }
                if (mediaPlayerBackground != null) {
                    mediaPlayerBackground!!.start()
                }
                if (mediaPlayerBackground != null) {
                    mediaPlayerBackground!!.isLooping = true
                }
            })
            // run() executes the body on the calling thread, so the player is set before onCreate
            // continues.
            musicThread.run()
            initial = false
        }

        // Passes the account and both tables on so the other screen can hand them back.
        this.findViewById<Button>(R.id.instructionbutton).setOnClickListener {
            val instructionsActivity = Intent(this, InstructionsActivity::class.java)
            instructionsActivity.putExtra("account", account)
            instructionsActivity.putExtra("highscores", highscores)
            instructionsActivity.putExtra("lengths", lengths)
            startActivity(instructionsActivity)
        }

        this.findViewById<Button>(R.id.startbutton).setOnClickListener {
            // After a crash, "Tap to Play" opens the screen again for a fresh game
            if (!running) {
                // Stopped here; onDestroy of this instance then releases it.
                mediaPlayerBackground?.stop()
                finish()
                // The same intent plus play=true makes the new instance click start at the end of
                // its onCreate.
                startActivity(intent.putExtra("play", true))
                return@setOnClickListener
            }
            val startButton = findViewById<Button>(R.id.startbutton)
            val instructionButton = findViewById<Button>(R.id.instructionbutton)

            // Hides the menu for the length of the round.
            startButton.visibility = View.INVISIBLE
            instructionButton.visibility = View.INVISIBLE

            findViewById<TextView>(R.id.textview1).text = ""
            findViewById<TextView>(R.id.textviewpoints).text = "0 pts"
            findViewById<TextView>(R.id.textviewpoints).setTextColor(Color.GREEN)

            /**
             * Thread that starts and repeats MediaPlayer for background music, with a different sound file than the Title Screen.
             * @see mediaPlayerBackground
             */
            val gameMusicThread = Thread(Runnable {
                // The title music, if this screen plays it, gives way to the game's
                mediaPlayerBackground?.release()
                mediaPlayerBackground = MediaPlayer.create(this, R.raw.forcefield)
                if (mediaPlayerBackground != null) {
                    mediaPlayerBackground!!.seekTo(0)
                }
                if (mediaPlayerBackground != null) {
                    mediaPlayerBackground!!.start()
                }
                if (mediaPlayerBackground != null) {
                    mediaPlayerBackground!!.isLooping = true
                }
            })
            // As with the title music, run() creates the player on the UI thread before the board
            // is drawn.
            gameMusicThread.run()

            /**
             * Thread that draws all elements the game board and player ship for gameplay; all components are an instance of the Canvas class for rendering.
             * @see Canvas
             */
            val drawTimerTask = object : TimerTask() {
                // Each frame redraws the ship glyph, tests hits and hands the bitmap to the
                // ImageView on the UI thread; nothing is drawn once running is false.
                override fun run() {
                    if (running) {
                        paint.textSize = 24f
                        paint.color = Color.WHITE
                        canvas.drawText("◀", xPlayer, yPlayer, paint)
                        // Collisions are checked here on the timer thread as well as after each
                        // step of the move loop.
                        checkCollision()
                        canvas.save()
                        runOnUiThread { findViewById<ImageView>(R.id.imageV).background = BitmapDrawable(resources, bitmap) }
                    }
                }
            }

            // The board has to exist before the timer and move loop start, so their first hit
            // tests see the placed glyphs.
            drawGameboard()
            /**
             * Fixed-rate execution for drawTimerTask with delay modifiable to create a speed boost.
             * @see drawTimerTask
             * @see delay
             */
            frameTimer.scheduleAtFixedRate(drawTimerTask, delay, delay)
            // The ship carries on in its current direction while the game runs
            Thread { while (running) move() }.start()
        }
        // Set by the start button's restart, so the new round begins without another tap.
        if (intent.getBooleanExtra("play", false)) findViewById<Button>(R.id.startbutton).performClick()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The game ends with its screen: the frame timer, the ship's loop and the music stop
        running = false
        frameTimer.cancel()
        mediaPlayerBackground?.release()
    }

    /**
     * Sends touches to the fling detector first and falls back to the default handling.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean =
        gestureDetectorCompat.onTouchEvent(event) || super.onTouchEvent(event)

    /**
     * Seven-second shield countdown with one tick per second. It is created on the UI thread
     * because CountDownTimer needs a Looper, and checkCollision runs on worker threads.
     */
    private fun startTimer() {
        this.runOnUiThread {
            timer = object : CountDownTimer (7000, 1000){
                override fun onTick(millisUntilFinished: Long) {
                    // Shows timeLeft and then lowers it, so the label reads 8, 7, 6 and so on.
                    findViewById<TextView>(R.id.textviewTimer).text = "Shield Expires: $timeLeft"
                    timeLeft -= 1
                }
                // Drops the shield and resets the count for the next pickup.
                override fun onFinish() {
                    shields = false
                    findViewById<TextView>(R.id.textviewTimer).text = ""
                    timeLeft = 8
                }
            }
            timer.start()
        }
    }

    /**
     * Fills the eight length labels from [user, word] rows, shown as 'WORD' - user; lengths must
     * hold at least eight rows, each a list of two strings.
     */
    private fun updateHighScoreLengths() {
        var i=0
        var scoreboard: ArrayList<TextView> = arrayListOf<TextView>()
        scoreboard.add(findViewById<TextView>(R.id.long1))
        scoreboard.add(findViewById<TextView>(R.id.long2))
        scoreboard.add(findViewById<TextView>(R.id.long3))
        scoreboard.add(findViewById<TextView>(R.id.long4))
        scoreboard.add(findViewById<TextView>(R.id.long5))
        scoreboard.add(findViewById<TextView>(R.id.long6))
        scoreboard.add(findViewById<TextView>(R.id.long7))
        scoreboard.add(findViewById<TextView>(R.id.long8))
        while (i < 8) {
            val row = lengths[i]
            row as ArrayList<String>
            scoreboard[i].text = "'${row[1]}' - ${row[0]}"
            i++
        }
    }

    /**
     * Fills the eight score labels; for example, the row [42, pilot1] shows as "42 pts - pilot1".
     * highscores must hold at least eight rows.
     */
    private fun updateHighScorePoints() {
        var i=0
        var scoreboard = arrayListOf<TextView>()
        scoreboard.add(findViewById<TextView>(R.id.score1))
        scoreboard.add(findViewById<TextView>(R.id.score2))
        scoreboard.add(findViewById<TextView>(R.id.score3))
        scoreboard.add(findViewById<TextView>(R.id.score4))
        scoreboard.add(findViewById<TextView>(R.id.score5))
        scoreboard.add(findViewById<TextView>(R.id.score6))
        scoreboard.add(findViewById<TextView>(R.id.score7))
        scoreboard.add(findViewById<TextView>(R.id.score8))
        while (i < 8) {
            val row = highscores[i]
            row as ArrayList<String>
            scoreboard[i].text = "${row[0]} pts - ${row[1]}"
            i++
        }
    }

    /**
     * Touch input corresponding with buttons controls.
     * @see right
     * @see left
     * @see up
     * @see down
     */
    private lateinit var gestureDetectorCompat: GestureDetectorCompat

    /**
     * One step right. It sets the direction and moves one pixel while x stays within 680, erases
     * the old glyph, draws the new one, checks hits, then sleeps speedPlayer ms. run() keeps all
     * of this on the calling thread, so the sleep paces the move loop.
     */
    private fun right() {
        /**
         * Thread starts upon user moving the player to the right via touch or button input.
         * Moves player one pixel at a time.
         */
        moveThread = Thread(Runnable {
            direction=CurrentDirection.RIGHT
            if ((xPlayer + incrementPlayerMove) <= 680) {
                xPlayer += incrementPlayerMove
                clearPaint.color = Color.TRANSPARENT
                canvas.drawText("◀", xPlayer-incrementPlayerMove, yPlayer, clearPaint)
                paint.textSize = 24f
                paint.color = Color.WHITE
                canvas.drawText("◀", xPlayer, yPlayer, paint)
                checkCollision()
            }
            Thread.sleep(speedPlayer)
        })
        moveThread.run()
    }

    /**
     * Mirror of right() with the lower x bound 25; from x 26 a step lands on 25, which
     * checkCollision treats as the edge.
     */
    private fun left() {
        /**
         * Thread starts upon user moving the player to the left via touch or button input.
         * Moves player one pixel at a time.
         */
        moveThread = Thread(Runnable {
            direction=CurrentDirection.LEFT
            if ((xPlayer - incrementPlayerMove) >= 25) {
                xPlayer -= incrementPlayerMove
                clearPaint.color = Color.TRANSPARENT
                canvas.drawText("◀", xPlayer+incrementPlayerMove, yPlayer, clearPaint)
                paint.textSize = 24f
                paint.color = Color.WHITE
                canvas.drawText("◀", xPlayer, yPlayer, paint)
                checkCollision()
            }
            Thread.sleep(speedPlayer)
        })
        moveThread.run()
    }

    /**
     * Steps up as far as y 25; the text size is not set here and comes from the value already in
     * paint.
     */
    private fun up() {
        /**
         * Thread starts upon user moving the player upwards via touch or button input.
         * Moves player one pixel at a time.
         */
        moveThread = Thread(Runnable {
            direction=CurrentDirection.UP
            if ((yPlayer - incrementPlayerMove) >= 25) {
                yPlayer -= incrementPlayerMove
                clearPaint.color = Color.TRANSPARENT
                canvas.drawText("◀", xPlayer, yPlayer+incrementPlayerMove, clearPaint)
                paint.color = Color.WHITE
                canvas.drawText("◀", xPlayer, yPlayer, paint)
                checkCollision()
            }
            Thread.sleep(speedPlayer)
        })
        moveThread.run()
    }


    /**
     * Allows y up to 1000, but checkCollision treats anything above 998 as the edge.
     */
    private fun down() {
        /**
         * Thread starts upon user moving the player downwards via touch or button input.
         * Moves player one pixel at a time.
         */
        moveThread = Thread(Runnable {
            direction=CurrentDirection.DOWN
            if ((yPlayer + incrementPlayerMove) <= 1000) {
                yPlayer += incrementPlayerMove
                clearPaint.color = Color.TRANSPARENT
                canvas.drawText("◀", xPlayer, yPlayer-incrementPlayerMove, clearPaint)
                paint.color = Color.WHITE
                canvas.drawText("◀", xPlayer, yPlayer, paint)
                checkCollision()
            }
            Thread.sleep(speedPlayer)
        })
        moveThread.run()
    }

    @Synchronized
    private fun checkCollision () {
        // Reaching the edge of the play area ends the game in the same way as hitting a hazard.
        if ((xPlayer >= 680) || (xPlayer <= 25) || (yPlayer > 998) || (yPlayer <= 25)) {
            crashAnimation()
            synchronized(this) {
                playSound("boom")
            }
        }
        // Handles at most one glyph per call. The break after the first hit leaves the loop before
        // the iterator sees the removal, which would otherwise throw
        // ConcurrentModificationException.
        for (piece in gameboard) {
            // The hit radius is 16 px between ship and glyph origins; a glyph 10 px right and 12
            // px down is √244 ≈ 15.6 px away and counts as a hit.
            if (sqrt((xPlayer - piece.xpos).pow(2f) + (yPlayer - piece.ypos).pow(2f)) < 16) {
                when (piece.type) {
                    // Letter pickup: the letter is appended to the word and erased, the per-step
                    // sleep drops by one ms, and a new consonant is placed so the board keeps its
                    // count.
                    CharacterType.CONSONANT -> {
                        gameboard.remove(piece)
                        collected.add(collected.size, piece.value)
                        clearGameboardPosition(piece.value, piece.xpos,piece.ypos)
                        setText(findViewById(R.id.textview1), collected.toString())
                        if ((speedPlayer - speedincrement) > 0) {
                            speedPlayer -= speedincrement
                        }
                        synchronized(this) {
                            playSound("collect")
                        }
                        drawLetter(CharacterType.CONSONANT)
                    }
                    CharacterType.VOWEL -> {
                        gameboard.remove(piece)
                        collected.add(collected.size, piece.value)
                        clearGameboardPosition(piece.value, piece.xpos,piece.ypos)
                        setText(findViewById(R.id.textview1), collected.toString())
                        if ((speedPlayer - speedincrement) > 0) {
                            speedPlayer -= speedincrement
                        }
                        synchronized(this) {
                            playSound("collect")
                        }
                        drawLetter(CharacterType.VOWEL)
                    }

                    // Hazard: without a shield the round ends and the glyph stays; with one, the
                    // glyph is removed and a new hazard is placed elsewhere.
                    CharacterType.SPECIAL -> {
                        if (!shields) {
                            synchronized(this) {
                                playSound("boom")
                            }
                            crashAnimation()
                        } else {
                            synchronized(this) {
                                playSound("shieldbounce")
                            }
                            clearGameboardPosition(piece.value, piece.xpos,piece.ypos)
                            gameboard.remove(piece)
                            drawLetter(CharacterType.SPECIAL)
                        }
                    }

                    // Removes the last letter and places a new backspace; dropLast on an empty
                    // list gives an empty list.
                    CharacterType.BACKSPACE -> {
                        synchronized(this) {
                            playSound("backspace")
                        }
                        if ((speedPlayer - speedincrement) > 0) {
                            speedPlayer += speedincrement
                        }
                        collected = collected.dropLast(1).toMutableList()
                        gameboard.remove(piece)
                        clearGameboardPosition(piece.value, piece.xpos, piece.ypos)
                        drawLetter(CharacterType.BACKSPACE)
                        setText(findViewById(R.id.textview1), collected.toString())
                    }

                    // The shield glyph is not placed again, so each board has only the one placed
                    // by drawGameboard.
                    CharacterType.SHIELD -> {
                        synchronized(this) {
                            playSound("shieldup")
                        }
                        shields = true
                        clearGameboardPosition(piece.value, piece.xpos,piece.ypos)
                        gameboard.remove(piece)
                        startTimer()
                    }

                    // Submitting with no letters only moves the $ elsewhere and resets the speed.
                    CharacterType.SUBMIT -> {
                        if (collected.size == 0) {
                            println("inside")
                             gameboard.remove(piece)
                            synchronized(this) {
                                playSound("swoosh")
                            }
                            speedPlayer = speedInitial
                            clearGameboardPosition(piece.value, piece.xpos,piece.ypos)
                            drawLetter(CharacterType.SUBMIT)
                        } else {
                            gameboard.remove(piece)
                            speedPlayer = speedInitial
                            clearGameboardPosition(piece.value, piece.xpos, piece.ypos)
                            // Collected letters all come from A-Z arrays, so indexOf finds the
                            // first letter; for example, QUIZ picks wordlist[16].
                            var letterIndex = alphabet.indexOf(collected[0])
                            var letterDict = wordlist[letterIndex]
                            // The match uses the lowercased word, so it only finds lowercase
                            // entries in the list.
                            if (collected.joinToString("").lowercase() in letterDict) {
                                synchronized(this) {
                                    playSound("wordcomplete")
                                }
                                // Points double with length up to six letters (1, 2, 4, 8, 16,
                                // 32); seven or more letters give 128 plus two extra $ glyphs. For
                                // example, CAT gives 4.
                                when (collected.size) {
                                    1 -> points += 1
                                    2 -> points += 2
                                    3 -> points += 4
                                    4 -> points += 8
                                    5 -> points += 16
                                    6 -> {
                                        points += 32
                                        drawLetter(CharacterType.SUBMIT)
                                    }
                                    7 -> {
                                        points += 128
                                        drawLetter(CharacterType.SUBMIT)
                                        drawLetter(CharacterType.SUBMIT)
                                        synchronized(this) {
                                            playSound("bonus")
                                        }
                                    }
                                    else -> {
                                        points += 128
                                        drawLetter(CharacterType.SUBMIT)
                                        drawLetter(CharacterType.SUBMIT)
                                        synchronized(this) {
                                            playSound("bonus")
                                        }
                                    }
                                }
                                // Keeps the longest accepted word; on a tie the earlier word
                                // stays.
                                if (collected.size > currentword.length) {
                                    currentword = collected.joinToString("")
                                }
                                setTextScore(points.toString() + " pts")
                            } else {
                                synchronized(this) {
                                    playSound("swoosh")
                                }
                            }
                            // Whether or not the word matched, the letters are cleared and a $, a
                            // consonant, a vowel and five hazards are added, so each submit adds
                            // five hazards to the board.
                            collected.clear()
                            gameboard.remove(piece)
                            drawLetter(CharacterType.SUBMIT)
                            drawLetter(CharacterType.CONSONANT)
                            drawLetter(CharacterType.VOWEL)
                            for (i in 0..4) {
                                drawLetter(CharacterType.SPECIAL)
                            }
                            setText(findViewById(R.id.textview1), collected.toString())
                            setTextScore(points.toString() + " pts")
                            // Takes one more step at once in the current direction.
                            move()
                        }
                    }
                }
                break
            }

        }
    }

    /**
     * Dispatches one step in the stored direction; the thread started with the round calls it in a
     * loop.
     */
    private fun move() {
        when (direction) {
            CurrentDirection.UP -> up()
            CurrentDirection.DOWN -> down()
            CurrentDirection.LEFT -> left()
            CurrentDirection.RIGHT -> right()
        }
    }

    /**
     * Looks up a raw resource by name at run time, so each sound string must match a file name
     * under res/raw; a new player is made for each call, so sounds can overlap.
     */
    @Synchronized
    fun playSound(sound: String) {
        var mediaPlayer= MediaPlayer.create(this, getResources().getIdentifier(sound,"raw",getPackageName()) )
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(0)
        }
        if (mediaPlayer != null) {
            // Each sound's player is let go once it has played
            mediaPlayer.setOnCompletionListener { it.release() }
            mediaPlayer.start()
        }

    }

    /**
     * Ends the round: it stops the move loop and frame timer, marks the ship with a red X, writes
     * new records to both tables, shows the result and brings the menu back.
     */
    private fun crashAnimation() {
        running = false
        frameTimer.cancel()
        val sb = StringBuilder()
        paint.color = Color.RED
        canvas.drawText("X", xPlayer, yPlayer, paint)
        lateinit var pushScore:String
        lateinit var pushPlayer:String
        lateinit var pushWord:String
        lateinit var pushUser:String
        var pushScr=false
        var push=false
        // Puts the score into the first slot it beats and moves each later slot it beats down one
        // place. For example, with slot scores 50, 30, 20 and 35 points: slot 1 gets 35, slot 2
        // the old 30, slot 3 the old 20, and the last old entry drops off. This needs eight rows
        // whose scores parse as integers.
        for (i in 0..7) {
            var scr = highscores[i]
            scr as ArrayList<String>
            if (Integer.parseInt(scr[0]) < points) {
                if (!pushScr) {
                    pushScore = scr[0]
                    pushPlayer = scr[1]
                    val hsPoints = HighscorePoints(points.toString(), account)
                    ptsRef.child(i.toString()).setValue(hsPoints)
                    pushScr = true
                    sb.append(points.toString() + "pts - New High Score!\n")
                    synchronized(this) {
                        playSound("highscore")
                    }
                } else {
                    // Writes the entry carried down from the slot above, then carries this slot's
                    // entry onward.
                    var hsPoints= HighscorePoints (pushScore,pushPlayer)
                    pushScore = scr[0]
                    pushPlayer = scr[1]
                    ptsRef.child(i.toString()).setValue(hsPoints)

                }
            }
        }
        // Same insertion for word length with [user, word] rows; a slot with an empty word is
        // never replaced, and the stored word is uppercased.
        for (i in 0..7) {
            var len = lengths[i]
            len as ArrayList<String>
            if ((len[1].length != 0) && (len[1].length < currentword.length)) {
                if (!push) {
                    pushUser = len[0]
                    pushWord = len[1]
                    val hsLengths = HighscoreLengths(account, currentword.uppercase())
                    lenRef.child(i.toString()).setValue(hsLengths)
                    push=true
                    sb.append("'" + currentword.uppercase() + "' - New Top Length!\n")
                    synchronized(this) {
                        playSound("highscore")
                    }
                }else {
                    var hsLengths= HighscoreLengths (pushUser,pushWord)
                    pushUser = len[0]
                    pushWord = len[1]
                    lenRef.child(i.toString()).setValue(hsLengths)

                }
            }
        }
        sb.append("Game Over: tap below to play again!")
        // The same message is queued four times with LENGTH_LONG.
        for (i in 1..4) {
            makeToast(sb.toString())
        }
        // View changes go through the UI thread, because this runs on the timer or move thread.
        this.runOnUiThread {
            findViewById<ImageView>(R.id.imageV).background = null
            val startButton = findViewById<Button>(R.id.startbutton)
            startButton.text = "Tap to Play"
            val instructionButton = findViewById<Button>(R.id.instructionbutton)

            instructionButton.visibility= View.VISIBLE
            startButton.visibility= View.VISIBLE
        }
    }


    /**
     * Wraps the text in a center-alignment span and shows the toast from the UI thread.
     */
    private fun makeToast(text: String) {
        runOnUiThread(Runnable {
            val centeredText = SpannableString(text)
            centeredText.setSpan(
                AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, text.length - 1,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            Toast.makeText(baseContext, centeredText, Toast.LENGTH_LONG).show()
        })
    }

    /**
     * Posts the update to the UI thread because callers run on worker threads; it always writes
     * the collected-letters label.
     */
    private fun setText(tv: TextView, value: String) {
        this.runOnUiThread(java.lang.Runnable { findViewById<TextView>(R.id.textview1).text = value })
    }

    /**
     * Score label update, posted to the UI thread.
     */
    private fun setTextScore(value: String) {
        this.runOnUiThread(java.lang.Runnable { findViewById<TextView>(R.id.textviewpoints).text = value })
    }

    /**
     * Places one glyph of the given kind at a random spot, retrying recursively while the spot is
     * within 45 px of the ship. The glyph is added to gameboard, then drawn in green for $, § and
     * Ω or in a random color otherwise.
     */
    private fun drawLetter(type: CharacterType)
    {
        // shuffled().last() picks a uniformly random value from each range.
        var x : Float = (0..665).shuffled().last().toFloat()
        var y : Float = (30..985).shuffled().last().toFloat()
        var newletter : GameboardChar = when(type) {
            CharacterType.VOWEL -> GameboardChar(vowels[(0..5).shuffled().last()],x,y,CharacterType.VOWEL)
            CharacterType.CONSONANT -> GameboardChar(consonants[(0..19).shuffled().last()],x,y,CharacterType.CONSONANT)
            CharacterType.SPECIAL -> GameboardChar(specialchars[(0..13).shuffled().last()],x,y,CharacterType.SPECIAL)
            CharacterType.SUBMIT -> GameboardChar('$',x,y,CharacterType.SUBMIT)
            CharacterType.BACKSPACE -> GameboardChar('§',x,y,CharacterType.BACKSPACE)
            CharacterType.SHIELD -> GameboardChar('Ω',x,y,CharacterType.SHIELD)
        }

        if ( sqrt(((xPlayer )-newletter.xpos).pow(2f)+((yPlayer )-newletter.ypos).pow(2f)) < (threshold + 5) ) {
            drawLetter(type)
        }
        else {
            gameboard.add(newletter)
            if ((type === CharacterType.SUBMIT) || (type === CharacterType.BACKSPACE) || (type === CharacterType.SHIELD)){
                paint.setColor(Color.GREEN)
            } else {
                paint.setColor(Color.parseColor(colors[(0..15).shuffled().last()]))
            }
            canvas.drawText(newletter.value.toString(), newletter.xpos, newletter.ypos, paint)
        }
    }

    /**
     * Erases a glyph by redrawing it with clearPaint at the same spot on the UI thread.
     */
    private fun clearGameboardPosition(c : Char,x: Float, y: Float)
    {
        this.runOnUiThread(java.lang.Runnable { canvas.drawText(c.toString(), x, y, clearPaint) })
    }

    /**
     * Initial board: the ship, 25 consonants, 15 vowels, 15 hazards, 3 submits, one backspace and
     * one shield, then the bitmap is shown. This runs on the UI thread from the start button.
     */
    private fun drawGameboard()
    {
        paint.textSize = 24f
        paint.color = Color.WHITE
        canvas.drawText("◀", xPlayer, yPlayer, paint)

        for (i in 1..25)
        {
            drawLetter(CharacterType.CONSONANT)
        }

        for (i in 1..15)
        {
            drawLetter(CharacterType.VOWEL)
        }

        for (i in 1..15)
        {
            drawLetter(CharacterType.SPECIAL)
        }

        for (i in 1..3)
        {
            drawLetter(CharacterType.SUBMIT)
        }

        drawLetter(CharacterType.BACKSPACE)
        drawLetter(CharacterType.SHIELD)
        findViewById<ImageView>(R.id.imageV).background = BitmapDrawable(resources, bitmap)
    }

    /**
     * Full screen with no status bar; below Jelly Bean, the title bar is dropped and the
     * fullscreen flag set instead.
     */
    private fun hideStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
            window.decorView.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_IMMERSIVE)
        } else {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }
    }

    /**
     * Applies the immersive sticky flags again whenever focus returns, since the system can clear
     * them while the window is in the background.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            window.decorView.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        }
    }
}
