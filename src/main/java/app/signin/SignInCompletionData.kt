/*
 * Holds a sign-in outcome's email, name, code and error, each nullable.
 */
package app.signin

data class SignInCompletionData(val email: String?, val name: String?, val code: String?, val error: String?)
