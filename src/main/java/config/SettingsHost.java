/*
 * Interface that joins Node and AuthRepository and adds four getters returning a
 * DefaultDispatcherProvider, Dimensions, a SettingsKey and an AuthProvider.
 */
package config;

import domain.AuthRepository;
import domain.Node;
import metadata.DefaultDispatcherProvider;
import metadata.Dimensions;
import protocol.AuthProvider;

public interface SettingsHost extends Node, AuthRepository {
    DefaultDispatcherProvider getDisplay();

    Dimensions getTheme();

    SettingsKey getLocale();

    AuthProvider getStorage();
}
