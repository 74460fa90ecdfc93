/*
 * Container for one complete data set: the app config, the festival, and lists of artists, genres,
 * sponsors and their categories, info entries, scenes, events, programs, map points and zones,
 * marker icons and notification topics. Each list starts as an empty list, so a list that is never
 * assigned reads as empty rather than null.
 */
package com.codetroopers.festrooperAndroid.db.entities;

import com.fernandocejas.arrow.collections.Lists;

import java.util.List;

public class Data {

    public ApplicationConfig applicationConfig;
    public Festival festival;
    /**
     * Artists are held under the name groups.
     */
    public List<Artist> groups = Lists.newArrayList();
    public List<Genre> genres = Lists.newArrayList();
    public List<Sponsor> sponsors = Lists.newArrayList();
    public List<SponsorCategory> sponsorCategories = Lists.newArrayList();
    public List<InfoPratique> infoPratiques = Lists.newArrayList();
    public List<Scene> scenes = Lists.newArrayList();
    public List<ProgramEvent> events = Lists.newArrayList();
    public List<Program> programs = Lists.newArrayList();
    public List<POI> poiList = Lists.newArrayList();
    public List<ZOI> zoiList = Lists.newArrayList();
    public List<MarkerIcon> markerIcons = Lists.newArrayList();
    public List<NotificationTopic> notificationTopics = Lists.newArrayList();

    /**
     * Prints every field except applicationConfig, and nested objects print through their own
     * toString.
     */
    @Override
    public String toString() {
        return "Data{" +
                "festival=" + festival +
                ", groups=" + groups +
                ", genres=" + genres +
                ", sponsors=" + sponsors +
                ", sponsorCategories=" + sponsorCategories +
                ", infoPratiques=" + infoPratiques +
                ", scenes=" + scenes +
                ", events=" + events +
                ", programs=" + programs +
                ", poiList=" + poiList +
                ", zoiList=" + zoiList +
                ", markerIcons=" + markerIcons +
                ", notificationTopics" + notificationTopics +
                '}';
    }
}
