/*
 * Turns an external link into a screen: the link host selects the destination, and its id and type
 * query parameters carry the target. The activity shows nothing itself and finishes right after
 * starting the destination, so it does not stay in the back stack. A host with no match starts
 * nothing.
 */
package com.codetroopers.festrooperAndroid.ui.activity

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import com.codetroopers.festrooperAndroid.R
import com.codetroopers.festrooperAndroid.core.Application
import com.codetroopers.festrooperAndroid.db.entities.Program
import com.codetroopers.festrooperAndroid.db.service.ProgramService
import javax.inject.Inject

class DeepLinkActivity : Activity() {

    @Inject
    internal lateinit var programService: ProgramService

    // Routes the deep link by its host, then closes this activity
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before the program branch reads programService.
        Application.injector().inject(this)
        val intent = intent
        val parsedUri= Uri.parse(intent.dataString)
        val host = parsedUri.host
        val id = parsedUri.getQueryParameter("id")
        val type = parsedUri.getQueryParameter("type")
        // Hosts match case-sensitively, so showMan opens one artist while showmen opens the artist
        // list.
        when (host) {
            "showMan" -> ArtistDetailActivity.start(this, id)
            "show" -> id?.let { ProgEventDetailActivity.start(this, it) }
            "eventInfo" -> FestivalActivity.start(this)
            "practicalInfo" -> InfoPratiqueDetailActivity.start(this, id)
            "sponsors" -> HomeActivity.start(this, R.id.nav_drawer_sponsor, null)
            "program" -> {
                val program: Program? = id?.let { programService.getProgram(it) }
                // The program id string's hash is passed as the menu item id; with no id or no
                // program found, hashCode of null gives 0.
                HomeActivity.start(this, program?.getId().hashCode(), null)
            }
            "social" -> {
                HomeActivity.start(this, R.id.nav_drawer_socialmedia, mapOf("social_tab_to_show" to getSocialType(type)))
            }
            "showmen" -> HomeActivity.start(this, R.id.nav_drawer_artists, null)
            "tickets" -> HomeActivity.start(this, R.id.nav_drawer_billetterie, null)
            "cashless" -> HomeActivity.start(this, R.id.nav_drawer_cashless, null)
            "map" -> HomeActivity.start(this, R.id.nav_drawer_map, null)
            "practicalInfos" -> HomeActivity.start(this, R.id.nav_drawer_infopratique, null)
            "notifications" -> HomeActivity.start(this, R.id.nav_drawer_notification, null)
        }
        finish()
    }

    /**
     * Matches by substring ignoring case, checked in the order twitter, instagram, facebook. A
     * type of MyTwitterPage gives TWITTER, and an unrecognized type gives null, the same as a
     * missing one.
     */
    private fun getSocialType(type: String?): String? {
        if (type == null)
            return type
        else if (type.toLowerCase().contains("twitter"))
            return "TWITTER"
        else if (type.toLowerCase().contains("instagram"))
            return "INSTAGRAM"
        else if (type.toLowerCase().contains("facebook"))
            return "FACEBOOK"
        return null
    }
}
