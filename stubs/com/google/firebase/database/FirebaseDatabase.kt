// Stand-in for Firebase's Realtime Database client (com.google.firebase:firebase-database), which
// no registry here serves and whose server can't be reached: one in-memory database for the life of
// the process, filled from database.json beside this file when it is first used.
package com.google.firebase.database

import org.json.JSONObject

class FirebaseDatabase private constructor() {
    // The tree of the database: a node is a map of child keys in the database's order, or a value
    internal val root = node()

    // The listeners that stay, with the place each listens at
    internal val listeners = LinkedHashMap<ValueEventListener, DatabaseReference>()

    init {
        val text = FirebaseDatabase::class.java.getResourceAsStream("database.json")!!
            .bufferedReader().use { it.readText() }
        root.putAll(fromJson(JSONObject(text)))
    }

    fun getReference(): DatabaseReference = DatabaseReference(this, emptyList())

    private fun fromJson(json: JSONObject): MutableMap<String, Any> {
        val map = node()
        for (key in json.keys()) {
            val value = json.get(key)
            map[key] = if (value is JSONObject) fromJson(value) else value
        }
        return map
    }

    companion object {
        private val shared by lazy { FirebaseDatabase() }

        // Keys that are whole numbers come first, by number, then the others in text order
        internal val keyOrder = compareBy<String>({ it.toIntOrNull() == null }, { it.toIntOrNull() }, { it })

        internal fun node(): MutableMap<String, Any> = java.util.TreeMap(keyOrder)

        /**
         * Unlike the real getInstance, this needs no FirebaseApp to be set up first.
         */
        fun getInstance(): FirebaseDatabase = shared
    }
}
