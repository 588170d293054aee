/*
 * Runs the account-creation screen. Four text watchers copy each field into local strings as the
 * user types, while a live listener on the database's "users" node keeps the latest set of stored
 * user entries. Pressing create checks the copied text against the password, email, whitespace and
 * username-length rules, and against every stored user for a reused username or email, collecting
 * messages in one StringBuilder. Any message is shown in a toast and the screen restarts;
 * otherwise the new user is written under the key after the last one seen, and the login screen
 * opens. The listener is detached in onDestroy.
 */
package com.example.comp486_a3_androidapp

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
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
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener

class CreateActivity : AppCompatActivity() {
    /**
     * Children of the "users" node from the newest snapshot; unset until the first onDataChange,
     * which the create click checks before reading it.
     */
    lateinit var users :Iterable<DataSnapshot>
    /**
     * Kept so onDestroy can remove this same listener.
     */
    private lateinit var usersListener: ValueEventListener
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create)
        hideStatusBar()

        //text field setup
        var pass1Text = ""
        // The create click reads these locals rather than the EditTexts, so an untouched field is
        // checked as an empty string.
        var pass2Text = ""
        var emailText = ""
        var usernameText = ""
        var error:StringBuilder = StringBuilder("")
        // Each watcher re-reads its own EditText after every edit, keeping its local string equal
        // to the field's current text.
        findViewById<EditText>(R.id.password).addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable) {
                pass1Text = findViewById<EditText>(R.id.password).getText().toString()
            }
            override fun beforeTextChanged( s: CharSequence, start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged( s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })
        findViewById<EditText>(R.id.passwordconfirm).addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable) {
                pass2Text = findViewById<EditText>(R.id.passwordconfirm).getText().toString()
            }
            override fun beforeTextChanged( s: CharSequence, start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged( s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })
        findViewById<EditText>(R.id.email).addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable) {
                emailText = findViewById<EditText>(R.id.email).getText().toString()
            }
            override fun beforeTextChanged( s: CharSequence, start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged( s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })
        findViewById<EditText>(R.id.username).addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable) {
                usernameText = findViewById<EditText>(R.id.username).getText().toString()
            }
            override fun beforeTextChanged( s: CharSequence, start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged( s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })

        //keep a snapshot of our online database, renewed whenever it changes
        val database = FirebaseDatabase.getInstance()
        val dbRef = database.getReference()
        val usersRef = dbRef.child("users")
        // Fires once with the current data and again on every change, replacing users each time.
        usersListener = usersRef.addValueEventListener(object :ValueEventListener{
            override fun onDataChange(snapshot: DataSnapshot) {
                users = snapshot.children
            }
            override fun onCancelled(error: DatabaseError) {
                // Errors are only printed; users keeps its last value, or stays unset so the
                // create button does nothing.
                println(error.message)
            }
        })

        // Ends up holding the key of the last child scanned; with no users it stays 0, so the
        // first account is stored under "1".
        var nextIndex = 0
        findViewById<Button>(R.id.buttoncreate).setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                //nothing to check against until the database has answered
                if(!::users.isInitialized) return
                if(pass1Text != pass2Text){
                    error.append("Error: Passwords must match\n")
                }
                // For example, a 7-character password fails here and an 8-character one passes.
                if(!((pass1Text.length >= 8))){
                    error.append("Error: Password length must be 8+ chars\n")
                }
                if(!(Patterns.EMAIL_ADDRESS.matcher(emailText).matches())){
                    error.append("Error: Invalid email format\n")
                }
                // Kotlin's or evaluates all three checks; whitespace in any one field adds the
                // message once.
                if(pass1Text.contains(" ") or usernameText.contains(" ") or emailText.contains(" ")){
                    error.append("Error: Inputs must not contain whitespace\n")
                }
                // Inclusive range: "abcd" (4) fails, "abcdefghij" (10) passes.
                if(!(((usernameText.length >= 5) and (usernameText.length <= 10)))){
                    error.append("Error: Username must be between 5-10 chars\n")
                }
                //check for uniqueness of username, email
                for(x in users){
                    println(x.toString())
                    // Takes the username from the entry's printed text, from after "username=" to
                    // the first '}', so it matches only when username is the last field printed;
                    // stored names are lowercase, as written below.
                    if(usernameText.lowercase() == x.value.toString().substringAfter("username=").substringBefore('}')){
                        error.append("Error: Username is already in use\n")
                    }
                    // Takes the email from after "email=" to the next ',', compared with the
                    // lowercased input.
                    if(emailText.lowercase() == x.value.toString().substringAfter("email=").substringBefore(',')){
                        error.append("Error: Email is already in use\n")
                    }
                    // Each key must be a decimal integer, or toInt throws NumberFormatException.
                    nextIndex = x.key!!.toInt()
                    println(nextIndex.toString())
                }
                // On any error the toast is shown, then the activity finishes and restarts with
                // its own intent, so the new instance begins with empty fields and an empty
                // builder.
                if(error.length>0){
                    makeToast(error.toString())
                    finish()
                    startActivity(intent)
                } else {
                    makeToast("Account creation successful!")
                    //success, write data
                    val user = User(usernameText.lowercase(), hashPassword(pass1Text), emailText.lowercase())
                    // For example, if the last key scanned was "4", the user is written under "5".
                    nextIndex+=1
                    dbRef.child("users").child(nextIndex.toString()).setValue(user)
                    //go to login screen
                    val loginActivity = Intent(this@CreateActivity, LoginActivity::class.java)
                    startActivity(loginActivity)
                }
            }
        })
        findViewById<Button>(R.id.buttonreturn).setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                //go to login screen
                val loginActivity = Intent(this@CreateActivity, LoginActivity::class.java)
                startActivity(loginActivity)
            }
        })

    }
    override fun onDestroy() {
        super.onDestroy()
        // Removes the listener from the same "users" path it was added to in onCreate.
        FirebaseDatabase.getInstance().getReference().child("users").removeEventListener(usersListener)
    }
    //helper to make toasts on ui thread
    private fun makeToast(text : String){
        // Posts to the UI thread, so this helper may be called from any thread.
        runOnUiThread(object : Runnable{
            override fun run() {
                val myToast = Toast.makeText(baseContext, text, Toast.LENGTH_LONG)
                myToast.setGravity(Gravity.BOTTOM, 0, 0)
                myToast.show()
            }
        })
    }
    //hides the status bar
    private fun hideStatusBar() {
        // Below Jelly Bean only the fullscreen window flag is used; newer versions also set
        // immersive, layout-fullscreen and layout-stable flags on the decor view.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        } else {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
            val decorView = window.decorView
            val uiOptions =
                View.SYSTEM_UI_FLAG_IMMERSIVE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            decorView.systemUiVisibility = uiOptions
        }
    }
    /**
     * Each time the window regains focus, sticky immersive mode is set again, hiding the status
     * and navigation bars and laying content out behind them.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            val decorView = window.decorView
            decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        }
    }
}
