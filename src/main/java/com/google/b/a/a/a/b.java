/*
 * Parcelable creator that rebuilds each a through its Parcel constructor and allocates a arrays of
 * the requested size.
 */
package com.google.b.a.a.a;

import android.os.Parcel;
import android.os.Parcelable;

final class b implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new a(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new a[size];
    }
}
