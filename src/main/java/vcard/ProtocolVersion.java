/*
 * Two protocol versions, OLD and NEW, with no extra data.
 */
package vcard;

public enum ProtocolVersion {
    OLD,
    NEW
}
