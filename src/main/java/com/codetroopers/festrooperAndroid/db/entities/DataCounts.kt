/*
 * Holds one count per kind of stored data, plus a count for each GuestType. Every field is
 * nullable and has no default, so a missing count stays null rather than becoming zero.
 */
package com.codetroopers.festrooperAndroid.db.entities

data class DataCounts(
        val genreCount: Int?,
        val infoPratiqueCount: Int?,
        val infoPratiqueSectionCount: Int?,
        val musicGroupCount: Int?,
        val programCount: Int?,
        val programEventCount: Int?,
        val sceneCount: Int?,
        val sponsorCount: Int?,
        val sponsorCategoryCount: Int?,
        val poiCount: Int?,
        val markerIconsCount: Int?,
        val zoiCount: Int?,
        val typeCounts: Map<GuestType, Int>?
)
