// Stand-in for Firebase Auth: email/password accounts kept in process memory, Tasks completed on the main looper.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private final Map<String, FirebaseUser> usersByEmail = new HashMap<>();
    private final Map<String, String> passwordsByEmail = new HashMap<>();
    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /** Like the real service, a new account is signed in at once. */
    public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        if (usersByEmail.containsKey(email)) {
            return complete(null, new Exception("The email address is already in use by another account."));
        }
        usersByEmail.put(email, new FirebaseUser(UUID.randomUUID().toString(), email));
        passwordsByEmail.put(email, password);
        return signInWithEmailAndPassword(email, password);
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        FirebaseUser user = usersByEmail.get(email);
        if (user == null) {
            return complete(null, new Exception("There is no user record corresponding to this identifier."));
        }
        if (!passwordsByEmail.get(email).equals(password)) {
            return complete(null, new Exception("The password is invalid or the user does not have a password."));
        }
        currentUser = user;
        return complete(new AuthResult(), null);
    }

    public void signOut() {
        currentUser = null;
    }

    /** Completes the Task on the main looper, as the real client does, with a result or a failure. */
    static <T> Task<T> complete(T result, Exception failure) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (failure != null) {
                source.setException(failure);
            } else {
                source.setResult(result);
            }
        });
        return source.getTask();
    }
}
