/*
 * Writes a Scene's string fields to a Parcel and reads them back in exactly the same order. The
 * IdentityCollection passed in lets one Scene instance that appears several times in a parcel be
 * written once and rebuilt as one shared object.
 */
package com.codetroopers.festrooperAndroid.db.entities;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Scene$$Parcelable
        implements Parcelable, ParcelWrapper<Scene>
{

    private Scene scene;

    public Scene$$Parcelable(Scene scene) {
        this.scene = scene;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        // A new IdentityCollection per top-level write, so numbering matches the fresh collection
        // that createFromParcel starts with.
        write(scene, parcel, flags, new IdentityCollection());
    }

    public static void write(Scene scene, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(scene);
        // A Scene already numbered in this parcel, for example shared by two events, is written as
        // its number alone.
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            identity = identityMap.put(scene);
            parcel.writeInt(identity);
            // The order here must match the reads in read one for one. Swapping two lines would
            // silently swap two fields, such as the latitude and longitude.
            parcel.writeString(scene.address);
            parcel.writeString(scene.addressPlaceLongitude);
            parcel.writeString(scene.color);
            parcel.writeString(scene.addressPlaceLatitude);
            parcel.writeString(scene.name);
            parcel.writeString(scene.addressPlaceId);
            parcel.writeString(scene.id);
        }
    }

    public Scene getParcel() {
        return scene;
    }

    public static final Creator<Scene$$Parcelable> CREATOR = new Creator<Scene$$Parcelable>() {


        public Scene$$Parcelable createFromParcel(Parcel parcel) {
            return new Scene$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public Scene$$Parcelable[] newArray(int size) {
            return new Scene$$Parcelable[size];
        }
    };

    public static Scene read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        // A number that was seen before returns the Scene already rebuilt. A number still reserved
        // without an object ends reading with ParcelerRuntimeException.
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");                }
            return (Scene) identityMap.get(identity);
        } else {
            int realIdentity = identityMap.reserve();
            Scene scene = new Scene();
            // The empty Scene is registered before its fields are read, so nested reads could find
            // it.
            identityMap.put(realIdentity, scene);
            scene.address = parcel.readString();
            scene.addressPlaceLongitude = parcel.readString();
            scene.color = parcel.readString();
            scene.addressPlaceLatitude = parcel.readString();
            scene.name = parcel.readString();
            scene.addressPlaceId = parcel.readString();
            scene.id = parcel.readString();
            identityMap.put(identity, scene);
            return scene;
        }
    }

    public int describeContents() {
        return 0;
    }

}
