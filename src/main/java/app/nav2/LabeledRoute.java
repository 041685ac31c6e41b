package app.nav2;

/**
 * Both parents declare getLabel(), and a single method in an implementer serves both.
 */
public interface LabeledRoute extends Labeled, Named {
}
