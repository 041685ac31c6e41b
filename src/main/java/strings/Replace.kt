package strings

/** Replaces each of targets, in their order, with replacement. */
fun String.replaceAll(replacement: String, targets: List<String>): String =
    targets.fold(this) { text, target -> text.replace(target, replacement) }
