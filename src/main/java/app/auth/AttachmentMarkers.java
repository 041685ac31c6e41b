/*
 * Compiles one shared regex when the class loads; Pattern.quote keeps each marker character
 * literal.
 */
package app.auth;

import java.util.regex.Pattern;

import kotlin.text.Regex;

public abstract class AttachmentMarkers {
    /** Matches text enclosed between two object replacement characters. */
    public static final Regex pattern;

    static {
        StringBuilder builder = new StringBuilder();
        builder.append(Pattern.quote("\ufffc"));
        // The reluctant group makes adjacent marked spans match separately instead of as one span.
        builder.append("(.*?)");
        builder.append(Pattern.quote("\ufffc"));
        pattern = new Regex(builder.toString());
    }
}
