// Stand-in for Firebase's DatabaseError, the reason a read was cancelled.
package com.google.firebase.database

class DatabaseError(val message: String)
