package com.example.comp486_a3_androidapp

import com.google.firebase.database.IgnoreExtraProperties

@IgnoreExtraProperties
data class User(var username: String? = "", var pw: String? = "", var email: String? = "")
