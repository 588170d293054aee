// Stand-in for Firebase's ValueEventListener, told the data by the database stand-in.
package com.google.firebase.database

interface ValueEventListener {
    fun onDataChange(snapshot: DataSnapshot)

    fun onCancelled(error: DatabaseError)
}
