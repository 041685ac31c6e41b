/*
 * Stateless FilesEvent subtype with one shared instance, so it can be compared by identity.
 */
package app.files;

public final class LoadingState extends FilesEvent {
    public static final LoadingState instance = new LoadingState();
}
