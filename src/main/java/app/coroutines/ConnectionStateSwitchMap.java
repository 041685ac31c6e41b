/*
 * Builds an int array sized to ConnectionState's value count, sets slot 0 to 1, leaves every other
 * slot 0 and publishes the array in the static field.
 */
package app.coroutines;

import app.channel.sync.ConnectionState;

// Ordinal-to-case table for switches over ConnectionState.
public abstract class ConnectionStateSwitchMap {
    public static final int[] $SwitchMap$app$connection$ConnectionState;

    static {
        int[] iArr = new int[ConnectionState.values().length];
        try {
            ConnectionState state = ConnectionState.Connected;
            iArr[0] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$connection$ConnectionState = iArr;
    }
}
