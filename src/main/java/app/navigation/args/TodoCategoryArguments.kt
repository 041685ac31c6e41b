/*
 * Wraps one CategoryState value as a single argument object.
 */
package app.navigation.args

import todocategory.CategoryState

data class TodoCategoryArguments(val category: CategoryState)
