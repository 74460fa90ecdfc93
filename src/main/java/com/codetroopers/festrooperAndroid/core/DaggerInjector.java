/*
 * Builds and holds the app's dependency graph. A Builder gathers five modules and creates a new
 * default instance for any module not supplied, and the constructor then wires one provider per
 * binding in initialize. Providers wrapped with DoubleCheck create their object on the first get()
 * and return that same instance afterwards, so services, the bus, the database helper and the
 * system managers are shared by everything injected from one DaggerInjector. Bare factories, such
 * as the DAO, now and festival ones, ask their module again on every get(). Each public inject
 * method hands its target to a private injectX helper, which sets values through that type's
 * MembersInjector; accessor methods return single objects from the same graph.
 */
package com.codetroopers.festrooperAndroid.core;

import android.app.AlarmManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.wifi.WifiManager;

import androidx.core.app.NotificationManagerCompat;

import com.codetroopers.festrooperAndroid.analytics.AnalyticsService;
import com.codetroopers.festrooperAndroid.analytics.GAService;
import com.codetroopers.festrooperAndroid.db.core.DatabaseHelper;
import com.codetroopers.festrooperAndroid.db.core.DatabaseHelper_MembersInjector;
import com.codetroopers.festrooperAndroid.db.core.UpdateDataService;
import com.codetroopers.festrooperAndroid.db.dao.ProgramEventsDAO;
import com.codetroopers.festrooperAndroid.db.dao.ProgramEventsDAO_MembersInjector;
import com.codetroopers.festrooperAndroid.db.entities.ArtistProgEvent;
import com.codetroopers.festrooperAndroid.db.entities.Festival;
import com.codetroopers.festrooperAndroid.db.entities.VersionData;
import com.codetroopers.festrooperAndroid.db.service.ArtistService;
import com.codetroopers.festrooperAndroid.db.service.DatabaseService;
import com.codetroopers.festrooperAndroid.db.service.InfoPratiqueService;
import com.codetroopers.festrooperAndroid.db.service.NotificationService;
import com.codetroopers.festrooperAndroid.db.service.ProgramService;
import com.codetroopers.festrooperAndroid.db.service.SponsorService;
import com.codetroopers.festrooperAndroid.notification.AlarmStartOfFestivalTask;
import com.codetroopers.festrooperAndroid.notification.AlarmStartOfFestivalTask_MembersInjector;
import com.codetroopers.festrooperAndroid.notification.AlarmTask;
import com.codetroopers.festrooperAndroid.notification.AlarmTask_MembersInjector;
import com.codetroopers.festrooperAndroid.notification.AlarmsSetter;
import com.codetroopers.festrooperAndroid.notification.AlarmsSetter_MembersInjector;
import com.codetroopers.festrooperAndroid.notification.BuildNotifEventAsyncTask;
import com.codetroopers.festrooperAndroid.notification.BuildNotifEventAsyncTask_MembersInjector;
import com.codetroopers.festrooperAndroid.notification.BuildNotifTextAsyncTask;
import com.codetroopers.festrooperAndroid.notification.BuildNotifTextAsyncTask_MembersInjector;
import com.codetroopers.festrooperAndroid.notification.fcm.MyFirebaseMessagingService;
import com.codetroopers.festrooperAndroid.notification.fcm.MyFirebaseMessagingService_MembersInjector;
import com.codetroopers.festrooperAndroid.service.AlertService;
import com.codetroopers.festrooperAndroid.service.ApplicationLifecycleService;
import com.codetroopers.festrooperAndroid.service.FestivalService;
import com.codetroopers.festrooperAndroid.service.PreferencesService;
import com.codetroopers.festrooperAndroid.service.RoutingService;
import com.codetroopers.festrooperAndroid.service.authentication.AuthenticationService;
import com.codetroopers.festrooperAndroid.service.authentication.ChapitoBackendService;
import com.codetroopers.festrooperAndroid.service.beacon.BeaconDetectionService;
import com.codetroopers.festrooperAndroid.service.beacon.BeaconTasksHandler;
import com.codetroopers.festrooperAndroid.service.beacon.UnlockDayScheduleTask;
import com.codetroopers.festrooperAndroid.service.player.MusicService;
import com.codetroopers.festrooperAndroid.service.player.MusicService_MembersInjector;
import com.codetroopers.festrooperAndroid.service.player.playback.GenericPlayback;
import com.codetroopers.festrooperAndroid.service.player.playback.GenericPlayback_MembersInjector;
import com.codetroopers.festrooperAndroid.ui.activity.ArtistDetailActivity;
import com.codetroopers.festrooperAndroid.ui.activity.ArtistDetailActivity_MembersInjector;
import com.codetroopers.festrooperAndroid.ui.activity.DeepLinkActivity;
import com.codetroopers.festrooperAndroid.ui.activity.DeepLinkActivity_MembersInjector;
import com.codetroopers.festrooperAndroid.ui.activity.FestivalActivity;
import com.codetroopers.festrooperAndroid.ui.activity.FestivalActivity_MembersInjector;
import com.codetroopers.festrooperAndroid.ui.activity.HomeActivity;
import com.codetroopers.festrooperAndroid.ui.activity.HomeActivity_MembersInjector;
import com.codetroopers.festrooperAndroid.ui.activity.InfoPratiqueDetailActivity;
import com.codetroopers.festrooperAndroid.ui.activity.InfoPratiqueDetailActivity_MembersInjector;
import com.codetroopers.festrooperAndroid.ui.activity.NotificationSettingsActivity;
import com.codetroopers.festrooperAndroid.ui.activity.NotificationSettingsActivity_MembersInjector;
import com.codetroopers.festrooperAndroid.ui.activity.ProgEventDetailActivity;
import com.codetroopers.festrooperAndroid.ui.activity.ProgEventDetailActivity_MembersInjector;
import com.codetroopers.festrooperAndroid.ui.activity.SplashActivity;
import com.codetroopers.festrooperAndroid.ui.activity.SplashActivity_MembersInjector;
import com.codetroopers.festrooperAndroid.ui.activity.attendee.LoginActivity;
import com.codetroopers.festrooperAndroid.ui.activity.attendee.LoginActivity_MembersInjector;
import com.codetroopers.festrooperAndroid.ui.activity.attendee.ProfileEditionActivity;
import com.codetroopers.festrooperAndroid.ui.activity.attendee.ProfileEditionActivity_MembersInjector;
import com.codetroopers.festrooperAndroid.ui.activity.attendee.ProfileViewActivity;
import com.codetroopers.festrooperAndroid.ui.activity.attendee.ProfileViewActivity_MembersInjector;
import com.codetroopers.festrooperAndroid.ui.activity.loginwall.LoginWallActivity;
import com.codetroopers.festrooperAndroid.ui.activity.loginwall.LoginWallActivity_MembersInjector;
import com.codetroopers.festrooperAndroid.ui.activity.splashAdvertisment.SplashAdvertisementActivity;
import com.codetroopers.festrooperAndroid.ui.activity.splashAdvertisment.SplashAdvertisementActivity_MembersInjector;
import com.codetroopers.festrooperAndroid.ui.adapters.NotificationTopicAdapter;
import com.codetroopers.festrooperAndroid.ui.adapters.NotificationTopicAdapter_MembersInjector;
import com.codetroopers.festrooperAndroid.ui.adapters.schedule.ScheduleAdapter;
import com.codetroopers.festrooperAndroid.ui.adapters.schedule.ScheduleAdapter_MembersInjector;
import com.codetroopers.festrooperAndroid.ui.components.ArtistDetailPlayerButtons;
import com.codetroopers.festrooperAndroid.ui.components.ArtistDetailPlayerButtons_MembersInjector;
import com.codetroopers.festrooperAndroid.ui.components.ArtistScheduleCard;
import com.codetroopers.festrooperAndroid.ui.components.YoutubePlayerBuilder;
import com.codetroopers.festrooperAndroid.ui.fragments.AboutFragment;
import com.codetroopers.festrooperAndroid.ui.fragments.AboutFragment_MembersInjector;
import com.codetroopers.festrooperAndroid.ui.fragments.ArtistDetailFragment;
import com.codetroopers.festrooperAndroid.ui.fragments.ArtistDetailFragment_MembersInjector;
import com.codetroopers.festrooperAndroid.ui.fragments.ArtistGridFragment;
import com.codetroopers.festrooperAndroid.ui.fragments.ArtistGridFragment_MembersInjector;
import com.codetroopers.festrooperAndroid.ui.fragments.ArtistListFragment;
import com.codetroopers.festrooperAndroid.ui.fragments.ArtistListFragment_MembersInjector;
import com.codetroopers.festrooperAndroid.ui.fragments.FestivalFragment;
import com.codetroopers.festrooperAndroid.ui.fragments.FestivalFragment_MembersInjector;
import com.codetroopers.festrooperAndroid.ui.fragments.GuestsListFragment;
import com.codetroopers.festrooperAndroid.ui.fragments.InfoPratiqueDetailFragment;
import com.codetroopers.festrooperAndroid.ui.fragments.InfoPratiqueDetailFragment_MembersInjector;
import com.codetroopers.festrooperAndroid.ui.fragments.InfoPratiqueListFragment;
import com.codetroopers.festrooperAndroid.ui.fragments.InfoPratiqueListFragment_MembersInjector;
import com.codetroopers.festrooperAndroid.ui.fragments.NotificationListFragment;
import com.codetroopers.festrooperAndroid.ui.fragments.NotificationListFragment_MembersInjector;
import com.codetroopers.festrooperAndroid.ui.fragments.ProgEventDetailFragment;
import com.codetroopers.festrooperAndroid.ui.fragments.ProgEventDetailFragment_MembersInjector;
import com.codetroopers.festrooperAndroid.ui.fragments.SettingsFragment;
import com.codetroopers.festrooperAndroid.ui.fragments.SettingsFragment_MembersInjector;
import com.codetroopers.festrooperAndroid.ui.fragments.SponsorFragment;
import com.codetroopers.festrooperAndroid.ui.fragments.SponsorFragment_MembersInjector;
import com.codetroopers.festrooperAndroid.ui.fragments.attendee.AttendeeListFragment;
import com.codetroopers.festrooperAndroid.ui.fragments.attendee.AttendeeListFragment_MembersInjector;
import com.codetroopers.festrooperAndroid.ui.fragments.attendee.LoginFragment;
import com.codetroopers.festrooperAndroid.ui.fragments.attendee.LoginFragment_MembersInjector;
import com.codetroopers.festrooperAndroid.ui.fragments.attendee.SignUpFragment;
import com.codetroopers.festrooperAndroid.ui.fragments.attendee.SignUpFragment_MembersInjector;
import com.codetroopers.festrooperAndroid.ui.fragments.devMode.DevModeNowFragment;
import com.codetroopers.festrooperAndroid.ui.fragments.devMode.DevModeNowFragment_MembersInjector;
import com.codetroopers.festrooperAndroid.ui.fragments.devMode.DevModeThemeFragment;
import com.codetroopers.festrooperAndroid.ui.fragments.devMode.DevModeThemeFragment_MembersInjector;
import com.codetroopers.festrooperAndroid.ui.fragments.loginwall.LoginWallLoginFragment;
import com.codetroopers.festrooperAndroid.ui.fragments.loginwall.LoginWallLoginFragment_MembersInjector;
import com.codetroopers.festrooperAndroid.ui.fragments.map.MapFragment;
import com.codetroopers.festrooperAndroid.ui.fragments.map.MapFragment_MembersInjector;
import com.codetroopers.festrooperAndroid.ui.fragments.map.MapPresenter;
import com.codetroopers.festrooperAndroid.ui.fragments.map.MapPresenter_MembersInjector;
import com.codetroopers.festrooperAndroid.ui.fragments.schedule.ScheduleTabbedMainFragment;
import com.codetroopers.festrooperAndroid.ui.fragments.schedule.ScheduleTabbedMainFragment_MembersInjector;
import com.codetroopers.festrooperAndroid.ui.fragments.schedule.scheduleList.BaseScheduleListFragment;
import com.codetroopers.festrooperAndroid.ui.fragments.schedule.scheduleList.BaseScheduleListFragment_MembersInjector;
import com.codetroopers.festrooperAndroid.ui.fragments.social.SocialMediaFragment;
import com.codetroopers.festrooperAndroid.ui.fragments.social.SocialMediaFragmentTabTwitter;
import com.codetroopers.festrooperAndroid.ui.fragments.social.SocialMediaFragmentTabTwitter_MembersInjector;
import com.codetroopers.festrooperAndroid.ui.fragments.social.SocialMediaFragmentTabWebview;
import com.codetroopers.festrooperAndroid.ui.fragments.social.SocialMediaFragment_MembersInjector;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.auth.FirebaseAuth;
import com.j256.ormlite.dao.Dao;
import com.squareup.otto.Bus;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import hirondelle.date4j.DateTime;

