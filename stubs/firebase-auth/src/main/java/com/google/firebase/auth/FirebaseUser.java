// Stand-in for com.google.firebase:firebase-auth (not served): the signed-in user, see FirebaseAuth.
package com.google.firebase.auth;

import android.net.Uri;
import android.util.Base64;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirebaseUser implements UserInfo {
    private final String uid;
    private final List<UserInfo> providerData = new ArrayList<>();
    // The developer claims of the custom token this user signed in with; each ID token carries them.
    private final Map<String, Object> claims;

    FirebaseUser(@NonNull String uid, @NonNull Map<String, Object> claims) {
        this.uid = uid;
        this.claims = claims;
    }

    /**
     * A custom token as a server mints one, a JWT whose payload names the uid and the developer claims ("claims");
     * any other token is taken as the uid itself, with no claims.
     */
    @SuppressWarnings("unchecked")
    static FirebaseUser fromCustomToken(@NonNull String token) {
        String[] parts = token.split("\\.", -1);
        if (parts.length != 3 || !token.startsWith("eyJ")) return new FirebaseUser(token, new HashMap<>());
        String json = new String(Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING), StandardCharsets.UTF_8);
        JsonObject payload = new Gson().fromJson(json, JsonObject.class);
        Map<String, Object> claims = payload.has("claims") ? new Gson().fromJson(payload.get("claims"), Map.class) : new HashMap<>();
        return new FirebaseUser(payload.get("uid").getAsString(), claims);
    }

    @NonNull @Override public String getUid() { return uid; }
    @NonNull @Override public String getProviderId() { return "firebase"; }
    // The display name set through updateProfile; a custom-token user has none until then.
    @Nullable @Override public String getDisplayName() { return FirebaseAuth.displayName(uid); }
    @Nullable @Override public String getEmail() { return null; }
    @Nullable @Override public Uri getPhotoUrl() { return null; }
    public boolean isEmailVerified() { return false; }

    /** Sets this user's display name, kept with the user at Firebase (where a server reads it). */
    @NonNull
    public Task<Void> updateProfile(@NonNull UserProfileChangeRequest request) {
        FirebaseAuth.setDisplayName(uid, request.getDisplayName());
        return Tasks.forResult(null);
    }

    /** The sign-in providers linked to this user (email, phone ...). */
    @NonNull public List<UserInfo> getProviderData() { return providerData; }

    /** An ID token for this user, valid for an hour from now. */
    @NonNull
    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        // a forced refresh picks up the claims a server set on this user since
        Map<String, Object> set = forceRefresh ? FirebaseAuth.customUserClaims(uid) : null;
        if (set != null) claims.putAll(set);
        Map<String, Object> tokenClaims = new HashMap<>(claims);
        long now = System.currentTimeMillis() / 1000;
        tokenClaims.put("sub", uid);
        tokenClaims.put("iat", now);
        tokenClaims.put("exp", now + 3600);
        return Tasks.forResult(new GetTokenResult("id-token:" + uid + ":" + now, tokenClaims));
    }
}
