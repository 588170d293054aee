/*
 * A mutable pair of user and word strings; the defaults allow construction with no arguments.
 */
package com.example.comp486_a3_androidapp

data class HighscoreLengths
(
    var user : String = "",
    var word : String = ""
)
