package app.model2

/** A message's delivery status under the name MessageMetadata imports it by. */
typealias MessageStatus2 = domain.MessageStatus2
