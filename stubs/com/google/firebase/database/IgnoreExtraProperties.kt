// Stand-in for Firebase's IgnoreExtraProperties: marks a class stored by the database stand-in.
package com.google.firebase.database

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class IgnoreExtraProperties
