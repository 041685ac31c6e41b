package serializers

import app.codec.ValueConverter

/** A converter of serializable values to and from their route form. */
interface SerializableConverter : ValueConverter
