/*
 * Hands control to LoginActivity as soon as this activity is created, without setting a layout of
 * its own.
 */
package com.example.comp486_a3_androidapp

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The explicit intent names the target class directly.
        val loginActivity = Intent(this, LoginActivity::class.java)
        startActivity(loginActivity)
    }
}
