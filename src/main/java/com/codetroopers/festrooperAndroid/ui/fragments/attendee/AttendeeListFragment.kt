/*
 * Shows the attendee list fetched through the authentication service, with a text filter and a
 * sign-up button for users who are signed out. onViewCreated sets up the recycler and the swipe
 * container, then fetches. The fetch callback stores the full list in attendees, and
 * updateRecyclerVisibility filters that list by mSearchTerm and rewrites the adapter. Typing a
 * query updates mSearchTerm and refilters. Between onResume and onPause the fragment is registered
 * on the bus, so login and logout events rebuild the menu and the sign-up button.
 */
package com.codetroopers.festrooperAndroid.ui.fragments.attendee

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.codetroopers.festrooperAndroid.R
import com.codetroopers.festrooperAndroid.analytics.AnalyticsService
import com.codetroopers.festrooperAndroid.core.Application
import com.codetroopers.festrooperAndroid.dto.AttendeeDTO
import com.codetroopers.festrooperAndroid.service.authentication.AuthenticationService
import com.codetroopers.festrooperAndroid.ui.activity.attendee.LoginActivity
import com.codetroopers.festrooperAndroid.ui.adapters.AttendeeAdapter
import com.codetroopers.festrooperAndroid.ui.components.fastscroll.FastScrollRecyclerView
import com.codetroopers.festrooperAndroid.ui.events.LoggedInEvent
import com.codetroopers.festrooperAndroid.ui.events.LoggedOutEvent
import com.codetroopers.festrooperAndroid.util.Strings
import com.codetroopers.festrooperAndroid.util.UIUtils
import com.codetroopers.festrooperAndroid.util.recyclerview.DividerItemDecorator
import com.squareup.otto.Bus
import com.squareup.otto.Subscribe
import javax.inject.Inject
import timber.log.Timber

