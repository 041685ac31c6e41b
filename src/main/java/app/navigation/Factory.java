package app.navigation;

import app.nav2.Labeled;
import com.ramcosta.composedestinations.spec.DestinationSpec;

/**
 * A destination of the graph; its label, by which the graph finds it, is its route pattern.
 * BinderFunction casts this entry type to concrete destinations.
 */
public interface Factory extends DestinationSpec, Labeled {
    @Override
    default String getLabel() {
        return getRoutePattern();
    }
}
