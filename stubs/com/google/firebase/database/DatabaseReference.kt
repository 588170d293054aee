// Stand-in for Firebase's DatabaseReference: a path in the in-memory FirebaseDatabase stand-in.
package com.google.firebase.database

import android.os.Handler
import android.os.Looper

class DatabaseReference internal constructor(
    private val database: FirebaseDatabase,
    private val path: List<String>
) {
    fun child(pathString: String): DatabaseReference = DatabaseReference(database, path + pathString)

    // Stores an object's properties as child values, as the real client does; null removes the node
    fun setValue(value: Any?) {
        synchronized(database) {
            var parent = database.root
            for (key in path.dropLast(1)) {
                @Suppress("UNCHECKED_CAST")
                parent = parent.getOrPut(key) { FirebaseDatabase.node() } as MutableMap<String, Any>
            }
            val stored = toStored(value)
            if (stored == null) parent.remove(path.last()) else parent[path.last()] = stored
        }
    }

    // Answers on the main thread after this call returns, with the data as it is then
    fun addListenerForSingleValueEvent(listener: ValueEventListener) {
        Handler(Looper.getMainLooper()).post {
            listener.onDataChange(DataSnapshot(path.lastOrNull(), read()))
        }
    }

    // Nothing to keep in step with: the whole database is held in this process
    fun keepSynced(keepSynced: Boolean) {}

    private fun read(): Any? = synchronized(database) {
        var node: Any? = database.root
        for (key in path) node = (node as? Map<*, *>)?.get(key)
        copy(node)
    }

    private fun copy(value: Any?): Any? =
        if (value is Map<*, *>) value.entries.associateTo(FirebaseDatabase.node()) { it.key as String to copy(it.value)!! }
        else value

    private fun toStored(value: Any?): Any? = when (value) {
        null, is String, is Number, is Boolean -> value
        is Map<*, *> -> value.entries.filter { it.value != null }
            .associateTo(FirebaseDatabase.node()) { it.key.toString() to toStored(it.value)!! }
        else -> value.javaClass.methods
            .filter { it.name.startsWith("get") && it.name != "getClass" && it.parameterCount == 0 }
            .associate { it.name.substring(3).replaceFirstChar(Char::lowercase) to it.invoke(value) }
            .let { toStored(it) }
    }
}
