/*
 * Reads sponsors and sponsor categories through two ORMLite DAOs, and every query sorts by weight
 * descending, then by normalized name ascending. Categories come back as an iterator, while
 * sponsors come back as raw Android cursors, either for one category or for those with no
 * category.
 */
package com.codetroopers.festrooperAndroid.db.service

import android.database.Cursor

import com.codetroopers.festrooperAndroid.db.entities.Sponsor
import com.codetroopers.festrooperAndroid.db.entities.SponsorCategory
import com.j256.ormlite.android.AndroidDatabaseResults
import com.j256.ormlite.dao.CloseableIterator
import com.j256.ormlite.dao.Dao

import javax.inject.Singleton

import timber.log.Timber

@Singleton
class SponsorService(
        private val sponsorDao: Dao<Sponsor, String>,
        private val sponsorCategoryDao: Dao<SponsorCategory, String>) {

    fun getSponsorCategoryIterator(): CloseableIterator<SponsorCategory> {
        // Only id and name are selected, so other fields of the returned categories are not
        // filled. The caller must close the iterator.
        return sponsorCategoryDao.queryBuilder()
                .selectColumns("id", "name")
                .orderBy("weight", false)
                .orderBy("nameNormalized", true)
                .iterator()
    }


    fun getSponsorCursorHavingNoCategory(): Cursor {
        // A sponsor has no category when categoryId is the empty string or null, so both cases are
        // matched.
        val iterator = sponsorDao.queryBuilder()
                .orderBy("weight", false)
                .orderBy("nameNormalized", true)
                .where().eq("categoryId", "").or().isNull("categoryId").iterator()
        // The iterator's underlying cursor is returned instead of the iterator, so the caller owns
        // that cursor and must close it.
        return (iterator.rawResults as AndroidDatabaseResults).rawCursor
    }

    fun getSponsorCursorByCategory(category: SponsorCategory): Cursor {
        val iterator = sponsorDao.queryBuilder()
                .orderBy("weight", false)
                .orderBy("nameNormalized", true)
                .where().eq("categoryId", category.id)
                .iterator()
        return (iterator.rawResults as AndroidDatabaseResults).rawCursor
    }

    fun containsAnySponsors(): Boolean {
        var containsData: Boolean
        try {
            val count = sponsorDao.countOf()
            containsData = count > 0
        } catch (e: Exception) {
            // A failed count is logged with the table name and reported as false, so callers never
            // receive the exception.
            Timber.e(e, "Unable to query on %s", sponsorDao.tableName)
            containsData = false
        }

        return containsData
    }
}
