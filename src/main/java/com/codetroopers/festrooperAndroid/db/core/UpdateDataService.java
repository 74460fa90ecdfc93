/*
 * Pulls fresh festival data from the backend whenever an AppInForegroundEvent reaches this bus
 * subscriber. It first polls every 500 ms, for up to 20 checks, until the database service reports
 * that the app data matches the bundle. It then builds a versioned GET request and runs it on an
 * AsyncTask. A 304 leaves everything unchanged. A successful body is parsed into VersionData and
 * written through the database service, and an UpdateDataEvent is posted on the main thread only
 * when that write reports a change.
 */
package com.codetroopers.festrooperAndroid.db.core;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.codetroopers.festrooperAndroid.R;
import com.codetroopers.festrooperAndroid.core.Application;
import com.codetroopers.festrooperAndroid.core.ForApplication;
import com.codetroopers.festrooperAndroid.db.entities.Festival;
import com.codetroopers.festrooperAndroid.db.entities.VersionData;
import com.codetroopers.festrooperAndroid.db.service.DatabaseService;
import com.codetroopers.festrooperAndroid.service.PreferencesService;
import com.codetroopers.festrooperAndroid.ui.events.AppInForegroundEvent;
import com.codetroopers.festrooperAndroid.ui.events.UpdateDataEvent;
import com.codetroopers.festrooperAndroid.util.JSONUtils;
import com.squareup.otto.Subscribe;

import hugo.weaving.DebugLog;

import java.io.IOException;

import javax.inject.Inject;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import timber.log.Timber;

/**
 * Update service, to get the last data from backend.
 * The update is triggered when the app comes to the foreground.
 */
public class UpdateDataService {
    private final PreferencesService mPreferencesService;
    private final Context context;
    private final DatabaseService databaseService;

    @Inject
    public UpdateDataService(PreferencesService preferencesService, @ForApplication Context context, DatabaseService databaseService) {
        mPreferencesService = preferencesService;
        this.context = context;
        this.databaseService = databaseService;
    }

    @Subscribe
    @DebugLog
    public void onAppInForegroundEvent(AppInForegroundEvent appInForegroundEvent) {
        tryToForceSync();
    }

    @DebugLog
    private void forceSync() {
        int versionId = mPreferencesService.getDataCurrentVersionId();
        new ForceSyncTask(getBackendUrl(context, versionId, Festival.getLocale().getLanguage()), versionId).execute();
    }

    private Request.Builder getBackendUrl(Context context, int versionId, String language) {
        String url = context.getString(R.string.api_url);
        int version = context.getResources().getInteger(R.integer.version_api);
        int release = context.getResources().getInteger(R.integer.version_edition);

        // Example: version id 7, API version 2, edition 3 and language fr give
        // <api_url>/versionData/7/2/3?lang=fr.
        String format = String.format("%s/versionData/%s/%s/%s?lang=%s", url, versionId, version, release, language);

        Timber.d("UPDATE VERSION DATA - backend url : %s, version: %d, api: %d, edition: %d, language: %s", format, versionId, version, release, language);

        // Only the URL is set here; ForceSyncTask chooses GET when it builds the request.
        return new Request.Builder().url(format);
    }

    private final static int SYNC_MAX_ATTEMPT = 20;

    private void tryToForceSync() {
        tryToForceSync(0);
    }

    @DebugLog
    private void tryToForceSync(final int attempt) {
        // The no-argument Handler binds to the calling thread's looper, so this must run on a
        // thread that has one; each retry reposts on that same looper.
        new Handler().postDelayed(() -> {
            // Attempts 0 to 19 each check once, 500 ms apart, giving the data about 10 seconds to
            // match the bundle; the post made for attempt 20 does nothing, and polling stops
            // without a sync.
            if (attempt < SYNC_MAX_ATTEMPT) {
                if (databaseService.appDataUpToDateWithBundle()) {
                    forceSync();
                } else {
                    tryToForceSync(attempt + 1);
                }
            }
        }, 500L);
    }

    /**
     * Static, so it holds no reference to the service; it reaches the database service and the bus
     * through the application injector instead.
     */
    private static class ForceSyncTask extends AsyncTask<Void, Void, Void> {
        private final Request.Builder backendUrl;
        private final int versionId;

        ForceSyncTask(Request.Builder backendUrl, int versionId) {
            this.backendUrl = backendUrl;
            this.versionId = versionId;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            OkHttpClient httpClient = new OkHttpClient();
            Request request = backendUrl.get().build();
            Timber.d("UPDATE VERSION DATA - Current version : %s, try to update...", versionId);
            // Try-with-resources closes the response and its body once reading is done.
            try (Response response = httpClient.newCall(request).execute()) {
                // Checked first because 304 is outside the 2xx range that isSuccessful accepts, so
                // it would otherwise be logged as a failure.
                if (response.code() == 304) {
                    Timber.d("UPDATE VERSION DATA - The version %s is the latest.", versionId);
                } else {
                    if (response.isSuccessful()) {
                        ResponseBody body = response.body();
                        boolean update = false;
                        // A missing body leaves update false, so no event is posted.
                        if (body != null) {
                            VersionData versionData = JSONUtils.getJsonFromInputStream(body.byteStream());
                            update = Application.injector().getDatabaseService().updateData(versionData);
                        }
                        if (update) {
                            // The event is posted from the main looper rather than from this
                            // worker thread.
                            new Handler(Looper.getMainLooper()).post(() -> {
                                Timber.d("Posting UpdateDataEvent...");
                                Application.injector().bus().post(new UpdateDataEvent());
                            });
                        }
                    } else {
                        Timber.e("UPDATE VERSION DATA - Can't update the data");
                    }
                }
            } catch (IOException e) {
                Timber.e(e, "UPDATE VERSION DATA - Unable to retrieve data from the backend.");
            }
            return null;
        }
    }
}
