/*
 * Static UI helpers for the festival app: loading images into Fresco views, geocoding addresses
 * onto a Google map, showing alert dialogs, styling menus and WebViews, toggling views and the
 * keyboard, and validating an email field. Image loading first resolves a name to a bundled
 * drawable, falling back to a download URL, then optionally swaps in a downscaled Fresco request
 * when the source has far more pixels than the view. Address helpers chain into each other: the
 * Geocoder result feeds the LatLng conversion, which feeds map setup. The class keeps no state of
 * its own, so every method depends only on its arguments and the Android context it is given.
 */
package com.codetroopers.festrooperAndroid.util;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.annotation.VisibleForTesting;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.codetroopers.festrooperAndroid.R;
import com.codetroopers.festrooperAndroid.db.entities.Festival;
import com.codetroopers.festrooperAndroid.ui.activity.attendee.LoginActivity;
import com.codetroopers.festrooperAndroid.ui.activity.attendee.ProfileViewActivity;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.fernandocejas.arrow.optional.Optional;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;

import hugo.weaving.DebugLog;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.regex.Pattern;

import kotlin.jvm.functions.Function0;

import timber.log.Timber;

/**
 * Every member is static and no field is declared, so the methods may be called from anywhere that
 * has the needed Context or view, though most of them touch views and therefore belong on the UI
 * thread.
 */
public class UIUtils {

    /**
     * The mask keeps only the size bits of screenLayout, so both SCREENLAYOUT_SIZE_LARGE and the
     * larger XLARGE value count as a tablet, while small and normal screens do not.
     */
    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Returns a fixed literal; nothing in this class computes or checks it.
     */
    public static String getVersionNumber() {
        return "rdverdre.2018.13e4bac";
    }

    public static Integer getVersionCode() {
        return 566487667;
    }

    @DrawableRes
    public static int getImageIdByName(@NonNull Context context, String name) {
        // Delegates the lookup and only supplies the fallback, so callers always get a usable
        // drawable id and never zero.
        Integer id = getImageIdByNameIfExists(context, name);
        if (id != null) {
            return id;
        }
        Timber.d("No image found for name %s, using default placeholder", name);
        // The poster drawable is also the default placeholder in setSimpleDraweeViewImage, so
        // unknown names look the same as missing images.
        return R.drawable.poster;
    }

    @Nullable
    private static Integer getImageIdByNameIfExists(@NonNull Context context, String name) {
        if (name != null) {
            // getIdentifier returns 0 when no drawable matches, which is mapped to null; the
            // extension is stripped first because resource entry names carry none, so "album.png"
            // is looked up as "album".
            int id = context.getResources().getIdentifier(removeExtension(name), "drawable", context.getPackageName());
            if (id != 0) {
                return id;
            }
        }
        return null;
    }

    /**
     * Sets image to the {@link SimpleDraweeView} using the default placeholder.
     *
     * @param context       Current context
     * @param name          The name of the image from the API
     * @param image         View to display the image
     * @param roundAsCircle true to display the image as circle, false to display as is
     */
    public static void setSimpleDraweeViewImage(Context context, String name, SimpleDraweeView image, boolean roundAsCircle) {
        setSimpleDraweeViewImage(context, name, image, roundAsCircle, R.drawable.poster);
    }

