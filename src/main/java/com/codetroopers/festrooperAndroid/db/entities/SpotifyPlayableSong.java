/*
 * ORMLite row in table spotifyPlayableSong, also marked for Parceler, whose five strings are what
 * SpotifyPlayableSong$$Parcelable copies.
 */
package com.codetroopers.festrooperAndroid.db.entities;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.parceler.Parcel;
import org.parceler.Transient;

@DatabaseTable(tableName = "spotifyPlayableSong")
@Parcel
public class SpotifyPlayableSong {
  @DatabaseField
  public String songName;

  @DatabaseField
  public String albumName;

  @DatabaseField
  public String previewUrl;

  @DatabaseField
  public String albumCoverUrl;

  @DatabaseField
  public String songUrl;

  /**
   * Left out of parcels but stored as column artist_id, which ORMLite refreshes on query and can
   * create along with the song.
   */
  @Transient
  @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true, columnName = "artist_id")
  public Artist artist;
}
