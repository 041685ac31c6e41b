// Stand-in for com.google.firebase:firebase-auth (not served): what a sign-in provider knows of a user.
package com.google.firebase.auth;

import android.net.Uri;

public interface UserInfo {
    String getUid();
    String getProviderId();
    String getDisplayName();
    String getEmail();
    Uri getPhotoUrl();
}
