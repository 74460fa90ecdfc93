/*
 * Lets an Artist travel in an Android Parcel by writing and reading its fields in one fixed order.
 * write and read share an IdentityCollection. The first time an artist is met it gets a key and
 * its fields follow; later meetings in the same pass write only that key, so repeated references
 * come back as one object. CREATOR rebuilds the wrapper from a parcel with a fresh collection, and
 * getParcel returns the wrapped artist.
 */
package com.codetroopers.festrooperAndroid.db.entities;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Artist$$Parcelable
    implements Parcelable, ParcelWrapper<Artist>
{

    private Artist artist$$0;
    @SuppressWarnings("UnusedDeclaration")
    public final static Parcelable.Creator<Artist$$Parcelable> CREATOR = new Creator<Artist$$Parcelable>() {


        @Override
        public Artist$$Parcelable createFromParcel(Parcel parcel) {
            return new Artist$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public Artist$$Parcelable[] newArray(int size) {
            return new Artist$$Parcelable[size] ;
        }

    }
    ;

    public Artist$$Parcelable(Artist artist$$0) {
        this.artist$$0 = artist$$0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(artist$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(Artist artist$$2, Parcel parcel$$1, int parcelableFlags$$0, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0 .getKey(artist$$2);
        // An artist already written in this pass is written as its key alone. The reader then
        // returns the instance it stored under that key instead of reading fields.
        if (identity$$0 != -1) {
            parcel$$1 .writeInt(identity$$0);
        } else {
            parcel$$1 .writeInt(identityMap$$0 .put(artist$$2));
            parcel$$1 .writeString(artist$$2 .image);
            parcel$$1 .writeString(artist$$2 .copyright);
            parcel$$1 .writeString(artist$$2 .origin);
            parcel$$1 .writeString(artist$$2 .name);
            parcel$$1 .writeString(artist$$2 .description);
            // The nullable weight needs a marker. For example, weight 7 writes 1 then 7, while
            // null writes only -1.
            if (artist$$2 .weight == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(1);
                parcel$$1 .writeInt(artist$$2 .weight);
            }
            // Songs go through Artist's converter, which writes its own size prefix. Links reuse
            // the same identity collection, so shared SocialLink instances also stay shared.
            new Artist.ItemListParcelConverter().toParcel(artist$$2 .spotifyPlayableSongs, parcel$$1);
            SocialLink$$Parcelable.write(artist$$2 .links, parcel$$1, parcelableFlags$$0, identityMap$$0);
            parcel$$1 .writeString(artist$$2 .id);
            // The enum is written by its constant name and read back with Enum.valueOf, so the
            // name must match a GuestType constant when read.
            parcel$$1 .writeString(((artist$$2 .type == null)?null:artist$$2 .type.name()));
            parcel$$1 .writeInt(((artist$$2 .isFavorite)?1:0));
        }
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public Artist getParcel() {
        return artist$$0;
    }

    public static Artist read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$3 .readInt();
        if (identityMap$$1 .containsKey(identity$$1)) {
            // A key that is reserved but not yet filled belongs to an object still being built
            // further up the read. Reading stops instead of returning that half-built instance.
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((Artist) identityMap$$1 .get(identity$$1));
        } else {
            // The new instance is reserved and stored before any field is read. Once complete, it
            // is stored again under the identity read from the parcel, so later references in the
            // same parcel resolve to this object.
            int key$$2 = identityMap$$1 .reserve();
            Artist artist$$1 = new Artist();
            identityMap$$1 .put(key$$2, artist$$1);
            artist$$1 .image = parcel$$3 .readString();
            artist$$1 .copyright = parcel$$3 .readString();
            artist$$1 .origin = parcel$$3 .readString();
            artist$$1 .name = parcel$$3 .readString();
            artist$$1 .description = parcel$$3 .readString();
            // Reads mirror the write order. The marker is read first, and only a non-negative
            // marker triggers the second readInt for the value.
            artist$$1 .weight = ((parcel$$3 .readInt() < 0)?null:parcel$$3 .readInt());
            artist$$1 .spotifyPlayableSongs = new Artist.ItemListParcelConverter().fromParcel(parcel$$3);
            artist$$1 .links = SocialLink$$Parcelable.read(parcel$$3, identityMap$$1);
            artist$$1 .id = parcel$$3 .readString();
            String enumName$$2 = parcel$$3 .readString();
            artist$$1 .type = ((enumName$$2 == null)?null:Enum.valueOf(GuestType.class, enumName$$2));
            // Any stored value other than 1 reads as false.
            artist$$1 .isFavorite = (parcel$$3 .readInt() == 1);
            identityMap$$1 .put(identity$$1, artist$$1);
            return artist$$1;
        }
    }

}
