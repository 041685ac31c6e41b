package app.navigation;

import app.nav2.NavDirection;
import com.ramcosta.composedestinations.spec.TypedDestinationSpec;
import kotlin.Unit;

/**
 * Adds NavDirection to Factory: a destination without arguments is its own navigation command,
 * its route the base route.
 */
public interface CompositeFactory extends Factory, TypedDestinationSpec<Unit>, NavDirection {
    @Override
    default String getRoute() {
        return getBaseRoute();
    }

    @Override
    default String getLabel() {
        return getRoute();
    }
}
