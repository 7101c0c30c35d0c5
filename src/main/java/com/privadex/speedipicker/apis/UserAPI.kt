/*
 * Declares the login, online status, password reset, profile and config endpoints as a Retrofit
 * interface built by ApiClient, each call returning an RxJava Observable that sends its request on
 * subscription.
 */
package com.privadex.speedipicker.apis

import com.privadex.speedipicker.models.ConfigModel
import com.privadex.speedipicker.models.DeafultModel
import com.privadex.speedipicker.models.LoginModel
import com.privadex.speedipicker.models.ProfileModel
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface UserAPI {

    @Multipart
    @POST("login")
    fun login (
        @Part("mobile") mobile: RequestBody,
        @Part("password") password: RequestBody,
        @Part("device_id") device_id: RequestBody
    ): Observable<LoginModel>

    /**
     * The Boolean part is converted by the Gson converter that ApiClient registers, so the part
     * body is the JSON literal true or false.
     */
    @Multipart
    @POST("change-status")
    fun changeSettingStatus (
        @Part("is_online") isOnline: Boolean
    ): Observable<DeafultModel>

    @Multipart
    @POST("reset-password")
    fun resetPasswrod (
        @Part("identity_number") identity_number: RequestBody,
        @Part("mobile") mobile: RequestBody,
    ): Observable<DeafultModel>



    @GET("profile")
    fun getProfile(): Observable<ProfileModel>

    @GET("config")
    fun getconfig(): Observable<ConfigModel>
}
