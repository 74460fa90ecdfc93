/*
 * Hosts the app's main navigation drawer and swaps the fragment shown in R.id.main_fragment as
 * drawer entries are picked. onCreate builds the drawer header and advertisement, then either
 * restores the @State fields through Icepick or loads them from the program, info-pratique,
 * sponsor, artist and config services in refreshDatas. initMenuEntriesFromData then rebuilds the
 * menu from those fields, adding one entry per program or info-pratique keyed by the hash code of
 * its id. A drawer pick only records mCurrentMenuItem and sets mCurrentMenuItemChanged, and the
 * fragment swap waits for onDrawerClosed, which goes from menu id to fragment tag through
 * mapMenuItemByFragmentTag. Back navigation and onResume go the other way, from the visible
 * fragment's tag to the checked menu item, and an UpdateDataEvent received between onResume and
 * onPause reloads the data and redraws the menu.
 */
package com.codetroopers.festrooperAndroid.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Address;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindBool;
import butterknife.BindView;

import com.codetroopers.festrooperAndroid.R;
import com.codetroopers.festrooperAndroid.analytics.AnalyticsService;
import com.codetroopers.festrooperAndroid.core.Application;
import com.codetroopers.festrooperAndroid.core.ForApplication;
import com.codetroopers.festrooperAndroid.core.Specifics;
import com.codetroopers.festrooperAndroid.db.entities.ApplicationConfig;
import com.codetroopers.festrooperAndroid.db.entities.ApplicationFeatures;
import com.codetroopers.festrooperAndroid.db.entities.Festival;
import com.codetroopers.festrooperAndroid.db.entities.GuestType;
import com.codetroopers.festrooperAndroid.db.entities.InfoPratique;
import com.codetroopers.festrooperAndroid.db.entities.Program;
import com.codetroopers.festrooperAndroid.db.service.ArtistService;
import com.codetroopers.festrooperAndroid.db.service.DatabaseService;
import com.codetroopers.festrooperAndroid.db.service.InfoPratiqueService;
import com.codetroopers.festrooperAndroid.db.service.ProgramService;
import com.codetroopers.festrooperAndroid.db.service.SponsorService;
import com.codetroopers.festrooperAndroid.dto.MenuItemDTO;
import com.codetroopers.festrooperAndroid.service.FestivalService;
import com.codetroopers.festrooperAndroid.service.PreferencesService;
import com.codetroopers.festrooperAndroid.service.RoutingService;
import com.codetroopers.festrooperAndroid.ui.activity.core.BaseActionBarActivity;
import com.codetroopers.festrooperAndroid.ui.activity.devMode.DevModeActivity;
import com.codetroopers.festrooperAndroid.ui.events.LoggedOutEvent;
import com.codetroopers.festrooperAndroid.ui.events.UpdateDataEvent;
import com.codetroopers.festrooperAndroid.ui.fragments.AboutFragment;
import com.codetroopers.festrooperAndroid.ui.fragments.ArtistGridFragment;
import com.codetroopers.festrooperAndroid.ui.fragments.ArtistListFragment;
import com.codetroopers.festrooperAndroid.ui.fragments.InfoPratiqueListFragment;
import com.codetroopers.festrooperAndroid.ui.fragments.NotificationListFragment;
import com.codetroopers.festrooperAndroid.ui.fragments.SettingsFragment;
import com.codetroopers.festrooperAndroid.ui.fragments.SponsorFragment;
import com.codetroopers.festrooperAndroid.ui.fragments.attendee.AttendeeListFragment;
import com.codetroopers.festrooperAndroid.ui.fragments.map.MapFragment;
import com.codetroopers.festrooperAndroid.ui.fragments.schedule.ScheduleTabbedMainFragment;
import com.codetroopers.festrooperAndroid.ui.fragments.social.SocialMediaFragment;
import com.codetroopers.festrooperAndroid.util.AnimationUtils;
import com.codetroopers.festrooperAndroid.util.IntentUtils;
import com.codetroopers.festrooperAndroid.util.Strings;
import com.codetroopers.festrooperAndroid.util.UIUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.fernandocejas.arrow.optional.Optional;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.iid.FirebaseInstanceId;
import com.joanzapata.android.iconify.IconDrawable;
import com.joanzapata.android.iconify.Iconify;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import hugo.weaving.DebugLog;

import icepick.Icepick;
import icepick.State;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import org.altbeacon.beacon.BeaconManager;

import timber.log.Timber;

/**
 * Acts as its own drawer listener and navigation listener; the drawer callbacks are forwarded to
 * mDrawerToggle so the toolbar icon follows the drawer's position.
 */
@DebugLog
@SuppressWarnings("WeakerAccess")
public class HomeActivity extends BaseActionBarActivity implements DrawerLayout.DrawerListener, NavigationView.OnNavigationItemSelectedListener {
    /**
     * Request code passed to showGrantLocationAccessDialog and matched again in
     * onRequestPermissionsResult.
     */
    private static final int PERMISSION_REQUEST_COARSE_LOCATION = 1;

