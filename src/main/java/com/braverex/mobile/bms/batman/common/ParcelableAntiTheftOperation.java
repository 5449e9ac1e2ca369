/*
 * Wraps an AntiTheftOperation so it can travel in a Parcel between Android components. The copy
 * constructor takes all ten fields from an existing operation, writeToParcel flattens them, and
 * the Parcel constructor, reached through CREATOR, rebuilds them in the same order.
 * getAntiTheftOperation turns the wrapper back into a plain AntiTheftOperation, or null when its
 * type or channel is -1.
 */
package com.braverex.mobile.bms.batman.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.braverex.mobile.bms.batman.database.model.AntiTheftOperation;

import unnamed.ParcelableAntiTheftOperationCreator;

public class ParcelableAntiTheftOperation extends AntiTheftOperation implements Parcelable {

    public ParcelableAntiTheftOperation(AntiTheftOperation antiTheftOperation) {
        super();

        // Copies every field as is, including null report or source strings; the -1 checks apply
        // only on the way back in getAntiTheftOperation.
        setId(antiTheftOperation.getId());
        setType(antiTheftOperation.getType());
        setChannel(antiTheftOperation.getChannel());
        setCountdown(antiTheftOperation.getCountdown());
        setStatus(antiTheftOperation.getStatus());
        setReport(antiTheftOperation.getReport());
        setArrivalDate(antiTheftOperation.getArrivalDate());
        setPerformedDate(antiTheftOperation.getPerformedDate());
        setReportedDate(antiTheftOperation.getReportedDate());
        setSource(antiTheftOperation.getSource());
    }

    public AntiTheftOperation getAntiTheftOperation() {
        AntiTheftOperation antiTheftOperation = new AntiTheftOperation();

        antiTheftOperation.setId(getId());
        antiTheftOperation.setType(getType());

        // A type of -1 skips everything else and yields null. The remaining fields are copied only
        // when both type and channel differ from -1, so type 3 with channel -1 also returns null.
        if (antiTheftOperation.getType() != -1) {
            antiTheftOperation.setChannel(getChannel());

            if (antiTheftOperation.getChannel() != -1) {
                antiTheftOperation.setCountdown(getCountdown());
                antiTheftOperation.setStatus(getStatus());
                antiTheftOperation.setReport(getReport());
                antiTheftOperation.setArrivalDate(getArrivalDate());
                antiTheftOperation.setPerformedDate(getPerformedDate());
                antiTheftOperation.setReportedDate(getReportedDate());
                antiTheftOperation.setSource(getSource());

                return antiTheftOperation;
            }
        }

        return null;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: long, four ints, String, three
     * longs, String. Changing either side alone shifts every later value into the wrong field.
     */
    public ParcelableAntiTheftOperation(Parcel in) {
        super();

        setId(in.readLong());
        setType(in.readInt());
        setChannel(in.readInt());
        setCountdown(in.readInt());
        setStatus(in.readInt());
        setReport(in.readString());
        setArrivalDate(in.readLong());
        setPerformedDate(in.readLong());
        setReportedDate(in.readLong());
        setSource(in.readString());
    }

    /**
     * Android looks up this static field by name to recreate instances from a Parcel.
     */
    public static final Parcelable.Creator<ParcelableAntiTheftOperation> CREATOR
            = new ParcelableAntiTheftOperationCreator();

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags is ignored; the same ten values are written whatever the caller passes.
        dest.writeLong(getId());
        dest.writeInt(getType());
        dest.writeInt(getChannel());
        dest.writeInt(getCountdown());
        dest.writeInt(getStatus());
        dest.writeString(getReport());
        dest.writeLong(getArrivalDate());
        dest.writeLong(getPerformedDate());
        dest.writeLong(getReportedDate());
        dest.writeString(getSource());
    }
}
