/*
 * Describes one section of an InfoPratique, stored in infos_pratiques_section, with a foreign key
 * up to its entry and an eager collection of buttons.
 */
package com.codetroopers.festrooperAndroid.db.entities;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Collection;

@DatabaseTable(tableName = "infos_pratiques_section")
public class InfoPratiqueSection {
    /**
     * Assigned by the database on insert, so a new section holds 0 until it is created.
     */
    @DatabaseField(generatedId = true)
    @SerializedName("id")
    public int id;

    @DatabaseField
    public String name;

    @DatabaseField(defaultValue = "0")
    public Integer weight;

    @DatabaseField
    public String description;

    @DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    public InfoPratique infoPratique;

    /**
     * Filled by matching InfoPratiqueSectionButton.infoPratiqueSection. No order is declared.
     */
    @ForeignCollectionField(eager = true, foreignFieldName = "infoPratiqueSection")
    public Collection<InfoPratiqueSectionButton> buttons;

    @Override
    public String toString() {
        // Prints only the parent's id, not the parent, so printing an InfoPratique with its
        // sections does not recurse back into it.
        return "InfoPratiqueSection{" +
                "description='" + description + '\'' +
                ", id=" + id +
                ", name='" + name + '\'' +
                ", infoPratiqueId=" + (infoPratique == null ? null : infoPratique.id) +
                '}';
    }
}
