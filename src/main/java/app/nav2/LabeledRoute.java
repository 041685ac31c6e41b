package app.nav2;

import com.ramcosta.composedestinations.spec.Direction;

/**
 * Both parents declare getLabel(), and a single method in an implementer serves both: the route.
 */
public interface LabeledRoute extends Labeled, Named, Direction {
    @Override
    default String getLabel() {
        return getRoute();
    }
}