    // ---------------------------------------------------
    // Injected variables
    // ---------------------------------------------------
    @Inject ProgramService programService;
    @Inject InfoPratiqueService infoPratiqueService;
    @Inject PreferencesService preferencesService;
    @Inject SponsorService sponsorService;
    @Inject ArtistService artistService;
    @Inject DatabaseService mDatabaseService;
    @Inject BeaconManager beaconManager;
    @Inject Bus bus;
    @Inject AnalyticsService mAnalyticsService;
    @Inject Festival festival;
    @ForApplication @Inject Context appContext;
    @Inject RoutingService routingService;
    @Inject FestivalService festivalService;

    // ---------------------------------------------------
    // Injected resources
    // ---------------------------------------------------
    @BindBool(R.bool.feature_enableBeacons) boolean isBeaconsEnabled;
    /**
     * Resource default for isMergedProgramsEnabled, used when the stored ApplicationConfig or its
     * features are missing.
     */
    @BindBool(R.bool.feature_isMergeProgram) boolean isMergedProgramsEnabledConfig;
    @BindBool(R.bool.feature_showDrawerEntryForSocial) boolean showSocialMenuEntry;
    @BindBool(R.bool.feature_showDrawerEntryForTicketing) boolean showTicketingMenuEntry;
    @BindBool(R.bool.feature_showDrawerEntryForCashless) boolean showCashlessMenuEntry;
    /**
     * The Navig'Tours entry is shown only when this flag is set and the festival address also
     * resolves to the city of Tours.
     */
    @BindBool(R.bool.feature_showDrawerEntryForNavigTours) boolean showNavigToursMenuEntry;

    // ---------------------------------------------------
    // Data variables
    // ---------------------------------------------------
    @State @IdRes int mCurrentMenuItem;
    /**
     * Set by a new drawer pick and consumed in onDrawerClosed, so that the fragment is replaced
     * only after the drawer has finished closing.
     */
    @State boolean mCurrentMenuItemChanged;
    /**
     * Maps each dynamic drawer-entry id to the program's id and name; it is filled by refreshDatas
     * or by the Icepick restore before the menu is built, and onCreate and displaySelectedFragment
     * read it without a null check.
     */
    @State @Nullable HashMap<Integer, MenuItemDTO> nonMainProgramsNameById;
    @State @Nullable HashMap<Integer, MenuItemDTO> mainProgramsNameById;
    @State @Nullable HashMap<Integer, MenuItemDTO> infoPratiqueNameById;
    @State boolean hasAnyInfoPratiques;
    @State boolean hasAnySponsors;
    @State boolean hasAnyArtists;
    @State GuestType mainGuestType;
    @State boolean isLocatedInTours;
    @State LatLng festivalLocation;
    @State String webviewCashless;
    @State boolean isMergedProgramsEnabled;
    /**
     * These three defaults hold until refreshDatas finds a config with features; a later refresh
     * without features keeps whatever values they already have.
     */
    @State boolean showMapMenuEntry = false;
    @State boolean showDrawerEntryForEvent = true;
    @State boolean showDrawerEntryForAttendees = false;

    // ---------------------------------------------------
    // Views
    // ---------------------------------------------------
    @BindView(R.id.drawer) DrawerLayout mDrawerLayout;
    @BindView(R.id.navigation_view) NavigationView mNavigationView;
    @BindView(R.id.navigation_view_footer_advertisement) SimpleDraweeView mNavigationViewAdvertisementImageView;

    // ---------------------------------------------------
    // Other variables
    // ---------------------------------------------------
    private ActionBarDrawerToggle mDrawerToggle;
    /**
     * Maps each fragment tag to its drawer item id; it is not part of the saved state, so it is
     * rebuilt from the three id maps on both creation paths.
     */
    private Map<String, Integer> mapMenuItemByFragmentTag;

    /**
     * Opens the home screen without a fragment_to_display extra, so onCreate falls back to the
     * nav_drawer_home entry.
     */
    @DebugLog
    public static void start(Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(intent);
    }

    /**
     * Every extra is stored as a string; displaySelectedFragment reads "social_tab_to_show" among
     * them when the requested entry is the social media one.
     */
    public static void start(Context context, @IdRes int menuToDisplay, @Nullable Map<String, String> extras) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra("fragment_to_display", menuToDisplay);

        if (extras != null) {
            for (Map.Entry<String, String> entry : extras.entrySet()) {
                intent.putExtra(entry.getKey(), entry.getValue());
            }
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(intent);
    }

    @DebugLog
    @Override
    protected int getLayoutResource() {
        return R.layout.home_activity;
    }

    @DebugLog
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before setupNavDrawer, which reads the database config and loads
        // images through appContext.
        Application.injector().inject(this);

        // The header and advertisement are rebuilt from the stored config on both paths below,
        // because neither is kept in the saved Bundle.
        setupNavDrawer(mDatabaseService.getApplicationConfig());

