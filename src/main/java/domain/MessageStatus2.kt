package domain

/** A message's delivery state; Delivered and Read are worked out from the id sets when stored. */
enum class MessageStatus2 { Sending, Sent, Delivered, Read, Error, Pending, Scheduled, Placeholder }
