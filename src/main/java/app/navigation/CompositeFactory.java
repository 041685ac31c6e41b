package app.navigation;

/**
 * Adds qb.i_2 to Factory; qb.a_2 is already inherited through Factory.
 */
public interface CompositeFactory extends Factory, qb.a_2, qb.i_2 {
}
