/*
 * Pairs a player action from the Event enum with the artist it concerns. The one-argument
 * constructor leaves artist null, so getArtist can return null for actions sent without an artist.
 */
package com.codetroopers.festrooperAndroid.ui.events;

import com.codetroopers.festrooperAndroid.db.entities.Artist;

public class PlayerEvent {

    private Artist artist;
    private Event event;

    public PlayerEvent(Event event) {
        this.event = event;
    }

    public PlayerEvent(Artist artist, Event event) {
        this.artist = artist;
        this.event = event;
    }

    public Artist getArtist() {
        return artist;
    }

    public Event getEvent() {
        return event;
    }

    public enum Event {
        LOGIN,
        LOAD,
        PLAY,
        PAUSE,
        NEXT,
        PREVIOUS,
        STOP,
        TRACK_CHANGED
    }
}
