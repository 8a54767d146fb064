/*
 * Backs the menu screen: it builds the fixed list of menu entries from string and drawable
 * resources and runs the logout request. Progress, a user-facing message and a logout signal go
 * out through three LiveData fields that the screen observes. The list is built on demand from a
 * Context and keeps no state. The logout call raises loading before the request, clears it in
 * either callback, and sets doLogout only when the server reports success.
 */
package `in`.prilador.user.ui.menu

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import `in`.prilador.user.R
import `in`.prilador.user.model.LoginUser
import `in`.prilador.user.model.MenuListItem
import `in`.prilador.user.network.APIClient
import `in`.prilador.user.network.response.BasicResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MenuViewModel : ViewModel() {

    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = _loading

    private val _infoMessage = MutableLiveData<String?>()
    val infoMessage: LiveData<String?> = _infoMessage

    private val _doLogout = MutableLiveData<Boolean>()
    val doLogout: LiveData<Boolean> = _doLogout

    init {
        _loading.value = false
        _infoMessage.value = ""
        _doLogout.value = false
    }

    /**
     * Returns a new list on each call, in display order. The first constructor argument does not
     * follow that order: Change Language passes 8 yet is second, and Terms & Conditions passes 3
     * yet is seventh. Code that reacts to a chosen entry must therefore match on that number, not
     * on its position.
     */
    fun getMenuListItemList(context: Context, loginUser: LoginUser): ArrayList<MenuListItem> {
        val menuList: ArrayList<MenuListItem> = ArrayList<MenuListItem>()

        // Change Password
        val changePassword: String = context.getString(R.string.title_change_password)
        menuList.add(MenuListItem(1, changePassword, R.drawable.ic_baseline_key_24))

        // Change Language
        val changeLanguage: String = context.getString(R.string.title_change_language)
        menuList.add(MenuListItem(8, changeLanguage, R.drawable.ic_baseline_translate_24))

        // Faqs
        val faqs: String = context.getString(R.string.title_faqs)
        menuList.add(MenuListItem(2, faqs, R.drawable.ic_round_list_alt_24))

        // About Us
        val aboutUs: String = context.getString(R.string.title_about_us)
        menuList.add(MenuListItem(4, aboutUs, R.drawable.ic_round_list_alt_24))

        // Contact Us
        val contactUs: String = context.getString(R.string.title_contact_us)
        menuList.add(MenuListItem(5, contactUs, R.drawable.ic_round_list_alt_24))

        // Privacy Policy
        val privacyPolicy: String = context.getString(R.string.title_privacy_policy)
        menuList.add(MenuListItem(6, privacyPolicy, R.drawable.ic_round_list_alt_24))

        // Terms & Conditions
        val termsConditions: String = context.getString(R.string.title_terms_and_conditions)
        menuList.add(MenuListItem(3, termsConditions, R.drawable.ic_round_list_alt_24))

        // Logout
        val logout: String = context.getString(R.string.action_logout)
        menuList.add(MenuListItem(7, logout, R.drawable.ic_baseline_logout_24))
        return menuList
    }

    /**
     * When the network check fails, this stops with a message and never touches loading. Otherwise
     * the request runs asynchronously and the method returns at once, so results arrive only
     * through the LiveData fields.
     */
    fun doLogoutAPICall(context: Context, bearerToken: String) {
        if (!APIClient.isNetworkAvailable(context)) {
            _infoMessage.value = "No Internet connection"
            return
        }
        _loading.value = true
        APIClient.getAPIService().doLogout(bearerToken).enqueue(object : Callback<BasicResponse?> {
            override fun onResponse(
                call: Call<BasicResponse?>,
                response: Response<BasicResponse?>
            ) {
                _loading.value = false
                if (!response.isSuccessful) {
                    _infoMessage.value =
                        response.code().toString() + " - Server denied request, please try again"
                    return
                }
                val basicResponse: BasicResponse? = response.body()
                // Logout counts as done only when the body and its success field are present and
                // success is nonzero. A null body, a null success or a success of 0 all fall
                // through to the generic message below.
                basicResponse?.success?.let {
                    if (it != 0) {
                        _doLogout.value = true
                        _infoMessage.value = basicResponse.responseMessage
                        return
                    }
                }
                _infoMessage.value = "SERVER missing success status"
            }

            // Handles transport errors such as no connection or a timeout. An HTTP error status
            // arrives in onResponse instead.
            override fun onFailure(call: Call<BasicResponse?>, t: Throwable) {
                _loading.value = false
                _infoMessage.value = APIClient.parseFailedResponse(t)
            }
        })
    }

}