import javax.inject.Provider;

import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.powersave.BackgroundPowerSaver;

import retrofit2.Retrofit;

/**
 * Each instance is its own graph. Two injectors built separately hold separate cached objects, for
 * example two different Bus instances, so components injected from different injectors do not
 * share state.
 */
public final class DaggerInjector implements Injector {
    /**
     * Used only by getWifiManager and getAudioManager, which call the module directly. It is
     * assigned last in initialize, which is fine because those helpers only run after construction
     * has finished.
     */
    private AndroidModule androidModule;

    /**
     * Read by getFestival, now and injectDevModeNowFragment. Those methods call FestrooperModule
     * methods directly instead of going through a stored provider.
     */
    private FestrooperModule festrooperModule;

    /**
     * Read only by getDaoOfArtistProgEventAndInteger, which builds the ArtistProgEvent DAO
     * straight from the module instead of through provideArtistProgEventProvider.
     */
    private DaoModule daoModule;

    /**
     * Cached lifecycle service, built from the cached bus. Application injection reads it; no
     * public accessor exposes it.
     */
    private Provider<ApplicationLifecycleService> provideApplicationLifecycleServiceProvider;

    private Provider<Context> provideApplicationContextProvider;

    private Provider<GoogleAnalytics> provideGoogleAnalyticsProvider;

    /**
     * Cached Tracker, built from the cached GoogleAnalytics instance. Every analytics service
     * built later reports through this one Tracker.
     */
    private Provider<Tracker> provideTrackerProvider;

    private Provider<SharedPreferences> provideDefaultSharedPreferencesProvider;

    private Provider<GAService> provideGAServiceProvider;

    /**
     * Cached helper. Every DAO factory below receives this same provider, so all DAOs come from
     * one DatabaseHelper instance per injector.
     */
    private Provider<DatabaseHelper> provideDatabaseHelperProvider;

    /**
     * The DAO factories are stored under their concrete factory types and are not wrapped in
     * DoubleCheck, so nothing in this class keeps their results. Each get() calls the DaoModule
     * method again with the cached helper; whether that yields a new DAO depends on the module.
     */
    private DaoModule_ProvideFestivalDaoFactory provideFestivalDaoProvider;

    private DaoModule_ProvideArtistDaoFactory provideArtistDaoProvider;

    private DaoModule_ProvideArtistGenreDaoFactory provideArtistGenreDaoProvider;

    private DaoModule_ProvideProgramEventGenreDaoFactory provideProgramEventGenreDaoProvider;

    private DaoModule_ProvideAlertDaoFactory provideAlertDaoProvider;

    private DaoModule_ProvideProgramDaoFactory provideProgramDaoProvider;

    private DaoModule_ProvideSceneDaoFactory provideSceneDaoProvider;

    private DaoModule_ProvideGenreDaoFactory provideGenreDaoProvider;

    private DaoModule_ProvideSponsorDaoFactory provideSponsorDaoProvider;

    private DaoModule_ProvideSponsorCategoryDaoFactory provideSponsorCategoryDaoProvider;

    private DaoModule_ProvideSpotifyPlayableSongDaoFactory provideSpotifyPlayableSongDaoProvider;

    private DaoModule_ProvideInfoPratiqueDaoFactory provideInfoPratiqueDaoProvider;

    private DaoModule_ProvideInfoPratiqueSectionDaoFactory provideInfoPratiqueSectionDaoProvider;

    private DaoModule_ProvideInfoPratiqueSectionButtonDaoFactory provideInfoPratiqueSectionButtonDaoProvider;

    private DaoModule_ProvideProgramEventDaoFactory provideProgramEventDaoProvider;

    private DaoModule_ProvideNotificationDaoFactory provideNotificationDaoProvider;

    private DaoModule_ProvideMarkerIconDaoFactory provideMarkerIconDaoProvider;

    private DaoModule_ProvidePoiDaoFactory providePoiDaoProvider;

    private DaoModule_ProvideZoiDaoFactory provideZoiDaoProvider;

    private DaoModule_ProvideZoiCornerDaoFactory provideZoiCornerDaoProvider;

    private DaoModule_ProvideSocialLinkDaoFactory provideSocialLinkDaoProvider;

    /**
     * Cached VersionData, built once from the application context. DatabaseService is its only
     * consumer here.
     */
    private Provider<VersionData> provideDataProvider;

    private DaoModule_ProvideArtistProgEventFactory provideArtistProgEventProvider;

    /**
     * Unscoped: each get() calls FestrooperModule again. Several targets receive this provider
     * object itself, so they can obtain a DateTime later instead of holding one fixed at injection
     * time.
     */
    private FestrooperModule_ProvideNowFactory provideNowProvider;

    private DaoModule_ProvideApplicationConfigDaoFactory provideApplicationConfigDaoProvider;

    private DaoModule_ProvideApplicationFeaturesDaoFactory provideApplicationFeaturesDaoProvider;

    private DaoModule_ProvideNotificationTopicDaoFactory provideNotificationTopicDaoProvider;

    /**
     * Cached NotificationService, built from the notification DAO factory and the
     * notification-topic DAO factory.
     */
    private Provider<NotificationService> provideNotificationServiceProvider;

    private Provider<PreferencesService> providePreferenceServiceProvider;

    private Provider<DatabaseService> provideDatabaseServiceProvider;

    private Provider<BeaconManager> provideBeaconManagerProvider;

    private Provider<FestivalService> provideFestivalServiceProvider;

    private Provider<NotificationManagerCompat> provideNotificationManagerProvider;

    /**
     * One Bus per injector, handed to every activity, fragment and service that takes a bus, so
     * they all post to and register on the same object.
     */
    private Provider<Bus> provideOttoBusProvider;

    private Provider<AlarmManager> provideAlarmManagerProvider;

    private Provider<AlertService> provideAlertServiceProvider;

    private Provider<FirebaseAuth> provideFirebaseAuthProvider;

    private Provider<Retrofit> provideRetrofitProvider;

    private Provider<ChapitoBackendService> provideChapitoBackendServiceProvider;

    private Provider<AuthenticationService> provideAuthenticationServiceProvider;

