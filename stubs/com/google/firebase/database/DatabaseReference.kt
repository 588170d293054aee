// Stand-in for Firebase's DatabaseReference: a path in the in-memory FirebaseDatabase stand-in.
package com.google.firebase.database

import android.os.Handler
import android.os.Looper

class DatabaseReference internal constructor(
    private val database: FirebaseDatabase,
    private val path: List<String>
) {
    fun child(pathString: String): DatabaseReference = DatabaseReference(database, path + pathString)

    // Stores a string as it is, and an object's properties as child values, as the real client does
    fun setValue(value: Any) {
        // The real setValue also takes null, which deletes the value, and returns a Task. Here
        // null is not allowed and nothing is returned.
        synchronized(database) {
            var parent = database.root
            for (key in path.dropLast(1)) {
                @Suppress("UNCHECKED_CAST")
                parent = parent.getOrPut(key) { FirebaseDatabase.node() } as MutableMap<String, Any>
            }
            parent[path.last()] = toStored(value)
        }
        // Those listening at, above or below this path are told the new data
        for ((listener, ref) in synchronized(database) { database.listeners.toList() }) {
            if (ref.path.take(path.size) == path.take(ref.path.size)) ref.addListenerForSingleValueEvent(listener)
        }
    }

    // Answers on the main thread after this call returns, with the data as it is then
    fun addListenerForSingleValueEvent(listener: ValueEventListener) {
        Handler(Looper.getMainLooper()).post {
            listener.onDataChange(DataSnapshot(path.lastOrNull(), read()))
        }
    }

    // Answers as addListenerForSingleValueEvent does, then again after each write that reaches this
    // path, until it is removed
    fun addValueEventListener(listener: ValueEventListener): ValueEventListener {
        synchronized(database) { database.listeners[listener] = this }
        addListenerForSingleValueEvent(listener)
        return listener
    }

    fun removeEventListener(listener: ValueEventListener) {
        synchronized(database) { database.listeners.remove(listener) }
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

    private fun toStored(value: Any): Any =
        if (value is String || value is Number || value is Boolean) value
        else value.javaClass.methods
            .filter { it.name.startsWith("get") && it.name != "getClass" && it.parameterCount == 0 }
            .mapNotNull { getter ->
                getter.invoke(value)?.let { getter.name.substring(3).replaceFirstChar(Char::lowercase) to toStored(it) }
            }
            .toMap(FirebaseDatabase.node())
}
