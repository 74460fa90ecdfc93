/*
 * Android SQLite open helper, through OrmLite, for the app's single database file. Its
 * dependencies are filled by the application injector in the constructor, so they are ready before
 * an open can trigger onCreate or onUpgrade. A fresh install creates the Alert and Notification
 * tables. A version change recreates them only when the bundled edition differs from the edition
 * stored in preferences. Both paths end with the database service's data reload on the same
 * connection source.
 */
package com.codetroopers.festrooperAndroid.db.core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.codetroopers.festrooperAndroid.R;
import com.codetroopers.festrooperAndroid.core.Application;
import com.codetroopers.festrooperAndroid.core.ForApplication;
import com.codetroopers.festrooperAndroid.db.entities.Alert;
import com.codetroopers.festrooperAndroid.db.entities.Notification;
import com.codetroopers.festrooperAndroid.db.service.DatabaseService;
import com.codetroopers.festrooperAndroid.service.PreferencesService;
import com.codetroopers.festrooperAndroid.util.UIUtils;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import hugo.weaving.DebugLog;

import java.sql.SQLException;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Database manager
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    /**
     * Current database version
     */
    private static final int DATABASE_VERSION = UIUtils.getVersionCode();

    @ForApplication
    @Inject
    Context applicationContext;

    @Inject
    DatabaseService databaseService;

    @Inject
    PreferencesService preferencesService;

    /**
     * DB name
     */
    private static final String DATABASE_NAME = "festrooper-android.db";

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        // SQLiteOpenHelper does not open the file in its constructor, so injecting after super()
        // still happens before onCreate or onUpgrade can use these fields.
        Application.injector().inject(this);
    }

    /**
     * Forces creating the database objects by opening in read only mode.
     */
    @DebugLog
    public SQLiteDatabase sourceDatabase() {
        // The first open runs onCreate or onUpgrade synchronously, including the data reload, so
        // this call blocks until that work finishes.
        return getReadableDatabase();
    }

    @Override
    @DebugLog
    public void onCreate(final SQLiteDatabase database, final ConnectionSource connectionSource) {
        databaseService.callInTransaction(connectionSource, () -> {
            try {
                TableUtils.createTable(connectionSource, Alert.class);
                TableUtils.createTable(connectionSource, Notification.class);
            } catch (SQLException e) {
                // A SQLException is only logged, and the lambda still returns null, so the reload
                // below runs even if a table could not be created.
                Timber.e(e, "Can't create database");
            }
            return null;
        });
        // Runs after the transaction lambda and outside it, on every fresh creation.
        databaseService.clearDatabaseAndInsertNewData(connectionSource);
    }

    /**
     * On a new edition, recreates the alerts and notifications tables; then reloads the data.
     */
    @Override
    @DebugLog
    public void onUpgrade(final SQLiteDatabase database, final ConnectionSource connectionSource,
                          final int oldVersion, final int newVersion) {
        Timber.d("Upgrading database : from %s to %s", oldVersion, newVersion);
        final int versionEdition = applicationContext.getResources()
                                                     .getInteger(R.integer.version_edition);
        int currentVersionEdition = preferencesService.getCurrentVersionEdition();
        Timber.d("Bundle edition version = %s ; Last known edition version = %s", versionEdition, currentVersionEdition);
        // Example: bundled edition 3 and stored edition 2 rebuild both tables and store 3; equal
        // editions keep the tables and only reload the data.
        if (versionEdition != currentVersionEdition) {
            Timber.i("New version edition : dropping alerts and notifications...");
            databaseService.callInTransaction(connectionSource, () -> {
                try {
                    // Notification is dropped before Alert, the reverse of the creation order; the
                    // true flag makes OrmLite ignore drop errors such as a missing table.
                    TableUtils.dropTable(connectionSource, Notification.class, true);
                    TableUtils.dropTable(connectionSource, Alert.class, true);

                    TableUtils.createTable(connectionSource, Alert.class);
                    TableUtils.createTable(connectionSource, Notification.class);
                    // Stored only after every drop and create succeeded, so a failure keeps the
                    // old edition and the next upgrade retries the rebuild.
                    preferencesService.setCurrentVersionEdition(versionEdition);
                } catch (SQLException e) {
                    Timber.e(e, "Can't upgrade database");
                }
                return null;
            });
        }
        // Runs on every upgrade, whether or not the tables were rebuilt.
        databaseService.clearDatabaseAndInsertNewData(connectionSource);
    }

}
