/*
 * Copies a ProgramEvent into an Android Parcel and rebuilds it from one, so events can travel in
 * intents and saved state. write and read visit the same fields in the same fixed order, and that
 * order is the only layout the parcel has. Nested Program, Scene and Artist values go through
 * their own write and read methods with the same IdentityCollection. That collection numbers each
 * instance once, so an object met again is sent as its number alone and read back as the very same
 * instance.
 */
package com.codetroopers.festrooperAndroid.db.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ProgramEvent$$Parcelable
        implements Parcelable, ParcelWrapper<ProgramEvent>
{

    /**
     * The wrapped event, handed back unchanged by getParcel after createFromParcel has rebuilt it.
     */
    private ProgramEvent programEvent;

    public ProgramEvent$$Parcelable(ProgramEvent programEvent) {
        this.programEvent = programEvent;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        // A fresh IdentityCollection for each top-level write, so numbering starts over per
        // parcel, just as createFromParcel starts with a fresh one.
        write(programEvent, parcel, flags, new IdentityCollection());
    }

    public static void write(ProgramEvent programEvent, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey gives -1 for an instance not yet written; any other value means this event was
        // already written earlier in this parcel, so only its number goes out.
        int identity = identityMap.getKey(programEvent);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            identity = identityMap.put(programEvent);
            parcel.writeInt(identity);
            parcel.writeString(programEvent.image);
            // Layout for a nullable Long: -1 alone when null, otherwise 1 followed by the long
            // value.
            if (programEvent.showEndDate == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeLong(programEvent.showEndDate.longValue());
            }
            parcel.writeString(programEvent.copyright);
            if (programEvent.showStartDate == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeLong(programEvent.showStartDate.longValue());
            }
            parcel.writeString(programEvent.description);
            // Nested objects share identityMap, so one Scene used by several events in the same
            // parcel is written in full only once.
            Program$$Parcelable.write(programEvent.program, parcel, flags, identityMap);
            parcel.writeString(programEvent.title);
            parcel.writeString(programEvent.eventTicketLink);
            Scene$$Parcelable.write(programEvent.scene, parcel, flags, identityMap);
            // A list writes its size where a Long writes a marker: null gives -1, an empty list
            // gives 0, and ["a","b"] gives 2, "a", "b".
            if (programEvent.musicGroupsIds == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(programEvent.musicGroupsIds.size());
                for (java.util.Iterator iterator$0 = programEvent.musicGroupsIds.iterator(); iterator$0.hasNext();) {
                    String programEvent$musicGroupsIds$item = (String)iterator$0.next();
                    parcel.writeString(programEvent$musicGroupsIds$item);
                }
            }
            if (programEvent.artists == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(programEvent.artists.size());
                for (java.util.Iterator iterator$0 = programEvent.artists.iterator(); iterator$0.hasNext();) {
                    Artist programEvent$artists$item = (Artist)iterator$0.next();
                    Artist$$Parcelable.write(programEvent$artists$item, parcel, flags, identityMap);
                }
            }
            parcel.writeString(programEvent.sceneId);
            parcel.writeString(programEvent.id);
            if (programEvent.day == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeLong(programEvent.day.longValue());
            }
            // genres is absent from this sequence, so it is never carried across.
            parcel.writeString(programEvent.programId);
            // The boolean goes out as 1 or 0; read treats only 1 as true.
            parcel.writeInt(programEvent.isFavorite ? 1 : 0);
        }
    }

    public ProgramEvent getParcel() {
        return programEvent;
    }

    public static final Creator<ProgramEvent$$Parcelable> CREATOR = new Creator<ProgramEvent$$Parcelable>() {


        public ProgramEvent$$Parcelable createFromParcel(Parcel parcel) {
            return new ProgramEvent$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public ProgramEvent$$Parcelable[] newArray(int size) {
            return new ProgramEvent$$Parcelable[size];
        }
    };

    public static ProgramEvent read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        // A known number means this event was already rebuilt earlier in the same parcel, so the
        // same object is returned and shared references stay shared.
        if (identityMap.containsKey(identity)) {
            // A number that is still marked reserved has a slot but no object yet, so reading
            // stops with ParcelerRuntimeException.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");                }
            return (ProgramEvent) identityMap.get(identity);
        } else {
            // The empty event is registered before its fields are read, so a nested read that
            // refers back to it can find it.
            int realIdentity = identityMap.reserve();
            ProgramEvent programEvent = new ProgramEvent();
            identityMap.put(realIdentity, programEvent);
            programEvent.image = parcel.readString();
            int int1 = parcel.readInt();
            Long long1 = null;
            // Any negative marker means null and no long is consumed. Marker 1 is followed by
            // readLong, which keeps every later read aligned with what write produced.
            programEvent.showEndDate = int1 < 0 ? null : Long.valueOf(parcel.readLong());
            programEvent.copyright = parcel.readString();
            int int2 = parcel.readInt();
            programEvent.showStartDate = int2 < 0 ? null : Long.valueOf(parcel.readLong());
            programEvent.description = parcel.readString();
            programEvent.program = Program$$Parcelable.read(parcel, identityMap);
            programEvent.title = parcel.readString();
            programEvent.eventTicketLink = parcel.readString();
            programEvent.scene = Scene$$Parcelable.read(parcel, identityMap);
            int int3 = parcel.readInt();
            ArrayList<String> list;
            if (int3 < 0) {
                list = null;
            } else {
                // The capacity comes from the stored size. A -1 size leaves the field null, not
                // the empty list that the class starts with.
                list = new ArrayList<String>(int3);
                for (int i = 0; i < int3; i++) {
                    String programEventmusicGroupsIds = parcel.readString();
                    list.add(programEventmusicGroupsIds);
                }
            }
            programEvent.musicGroupsIds = list;

            int int4 = parcel.readInt();
            ArrayList<Artist> list1;
            if (int4 < 0) {
                list1 = null;
            } else {
                list1 = new ArrayList<Artist>(int4);
                for (int i = 0; i < int4; i++) {
                    Artist programEventartists = Artist$$Parcelable.read(parcel, identityMap);
                    list1.add(programEventartists);
                }
            }
            programEvent.artists = list1;
            programEvent.sceneId = parcel.readString();
            programEvent.id = parcel.readString();
            int int5 = parcel.readInt();
            programEvent.day = int5 < 0 ? long1 : Long.valueOf(parcel.readLong());
            programEvent.programId = parcel.readString();
            // A rebuilt event keeps genres null, because the field is never written.
            programEvent.isFavorite = parcel.readInt() == 1;
            // Registers the finished event under the number read from the parcel, where later
            // occurrences of that number look it up.
            identityMap.put(identity, programEvent);
            return programEvent;
        }
    }

    public int describeContents() {
        return 0;
    }

}
