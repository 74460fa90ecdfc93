/*
 * Wraps a Festival so it can travel through an Android Parcel, for example inside an Intent or
 * Bundle. writeToParcel and CREATOR.createFromParcel each start a fresh IdentityCollection and
 * pass it to the static write and read. Other wrappers can call write and read directly with a
 * shared collection, so an object reached twice in one graph is stored once. read must take values
 * back in exactly the order write puts them, and the nested SocialLink goes inline through its own
 * wrapper with the same collection.
 */
package com.codetroopers.festrooperAndroid.db.entities;

import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class Festival$$Parcelable
    implements Parcelable, ParcelWrapper<com.codetroopers.festrooperAndroid.db.entities.Festival>
{

    /**
     * The wrapped festival, set once by the constructor and returned unchanged by getParcel.
     */
    private com.codetroopers.festrooperAndroid.db.entities.Festival festival$$0;

    public Festival$$Parcelable(com.codetroopers.festrooperAndroid.db.entities.Festival festival$$2) {
        festival$$0 = festival$$2;
    }

    public int describeContents() {
        return  0;
    }

    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        write(festival$$0, parcel$$0, flags, new org.parceler.IdentityCollection());
    }

    public static void write(com.codetroopers.festrooperAndroid.db.entities.Festival festival$$1, android.os.Parcel parcel$$1, int flags, org.parceler.IdentityCollection identityMap$$0) {
        // getKey gives -1 for an instance not yet written in this pass. Any other value means the
        // same object is already in the parcel, so only its key is written and read returns the
        // shared instance.
        int identity$$0 = identityMap$$0 .getKey(festival$$1);
        if (identity$$0 != -1) {
            parcel$$1 .writeInt(identity$$0);
        } else {
            // put registers the festival and returns the key that read will match. The fields then
            // follow in a fixed order that read mirrors one for one, so adding, removing or
            // reordering a write without the matching read shifts every later value.
            parcel$$1 .writeInt(identityMap$$0 .put(festival$$1));
            parcel$$1 .writeString(festival$$1 .locationName);
            parcel$$1 .writeParcelable(festival$$1 .southWestBound , flags);
            parcel$$1 .writeSerializable(festival$$1 .endDate);
            parcel$$1 .writeString(festival$$1 .description);
            parcel$$1 .writeInt(festival$$1 .showEventHourDelay);
            parcel$$1 .writeParcelable(festival$$1 .northEastBound , flags);
            parcel$$1 .writeString(festival$$1 .name);
            // Booleans go out as 1 or 0, and read turns only 1 back into true.
            parcel$$1 .writeInt(festival$$1 .alwaysShowEventHour ? 1 : 0);
            parcel$$1 .writeParcelable(festival$$1 .locationCoords , flags);
            // links shares identityMap$$0, so a SocialLink reached twice in one pass is written
            // only once.
            com.codetroopers.festrooperAndroid.db.entities.SocialLink$$Parcelable.write(festival$$1 .links, parcel$$1, flags, identityMap$$0);
            parcel$$1 .writeString(festival$$1 .id);
            parcel$$1 .writeSerializable(festival$$1 .startDate);
            parcel$$1 .writeString(festival$$1 .boutiqueURL);
        }
    }

    public com.codetroopers.festrooperAndroid.db.entities.Festival getParcel() {
        return festival$$0;
    }

    public static final android.os.Parcelable.Creator<com.codetroopers.festrooperAndroid.db.entities.Festival$$Parcelable> CREATOR = new android.os.Parcelable.Creator<com.codetroopers.festrooperAndroid.db.entities.Festival$$Parcelable>() {


        public com.codetroopers.festrooperAndroid.db.entities.Festival$$Parcelable createFromParcel(android.os.Parcel parcel$$3) {
            return new com.codetroopers.festrooperAndroid.db.entities.Festival$$Parcelable(read(parcel$$3, new org.parceler.IdentityCollection()));
        }

        public com.codetroopers.festrooperAndroid.db.entities.Festival$$Parcelable[] newArray(int size) {
            return new com.codetroopers.festrooperAndroid.db.entities.Festival$$Parcelable[size];
        }
    };

    public static com.codetroopers.festrooperAndroid.db.entities.Festival read(android.os.Parcel parcel$$4, org.parceler.IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$4 .readInt();
        // A known key means this instance was already built in this pass, so the same object is
        // returned instead of a copy.
        if (identityMap$$1 .containsKey(identity$$1)) {
            // A key that is still reserved was claimed but never filled, which means the graph
            // loops back into an object still under construction, so reading stops with an
            // exception.
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.codetroopers.festrooperAndroid.db.entities.Festival) identityMap$$1 .get(identity$$1));
        } else {
            // The empty festival is stored under the reserved key before any field is read, so a
            // nested read such as links below that refers back to it gets this same object.
            int key$$0 = identityMap$$1 .reserve();
            com.codetroopers.festrooperAndroid.db.entities.Festival festival$$3 = new com.codetroopers.festrooperAndroid.db.entities.Festival();
            identityMap$$1 .put(key$$0, festival$$3);
            festival$$3 .locationName = parcel$$4 .readString();
            festival$$3 .southWestBound = parcel$$4 .readParcelable(com.codetroopers.festrooperAndroid.db.entities.Festival$$Parcelable.class.getClassLoader());
            festival$$3 .endDate = ((hirondelle.date4j.DateTime) parcel$$4 .readSerializable());
            festival$$3 .description = parcel$$4 .readString();
            festival$$3 .showEventHourDelay = parcel$$4 .readInt();
            festival$$3 .northEastBound = parcel$$4 .readParcelable(com.codetroopers.festrooperAndroid.db.entities.Festival$$Parcelable.class.getClassLoader());
            festival$$3 .name = parcel$$4 .readString();
            festival$$3 .alwaysShowEventHour = (parcel$$4 .readInt() == 1);
            festival$$3 .locationCoords = parcel$$4 .readParcelable(com.codetroopers.festrooperAndroid.db.entities.Festival$$Parcelable.class.getClassLoader());
            festival$$3 .links = com.codetroopers.festrooperAndroid.db.entities.SocialLink$$Parcelable.read(parcel$$4, identityMap$$1);
            festival$$3 .id = parcel$$4 .readString();
            festival$$3 .startDate = ((hirondelle.date4j.DateTime) parcel$$4 .readSerializable());
            festival$$3 .boutiqueURL = parcel$$4 .readString();
            // Also files the festival under the key read from the parcel before returning it.
            identityMap$$1 .put(identity$$1, festival$$3);
            return festival$$3;
        }
    }

}
