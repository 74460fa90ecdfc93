/*
 * Lets a host screen take a finished attendee and close.
 */
package com.codetroopers.festrooperAndroid.ui.activity.attendee

import com.codetroopers.festrooperAndroid.dto.AttendeeDTO

interface AttendeeSender {
    fun sendAttendeeAndFinish(attendeeDTO: AttendeeDTO)
}
