package app.navigation;

import app.nav2.NavDirection;

/**
 * Adds NavDirection to Factory: a destination without arguments is its own navigation command,
 * its route the base route (or the base route its route: EntryDestination's third form).
 */
public interface CompositeFactory extends Factory, EntryDestination<kotlin.Unit>, NavDirection {
    @Override
    default String getRoute() {
        return getBaseRoute();
    }

    @Override
    default String getLabel() {
        return getRoute();
    }
}
