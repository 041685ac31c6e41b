package app.collections

/** Display names of known loopers by their profile id. */
typealias LooperNameMap = Map<String, String>
