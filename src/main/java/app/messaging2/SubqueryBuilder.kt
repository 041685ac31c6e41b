/*
 * Prefixes property names with $value. to address each SUBQUERY element.
 */
package app.messaging2

class SubqueryBuilder : QueryBuilder() {
    override fun prefix() = super.prefix().plus("\$value.")
}