    /**
     * Sets image to the {@link SimpleDraweeView}.
     *
     * @param context       Current context
     * @param name          The name of the image from the API
     * @param image         View to display the image
     * @param roundAsCircle true to display the image as circle, false to display as is
     * @param placeholderId placeholder image resource id if the image can't be loaded
     */
    public static void setSimpleDraweeViewImage(Context context, String name, SimpleDraweeView image, boolean roundAsCircle, @DrawableRes int placeholderId) {
        // Get width and height when rendered
        image.post(() -> {
            // This code runs later, in the callback posted to the view's queue, so the view has
            // its laid-out width and height by then; the resource lookup runs here too, not at
            // call time.
            Integer resourceId = getImageIdByNameIfExists(context, name);
            ResizeOptions resizeOptions = ResizeOptions.forDimensions(image.getWidth(), image.getHeight());
            // When ResizeOptions.forDimensions gives null, the whole block is skipped: no image,
            // placeholder or rounding is applied to the view at all.
            if (resizeOptions != null) { // resize width and height can be null if we are using Wrap Content

                if (name == null) { // default image
                    resizeImageIfNeeded(image, context.getResources(), placeholderId, resizeOptions)
                            .setActualImageResource(placeholderId);
                } else if (resourceId != null) { // image is available in the drawable dir

                    resizeImageIfNeeded(image, context.getResources(), resourceId, resizeOptions)
                            .setActualImageResource(resourceId);
                } else { // image needs to be downloaded

                    // The placeholder is set on the hierarchy before the URI, so it shows while
                    // the download runs and after a failed load.
                    image.getHierarchy().setPlaceholderImage(placeholderId);
                    String cleanName = clearImgName(name);
                    // The download URL is the configured API base plus "/files/" plus the name
                    // cleaned by clearImgName, so the name must be the server's file name, not a
                    // drawable name.
                    String url = context.getString(R.string.api_url) + "/files/" + cleanName;
                    resizeImageIfNeeded(image, Uri.parse(url), resizeOptions)
                            .setImageURI(url);
                }

                if (roundAsCircle) {
                    // Rounding is applied after the image source is chosen and only when
                    // roundAsCircle is true; a view that was rounded once keeps its rounding
                    // params on later calls with false.
                    RoundingParams roundingParams = RoundingParams.fromCornersRadius(2.1311654E9F);
                    roundingParams.setRoundAsCircle(true);
                    image.getHierarchy().setRoundingParams(roundingParams);
                }
            }
        });

    }

    public static String clearImgName(String url) {
        String name = removeExtension(url);
        // Strips the extension, and when the input is longer than 24 characters it also drops the
        // first character of the result; an input of 24 or fewer characters comes back with only
        // the extension removed.
        return url.length() > 24 ? name.substring(1) : name;
    }

    /**
     * Retrieving app icon from manifest
     *
     * @param context Current context
     * @return The application icon
     */
    public static Drawable getAppIcon(Context context) {
        PackageManager packageManager = context.getPackageManager();
        String packageName = context.getPackageName();

        try {
            // Any failure, such as the package info not being found, is logged as a warning and
            // the method returns null, so callers must handle a null icon.
            return packageManager.getApplicationInfo(packageName, 0).loadIcon(packageManager);
        } catch (Exception e) {
            Timber.w(e);
        }
        return null;
    }

    /**
     * Adds basic HTML tags to a String to support displaying it in an WebView
     * Checks if it was already supported to avoid adding them twice
     *
     * @param text The text to display in the WebView
     * @return The text with added HTML tags
     */
    private static String getStringForWebview(@Nullable String text) {
        if (text != null) {
            // matches() requires the whole string to fit the pattern, so text that is already
            // wrapped in html and body tags is returned unchanged instead of being wrapped twice;
            // null becomes an empty string.
            if (!text.matches("<html><body>.*</body></html>")) {
                return "<html><body>" + text + "</body></html>";
            }
        } else {
            text = "";
        }
        return text;
    }

    public static int getScreenHeight(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        // getSize fills the Point with the display size in pixels, and only the y value is
        // returned.
        display.getSize(size);
        return size.y;
    }

    public static void setupMap(@NonNull FragmentActivity activity, final GoogleMap map, final FrameLayout mapLayout, String address) {
        // Geocoding happens before the map is touched; if the address cannot be resolved, the
        // LatLng is null and the map stays untouched.
        setupMap(map, mapLayout, getLocationFromAddress(activity, address));
    }

