// Stand-in for com.google.firebase:firebase-auth (not served): an ID token and its claims.
package com.google.firebase.auth;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import java.util.Map;

public class GetTokenResult {
    private final String token;
    private final Map<String, Object> claims;

    public GetTokenResult(@Nullable String token, @NonNull Map<String, Object> claims) {
        this.token = token;
        this.claims = claims;
    }

    @Nullable public String getToken() { return token; }
    @NonNull public Map<String, Object> getClaims() { return claims; }

    /** The "exp" claim, in seconds since the epoch; 0 when absent. */
    public long getExpirationTimestamp() {
        Object exp = claims.get("exp");
        return exp instanceof Number ? ((Number) exp).longValue() : 0L;
    }
}
