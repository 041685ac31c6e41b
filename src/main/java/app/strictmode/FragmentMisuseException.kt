/*
 * Abstract base for fragment misuse errors, taking an extra integer subtype.
 */
package app.strictmode

import androidx.fragment.app.Fragment

abstract class FragmentMisuseException(subType: Int, fragment: Fragment, message: String?) : FragmentException(fragment, message)
