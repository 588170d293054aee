/*
 * A mutable pair of score and user, where the score is kept as a string, not a number.
 */
package com.example.comp486_a3_androidapp

data class HighscorePoints
(
    var score : String = "",
    var user : String = ""
)
