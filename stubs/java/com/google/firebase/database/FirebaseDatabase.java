/*
 * Stand-in for firebase-database, which is not served here: it hands on to the served legacy client
 * com.firebase.client.Firebase.
 */
package com.google.firebase.database;

import com.firebase.client.Firebase;

public class FirebaseDatabase {
    private final String url;

    private FirebaseDatabase(String url) {
        this.url = url;
    }

    public static FirebaseDatabase getInstance(String url) {
        return new FirebaseDatabase(url);
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(new Firebase(url));
    }
}
