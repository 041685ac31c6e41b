/*
 * Extends MessageType with a name() accessor returning a String.
 */
package config;

import domain.MessageType;

public interface SettingsKey extends MessageType {
    String name();
}
