package app.auth3;

import kotlin.text.StringsKt;

/**
 * trimEnd removes every trailing '/', not just one, so callers must add the slash before a path.
 */
public abstract class ApiConfig {
    // Backend base address without the trailing slash.
    public static final String baseUrl = StringsKt.trimEnd("https://prod-api.chatapp.example/", '/');
}
