/*
 * Declares the portal's HTTP endpoints for Retrofit, which builds the implementation in APIClient;
 * each method returns a Call that does nothing until it is executed or enqueued. Paths are
 * relative to APIClient.baseUrl, and responses are parsed by its Gson converter. The
 * register-master, registration, OTP, login and password-reset calls carry no Authorization
 * header, while every other call sends one. The multipart calls send model objects as JSON parts,
 * and two of them add optional file parts.
 */
package `in`.prilador.user.network

import `in`.prilador.user.db.entity.Grievances
import `in`.prilador.user.network.request.SubmitFeedbackRequest
import `in`.prilador.user.network.request.UpdateProfileRequest
import `in`.prilador.user.network.response.AddGrievanceResponse
import `in`.prilador.user.network.response.BasicResponse
import `in`.prilador.user.network.response.ChangePasswordResponse
import `in`.prilador.user.network.response.CheckVersionResponse
import `in`.prilador.user.network.response.GetClosedGrievanceListResponse
import `in`.prilador.user.network.response.GetGrievanceByIdResponse
import `in`.prilador.user.network.response.GetOpenGrievanceListResponse
import `in`.prilador.user.network.response.LogAPIResponse
import `in`.prilador.user.network.response.LoginUserResponse
import `in`.prilador.user.network.response.RegisterResponse
import `in`.prilador.user.network.response.UserRegisterMasterResponse
import java.util.HashMap
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface APIService {
    /**
     * lang goes out as a query parameter on this GET, the only call here that is not a POST.
     */
    @GET("get-register-master")
    fun getRegisterMaster(@Query("lang") lang: String): Call<UserRegisterMasterResponse>

    /**
     * Each entry of body becomes one form field named by its key, so the caller's map decides
     * every registration field sent.
     */
    @FormUrlEncoded
    @POST("user-registration")
    fun addUser(@FieldMap body: HashMap<String, String>): Call<RegisterResponse>

    /**
     * Sends the number as mobile_no, as verify-otp does; the forget-password calls use the field
     * name mobile instead.
     */
    @FormUrlEncoded
    @POST("resend-otp")
    fun resendOtp(@Field("mobile_no") mobile_no: String): Call<BasicResponse>

    @FormUrlEncoded
    @POST("verify-otp")
    fun verifyOtp(@Field("mobile_no") mobile_no: String, @Field("otp") otp: String): Call<BasicResponse>

    /**
     * The login id goes out under the form name contact_no, though the parameter is called id.
     */
    @FormUrlEncoded
    @POST("user-login")
    fun getUserDetails(@Field("contact_no") id: String, @Field("password") password: String): Call<LoginUserResponse>

    @FormUrlEncoded
    @POST("forget-password-otp")
    fun forgetPasswordOTP(@Field("mobile") mobile: String): Call<BasicResponse>

    @FormUrlEncoded
    @POST("forget-password-otp-verify")
    fun forgetPasswordVerifyOTP(@Field("mobile") mobile: String, @Field("otp") otp: String): Call<BasicResponse>

    /**
     * Sends mobile, otp and the new password together in one form request, with no Authorization
     * header.
     */
    @FormUrlEncoded
    @POST("forget-password-reset")
    fun forgetPasswordReset(
        @Field("mobile") mobile: String,
        @Field("otp") otp: String,
        @Field("password") password: String): Call<BasicResponse>

    /**
     * authToken is sent as the Authorization header exactly as given, here and in every later
     * call, so any scheme prefix must already be part of the string.
     */
    @FormUrlEncoded
    @POST("check-version")
    fun checkAppVersion(
        @Header("Authorization") authToken: String,
        @Field("version_code") version_code: String): Call<CheckVersionResponse>

    @FormUrlEncoded
    @POST("error-log")
    fun logAPIResponseToServer(
        @Header("Authorization") authToken: String,
        @Field("user_id") user_id: String,
        @Field("error_log") error_log: String ): Call<LogAPIResponse>

    /**
     * Takes the same inputs as getClosedGrievanceList; the two differ only in path and response
     * type.
     */
    @FormUrlEncoded
    @POST("get-open-grievance-list")
    fun getOpenGrievanceList(
        @Header("Authorization") authToken: String,
        @Field("user_id") user_id: String): Call<GetOpenGrievanceListResponse>

    @FormUrlEncoded
    @POST("get-closed-grievance-list")
    fun getClosedGrievanceList(
        @Header("Authorization") authToken: String,
        @Field("user_id") user_id: String): Call<GetClosedGrievanceListResponse>

    /**
     * Not FormUrlEncoded because it sends no fields: Retrofit rejects a form-encoded method that
     * has no Field, so this POST goes out with an empty body.
     */
    @POST("logout")
    fun doLogout(@Header("Authorization") authToken: String): Call<BasicResponse>

    @FormUrlEncoded
    @POST("change-password")
    fun changePassword(
        @Header("Authorization") authToken: String,
        @Field("user_id") user_id: String,
        @Field("current_password") current_password: String,
        @Field("password") password: String ): Call<ChangePasswordResponse>

    /**
     * The named parts user_id and grievance are serialized through the Gson converter. A null file
     * part is left out of the request.
     */
    @Multipart
    @POST("submit-grievance")
    fun submitGrievance(
        @Header("Authorization") authToken: String,
        @Part("user_id") user_id: Int,
        @Part("grievance") grievance: Grievances,
        @Part grievance_photo_0: MultipartBody.Part?,
        @Part grievance_photo_1: MultipartBody.Part?,
        @Part grievance_photo_2: MultipartBody.Part?,
        @Part grievance_doc_0: MultipartBody.Part?,
        @Part grievance_doc_1: MultipartBody.Part?,
        @Part grievance_doc_2: MultipartBody.Part?): Call<AddGrievanceResponse>

    /**
     * Returns the same response type as getSearchedGrievanceById and takes the same fields; only
     * the path differs.
     */
    @FormUrlEncoded
    @POST("get-grievance-detail-by-id")
    fun getGrievanceByServerId(
        @Header("Authorization") authToken: String,
        @Field("user_id") user_id: String,
        @Field("grievance_id") grievance_id: String): Call<GetGrievanceByIdResponse>

    /**
     * Takes the same fields as getGrievanceByServerId but expects only a BasicResponse.
     */
    @FormUrlEncoded
    @POST("withdraw-grievance")
    fun withdrawGrievanceByServerId(
        @Header("Authorization") authToken: String,
        @Field("user_id") user_id: String,
        @Field("grievance_id") grievance_id: String): Call<BasicResponse>

    @FormUrlEncoded
    @POST("get-searched-grievance-by-id")
    fun getSearchedGrievanceById(
        @Header("Authorization") authToken: String,
        @Field("user_id") user_id: String,
        @Field("grievance_id") grievance_id: String): Call<GetGrievanceByIdResponse>

    /**
     * user_id is a String here but an Int in submitGrievance and updateProfile; through the Gson
     * converter a String part is written as a quoted JSON string and an Int as a bare number.
     * feedback is likewise sent as a JSON part.
     */
    @Multipart
    @POST("submit-feedback")
    fun submitGrievanceFeedbackByServerId(
        @Header("Authorization") authToken: String,
        @Part("user_id") user_id: String,
        @Part("feedback_request") feedback: SubmitFeedbackRequest): Call<BasicResponse>

    /**
     * A null profilePhoto leaves the photo part out, so the profile is updated without a photo.
     */
    @Multipart
    @POST("update-profile")
    fun updateProfile(
        @Header("Authorization") authToken: String,
        @Part("user_id") user_id: Int,
        @Part("user_profile") body: UpdateProfileRequest,
        @Part profilePhoto: MultipartBody.Part?): Call<BasicResponse>
}
