/*
 * Pairs a menu id with its label and an optional drawable resource, where -1 means none; the
 * companion constants are the ids 0 to 8.
 */
package `in`.prilador.user.model

class MenuListItem(val id: Int, val menuName: String, val resDrawable: Int = -1) {
    companion object {
        const val menuHome = 0
        const val menuChangePassword = 1
        const val faqs = 2
        const val tnc = 3
        const val aboutUs = 4
        const val contactUs = 5
        const val privacyPolicy = 6
        const val logout = 7
        const val menuChangeLanguage = 8
    }
}
