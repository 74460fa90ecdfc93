/*
 * Carries a SpotifyPlayableSong across Android Parcels. writeToParcel and CREATOR each start a
 * fresh IdentityCollection and pass it to the static write and read. Those tag each instance with
 * an integer identity, so an instance met twice is stored once and later restored as the same
 * object. Only the five strings travel, in one fixed order that write and read must share. artist
 * is never written, so a song rebuilt by read has a null artist.
 */
package com.codetroopers.festrooperAndroid.db.entities;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SpotifyPlayableSong$$Parcelable implements Parcelable, ParcelWrapper<com.codetroopers.festrooperAndroid.db.entities.SpotifyPlayableSong> {

  /**
   * The wrapped song, which getParcel returns unchanged and writeToParcel serialises.
   */
  private com.codetroopers.festrooperAndroid.db.entities.SpotifyPlayableSong spotifyPlayableSong;

  public SpotifyPlayableSong$$Parcelable(com.codetroopers.festrooperAndroid.db.entities.SpotifyPlayableSong song) {
    this.spotifyPlayableSong = song;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(spotifyPlayableSong, parcel, flags, new IdentityCollection());
  }

  public static void write(com.codetroopers.festrooperAndroid.db.entities.SpotifyPlayableSong song, Parcel parcel, int flags, IdentityCollection identityMap) {
    // getKey yields -1 for an instance not yet written. Any other value means this object already
    // went into the parcel, so only its identity is written.
    int identity = identityMap.getKey(song);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      // Registers the song and writes its new identity before the strings, since read takes the
      // int first.
      parcel.writeInt(identityMap.put(song));
      parcel.writeString(song.songName);
      parcel.writeString(song.albumName);
      parcel.writeString(song.previewUrl);
      parcel.writeString(song.albumCoverUrl);
      parcel.writeString(song.songUrl);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public com.codetroopers.festrooperAndroid.db.entities.SpotifyPlayableSong getParcel() {
    return spotifyPlayableSong;
  }

  public static final Parcelable.Creator<com.codetroopers.festrooperAndroid.db.entities.SpotifyPlayableSong$$Parcelable> CREATOR = new Parcelable.Creator<com.codetroopers.festrooperAndroid.db.entities.SpotifyPlayableSong$$Parcelable>() {
    @Override
    public com.codetroopers.festrooperAndroid.db.entities.SpotifyPlayableSong$$Parcelable createFromParcel(Parcel parcel) {
      return new com.codetroopers.festrooperAndroid.db.entities.SpotifyPlayableSong$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public com.codetroopers.festrooperAndroid.db.entities.SpotifyPlayableSong$$Parcelable[] newArray(int size) {
      return new com.codetroopers.festrooperAndroid.db.entities.SpotifyPlayableSong$$Parcelable[size];
    }
  };

  public static com.codetroopers.festrooperAndroid.db.entities.SpotifyPlayableSong read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      // A reserved identity belongs to an instance whose fields are still being read, so meeting
      // it again means a reference cycle that read cannot resolve.
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.codetroopers.festrooperAndroid.db.entities.SpotifyPlayableSong) identityMap.get(identity);
    } else {
      // The new instance is registered under a reserved key while its fields are read, then
      // registered again under the identity taken from the parcel.
      int key = identityMap.reserve();
      com.codetroopers.festrooperAndroid.db.entities.SpotifyPlayableSong song = new com.codetroopers.festrooperAndroid.db.entities.SpotifyPlayableSong();
      identityMap.put(key, song);
      song.songName = parcel.readString();
      song.albumName = parcel.readString();
      song.previewUrl = parcel.readString();
      song.albumCoverUrl = parcel.readString();
      song.songUrl = parcel.readString();
      identityMap.put(identity, song);
      return song;
    }
  }
}
