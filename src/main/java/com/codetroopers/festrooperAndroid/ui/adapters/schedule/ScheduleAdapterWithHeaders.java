/*
 * Adds sticky-list headers to the schedule adapter, grouping rows by program and scene.
 * getHeaderId turns each row into a key built from its program and scene ids. getHeaderView
 * renders the shared header text for a group and reuses a cached holder on recycled header views.
 */
package com.codetroopers.festrooperAndroid.ui.adapters.schedule;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.codetroopers.festrooperAndroid.R;
import com.codetroopers.festrooperAndroid.db.entities.Program;
import com.codetroopers.festrooperAndroid.db.entities.ProgramEvent;
import com.codetroopers.festrooperAndroid.db.entities.Scene;

import java.util.Arrays;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class ScheduleAdapterWithHeaders extends ScheduleAdapter implements StickyListHeadersAdapter {

    public ScheduleAdapterWithHeaders(Context context, List<ProgramEvent> objects, boolean alwaysShowEventHour, int showEventHourDelay) {
        super(context, objects, alwaysShowEventHour, showEventHourDelay);
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        final HeaderViewHolder holder;
        if (convertView == null) {
            holder = new HeaderViewHolder();
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.schedule_item_header, parent, false);
            holder.text = (TextView) convertView.findViewById(R.id.schedule_item_header_textview);
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }

        final ProgramEvent item = getItem(position);

        String nom = (item != null ? item.program.name : "");
        String scene = (item != null ? item.scene.name : "");

        // Produces "name - scene"; a null item gives " - ".
        holder.text.setText(String.format("%s - %s", nom, scene));

        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // Rows whose program and scene ids are equal get the same id and so share one header. A
        // null item, program or scene counts as id 0; with both at 0 the hash is 31 * (31 * 1 + 0)
        // + 0 = 961.
        final ProgramEvent item = getItem(position);

        final Program program = (item != null ? item.program : null);
        final Scene scene = (item != null ? item.scene : null);

        return Arrays.hashCode(new Object[]{program != null ? program.id : Integer.valueOf(0), scene != null ? scene.id : Integer.valueOf(0)});
    }

    /**
     * Caches the header's text view in the view tag so recycled headers skip the lookup.
     */
    class HeaderViewHolder {
        TextView text;
    }
}