class AttendeeListFragment(

) : Fragment() {

    @Inject
    internal lateinit var bus: Bus
    @Inject
    internal lateinit var authenticationService: AuthenticationService
    @Inject
    internal lateinit var mAnalyticsService: AnalyticsService
    /**
     * Stays null if there was no context in onViewCreated; every adapter call goes through ?. so
     * nothing is then shown.
     */
    private var mAttendeeAdapter: AttendeeAdapter? = null
    /**
     * Last query typed in the SearchView, reset to null each time a view is created so a new view
     * starts unfiltered.
     */
    private var mSearchTerm: String? = null

    /**
     * Unfiltered result of the last successful fetch, kept across view recreation; null before any
     * fetch succeeds, which is shown as the empty state.
     */
    private var attendees: List<AttendeeDTO>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Injection must happen here, before onViewCreated reads authenticationService.
        Application.injector().inject(this)
        mSearchTerm = null
        val view = inflater.inflate(R.layout.attendee_list_fragment, container, false)
        activity?.setTitle(R.string.title_list_attendee);
        setHasOptionsMenu(true)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true) //set true after the view
        requireView().findViewById<FastScrollRecyclerView>(R.id.attendee_recycler_view).setHasFixedSize(true)
        activity?.also {
            requireView().findViewById<FastScrollRecyclerView>(R.id.attendee_recycler_view).addItemDecoration(DividerItemDecorator(it as Context, 1))
        }
        requireView().findViewById<FastScrollRecyclerView>(R.id.attendee_recycler_view).layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // Starts empty; only writeRecycler fills it.
        mAttendeeAdapter = context?.let { AttendeeAdapter(it, ArrayList<AttendeeDTO>()) }
        requireView().findViewById<FastScrollRecyclerView>(R.id.attendee_recycler_view).adapter = mAttendeeAdapter
        // Pull-to-refresh reruns the same fetch as the first load.
        requireView().findViewById<SwipeRefreshLayout>(R.id.attendee_swipe_ctnr).setOnRefreshListener { this.fetchAttendees() }
        requireView().findViewById<SwipeRefreshLayout>(R.id.attendee_swipe_ctnr).setColorSchemeResources(R.color.colorAccent)
        refreshSignupBtn()
        // With no term this shows every stored attendee, or the empty container until the first
        // fetch returns.
        updateRecyclerVisibility()
        fetchAttendees()
    }

    private fun refreshSignupBtn() {
        // Signed-in users have no use for the button, so it is removed from the layout.
        if (authenticationService.isSignedIn) {
            requireView().findViewById<Button>(R.id.attendee_list_signup_btn).visibility = View.GONE
        } else {
            requireView().findViewById<Button>(R.id.attendee_list_signup_btn).visibility = View.VISIBLE
            // The click listener is attached only on the signed-out path.
            requireView().findViewById<Button>(R.id.attendee_list_signup_btn).setOnClickListener { context?.also { LoginActivity.launch(it, true) } }
        }
    }

    //region Life cycle
    override fun onResume() {
        super.onResume()
        authenticationService.onResume()
        // Registering here and unregistering in onPause means login and logout events that arrive
        // while the fragment is paused are not delivered.
        bus.register(this)
        mAnalyticsService.trackScreen("ATTENDEE_LIST")
        // Re-applies visibility on return, with the current search term.
        updateRecyclerVisibility(mSearchTerm)
    }


    override fun onPause() {
        bus.unregister(this)
        authenticationService.onPause()
        super.onPause()
    }
    //endregion

    //region Menu action
    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?) {
        inflater?.inflate(R.menu.menu_attendee_list, menu)
        menu?.findItem(R.id.attendee_action_search)?.also {
            createSearchOption(it)
        }
        activity?.also {
            UIUtils.addAttendeeActions(menu, true) { authenticationService.isSignedIn }
        }

        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        context?.also {
            // Items handled by UIUtils stop here. Other items go to the superclass. Without a
            // context every selection reports false.
            if (item != null && UIUtils.onAttendeeOptionsItemSelected(it, item) { authenticationService.currentFirebaseUserId }) {
                return true
            }
            return super.onOptionsItemSelected(item)
        }
        return false
    }
    //endregion

    //region Subscribed events
    @Subscribe
    internal fun onLoggedIn(loggedInEvent: LoggedInEvent) {
        invalidateOptionsMenu()
    }

    @Subscribe
    internal fun onLoggedOut(loggedOutEvent: LoggedOutEvent) {
        invalidateOptionsMenu()
    }

    /**
     * Both the menu and the sign-up button depend on sign-in state, so both are refreshed on each
     * auth event.
     */
    private fun invalidateOptionsMenu() {
        activity?.invalidateOptionsMenu()
        refreshSignupBtn()
    }
    //endregion

    //region Initializer
    private fun fetchAttendees() {
        // The spinner is turned on before the asynchronous call, and both callbacks turn it off.
        requireView().findViewById<SwipeRefreshLayout>(R.id.attendee_swipe_ctnr).isRefreshing = true
        authenticationService.getAttendees(
                { listAttendees ->
                    attendees = listAttendees
                    // If the view was destroyed before the response arrived, the list is still
                    // kept in attendees for the next view to show.
                    if (view == null) return@getAttendees
                    // Fills the adapter with the full list, then updateRecyclerVisibility rewrites
                    // it with the list filtered by the current search term.
                    writeRecycler(attendees)
                    // Called with the current search term, so a fetch finishing while a query
                    // is typed keeps the filter applied.
                    updateRecyclerVisibility(mSearchTerm)
                    requireView().findViewById<SwipeRefreshLayout>(R.id.attendee_swipe_ctnr).isRefreshing = false
                },
                { msg ->
                    Timber.e(msg)
                    // Same guard on failure; only the spinner needs resetting.
                    if (view == null) return@getAttendees
                    requireView().findViewById<SwipeRefreshLayout>(R.id.attendee_swipe_ctnr).isRefreshing = false
                })

    }


    /**
     * Replaces the adapter contents rather than appending. A null list leaves the adapter empty.
     */
    private fun writeRecycler(visibleAttendees: List<AttendeeDTO>?) {
        mAttendeeAdapter?.clear()
        if (visibleAttendees != null) {
            mAttendeeAdapter?.addAll(visibleAttendees)
        }
    }
    //endregion


    //region Search
    private fun createSearchOption(menuItem: MenuItem) {
        val view = menuItem.actionView as SearchView
        // Lets the expanded search field take the full toolbar width.
        view.maxWidth = Integer.MAX_VALUE
        view.queryHint = getString(R.string.general_search)
        val textView = view.findViewById<View>(R.id.search_src_text) as EditText
        textView.setHintTextColor(resources.getColor(android.R.color.white))
        view.setOnQueryTextListener(object : SearchView.OnQueryTextListener {

            override fun onQueryTextSubmit(s: String): Boolean {
                // Returning false leaves submit handling to the SearchView, because filtering
                // already happens on every keystroke.
                return false
            }

            override fun onQueryTextChange(s: String): Boolean {
                mSearchTerm = s
                updateRecyclerVisibility(s)
                return true
            }
        })
    }

    private fun updateRecyclerVisibility(s: String? = null) {

        // With s = "ann", an attendee whose firstName is "Anne" passes, because matching is a
        // case-insensitive substring test. With s = null every attendee passes, and an empty
        // string also keeps all of them.
        val visibleAttendees = attendees?.filter { s == null || matches(it, s) }
        // Pull-to-refresh is enabled only while Strings.isEmpty reports the term empty, so a
        // refresh cannot start while a filter is applied.
        requireView().findViewById<SwipeRefreshLayout>(R.id.attendee_swipe_ctnr).isEnabled = Strings.isEmpty(s)


        // On an empty result the recycler is only hidden, not rewritten, so it keeps its previous
        // items underneath.
        if (visibleAttendees == null || visibleAttendees.isEmpty()) {
            requireView().findViewById<LinearLayout>(R.id.attendee_no_attendee_ctnr).visibility = View.VISIBLE
            requireView().findViewById<FastScrollRecyclerView>(R.id.attendee_recycler_view).visibility = View.INVISIBLE
        } else {
            requireView().findViewById<LinearLayout>(R.id.attendee_no_attendee_ctnr).visibility = View.INVISIBLE
            writeRecycler(visibleAttendees)
            requireView().findViewById<FastScrollRecyclerView>(R.id.attendee_recycler_view).visibility = View.VISIBLE
        }
    }


    private fun matches(dto: AttendeeDTO, s: String): Boolean {
        // Fields that are null are skipped; a match on any one of the seven fields is enough.
        return listOf(dto.email, dto.firstName, dto.lastName, dto.office, dto.company, dto.phone, dto.description)
                .any { it != null && it.contains(s, true) }
    }
    //endregion


}
