/*
 * Manages sign-in for the app by pairing Firebase email/password authentication with a backend
 * reached through ChapitoBackendService. Results go out either as Otto bus events or through
 * callbacks the caller supplies. Firebase work completes later in Task listeners and backend
 * requests are enqueued with Retrofit, so every public method returns before its outcome is known.
 * Several backend calls first fetch a Firebase ID token through getTokenFromUser, and some failure
 * paths go through logoutCallback so the user is signed out before the error is passed on. A null
 * auth means Firebase is not configured, and methods that need it then post
 * FirebaseAuthNotConfiguredEvent, report "No current user", or do nothing.
 */
package com.codetroopers.festrooperAndroid.service.authentication

import com.codetroopers.festrooperAndroid.dto.AttendeeDTO
import com.codetroopers.festrooperAndroid.dto.AttendeeListReponseDTO
import com.codetroopers.festrooperAndroid.ui.events.FirebaseAuthNotConfiguredEvent
import com.codetroopers.festrooperAndroid.ui.events.LoggedInEvent
import com.codetroopers.festrooperAndroid.ui.events.LoggedOutEvent
import com.codetroopers.festrooperAndroid.ui.events.LoginFailureEvent
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.squareup.otto.Bus
import com.squareup.otto.Produce
import java.util.UUID
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

/**
 * Keeps no session state of its own; sign-in status always comes from auth.currentUser. auth is a
 * val that may be null, and each method checks it before using Firebase.
 */
