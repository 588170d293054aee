package com.example.comp486_a3_androidapp

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase

val dbRef: DatabaseReference = FirebaseDatabase.getInstance().getReference()
val rootRef: DatabaseReference = dbRef.child("users")
val highscorePointsRef: DatabaseReference = dbRef.child("highscore_pts")
val highscoreLengthRef: DatabaseReference = dbRef.child("highscore_length")
lateinit var pointsHighscore: Iterable<DataSnapshot>
lateinit var lengthHighscore: Iterable<DataSnapshot>