    /**
     * Unscoped festival factory. Here it only feeds the ProgramService factory; every other
     * festival consumer goes through getFestival().
     */
    private FestrooperModule_ProvideFestivalFactory provideFestivalProvider;

    private Provider<ProgramService> provideProgramServiceProvider;

    private Provider<BackgroundPowerSaver> provideBackgroundPowerSaverProvider;

    private Provider<ArtistService> provideArtistServiceProvider;

    private Provider<AnalyticsService> provideAnalyticsUtilProvider;

    private Provider<SponsorService> provideSponsorServiceProvider;

    private Provider<InfoPratiqueService> provideInfoPratiqueServiceProvider;

    private Provider<RoutingService> provideRoutingServiceProvider;

    /**
     * Cached, so SplashActivity and NotificationTopicAdapter receive the same object. The module
     * builds it with no inputs, independently of any instance passed to
     * inject(MyFirebaseMessagingService).
     */
    private Provider<MyFirebaseMessagingService> provideMyFirebaseMessagingServiceProvider;

    /**
     * Private, so only Builder.build reaches it, and by that point every module field on the
     * builder is non-null.
     */
    private DaggerInjector(Builder builder) {
        initialize(builder);
    }

    /**
     * Use this to supply module instances before build; any module left unset is replaced by a
     * default instance.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Same as builder().build() with all five modules left at their defaults.
     */
    public static Injector create() {
        return new Builder().build();
    }

    /**
     * Not cached: every call constructs a new UpdateDataService from three cached providers. Its
     * only caller is injectApplication, so each Application injection receives a fresh one.
     */
    private UpdateDataService getUpdateDataService() {
        return new UpdateDataService(providePreferenceServiceProvider.get(), provideApplicationContextProvider.get(), provideDatabaseServiceProvider.get());
    }

    /**
     * Builds a new task on each call, but the context, preferences and notification manager it
     * receives are the shared cached instances.
     */
    private UnlockDayScheduleTask getUnlockDayScheduleTask() {
        return new UnlockDayScheduleTask(provideApplicationContextProvider.get(), provideDefaultSharedPreferencesProvider.get(), provideNotificationManagerProvider.get());
    }

    /**
     * Wraps a freshly built UnlockDayScheduleTask, so two handlers never share a task.
     */
    private BeaconTasksHandler getBeaconTasksHandler() {
        return new BeaconTasksHandler(getUnlockDayScheduleTask());
    }

    /**
     * One call builds three new objects (service, handler, task) while reusing the cached
     * BeaconManager, Context, SharedPreferences and NotificationManagerCompat. Calling
     * injectApplication twice would give two detection services that share one BeaconManager.
     */
    private BeaconDetectionService getBeaconDetectionService() {
        return new BeaconDetectionService(provideBeaconManagerProvider.get(), getBeaconTasksHandler());
    }

    /**
     * Calls the DaoModule method directly with the cached helper, which is why the daoModule field
     * must be set; initialize assigns it before the constructor returns. Each call asks the module
     * again.
     */
    private Dao<ArtistProgEvent, Integer> getDaoOfArtistProgEventAndInteger() {
        return DaoModule_ProvideArtistProgEventFactory.proxyProvideArtistProgEvent(daoModule, provideDatabaseHelperProvider.get());
    }

    /**
     * A new builder is made for each ArtistDetailFragment injection. Its context and preference
     * inputs are the shared cached ones.
     */
    private YoutubePlayerBuilder getYoutubePlayerBuilder() {
        return new YoutubePlayerBuilder(provideApplicationContextProvider.get(), provideDefaultSharedPreferencesProvider.get(), providePreferenceServiceProvider.get());
    }

    /**
     * Not cached here: every GenericPlayback injection asks AndroidModule again with the cached
     * application context.
     */
    private WifiManager getWifiManager() {
        return AndroidModule_ProvideWifiManagerFactory.proxyProvideWifiManager(androidModule, provideApplicationContextProvider.get());
    }

    /**
     * Like getWifiManager: the module is called again on every injection, with the shared context.
     */
    private AudioManager getAudioManager() {
        return AndroidModule_ProvideAudioManagerFactory.proxyProvideAudioManager(androidModule, provideApplicationContextProvider.get());
    }

