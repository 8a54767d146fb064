/*
 * Holds one language's code, display label and whether it is current.
 */
package `in`.prilador.user.model

class UserLanguage (val languageCode: String, val languageLabel: String, val isCurrent: Boolean)
