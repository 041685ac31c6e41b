package app.navigation;

/**
 * Declares no members of its own; BinderFunction casts this entry type to concrete destinations.
 */
public interface Factory extends qb.a_2 {
}