    /**
     * Assigns every provider field in dependency order. A create call keeps the providers passed
     * to it, so each provider must already be assigned when a later line passes it. Moving a line
     * above the one that assigns its input would hand over a still-null field. Wrapping with
     * DoubleCheck only defers work, so no service is built until its first get().
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        // Assigned first because the helper, preferences, managers, analytics, beacons, auth and
        // retrofit bindings below all take this provider.
        this.provideApplicationContextProvider = DoubleCheck.provider(AndroidModule_ProvideApplicationContextFactory.create(builder.androidModule));
        // Must follow the context line. It is cached, so every DAO factory assigned next shares
        // one helper.
        this.provideDatabaseHelperProvider = DoubleCheck.provider(DaoModule_ProvideDatabaseHelperFactory.create(builder.daoModule, this.provideApplicationContextProvider));
        this.provideFestivalDaoProvider = DaoModule_ProvideFestivalDaoFactory.create(builder.daoModule, this.provideDatabaseHelperProvider);
        this.provideArtistDaoProvider = DaoModule_ProvideArtistDaoFactory.create(builder.daoModule, this.provideDatabaseHelperProvider);
        this.provideArtistGenreDaoProvider = DaoModule_ProvideArtistGenreDaoFactory.create(builder.daoModule, this.provideDatabaseHelperProvider);
        this.provideProgramEventGenreDaoProvider = DaoModule_ProvideProgramEventGenreDaoFactory.create(builder.daoModule, this.provideDatabaseHelperProvider);
        this.provideAlertDaoProvider = DaoModule_ProvideAlertDaoFactory.create(builder.daoModule, this.provideDatabaseHelperProvider);
        this.provideProgramDaoProvider = DaoModule_ProvideProgramDaoFactory.create(builder.daoModule, this.provideDatabaseHelperProvider);
        this.provideSceneDaoProvider = DaoModule_ProvideSceneDaoFactory.create(builder.daoModule, this.provideDatabaseHelperProvider);
        this.provideGenreDaoProvider = DaoModule_ProvideGenreDaoFactory.create(builder.daoModule, this.provideDatabaseHelperProvider);
        this.provideSponsorDaoProvider = DaoModule_ProvideSponsorDaoFactory.create(builder.daoModule, this.provideDatabaseHelperProvider);
        this.provideSponsorCategoryDaoProvider = DaoModule_ProvideSponsorCategoryDaoFactory.create(builder.daoModule, this.provideDatabaseHelperProvider);
        this.provideSpotifyPlayableSongDaoProvider = DaoModule_ProvideSpotifyPlayableSongDaoFactory.create(builder.daoModule, this.provideDatabaseHelperProvider);
        this.provideInfoPratiqueDaoProvider = DaoModule_ProvideInfoPratiqueDaoFactory.create(builder.daoModule, this.provideDatabaseHelperProvider);
        this.provideInfoPratiqueSectionDaoProvider = DaoModule_ProvideInfoPratiqueSectionDaoFactory.create(builder.daoModule, this.provideDatabaseHelperProvider);
        this.provideInfoPratiqueSectionButtonDaoProvider = DaoModule_ProvideInfoPratiqueSectionButtonDaoFactory.create(builder.daoModule, this.provideDatabaseHelperProvider);
        this.provideProgramEventDaoProvider = DaoModule_ProvideProgramEventDaoFactory.create(builder.daoModule, this.provideDatabaseHelperProvider);
        this.provideNotificationDaoProvider = DaoModule_ProvideNotificationDaoFactory.create(builder.daoModule, this.provideDatabaseHelperProvider);
        this.provideMarkerIconDaoProvider = DaoModule_ProvideMarkerIconDaoFactory.create(builder.daoModule, this.provideDatabaseHelperProvider);
        this.providePoiDaoProvider = DaoModule_ProvidePoiDaoFactory.create(builder.daoModule, this.provideDatabaseHelperProvider);
        this.provideZoiDaoProvider = DaoModule_ProvideZoiDaoFactory.create(builder.daoModule, this.provideDatabaseHelperProvider);
        this.provideZoiCornerDaoProvider = DaoModule_ProvideZoiCornerDaoFactory.create(builder.daoModule, this.provideDatabaseHelperProvider);
        this.provideSocialLinkDaoProvider = DaoModule_ProvideSocialLinkDaoFactory.create(builder.daoModule, this.provideDatabaseHelperProvider);
        this.provideDataProvider = DoubleCheck.provider(DaoModule_ProvideDataFactory.create(builder.daoModule, this.provideApplicationContextProvider));
        this.provideArtistProgEventProvider = DaoModule_ProvideArtistProgEventFactory.create(builder.daoModule, this.provideDatabaseHelperProvider);
        // Not wrapped in DoubleCheck, so DatabaseService, FestivalService, AlertService and
        // injected targets each get a fresh call to the module whenever they ask for a value.
        this.provideNowProvider = FestrooperModule_ProvideNowFactory.create(builder.festrooperModule);
        this.provideApplicationConfigDaoProvider = DaoModule_ProvideApplicationConfigDaoFactory.create(builder.daoModule, this.provideDatabaseHelperProvider);
        this.provideApplicationFeaturesDaoProvider = DaoModule_ProvideApplicationFeaturesDaoFactory.create(builder.daoModule, this.provideDatabaseHelperProvider);
        this.provideNotificationTopicDaoProvider = DaoModule_ProvideNotificationTopicDaoFactory.create(builder.daoModule, this.provideDatabaseHelperProvider);
        this.provideNotificationServiceProvider = DoubleCheck.provider(DaoModule_ProvideNotificationServiceFactory.create(builder.daoModule, provideNotificationDaoProvider, provideNotificationTopicDaoProvider));
        // Cached default SharedPreferences built from the context. It feeds PreferencesService on
        // the next line and several components directly.
        this.provideDefaultSharedPreferencesProvider = DoubleCheck.provider(AndroidModule_ProvideDefaultSharedPreferencesFactory.create(builder.androidModule, this.provideApplicationContextProvider));
        // Wraps the cached SharedPreferences. It must precede DatabaseService, which is the last
        // provider in its long argument list.
        this.providePreferenceServiceProvider = DoubleCheck.provider(FestrooperModule_ProvidePreferenceServiceFactory.create(builder.festrooperModule, this.provideDefaultSharedPreferencesProvider));
        // Receives every DAO factory above plus VersionData, context, now, NotificationService and
        // PreferencesService. That is why it sits after all of them. It is cached, so all
        // consumers share one DatabaseService.
        this.provideDatabaseServiceProvider = DoubleCheck.provider(DaoModule_ProvideDatabaseServiceFactory.create(builder.daoModule, provideDatabaseHelperProvider, provideFestivalDaoProvider, provideArtistDaoProvider, provideArtistGenreDaoProvider, provideProgramEventGenreDaoProvider, provideAlertDaoProvider, provideProgramDaoProvider, provideSceneDaoProvider, provideGenreDaoProvider, provideSponsorDaoProvider, provideSponsorCategoryDaoProvider, provideSpotifyPlayableSongDaoProvider, provideInfoPratiqueDaoProvider, provideInfoPratiqueSectionDaoProvider, provideInfoPratiqueSectionButtonDaoProvider, provideProgramEventDaoProvider, provideNotificationDaoProvider, provideMarkerIconDaoProvider, providePoiDaoProvider, provideZoiDaoProvider, provideZoiCornerDaoProvider, provideSocialLinkDaoProvider, provideDataProvider, provideApplicationContextProvider, provideArtistProgEventProvider, provideNowProvider, provideApplicationConfigDaoProvider, provideApplicationFeaturesDaoProvider, provideNotificationTopicDaoProvider, provideNotificationServiceProvider, providePreferenceServiceProvider));
        // Depends on the DatabaseService line above and the unscoped now factory. Being cached,
        // one FestivalService backs getFestival and every festival-related injection.
        this.provideFestivalServiceProvider = DoubleCheck.provider(FestrooperModule_ProvideFestivalServiceFactory.create(builder.festrooperModule, provideDatabaseServiceProvider, provideNowProvider));
        // Cached BeaconManager from the context. The beacon detection chain built per Application
        // injection and HomeActivity both reuse this object.
        this.provideBeaconManagerProvider = DoubleCheck.provider(BeaconsModule_ProvideBeaconManagerFactory.create(builder.beaconsModule, provideApplicationContextProvider));
        this.provideNotificationManagerProvider = DoubleCheck.provider(AndroidModule_ProvideNotificationManagerFactory.create(builder.androidModule, this.provideApplicationContextProvider));
        // The bus needs no inputs, but it must exist before the lifecycle service and
        // authentication service that take it.
        this.provideOttoBusProvider = DoubleCheck.provider(FestrooperModule_ProvideOttoBusFactory.create(builder.festrooperModule));
        // Cached lifecycle service built on the shared bus, so anything it posts goes to the same
        // bus the UI registers on.
        this.provideApplicationLifecycleServiceProvider = DoubleCheck.provider(AndroidModule_ProvideApplicationLifecycleServiceFactory.create(builder.androidModule, provideOttoBusProvider));
        // Cached AlarmManager. The two alarm task types both receive this instance.
        this.provideAlarmManagerProvider = DoubleCheck.provider(AndroidModule_ProvideAlarmManagerFactory.create(builder.androidModule, this.provideApplicationContextProvider));
        // Cached AlertService over DatabaseService and the now factory. AlarmsSetter and
        // ProgEventDetailActivity share it.
        this.provideAlertServiceProvider = DoubleCheck.provider(FestrooperModule_ProvideAlertServiceFactory.create(builder.festrooperModule, provideDatabaseServiceProvider, provideNowProvider));
        // Start of the authentication chain: FirebaseAuth and Retrofit are set up from the
        // context, then ChapitoBackendService wraps Retrofit, then AuthenticationService combines
        // all three with the bus. The chain has to keep this order.
        this.provideFirebaseAuthProvider = DoubleCheck.provider(AuthenticationModule_ProvideFirebaseAuthFactory.create(builder.authenticationModule, this.provideApplicationContextProvider));
        this.provideRetrofitProvider = DoubleCheck.provider(FestrooperModule_ProvideRetrofitFactory.create(builder.festrooperModule, this.provideApplicationContextProvider));
        this.provideChapitoBackendServiceProvider = DoubleCheck.provider(AuthenticationModule_ProvideChapitoBackendServiceFactory.create(builder.authenticationModule, provideRetrofitProvider));
        // Cached, so every login, sign-up, profile and attendee screen and the routing service
        // share one AuthenticationService.
        this.provideAuthenticationServiceProvider = DoubleCheck.provider(AuthenticationModule_ProvideAuthenticationServiceFactory.create(builder.authenticationModule, this.provideFirebaseAuthProvider, provideOttoBusProvider, provideChapitoBackendServiceProvider));
        // Kept for the direct module call in getDaoOfArtistProgEventAndInteger, which only runs
        // after construction.
        this.daoModule = builder.daoModule;
        this.provideFestivalProvider = FestrooperModule_ProvideFestivalFactory.create(builder.festrooperModule, provideFestivalServiceProvider);
        // Cached ProgramService built from the program, program-event, artist and
        // artist-program-event DAO factories, DatabaseService, context and the festival factory,
        // so those must all be assigned above.
        this.provideProgramServiceProvider = DoubleCheck.provider(DaoModule_ProvideProgramServiceFactory.create(builder.daoModule, provideProgramDaoProvider, provideProgramEventDaoProvider, provideArtistDaoProvider, provideArtistProgEventProvider, provideDatabaseServiceProvider, provideApplicationContextProvider, provideFestivalProvider));
        // Cached BackgroundPowerSaver from the context, exposed through getBackgroundPowerSaver.
        this.provideBackgroundPowerSaverProvider = DoubleCheck.provider(BeaconsModule_ProvideBackgroundPowerSaverFactory.create(builder.beaconsModule, this.provideApplicationContextProvider));
        // Stored for getFestival, now and the DevModeNowFragment injection. None of them can run
        // before the constructor returns.
        this.festrooperModule = builder.festrooperModule;
        this.provideArtistServiceProvider = DoubleCheck.provider(DaoModule_ProvideArtistServiceFactory.create(builder.daoModule, provideArtistDaoProvider, provideArtistGenreDaoProvider, provideGenreDaoProvider, provideArtistProgEventProvider, provideProgramEventDaoProvider, provideSceneDaoProvider));
        // Analytics chain: on the first get() of provideAnalyticsUtilProvider, the context,
        // GoogleAnalytics, Tracker, GAService and AnalyticsService are each created once; later
        // gets return the same AnalyticsService without rebuilding anything.
        this.provideGoogleAnalyticsProvider = DoubleCheck.provider(AndroidModule_ProvideGoogleAnalyticsFactory.create(builder.androidModule, this.provideApplicationContextProvider));
        this.provideTrackerProvider = DoubleCheck.provider(AndroidModule_ProvideTrackerFactory.create(builder.androidModule, provideGoogleAnalyticsProvider));
        this.provideGAServiceProvider = DoubleCheck.provider(AndroidModule_ProvideGAServiceFactory.create(builder.androidModule, provideTrackerProvider));
        this.provideAnalyticsUtilProvider = DoubleCheck.provider(FestrooperModule_ProvideAnalyticsUtilFactory.create(builder.festrooperModule, provideGAServiceProvider));
        // Cached SponsorService over the sponsor and sponsor-category DAO factories.
        this.provideSponsorServiceProvider = DoubleCheck.provider(DaoModule_ProvideSponsorServiceFactory.create(builder.daoModule, provideSponsorDaoProvider, provideSponsorCategoryDaoProvider));
        // Cached InfoPratiqueService over the info DAO factory. Both info fragments and
        // HomeActivity share it.
        this.provideInfoPratiqueServiceProvider = DoubleCheck.provider(DaoModule_ProvideInfoPratiqueServiceFactory.create(builder.daoModule, provideInfoPratiqueDaoProvider));
        // Needs DatabaseService, ArtistService and AuthenticationService, which is why it follows
        // all three.
        this.provideRoutingServiceProvider = DoubleCheck.provider(FestrooperModule_ProvideRoutingServiceFactory.create(builder.festrooperModule, provideDatabaseServiceProvider, provideArtistServiceProvider, provideAuthenticationServiceProvider));
        // Cached object built by the module with no inputs.
        this.provideMyFirebaseMessagingServiceProvider = DoubleCheck.provider(FestrooperModule_ProvideMyFirebaseMessagingServiceFactory.create(builder.festrooperModule));
        // Assigned last. The only readers are getWifiManager and getAudioManager, which run after
        // construction.
        this.androidModule = builder.androidModule;
    }

    /**
     * Returns the cached context, the same instance every provider above was built with.
     */
    @Override
    public Context applicationContext() {
        return provideApplicationContextProvider.get();
    }

