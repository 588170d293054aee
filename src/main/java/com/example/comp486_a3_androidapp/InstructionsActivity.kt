/*
 * Shows the instructions screen with the dollar and section signs in its two text views recoloured
 * green, and returns to GameActivity from the return button. The top-level account, highscores and
 * lengths variables hold state across activities: the return handler refreshes them from the
 * extras this activity was started with and passes them on as extras again. Full-screen flags are
 * set before the layout is inflated and reapplied each time the window regains focus.
 */
@file:JvmName("InstructionsActivityKt")

package com.example.comp486_a3_androidapp

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

// Pre-initialized values shared across activities; used for passing parameters between them
var account =                           ""
/**
 * Like lengths, this list is replaced wholesale from the Intent extras when the return button is
 * pressed, then passed on to GameActivity.
 */
var highscores =            ArrayList<String>()
var lengths =               ArrayList<String>()

class InstructionsActivity : AppCompatActivity()
{
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState);
        hideStatusBar()
        val decorView = window.decorView
        // Replaces the flags hideStatusBar just set with HIDE_NAVIGATION alone, until
        // onWindowFocusChanged applies the full set.
        val uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        decorView.systemUiVisibility = uiOptions
        setContentView(R.layout.activity_instructions);

        // Labeling and coloring special and money text
        val textMoney = findViewById<TextView>(R.id.textViewMoney).text.toString()
        val textSpecial = findViewById<TextView>(R.id.textViewSpecial).text.toString()

        // Escaped so the dollar is a literal character and not the start of a string template.
        val moneySign = "\$"
        val specialSign = "§"

        val moneyHtml = textMoney.replace(moneySign,"<font color=#7CFC00>$</font>");
        // A closing bracket is shown as the same bold green section sign.
        val specialHtml = textSpecial.replace(specialSign, "<font color=#7CFC00><strong>§</strong></font>")
            .replace("]","<font color=#7CFC00><strong>§</strong></font>")

        // The parsed Spanned keeps the font colours, and assigning it replaces the layout's plain
        // text.
        findViewById<TextView>(R.id.textViewMoney).text = Html.fromHtml(moneyHtml, Html.FROM_HTML_OPTION_USE_CSS_COLORS);
        findViewById<TextView>(R.id.textViewSpecial).text = Html.fromHtml(specialHtml, Html.FROM_HTML_OPTION_USE_CSS_COLORS);

        // Bring back to game screen
        val backButton : Button = findViewById<Button>(R.id.returnbutton);
        backButton.setOnClickListener()
        {
            // Getting passed parameters
            val extras = intent.extras
            if (extras != null){
                // toString turns a missing account into the text null instead of throwing, while
                // the two list casts below throw on a missing list.
                account = extras.getString("account").toString()
                highscores = extras.getStringArrayList("highscores") as ArrayList<String>
                lengths = extras.getStringArrayList("lengths") as ArrayList<String>
            }
            // Without extras, the values that earlier screens left in the globals are passed on.
            val gameScreen = Intent(this,
                GameActivity::class.java).apply {
                putExtra("account", account)
                putExtra("highscores", highscores)
                putExtra("lengths", lengths)
            }
            // finish is not called, so this screen stays on the back stack under GameActivity.
            startActivity(gameScreen);
        }
    }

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
            // requestWindowFeature must run before setContentView, and onCreate calls this method
            // before it for that reason.
            this.requestWindowFeature(Window.FEATURE_NO_TITLE)
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    // The system can clear these flags on user interaction, so the full immersive set is reapplied
    // whenever focus returns.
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
