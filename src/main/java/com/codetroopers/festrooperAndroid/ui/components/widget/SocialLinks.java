/*
 * Shows a horizontal row of tappable icons, one for each non-empty link field of a SocialLink.
 * Each icon opens its URL in whatever app handles a VIEW intent. setLinks walks the fields in a
 * fixed order and passes each code and URL to the private addView, which drops empty values and
 * excluded codes. getIconLink then builds the sized icon and its click handler. The icon size and
 * right margin come from dimension fields that ButterKnife fills in the constructor, so those
 * fields must be bound before any link is added.
 */
package com.codetroopers.festrooperAndroid.ui.components.widget;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindDimen;
import butterknife.ButterKnife;

import com.codetroopers.festrooperAndroid.R;
import com.codetroopers.festrooperAndroid.core.Specifics;
import com.codetroopers.festrooperAndroid.db.entities.SocialLink;
import com.codetroopers.festrooperAndroid.util.Strings;

import java.util.Arrays;
import java.util.List;

public class SocialLinks extends LinearLayout {

    /**
     * These codes choose the icon in getIconLink and are the values checked against the exclusion
     * list. setLinks passes them as literals with the same values, e.g. 4 for SOCIAL_WEB.
     */
    public static final int SOCIAL_WEB = 4;
    public static final int SOCIAL_DEEZER = 1;
    public static final int SOCIAL_TWITTER = 7;
    public static final int SOCIAL_FACEBOOK = 6;
    public static final int SOCIAL_SOUNDCLOUD = 5;
    public static final int SOCIAL_INSTAGRAM = 8;
    public static final int SOCIAL_MYSPACE = 3;
    public static final int SOCIAL_GOOGLE_PLUS = 9;
    public static final int SOCIAL_GITHUB = 10;
    public static final int SOCIAL_YOUTUBE_CHANNEL = 11;
    public static final int SOCIAL_BANDCAMP = 12;
    public static final int SOCIAL_VIMEO = 13;
    public static final int SOCIAL_SPOTIFY = 14;
    public static final int SOCIAL_YOUTUBE_VIDEO = 2;

    /**
     * Until ButterKnife.bind fills these, they are 0, which would give zero-size icons with no
     * margin.
     */
    @BindDimen(R.dimen.card_padding)
    int cardPadding;
    @BindDimen(R.dimen.picture_size)
    int pictureSize;

    public SocialLinks(Context context) {
        // A null attrs gives a widget with default attributes, for building it in code rather than
        // inflating it.
        this(context, null);
    }

    public SocialLinks(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Horizontal orientation lines the icons up left to right, in the order they are added.
        setOrientation(LinearLayout.HORIZONTAL);
        // This must run before any setLinks call, because getIconLink reads cardPadding and
        // pictureSize.
        ButterKnife.bind(this);
    }

