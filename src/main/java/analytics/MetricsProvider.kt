package analytics

/** The app's metrics provider (metrics.MetricsProvider) under analytics, the package the home screens' view models import it from. */
typealias MetricsProvider = metrics.MetricsProvider