class AuthenticationService(
        private val auth: FirebaseAuth?,
        private val bus: Bus,
        private val chapitoBackendService: ChapitoBackendService
) {

    /**
     * Reading this property has side effects. Without auth it posts FirebaseAuthNotConfiguredEvent
     * on every read. With a signed-in user it starts a forced token refresh, but it returns that
     * user at once without waiting, so a non-null result can be followed shortly by a logout when
     * the refresh fails.
     */
    private val currentFirebaseUser: FirebaseUser?
        get() {
            val currentFirebaseUser: FirebaseUser?
            if (auth == null) {
                bus.post(FirebaseAuthNotConfiguredEvent())
                currentFirebaseUser = null
            } else {
                currentFirebaseUser = auth!!.currentUser

                // check if user token is expired
                if (currentFirebaseUser != null) {
                    // getIdToken(true) goes to Firebase instead of using the cached token, which
                    // is how an expired or revoked session gets noticed here. The listener runs
                    // later, and a failed refresh calls logout, which posts LoggedOutEvent.
                    currentFirebaseUser.getIdToken(true).addOnCompleteListener(OnCompleteListener { task ->
                        if (!task.isSuccessful) {
                            logout()
                        }
                    })
                }
            }

            return currentFirebaseUser
        }

    /**
     * Goes through currentFirebaseUser, so each read also triggers the forced refresh or, without
     * auth, the not-configured event.
     */
    val currentFirebaseUserId: String?
        get() = currentFirebaseUser?.uid

    /**
     * Has the same side effects as currentFirebaseUserId. A true result only means Firebase still
     * holds a user, not that the refresh started by this read succeeded.
     */
    val isSignedIn: Boolean
        get() = currentFirebaseUser != null

    /**
     * Creates the Firebase account first and then the backend attendee through
     * updateInChapitoBackend. successCallback receives the attendee returned by the backend, not
     * the argument.
     */
    fun createAccount(attendeeDTO: AttendeeDTO, successCallback: (AttendeeDTO) -> Unit, errorCallback: (String) -> Unit) {
        // This check sits outside the try, so a missing email or password reaches the caller as an
        // exception rather than through errorCallback.
        if (attendeeDTO.email == null || attendeeDTO.password == null) {
            throw NullPointerException()
        }
        try {
            if (auth == null) {
                bus.post(FirebaseAuthNotConfiguredEvent())
            } else {
                // Firebase signs the new user in when creation succeeds, which lets
                // updateInChapitoBackend find auth.currentUser and fetch its token.
                auth!!.createUserWithEmailAndPassword(attendeeDTO.email!!, attendeeDTO.password!!).addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        Timber.d("createUserWithEmailAndPassword:success")
                        // Wrapping the error path in logoutCallback means a failed backend step
                        // signs the new Firebase user out before the message reaches
                        // errorCallback.
                        updateInChapitoBackend(attendeeDTO, successCallback, logoutCallback(errorCallback))
                    } else {
                        Timber.e(task.exception, "createUserWithEmailAndPassword:failure")
                        errorCallback(task.exception?.message ?: "")
                    }
                }
            }
        } catch (e: Exception) {
            // Only catches exceptions thrown while starting the Firebase call. Failures after that
            // arrive through task.isSuccessful in the listener.
            Timber.e(e, "createUserWithEmailAndPassword:failure")
            errorCallback(e.message ?: "")
        }
    }

    /**
     * Reports only through the bus: LoginFailureEvent on any failure and LoggedInEvent carrying
     * the Firebase user on success.
     */
    fun login(email: String, password: String) {
        try {
            if (auth == null)
                // Without auth both events are posted, so subscribers learn the cause and also see
                // the attempt as failed.
                bus.run {
                    post(FirebaseAuthNotConfiguredEvent())
                    post(LoginFailureEvent())
                }
            else
                auth!!.signInWithEmailAndPassword(email, password).addOnCompleteListener { task ->
                    if (!task.isSuccessful) {
                        Timber.e(task.exception, "signInWithEmail:failure")
                        bus.post(LoginFailureEvent(task.exception?.message ?: ""))
                    } else {
                        Timber.d("signInWithEmail:success")
                        // A successful task that leaves currentUser null still becomes
                        // LoginFailureEvent, so LoggedInEvent always carries a non-null user.
                        bus.post(auth!!.currentUser?.let { LoggedInEvent(user = it) } ?: LoginFailureEvent("No current user"))
                    }
                }
        } catch (e: Exception) {
            Timber.e(e, "signInWithEmail:failure")
            bus.post(LoginFailureEvent(e.message ?: ""))
        }
    }

    /**
     * Posts LoggedOutEvent even when auth is null. Several failure paths below call this, so each
     * of them ends with LoggedOutEvent on the bus.
     */
    fun logout() {
        auth?.signOut()
        bus.post(LoggedOutEvent())
    }

    /**
     * Public entry point; the token fetch and the request itself live in
     * getMeAttendeeFromChapitoBackend.
     */
    fun getMeAttendee(successCallback: (AttendeeDTO) -> Unit, errorCallback: (String) -> Unit) {
        getMeAttendeeFromChapitoBackend(successCallback, errorCallback)
    }

    /**
     * If there is no user, or the user has no email, this reports "No current user". For example,
     * a user whose email is null makes email?.let yield null, then the outer let yields null, and
     * the elvis calls errorCallback.
     */
    fun changePassword(successCallback: () -> Unit, errorCallback: (String) -> Unit) {
        auth?.currentUser?.let { firebaseUser ->
            firebaseUser.email?.let { changePassword(it, successCallback, errorCallback) }
        } ?: errorCallback("No current user")
    }

    /**
     * Asks the backend to reset the password for email without sending a Firebase token, so no
     * signed-in user is needed. The failed-creation path in createUserForActivation calls this
     * overload.
     */
    fun changePassword(email: String, successCallback: () -> Unit, errorCallback: (String) -> Unit) {
        try {
            Timber.d("POST /mobile/attendee/resetpassword...")
            chapitoBackendService.resetPassword(email).enqueue(object : Callback<Any> {
                override fun onResponse(call: Call<Any>, response: Response<Any>) {
                    Timber.d("POST /mobile/attendee/resetpassword... OK")
                    if (response.isSuccessful) {
                        successCallback()
                    } else {
                        // A non-2xx reply signs the user out before reporting the error, while a
                        // network failure in onFailure does not.
                        logout()
                        errorCallback(response.message())
                    }
                }

                override fun onFailure(call: Call<Any>, t: Throwable) {
                    Timber.e(t)
                    errorCallback(t.message ?: "")
                }
            })
        } catch (e: Exception) {
            Timber.e(e, "changePassword:failure")
            errorCallback(e.message ?: "Error while requesting password reset for current user from Chapito backend")
        }
    }

    /**
     * Fetches a token, sends the DELETE with it, then calls logout on any HTTP reply whatever its
     * status, and finally calls the matching callback. A network failure reports the error and
     * leaves the user signed in.
     */
    fun deleteAccount(successCallback: () -> Unit, errorCallback: (String) -> Unit) {
        auth?.currentUser?.let { firebaseUser ->
            try {
                // getTokenFromUser calls back asynchronously, so this try only catches exceptions
                // raised while starting the token request, not those raised inside the Retrofit
                // callbacks.
                getTokenFromUser(
                    firebaseUser,
                    { token ->
                        Timber.d("DELETE /mobile/attendee/me...")
                        chapitoBackendService.deleteMeAttendee(token).enqueue(object : Callback<Any> {
                            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                                Timber.d("DELETE /mobile/attendee/me... OK")
                                logout()
                                if (response.isSuccessful) {
                                    successCallback()
                                } else {
                                    errorCallback(response.message())
                                }
                            }

                            override fun onFailure(call: Call<Any>, t: Throwable) {
                                Timber.e(t)
                                errorCallback(t.message ?: "")
                            }
                        })
                    },
                    errorCallback
                )
            } catch (e: Exception) {
                Timber.e(e, "deleteAccount:failure")
                errorCallback(e.message ?: "Error while deleting current user from Chapito backend")
            }
        } ?: errorCallback("No current user")
    }

    /**
     * Sends the attendee's id to the report endpoint without a Firebase token. When _id is null
     * the apply block is skipped and neither callback runs.
     */
    fun reportAccount(attendeeDTO: AttendeeDTO, successCallback: () -> Unit, errorCallback: (String) -> Unit) {

        attendeeDTO._id?.apply {
            try {
                Timber.d("PUT mobile/attendee/report/{id}...")
                // Inside apply, this is the non-null _id string.
                chapitoBackendService.reportAttendee(this)
                        .enqueue(object : Callback<Any> {
                            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                                Timber.d("PUT mobile/attendee/report/{id}...OK")

                                if(response.isSuccessful)
                                    successCallback()
                                else
                                    errorCallback(response.message())

                            }

                            override fun onFailure(call: Call<Any>, t: Throwable) {
                                Timber.e(t)
                                errorCallback(t.message ?: "")
                            }
                        })
            } catch (e: Exception) {
                Timber.e(e, "reportAccount:failure")
                errorCallback(e.message ?: "Error while reporting user to Chapito backend")
            }

        }

    }


    //region Mediator stuff

    @Suppress("UNUSED")
    fun onResume() {
        // Once registered, Otto calls the @Produce methods below whenever a subscriber for their
        // event type registers. Because registration is skipped without auth, those producers run
        // only when auth is configured.
        if (auth != null) {
            bus.register(this)
        }
    }

    @Suppress("UNUSED")
    fun onPause() {
        // Uses the same condition as onResume on the constant auth, so unregister is only called
        // on an instance that onResume registered.
        if (auth != null) {
            bus.unregister(this)
        }
    }

    /**
     * When this runs through onResume's registration, auth is non-null and the method returns
     * null, which Otto treats as nothing to deliver.
     */
    @Produce
    fun produceFirebaseAuthNotConfiguredEvent(): FirebaseAuthNotConfiguredEvent? {
        return if (auth == null) {
            FirebaseAuthNotConfiguredEvent()
        } else {
            null
        }
    }

    /**
     * Reads currentFirebaseUser, so each time Otto runs this producer it also starts a forced
     * token refresh.
     */
    @Produce
    fun produceLoggedInEvent(): LoggedInEvent? {
        return currentFirebaseUser?.run { LoggedInEvent(user = this) }
    }

    /**
     * Gives the opposite answer to produceLoggedInEvent for the same user state. It reads
     * currentFirebaseUser separately, which starts another refresh.
     */
    @Produce
    fun produceLoggedOutEvent(): LoggedOutEvent? {
        return if (currentFirebaseUser == null) {
            LoggedOutEvent()
        } else {
            null
        }
    }

    //endregion Mediator stuff

    fun updateInChapitoBackend(attendeeDTO: AttendeeDTO, successCallback: (AttendeeDTO) -> Unit, errorCallback: (String) -> Unit) {
        // Sends attendeeDTO through createAttendee together with the current user's token. Success
        // needs both a 2xx status and a non-null body, and the DTO passed to successCallback is
        // the one the backend returns.
        auth?.currentUser?.let { firebaseUser ->
            try {
                getTokenFromUser(
                    firebaseUser,
                    { token ->
                        Timber.d("POST /mobile/attendee...")
                        chapitoBackendService.createAttendee(token, attendeeDTO).enqueue(object : Callback<AttendeeDTO> {
                            override fun onResponse(call: Call<AttendeeDTO>, response: Response<AttendeeDTO>) {
                                Timber.d("POST /mobile/attendee... OK")
                                val responseAttendeeDTO = response.body()
                                if (response.isSuccessful && responseAttendeeDTO != null) {
                                    successCallback(responseAttendeeDTO)
                                } else {
                                    errorCallback(response.message())
                                }
                            }

                            override fun onFailure(call: Call<AttendeeDTO>, t: Throwable) {
                                Timber.e(t)
                                errorCallback(t.message ?: "")
                            }
                        })
                    },
                    errorCallback
                )
            } catch (e: Exception) {
                Timber.e(e, "updateInChapitoBackend:failure")
                errorCallback(e.message ?: "Error while creating user in Chapito backend")
            }
        } ?: errorCallback("No current user")
    }

    fun getAttendees(successCallback: (List<AttendeeDTO>) -> Unit, errorCallback: (String) -> Unit) {
        try {
            Timber.d("GET /mobile/attendee...")
            // Requests up to 10000 attendees ordered by lastName in a single call, without a
            // Firebase token.
            chapitoBackendService.getAttendees(
                    query = null,
                    offset = null,
                    limit = 10000, // get them all
                    order = "lastName",
                    desc = false
            ).enqueue(object : Callback<AttendeeListReponseDTO> {
                override fun onResponse(call: Call<AttendeeListReponseDTO>, response: Response<AttendeeListReponseDTO>) {
                    Timber.d("GET /mobile/attendee...OK")
                    val attendeeListReponseDTO = response.body()
                    if (response.isSuccessful && attendeeListReponseDTO != null) {
                        Timber.d("%d attendees retrieved", attendeeListReponseDTO.total)
                        // Sorting by the upper-cased lastName makes the order ignore case. For
                        // example, "martin" and "Dupont" compare as "MARTIN" and "DUPONT" and come
                        // out as Dupont, martin, whereas a plain sort puts capitals first.
                        // toUpperCase uses the default locale. total is only logged, and the list
                        // passed on is attendees.
                        successCallback(
                                attendeeListReponseDTO.attendees
                                        .sortedBy { it.lastName.toUpperCase() } //Better to sort them in the get request
                        )
                    } else {
                        errorCallback(response.message())
                    }
                }

                override fun onFailure(call: Call<AttendeeListReponseDTO>, t: Throwable) {
                    Timber.e(t)
                    errorCallback(t.message ?: "")
                }
            })
        } catch (e: Exception) {
            Timber.e(e, "getAttendees:failure")
            errorCallback(e.message
                    ?: "Error while retrieving users from Chapito backend")
        }
    }

    /**
     * Branches on the raw HTTP status rather than on isSuccessful. Only 202 goes on to Firebase,
     * through createUserForActivation, which then calls acceptedCallback or errorCallback.
     */
    fun isAuthorized(email: String, acceptedCallback: () -> Unit, foundCallback: () -> Unit, unauthorizedCallback: () -> Unit, errorCallback: (String) -> Unit) {
        try {
            Timber.d("POST /mobile/attendee/isAuthorized...")

            chapitoBackendService.isAuthorized(email).enqueue(object : Callback<String> {
                override fun onResponse(call: Call<String>, response: Response<String>) {
                    Timber.d("POST /mobile/attendee/isAuthorized...OK")

                    // For example, code 302 calls foundCallback directly, while code 200 or 500
                    // falls to else and yields "...unexpected code (500)".
                    when (response.code()) {
                        202 -> {
                            Timber.d("isAuthorized : ACCEPTED")
                            createUserForActivation(email, acceptedCallback, errorCallback)
                        }
                        401 -> {
                            Timber.d("isAuthorized : UNAUTHORIZE")
                            unauthorizedCallback()
                        }
                        302 -> {
                            Timber.d("isAuthorized : FOUND")
                            foundCallback()
                        }
                        else -> {
                            errorCallback("Error while requesting authorization from Chapito backend : unexpected code (${response.code()})")
                        }
                    }


                }

                override fun onFailure(call: Call<String>, t: Throwable) {
                    Timber.e(t)
                    errorCallback(t.message ?: "")
                }
            })
        } catch (e: Exception) {
            Timber.e(e, "isAuthorized:failure")
            errorCallback(e.message
                    ?: "Error while requesting authorization from Chapito backend")
        }
    }

    /**
     * Creates a Firebase account for email with a random UUID as its password; the UUID is not
     * passed anywhere else, so the password is unknown outside this call. If auth is null nothing
     * runs and no callback is called.
     */
    private fun createUserForActivation(email: String, successCallback: () -> Unit, errorCallback: (String) -> Unit) {
        val uuid = UUID.randomUUID().toString()

        auth?.run {

            createUserWithEmailAndPassword(email, uuid)
                    .addOnCompleteListener { task ->
                        if (task.isSuccessful) {
                            Timber.d("createUserForActivation:success")

                            // Runs with the new user signed in. Its error path is wrapped so that
                            // a backend failure also signs out.
                            activateUser(email, successCallback, logoutCallback(errorCallback))

                            // By the time this logout runs, activateUser has already read
                            // currentUser and started its token request; logout does not wait for
                            // activation to finish.
                            logout()

                        } else {

                            Timber.w(task.exception, "createUserForActivation:failure")

                            // A failed creation leads to a password reset request for the same
                            // email. If the reset succeeds, the caller still gets errorCallback
                            // with the creation error, after a logout, and successCallback is not
                            // called. If the reset fails, its own message is reported after a
                            // logout.
                            changePassword(email, {
                                logout()
                                errorCallback(task.exception?.message ?: "")
                            }, logoutCallback(errorCallback))
                        }

                    }

        }

    }

    /**
     * Calls fromWhitelist with email and the current user's token. Only the HTTP status decides
     * the outcome, and the returned body is ignored.
     */
    private fun activateUser(email: String, successCallback: () -> Unit, errorCallback: (String) -> Unit) {
        auth?.currentUser?.let { firebaseUser ->
            try {
                getTokenFromUser(
                        firebaseUser,
                        { token ->
                            Timber.d("POST /mobile/attendee/fromWhitelist...")
                            chapitoBackendService.fromWhitelist(email, token).enqueue(object : Callback<AttendeeDTO> {
                                override fun onResponse(call: Call<AttendeeDTO>, response: Response<AttendeeDTO>) {
                                    Timber.d("POST /mobile/attendee/fromWhitelist... OK")
                                    if (response.isSuccessful) {
                                        successCallback()
                                    } else {
                                        errorCallback(response.message())
                                    }
                                }

                                override fun onFailure(call: Call<AttendeeDTO>, t: Throwable) {
                                    Timber.e(t)
                                    errorCallback(t.message ?: "")
                                }
                            })
                        },
                        errorCallback
                )
            } catch (e: Exception) {
                Timber.e(e, "changePassword:failure")
                errorCallback(e.message
                        ?: "Error while requesting password reset for current user from Chapito backend")
            }
        } ?: errorCallback("No current user")
    }


    /**
     * A non-2xx reply or an empty body signs the user out before errorCallback. A network failure
     * only reports the error and leaves the session in place.
     */
    private fun getMeAttendeeFromChapitoBackend(successCallback: (AttendeeDTO) -> Unit, errorCallback: (String) -> Unit) {
        auth?.currentUser?.let { firebaseUser ->
            try {
                getTokenFromUser(
                    firebaseUser,
                    { token ->
                        Timber.d("GET /mobile/attendee/me...")
                        chapitoBackendService.getMeAttendee(token).enqueue(object : Callback<AttendeeDTO> {
                            override fun onResponse(call: Call<AttendeeDTO>, response: Response<AttendeeDTO>) {
                                Timber.d("GET /mobile/attendee/me... OK")
                                val attendeeDTO = response.body()
                                if (response.isSuccessful && attendeeDTO != null) {
                                    successCallback(attendeeDTO)
                                } else {
                                    logout()
                                    errorCallback(response.message())
                                }
                            }

                            override fun onFailure(call: Call<AttendeeDTO>, t: Throwable) {
                                Timber.e(t)
                                errorCallback(t.message ?: "")
                            }
                        })
                    },
                    errorCallback
                )
            } catch (e: Exception) {
                Timber.e(e, "getMeAttendeeFromChapitoBackend:failure")
                errorCallback(e.message
                        ?: "Error while retrieving current user from Chapito backend")
            }
        } ?: errorCallback("No current user")
    }

    /**
     * Returns a wrapper that calls logout and then the given callback, so the bus sees
     * LoggedOutEvent before the caller's error handler runs. It is used on the createAccount and
     * activation paths.
     */
    private fun logoutCallback(errorCallback: (String) -> Unit): (String) -> Unit {
        return { message ->
            logout()
            errorCallback(message)
        }
    }

    /**
     * Uses getIdToken(false), which returns the cached token unless it is near expiry, unlike the
     * forced refresh in currentFirebaseUser. tokenConsumer runs only when the task succeeds with a
     * non-null token, and every other outcome goes to errorCallback, so exactly one of the two is
     * called per invocation.
     */
    private fun getTokenFromUser(
        firebaseUser: FirebaseUser,
        tokenConsumer: (String) -> Unit,
        errorCallback: (String) -> Unit
    ) {
        firebaseUser.getIdToken(false).addOnCompleteListener(OnCompleteListener { task ->
            if (task.isSuccessful) {
                val token = task.result?.token
                if (token != null) {
                    Timber.d("getIdToken:success")
                    tokenConsumer(token)
                } else {
                    Timber.e(task.exception, "getIdToken:no token")
                    errorCallback("Unable to retrieve firebase token")
                }
            } else {
                Timber.e(task.exception, "getIdToken:failure")
                errorCallback(task.exception?.message ?: "")
            }
        })
    }


}
