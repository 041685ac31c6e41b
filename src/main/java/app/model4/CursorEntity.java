/*
 * Base for entities built from a Cursor: the cursor and the excluded keys go to CreationKeys, and
 * subclasses supply the uri, size and flags.
 */
package app.model4;

import android.database.Cursor;
import android.net.Uri;

import java.util.Set;

public abstract class CursorEntity extends CreationKeys {
    public abstract Uri getUri();
    public abstract long getSize();
    public abstract Boolean isDeleted();
    public abstract Boolean isPinned();

    public CursorEntity(Cursor cursor, Set excludedKeys) {
        super(cursor, excludedKeys);
    }
}
