/*
 * Binds a mutable list of AttendeeDTO to RecyclerView rows and gives FastScrollRecyclerView a
 * section letter per row. The adapter keeps the list it is given and changes it in place through
 * clear and addAll. Each of these calls notifyDataSetChanged, so every row is rebound, and the
 * caller's list reference sees the same contents. Tapping a row opens ProfileViewActivity for that
 * attendee.
 */
package com.codetroopers.festrooperAndroid.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.codetroopers.festrooperAndroid.R
import com.codetroopers.festrooperAndroid.dto.AttendeeDTO
import com.codetroopers.festrooperAndroid.ui.activity.attendee.ProfileViewActivity
import com.codetroopers.festrooperAndroid.ui.components.fastscroll.FastScrollRecyclerView
import com.codetroopers.festrooperAndroid.util.Strings

import kotlinx.android.extensions.LayoutContainer

class AttendeeAdapter(
        private val ctx: Context,
        private val dataModelArrayList: MutableList<AttendeeDTO>): RecyclerView.Adapter<AttendeeAdapter.ViewHolder>(), FastScrollRecyclerView.SectionedAdapter {

    /**
     * Built once from ctx and reused for every row inflation.
     */
    private val inflater: LayoutInflater = LayoutInflater.from(ctx)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = inflater.inflate(R.layout.attendee_adapter, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val attendeeDTO = dataModelArrayList[position]
        holder.setup(attendeeDTO)

        // The listener is set again on every bind because holders are recycled, so each click uses
        // the attendee of the latest bind.
        holder.itemView.setOnClickListener(
                object : View.OnClickListener {
                    override fun onClick(view: View) {
                        ProfileViewActivity.launch(ctx, attendeeDTO)
                    }
                })
    }

    override fun getItemCount(): Int {
        return dataModelArrayList.size
    }

    override fun getSectionName(position: Int): String {
        // Takes the first character of lastName, uppercased; "dupont" gives "D". An empty lastName
        // gives an empty section name.
        return dataModelArrayList[position].lastName.firstOrNull()?.uppercaseChar()?.toString() ?: ""
    }

    fun clear() {
        dataModelArrayList.clear()
        notifyDataSetChanged()
    }

    fun addAll(list: List<AttendeeDTO>) {
        dataModelArrayList.addAll(list)
        notifyDataSetChanged()
    }

    class ViewHolder(override val containerView: View)
        : RecyclerView.ViewHolder(containerView), LayoutContainer {

        fun setup(attendeeDTO: AttendeeDTO) {
            // Name is shown last name first; lastName "Dupont" and firstName "Marie" give "Dupont
            // Marie".
            var value: String? = attendeeDTO.lastName + " " + attendeeDTO.firstName
            containerView.findViewById<TextView>(R.id.attendee_list_fullName).text = value

            // An empty field hides its view with GONE. A recycled holder may still hold the
            // previous attendee's text, but that text stays hidden.
            if (Strings.isNotEmpty(attendeeDTO.company)) {
                containerView.findViewById<TextView>(R.id.attendee_list_company).text = attendeeDTO.company
                containerView.findViewById<TextView>(R.id.attendee_list_company).visibility = View.VISIBLE
            } else {
                containerView.findViewById<TextView>(R.id.attendee_list_company).visibility = View.GONE
            }

            if (Strings.isNotEmpty(attendeeDTO.office)) {
                containerView.findViewById<TextView>(R.id.attendee_list_office).text = attendeeDTO.office
                containerView.findViewById<TextView>(R.id.attendee_list_office).visibility = View.VISIBLE
            } else {
                containerView.findViewById<TextView>(R.id.attendee_list_office).visibility = View.GONE
            }
        }
    }
}
