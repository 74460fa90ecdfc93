package com.codetroopers.festrooperAndroid.db.entities;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "alerts")
public class Alert {

    @DatabaseField(generatedId = true)
    public Integer id;

    /**
     * Saving an alert also inserts its program event when that event's id is unset. Loading an
     * alert refreshes the event from its table, so it holds more than just the id.
     */
    @DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    public ProgramEvent programEvent;

    @DatabaseField
    public int minutesBetweenNotifAndShow;

    /**
     * OrmLite builds rows through this no-argument constructor, so removing it breaks loading.
     */
    public Alert() {
        // needed by ormlite
    }

    public Alert(ProgramEvent programEvent, int minutesBetweenNotifAndShow) {
        this.programEvent = programEvent;
        this.minutesBetweenNotifAndShow = minutesBetweenNotifAndShow;
    }

    @Override
    public String toString() {
        return "Alert{" +
                "id=" + id +
                ", programEvent=" + programEvent +
                ", minutesBetweenNotifAndShow=" + minutesBetweenNotifAndShow +
                '}';
    }
}
