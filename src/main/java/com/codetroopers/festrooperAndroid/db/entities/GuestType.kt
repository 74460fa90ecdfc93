/*
 * Lists the guest categories. Each one is tied to a singular label resource and a menu-entry label
 * resource. safeValueOf turns a stored name back into an enum value without throwing.
 */
package com.codetroopers.festrooperAndroid.db.entities

import com.codetroopers.festrooperAndroid.R

enum class GuestType(val stringResource: Int, val pluralResource: Int) {
    ARTIST(R.string.guest_type_artist, R.string.guest_type_artist_menu_entry),
    LECTURER(R.string.guest_type_lecturer, R.string.guest_type_lecturer_menu_entry),
    EXHIBITOR(R.string.guest_type_exhibitor, R.string.guest_type_exhibitor_menu_entry),
    GUEST(R.string.guest_type_guest, R.string.guest_type_guest_menu_entry),
    CONTRIBUTOR(R.string.guest_type_contributor, R.string.guest_type_contributor_menu_entry),
    GUEST_PERSON(R.string.guest_type_person, R.string.guest_type_person_menu_entry),
    PROFESSIONAL(R.string.guest_type_professional, R.string.guest_type_professional_menu_entry),
    SPEAKER(R.string.guest_type_speaker, R.string.guest_type_speaker_menu_entry),
    ASSOCIATION(R.string.guest_type_association, R.string.guest_type_association_menu_entry),
    OTHER(R.string.guest_type_other, R.string.guest_type_other_menu_entry);

    companion object {
        fun safeValueOf(name: String?): GuestType {
            // Matches only the exact, case-sensitive enum name. Null, unknown or differently cased
            // input falls back to ARTIST instead of throwing as valueOf would. For example,
            // "SPEAKER" gives SPEAKER, but "speaker" gives ARTIST.
            return values().firstOrNull { v -> v.name == name } ?: ARTIST
        }
    }
}