    /**
     * The parameter type is Application from this package. Its members are set by
     * injectApplication.
     */
    @Override
    public void inject(Application application) {
        injectApplication(application);
    }

    /**
     * Sets DatabaseService, context and PreferencesService on the given helper through
     * injectDatabaseHelper.
     */
    @Override
    public void inject(DatabaseHelper databaseHelper) {
        injectDatabaseHelper(databaseHelper);
    }

    @Override
    public void inject(AlarmStartOfFestivalTask alarmStartOfFestivalTask) {
        injectAlarmStartOfFestivalTask(alarmStartOfFestivalTask);
    }

    @Override
    public void inject(AlarmsSetter alarmsSetter) {
        injectAlarmsSetter(alarmsSetter);
    }

    @Override
    public void inject(AlarmTask alarmTask) {
        injectAlarmTask(alarmTask);
    }

    /**
     * Fills the passed-in service with shared preferences, database, notification and
     * authentication services and the bus. It does not replace the cached instance held by
     * provideMyFirebaseMessagingServiceProvider.
     */
    @Override
    public void inject(MyFirebaseMessagingService myFirebaseMessagingService) {
        injectMyFirebaseMessagingService(myFirebaseMessagingService);
    }

    /**
     * Gives the DAO an ArtistProgEvent DAO obtained by a direct module call, so each injection
     * asks the module again.
     */
    @Override
    public void inject(ProgramEventsDAO programEventsDAO) {
        injectProgramEventsDAO(programEventsDAO);
    }

    @Override
    public void inject(BuildNotifEventAsyncTask buildNotifEventAsyncTask) {
        injectBuildNotifEventAsyncTask(buildNotifEventAsyncTask);
    }

    @Override
    public void inject(BuildNotifTextAsyncTask buildNotifTextAsyncTask) {
        injectBuildNotifTextAsyncTask(buildNotifTextAsyncTask);
    }

    @Override
    public void inject(MusicService musicService) {
        injectMusicService(musicService);
    }

    @Override
    public void inject(UpdateDataService updateDataService) {
    }

    /**
     * Returns the injector's single Bus, the same object every injected component received.
     */
    @Override
    public Bus bus() {
        return provideOttoBusProvider.get();
    }

    /**
     * Returns the cached power saver; repeated calls give the same object.
     */
    @Override
    public BackgroundPowerSaver getBackgroundPowerSaver() {
        return provideBackgroundPowerSaverProvider.get();
    }

    /**
     * Not cached: each call runs the module's festival method with the cached FestivalService. For
     * example, injecting HomeActivity and then FestivalActivity makes two module calls, and
     * whether they yield the same Festival depends on the module.
     */
    @Override
    public Festival getFestival() {
        return FestrooperModule_ProvideFestivalFactory.proxyProvideFestival(festrooperModule, provideFestivalServiceProvider.get());
    }

    /**
     * Returns the shared DatabaseService. The first call builds it, together with the helper and
     * every input it needs.
     */
    @Override
    public DatabaseService getDatabaseService() {
        return provideDatabaseServiceProvider.get();
    }

    /**
     * Returns the cached NotificationService, the same one NotificationListFragment and the
     * settings screen receive.
     */
    @Override
    public NotificationService getNotificationService() {
        return provideNotificationServiceProvider.get();
    }

    /**
     * Returns the cached default SharedPreferences.
     */
    @Override
    public SharedPreferences getSharedPreferences() {
        return provideDefaultSharedPreferencesProvider.get();
    }

    /**
     * Runs the module method on every call and keeps nothing, so two calls can return different
     * values.
     */
    @Override
    public DateTime now() {
        return FestrooperModule_ProvideNowFactory.proxyProvideNow(festrooperModule);
    }

    /**
     * Delegates to injectArtistDetailActivity. The other inject overloads below follow the same
     * pattern of one public method per type handing off to a private helper.
     */
    @Override
    public void inject(ArtistDetailActivity artistDetailActivity) {
        injectArtistDetailActivity(artistDetailActivity);
    }

    @Override
    public void inject(InfoPratiqueDetailActivity infoPratiqueDetailActivity) {
        injectInfoPratiqueDetailActivity(infoPratiqueDetailActivity);
    }

    /**
     * HomeActivity receives the widest set of members in this class; see injectHomeActivity.
     */
    @Override
    public void inject(HomeActivity homeActivity) {
        injectHomeActivity(homeActivity);
    }

    @Override
    public void inject(SplashActivity splashActivity) {
        injectSplashActivity(splashActivity);
    }

    @Override
    public void inject(FestivalActivity festivalActivity) {
        injectFestivalActivity(festivalActivity);
    }

    @Override
    public void inject(NotificationSettingsActivity notificationSettingsActivity) {
        injectNotificationSettingsActivity(notificationSettingsActivity);
    }

    @Override
    public void inject(LoginActivity loginActivity) {
        injectLoginActivity(loginActivity);
    }

    @Override
    public void inject(LoginWallActivity loginWallActivity) {
        injectLoginWallActivity(loginWallActivity);
    }

    @Override
    public void inject(ProfileViewActivity profileViewActivity) {
        injectProfileViewActivity(profileViewActivity);
    }

    @Override
    public void inject(ProgEventDetailActivity progEventDetailActivity) {
        injectProgEventDetailActivity(progEventDetailActivity);
    }

    @Override
    public void inject(SplashAdvertisementActivity splashAdvertisementActivity) {
        injectSplashAdvertisementActivity(splashAdvertisementActivity);
    }

    @Override
    public void inject(ProfileEditionActivity profileEditionActivity) {
        injectProfileEditionActivity(profileEditionActivity);
    }

    @Override
    public void inject(ArtistDetailFragment artistDetailFragment) {
        injectArtistDetailFragment(artistDetailFragment);
    }

    @Override
    public void inject(ArtistGridFragment artistGridFragment) {
        injectArtistGridFragment(artistGridFragment);
    }

    @Override
    public void inject(ArtistListFragment artistListFragment) {
        injectArtistListFragment(artistListFragment);
    }

    @Override
    public void inject(FestivalFragment festivalFragment) {
        injectFestivalFragment(festivalFragment);
    }

    @Override
    public void inject(InfoPratiqueDetailFragment infoPratiqueDetailFragment) {
        injectInfoPratiqueDetailFragment(infoPratiqueDetailFragment);
    }

    @Override
    public void inject(InfoPratiqueListFragment infoPratiqueListFragment) {
        injectInfoPratiqueListFragment(infoPratiqueListFragment);
    }

    @Override
    public void inject(SponsorFragment sponsorFragment) {
        injectSponsorFragment(sponsorFragment);
    }

    @Override
    public void inject(ScheduleTabbedMainFragment scheduleTabbedMainFragment) {
        injectScheduleTabbedMainFragment(scheduleTabbedMainFragment);
    }

    @Override
    public void inject(GuestsListFragment guestsListFragment) {
    }

    @Override
    public void inject(NotificationListFragment notificationListFragment) {
        injectNotificationListFragment(notificationListFragment);
    }

    @Override
    public void inject(SocialMediaFragment socialMediaFragment) {
        injectSocialMediaFragment(socialMediaFragment);
    }

    @Override
    public void inject(SocialMediaFragmentTabWebview socialMediaFragmentTabWebview) {
    }

    @Override
    public void inject(SocialMediaFragmentTabTwitter socialMediaFragmentTabTwitter) {
        injectSocialMediaFragmentTabTwitter(socialMediaFragmentTabTwitter);
    }

    @Override
    public void inject(ArtistDetailPlayerButtons artistDetailPlayerButtons) {
        injectArtistDetailPlayerButtons(artistDetailPlayerButtons);
    }

    @Override
    public void inject(ArtistScheduleCard artistScheduleCard) {
    }

    @Override
    public void inject(MapPresenter mapPresenter) {
        injectMapPresenter(mapPresenter);
    }

    @Override
    public void inject(GenericPlayback genericPlayback) {
        injectGenericPlayback(genericPlayback);
    }

    @Override
    public void inject(SettingsFragment settingsFragment) {
        injectSettingsFragment(settingsFragment);
    }

    @Override
    public void inject(AboutFragment aboutFragment) {
        injectAboutFragment(aboutFragment);
    }

    @Override
    public void inject(MapFragment mapFragment) {
        injectMapFragment(mapFragment);
    }

    @Override
    public void inject(ProgEventDetailFragment progEventDetailFragment) {
        injectProgEventDetailFragment(progEventDetailFragment);
    }

    @Override
    public void inject(LoginFragment loginFragment) {
        injectLoginFragment(loginFragment);
    }

    @Override
    public void inject(SignUpFragment signUpFragment) {
        injectSignUpFragment(signUpFragment);
    }

    @Override
    public void inject(AttendeeListFragment attendeeListFragment) {
        injectAttendeeListFragment(attendeeListFragment);
    }

    /**
     * Declared for BaseScheduleListFragment, so an object of a subclass also reaches this overload
     * and receives only the base-type members.
     */
    @Override
    public void inject(BaseScheduleListFragment scheduleListFragment) {
        injectBaseScheduleListFragment(scheduleListFragment);
    }

    @Override
    public void inject(LoginWallLoginFragment loginWallLoginFragment) {
        injectLoginWallLoginFragment(loginWallLoginFragment);
    }

    @Override
    public void inject(DevModeNowFragment devModeNowFragment) {
        injectDevModeNowFragment(devModeNowFragment);
    }

