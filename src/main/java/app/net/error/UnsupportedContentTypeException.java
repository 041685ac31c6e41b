/*
 * An IOException for a response whose content type is not handled, carrying the offending MIME
 * type and the URL.
 */
package app.net.error;

import java.io.IOException;

/**
 * Thrown when the content-type of a server response is unsupported.
 */
public final class UnsupportedContentTypeException extends IOException {

    public final String mimeType;
    public final String url;

    public UnsupportedContentTypeException(String mimeType, String url) {
        super("Unhandled content type. Must be text/*, application/xml, or application/*+xml");
        this.mimeType = mimeType;
        this.url = url;
    }

    /**
     * Adds both fields to the standard throwable text, so the result ends in ". Mimetype=...,
     * URL=...". A null field prints as "null".
     */
    @Override
    public final String toString() {
        return super.toString() + ". Mimetype=" + this.mimeType + ", URL=" + this.url;
    }
}
