/*
 * At class load, exposes the standard Base64 alphabet as UTF-8 bytes in MAP, so MAP[i] holds the
 * symbol for six-bit value i.
 */
package app.filesystem;

import app.support.ByteStringUtil;

public abstract class Base642 {

    public static final byte[] MAP;

    static {
        ByteString empty = ByteString.EMPTY;
        MAP = ByteStringUtil.encodeUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").data;
        // The URL-safe alphabet is encoded but not kept.
        ByteStringUtil.encodeUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_");
    }
}
