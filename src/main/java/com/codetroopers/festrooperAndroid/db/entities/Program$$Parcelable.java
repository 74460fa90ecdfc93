/*
 * Lets a Program pass through an Android Parcel. writeToParcel and CREATOR.createFromParcel each
 * open a fresh IdentityCollection and delegate to the static write and read. Other wrappers can
 * call these with a shared collection, so a Program reached twice in a graph is stored once. read
 * takes the four fields back in the exact order write puts them.
 */
package com.codetroopers.festrooperAndroid.db.entities;

import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class Program$$Parcelable
    implements Parcelable, ParcelWrapper<com.codetroopers.festrooperAndroid.db.entities.Program>
{

    private com.codetroopers.festrooperAndroid.db.entities.Program program$$0;

    public Program$$Parcelable(com.codetroopers.festrooperAndroid.db.entities.Program program$$2) {
        program$$0 = program$$2;
    }

    public int describeContents() {
        return  0;
    }

    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        write(program$$0, parcel$$0, flags, new org.parceler.IdentityCollection());
    }

    public static void write(com.codetroopers.festrooperAndroid.db.entities.Program program$$1, android.os.Parcel parcel$$1, int flags, org.parceler.IdentityCollection identityMap$$0) {
        // -1 means this program has not been written in the current pass. Otherwise only its
        // existing key is written.
        int identity$$0 = identityMap$$0 .getKey(program$$1);
        if (identity$$0 != -1) {
            parcel$$1 .writeInt(identity$$0);
        } else {
            // The new key goes first so read can match it, and the field order below must stay in
            // step with read.
            parcel$$1 .writeInt(identityMap$$0 .put(program$$1));
            // isDeletable becomes 1 or 0, and read treats only 1 as true.
            parcel$$1 .writeInt(program$$1 .isDeletable ? 1 : 0);
            parcel$$1 .writeString(program$$1 .color);
            parcel$$1 .writeString(program$$1 .name);
            parcel$$1 .writeString(program$$1 .id);
        }
    }

    public com.codetroopers.festrooperAndroid.db.entities.Program getParcel() {
        return program$$0;
    }

    public static final android.os.Parcelable.Creator<com.codetroopers.festrooperAndroid.db.entities.Program$$Parcelable> CREATOR = new android.os.Parcelable.Creator<com.codetroopers.festrooperAndroid.db.entities.Program$$Parcelable>() {


        public com.codetroopers.festrooperAndroid.db.entities.Program$$Parcelable createFromParcel(android.os.Parcel parcel$$3) {
            return new com.codetroopers.festrooperAndroid.db.entities.Program$$Parcelable(read(parcel$$3, new org.parceler.IdentityCollection()));
        }

        public com.codetroopers.festrooperAndroid.db.entities.Program$$Parcelable[] newArray(int size) {
            return new com.codetroopers.festrooperAndroid.db.entities.Program$$Parcelable[size];
        }
    };

    public static com.codetroopers.festrooperAndroid.db.entities.Program read(android.os.Parcel parcel$$4, org.parceler.IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$4 .readInt();
        // A key already present returns the instance built earlier in this pass. A reserved key
        // means a loop into an object still being built, and reading stops with an exception.
        if (identityMap$$1 .containsKey(identity$$1)) {
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.codetroopers.festrooperAndroid.db.entities.Program) identityMap$$1 .get(identity$$1));
        } else {
            // The empty program is registered under a reserved key before its fields are read,
            // then again under the parcel's key just before it is returned.
            int key$$0 = identityMap$$1 .reserve();
            com.codetroopers.festrooperAndroid.db.entities.Program program$$3 = new com.codetroopers.festrooperAndroid.db.entities.Program();
            identityMap$$1 .put(key$$0, program$$3);
            program$$3 .isDeletable = (parcel$$4 .readInt() == 1);
            program$$3 .color = parcel$$4 .readString();
            program$$3 .name = parcel$$4 .readString();
            program$$3 .id = parcel$$4 .readString();
            identityMap$$1 .put(identity$$1, program$$3);
            return program$$3;
        }
    }

}
