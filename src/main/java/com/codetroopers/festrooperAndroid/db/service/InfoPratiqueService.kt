/*
 * Reads practical-info records through one ORMLite DAO and splits them by the isMenuEntry flag.
 * Entries with the flag false feed a sorted cursor and a count check, while entries with the flag
 * true are loaded as a slim list for a menu. Lookup, count and menu methods log failures with
 * Timber and return null, false or an empty list, but the cursor method lets query errors reach
 * the caller.
 */
package com.codetroopers.festrooperAndroid.db.service

import android.database.Cursor

import com.codetroopers.festrooperAndroid.db.entities.InfoPratique
import com.j256.ormlite.android.AndroidDatabaseResults
import com.j256.ormlite.dao.Dao

import java.sql.SQLException

import javax.inject.Singleton

import timber.log.Timber

@Singleton
class InfoPratiqueService(
        private val infoPratiqueDao: Dao<InfoPratique, String>
) {

    fun getInfoPratiqueById(infoPratiqueId: String): InfoPratique? {
        var infoPratique: InfoPratique?
        try {
            infoPratique = infoPratiqueDao.queryForId(infoPratiqueId)
        } catch (e: SQLException) {
            Timber.e("Unable to find InfoPratique %s", infoPratiqueId)
            infoPratique = null
        }

        return infoPratique
    }

    fun getInfoPratiqueCursor(): Cursor {
        // Sorts by weight descending, then name ascending, keeping only non-menu rows; the raw
        // Android cursor is taken out of the ORMLite iterator, so the caller is left holding it.
        val squelchedIterator = infoPratiqueDao.queryBuilder().orderBy("weight", false)
                .orderBy("name", true)
                .where().eq("isMenuEntry", false).iterator()

        val databaseResults = squelchedIterator.rawResults
        val androidDatabaseResults = databaseResults as AndroidDatabaseResults
        return androidDatabaseResults.rawCursor
    }

    fun containsAnyInfoPratiques(): Boolean {
        try {
            // Uses the same isMenuEntry false filter as getInfoPratiqueCursor, so true means that
            // cursor has at least one row; any Exception yields false.
            return infoPratiqueDao.queryBuilder().where().eq("isMenuEntry", false).countOf() > 0
        } catch (e: Exception) {
            Timber.e(e, "Unable to query on infoPratique")
        }

        return false
    }

    fun getInfoPratiqueInMenu(): List<InfoPratique> {
        try {
            val queryBuilderInfos = infoPratiqueDao.queryBuilder()
            // Only these three columns are filled, so other fields of the returned objects keep
            // their default values.
            queryBuilderInfos.selectColumns("id", "name", "icon")
            queryBuilderInfos.where().eq("isMenuEntry", true)
            return queryBuilderInfos.query()
        } catch (e: SQLException) {
            Timber.e(e, "Unable to find practical infos")
            return ArrayList()
        }

    }
}
