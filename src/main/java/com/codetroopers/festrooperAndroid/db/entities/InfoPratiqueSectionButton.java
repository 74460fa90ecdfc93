/*
 * Describes one button inside an InfoPratiqueSection, stored in infos_pratiques_section_button
 * with a foreign key to its section.
 */
package com.codetroopers.festrooperAndroid.db.entities;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "infos_pratiques_section_button")
public class InfoPratiqueSectionButton {
    @DatabaseField(generatedId = true)
    @SerializedName("id")
    public int id;

    /**
     * On insert ORMLite can create the section row too, and on load it refreshes the section's
     * fields.
     */
    @DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    public InfoPratiqueSection infoPratiqueSection;

    @DatabaseField
    public String name;

    @DatabaseField
    public String target;

    @DatabaseField
    public String icon;

    @Override
    public String toString() {
        // Leaves out icon and the parent section.
        return "InfoPratiqueSectionButton{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", target='" + target + '\'' +
                '}';
    }
}
