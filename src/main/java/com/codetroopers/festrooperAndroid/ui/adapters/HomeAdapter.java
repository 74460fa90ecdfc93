/*
 * Feeds home-screen cards from a cursor. getItemViewType maps each row to a HomeCard type number,
 * onCreateViewHolder turns that number back into the card's holder, and binding is passed on to
 * the holder with the cursor.
 */
package com.codetroopers.festrooperAndroid.ui.adapters;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.codetroopers.festrooperAndroid.ui.adapters.core.CursorRecyclerAdapter;

public class HomeAdapter extends CursorRecyclerAdapter<RecyclerView.ViewHolder> {

	private final Context mContext;

	public HomeAdapter(Context context, Cursor cursor) {
		super(cursor);
		mContext = context;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		final LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

		HomeCard homeCard = HomeCard.get(viewType);

		return homeCard.newInstance(layoutInflater, parent);
	}

	@Override
	public int getItemViewType(int position) {
		int type = HomeCard.TYPE_ARTIST.type;

		if (getCursor() != null) {
			getCursor().moveToPosition(position);
			final String idString = getCursor().getString(getCursor().getColumnIndex("id"));

			// Rows whose id is not a HomeCard constant name stay artist cards: an id of "TYPE_NOW"
			// gives -3, while any other id string keeps -1.
			try {
				final HomeCard homeCard = HomeCard.valueOf(idString);
				type = homeCard.type;
			} catch (IllegalArgumentException ex) {
			}
		}

		return type;
	}

	@Override
	public void onBindViewHolderCursor(RecyclerView.ViewHolder viewHolder, Cursor cursor) {
		// Holders that are not an AbstractHomeViewHolder are left unbound.
		if (viewHolder instanceof HomeCard.AbstractHomeViewHolder) {
			((HomeCard.AbstractHomeViewHolder) viewHolder).onBindViewHolderCursor(mContext, cursor);
		}
	}
}