        if (savedInstanceState != null) {
            // recover previously saved state
            Icepick.restoreInstanceState(this, savedInstanceState);
            // On recreation the restored id maps already exist, so only the tag map is rebuilt,
            // and the menu is redrawn with a null event, which skips reloading from the services.
            mapMenuItemByFragmentTag = getMapMenuItemByFragmentTag(mainProgramsNameById.keySet(), nonMainProgramsNameById.keySet(), infoPratiqueNameById.keySet());
            initMenuEntriesFromData(null);
        } else {
            // A fresh start reads every drawer field from the services and the stored config.
            refreshDatas();

            if (showNavigToursMenuEntry) {
                // When no address is found for the location name, isLocatedInTours keeps its
                // default of false and festivalLocation stays null.
                Optional<Address> address = UIUtils.getAddress(this, festival.locationName);
                if (address.isPresent()) {
                    isLocatedInTours = UIUtils.isLocatedInCity("TOURS", address.get());
                    // The coordinates are kept only for Tours; onNavigationItemSelected passes
                    // them to the Navig'Tours intent.
                    festivalLocation = isLocatedInTours ? UIUtils.getLocationFromAddress(address.get()) : null;
                }
            } else {
                isLocatedInTours = false;
            }

            // The artist grid becomes the root page under "HomeTag", the only page added with the
            // transition animation; onBackPressed finishes the activity once this tag is on screen
            // again.
            replaceFragmentPage(getSupportFragmentManager(), new ArtistGridFragment(), "HomeTag", true);

            initMenuEntriesFromData(null);

            // The requested entry defaults to home; displaySelectedFragment then pushes the
            // requested page on top of the root page, or opens an external screen for entries that
            // are not fragments.
            mCurrentMenuItem = getIntent().getIntExtra("fragment_to_display", R.id.nav_drawer_home);
            displaySelectedFragment(getIntent());
        }

        // Checks the drawer entry for mCurrentMenuItem in the freshly built menu, on both the
        // fresh and the restored path.
        resfreshMenuState();

