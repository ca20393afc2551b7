package app.validate

import android.util.Patterns

/**
 * Checks what the user typed as an e-mail address before a code is asked for or a login sent.
 */
object EmailValidator {

    fun isMailFormate(email: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(email).matches()
}