    @Override
    public void inject(DevModeThemeFragment devModeThemeFragment) {
        injectDevModeThemeFragment(devModeThemeFragment);
    }

    @Override
    public void inject(NotificationTopicAdapter notificationTopicAdapter) {
        injectNotificationTopicAdapter(notificationTopicAdapter);
    }

    @Override
    public void inject(ScheduleAdapter scheduleAdapter) {
        injectScheduleAdapter(scheduleAdapter);
    }

    @Override
    public void inject(DeepLinkActivity deepLinkActivity) {
        injectDeepLinkActivity(deepLinkActivity);
    }

    /**
     * Sets the members in a fixed order. FestivalService, helper, bus, lifecycle service and
     * DatabaseService are shared cached objects, while UpdateDataService and
     * BeaconDetectionService are built new for this call. Returning the instance is unused by
     * inject(Application).
     */
    private Application injectApplication(Application instance) {
        Application_MembersInjector.injectFestivalService(instance, provideFestivalServiceProvider.get());
        Application_MembersInjector.injectDatabaseHelper(instance, provideDatabaseHelperProvider.get());
        // A fresh UpdateDataService. Calling inject twice on one Application would replace it with
        // another new object.
        Application_MembersInjector.injectUpdateDataService(instance, getUpdateDataService());
        // Builds the whole beacon chain anew: detection service, tasks handler and unlock task.
        Application_MembersInjector.injectBeaconDetectionService(instance, getBeaconDetectionService());
        Application_MembersInjector.injectBus(instance, provideOttoBusProvider.get());
        Application_MembersInjector.injectApplicationLifecycleService(instance, provideApplicationLifecycleServiceProvider.get());
        Application_MembersInjector.injectDatabaseService(instance, provideDatabaseServiceProvider.get());
        return instance;
    }

    /**
     * The DatabaseService handed in was built from provideDatabaseHelperProvider, so its first
     * get() here can create the cached helper. The object passed to this method is a separate
     * argument and is not stored in that provider.
     */
    private DatabaseHelper injectDatabaseHelper(DatabaseHelper instance) {
        DatabaseHelper_MembersInjector.injectDatabaseService(instance, provideDatabaseServiceProvider.get());
        DatabaseHelper_MembersInjector.injectApplicationContext(instance, provideApplicationContextProvider.get());
        DatabaseHelper_MembersInjector.injectPreferencesService(instance, providePreferenceServiceProvider.get());
        return instance;
    }

    /**
     * Receives the now provider itself rather than a DateTime, so the task can ask for a value
     * whenever it runs. Context, AlarmManager and FestivalService are the shared cached ones.
     */
    private AlarmStartOfFestivalTask injectAlarmStartOfFestivalTask(AlarmStartOfFestivalTask instance) {
        AlarmStartOfFestivalTask_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
        AlarmStartOfFestivalTask_MembersInjector.injectAlarmManager(instance, provideAlarmManagerProvider.get());
        AlarmStartOfFestivalTask_MembersInjector.injectFestivalService(instance, provideFestivalServiceProvider.get());
        AlarmStartOfFestivalTask_MembersInjector.injectNowProvider(instance, provideNowProvider);
        return instance;
    }

    /**
     * Gets the shared AlertService and the application context.
     */
    private AlarmsSetter injectAlarmsSetter(AlarmsSetter instance) {
        AlarmsSetter_MembersInjector.injectAlertService(instance, provideAlertServiceProvider.get());
        AlarmsSetter_MembersInjector.injectMContext(instance, provideApplicationContextProvider.get());
        return instance;
    }

    /**
     * Shares the cached AlarmManager with AlarmStartOfFestivalTask.
     */
    private AlarmTask injectAlarmTask(AlarmTask instance) {
        AlarmTask_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
        AlarmTask_MembersInjector.injectAlarmManager(instance, provideAlarmManagerProvider.get());
        return instance;
    }

    /**
     * Members come from five cached providers, so this service sees the same preferences,
     * database, notification and authentication state and bus as the UI.
     */
    private MyFirebaseMessagingService injectMyFirebaseMessagingService(MyFirebaseMessagingService instance) {
        MyFirebaseMessagingService_MembersInjector.injectMPreferencesService(instance, providePreferenceServiceProvider.get());
        MyFirebaseMessagingService_MembersInjector.injectMDatabaseService(instance, provideDatabaseServiceProvider.get());
        MyFirebaseMessagingService_MembersInjector.injectNotificationService(instance, provideNotificationServiceProvider.get());
        MyFirebaseMessagingService_MembersInjector.injectMAuthenticationService(instance, provideAuthenticationServiceProvider.get());
        MyFirebaseMessagingService_MembersInjector.injectBus(instance, provideOttoBusProvider.get());
        return instance;
    }

    /**
     * Each call obtains the DAO through a direct module call with the cached helper.
     */
    private ProgramEventsDAO injectProgramEventsDAO(ProgramEventsDAO instance) {
        ProgramEventsDAO_MembersInjector.injectArtistProgEventsDao(instance, getDaoOfArtistProgEventAndInteger());
        return instance;
    }

    /**
     * Gets the cached ProgramService, which may build DatabaseService and the helper on first use,
     * and the shared notification manager.
     */
    private BuildNotifEventAsyncTask injectBuildNotifEventAsyncTask(BuildNotifEventAsyncTask instance) {
        BuildNotifEventAsyncTask_MembersInjector.injectProgramService(instance, provideProgramServiceProvider.get());
        BuildNotifEventAsyncTask_MembersInjector.injectNotificationManager(instance, provideNotificationManagerProvider.get());
        return instance;
    }

    /**
     * Needs only the shared notification manager.
     */
    private BuildNotifTextAsyncTask injectBuildNotifTextAsyncTask(BuildNotifTextAsyncTask instance) {
        BuildNotifTextAsyncTask_MembersInjector.injectNotificationManager(instance, provideNotificationManagerProvider.get());
        return instance;
    }

    /**
     * Shares DatabaseService and the bus with the activities and fragments, so events it posts
     * reach the same bus the UI uses.
     */
    private MusicService injectMusicService(MusicService instance) {
        MusicService_MembersInjector.injectDatabaseService(instance, provideDatabaseServiceProvider.get());
        MusicService_MembersInjector.injectBus(instance, provideOttoBusProvider.get());
        return instance;
    }

    /**
     * Gets the shared ArtistService, SharedPreferences and AnalyticsService.
     */
    private ArtistDetailActivity injectArtistDetailActivity(ArtistDetailActivity instance) {
        ArtistDetailActivity_MembersInjector.injectArtistService(instance, provideArtistServiceProvider.get());
        ArtistDetailActivity_MembersInjector.injectSharedPreferences(instance, provideDefaultSharedPreferencesProvider.get());
        ArtistDetailActivity_MembersInjector.injectMAnalyticsService(instance, provideAnalyticsUtilProvider.get());
        return instance;
    }

    private InfoPratiqueDetailActivity injectInfoPratiqueDetailActivity(InfoPratiqueDetailActivity instance) {
        InfoPratiqueDetailActivity_MembersInjector.injectMAnalyticsService(instance, provideAnalyticsUtilProvider.get());
        return instance;
    }

    /**
     * Thirteen members. All are shared cached instances except the festival, which comes from a
     * new module call through getFestival, and the context, which is the cached application
     * context.
     */
    private HomeActivity injectHomeActivity(HomeActivity instance) {
        HomeActivity_MembersInjector.injectBus(instance, provideOttoBusProvider.get());
        HomeActivity_MembersInjector.injectMDatabaseService(instance, provideDatabaseServiceProvider.get());
        HomeActivity_MembersInjector.injectProgramService(instance, provideProgramServiceProvider.get());
        HomeActivity_MembersInjector.injectSponsorService(instance, provideSponsorServiceProvider.get());
        HomeActivity_MembersInjector.injectInfoPratiqueService(instance, provideInfoPratiqueServiceProvider.get());
        HomeActivity_MembersInjector.injectArtistService(instance, provideArtistServiceProvider.get());
        HomeActivity_MembersInjector.injectFestivalService(instance, provideFestivalServiceProvider.get());
        HomeActivity_MembersInjector.injectBeaconManager(instance, provideBeaconManagerProvider.get());
        HomeActivity_MembersInjector.injectFestival(instance, getFestival());
        HomeActivity_MembersInjector.injectAppContext(instance, provideApplicationContextProvider.get());
        HomeActivity_MembersInjector.injectMAnalyticsService(instance, provideAnalyticsUtilProvider.get());
        HomeActivity_MembersInjector.injectPreferencesService(instance, providePreferenceServiceProvider.get());
        HomeActivity_MembersInjector.injectRoutingService(instance, provideRoutingServiceProvider.get());
        return instance;
    }

    /**
     * The MyFirebaseMessagingService set here is the cached module-built one, not one passed to
     * inject.
     */
    private SplashActivity injectSplashActivity(SplashActivity instance) {
        SplashActivity_MembersInjector.injectMDatabaseService(instance, provideDatabaseServiceProvider.get());
        SplashActivity_MembersInjector.injectRoutingService(instance, provideRoutingServiceProvider.get());
        SplashActivity_MembersInjector.injectMyFirebaseMessagingService(instance, provideMyFirebaseMessagingServiceProvider.get());
        return instance;
    }

    /**
     * Festival from a fresh getFestival call, alongside the shared analytics and FestivalService.
     */
    private FestivalActivity injectFestivalActivity(FestivalActivity instance) {
        FestivalActivity_MembersInjector.injectFestival(instance, getFestival());
        FestivalActivity_MembersInjector.injectMAnalyticsService(instance, provideAnalyticsUtilProvider.get());
        FestivalActivity_MembersInjector.injectFestivalService(instance, provideFestivalServiceProvider.get());
        return instance;
    }

