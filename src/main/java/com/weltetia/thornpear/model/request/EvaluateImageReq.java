/*
 * One image entry under an evaluation row: a pics string and an int addPic, reported as the
 * ITEM_IMAGES view type so the multi-type adapter can draw it apart from the evaluation row, and
 * passable through a Parcel.
 */
package com.weltetia.thornpear.model.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.weltetia.thornpear.ui.goods.adapter.EvaluateAdapter;

public class EvaluateImageReq implements MultiItemEntity, Parcelable {
    private String pics;
    /**
     * addPic is only stored, written and read here; nothing in this class interprets its value.
     */
    private int addPic;

    public String getPics() {
        return pics;
    }

    public void setPics(String pics) {
        this.pics = pics;
    }
    public int getAddPic() {
        return addPic;
    }

    public void setAddPic(int addPic) {
        this.addPic = addPic;
    }

    public EvaluateImageReq() {
    }

    /**
     * addPic keeps its default of 0 with this constructor.
     */
    public EvaluateImageReq(String pics) {
        this.pics = pics;
    }


    @Override
    public int getItemType() {
        // Differs from the parent's ITEM_GOODS, so the adapter can tell image rows from
        // evaluation rows.
        return EvaluateAdapter.ITEM_IMAGES;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.pics);
        dest.writeInt(this.addPic);
    }

    /**
     * Reads pics, then addPic, the order writeToParcel writes them; a change must be made on both
     * sides.
     */
    protected EvaluateImageReq(Parcel in) {
        this.pics = in.readString();
        this.addPic = in.readInt();
    }

    public static final Parcelable.Creator<EvaluateImageReq> CREATOR = new Parcelable.Creator<EvaluateImageReq>() {
        @Override
        public EvaluateImageReq createFromParcel(Parcel source) {
            return new EvaluateImageReq(source);
        }

        @Override
        public EvaluateImageReq[] newArray(int size) {
            return new EvaluateImageReq[size];
        }
    };
}
