package com.example.comp486_a3_androidapp

import com.google.firebase.database.IgnoreExtraProperties

import java.util.UUID

import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec

@IgnoreExtraProperties
data class User(var username: String? = "", var pw: String? = "", var email: String? = "")

// A password is stored as "salt:hash" (salted PBKDF2); a login hashes its input with the stored salt
fun hashPassword(password: String, salt: String = UUID.randomUUID().toString()): String {
    val spec = PBEKeySpec(password.toCharArray(), salt.toByteArray(), 100000, 256)
    val hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).encoded
    /**
     * Each byte becomes two hex digits, so the 256-bit key gives 64 characters. A UUID salt has no
     * colon, so the first one splits salt from hash.
     */
    return salt + ":" + hash.joinToString("") { "%02x".format(it) }
}
