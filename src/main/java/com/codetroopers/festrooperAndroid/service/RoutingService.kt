/*
 * Chooses the first screen to open at app start. initialRedirect reads the feature flags stored in
 * the database. When the login wall flag is on and the user is not signed in, it hands the
 * incoming intent to the login wall. Every other case goes through redirectToHome, which opens an
 * artist detail page for a matching view link, the splash advertisement when that flag is on, or
 * else the home screen. Missing feature data counts as every flag off.
 */
package com.codetroopers.festrooperAndroid.service

import android.app.Activity
import android.content.Intent
import com.codetroopers.festrooperAndroid.db.entities.ApplicationFeatures
import com.codetroopers.festrooperAndroid.db.service.ArtistService
import com.codetroopers.festrooperAndroid.db.service.DatabaseService
import com.codetroopers.festrooperAndroid.service.authentication.AuthenticationService
import com.codetroopers.festrooperAndroid.ui.activity.ArtistDetailActivity
import com.codetroopers.festrooperAndroid.ui.activity.HomeActivity
import com.codetroopers.festrooperAndroid.ui.activity.loginwall.LoginWallActivity
import com.codetroopers.festrooperAndroid.ui.activity.splashAdvertisment.SplashAdvertisementActivity
import javax.inject.Singleton

@Singleton
class RoutingService(
        private val databaseService: DatabaseService,
        private val artistService: ArtistService,
        private val authenticationService: AuthenticationService
) {
    /**
     * Read again from the database service on every access, so nothing is cached here.
     */
    private val applicationFeatures: ApplicationFeatures?
        get() = databaseService.applicationFeatures

    fun initialRedirect(intent: Intent, fromActivity: Activity) {
        // Copied to a local once so the null check and the flag reads below see one value and the
        // compiler can smart cast it.
        val applicationFeatures = this.applicationFeatures

        if (applicationFeatures != null && applicationFeatures.loginWallEnabled) {
            if (authenticationService.isSignedIn) {
                redirectToHome(intent, fromActivity, applicationFeatures)
            } else {
                LoginWallActivity.launch(fromActivity, intent)
            }
        } else {
            redirectToHome(intent, fromActivity, applicationFeatures)
        }
    }

    private fun redirectToHome(intent: Intent, fromActivity: Activity, applicationFeatures: ApplicationFeatures?) {
        // Puts the incoming intent on the calling activity, replacing the one it was started with.
        fromActivity.intent =
                intent

        val action = intent.action
        val data = intent.data

        // A view link skips the splash advertisement. For a link carrying artist=42 whose artist
        // is found, the detail page opens with that artist's id; a missing parameter or an unknown
        // artist falls through to home.
        if (Intent.ACTION_VIEW == action && data != null) {
            val artistId = data.getQueryParameter("artist")
            if (artistId != null) {
                val artist = artistService.getArtistById(artistId)
                if (artist != null) {
                    ArtistDetailActivity.start(fromActivity, artist.id)
                    return
                }
            }
            HomeActivity.start(fromActivity)
        } else if (applicationFeatures != null && applicationFeatures.displaySplashAdvertisement) {
            SplashAdvertisementActivity.start(fromActivity)
        } else {
            HomeActivity.start(fromActivity)
        }
    }
}
