/*
 * Writes a SocialLink's string fields and its nullable Integer id to a Parcel and reads them back
 * in the same order. An IdentityCollection shared across nested calls makes a SocialLink seen
 * twice in one parcel be written once and rebuilt as one instance. The string fields go through
 * writeString and readString directly. The id uses a presence marker, because a plain int cannot
 * express null.
 */
package com.codetroopers.festrooperAndroid.db.entities;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SocialLink$$Parcelable
        implements Parcelable, ParcelWrapper<SocialLink>
{

    private SocialLink socialLink;

    public SocialLink$$Parcelable(SocialLink socialLink) {
        this.socialLink = socialLink;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        // A fresh IdentityCollection per top-level write matches the fresh one that
        // createFromParcel uses.
        write(socialLink, parcel, flags, new IdentityCollection());
    }

    public static void write(SocialLink socialLink, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(socialLink);
        // A SocialLink already numbered in this parcel is written as its number only, and read
        // resolves that number to the same rebuilt object.
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            identity = identityMap.put(socialLink);
            parcel.writeInt(identity);
            // These fourteen strings must keep the same order here and in read, because nothing in
            // the parcel names the fields.
            parcel.writeString(socialLink.deezer);
            parcel.writeString(socialLink.website);
            parcel.writeString(socialLink.github);
            parcel.writeString(socialLink.bandcamp);
            parcel.writeString(socialLink.facebook);
            parcel.writeString(socialLink.spotify);
            parcel.writeString(socialLink.instagram);
            parcel.writeString(socialLink.soundcloud);
            parcel.writeString(socialLink.googlePlus);
            parcel.writeString(socialLink.myspace);
            parcel.writeString(socialLink.twitter);
            parcel.writeString(socialLink.youtubeChannel);
            parcel.writeString(socialLink.vimeo);
            parcel.writeString(socialLink.youtubeVideoKey);
            // -1 alone stands for a null id. Otherwise the marker 1 is followed by the value, so
            // id 7 is written as 1, 7.
            if (socialLink.id == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(socialLink.id.intValue());
            }
        }
    }

    public SocialLink getParcel() {
        return socialLink;
    }

    public static final Creator<SocialLink$$Parcelable> CREATOR = new Creator<SocialLink$$Parcelable>() {


        public SocialLink$$Parcelable createFromParcel(Parcel parcel) {
            return new SocialLink$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public SocialLink$$Parcelable[] newArray(int size) {
            return new SocialLink$$Parcelable[size];
        }
    };

    public static SocialLink read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        // A known number returns the SocialLink already rebuilt. A number still reserved without
        // an object stops reading with ParcelerRuntimeException.
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");                }
            return (SocialLink) identityMap.get(identity);
        } else {
            int realIdentity = identityMap.reserve();
            SocialLink socialLink = new SocialLink();
            // The new object is registered before its fields are read, so nested references could
            // resolve to it.
            identityMap.put(realIdentity, socialLink);
            socialLink.deezer = parcel.readString();
            socialLink.website = parcel.readString();
            socialLink.github = parcel.readString();
            socialLink.bandcamp = parcel.readString();
            socialLink.facebook = parcel.readString();
            socialLink.spotify = parcel.readString();
            socialLink.instagram = parcel.readString();
            socialLink.soundcloud = parcel.readString();
            socialLink.googlePlus = parcel.readString();
            socialLink.myspace = parcel.readString();
            socialLink.twitter = parcel.readString();
            socialLink.youtubeChannel = parcel.readString();
            socialLink.vimeo = parcel.readString();
            socialLink.youtubeVideoKey = parcel.readString();
            int int1 = parcel.readInt();
            // A negative marker yields null without reading a second int. Otherwise the next int
            // is the id.
            socialLink.id = int1 < 0 ? null : Integer.valueOf(parcel.readInt());
            // Registers the rebuilt object under the number read from the parcel, for any later
            // reference to it.
            identityMap.put(identity, socialLink);
            return socialLink;
        }
    }

    public int describeContents() {
        return 0;
    }

}
