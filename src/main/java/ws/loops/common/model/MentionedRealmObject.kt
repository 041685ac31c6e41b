/*
 * Identifies one mentioned item by id and type; equality and hashing both use type, then id.
 */
package ws.loops.common.model

import domain.MentionedType

class MentionedRealmObject {


    val id: String
    val type: MentionedType

    /**
     * This is the only constructor, so every instance has the type Profile.
     */
    constructor(id: String) {
        this.id = id
        this.type = MentionedType.Profile
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MentionedRealmObject) return false

        if (type != other.type) return false
        if (id != other.id) return false

        return true
    }

    /**
     * Combines with the usual multiplier of 31, over the same fields that equals compares.
     */
    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + id.hashCode()
        return result
    }

    override fun toString(): String {
        return "MentionedRealmObject(type=$type, id=$id)"
    }


}
