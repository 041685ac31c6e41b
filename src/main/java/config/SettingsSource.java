/*
 * Marker interface combining Member and SettingsHost, adding no members of its own.
 */
package config;

import domain.Member;

public interface SettingsSource extends Member, SettingsHost {
}