        initBluetooth();
    }

    @DebugLog
    private void refreshDatas() {
        // Only programs that have events get a drawer entry; both program maps keep the order in
        // which the service returns them.
        nonMainProgramsNameById = getProgramsNameByIdHavingEvents(false);
        infoPratiqueNameById = getInfoPratique();

        mainProgramsNameById = getProgramsNameByIdHavingEvents(true);

        hasAnyInfoPratiques = infoPratiqueService.containsAnyInfoPratiques();
        hasAnySponsors = sponsorService.containsAnySponsors();
        mainGuestType = preferencesService.getMajorGuestType();
        hasAnyArtists = artistService.containsAnyArtists();

        // Must run after the three id maps are replaced, or tags for newly added programs would
        // not resolve to a drawer item.
        mapMenuItemByFragmentTag = getMapMenuItemByFragmentTag(mainProgramsNameById.keySet(), nonMainProgramsNameById.keySet(), infoPratiqueNameById.keySet());

        ApplicationConfig applicationConfig = mDatabaseService.getApplicationConfig();
        // webviewCashless and isMergedProgramsEnabled are reset on each refresh, so a config
        // without these values falls back to null and to the resource flag.
        webviewCashless = null;
        isMergedProgramsEnabled = isMergedProgramsEnabledConfig;
        if (applicationConfig != null) {
            webviewCashless = applicationConfig.webviewCashless;
            if (applicationConfig.features != null) {
                isMergedProgramsEnabled = applicationConfig.features.isMergeProgram;
                showMapMenuEntry = applicationConfig.features.showCustomMap;
                showDrawerEntryForEvent = applicationConfig.features.showDrawerEntryForEvent;
                showDrawerEntryForAttendees = applicationConfig.features.showAttendees;
            }
        }
    }

    @DebugLog
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Only intents that name an entry change the screen, and the fragment is swapped right
        // away instead of waiting for the drawer to close.
        if (intent.hasExtra("fragment_to_display")) {
            mCurrentMenuItem = intent.getIntExtra("fragment_to_display", R.id.nav_drawer_home);
            displaySelectedFragment(intent);
            resfreshMenuState();
        }
    }

    @DebugLog
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the @State fields through HomeActivity$$Icepick.save; the tag map and the bound
        // views are not saved.
        Icepick.saveInstanceState(this, outState);
    }

    @DebugLog
    private void setupNavDrawer(final ApplicationConfig applicationConfig) {
        // The activity itself receives drawer events and forwards each of them to the toggle
        // created just below.
        mDrawerLayout.addDrawerListener(this);
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);

        mDrawerToggle.syncState();

        mNavigationView.setNavigationItemSelectedListener(this);

        View headerView = mNavigationView.getHeaderView(0);
        // Header view 0 is cast directly, so the root of the header layout must be a
        // SimpleDraweeView; without a configured image it shows the bundled poster.
        final SimpleDraweeView drawerHeaderImageView = (SimpleDraweeView) headerView;

        if (applicationConfig != null && Strings.isNotEmpty(applicationConfig.festivalMainImage)) {
            UIUtils.setSimpleDraweeViewImage(appContext, applicationConfig.festivalMainImage, drawerHeaderImageView, false, R.drawable.poster);
        } else {
            drawerHeaderImageView.setActualImageResource(R.drawable.poster);
        }

        // The advertisement is shown only when a config exists, its features exist, the bottom
        // advertisement is enabled and an image is set; otherwise the view is removed from the
        // layout.
        if (applicationConfig != null && applicationConfig.features != null && applicationConfig.features.showDrawerBottomAdvertisement && Strings.isNotEmpty(applicationConfig.drawerAdImage)) {
            UIUtils.setSimpleDraweeViewImage(appContext, applicationConfig.drawerAdImage, mNavigationViewAdvertisementImageView, false, R.drawable.drawer_ad);
            mNavigationViewAdvertisementImageView.setVisibility(View.VISIBLE);
            // The listener keeps the config read in onCreate, so a later data refresh does not
            // change the link; an empty link makes a click do nothing and track nothing.
            mNavigationViewAdvertisementImageView.setOnClickListener(view -> {
                String drawerAdLink = applicationConfig.drawerAdLink;
                if (TextUtils.isEmpty(drawerAdLink)) {
                    return;
                }

                mAnalyticsService.trackEvent("MENU_AD", "CLICK");
                IntentUtils.goToUrlIntent(this, drawerAdLink);
            });
        } else {
            mNavigationViewAdvertisementImageView.setVisibility(View.GONE);
        }
    }

    @DebugLog
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Synced again after the framework has restored the drawer, so the toggle icon matches
        // whether the drawer is open.
        mDrawerToggle.syncState();
    }

    @DebugLog
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mDrawerToggle.onConfigurationChanged(newConfig);
    }

    @DebugLog
    @Override
    public void onBackPressed() {
        // Back first closes an open drawer. On the root page it finishes, so the root's back-stack
        // entry is never popped into an empty container. Otherwise it pops one page and checks the
        // drawer entry for the tag now on screen, and it finishes when nothing can be popped.
        if (mDrawerLayout.isDrawerOpen(mNavigationView)) {
            mDrawerLayout.closeDrawers();
        }else if("HomeTag".equals(getCurrentFragmentTag())) {
            finish();
        }else if(getSupportFragmentManager().popBackStackImmediate()) {
            selectMenuItemByFragmentTag(getCurrentFragmentTag());
        } else {
            supportFinishAfterTransition();
        }
    }

    @DebugLog
    @Override
    protected void onResume() {
        super.onResume();

        Timber.i("FIREBASE instance id : %s", FirebaseInstanceId.getInstance().getInstanceId());

        // Re-checks the drawer entry for the fragment now on screen, for example after returning
        // from another activity; an unknown or missing tag selects home.
        selectMenuItemByFragmentTag(getCurrentFragmentTag());

        // The bus subscription lasts only until onPause, so UpdateDataEvent and LoggedOutEvent
        // posted while the activity is paused do not reach it.
        bus.register(this);

        updateMenuVisibility();
    }

    private void updateMenuVisibility() {
        // Ticketing shows only when both the resource flag and festivalService allow it; it runs
        // from onResume and after each menu rebuild, because inflating the menu resets every
        // visibility.
        mNavigationView.getMenu().findItem(R.id.nav_drawer_billetterie).setVisible(showTicketingMenuEntry && festivalService.showTicketing());
    }

    @DebugLog
    @Override
    protected void onPause() {
        // The unregister comes before super.onPause, mirroring the register that comes after
        // super.onResume.
        bus.unregister(this);

        super.onPause();
    }

    @DebugLog
    @Override
    public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
        mDrawerToggle.onDrawerSlide(drawerView, slideOffset);
    }

    @DebugLog
    @Override
    public void onDrawerOpened(@NonNull View drawerView) {
        UIUtils.hideKeyboard(this);
        mDrawerToggle.onDrawerOpened(drawerView);
        mAnalyticsService.trackEvent("MENU", "OPEN");
    }

    @DebugLog
    @Override
    public void onDrawerClosed(@NonNull View drawerView) {
        mDrawerToggle.onDrawerClosed(drawerView);
        mAnalyticsService.trackEvent("MENU", "CLOSE");

        // The swap happens only if a new entry was picked, and the flag is cleared afterwards so
        // that reopening and closing the drawer does not create the page again.
        if (mCurrentMenuItemChanged) {
            displaySelectedFragment(null);
            mCurrentMenuItemChanged = false;
        }
    }

    @DebugLog
    private void displaySelectedFragment(@Nullable Intent intent) {
        // fragment stays null for entries that open another activity or a browser tab (festival,
        // ticketing, cashless and dynamic info-pratiques), so nothing is replaced for those.
        Fragment fragment = null;
        switch (mCurrentMenuItem) {
            case R.id.nav_drawer_artists:
                fragment = new ArtistListFragment();
                break;
            case R.id.nav_drawer_festival:
                FestivalActivity.start(this);
                break;
            case R.id.nav_drawer_home:
                fragment = new ArtistGridFragment();
                break;
            case R.id.nav_drawer_map:
                fragment = MapFragment.newInstance();
                break;
            case R.id.nav_drawer_notification:
                fragment = new NotificationListFragment();
                break;
            case R.id.nav_drawer_infopratique:
                fragment = new InfoPratiqueListFragment();
                break;
            case R.id.nav_drawer_settings:
                fragment = new SettingsFragment();
                break;
            case R.id.nav_drawer_about:
                fragment = new AboutFragment();
                break;
            case R.id.nav_drawer_socialmedia:
                // The intent is null when this runs from onDrawerClosed, so the social fragment
                // then gets a null tab.
                String socialTabToShow = intent != null ? intent.getStringExtra("social_tab_to_show") : null;
                fragment = SocialMediaFragment.newInstance(socialTabToShow);
                break;
            case R.id.nav_drawer_sponsor:
                fragment = new SponsorFragment();
                break;
            case R.id.nav_drawer_attendee:
                fragment = new AttendeeListFragment();
                break;
            case R.id.nav_drawer_billetterie:
                mAnalyticsService.trackScreen("TICKETING");
                UIUtils.openInChromeTab(this, festival.boutiqueURL);
                break;
            case R.id.nav_drawer_cashless:
                mAnalyticsService.trackScreen("CASHLESS");
                UIUtils.openInChromeTab(this, webviewCashless);
                break;
            default:
                // Dynamic ids are matched against main programs first, then non-main programs,
                // then info-pratiques; an id found in none of them falls back to the artist grid.
                if (mainProgramsNameById.containsKey(mCurrentMenuItem)) {
                    fragment = new ScheduleTabbedMainFragment();
                    Bundle arguments = new Bundle();

                    MenuItemDTO menuItemDTO = this.mainProgramsNameById.get(mCurrentMenuItem);
                    if (menuItemDTO != null) {
                        arguments.putString("PROGRAM_ID", menuItemDTO.id);
                        fragment.setArguments(arguments);
                    }
                } else if (nonMainProgramsNameById.containsKey(mCurrentMenuItem)) {
                    fragment = new ScheduleTabbedMainFragment();
                    Bundle arguments = new Bundle();

                    MenuItemDTO menuItemDTO = this.nonMainProgramsNameById.get(mCurrentMenuItem);
                    if (menuItemDTO != null) {
                        arguments.putString("PROGRAM_ID", menuItemDTO.id);
                        fragment.setArguments(arguments);
                    }
                } else if (infoPratiqueNameById.containsKey(mCurrentMenuItem)) {
                    // Handling main infopratique dynamically
                    MenuItemDTO menuItemDTO = this.infoPratiqueNameById.get(mCurrentMenuItem);
                    if (menuItemDTO != null) {
                        InfoPratiqueDetailActivity.start(this, menuItemDTO.id);
                    }
                    // Leaves the switch with fragment still null, so the info-pratique detail
                    // screen opens without any page being replaced here.
                    break;
                } else {
                    // Defaulting to the main page
                    fragment = new ArtistGridFragment();
                }
                break;
        }

        // Example: a main program whose id hashes to 42 yields the tag "ProgramTag42". An id with
        // no tag, such as the unknown-id fallback to the artist grid, gives null here, and then
        // nothing is replaced.
        String fragmentTag = inverseMap(mapMenuItemByFragmentTag).get(mCurrentMenuItem);
        if (fragment != null && fragmentTag != null) {
            replaceFragmentPage(getSupportFragmentManager(), fragment, fragmentTag, false);
        }
    }

    @DebugLog
    private SparseArray<String> inverseMap(Map<String, Integer> map) {
        // Builds the reverse lookup from drawer id to tag, keyed by int in a SparseArray; if two
        // tags share one id, the one read last wins.
        final SparseArray<String> spareArray = new SparseArray<>();
        for (Map.Entry<String, Integer> entry : map.entrySet()) {
            spareArray.put(entry.getValue(), entry.getKey());
        }
        return spareArray;
    }

    @DebugLog
    @Override
    public void onDrawerStateChanged(int newState) {
        mDrawerToggle.onDrawerStateChanged(newState);
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @DebugLog
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        // Picking the current entry or Navig'Tours leaves the page as it is; Navig'Tours opens
        // externally and never becomes mCurrentMenuItem.
        if (menuItem.getItemId() == mCurrentMenuItem) {
            mCurrentMenuItemChanged = false;
        } else if (menuItem.getItemId() == R.id.nav_drawer_navigtours) {
            Timber.d("Redirecting to Navig'Tours with location = %s, LatLng = %s", festival.locationName, festivalLocation);
            IntentUtils.openNavigToursIntent(this, festivalLocation, festival.locationName);
            mCurrentMenuItemChanged = false;
        } else {
            selectNewMenuItem(menuItem);
        }

        // Returning false stops the NavigationView from marking the item itself; the checked state
        // is handled by selectNewMenuItem.
        mDrawerLayout.closeDrawers();
        return false;
    }

    @DebugLog
    private void selectNewMenuItem(@NonNull MenuItem menuItem) {
        // The previous item is looked up by mCurrentMenuItem, and when it is absent from the
        // current menu any pick counts as a change.
        MenuItem oldMenuItem = getCheckedMenuItem();
        boolean differentItemSelected = oldMenuItem == null || menuItem.getItemId() != oldMenuItem.getItemId();

        if (differentItemSelected) {
            if (oldMenuItem != null) {
                oldMenuItem.setChecked(false);
            }

            // Calls from onResume or onBackPressed with a different item also set this flag, so
            // the next drawer close creates a page for that item.
            mCurrentMenuItemChanged = true;
            menuItem.setCheckable(true);
            menuItem.setChecked(true);
            mCurrentMenuItem = menuItem.getItemId();
        }
    }

    @DebugLog
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Pass the event to ActionBarDrawerToggle, if it returns
        // true, then it has handled the app icon touch event
        if (mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }

        // Handle your other action bar items...
        switch (item.getItemId()) {
            // The settings action is consumed without doing anything.
            case R.id.action_settings:
                return true;

            // Reached only when the toggle did not handle the touch; it opens the drawer from the
            // start edge.
            case android.R.id.home:
                mDrawerLayout.openDrawer(GravityCompat.START);
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @DebugLog
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands the fragments' own requests (the map's location) back to them.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the coarse location request is handled, and only the first result is read, since
        // that request asks for a single permission.
        switch (requestCode) {
            case PERMISSION_REQUEST_COARSE_LOCATION: {
                // An empty result array means the request was interrupted; nothing to report.
                if (grantResults.length == 0) {
                    break;
                }
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Timber.d("coarse location permission granted");
                } else {
                    UIUtils.showNoLocationAccessDialog(this);
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Recreates the activity when the dev mode returns OK, which rebuilds the drawer and its
        // data.
        if (requestCode == DevModeActivity.DEV_MODE_REQUEST_CODE && resultCode == RESULT_OK) {
            recreate();
        }
    }

    // ---------------------------------------------------
    // Fragment Management
    // ---------------------------------------------------
    @DebugLog
    private void replaceFragmentPage(FragmentManager fragmentManager, @NonNull Fragment fragment, String tag, Boolean isRootTag) {
        // Only the root page gets the transition animation. A fragment already registered under
        // the same tag is reused and the new instance is dropped. Each call pushes one back-stack
        // entry named after the tag, so selecting pages also builds the history that onBackPressed
        // pops.
        FragmentTransaction ft = fragmentManager.beginTransaction();
        if (isRootTag) {
            AnimationUtils.addTransitionAnimation(ft);
        }
        Fragment fragmentByTag = fragmentManager.findFragmentByTag(tag);
        if (fragmentByTag != null) {
            ft.replace(R.id.main_fragment, fragmentByTag, tag);
        } else {
            ft.replace(R.id.main_fragment, fragment, tag);
        }
        ft.addToBackStack(tag).commit();
    }

    @DebugLog
    private void selectMenuItemByFragmentTag(String currentFragmentTag) {
        // A tag missing from the map, or a null tag from an empty container, yields null here,
        // which findItem turns into the home entry.
        selectNewMenuItem(findItem(mapMenuItemByFragmentTag.get(currentFragmentTag)));
    }

    @NonNull
    @DebugLog
    private MenuItem findItem(@Nullable Integer menuItemId) {
        // Falls back to the home item, so the @NonNull result relies on the inflated menu always
        // containing nav_drawer_home.
        Menu menu = mNavigationView.getMenu();
        MenuItem searchedMenuItem = null;

        if (menuItemId != null) {
            searchedMenuItem = menu.findItem(menuItemId);
        }

        if (searchedMenuItem == null) {
            searchedMenuItem = menu.findItem(R.id.nav_drawer_home);
        }

        return searchedMenuItem;
    }

    private String getCurrentFragmentTag() {
        // Returns the tag of the page now in the main container, or null when the container is
        // empty.
        Fragment mainFragment = getSupportFragmentManager().findFragmentById(R.id.main_fragment);
        return mainFragment != null ? mainFragment.getTag() : null;
    }

    @DebugLog
    @SuppressWarnings("ConstantConditions")
    @Subscribe
    public void initMenuEntriesFromData(UpdateDataEvent updateEvent) {
        // Returns early when the drawer view is not bound, since there is no menu to rebuild then.
        if (mNavigationView == null) {
            return;
        }

        // A null event, as in onCreate, redraws from the current fields; a bus event reloads from
        // the services first.
        if (updateEvent != null) {
            refreshDatas();
        }

        Timber.d("Clear and refresh Menu");

        // Clearing and re-inflating resets the static entries to their XML state, which is why
        // every visibility below is applied again on each rebuild.
        mNavigationView.getMenu().clear();
        mNavigationView.inflateMenu(R.menu.navigation_view_menu);
        Menu menu = mNavigationView.getMenu();

        Timber.d("Program size %s", mainProgramsNameById.size());

        IconDrawable dehazeDrawable = new IconDrawable(this, getInfoIcon("fa_calendar"));
        dehazeDrawable.colorRes(R.color.colorText);
        // In merge mode a single generic program entry is added, keyed by the first main program
        // or, if there are none, the first non-main program. Example: with no main programs and
        // non-main A and B, one entry with A's key opens A through nonMainProgramsNameById.
        if (isMergedProgramsEnabled && (!mainProgramsNameById.isEmpty() || !nonMainProgramsNameById.isEmpty())) {
            // Display the main program from the collection of main + non main programs
            Map.Entry<Integer, MenuItemDTO> entry;
            if (!mainProgramsNameById.isEmpty()) {
                entry = mainProgramsNameById.entrySet().iterator().next();
                menu.add(0, entry.getKey(), 4, R.string.menu_program);
                menu.findItem(entry.getKey()).setIcon(dehazeDrawable);
            } else {
                entry = nonMainProgramsNameById.entrySet().iterator().next();
                menu.add(0, entry.getKey(), 4, R.string.menu_program);
                menu.findItem(entry.getKey()).setIcon(dehazeDrawable);
            }
        } else {
            for (Map.Entry<Integer, MenuItemDTO>  entry : mainProgramsNameById.entrySet()) {
                menu.add(0, entry.getKey(), 4, entry.getValue().name);
                menu.findItem(entry.getKey()).setIcon(dehazeDrawable);
            }
        }

        // Without merging, every non-main program gets its own entry after the main ones, all in
        // menu order 4.
        if (!isMergedProgramsEnabled) {
            // Display the non-main programs if we don't merge all programs together
            for (Map.Entry<Integer, MenuItemDTO>  entry : nonMainProgramsNameById.entrySet()) {
                menu.add(0, entry.getKey(), 4, entry.getValue().name);
                menu.findItem(entry.getKey()).setIcon(dehazeDrawable);
            }
        }

        menu.findItem(R.id.nav_drawer_infopratique).setVisible(hasAnyInfoPratiques);
        menu.findItem(R.id.nav_drawer_sponsor).setVisible(hasAnySponsors);
        menu.findItem(R.id.nav_drawer_navigtours).setVisible(showNavigToursMenuEntry && isLocatedInTours);

        // Handling menu items associated to Info Pratique
        for (Map.Entry<Integer, MenuItemDTO>  entry : infoPratiqueNameById.entrySet()) {
            menu.add(0, entry.getKey(), 8, entry.getValue().name);
            // The stored icon name must match an IconValue constant, since valueOf throws for an
            // unknown name; a null name uses the info circle.
            IconDrawable drawable = new IconDrawable(this, getInfoIcon(entry.getValue().icon));
            drawable.colorRes(R.color.colorText);
            menu.findItem(entry.getKey()).setIcon(drawable);
        }

        menu.findItem(R.id.nav_drawer_socialmedia).setVisible(showSocialMenuEntry && festival.isSocialTabConfigured());
        menu.findItem(R.id.nav_drawer_cashless).setVisible(showCashlessMenuEntry && !TextUtils.isEmpty(webviewCashless));
        menu.findItem(R.id.nav_drawer_map).setVisible(showMapMenuEntry);

        updateMenuVisibility();

        MenuItem artistsMenuItem = menu.findItem(R.id.nav_drawer_artists);
        artistsMenuItem.setVisible(hasAnyArtists);
        // The artists entry takes its title from the plural of the main guest type when one is
        // set.
        if (mainGuestType != null) {
            artistsMenuItem.setTitle(mainGuestType.getPluralResource());
        }

        MenuItem festivalMenuItem = menu.findItem(R.id.nav_drawer_festival);
        festivalMenuItem.setVisible(showDrawerEntryForEvent);
        // When Specifics reports isVillette, the festival entry uses the menu_festival title.
        if (Specifics.INSTANCE.isVillette(this)) {
            festivalMenuItem.setTitle(R.string.menu_festival);
        }
        menu.findItem(R.id.nav_drawer_attendee).setVisible(showDrawerEntryForAttendees);
        mNavigationView.invalidate();

        // After a data update the checked entry and the options menu are refreshed here; on the
        // null-event path onCreate calls resfreshMenuState itself.
        if (updateEvent != null) {
            resfreshMenuState();
            invalidateOptionsMenu();
        }
    }

    @DebugLog
    @Subscribe
    public void onLoggedOut(LoggedOutEvent event) {
        // With the login wall enabled, logging out routes back through the initial redirect and
        // closes this screen; otherwise only the options menu is rebuilt.
        ApplicationFeatures features = mDatabaseService.getApplicationFeatures();
        if (features != null && features.loginWallEnabled) {
            routingService.initialRedirect(getIntent(), this);
            finish();
        } else {
            invalidateOptionsMenu();
        }
    }

    @DebugLog
    @NonNull
    private Iconify.IconValue getInfoIcon(String icon) {
        if (icon != null) {
            return Iconify.IconValue.valueOf(icon);
        } else {
            return Iconify.IconValue.fa_info_circle;
        }
    }

    @DebugLog
    @SuppressWarnings("ConstantConditions")
    private void resfreshMenuState() {
        // Nothing is checked if mCurrentMenuItem is no longer in the rebuilt menu, for example
        // when its program has lost all its events.
        MenuItem currentMenuItem = getCheckedMenuItem();
        if (currentMenuItem != null) {
            currentMenuItem.setCheckable(true);
            currentMenuItem.setChecked(true);
        }
    }

    @Nullable
    private MenuItem getCheckedMenuItem() {
        final Menu menu = mNavigationView.getMenu();
        return menu.findItem(mCurrentMenuItem);
    }

    @NonNull
    @DebugLog
    private HashMap<Integer, MenuItemDTO> getProgramsNameByIdHavingEvents(boolean mainProgram) {
        // A LinkedHashMap keeps the service's order, which merge mode relies on to pick the first
        // program; each key is the hash code of the program's id string.
        final List<Program> programs = programService.getProgramsHavingEvents(mainProgram);
        final HashMap<Integer, MenuItemDTO> nameById = new LinkedHashMap<>();
        for (Program program : programs) {
            nameById.put(program.id.hashCode(), new MenuItemDTO(program.id, program.name, null));
        }
        return nameById;
    }

    @SuppressLint("UseSparseArrays")
    @NonNull
    @DebugLog
    private HashMap<Integer, MenuItemDTO> getInfoPratique() {
        // Only info-pratiques that the service marks for the menu are included; the key is the
        // hash code of the id and the icon name is carried along for the drawer.
        final List<InfoPratique> infoPratiquesInMenu = infoPratiqueService.getInfoPratiqueInMenu();
        final HashMap<Integer, MenuItemDTO> nameById = new HashMap<>();
        for (InfoPratique infoPratique : infoPratiquesInMenu) {
            nameById.put(infoPratique.id.hashCode(), new MenuItemDTO(infoPratique.id, infoPratique.name, infoPratique.icon));
        }
        return nameById;
    }

    @DebugLog
    private Map<String, Integer> getMapMenuItemByFragmentTag(Set<Integer> mainProgramsId, Set<Integer> nonMainProgramsId, Set<Integer> infoPratiquesId) {
        // Dynamic tags are the prefix plus the key. Example: key 42 gives "ProgramTag42" for a
        // main program, "ProgramAlternativeTag42" for a non-main one and "InfoPratiqueTag42" for
        // an info-pratique, while the plain "InfoPratiqueTag" stands for the list page.
        final Map<String, Integer> menuItemByFragmentTag = new HashMap<>();

        menuItemByFragmentTag.put("HomeTag", R.id.nav_drawer_home);
        menuItemByFragmentTag.put("FestivalTag", R.id.nav_drawer_festival);
        menuItemByFragmentTag.put("ArtistListTag", R.id.nav_drawer_artists);

        for (Integer mainProgramId : mainProgramsId) {
            menuItemByFragmentTag.put("ProgramTag" + mainProgramId, mainProgramId);
        }

        for (Integer nonMainProgramId : nonMainProgramsId) {
            menuItemByFragmentTag.put("ProgramAlternativeTag" + nonMainProgramId, nonMainProgramId);
        }

        for (Integer infoPratiqueId : infoPratiquesId) {
            menuItemByFragmentTag.put("InfoPratiqueTag" + infoPratiqueId, infoPratiqueId);
        }

        menuItemByFragmentTag.put("SponsorTag", R.id.nav_drawer_sponsor);
        menuItemByFragmentTag.put("InfoPratiqueTag", R.id.nav_drawer_infopratique);
        menuItemByFragmentTag.put("AboutTag", R.id.nav_drawer_about);
        menuItemByFragmentTag.put("SettingsTag", R.id.nav_drawer_settings);
        menuItemByFragmentTag.put("NotificationTag", R.id.nav_drawer_notification);
        menuItemByFragmentTag.put("SocialMediaTag", R.id.nav_drawer_socialmedia);
        menuItemByFragmentTag.put("MapTag", R.id.nav_drawer_map);
        menuItemByFragmentTag.put("AttendeesTag", R.id.nav_drawer_attendee);
        return menuItemByFragmentTag;
    }

    // ---------------------------------------------------
    // Beacons and other Bluetooth Management
    // ---------------------------------------------------
    @DebugLog
    private void initBluetooth() {
        // Nothing happens when beacons are disabled. Otherwise location permission is requested
        // first, then monitoring starts or stops depending on festivalService.isNow(). The cast
        // requires the injected application context to be this app's Application.
        if (isBeaconsEnabled) {
            verifyMarshmallowPermissions();
            if (festivalService.isNow()) {
                ((Application) appContext).startBeaconMonitoring();
            } else {
                ((Application) appContext).stopBeaconMonitoring();
            }
        }
    }

    @DebugLog
    private void verifyBluetooth() {
        try {
            // A false availability check asks the user to enable Bluetooth, while a
            // RuntimeException from the check shows the no-BLE-support dialog instead.
            if (!beaconManager.checkAvailability()) {
                UIUtils.showEnableBluetoothDialog(this);
            }
        }
        catch (RuntimeException e) {
            UIUtils.showNoBLESupportDialog(this);
        }
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @DebugLog
    private void verifyMarshmallowPermissions() {
        // Runtime permission checks exist only from Android M on; on older versions the permission
        // is granted at install time, so no dialog is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Android M Permission check
            if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                UIUtils.showGrantLocationAccessDialog(this, PERMISSION_REQUEST_COARSE_LOCATION);
            }
        }
    }

    @DebugLog
    @Override
    protected void onStop() {
        super.onStop();
        // Paired with reportActivityStart in onStart, so Google Analytics sees when this screen
        // becomes visible and when it stops.
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }

    @DebugLog
    @Override
    protected void onStart() {
        super.onStart();
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }
}
