/*
 * Shows a horizontal, start-snapping list of artists handed in through fragment arguments. create
 * wraps the list with Parceler under the "artists" key, onCreate unwraps it and builds the layout
 * manager and adapter, and onCreateView attaches both to the recycler view. onCreateView therefore
 * relies on onCreate having found a non-null list.
 */
package com.codetroopers.festrooperAndroid.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.GravityCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.codetroopers.festrooperAndroid.R
import com.codetroopers.festrooperAndroid.core.Application
import com.codetroopers.festrooperAndroid.db.entities.Artist
import com.codetroopers.festrooperAndroid.ui.adapters.GuestsAdapter
import com.codetroopers.festrooperAndroid.ui.fragments.core.BaseFragment
import com.codetroopers.festrooperAndroid.util.recyclerview.HorizontalListItemPaddingDecoration
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper
import icepick.Icepick
import org.parceler.Parcels

class GuestsListFragment : BaseFragment() {

    var guests: List<Artist>? = null
    private lateinit var recyclerView: RecyclerView
    private lateinit var viewManager: RecyclerView.LayoutManager
    private lateinit var guestsAdapter: GuestsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Application.injector().inject(this)
        Icepick.restoreInstanceState(this, savedInstanceState)
        // The key must match the one written in create, or guests stays null.
        guests = Parcels.unwrap(this.arguments?.getParcelable("artists"))
        // When guests is null, viewManager and guestsAdapter stay unset, so reading them in
        // onCreateView throws UninitializedPropertyAccessException.
        guests?.let {
            viewManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            // start in the middle of the list
            viewManager.scrollToPosition(Integer.MAX_VALUE / 2)
            guestsAdapter = GuestsAdapter(it)
        }
    }

    override fun getLayout() = R.layout.guests_list_fragment

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // The cast throws if the inflated view is null or lacks guests_recycler_view.
        recyclerView = view?.findViewById(R.id.guests_recycler_view) as RecyclerView
        recyclerView.setHasFixedSize(true)// improve performance
        recyclerView.layoutManager = viewManager
        recyclerView.adapter = guestsAdapter
        recyclerView.addItemDecoration(HorizontalListItemPaddingDecoration(requireContext()))
        // After a fling, the snap helper settles the nearest item's start edge at the list's
        // start.
        val gravitySnapHelper = GravitySnapHelper(GravityCompat.START)
        gravitySnapHelper.attachToRecyclerView(recyclerView)
        return view
    }

    companion object {
        /**
         * Preferred way to build this fragment, since onCreate reads the list only from arguments.
         */
        fun create(guests: List<Artist>): GuestsListFragment {
            val fragment = GuestsListFragment()
            val args = Bundle()
            args.putParcelable("artists", Parcels.wrap(guests))
            fragment.arguments = args
            return fragment
        }
    }
}
