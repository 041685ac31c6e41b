/*
 * Appends query fragments, each ending in a space, to one growing string, so the text follows call
 * order: a property, then its operator and value, with beginAnd or beginOr joining conditions.
 * Property names pass through the current store's resolveName, so setStore comes before any
 * property, sort or nested call. String values are quoted with backslash escaping, while numeric
 * comparisons wrap the number in quotes as is. Nested and subquery calls build their inner text
 * with a fresh builder and splice it in.
 */
package app.messaging2

import app.channel.sync.DataSource
import kotlin.reflect.KProperty

/**
 * Builds a textual query for a [DataSource] step by step.
 */
open class QueryBuilder {
    @JvmField
    protected var store: DataSource? = null
    var query = ""

    /**
     * Text placed before each resolved property name; empty here, and overridden by
     * SubqueryBuilder.
     */
    open fun prefix() = ""

    fun addContains(substring: String) {
        query += "CONTAINS[c] ${quote(substring)} "
    }

    /**
     * Backslashes are escaped before quotes so the escape backslashes just added aren't doubled;
     * for example, it's becomes 'it\'s'.
     */
    private fun quote(value: Any?): String =
        "'" + value.toString().replace("\\", "\\\\").replace("'", "\\'") + "'"

    /**
     * With a block, its conditions are wrapped in parentheses; without one, only the joining AND
     * is written and later calls supply the condition.
     */
    fun beginAnd(block: (QueryBuilder.() -> Unit)? = null) {
        if (query.isNotEmpty()) {
            query += "AND "
        }
        if (block != null) {
            query += '('
            block(this)
            query += ") "
        }
    }

    fun equalTo(value: Any?) {
        // Booleans are written bare and other values quoted, so true gives == true and 5 gives ==
        // '5'.
        query += if (value is Boolean) "== $value " else "== ${quote(value)} "
    }

    fun greaterThan(value: Long?) {
        query += "> '$value' "
    }

    fun greaterOrEqual(value: Long?) {
        query += ">= '$value' "
    }

    /**
     * A property gives IN with its resolved name, and a list or set gives IN { 'a', 'b' }; any
     * other type throws.
     */
    fun addIn(value: Any?) {
        query += when (value) {
            is KProperty<*> -> "IN "
                .plus(prefix())
                .plus(store?.resolveName(value.name))
                .plus(' ')
            is List<*> -> "IN ".plus(value.joinToString(prefix = "{ ", postfix = " }") { quote(it) }).plus(' ')
            is Set<*> -> "IN ".plus(value.joinToString(prefix = "{ ", postfix = " }") { quote(it) }).plus(' ')
            else -> throw IllegalArgumentException("value type is not supported")
        }
    }

    fun isNull() {
        query += "== NULL "
    }

    fun lessOrEqual(value: Long?) {
        query += "<= '$value' "
    }

    fun limit(count: Int) {
        query += "LIMIT($count) "
    }

    fun not(block: QueryBuilder.() -> Unit) {
        query += "NOT "
        query += '('
        block(this)
        query += ") "
    }

    fun notEqualTo(value: Any?) {
        query += if (value is Boolean) "!= $value " else "!= ${quote(value)} "
    }

    fun noneOf(value: Any) {
        query += when (value) {
            is KProperty<*> -> "== NONE ".plus(store?.resolveName(value.name)).plus(' ')
            is List<*> -> "== NONE ".plus(value.joinToString(prefix = "{ ", postfix = " }") { quote(it) }).plus(' ')
            else -> throw IllegalArgumentException("value type is not supported")
        }
    }

    fun beginOr(block: (QueryBuilder.() -> Unit)? = null) {
        if (query.isNotEmpty()) {
            query += "OR "
        }
        if (block != null) {
            query += '('
            block(this)
            query += ") "
        }
    }

    fun sortAsc(property: KProperty<*>) {
        query += "SORT(".plus(store?.resolveName(property.name)).plus(" ASC) ")
    }

    fun sortDesc(property: KProperty<*>) {
        query += "SORT(".plus(store?.resolveName(property.name)).plus(" DESC) ")
    }

    fun subquery(
        property: KProperty<*>,
        queryBuilder: SubqueryBuilder.() -> QueryBuilder
    ) {
        // Inner conditions refer to each element as $value through SubqueryBuilder's prefix, and
        // the clause holds when at least one element matches.
        query += "SUBQUERY(".plus(store?.resolveName(property.name)).plus(", \$value, ")
            .plus(SubqueryBuilder().run(queryBuilder).query)
            .plus(").@count > 0 ")
    }

    fun setStore(store: DataSource) {
        this.store = store
    }

    fun property(property: Any) {
        query += when (property) {
            is KProperty<*> -> prefix().plus(store?.resolveName(property.name)).plus(' ')
            else -> "${quote(property)} "
        }
    }

    fun nested(
        value: KProperty<*>,
        queryBuilder: QueryBuilder.() -> QueryBuilder
    ) {
        // The inner builder starts without a store, so the block sets its own, as ChannelQuery
        // does with the member store.
        query += store?.resolveName(value.name).plus(".")
            .plus(QueryBuilder().run(queryBuilder).query).plus(' ')
    }

    fun whereCountPositive(property: KProperty<*>) {
        query += "(".plus(store?.resolveName(property.name)).plus(".@count > 0) ")
    }

    /** The todo view model's names for [setStore], [property], [equalTo], [beginAnd] and [query]. */
    fun from(store: DataSource) = setStore(store)
    fun where(property: Any) = property(property)
    fun eq(value: Any?) = equalTo(value)
    fun and(block: (QueryBuilder.() -> Unit)?) = beginAnd(block)
    val sql: String get() = query
}
