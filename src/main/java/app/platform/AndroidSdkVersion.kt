package app.platform

// Reads android.os.Build.VERSION.SDK_INT reflectively; null when unavailable or not positive.
internal object AndroidSdkVersion {
    val sdkInt: Int? = runCatching {
        val buildClass = Class.forName("android.os.Build\$VERSION")
        val field = buildClass.getField("SDK_INT")
        // Non-Int values become null; exceptions, such as the class being absent, are caught.
        field.get(null) as? Int
    }.getOrNull()?.takeIf { it > 0 }
}
