// Stand-in for Firebase's DataSnapshot: a copy of the data at one place of the database stand-in.
package com.google.firebase.database

class DataSnapshot internal constructor(val key: String?, val value: Any?) {
    // The child nodes, in the database's key order
    val children: Iterable<DataSnapshot>
        get() = (value as? Map<*, *>)?.map { DataSnapshot(it.key as String, it.value) } ?: emptyList()
}
