/*
 * Holds one scheduled show as an ORMLite row in program_event and as a Parceler-enabled object.
 * Its fields hold the show's day, start and end as Long values. Its helper methods turn these
 * values into date4j DateTime objects through ScheduleUtil. They then compare the results with a
 * caller-supplied "now" to tell whether the show has begun, is running or is over. The other
 * helpers classify the show by how many artists it has, read a weight from its single artist, and
 * decide whether to show a ticket link or an address.
 */
package com.codetroopers.festrooperAndroid.db.entities;

import androidx.annotation.NonNull;

import com.codetroopers.festrooperAndroid.db.dao.ProgramEventsDAO;
import com.codetroopers.festrooperAndroid.util.ScheduleUtil;
import com.codetroopers.festrooperAndroid.util.Strings;
import com.fernandocejas.arrow.collections.Lists;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import hirondelle.date4j.DateTime;

import java.util.Date;
import java.util.List;

import org.parceler.Parcel;
import org.parceler.Transient;

/**
 * Only fields annotated with DatabaseField are columns. musicGroupsIds, genres, artists, sceneId
 * and programId live only in memory or in a parcel.
 */
@Parcel
@DatabaseTable(daoClass = ProgramEventsDAO.class, tableName = "program_event")
public class ProgramEvent {
    private static final String ID_FIELD_NAME = "id";
    @DatabaseField(id = true, columnName = ID_FIELD_NAME)
    public String id;
    @DatabaseField
    public Long day;
    /**
     * foreignAutoRefresh makes ORMLite load the referenced Scene row whenever an event is queried,
     * not just its id.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    public Scene scene;
    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    public Program program;
    @DatabaseField
    public Long showStartDate;
    @DatabaseField
    public Long showEndDate;
    @DatabaseField
    public String title;
    @DatabaseField
    public String image;
    @DatabaseField
    public String copyright;
    @DatabaseField
    public String description;
    @DatabaseField
    public boolean isFavorite = false;
    @DatabaseField
    public String eventTicketLink;
    /**
     * Starts as an empty list, but a parcel round trip can replace it with null.
     */
    public List<String> musicGroupsIds = Lists.newArrayList(new String[0]);
    /**
     * Parceler skips this field, so it is not part of the parcel.
     */
    @Transient
    public List<String> genres;
    public List<Artist> artists = Lists.newArrayList(new Artist[0]);
    public String sceneId;
    public String programId;

    public ProgramEvent() {
    }

    public String getDayFormatted() {
        // The date4j pattern gives the full weekday name, a two-digit day and the full month name
        // in the festival locale. getDayShortFormatted uses the abbreviated names instead.
        return dateTimeDay().format("WWWW DD MMMM", Festival.getLocale());
    }

    public String getDayShortFormatted() {
        return dateTimeDay().format("WWW DD MMM", Festival.getLocale());
    }

    public String getShowStartFormatted() {
        // The start is converted to epoch milliseconds in FESTIVAL_TIMEZONE before being passed to
        // FESTIVAL_TIME_FORMAT.
        return Festival.FESTIVAL_TIME_FORMAT.format(new Date(getShowStartInMillis()));
    }

    public String getShowEndFormatted() {
        return Festival.FESTIVAL_TIME_FORMAT.format(new Date(getShowEndInMillis()));
    }

    @NonNull
    @Override
    public String toString() {
        return "ProgramEvent{" +
                "id='" + id + '\'' +
                ", day=" + day +
                ", scene=" + scene +
                ", program=" + program +
                ", showStartDate=" + showStartDate +
                ", showEndDate=" + showEndDate +
                ", title='" + title + '\'' +
                ", image='" + image + '\'' +
                ", copyright='" + copyright + '\'' +
                ", description='" + description + '\'' +
                ", isFavorite=" + isFavorite +
                ", eventTicketLink='" + eventTicketLink + '\'' +
                ", genres=" + genres +
                ", artists=" + artists +
                ", musicGroupsIds=" + musicGroupsIds +
                ", sceneId='" + sceneId + '\'' +
                ", programId='" + programId + '\'' +
                '}';
    }

    public DateTime dateTimeDay() {
        return ScheduleUtil.getDateTimeFromUTCMilliseconds(day);
    }

    public DateTime dateTimeStart() {
        return ScheduleUtil.getDateTimeFromUTCMilliseconds(showStartDate);
    }

    public DateTime dateTimeEnd() {
        return ScheduleUtil.getDateTimeFromUTCMilliseconds(showEndDate);
    }

    public DateTime getDateTimeForNotification(int numberMinuteBefore) {
        // Only the minutes argument is used, so passing 15 gives a DateTime 15 minutes before the
        // show start.
        return dateTimeStart().minus(0, 0, 0, 0, numberMinuteBefore, 0, 0, null);
    }

    public boolean isNow(DateTime now) {
        // gt is a strict comparison. At the exact start instant hasBegun is false, so the event is
        // not yet "now". At the exact end instant isFinished is still false, so the event is still
        // "now".
        return hasBegun(now) && !isFinished(now);
    }

    public boolean isFinished(DateTime now) {
        return now.gt(dateTimeEnd());
    }

    public boolean hasBegun(DateTime now) {
        return now.gt(dateTimeStart());
    }

    /**
     * Retrieve event weight: the weight of its single artist, or null.
     */
    public Integer getWeight() {
        // Returns null unless there is exactly one non-null artist. With zero or two artists there
        // is no single weight.
        return (artists != null && artists.size() == 1 && artists.get(0) != null) ? artists.get(0).weight : null;
    }

    private long getShowStartInMillis() {
        return dateTimeStart().getMilliseconds(Festival.FESTIVAL_TIMEZONE);
    }

    private long getShowEndInMillis() {
        return dateTimeEnd().getMilliseconds(Festival.FESTIVAL_TIMEZONE);
    }

    public boolean isArtistLikeEvent() {
        // Together with isSpeakerLikeEvent, this splits events that have exactly one artist and a
        // non-null title: the title equals the artist's name, or it does not.
        return artists != null && artists.size() == 1 && title != null && title.equals(artists.get(0).name);
    }

    public boolean isSpeakerLikeEvent() {
        return artists != null && artists.size() == 1 && title != null && !title.equals(artists.get(0).name);
    }

    public boolean isMultiGuestsEvent() {
        // Two or more artists. A single artist falls under the artist-like or speaker-like checks
        // instead.
        return artists != null && artists.size() > 1;
    }

    public boolean hasAddressToDisplay() {
        return scene != null && scene.getPosition() != null;
    }

    public boolean showTicketing(DateTime now) {
        // Ticketing needs a non-empty link and an event that has not ended relative to now.
        return Strings.isNotEmpty(eventTicketLink) && !isFinished(now);
    }
}
