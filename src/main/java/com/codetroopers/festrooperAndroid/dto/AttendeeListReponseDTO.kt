/*
 * Pairs an integer total with a list of attendee entries.
 */
package com.codetroopers.festrooperAndroid.dto

data class AttendeeListReponseDTO(
        val total: Int,
        val attendees: List<AttendeeDTO>
)
