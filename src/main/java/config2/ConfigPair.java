/*
 * Immutable pair of a ConfigSource and a LowPowerCheck, both set once in the constructor.
 */
package config2;

import config.ConfigSource;

import power.LowPowerCheck;

public final class ConfigPair {

    public final ConfigSource first;
    public final LowPowerCheck second;

    public ConfigPair(ConfigSource other, LowPowerCheck lowPowerCheck) {
        this.first = other;
        this.second = lowPowerCheck;
    }
}
