package com.example.comp486_a3_androidapp

import android.content.Intent
import android.os.Looper
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Runs what is waiting on the main thread, as Android would between frames. */
fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** The database at a path, read through the app's own database client. */
fun read(vararg path: String): DataSnapshot {
    // The answer is posted to the main looper, so idle() must run before the result is read. The
    // !! fails if no answer came.
    var ref = FirebaseDatabase.getInstance().getReference()
    for (key in path) ref = ref.child(key)
    var snapshot: DataSnapshot? = null
    ref.addListenerForSingleValueEvent(object : ValueEventListener {
        override fun onDataChange(snap: DataSnapshot) { snapshot = snap }
        override fun onCancelled(error: DatabaseError) {}
    })
    idle()
    return snapshot!!
}

/** An Intent such as LoginActivity opens the game with; the screen reads the tables itself. */
fun gameIntent(account: String): Intent =
    Intent(RuntimeEnvironment.getApplication(), GameActivity::class.java)
        .putExtra("account", account)
        .putExtra("highscores", ArrayList<ArrayList<String>>())
        .putExtra("lengths", ArrayList<ArrayList<String>>())
