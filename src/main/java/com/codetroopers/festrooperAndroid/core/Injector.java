/*
 * Declares the application's singleton-scoped dependency graph, built from the Android,
 * Festrooper, DAO, beacon and authentication modules. It offers two kinds of entry point: getters
 * that hand shared objects such as the Context, event bus, preferences, database service and
 * current festival to any code holding the Injector, and inject() overloads that fill the @Inject
 * members of objects built elsewhere, such as activities, fragments, services, adapters, views and
 * background tasks. Singleton bindings are shared only within one component instance, so every
 * caller must use the same Injector to see the same objects.
 */
package com.codetroopers.festrooperAndroid.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.codetroopers.festrooperAndroid.db.core.DatabaseHelper;
import com.codetroopers.festrooperAndroid.db.core.UpdateDataService;
import com.codetroopers.festrooperAndroid.db.dao.ProgramEventsDAO;
import com.codetroopers.festrooperAndroid.db.entities.Festival;
import com.codetroopers.festrooperAndroid.db.service.DatabaseService;
import com.codetroopers.festrooperAndroid.db.service.NotificationService;
import com.codetroopers.festrooperAndroid.notification.AlarmStartOfFestivalTask;
import com.codetroopers.festrooperAndroid.notification.AlarmTask;
import com.codetroopers.festrooperAndroid.notification.AlarmsSetter;
import com.codetroopers.festrooperAndroid.notification.BuildNotifEventAsyncTask;
import com.codetroopers.festrooperAndroid.notification.BuildNotifTextAsyncTask;
import com.codetroopers.festrooperAndroid.notification.fcm.MyFirebaseMessagingService;
import com.codetroopers.festrooperAndroid.service.player.MusicService;
import com.codetroopers.festrooperAndroid.service.player.playback.GenericPlayback;
import com.codetroopers.festrooperAndroid.ui.activity.ArtistDetailActivity;
import com.codetroopers.festrooperAndroid.ui.activity.DeepLinkActivity;
import com.codetroopers.festrooperAndroid.ui.activity.FestivalActivity;
import com.codetroopers.festrooperAndroid.ui.activity.HomeActivity;
import com.codetroopers.festrooperAndroid.ui.activity.InfoPratiqueDetailActivity;
import com.codetroopers.festrooperAndroid.ui.activity.NotificationSettingsActivity;
import com.codetroopers.festrooperAndroid.ui.activity.ProgEventDetailActivity;
import com.codetroopers.festrooperAndroid.ui.activity.SplashActivity;
import com.codetroopers.festrooperAndroid.ui.activity.attendee.LoginActivity;
import com.codetroopers.festrooperAndroid.ui.activity.attendee.ProfileEditionActivity;
import com.codetroopers.festrooperAndroid.ui.activity.attendee.ProfileViewActivity;
import com.codetroopers.festrooperAndroid.ui.activity.loginwall.LoginWallActivity;
import com.codetroopers.festrooperAndroid.ui.activity.splashAdvertisment.SplashAdvertisementActivity;
import com.codetroopers.festrooperAndroid.ui.adapters.NotificationTopicAdapter;
import com.codetroopers.festrooperAndroid.ui.adapters.schedule.ScheduleAdapter;
import com.codetroopers.festrooperAndroid.ui.components.ArtistDetailPlayerButtons;
import com.codetroopers.festrooperAndroid.ui.components.ArtistScheduleCard;
import com.codetroopers.festrooperAndroid.ui.fragments.AboutFragment;
import com.codetroopers.festrooperAndroid.ui.fragments.ArtistDetailFragment;
import com.codetroopers.festrooperAndroid.ui.fragments.ArtistGridFragment;
import com.codetroopers.festrooperAndroid.ui.fragments.ArtistListFragment;
import com.codetroopers.festrooperAndroid.ui.fragments.FestivalFragment;
import com.codetroopers.festrooperAndroid.ui.fragments.GuestsListFragment;
import com.codetroopers.festrooperAndroid.ui.fragments.InfoPratiqueDetailFragment;
import com.codetroopers.festrooperAndroid.ui.fragments.InfoPratiqueListFragment;
import com.codetroopers.festrooperAndroid.ui.fragments.NotificationListFragment;
import com.codetroopers.festrooperAndroid.ui.fragments.ProgEventDetailFragment;
import com.codetroopers.festrooperAndroid.ui.fragments.SettingsFragment;
import com.codetroopers.festrooperAndroid.ui.fragments.SponsorFragment;
import com.codetroopers.festrooperAndroid.ui.fragments.attendee.AttendeeListFragment;
import com.codetroopers.festrooperAndroid.ui.fragments.attendee.LoginFragment;
import com.codetroopers.festrooperAndroid.ui.fragments.attendee.SignUpFragment;
import com.codetroopers.festrooperAndroid.ui.fragments.devMode.DevModeNowFragment;
import com.codetroopers.festrooperAndroid.ui.fragments.devMode.DevModeThemeFragment;
import com.codetroopers.festrooperAndroid.ui.fragments.loginwall.LoginWallLoginFragment;
import com.codetroopers.festrooperAndroid.ui.fragments.map.MapFragment;
import com.codetroopers.festrooperAndroid.ui.fragments.map.MapPresenter;
import com.codetroopers.festrooperAndroid.ui.fragments.schedule.ScheduleTabbedMainFragment;
import com.codetroopers.festrooperAndroid.ui.fragments.schedule.scheduleList.BaseScheduleListFragment;
import com.codetroopers.festrooperAndroid.ui.fragments.social.SocialMediaFragment;
import com.codetroopers.festrooperAndroid.ui.fragments.social.SocialMediaFragmentTabTwitter;
import com.codetroopers.festrooperAndroid.ui.fragments.social.SocialMediaFragmentTabWebview;
import com.squareup.otto.Bus;