    private ImageView getIconLink(int social, final String url) {

        ImageView img = new ImageView(getContext());
        // Each icon gets a square box of pictureSize on each side. The right margin of cardPadding
        // spaces the icons, and the last icon keeps it too.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(this.pictureSize, this.pictureSize);
        lp.setMargins(0, 0, cardPadding, 0);
        img.setLayoutParams(lp);

        // A code that matches no case leaves the ImageView with no image, but it still gets the
        // click handler and is added to the row.
        switch (social) {

            case SOCIAL_WEB:
                // When Specifics reports isVillette for this context, the website shows the ticket
                // icon drawn edge to edge. Otherwise the link glyph sits on the ic_drawer
                // background, inset by cardPadding on each side. For example, a pictureSize of 40
                // px with a cardPadding of 8 px leaves 24 px for the glyph.
                if (Specifics.INSTANCE.isVillette(getContext())) {
                    img.setImageResource(R.drawable.ic_ticket);
                } else {
                    img.setImageResource(R.drawable.ic_link_white_36dp);
                    img.setBackgroundResource(R.drawable.ic_drawer);
                    img.setPadding(cardPadding, cardPadding, cardPadding, cardPadding);
                }
                break;
            case SOCIAL_DEEZER:
                img.setImageResource(R.drawable.ic_deezer_40dp);
                break;
            case SOCIAL_TWITTER:
                img.setImageResource(R.drawable.ic_twitter_40dp);
                break;
            case SOCIAL_FACEBOOK:
                img.setImageResource(R.drawable.ic_facebook_40dp);
                break;

            case SOCIAL_SPOTIFY:
                img.setImageResource(R.drawable.ic_spotify_40dp);
                break;

            case SOCIAL_SOUNDCLOUD:
                img.setImageResource(R.drawable.ic_soundcloud_40dp);
                break;
            case SOCIAL_INSTAGRAM:
                img.setImageResource(R.drawable.ic_instagram_40dp);
                break;
            case SOCIAL_MYSPACE:
                img.setImageResource(R.drawable.ic_myspace_40dp);
                break;
            case SOCIAL_GOOGLE_PLUS:
                img.setImageResource(R.drawable.ic_gplus_40dp);
                break;
            case SOCIAL_GITHUB:
                img.setImageResource(R.drawable.ic_github_40dp);
                break;
            case SOCIAL_YOUTUBE_VIDEO:
                // This is not handled
                break;
            case SOCIAL_YOUTUBE_CHANNEL:
                img.setImageResource(R.drawable.ic_youtube_40dp);
                break;
            case SOCIAL_VIMEO:
                img.setImageResource(R.drawable.ic_vimeo_40dp);
                break;
            case SOCIAL_BANDCAMP:
                img.setImageResource(R.drawable.ic_bandcamp_40dp);
                break;
        }

        // Each listener captures its own url, so every icon opens only its own link.
        img.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Uri.parse does not check the URL; if no activity can handle the intent,
                // the tap does nothing.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    getContext().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // no app can open this link
                }
            }
        });
        return img;
    }

    /**
     * The single exclusion, 0, matches no SOCIAL_ code, so every non-empty field shows. Only this
     * overload makes the widget VISIBLE, and it does so even when socialLink is null.
     */
    public void setLinks(SocialLink socialLink) {
        setLinks(socialLink, 0);
        setVisibility(VISIBLE);
    }

    /**
     * Icons are appended after any children already present, and nothing is removed first. The
     * order of the addView calls below is the left-to-right order of the icons. A null socialLink
     * adds nothing and skips the relayout.
     */
    public void setLinks(SocialLink socialLink, Integer... deactivations) {
        List<Integer> deactivationsList = Arrays.asList(deactivations);
        if (socialLink != null) {
            addView(4, socialLink.website, deactivationsList);
            addView(1, socialLink.deezer, deactivationsList);
            addView(7, socialLink.twitter, deactivationsList);
            addView(6, socialLink.facebook, deactivationsList);
            addView(11, socialLink.youtubeChannel, deactivationsList);
            addView(5, socialLink.soundcloud, deactivationsList);
            addView(8, socialLink.instagram, deactivationsList);
            addView(3, socialLink.myspace, deactivationsList);
            addView(9, socialLink.googlePlus, deactivationsList);
            addView(10, socialLink.github, deactivationsList);
            addView(13, socialLink.vimeo, deactivationsList);
            addView(12, socialLink.bandcamp, deactivationsList);
            addView(14, socialLink.spotify, deactivationsList);

            // After the children change, the row is redrawn and measured again so the new icons
            // appear.
            invalidate();
            requestLayout();
        }
    }

    /**
     * This method overloads ViewGroup.addView; the inner call passes a View, so it goes to the
     * framework method. contains compares boxed Integer values, so an exclusion of 6 hides the
     * facebook link.
     */
    private void addView(int social, String value, List<Integer> deactivations) {
        if (!Strings.isEmpty(value) && !deactivations.contains(social)) {
            addView(getIconLink(social, value));
        }
    }

}
