/*
 * Base type for one-off home screen events such as ScrollToTop.
 */
package app.agenda;

public abstract class HomeEvent {}
