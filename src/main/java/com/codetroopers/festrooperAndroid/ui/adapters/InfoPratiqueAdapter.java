/*
 * Lists InfoPratique entries from a cursor. Each row's id, name and icon columns become an
 * InfoPratique, whose name and icon fill the row's views. Tapping a row opens that entry's detail
 * screen by id.
 */
package com.codetroopers.festrooperAndroid.ui.adapters;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.IconTextView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.codetroopers.festrooperAndroid.R;
import com.codetroopers.festrooperAndroid.db.entities.InfoPratique;
import com.codetroopers.festrooperAndroid.ui.activity.InfoPratiqueDetailActivity;
import com.codetroopers.festrooperAndroid.ui.adapters.core.CursorRecyclerAdapter;

public class InfoPratiqueAdapter extends CursorRecyclerAdapter<InfoPratiqueAdapter.ViewHolder> {

    /**
     * Used only to start the detail screen, so clicks launch from the context given at
     * construction rather than from the row's view.
     */
    private Context mContext;

    public InfoPratiqueAdapter(Context context, Cursor cursor) {
        super(cursor);
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final Context context = parent.getContext();
        final LayoutInflater inflater = LayoutInflater.from(context);

        // Inflated with the parent's context and not attached, since the RecyclerView adds the row
        // itself.
        final View inflate = inflater.inflate(R.layout.info_pratique_adapter, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolderCursor(ViewHolder holder, Cursor cursor) {
        // All three columns must exist in the cursor; the values come from its current row.
        final InfoPratique infoPratique = InfoPratique.create(
                cursor.getString(cursor.getColumnIndex("id")),
                cursor.getString(cursor.getColumnIndex("name")),
                cursor.getString(cursor.getColumnIndex("icon"))
        );

        holder.infoPratiqueName.setText(infoPratique.name);

        // Wrapping the name in braces is the IconTextView icon syntax. With a null icon the
        // text is cleared, so a recycled row shows no icon from an earlier entry.
        if (infoPratique.icon != null) {
            holder.infoPratiqueIcon.setText("{" + infoPratique.icon + "}");
        } else {
            holder.infoPratiqueIcon.setText("");
        }

        // A new listener per bind captures this row's InfoPratique, so recycled rows open the
        // entry they now show.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InfoPratiqueDetailActivity.start(mContext, infoPratique.id);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.info_pratique_name)
        TextView infoPratiqueName;

        @BindView(R.id.info_pratique_image)
        IconTextView infoPratiqueIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binds the annotated fields, which must be non-private for the binding to assign
            // them.
            ButterKnife.bind(this, itemView);
        }

    }
}
