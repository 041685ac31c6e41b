package app.nav2;

/**
 * Fixed instances with no fields, so they can only be told apart by reference.
 */
public final class TransitionType implements DestinationTransition {
    public static final TransitionType FIRST = new TransitionType();
    public static final TransitionType SECOND = new TransitionType();
    public static final TransitionType THIRD = new TransitionType();
    public static final TransitionType FOURTH = new TransitionType();
    /** A destination shown as a bottom sheet over the screen below (the host's bottom-sheet style). */
    public static final TransitionType BottomSheet = new TransitionType();
    /** The host's default style (compose-destinations' DestinationStyle.Default), as ChatImportScreenRoute names it. */
    public static final TransitionType Default = new TransitionType();
}