import dagger.Component;

import hirondelle.date4j.DateTime;

import javax.inject.Singleton;

import org.altbeacon.beacon.powersave.BackgroundPowerSaver;

@Singleton
@Component(modules = {AndroidModule.class, FestrooperModule.class, DaoModule.class, BeaconsModule.class, AuthenticationModule.class})
public interface Injector {

  // The qualifier must match the one on the module's binding; a Context bound without
  // @ForApplication would not satisfy this method.
  @ForApplication Context applicationContext();

  BackgroundPowerSaver getBackgroundPowerSaver();

  // Each call goes through the DateTime binding, which, unless scoped, calls provideNow() afresh,
  // so two calls need not return the same value.
  DateTime now();

  // Otto only delivers events between objects sharing one Bus, so code reading bus() and code with
  // an injected Bus talk to each other only if the binding is shared.
  Bus bus();

  SharedPreferences getSharedPreferences();

  DatabaseService getDatabaseService();

  // Resolved through FestivalService, which itself needs the DatabaseService and the time
  // provider, so this call pulls in that whole chain.
  Festival getFestival();

  NotificationService getNotificationService();

  //CUSTOM INJECTION

  void inject(Application application);


  // The overload is picked by the argument's static type, so a subclass passed as its declared
  // parent gets only the parent's @Inject members filled.
  void inject(DatabaseHelper databaseHelper);

  void inject(UpdateDataService updateDataService);

  void inject(ProgramEventsDAO programEventsDAO);

  void inject(AlarmStartOfFestivalTask alarmStartOfFestivalTask);

  void inject(AlarmTask alarmTask);

  void inject(AlarmsSetter alarmsSetter);

  void inject(BuildNotifEventAsyncTask buildNotifEventAsyncTask);

  void inject(BuildNotifTextAsyncTask buildNotifTextAsyncTask);

  // Android services are created by the system rather than by the graph, so their injected fields
  // stay null until they call their overload.
  void inject(MyFirebaseMessagingService myFirebaseMessagingService);

  void inject(MusicService musicService);

  void inject(GenericPlayback genericPlayback);

  // Activities likewise come from the framework, so each one's injected fields stay null until it
  // calls its matching overload.
  void inject(ArtistDetailActivity artistDetailActivity);

  void inject(DeepLinkActivity deepLinkActivity);

  void inject(FestivalActivity festivalActivity);

  void inject(HomeActivity homeActivity);

  void inject(InfoPratiqueDetailActivity infoPratiqueDetailActivity);

  void inject(NotificationSettingsActivity notificationSettingsActivity);

  void inject(ProgEventDetailActivity progEventDetailActivity);

  void inject(SplashActivity splashActivity);


  void inject(LoginActivity loginActivity);

  void inject(ProfileEditionActivity profileEditionActivity);

  void inject(ProfileViewActivity profileViewActivity);

  void inject(LoginWallActivity loginWallActivity);

  void inject(SplashAdvertisementActivity splashAdvertisementActivity);

  // Adapters and view components are filled the same way, after whatever code creates them has
  // done so.
  void inject(NotificationTopicAdapter notificationTopicAdapter);

  void inject(ScheduleAdapter scheduleAdapter);

  void inject(ArtistDetailPlayerButtons artistDetailPlayerButtons);

  void inject(ArtistScheduleCard artistScheduleCard);

  // Fragments can be recreated by the framework, so injection has to run again on each new
  // instance.
  void inject(AboutFragment aboutFragment);

  void inject(ArtistDetailFragment artistDetailFragment);

  void inject(ArtistGridFragment artistGridFragment);

  void inject(ArtistListFragment artistListFragment);

  void inject(FestivalFragment festivalFragment);

  void inject(GuestsListFragment guestsListFragment);

  void inject(InfoPratiqueDetailFragment infoPratiqueDetailFragment);

  void inject(InfoPratiqueListFragment infoPratiqueListFragment);

  void inject(NotificationListFragment notificationListFragment);

  void inject(ProgEventDetailFragment progEventDetailFragment);

  void inject(SettingsFragment settingsFragment);

  void inject(SponsorFragment sponsorFragment);

  void inject(AttendeeListFragment attendeeListFragment);

  void inject(LoginFragment loginFragment);

  void inject(SignUpFragment signUpFragment);

  void inject(DevModeNowFragment devModeNowFragment);

  void inject(DevModeThemeFragment devModeThemeFragment);

  void inject(LoginWallLoginFragment loginWallLoginFragment);

  void inject(MapFragment mapFragment);

  void inject(MapPresenter mapPresenter);

  void inject(ScheduleTabbedMainFragment scheduleTabbedMainFragment);

  // Only members declared up to BaseScheduleListFragment are injected here; a subclass adding its
  // own @Inject fields would need its own overload.
  void inject(BaseScheduleListFragment baseScheduleListFragment);

  void inject(SocialMediaFragment socialMediaFragment);

  void inject(SocialMediaFragmentTabTwitter socialMediaFragmentTabTwitter);

  void inject(SocialMediaFragmentTabWebview socialMediaFragmentTabWebview);
}
