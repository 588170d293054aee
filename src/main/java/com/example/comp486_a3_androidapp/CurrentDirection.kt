/*
 * Names the four directions: left, right, up and down.
 */
package com.example.comp486_a3_androidapp

enum class CurrentDirection{
    LEFT,
    RIGHT,
    UP,
    DOWN
}
