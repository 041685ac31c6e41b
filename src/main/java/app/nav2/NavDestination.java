/*
 * Describes a navigation destination: its route, routes, options, transition style, state restored
 * from a Bundle, and a render call taking a scope, Composer and flags.
 */
package app.nav2;

import routing.Routes;

import runtime.snapshot.Composer;

import android.os.Bundle;

import java.util.List;

import scopes.NavEntryScope;

public interface NavDestination extends Named {
    DestinationTransition getNavigator();

    List getOptions();

    Routes getRoutes();

    String getRoute();

    Object restoreState(Bundle bundle);

    void render(NavEntryScope navEntryScope, Composer composer, int i);
}
