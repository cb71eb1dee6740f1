/*
 * Wraps a list of integer ids so it can be sent as one object and passed through a Parcel with
 * writeList and readList.
 */
package com.weltetia.thornpear.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class IdsRequestEntity implements Parcelable {
    private List<Integer> ids;

    public List<Integer> getIds() {
        return ids;
    }

    public void setIds(List<Integer> ids) {
        this.ids = ids;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeList stores each element with a type tag, so the Integer values come back as
        // Integers.
        dest.writeList(this.ids);
    }

    public IdsRequestEntity() {
    }

    protected IdsRequestEntity(Parcel in) {
        // readList adds into an existing list instead of returning one, so an empty ArrayList is
        // made first.
        this.ids = new ArrayList<Integer>();
        in.readList(this.ids, Integer.class.getClassLoader());
    }

    public static final Parcelable.Creator<IdsRequestEntity> CREATOR = new Parcelable.Creator<IdsRequestEntity>() {
        @Override
        public IdsRequestEntity createFromParcel(Parcel source) {
            return new IdsRequestEntity(source);
        }

        @Override
        public IdsRequestEntity[] newArray(int size) {
            return new IdsRequestEntity[size];
        }
    };
}
