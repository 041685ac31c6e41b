/*
 * Getters for a timestamped message: title, body, subtitle, image and link URIs, creation date and
 * expiry.
 */
package app.model4;

import android.net.Uri;

import java.util.Date;

public interface MessageRecord extends Timestamped {
    String getTitle();
    Boolean getEnabled();
    Uri getImageUri();
    String getBody();
    String getSubtitle();
    Uri getLinkUri();
    Date getCreatedAt();
    Long getExpiresAt();
}
