/*
 * Builds Android intents and starts them from the given context to open a web address, dial a
 * number, write an email, search an address in a maps app or open a transit search app. The web,
 * dial and mail helpers start their intent at once. The maps and transit helpers first ask
 * isIntentSafe whether any activity resolves the intent, and log a message instead when none does;
 * the transit helper then tries that app's store page.
 */
package com.codetroopers.festrooperAndroid.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

import timber.log.Timber;

public class IntentUtils {
    public static void goToUrlIntent(Context context, String url) {
        redirectToUrl(context, url);
    }

    public static void dialNumberIntent(Context context, String number) {
        context.startActivity(
                new Intent(
                        Intent.ACTION_DIAL,
                        Uri.parse("tel:" + number)));
    }

    public static void writeMailIntent(Context context, String mail) {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setType("*/*");
        intent.setData(Uri.parse("mailto:" + mail));

        context.startActivity(intent);
    }

    public static void openMapsIntent(Context context, String map) {
        // Each whitespace character and each "<br/>" tag becomes "+", so "1 Main St<br/>Tours"
        // gives "1+Main+St+Tours"; the encoding below leaves "+" unescaped as the word separator.
        String mapUri = map.replaceAll("(\\s|<br/>)", "+");
        Intent mapIntent = new Intent(
                Intent.ACTION_VIEW,
                Uri.parse("geo:0,0?q=" + Uri.encode(mapUri, "+")));
        if (isIntentSafe(context, mapIntent)) {
            context.startActivity(mapIntent);
        } else {
            Timber.i("Unable to Find Maps viewer on this phone");
        }
    }

    public static void openNavigToursIntent(@NonNull Context context, @Nullable LatLng latLng, @NonNull String address) {
        final Uri data;
        if (latLng != null) {
            // Coordinates are formatted as given; the name is URI-encoded so "&" or "#" stay
            // inside its value.
            data = Uri.parse(String.format("search://?latitudeTo=%s&longitudeTo=%s&locationNameTo=%s", latLng.latitude, latLng.longitude, Uri.encode(address)));
        } else {
            data = Uri.parse("search://");
        }
        Intent intent = new Intent("com.codetroopers.transport.tours.SEARCH", data);

        // Restricting the intent to this package makes isIntentSafe report whether that one app is
        // installed.
        intent.setPackage("com.codetroopers.transport.tours");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if (isIntentSafe(context, intent)) {
            context.startActivity(intent);
        } else {
            Timber.i("Unable to Find Navig'Tours on this phone");
            // When the app is missing, the store page is opened if a store can handle it.
            Intent marketIntent = new Intent(Intent.ACTION_VIEW);
            marketIntent.setData(Uri.parse("market://details?id=com.codetroopers.transport.tours"));
            if (isIntentSafe(context, marketIntent)) {
                context.startActivity(marketIntent);
            } else {
                Timber.i("Unable to Find a store on this phone");
            }
        }
    }

    /* PRIVATE */
    private static void redirectToUrl(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, getUrl(url)));
    }

    private static Uri getUrl(String url) {
        String urlHeader = "http://";
        if (!url.matches("http(s)?://.*")) {
            url = urlHeader + url;
        }

        return Uri.parse(url);
    }

    private static boolean isIntentSafe(Context context, Intent intent) {
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> activities = packageManager.queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        return activities.size() > 0;
    }
}
