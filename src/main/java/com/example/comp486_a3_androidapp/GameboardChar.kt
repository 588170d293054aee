/*
 * Holds one character with float x and y coordinates and a CharacterType, all read-only.
 */
package com.example.comp486_a3_androidapp

data class GameboardChar
(
    val value : Char,
    val xpos  : Float,
    val ypos  : Float,
    val type  : CharacterType
)
{
}
