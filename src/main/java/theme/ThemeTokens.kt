package theme

/** Material's theme values (its colour scheme) under the name the location preview reads them by. */
typealias ThemeTokens = androidx.compose.material3.MaterialTheme
