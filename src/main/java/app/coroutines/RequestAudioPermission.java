/*
 * A stateless singleton request value. Every instance equals every other one, hashCode is a fixed
 * constant and toString returns the type name, so comparing by value and comparing by identity
 * agree.
 */
package app.coroutines;

import util.MessageUtils;

/**
 * Singleton state asking for the audio recording permission.
 */
public final class RequestAudioPermission extends MessageUtils {
    public static final RequestAudioPermission INSTANCE = new RequestAudioPermission();

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RequestAudioPermission)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 618433219;
    }

    @Override
    public final String toString() {
        return "RequestAudioPermission";
    }
}
