/*
 * Keeps a single LoginUser in memory, mirrored to a private preferences file. The constructor
 * loads every field, callers change the object from getLoginUser, and save writes all fields back
 * synchronously. isUserLoginExpired judges the stored access token as a JWT, and requestLogin
 * wipes the file and sends the user to onboarding. clearData touches only the file, so the
 * in-memory object keeps its old values until a new manager is built.
 */
package `in`.prilador.user.utilities

import android.content.Context
import android.content.Intent

import com.auth0.android.jwt.JWT

import `in`.prilador.user.OnBoardingActivity
import `in`.prilador.user.model.LoginUser

class LoginManager(private val context: Context) {

    private val prefFile = "LoginManager"

    private val keyIsLoginCredentialRemember: String = "isLoginCredentialRemember"
    private val keyLoginId: String = "loginId"
    private val keyLoginPassword: String = "loginPassword"

    private val keyAccessToken: String = "accessToken"
    private val keyBearerToken: String = "bearerToken"

    private val keyUserId: String = "userId"

    private val keyFullName: String = "fullName"
    private val keyEmail: String = "email"
    private val keyMobile: String = "mobile"
    private val keyLandline: String = "landline"
    private val keyAddress: String = "address"
    private val keyPostcode: String = "postcode"
    private val keyAadhar: String = "aadhar"

    private val keyDistrictId: String = "districtId"
    private val keyBlockId: String = "blockId"
    private val keyVillageId: String = "villageId"
    private val keyGrampanchayatId: String = "grampanchayatId"
    private val keyHabitationId: String = "habitationId"

    /**
     * Filled once in init; missing keys become "" and the remember flag becomes false, so a fresh
     * install yields an all-empty user.
     */
    private val loginUser: LoginUser = LoginUser()

    init {
        context.getSharedPreferences(prefFile, Context.MODE_PRIVATE).let {
            loginUser.isRememberCredentialsChecked = it.getBoolean(keyIsLoginCredentialRemember, false)
            loginUser.loginId = it.getString(keyLoginId, "").toString()
            loginUser.loginPassword = it.getString(keyLoginPassword, "").toString()
            loginUser.accessToken = it.getString(keyAccessToken, "").toString()
            loginUser.bearerToken = it.getString(keyBearerToken, "").toString()
            loginUser.userId = it.getString(keyUserId, "").toString()
            loginUser.fullName = it.getString(keyFullName, "").toString()
            loginUser.email = it.getString(keyEmail, "").toString()
            loginUser.mobileNo = it.getString(keyMobile, "").toString()
            loginUser.landline = it.getString(keyLandline, "").toString()
            loginUser.address = it.getString(keyAddress, "").toString()
            loginUser.postcode = it.getString(keyPostcode, "").toString()
            loginUser.aadhar = it.getString(keyAadhar, "").toString()
            loginUser.districtId = it.getString(keyDistrictId, "").toString()
            loginUser.blockId = it.getString(keyBlockId, "").toString()
            loginUser.villageId = it.getString(keyVillageId, "").toString()
            loginUser.grampanchayatId = it.getString(keyGrampanchayatId, "").toString()
            loginUser.habitationId = it.getString(keyHabitationId, "").toString()
        }
    }

    /**
     * Returns the same instance every time, so changes made through it persist only after save is
     * called.
     */
    fun getLoginUser(): LoginUser {
        return loginUser
    }

    fun save() {
        // All eighteen keys are written in one editor, and commit blocks until the write finishes,
        // so a read right after save sees the new values.
        context.getSharedPreferences(prefFile, Context.MODE_PRIVATE).edit().let {
            it.putBoolean(keyIsLoginCredentialRemember, loginUser.isRememberCredentialsChecked)
            it.putString(keyLoginId, loginUser.loginId)
            it.putString(keyLoginPassword, loginUser.loginPassword)
            it.putString(keyAccessToken, loginUser.accessToken)
            it.putString(keyBearerToken, loginUser.bearerToken)
            it.putString(keyUserId, loginUser.userId)
            it.putString(keyFullName, loginUser.fullName)
            it.putString(keyEmail, loginUser.email)
            it.putString(keyMobile, loginUser.mobileNo)
            it.putString(keyLandline, loginUser.landline)
            it.putString(keyAddress, loginUser.address)
            it.putString(keyPostcode, loginUser.postcode)
            it.putString(keyAadhar, loginUser.aadhar)
            it.putString(keyDistrictId, loginUser.districtId)
            it.putString(keyBlockId, loginUser.blockId)
            it.putString(keyVillageId, loginUser.villageId)
            it.putString(keyGrampanchayatId, loginUser.grampanchayatId)
            it.putString(keyHabitationId, loginUser.habitationId)

            it.commit()
        }
    }

    fun clearData() {
        context.getSharedPreferences(prefFile, Context.MODE_PRIVATE).edit().let {
            it.clear()
            it.commit()
        }
    }

    //true=expired
    fun isUserLoginExpired(): Boolean {
        // An empty token counts as expired without trying to parse it.
        if (loginUser.accessToken == "") {
            return true
        } else {
            // isExpired(2) allows two seconds of clock leeway; a token that cannot be parsed as a
            // JWT throws, and that case returns false, treating it as still valid.
            return try {
                JWT(loginUser.accessToken).isExpired(2)
            } catch (e: Exception) {
                false
            }
        }
    }

    fun requestLogin() {
        // Clearing first means the onboarding screen starts from an empty preferences file;
        // FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing onboarding instance in the
        // task.
        clearData()
        val intent = Intent(context, OnBoardingActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        context.startActivity(intent)
    }

}
