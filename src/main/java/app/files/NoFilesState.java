/*
 * Stateless FilesEvent subtype with one shared instance, so it can be compared by identity.
 */
package app.files;

public final class NoFilesState extends FilesEvent {
    public static final NoFilesState instance = new NoFilesState();
}
