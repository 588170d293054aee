@file:JvmName("InstructionsActivityKt")

package com.example.comp486_a3_androidapp

// Pre-initialized values shared across activities; used for passing parameters between them
var account =                           ""
var highscores =            ArrayList<String>()
var lengths =               ArrayList<String>()
