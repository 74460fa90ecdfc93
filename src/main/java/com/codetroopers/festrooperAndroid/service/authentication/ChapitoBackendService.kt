/*
 * Declares the attendee HTTP endpoints for Retrofit, each path relative to the base URL of the
 * Retrofit instance that builds it. Every method only returns a Call, so nothing is sent until the
 * caller executes or enqueues it.
 */
package com.codetroopers.festrooperAndroid.service.authentication

import com.codetroopers.festrooperAndroid.dto.AttendeeDTO
import com.codetroopers.festrooperAndroid.dto.AttendeeListReponseDTO
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface ChapitoBackendService {

    /**
     * Send the Firebase token and get back an AttendeeDTO
     */
    @POST("mobile/attendee")
    fun createAttendee(@Query("firebaseToken") firebaseToken: String, @Body attendeeDTO: AttendeeDTO): Call<AttendeeDTO>

    @POST("mobile/attendee/resetpassword")
    fun resetPassword(@Query("email") email: String): Call<Any>

    @POST("mobile/attendee/isAuthorized")
    fun isAuthorized(@Query("email") email: String): Call<String>

    @POST("mobile/attendee/fromWhitelist")
    fun fromWhitelist(@Query("email") email: String, @Query("firebaseToken") firebaseToken: String): Call<AttendeeDTO>

    @GET("mobile/attendee/me")
    fun getMeAttendee(@Query("firebaseToken") firebaseToken: String): Call<AttendeeDTO>

    @DELETE("mobile/attendee/me")
    fun deleteMeAttendee(@Query("firebaseToken") firebaseToken: String): Call<Any>

    /**
     * The id is URL-encoded into the path, since the Path value is not marked as encoded.
     */
    @PUT("mobile/attendee/report/{id}")
    fun reportAttendee(@Path("id") id: String): Call<Any>

    /**
     * Same path as createAttendee but a GET. Retrofit leaves out any query parameter passed as
     * null, so all five filters are optional.
     */
    @GET("mobile/attendee")
    fun getAttendees(
            @Query("query") query: String?,
            @Query("offset") offset: Int?,
            @Query("limit") limit: Int?,
            @Query("order") order: String?,
            @Query("desc") desc: Boolean?): Call<AttendeeListReponseDTO>
}