    /**
     * Notification settings share the cached NotificationService and PreferencesService.
     */
    private NotificationSettingsActivity injectNotificationSettingsActivity(NotificationSettingsActivity instance) {
        NotificationSettingsActivity_MembersInjector.injectNotificationService(instance, provideNotificationServiceProvider.get());
        NotificationSettingsActivity_MembersInjector.injectMPreferencesService(instance, providePreferenceServiceProvider.get());
        return instance;
    }

    /**
     * Only the shared bus is set.
     */
    private LoginActivity injectLoginActivity(LoginActivity instance) {
        LoginActivity_MembersInjector.injectBus(instance, provideOttoBusProvider.get());
        return instance;
    }

    /**
     * Bus and routing service; the routing service's first get() also builds AuthenticationService
     * and ArtistService if they do not exist yet.
     */
    private LoginWallActivity injectLoginWallActivity(LoginWallActivity instance) {
        LoginWallActivity_MembersInjector.injectBus(instance, provideOttoBusProvider.get());
        LoginWallActivity_MembersInjector.injectRoutingService(instance, provideRoutingServiceProvider.get());
        return instance;
    }

    /**
     * Shares AuthenticationService and the bus with the other attendee screens.
     */
    private ProfileViewActivity injectProfileViewActivity(ProfileViewActivity instance) {
        ProfileViewActivity_MembersInjector.injectAuthenticationService(instance, provideAuthenticationServiceProvider.get());
        ProfileViewActivity_MembersInjector.injectBus(instance, provideOttoBusProvider.get());
        return instance;
    }

    /**
     * Mixes values and a provider: the now binding is passed as the provider itself, while
     * festival comes from getFestival and everything else is a cached instance.
     */
    private ProgEventDetailActivity injectProgEventDetailActivity(ProgEventDetailActivity instance) {
        ProgEventDetailActivity_MembersInjector.injectDatabaseService(instance, provideDatabaseServiceProvider.get());
        ProgEventDetailActivity_MembersInjector.injectProgramService(instance, provideProgramServiceProvider.get());
        ProgEventDetailActivity_MembersInjector.injectAlertService(instance, provideAlertServiceProvider.get());
        ProgEventDetailActivity_MembersInjector.injectFestival(instance, getFestival());
        ProgEventDetailActivity_MembersInjector.injectNowProvider(instance, provideNowProvider);
        ProgEventDetailActivity_MembersInjector.injectSharedPreferences(instance, provideDefaultSharedPreferencesProvider.get());
        ProgEventDetailActivity_MembersInjector.injectMAnalyticsService(instance, provideAnalyticsUtilProvider.get());
        ProgEventDetailActivity_MembersInjector.injectBus(instance, provideOttoBusProvider.get());
        return instance;
    }

    /**
     * Only analytics is set.
     */
    private SplashAdvertisementActivity injectSplashAdvertisementActivity(SplashAdvertisementActivity instance) {
        SplashAdvertisementActivity_MembersInjector.injectMAnalyticsService(instance, provideAnalyticsUtilProvider.get());
        return instance;
    }

    /**
     * Only the bus is set.
     */
    private ProfileEditionActivity injectProfileEditionActivity(ProfileEditionActivity instance) {
        ProfileEditionActivity_MembersInjector.injectBus(instance, provideOttoBusProvider.get());
        return instance;
    }

    /**
     * The YoutubePlayerBuilder is new per injection, while the now binding is passed as a provider
     * so the fragment can ask for it later.
     */
    private ArtistDetailFragment injectArtistDetailFragment(ArtistDetailFragment instance) {
        ArtistDetailFragment_MembersInjector.injectBus(instance, provideOttoBusProvider.get());
        ArtistDetailFragment_MembersInjector.injectDatabaseService(instance, provideDatabaseServiceProvider.get());
        ArtistDetailFragment_MembersInjector.injectArtistService(instance, provideArtistServiceProvider.get());
        ArtistDetailFragment_MembersInjector.injectYoutubePlayerBuilder(instance, getYoutubePlayerBuilder());
        ArtistDetailFragment_MembersInjector.injectNowProvider(instance, provideNowProvider);
        return instance;
    }

    /**
     * Eight members, including the now provider rather than a fixed DateTime, plus the shared
     * authentication service and bus.
     */
    private ArtistGridFragment injectArtistGridFragment(ArtistGridFragment instance) {
        ArtistGridFragment_MembersInjector.injectFestivalService(instance, provideFestivalServiceProvider.get());
        ArtistGridFragment_MembersInjector.injectDatabaseService(instance, provideDatabaseServiceProvider.get());
        ArtistGridFragment_MembersInjector.injectProgramService(instance, provideProgramServiceProvider.get());
        ArtistGridFragment_MembersInjector.injectArtistService(instance, provideArtistServiceProvider.get());
        ArtistGridFragment_MembersInjector.injectNowProvider(instance, provideNowProvider);
        ArtistGridFragment_MembersInjector.injectMAnalyticsService(instance, provideAnalyticsUtilProvider.get());
        ArtistGridFragment_MembersInjector.injectAuthenticationService(instance, provideAuthenticationServiceProvider.get());
        ArtistGridFragment_MembersInjector.injectBus(instance, provideOttoBusProvider.get());
        return instance;
    }

    /**
     * Shares bus, DatabaseService, ArtistService, analytics and PreferencesService.
     */
    private ArtistListFragment injectArtistListFragment(ArtistListFragment instance) {
        ArtistListFragment_MembersInjector.injectBus(instance, provideOttoBusProvider.get());
        ArtistListFragment_MembersInjector.injectMDatabaseService(instance, provideDatabaseServiceProvider.get());
        ArtistListFragment_MembersInjector.injectArtistService(instance, provideArtistServiceProvider.get());
        ArtistListFragment_MembersInjector.injectMAnalyticsService(instance, provideAnalyticsUtilProvider.get());
        ArtistListFragment_MembersInjector.injectPreferencesService(instance, providePreferenceServiceProvider.get());
        return instance;
    }

    /**
     * Festival comes from a fresh getFestival call.
     */
    private FestivalFragment injectFestivalFragment(FestivalFragment instance) {
        FestivalFragment_MembersInjector.injectFestival(instance, getFestival());
        return instance;
    }

    /**
     * Shares InfoPratiqueService with HomeActivity and InfoPratiqueListFragment.
     */
    private InfoPratiqueDetailFragment injectInfoPratiqueDetailFragment(InfoPratiqueDetailFragment instance) {
        InfoPratiqueDetailFragment_MembersInjector.injectInfoPratiqueService(instance, provideInfoPratiqueServiceProvider.get());
        InfoPratiqueDetailFragment_MembersInjector.injectMAnalyticsService(instance, provideAnalyticsUtilProvider.get());
        return instance;
    }

    /**
     * Same two members as the detail fragment, set in the opposite order; there is no dependency
     * between them.
     */
    private InfoPratiqueListFragment injectInfoPratiqueListFragment(InfoPratiqueListFragment instance) {
        InfoPratiqueListFragment_MembersInjector.injectMAnalyticsService(instance, provideAnalyticsUtilProvider.get());
        InfoPratiqueListFragment_MembersInjector.injectInfoPratiqueService(instance, provideInfoPratiqueServiceProvider.get());
        return instance;
    }

    /**
     * Analytics and the cached SponsorService.
     */
    private SponsorFragment injectSponsorFragment(SponsorFragment instance) {
        SponsorFragment_MembersInjector.injectMAnalyticsService(instance, provideAnalyticsUtilProvider.get());
        SponsorFragment_MembersInjector.injectSponsorService(instance, provideSponsorServiceProvider.get());
        return instance;
    }

    /**
     * Shares DatabaseService, ProgramService, analytics and the bus.
     */
    private ScheduleTabbedMainFragment injectScheduleTabbedMainFragment(ScheduleTabbedMainFragment instance) {
        ScheduleTabbedMainFragment_MembersInjector.injectDatabaseService(instance, provideDatabaseServiceProvider.get());
        ScheduleTabbedMainFragment_MembersInjector.injectProgramService(instance, provideProgramServiceProvider.get());
        ScheduleTabbedMainFragment_MembersInjector.injectMAnalyticsService(instance, provideAnalyticsUtilProvider.get());
        ScheduleTabbedMainFragment_MembersInjector.injectBus(instance, provideOttoBusProvider.get());
        return instance;
    }

    /**
     * Uses the same NotificationService as NotificationSettingsActivity, so both screens read one
     * notification store.
     */
    private NotificationListFragment injectNotificationListFragment(NotificationListFragment instance) {
        NotificationListFragment_MembersInjector.injectNotificationService(instance, provideNotificationServiceProvider.get());
        NotificationListFragment_MembersInjector.injectMAnalyticsService(instance, provideAnalyticsUtilProvider.get());
        return instance;
    }

    /**
     * Festival from a fresh getFestival call, plus analytics.
     */
    private SocialMediaFragment injectSocialMediaFragment(SocialMediaFragment instance) {
        SocialMediaFragment_MembersInjector.injectFestival(instance, getFestival());
        SocialMediaFragment_MembersInjector.injectMAnalyticsService(instance, provideAnalyticsUtilProvider.get());
        return instance;
    }

