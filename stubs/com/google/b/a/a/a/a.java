// Stand-in for the analytics service's hit command: not rebuilt; a Parcelable holding a name and a
// time, which its constructor reads back in the order writeToParcel writes them.
package com.google.b.a.a.a;

import android.os.Parcel;
import android.os.Parcelable;

public class a implements Parcelable {

	public static final Parcelable.Creator CREATOR = new b();

	public String name;
	public long time;

	public a(String name, long time) {
		this.name = name;
		this.time = time;
	}

	a(Parcel parcel) {
		name = parcel.readString();
		time = parcel.readLong();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(name);
		out.writeLong(time);
	}
}
