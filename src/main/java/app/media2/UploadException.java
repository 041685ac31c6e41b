/*
 * Checked exception with no message, cause or members of its own.
 */
package app.media2;

public final class UploadException extends Exception {}
