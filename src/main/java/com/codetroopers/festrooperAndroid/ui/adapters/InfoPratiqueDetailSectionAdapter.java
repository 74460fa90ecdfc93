/*
 * Shows the sections of one practical-info entry as a vertical list, each row holding a title, an
 * HTML description in a web view and a nested list of link buttons. The outer adapter copies the
 * sections once, at construction. Each outer holder creates its own inner adapter and layout
 * manager when it is built. Binding a row hands that section's buttons to the inner adapter, which
 * redraws its whole list. Tapping a button opens its target through the context given to the outer
 * adapter, which also builds the HTML and the inner layout managers.
 */
package com.codetroopers.festrooperAndroid.ui.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.IconButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.codetroopers.festrooperAndroid.R;
import com.codetroopers.festrooperAndroid.db.entities.InfoPratique;
import com.codetroopers.festrooperAndroid.db.entities.InfoPratiqueSection;
import com.codetroopers.festrooperAndroid.db.entities.InfoPratiqueSectionButton;
import com.codetroopers.festrooperAndroid.util.IntentUtils;
import com.codetroopers.festrooperAndroid.util.UIUtils;
import com.codetroopers.festrooperAndroid.util.recyclerview.CustomLinearLayoutManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class InfoPratiqueDetailSectionAdapter extends RecyclerView.Adapter<InfoPratiqueDetailSectionAdapter.ViewHolder> {

    /**
     * This is the caller's context, not the parent view's; the holder constructor, the HTML
     * builder and the button click handlers all use it.
     */
    private Context mContext;
    /**
     * This is a snapshot taken at construction and is never null, so later changes to the entry's
     * own collection do not reach the adapter.
     */
    @NonNull
    private final List<InfoPratiqueSection> infoPratiqueSections;

    public InfoPratiqueDetailSectionAdapter(@Nullable InfoPratique newInspirations, Context activity) {
        // A null entry and an entry with null sections both lead to the empty list, which gives an
        // item count of zero.
        Collection<InfoPratiqueSection> infoPratiqueSections = newInspirations != null ? newInspirations.sections : null;
        this.infoPratiqueSections = infoPratiqueSections != null ? new ArrayList<>(infoPratiqueSections) : Collections.<InfoPratiqueSection>emptyList();
        this.mContext = activity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.info_pratique_detail_list_section_adapter, viewGroup, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        InfoPratiqueSection infoPratiqueSection = infoPratiqueSections.get(position);

        holder.infoPratiqueSectionTitle.setText(infoPratiqueSection.name);
        String webviewHTMLContent = UIUtils.getWebviewHTMLContent(infoPratiqueSection.description, mContext);
        // The description is passed as an HTML string in UTF-8, so each bind replaces whatever a
        // recycled web view showed before.
        holder.infoPratiqueSectionDescription.loadDataWithBaseURL(null, webviewHTMLContent, "text/html", "UTF-8", null);

        // The inner list is reset on both branches, even to an empty list, so a recycled holder
        // never shows the previous section's buttons. The cast relies on the adapter that the
        // holder constructor installs.
        if (infoPratiqueSection.buttons != null && infoPratiqueSection.buttons.size() > 0) {
            holder.infoPratiqueButtonsRecyclerView.setVisibility(View.VISIBLE);
            //noinspection ConstantConditions
            ((InfoPratiqueButtonsAdapter) holder.infoPratiqueButtonsRecyclerView.getAdapter()).updateDataList(infoPratiqueSection.buttons);
        } else {
            holder.infoPratiqueButtonsRecyclerView.setVisibility(View.GONE);
            //noinspection ConstantConditions
            ((InfoPratiqueButtonsAdapter) holder.infoPratiqueButtonsRecyclerView.getAdapter()).updateDataList(new ArrayList<InfoPratiqueSectionButton>());
        }
    }

    @Override
    public int getItemCount() {
        return infoPratiqueSections.size();
    }

    /**
     * This is an inner class so it can reach mContext. Its nested adapter is created once per
     * holder and reused for every section bound to it.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.info_pratique_section_title)
        TextView infoPratiqueSectionTitle;
        @BindView(R.id.info_pratique_section_description)
        WebView infoPratiqueSectionDescription;
        @BindView(R.id.info_pratique_section_buttons)
        RecyclerView infoPratiqueButtonsRecyclerView;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The adapter must be set before any bind, because onBindViewHolder casts getAdapter()
            // to this type.
            infoPratiqueButtonsRecyclerView.setAdapter(new InfoPratiqueButtonsAdapter());
            infoPratiqueButtonsRecyclerView.setLayoutManager(new CustomLinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        }
    }

    /**
     * Holds the buttons of one section and belongs to a single outer holder. Its list starts empty
     * and is replaced only through updateDataList.
     */
    private class InfoPratiqueButtonsAdapter extends RecyclerView.Adapter<InfoPratiqueButtonsViewHolder> {

        private ArrayList<InfoPratiqueSectionButton> buttonsList;

        InfoPratiqueButtonsAdapter() {
            this.buttonsList = new ArrayList<>();
        }

        @NonNull
        @Override
        public InfoPratiqueButtonsViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.info_pratique_detail_list_section_button_adapter, viewGroup, false);

            return new InfoPratiqueButtonsViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull InfoPratiqueButtonsViewHolder holder, int position) {
            final InfoPratiqueSectionButton infoPratiqueSectionButton = buttonsList.get(position);

            // If value is "empty" or empty icon we don't add any icon
            if (TextUtils.isEmpty(infoPratiqueSectionButton.icon) || "empty".equals(infoPratiqueSectionButton.icon)) {
                holder.iconButton.setText(infoPratiqueSectionButton.name);
            } else {
                // For example, icon "info" and name "Access" give the text "{info}  Access", with
                // two spaces between the braces and the name.
                holder.iconButton.setText(String.format("{%s}  %s", infoPratiqueSectionButton.icon, infoPratiqueSectionButton.name));
            }

            // The lambda captures this bind's button, so each rebind replaces the listener with
            // the current target.
            holder.iconButton.setOnClickListener(view -> IntentUtils.goToUrlIntent(mContext, infoPratiqueSectionButton.target));
        }

        @Override
        public int getItemCount() {
            return buttonsList.size();
        }

        /**
         * Copies the given collection, so later changes by the caller are not seen, then redraws
         * every row. The argument must not be null, because the ArrayList copy would throw.
         */
        void updateDataList(Collection<InfoPratiqueSectionButton> newDataList) {
            buttonsList = new ArrayList<>(newDataList);
            notifyDataSetChanged();
        }
    }

    class InfoPratiqueButtonsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.info_pratique_section_button_icon_view)
        IconButton iconButton;

        InfoPratiqueButtonsViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
