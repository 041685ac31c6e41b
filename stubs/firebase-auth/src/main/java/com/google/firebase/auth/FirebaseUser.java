// Stand-in for com.google.firebase:firebase-auth (not served): the signed-in user, see FirebaseAuth.
package com.google.firebase.auth;

import android.net.Uri;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirebaseUser implements UserInfo {
    private final String uid;
    private final List<UserInfo> providerData = new ArrayList<>();

    FirebaseUser(@NonNull String uid) {
        this.uid = uid;
    }

    @NonNull @Override public String getUid() { return uid; }
    @NonNull @Override public String getProviderId() { return "firebase"; }
    // A custom-token user has no profile of its own.
    @Nullable @Override public String getDisplayName() { return null; }
    @Nullable @Override public String getEmail() { return null; }
    @Nullable @Override public Uri getPhotoUrl() { return null; }
    public boolean isEmailVerified() { return false; }

    /** The sign-in providers linked to this user (email, phone ...). */
    @NonNull public List<UserInfo> getProviderData() { return providerData; }

    /** An ID token for this user, valid for an hour from now. */
    @NonNull
    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        Map<String, Object> tokenClaims = new HashMap<>();
        long now = System.currentTimeMillis() / 1000;
        tokenClaims.put("sub", uid);
        tokenClaims.put("iat", now);
        tokenClaims.put("exp", now + 3600);
        return Tasks.forResult(new GetTokenResult("id-token:" + uid + ":" + now, tokenClaims));
    }
}
