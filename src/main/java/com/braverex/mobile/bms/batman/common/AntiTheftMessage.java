/*
 * Immutable message record holding an address, body, type and timestamp. It is assembled through
 * Builder and carried across processes as a Parcelable.
 */
package com.braverex.mobile.bms.batman.common;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.AntiTheftMessageCreator;

public class AntiTheftMessage implements Parcelable {

	/**
	 * Direction values for the type field.
	 */
	public final static int TYPE_RECEIVED = 1;
	public final static int TYPE_SENT = 2;

	public static final Parcelable.Creator<AntiTheftMessage> CREATOR = new AntiTheftMessageCreator();

	public final String address;
	public final String body;
	public final int type;
	public final long date;

	private AntiTheftMessage(AntiTheftMessage.Builder builder) {
		address = builder.address;
		body = builder.body;
		type = builder.type;
		date = builder.date;
	}

	/**
	 * Reads fields in the same order writeToParcel writes them (address, body, type, date);
	 * changing either order alone corrupts the values.
	 */
	public AntiTheftMessage(Parcel in) {
		address = in.readString();
		body = in.readString();
		type = in.readInt();
		date = in.readLong();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(address);
		dest.writeString(body);
		dest.writeInt(type);
		dest.writeLong(date);
	}

	/**
	 * Setters may be chained; unset fields stay null or 0 in the built message.
	 */
	public static class Builder {
		private String address;
		private String body;
		private int type;
		private long date;

		public Builder() {
		}

		public Builder setAddress(String address) {
			this.address = address;
			return this;
		}

		public Builder setBody(String body) {
			this.body = body;
			return this;
		}

		public Builder setType(int type) {
			this.type = type;
			return this;
		}

		public Builder setDate(long date) {
			this.date = date;
			return this;
		}

		public AntiTheftMessage build() {
			return new AntiTheftMessage(this);
		}
	}
}
