package app.notifications

/** A file notification's builder: the type of ScreenComposables' sharedIconHolder, which nothing built sets. */
class NotificationBuilder
