/*
 * Stand-in for firebase-database, which is not served here: it hands on to the served legacy client
 * com.firebase.client.Firebase.
 */
package com.google.firebase.database;

import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class DatabaseReference {
    private final Firebase firebase;

    DatabaseReference(Firebase firebase) {
        this.firebase = firebase;
    }

    public DatabaseReference push() {
        return new DatabaseReference(firebase.push());
    }

    public String getKey() {
        return firebase.getKey();
    }

    public DatabaseReference child(String path) {
        return new DatabaseReference(firebase.child(path));
    }

    public Task<Void> setValue(Object value) {
        final TaskCompletionSource<Void> result = new TaskCompletionSource<>();
        firebase.setValue(value, new Firebase.CompletionListener() {
            @Override
            public void onComplete(FirebaseError error, Firebase firebase) {
                if (error == null) {
                    result.setResult(null);
                } else {
                    // The task fails with the legacy client's exception built from the error,
                    // where firebase-database fails it with a DatabaseException.
                    result.setException(error.toException());
                }
            }
        });
        return result.getTask();
    }
}
