/*
 * Single-method contract turning a classifier descriptor and an attendee status into display text.
 */
package app.model;

import descriptors.ClassifierDescriptor;

public interface TextFormatter {
    String formatText(ClassifierDescriptor classifierDescriptor, AttendeeStatus attendeeStatus);
}
