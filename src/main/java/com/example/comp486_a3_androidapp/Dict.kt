/*
 * Dict is open and empty, with no state or behaviour.
 */
package com.example.comp486_a3_androidapp

open class Dict
