/*
 * Entry point run outside the app that asks OrmLite's config utility to write its table
 * configuration into ormlite_config.txt.
 */
package com.codetroopers.festrooperAndroid.db.core;

import com.j256.ormlite.android.apptools.OrmLiteConfigUtil;

import java.io.IOException;
import java.sql.SQLException;

/**
 * Generates the OrmLite config file.
 */
public class DatabaseConfigUtil extends OrmLiteConfigUtil {
    public static void main(String[] args) throws SQLException, IOException {
        writeConfigFile("ormlite_config.txt");
    }
}
