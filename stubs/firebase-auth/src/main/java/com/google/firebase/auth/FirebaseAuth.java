// Stand-in for com.google.firebase:firebase-auth (not served): holds this device's sign-in state only.
// A custom-token sign-in makes a user whose uid (and developer claims) the token names; no server is asked.
package com.google.firebase.auth;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private final List<IdTokenListener> idTokenListeners = new CopyOnWriteArrayList<>();
    private volatile FirebaseUser currentUser;

    /** Called when the signed-in user or its ID token changes. */
    public interface IdTokenListener {
        void onIdTokenChanged(@NonNull FirebaseAuth auth);
    }

    @NonNull
    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    @Nullable
    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    @NonNull
    public Task<AuthResult> signInWithCustomToken(@NonNull String token) {
        FirebaseUser user = FirebaseUser.fromCustomToken(token);
        currentUser = user;
        notifyListeners();
        return Tasks.forResult(new AuthResult(user));
    }

    public void signOut() {
        currentUser = null;
        notifyListeners();
    }

    public void addIdTokenListener(@NonNull IdTokenListener listener) {
        idTokenListeners.add(listener);
        listener.onIdTokenChanged(this);
    }

    public void removeIdTokenListener(@NonNull IdTokenListener listener) {
        idTokenListeners.remove(listener);
    }

    // The custom claims a server set on each user (as the Admin SDK's setCustomUserClaims does at Firebase): the user's
    // ID tokens carry them from the next forced refresh on. The backend stand-in, which runs in this process, sets them.
    private static final Map<String, Map<String, Object>> serverClaims = new ConcurrentHashMap<>();

    public static void setCustomUserClaims(@NonNull String uid, @NonNull Map<String, Object> claims) {
        serverClaims.put(uid, new HashMap<>(claims));
    }

    @Nullable
    static Map<String, Object> customUserClaims(@NonNull String uid) {
        return serverClaims.get(uid);
    }

    // Each user's display name, kept at Firebase: the user's updateProfile sets it, and a server reads it (as the Admin
    // SDK's getUser(uid).getDisplayName() does); the backend stand-in, which runs in this process, reads it here.
    private static final Map<String, String> displayNames = new ConcurrentHashMap<>();

    static void setDisplayName(@NonNull String uid, @Nullable String name) {
        if (name == null) displayNames.remove(uid); else displayNames.put(uid, name);
    }

    @Nullable
    public static String displayName(@NonNull String uid) {
        return displayNames.get(uid);
    }

    private void notifyListeners() {
        for (IdTokenListener listener : idTokenListeners) listener.onIdTokenChanged(this);
    }
}
