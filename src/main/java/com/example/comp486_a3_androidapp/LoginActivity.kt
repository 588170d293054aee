/*
 * Checks a typed username and password against user rows read once from the Firebase Realtime
 * Database and, on a match, starts GameActivity with the account name and the point and length
 * highscore tables as extras. onCreate starts three single-value reads whose callbacks fill users,
 * pointsHighscore and lengthHighscore. The connect button returns at once until all three have
 * arrived. Highscore rows are cut out of each snapshot's map text by substring matching. A failed
 * login plays a deny sound, shows a toast and restarts this activity, while the create button
 * opens CreateActivity.
 */
package com.example.comp486_a3_androidapp

import android.content.Intent
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener

/**
 * These top-level references are built once, when this file's top-level properties are first
 * accessed.
 */
val dbRef: DatabaseReference = FirebaseDatabase.getInstance().getReference()
val usersRef: DatabaseReference = dbRef.child("users")
val highscorePointsRef: DatabaseReference = dbRef.child("highscore_pts")
val highscoreLengthRef: DatabaseReference = dbRef.child("highscore_length")
/**
 * Filled by the read listeners in onCreate; reading before then throws, which is why the connect
 * handler checks isInitialized.
 */
lateinit var pointsHighscore: Iterable<DataSnapshot>
lateinit var lengthHighscore: Iterable<DataSnapshot>

class LoginActivity : AppCompatActivity()
{
    // Never reset to false, but each failed login restarts the activity, and the new instance
    // starts with false.
    var valid = false

    // User rows from Firebase
    lateinit var users : Iterable<DataSnapshot>


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        hideStatusBar()

        // Grabbing all user credentials
        usersRef.addListenerForSingleValueEvent(object: ValueEventListener {
            // Kept as the snapshot's child Iterable and walked again on every connect press.
            override fun onDataChange(snap: DataSnapshot) {
                users = snap.children
            }
            // On failure users stays uninitialised, so the connect button keeps doing nothing.
            override fun onCancelled(error: DatabaseError) {
                println(error.message)
            }
        })

        // Grabbing all point highscores
        highscorePointsRef.addListenerForSingleValueEvent(object: ValueEventListener {
            override fun onDataChange(snap: DataSnapshot) {
                pointsHighscore = snap.children
            }
            override fun onCancelled(error: DatabaseError) {
                println(error.message)
            }
        })

        // Grabbing all length highscores
        highscoreLengthRef.addListenerForSingleValueEvent(object: ValueEventListener {
            override fun onDataChange(snap: DataSnapshot) {
                lengthHighscore = snap.children
            }
            override fun onCancelled(error: DatabaseError) {
                println(error.message)
            }
        })

        // Bring to create user screen
        val createButton: Button = findViewById<Button>(R.id.buttoncreateaccount)
        createButton.setOnClickListener()
        {
            val createScreen = Intent(this,
                CreateActivity::class.java)
            startActivity(createScreen)
        }

        // Bring to game screen
        val connectButton: Button = findViewById<Button>(R.id.buttonconnect)
        // Works only on the cached snapshots, and nothing is fetched from the database here.
        connectButton.setOnClickListener()
        {
            // Nothing to check against until the database has answered
            if (!::users.isInitialized || !::pointsHighscore.isInitialized || !::lengthHighscore.isInitialized) return@setOnClickListener
            // Checking credentials against DB
            User_Loop@for (user in users) {
                // Each user child must hold a map, and any other value, null included, makes this
                // cast throw.
                val row = user.value as Map<*, *>

                // Checking username and password, each whole
                if (row["username"] == findViewById<EditText>(R.id.usernameLogin).text.toString().toLowerCase() &&
                    row["pw"] == hashPassword(findViewById<EditText>(R.id.passwordLogin).text.toString(), row["pw"].toString().substringBefore(':')))
                {
                    makeToast("Account login successful:")

                    // Collecting point highscores as a list of rows
                    val highscores = ArrayList<ArrayList<String>>()
                    for (highscore in pointsHighscore) {
                        val highscoreRow = arrayListOf<String>()
                        // Parses the child's map text, so {score=120, user=u1} gives [120, u1];
                        // this depends on score coming before user in that text.
                        highscoreRow.add(highscore.value.toString().substringAfter("score=")
                            .substringBefore(','))
                        highscoreRow.add(highscore.value.toString().substringAfter("user=")
                            .substringBefore('}'))
                        highscores.add(highscoreRow)
                    }

                    // Collecting length highscores as a list of rows
                    val lengths = ArrayList<ArrayList<String>>()
                    for (length in lengthHighscore) {
                        val lengthRow = arrayListOf<String>()
                        // Rows here are [user, word], the opposite order to point rows: {user=u1,
                        // word=cat} gives [u1, cat].
                        lengthRow.add(length.value.toString().substringAfter("user=")
                            .substringBefore(','))
                        lengthRow.add(length.value.toString().substringAfter("word=")
                            .substringBefore('}'))
                        lengths.add(lengthRow)
                    }

                    // Playing confirm audio
                    val successAudio = MediaPlayer.create(this, R.raw.confirm)
                    successAudio?.seekTo(0)
                    successAudio?.start()
                    successAudio?.setOnCompletionListener { it.release() }

                    // Passed on as typed, not lowercased as in the comparison above.
                    val account = findViewById<EditText>(R.id.usernameLogin).text.toString()

                    val gameScreen = Intent(this,
                        GameActivity::class.java).apply { // pass GameActivity parameters
                        putExtra("account", account)
                        putExtra("highscores", highscores)
                        putExtra("lengths", lengths)
                    }
                    startActivity(gameScreen)
                    // Marks success so the failure branch is skipped, and the loop stops at the
                    // first matching row.
                    valid = true

                    break@User_Loop
                }
            }
            if (!valid) {
                // Playing denial audio
                val denyAudio = MediaPlayer.create(this, R.raw.deny)
                denyAudio?.seekTo(0)
                denyAudio?.start()
                denyAudio?.setOnCompletionListener { it.release() }

                makeToast("Account credentials invalid - please try again:")

                // Restart on invalid login
                val loginScreen = Intent(this,
                    LoginActivity::class.java)
                // Finishing before starting replaces this screen with a new instance, which clears
                // the fields and runs the three database reads again.
                finish()
                startActivity(loginScreen)
            }
        }
    }

    // Displaying login error / success
    private fun makeToast(text: String) {
        // Posted to the UI thread so callers on any thread can use it, and shown for the long
        // duration at the bottom edge.
        runOnUiThread {
            val myToast = Toast.makeText(
                baseContext, text, Toast.LENGTH_LONG
            )
            myToast.setGravity(Gravity.BOTTOM, 0, 0)
            myToast.show()
        }
    }

    // Sets the fullscreen window flag, and on JELLY_BEAN and newer also sets the stable,
    // layout-fullscreen and immersive system UI flags.
    private fun hideStatusBar()
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Hiding the status bar
            this.window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN); // fullscreening
            val decorView = window.decorView
            decorView.systemUiVisibility = (
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_IMMERSIVE
                            )
        }
        else {
            this.requestWindowFeature(Window.FEATURE_NO_TITLE)
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    // Hides the navigation and status bars again in sticky immersive mode each time the window
    // gains focus.
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Hiding the navigation bar
        if(hasFocus) {
            val decorView: View = window.decorView
            decorView.systemUiVisibility = (
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                            or View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                            or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    )
        }
    }
}
