/*
 * Wraps the URL returned for one uploaded file. It carries that URL through a Parcel as a single
 * string, written by writeToParcel and read back by the Parcel constructor that CREATOR calls.
 */
package com.weltetia.thornpear.model.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An uploaded file.
 */
public class UploadFilesRes implements Parcelable {

    /**
     * Where the file can be loaded from.
     */
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public UploadFilesRes() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null URL is written as null and read back as null.
        dest.writeString(this.url);
    }

    protected UploadFilesRes(Parcel in) {
        this.url = in.readString();
    }

    public static final Parcelable.Creator<UploadFilesRes> CREATOR = new Parcelable.Creator<UploadFilesRes>() {
        @Override
        public UploadFilesRes createFromParcel(Parcel source) {
            return new UploadFilesRes(source);
        }

        @Override
        public UploadFilesRes[] newArray(int size) {
            return new UploadFilesRes[size];
        }
    };
}