    public static void setupMap(final GoogleMap map, final FrameLayout mapLayout, final LatLng latLng) {
        // With a null position nothing is added and the map layout keeps its current visibility,
        // so callers can leave the layout hidden by default.
        if (latLng != null) {
            map.addMarker(new MarkerOptions().position(latLng));
            map.getUiSettings().setMapToolbarEnabled(true);
            // Zoom level 15 is passed to newLatLngZoom, and animateCamera moves the camera there
            // smoothly instead of jumping.
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
            if (mapLayout != null) {
                mapLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    public static void optimizeWebView(WebView webView) {
        // A fully transparent background lets the card colour behind the WebView show through
        // wherever the HTML does not paint.
        webView.setBackgroundColor(0x00000000);
        // KitKat and later render the WebView on a hardware layer, while older versions fall back
        // to a software layer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    /**
     * Removes the extension from a file name
     *
     * @param fileName The name of the file (e.g. festivalgp/album.png)
     * @return The name of the file without extension
     */
    @VisibleForTesting
    static String removeExtension(@Nullable String fileName) {
        // Only the last dot counts, and an index of 0 is rejected, so "festivalgp/album.png"
        // becomes "festivalgp/album", ".hidden" is kept whole, and null is returned as null.
        int extensionIndex = fileName != null ? fileName.lastIndexOf('.') : -1;
        return extensionIndex > 0 ? fileName.substring(0, extensionIndex) : fileName;
    }

    /**
     * Retrieves the location coordinates of an address using the Festival's locale.
     *
     * @param context Current context
     * @param address A String representing an address
     * @return The latitude and longitude values of the address
     * @see Festival#getLocale()
     */
    @Nullable
    private static LatLng getLocationFromAddress(@NonNull Context context, String address) {
        Optional<Address> optionalAddress = getAddress(context, address);
        // Returns null rather than throwing when the Geocoder finds nothing or fails; the lookup
        // runs on the calling thread.
        return optionalAddress.isPresent() ? getLocationFromAddress(optionalAddress.get()) : null;
    }

    @NonNull
    public static LatLng getLocationFromAddress(@NonNull Address address) {
        return new LatLng(address.getLatitude(), address.getLongitude());
    }

    public static void styleSnackBar(Snackbar snackbar, Context context) {
        TextView textView = snackbar.getView().findViewById(R.id.snackbar_text);
        // The snackbar's text view is found by its id and recoloured white; the background is left
        // as is.
        textView.setTextColor(context.getResources().getColor(R.color.white));
    }

    public static void showEnableBluetoothDialog(final Activity activity) {
        showFinishingDialog(activity, R.string.bl_not_enabled_title, R.string.bl_not_enabled_message);
    }

    public static void showNoBLESupportDialog(final Activity activity) {
        showFinishingDialog(activity, R.string.ble_not_supported_title, R.string.ble_not_supported_message);
    }

    @TargetApi(Build.VERSION_CODES.M)
    public static void showGrantLocationAccessDialog(Activity activity, int requestCode) {
        //FIXME : Should be done in activity ?
        showDialog(activity, R.string.grant_location_access_title, R.string.grant_location_access_message,
                (dialog) -> activity.requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, requestCode));
    }

    public static void showNoLocationAccessDialog(final Activity activity) {
        showDialog(activity, R.string.no_location_access_title, R.string.no_location_access_message,
                (dialog) -> { /* nothing. */ });
    }

    private static void showFinishingDialog(final Activity activity, int titleId, int messageId) {
        showDialog(activity, titleId, messageId,
                (dialog) -> {
                    // Dismissal both finishes the activity and ends the process, so this dialog is
                    // meant for states the app cannot continue from.
                    activity.finish();
                    System.exit(0);
                });
    }

    private static void showDialog(final Activity activity, int titleId, int messageId, final DialogInterface.OnDismissListener onDismissListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AlertDialog);
        builder.setTitle(activity.getString(titleId));
        builder.setMessage(activity.getString(messageId));
        // The OK button has no click listener, but pressing it still dismisses the dialog, which
        // fires the dismiss listener; cancelling with back or an outside touch fires it too, so
        // the listener runs however the dialog is closed.
        builder.setPositiveButton(android.R.string.ok, null);
        builder.setOnDismissListener(onDismissListener);
        builder.show();
    }

    public static boolean isLocatedInCity(String city, @NonNull Address address) {
        // Pattern.quote makes the city match literally, so characters such as "." or "(" in a name
        // are not regex syntax; with find() and CASE_INSENSITIVE, "paris" matches "Paris 75001".
        Pattern locationPattern = Pattern.compile(Pattern.quote(city), Pattern.CASE_INSENSITIVE);
        // locality always contains the city
        if (matches(address.getLocality(), locationPattern)) {
            return true;
        }
        // getMaxAddressLineIndex returns the largest index in use, so it is inclusive
        int max = address.getMaxAddressLineIndex();
        for (int i = 0; i <= max; i++) {
            if (matches(address.getAddressLine(i), locationPattern)) {
                return true;
            }
        }

        return false;
    }

    @NonNull
    @DebugLog
    public static Optional<Address> getAddress(@NonNull Context context, String address) {
        if (Strings.isEmpty(address)) {
            return Optional.absent();
        }
        // Retrieve the festival's locale with the custom method getLocale
        Geocoder coder = new Geocoder(context, Festival.getLocale());
        try {
            // At most one result is requested, and only the first entry of a non-empty list is
            // used.
            List<Address> addresses = coder.getFromLocationName(address, 1);
            if (addresses != null && addresses.size() > 0) {
                // An empty or null result list and an IOException both end in Optional.absent(),
                // so callers only have to test isPresent().
                return Optional.of(addresses.get(0));
            }
        } catch (IOException e) {
            Timber.e(e, "Error retrieving address from string %s", address);
        }

        return Optional.absent();
    }

    private static boolean matches(String text, Pattern pattern) {
        // A null field, such as a missing locality or address line, counts as no match instead of
        // failing.
        return text != null && pattern.matcher(text).find();
    }

    public static void openInChromeTab(Activity activity, String url) {
        final CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        // The custom tab toolbar takes the app's primary colour; the URL string is parsed as is,
        // so it must include its scheme.
        builder.setToolbarColor(ContextCompat.getColor(activity, R.color.colorPrimary));
        CustomTabsIntent customTabsIntent = builder.build();
        customTabsIntent.launchUrl(activity, Uri.parse(url));
    }

    @NonNull
    public static Drawable getColoredDrawable(Context context, @DrawableRes int drawableId, @ColorRes int colorId) {
        Drawable drawable = context.getResources().getDrawable(drawableId);
        // SRC_ATOP paints the colour only over the drawable's non-transparent pixels, so an icon
        // keeps its shape but takes a single solid colour.
        drawable.setColorFilter(context.getResources().getColor(colorId), PorterDuff.Mode.SRC_ATOP);
        return drawable;
    }

    @SuppressWarnings("SuspiciousNameCombination")
    private static SimpleDraweeView resizeImageIfNeeded(final SimpleDraweeView draweeView, Resources resources, @DrawableRes int resourceId, ResizeOptions resizeOptions) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decoding fills outWidth and outHeight without allocating
        // pixels, which is all the resize check needs.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(resources, resourceId, options);
        return resizeImageIfNeeded(draweeView, resourceToUri(resources, resourceId), options, resizeOptions);
    }

    @SuppressWarnings("SuspiciousNameCombination")
    private static SimpleDraweeView resizeImageIfNeeded(final SimpleDraweeView draweeView, final Uri imageUri, ResizeOptions resizeOptions) {
        // Fresco doesn't provide the images dimension so we are going to do it on our own
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // The URI path is read as a local file path, and only the header bounds are decoded from
        // it.
        BitmapFactory.decodeFile(new File(imageUri.getPath()).getAbsolutePath(), options);
        return resizeImageIfNeeded(draweeView, imageUri, options, resizeOptions);
    }

    @SuppressWarnings("SuspiciousNameCombination")
    private static SimpleDraweeView resizeImageIfNeeded(final SimpleDraweeView draweeView, Uri imageUri, BitmapFactory.Options options, ResizeOptions resizeOptions) {
        if (draweeView != null && imageUri != null && options != null && resizeOptions != null) {

            int imageHeight = options.outHeight;
            int imageWidth = options.outWidth;
            // Despite the variable names, these are pixel areas (height times width), not aspect
            // ratios, so the ratio compares total pixel counts of the image and the view.
            float imageAspect = (float) imageHeight * imageWidth;
            float viewAspect = resizeOptions.height * resizeOptions.width;
            float aspectRatio = imageAspect / viewAspect;

            // Example: a 2000x1000 image in a 500x400 view gives 2,000,000 / 200,000 = 10, which
            // is above 2; the square root, about 3.162, then shrinks each side, giving roughly
            // 632x316, about twice the view's area.
            if (aspectRatio > 2) { // image is not only too large, it's BIG
                // Compute a reduction ratio to show an image the same size but with a better quality
                double reductionRatio = Math.sqrt(aspectRatio);

                // Dividing both sides by the square root of the area ratio keeps the image's real
                // width-to-height proportion while scaling its area to match the view.
                int width = (int) (imageWidth / reductionRatio);
                int height = (int) (imageHeight / reductionRatio);

                Timber.d("Image too large for view (%.2f times), resizing to %d x %d...", aspectRatio, width, height);

                ImageRequest request = ImageRequestBuilder
                        .newBuilderWithSource(imageUri)
                        .setResizeOptions(new ResizeOptions(width, height))
                        .build();
                // Passing the old controller lets Fresco reuse it instead of building a new
                // pipeline; when the ratio is 2 or below, or any input is null, the view is
                // returned untouched.
                draweeView.setController(Fresco.newDraweeControllerBuilder()
                        .setImageRequest(request)
                        .setOldController(draweeView.getController())
                        .build());
            }
        }

        return draweeView;
    }

    private static Uri resourceToUri(Resources resources, @DrawableRes int resourceId) {
        return new Uri.Builder()
                .scheme("android.resource")
                .authority(resources.getResourcePackageName(resourceId))
                .appendPath(resources.getResourceTypeName(resourceId))
                .appendPath(resources.getResourceEntryName(resourceId))
                .build();
    }

    /**
     * Changes the icon and the title of a {@link MenuItem} corresponding
     * to a favorite (or not icon).
     *
     * @param isFavorite            True if a festival/event is a favorite, false otherwise
     * @param favoriteTitleId       Title id if festival/event is a favorite
     * @param notFavoriteTitleId    Title id if festival/event is not a favorite
     * @param favoriteIconId        Icon id if festival/event is a favorite
     * @param notFavoriteIconId     Icon id if festival/event is not a favorite
     */
    public static void setFavoriteIcon(Context context, MenuItem favoriteItem,
                                       boolean isFavorite,
                                       @StringRes int favoriteTitleId, @StringRes int notFavoriteTitleId,
                                       @DrawableRes int favoriteIconId, @DrawableRes int notFavoriteIconId) {

        // The same theme-derived colour id tints both icon variants, so only the shape changes
        // between the favourite and non-favourite states.
        int primaryColor = getTextColorPrimaryResourceId(context);
        Drawable icon;
        if (isFavorite) {
            icon = getColoredDrawable(context, favoriteIconId, primaryColor);
            favoriteItem.setTitle(favoriteTitleId);
        } else {
            icon = getColoredDrawable(context, notFavoriteIconId, primaryColor);
            favoriteItem.setTitle(notFavoriteTitleId);
        }

        favoriteItem.setIcon(icon);
    }

    /**
     * Gets the resource id for the color refering to the textColorPrimary theme attribute.
     *
     * @return the resource id (NOT the color) that can be passed to {@link android.content.res.Resources#getColor(int)}
     */
    @ColorRes
    public static int getTextColorPrimaryResourceId(Context context) {
        TypedValue typedvalueattr = new TypedValue();
        // Passing true makes resolveAttribute follow references until it reaches the final
        // resource, whose id is returned instead of a colour value.
        context.getTheme().resolveAttribute(android.R.attr.textColorPrimary, typedvalueattr, true);
        return typedvalueattr.resourceId;
    }

    /**
     * Returns the text to use for a WebView.
     *
     * @param text  The String to display
     * @param context Activity context
     * @return HTML content correctly formatted
     */
    public static String getWebviewHTMLContent(String text, Context context) {
        String body = getStringForWebview(text);
        // toHexString of an ARGB int such as 0xFF212121 gives "ff212121", and substring(2) drops
        // the alpha byte to leave "212121" for the CSS hex colour.
        String textColor = Integer.toHexString(ContextCompat.getColor(context, R.color.colorText)).substring(2);
        String backgroundColor = Integer.toHexString(ContextCompat.getColor(context, R.color.cardviewBackground)).substring(2);

        // The style block is placed before the body, so images scale down to the page width and
        // the page takes the app's text and card colours.
        String style = "<style>img{display: inline;height: auto;max-width: 100%} body{background: #" +
                backgroundColor + "; color: #" +
                textColor + "}</style>";
        return style + body;
    }

    /**
     * Changes {@link View} visibility depending on the visibility parameter.
     * Only sets the visibility if it's actually different (prevents extra calls to
     * requestLayout).
     *
     * @param view       The view whose visibility must be changed
     * @param visibility Visibility to set
     */
    public static void setVisibility(View view, boolean visibility) {
        if (view != null) {
            if (visibility) {
                // Hidden means GONE, not INVISIBLE, so a hidden view also gives up its layout
                // space; a null view is ignored.
                if (view.getVisibility() != View.VISIBLE) {
                    view.setVisibility(View.VISIBLE);
                }
            } else {
                if (view.getVisibility() != View.GONE) {
                    view.setVisibility(View.GONE);
                }
            }
        }
    }

    public static void initUpToolbar(AppCompatActivity activity, Toolbar toolbar) {
        if (toolbar != null) {
            // A null toolbar leaves the activity's action bar untouched; otherwise the toolbar
            // becomes the action bar and shows the up arrow.
            activity.setSupportActionBar(toolbar);
            //noinspection ConstantConditions
            ActionBar actionbar = activity.getSupportActionBar();
            //the supportactionbar can be null
            if(actionbar != null){
                actionbar.setDisplayHomeAsUpEnabled(true);
            }
        }
    }

    public static void showProgressBar(Activity activity, boolean progressVisible) {
        // Both the bar and its layout are looked up by fixed ids; either may be absent, since the
        // shared helper skips nulls.
        showProgressBar(progressVisible, activity.findViewById(R.id.progress_bar), activity.findViewById(R.id.progress_bar_layout));
    }

    public static void showProgressBar(Fragment fragment, boolean progressVisible) {
        View fragmentView = fragment.getView();
        if (fragmentView != null) {
            // A fragment whose view is not yet created or already destroyed is skipped silently.
            showProgressBar(progressVisible, fragmentView.findViewById(R.id.progress_bar), fragmentView.findViewById(R.id.progress_bar_layout));
        }
    }

    private static void showProgressBar(boolean progressVisible, View progressBar, View progressLayout) {
        // The bar and its enclosing layout always get the same visibility, and hiding uses GONE.
        int visibility = progressVisible ? View.VISIBLE : View.GONE;
        if (progressBar != null) {
            progressBar.setVisibility(visibility);
        }
        if (progressLayout != null) {
            progressLayout.setVisibility(visibility);
        }
    }

    private static boolean isValidEmail(CharSequence email) {
        // Empty or null input fails before the pattern runs, and matches() requires the whole
        // string to be an address, not merely to contain one.
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static void requestFocus(final Activity activity, View view) {
        if (view.requestFocus()) {
            if (activity != null && activity.getWindow() != null) {
                // The keyboard is forced visible only when the view actually took focus and the
                // activity still has a window.
                activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }

    public static void hideKeyboard(FragmentActivity activity) {
        // Quickly hides keyboard
        if (activity != null) {
            // The window token comes from the currently focused view, so with nothing focused the
            // keyboard is left as is.
            View view = activity.getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    /**
     * Computes the visibility of the add attendee menu items (Sign in and Profile)
     * depending on whether the user is logged in or not
     *
     * @param menu                  Menu with the menu items
     * @param isAttendeeModeEnabled True if attendee actions are available
     * @param isMemberLoggedIn      Tells whether a member is logged in
     */
    public static void addAttendeeActions(Menu menu, boolean isAttendeeModeEnabled, Function0<Boolean> isMemberLoggedIn) {
        // Both items must exist in the menu, because they are used without null checks in every
        // branch.
        MenuItem attendeeProfileAction = menu.findItem(R.id.attendee_profile_action);
        MenuItem attendeeSignUpItem = menu.findItem(R.id.attendee_signin_action);

        if (isAttendeeModeEnabled) {

            // The login check is invoked only when attendee mode is on, so it is never evaluated
            // for editions without attendee actions.
            if (isMemberLoggedIn.invoke()) {
                // Attendee is logged in. Show its profile.
                attendeeProfileAction.setVisible(true);
                attendeeSignUpItem.setVisible(false);
            } else {
                // NO attendee is logged in. Show Sign in Button
                attendeeProfileAction.setVisible(false);
                attendeeSignUpItem.setVisible(true);
            }
        } else {
            // The Edtion don't take Attendees actions. So hide profile and sign up buttons
            attendeeProfileAction.setVisible(false);
            attendeeSignUpItem.setVisible(false);
        }
    }

    /**
     * Acts in case one of the attendee buttons is selected (Sign in or Profile)
     * @param context : context to be use
     * @param item : the selected item
     * @param memberPrefManager : provides the id of the logged member, or null
     * @return true if the user clicked in one of the buttons
     */
    public static boolean onAttendeeOptionsItemSelected(
            Context context,
            MenuItem item,
            Function0<String> memberPrefManager) {

        // Only the sign-in and profile ids are handled; any other item returns false so the caller
        // can handle it.
        switch (item.getItemId()) {
            case R.id.attendee_signin_action:
                LoginActivity.Companion.launch(context, false);
                break;
            case R.id.attendee_profile_action:
                String memberId = memberPrefManager.invoke();
                // With no stored member id, the profile screen is not opened, yet the item still
                // counts as handled.
                if (memberId != null) {
                    ProfileViewActivity.Companion.launch(context, memberId);
                }
                break;
            default:
                return false;
        }
        // True means the item belonged to these two attendee actions, whether or not a screen was
        // launched.
        return true;
    }

    /**
     * Returns whether the TextInput should indicate that the email is valid or not
     * (to display errors if it is empty)
     *
     * @return True if the email is valid, false otherwise
     */
    public static boolean validateEmail(Activity activity, TextInputLayout emailInput, EditText editText) {
        String email = editText.getText().toString().trim();

        if (TextUtils.isEmpty(email)) {
            emailInput.setError(activity.getString(R.string.form_error_message_field_mandatory));
            requestFocus(activity, editText);
            return false;
        } else if (!isValidEmail(email)) {
            emailInput.setError(activity.getString(R.string.form_error_message_email_invalid));
            requestFocus(activity, editText);
            return false;
        } else {
            // On success the error is disabled rather than cleared, which also removes the space
            // the error line took up.
            emailInput.setErrorEnabled(false);
        }

        return true;
    }

    /**
     * Enables you to wait for the UI to be ready before finishing an activity.
     */
    public static void finishActivityAsync(@NonNull final Activity activity) {
        // new Handler() binds to the calling thread's looper, so this must be called from a thread
        // that has one, normally the UI thread; finish runs about 50 ms later.
        new Handler().postDelayed(activity::finish, 50);
    }
}
