/*
 * Lists the six kinds a character can be, from VOWEL to SHIELD.
 */
package com.example.comp486_a3_androidapp

enum class CharacterType{
    VOWEL,
    CONSONANT,
    SPECIAL,
    SUBMIT,
    BACKSPACE,
    SHIELD
}
