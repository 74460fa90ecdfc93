/*
 * Shows a contact block of name, address, phone, email and website, inflated from a layout into
 * this relative layout and bound through ButterKnife. Each setter fills one text view and makes
 * its part visible. For the four rows other than the name, the setter also installs a click
 * listener that passes the value to an IntentUtils helper for mail, dialling, maps or a browser.
 * Parts whose setter is never called keep the visibility the layout gives them.
 */
package com.codetroopers.festrooperAndroid.ui.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.codetroopers.festrooperAndroid.R;
import com.codetroopers.festrooperAndroid.util.IntentUtils;

public class AddressView extends RelativeLayout {

    /**
     * Text views for each entry; they are non-private so the binding class in this package can
     * assign them.
     */
    @BindView(R.id.view_address_text_nom)
    protected TextView nomTextView;
    @BindView(R.id.view_address_text_adresse)
    protected TextView adresseTextView;
    @BindView(R.id.view_address_text_tel)
    protected TextView telTextView;
    @BindView(R.id.view_address_text_mail)
    protected TextView mailTextView;
    @BindView(R.id.view_address_text_url)
    protected TextView urlTextView;


    /**
     * Clickable row containers; the setters reveal these and attach listeners to them rather than
     * to the text views.
     */
    @BindView(R.id.view_address_layout_adresse)
    protected LinearLayout adresseLinearLayout;
    @BindView(R.id.view_address_layout_tel)
    protected LinearLayout telLinearLayout;
    @BindView(R.id.view_address_layout_mail)
    protected LinearLayout mailLinearLayout;
    @BindView(R.id.view_address_layout_url)
    protected LinearLayout urlLinearLayout;

    public AddressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with attachToRoot true makes the layout's views children of this view, which
        // bind must find before any setter runs.
        mInflater.inflate(R.layout.view_address, this, true);
        ButterKnife.bind(this);
    }

    public void setEmail(final String value) {
        mailTextView.setText(value);
        mailLinearLayout.setVisibility(View.VISIBLE);
        // The listener captures the value, so a later call replaces both the text and the listener
        // with the new value.
        mailLinearLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.writeMailIntent(getContext(), value);
            }
        });
    }

    public void setTelephone(final String value) {
        telTextView.setText(value);
        telLinearLayout.setVisibility(View.VISIBLE);
        telLinearLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.dialNumberIntent(getContext(), value);
            }
        });
    }

    public void setAddress(final String value) {
        adresseTextView.setText(value);
        adresseLinearLayout.setVisibility(View.VISIBLE);
        adresseLinearLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.openMapsIntent(getContext(), value);
            }
        });
    }

    public void setUrl(final String value) {
        urlTextView.setText(value);
        urlLinearLayout.setVisibility(View.VISIBLE);
        urlLinearLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.goToUrlIntent(getContext(), value);
            }
        });
    }

    /**
     * The name is the only entry with no click action.
     */
    public void setNom(String nom) {
        nomTextView.setVisibility(View.VISIBLE);
        nomTextView.setText(nom);
    }


}
