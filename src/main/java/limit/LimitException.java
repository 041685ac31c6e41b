/*
 * Exception whose message and cause pass unchanged to its base constructor.
 */
package limit;

import androidx.fragment.app.y_2;

public final class LimitException extends y_2 {
    public LimitException(String str, Throwable th) {
        super(str, th);
    }
}
