/*
 * Abstract base for color spaces. Subclasses supply component ranges, luminance, packing and
 * transforms, while the base validates and stores the name, model and id.
 */
package graphics.colorspace

abstract class ColorSpace(name: String, model: Long, id: Int) {
    val name: String
    val model: Long
    val id: Int

    abstract fun getMinValue(component: Int): Float
    abstract fun getMaxValue(component: Int): Float
    abstract fun toLuminance(r: Float, g: Float, b: Float): Float

    open val isWideGamut: Boolean
        get() = false

    abstract fun packRgb(r: Float, g: Float, b: Float): Long

    abstract fun transform(r: Float, g: Float, b: Float, a: Float, destination: ColorSpace): Long

    init {
        this.name = name
        this.model = model
        this.id = id

        // Checks run after assignment. An empty name or an id outside -1..63 throws
        // IllegalArgumentException.
        require(name.isNotEmpty()) { "The name of a color space cannot be null and must contain at least 1 character" }
        require(id in -1..63) { "The id must be between -1 and 63" }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact runtime class must match, so different subclasses with the same id, name and
        // model are unequal. hashCode uses the same three fields.
        if (other == null || javaClass != other.javaClass) return false

        val colorSpace = other as ColorSpace
        return id == colorSpace.id && name == colorSpace.name && model == colorSpace.model
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + model.hashCode()
        result = 31 * result + id
        return result
    }

    final override fun toString(): String {
        return name + " (id=" + id + ", model=" + (ColorModel(model).toString()) + ")"
    }

}
