/*
 * Lists sponsors from a database cursor, mixing category header rows with sponsor image rows. A
 * row is a header when its "id" column holds "-1", the value of TYPE_SECTION. getItemViewType
 * moves the shared cursor to decide this, and onCreateViewHolder inflates the matching layout.
 * Binding then reads the row's columns from the cursor the base class supplies.
 */
package com.codetroopers.festrooperAndroid.ui.adapters;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.codetroopers.festrooperAndroid.R;
import com.codetroopers.festrooperAndroid.db.entities.Sponsor;
import com.codetroopers.festrooperAndroid.ui.adapters.core.CursorRecyclerAdapter;
import com.codetroopers.festrooperAndroid.util.UIUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.fernandocejas.arrow.strings.Strings;

public class SponsorAdapter extends CursorRecyclerAdapter<RecyclerView.ViewHolder> {

    /**
     * View type for header rows, and also the id value that marks them in the cursor, compared as
     * the string "-1".
     */
    public static final int TYPE_SECTION = -1;

    private Context mContext;

    public SponsorAdapter(Context context, Cursor cursor) {
        super(cursor);
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Any other view type, including 0 for sponsor rows, gets the sponsor layout.
        if (viewType == TYPE_SECTION) {
            return new SponsorSectionViewHolder(inflater.inflate(R.layout.sponsor_section_adapter, parent, false));
        }
        View root = inflater.inflate(R.layout.sponsor_adapter, parent, false);
        return new ViewHolder(root);
    }

    @Override
    public void onBindViewHolderCursor(RecyclerView.ViewHolder holder, final Cursor cursor) {
        // Header rows read only "categoryName"; sponsor rows read id, name, url, image, weight and
        // categoryId.
        if (holder instanceof ViewHolder) {
            final ViewHolder sponsorHolder = (ViewHolder) holder;
            final Sponsor sponsor = Sponsor.create(cursor.getString(cursor.getColumnIndex("id")),
                    cursor.getString(cursor.getColumnIndex("name")),
                    cursor.getString(cursor.getColumnIndex("url")),
                    cursor.getString(cursor.getColumnIndex("image")),
                    cursor.getInt(cursor.getColumnIndex("weight")),
                    cursor.getString(cursor.getColumnIndex("categoryId")));
            UIUtils.setSimpleDraweeViewImage(mContext, sponsor.image, sponsorHolder.sponsorImage, false);
            if (!Strings.isNullOrEmpty(sponsor.url)) {
                // The link is kept on the holder so that the click listener reads the current URL
                // at tap time.
                sponsorHolder.url = sponsor.url;
                sponsorHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(sponsorHolder.url));
                        mContext.startActivity(intent);
                    }
                });
            } else {
                // Recycled holders must not keep the previous sponsor's link
                sponsorHolder.url = null;
                sponsorHolder.itemView.setOnClickListener(null);
            }
        } else {
            ((SponsorSectionViewHolder) holder).text.setText(cursor.getString(cursor.getColumnIndex("categoryName")));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Without a cursor, every position reports type 0. Otherwise the cursor is left on the
        // queried row as a side effect.
        if (getCursor() != null) {
            getCursor().moveToPosition(position);
            String id = getCursor().getString(getCursor().getColumnIndex("id"));
            // For example, id "-1" gives TYPE_SECTION, while id "42" or a null id gives 0.
            if (id != null && id.equals(String.valueOf(TYPE_SECTION))) {
                return TYPE_SECTION;
            }
        }
        return 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.sponsor_image)
        SimpleDraweeView sponsorImage;

        /**
         * Link of the sponsor last bound to this holder, or null when that sponsor had none.
         */
        String url;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class SponsorSectionViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.sponsor_section_text)
        TextView text;

        public SponsorSectionViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