    /**
     * Festival from its own getFestival call, separate from the call made for the parent
     * SocialMediaFragment.
     */
    private SocialMediaFragmentTabTwitter injectSocialMediaFragmentTabTwitter(SocialMediaFragmentTabTwitter instance) {
        SocialMediaFragmentTabTwitter_MembersInjector.injectFestival(instance, getFestival());
        return instance;
    }

    /**
     * Shares the bus and default SharedPreferences.
     */
    private ArtistDetailPlayerButtons injectArtistDetailPlayerButtons(ArtistDetailPlayerButtons instance) {
        ArtistDetailPlayerButtons_MembersInjector.injectBus(instance, provideOttoBusProvider.get());
        ArtistDetailPlayerButtons_MembersInjector.injectSharedPreferences(instance, provideDefaultSharedPreferencesProvider.get());
        return instance;
    }

    /**
     * DatabaseService is shared, and the festival is fetched through a new module call.
     */
    private MapPresenter injectMapPresenter(MapPresenter instance) {
        MapPresenter_MembersInjector.injectDatabaseService(instance, provideDatabaseServiceProvider.get());
        MapPresenter_MembersInjector.injectFestival(instance, getFestival());
        return instance;
    }

    /**
     * The managers come from direct module calls, so each GenericPlayback injection asks
     * AndroidModule again.
     */
    private GenericPlayback injectGenericPlayback(GenericPlayback instance) {
        GenericPlayback_MembersInjector.injectWifiManager(instance, getWifiManager());
        GenericPlayback_MembersInjector.injectAudioManager(instance, getAudioManager());
        return instance;
    }

    /**
     * Only analytics is set.
     */
    private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
        SettingsFragment_MembersInjector.injectMAnalyticsService(instance, provideAnalyticsUtilProvider.get());
        return instance;
    }

    /**
     * Analytics, PreferencesService and a festival from getFestival.
     */
    private AboutFragment injectAboutFragment(AboutFragment instance) {
        AboutFragment_MembersInjector.injectMAnalyticsService(instance, provideAnalyticsUtilProvider.get());
        AboutFragment_MembersInjector.injectMPreferencesService(instance, providePreferenceServiceProvider.get());
        AboutFragment_MembersInjector.injectFestival(instance, getFestival());
        return instance;
    }

    /**
     * Only analytics is set.
     */
    private MapFragment injectMapFragment(MapFragment instance) {
        MapFragment_MembersInjector.injectMAnalyticsService(instance, provideAnalyticsUtilProvider.get());
        return instance;
    }

    /**
     * Receives the now provider itself, plus the shared bus, DatabaseService and ArtistService.
     */
    private ProgEventDetailFragment injectProgEventDetailFragment(ProgEventDetailFragment instance) {
        ProgEventDetailFragment_MembersInjector.injectBus(instance, provideOttoBusProvider.get());
        ProgEventDetailFragment_MembersInjector.injectNowProvider(instance, provideNowProvider);
        ProgEventDetailFragment_MembersInjector.injectDatabaseService(instance, provideDatabaseServiceProvider.get());
        ProgEventDetailFragment_MembersInjector.injectArtistService(instance, provideArtistServiceProvider.get());
        return instance;
    }

    /**
     * Shares AuthenticationService, the routing service and the bus.
     */
    private LoginFragment injectLoginFragment(LoginFragment instance) {
        LoginFragment_MembersInjector.injectAuthenticationService(instance, provideAuthenticationServiceProvider.get());
        LoginFragment_MembersInjector.injectRoutingService(instance, provideRoutingServiceProvider.get());
        LoginFragment_MembersInjector.injectBus(instance, provideOttoBusProvider.get());
        return instance;
    }

    /**
     * Only AuthenticationService is set.
     */
    private SignUpFragment injectSignUpFragment(SignUpFragment instance) {
        SignUpFragment_MembersInjector.injectAuthenticationService(instance, provideAuthenticationServiceProvider.get());
        return instance;
    }

    /**
     * Shares bus, AuthenticationService and analytics.
     */
    private AttendeeListFragment injectAttendeeListFragment(AttendeeListFragment instance) {
        AttendeeListFragment_MembersInjector.injectBus(instance, provideOttoBusProvider.get());
        AttendeeListFragment_MembersInjector.injectAuthenticationService(instance, provideAuthenticationServiceProvider.get());
        AttendeeListFragment_MembersInjector.injectMAnalyticsService(instance, provideAnalyticsUtilProvider.get());
        return instance;
    }

    /**
     * ProgramService and a festival from getFestival.
     */
    private BaseScheduleListFragment injectBaseScheduleListFragment(BaseScheduleListFragment instance) {
        BaseScheduleListFragment_MembersInjector.injectProgramService(instance, provideProgramServiceProvider.get());
        BaseScheduleListFragment_MembersInjector.injectFestival(instance, getFestival());
        return instance;
    }

    /**
     * AuthenticationService and PreferencesService.
     */
    private LoginWallLoginFragment injectLoginWallLoginFragment(LoginWallLoginFragment instance) {
        LoginWallLoginFragment_MembersInjector.injectAuthenticationService(instance, provideAuthenticationServiceProvider.get());
        LoginWallLoginFragment_MembersInjector.injectPreferencesService(instance, providePreferenceServiceProvider.get());
        return instance;
    }

    /**
     * Unlike targets that receive the now provider, this fragment gets a single value from a
     * direct module call made at injection time.
     */
    private DevModeNowFragment injectDevModeNowFragment(DevModeNowFragment instance) {
        DevModeNowFragment_MembersInjector.injectFestival(instance, getFestival());
        DevModeNowFragment_MembersInjector.injectDatabaseService(instance, provideDatabaseServiceProvider.get());
        DevModeNowFragment_MembersInjector.injectNowDateTime(instance, FestrooperModule_ProvideNowDatetimeFactory.proxyProvideNowDatetime(festrooperModule));
        return instance;
    }

    /**
     * Only DatabaseService is set.
     */
    private DevModeThemeFragment injectDevModeThemeFragment(DevModeThemeFragment instance) {
        DevModeThemeFragment_MembersInjector.injectDatabaseService(instance, provideDatabaseServiceProvider.get());
        return instance;
    }

    /**
     * Receives the cached module-built MyFirebaseMessagingService, the same one SplashActivity
     * gets.
     */
    private NotificationTopicAdapter injectNotificationTopicAdapter(NotificationTopicAdapter instance) {
        NotificationTopicAdapter_MembersInjector.injectMyFirebaseMessagingService(instance, provideMyFirebaseMessagingServiceProvider.get());
        return instance;
    }

    /**
     * Shares the cached ProgramService.
     */
    private ScheduleAdapter injectScheduleAdapter(ScheduleAdapter instance) {
        ScheduleAdapter_MembersInjector.injectProgramService(instance, provideProgramServiceProvider.get());
        return instance;
    }

    /**
     * Shares the cached ProgramService.
     */
    private DeepLinkActivity injectDeepLinkActivity(DeepLinkActivity instance) {
        DeepLinkActivity_MembersInjector.injectProgramService(instance, provideProgramServiceProvider.get());
        return instance;
    }

    /**
     * Collects module instances. Only build() creates an injector, and the constructor reads all
     * five module fields.
     */
    public static final class Builder {
        /**
         * The five fields stay null until a setter or build() assigns them.
         */
        private AndroidModule androidModule;

        private FestrooperModule festrooperModule;

        private DaoModule daoModule;

        private BeaconsModule beaconsModule;

        private AuthenticationModule authenticationModule;

        private Builder() {
        }

        /**
         * Fills any module still unset with a new default instance and then constructs the
         * injector. Calling build twice gives two injectors that share the same module objects but
         * keep separate cached providers, so each gets its own bus and services.
         */
        public Injector build() {
            if (androidModule == null) {
                this.androidModule = new AndroidModule();
            }
            if (daoModule == null) {
                this.daoModule = new DaoModule();
            }
            if (festrooperModule == null) {
                this.festrooperModule = new FestrooperModule();
            }
            if (beaconsModule == null) {
                this.beaconsModule = new BeaconsModule();
            }
            if (authenticationModule == null) {
                this.authenticationModule = new AuthenticationModule();
            }
            return new DaggerInjector(this);
        }

        /**
         * Preconditions.checkNotNull throws NullPointerException for null, so the only way to get
         * the default module is to not call the setter. A later call replaces an earlier one.
         */
        public Builder androidModule(AndroidModule androidModule) {
            this.androidModule = Preconditions.checkNotNull(androidModule);
            return this;
        }

        /**
         * Null is rejected the same way. The module given here is also stored in the injector for
         * getFestival and now.
         */
        public Builder festrooperModule(FestrooperModule festrooperModule) {
            this.festrooperModule = Preconditions.checkNotNull(festrooperModule);
            return this;
        }

        /**
         * Null is rejected. The module given here is the one every DAO factory and DAO-backed
         * service uses.
         */
        public Builder daoModule(DaoModule daoModule) {
            this.daoModule = Preconditions.checkNotNull(daoModule);
            return this;
        }

        /**
         * Null is rejected. The beacons module is read only in initialize, for the beacon manager
         * and power saver.
         */
        public Builder beaconsModule(BeaconsModule beaconsModule) {
            this.beaconsModule = Preconditions.checkNotNull(beaconsModule);
            return this;
        }

        /**
         * Null is rejected. The authentication module is read only in initialize, for the
         * FirebaseAuth, backend and authentication service providers.
         */
        public Builder authenticationModule(AuthenticationModule authenticationModule) {
            this.authenticationModule = Preconditions.checkNotNull(authenticationModule);
            return this;
        }
    }
}
