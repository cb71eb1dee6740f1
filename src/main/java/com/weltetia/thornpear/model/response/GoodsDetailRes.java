/*
 * Holds the data of the goods detail screen: the goods itself, the price and sales of the selected
 * spec, freight, the comment count with the latest comment, and the list of specs. The spec picker
 * works on this object in place: it ticks a SpecListBean, writes the chosen count into that spec's
 * goodsNumber and updates saleInfo. The same instance is therefore both the server reply and the
 * screen's selection state. Parcelling walks the tree: the nested beans go through writeParcelable
 * and the specs through writeList, and the reader restores each with its own class loader in the
 * same order.
 */
package com.weltetia.thornpear.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情: goods info, sale info of the selected spec, freight, the latest comment and the specs.
 */
public class GoodsDetailRes implements Parcelable {

    private GoodsInfoBean goodsInfo;
    /**
     * Price and spec of the current choice; the spec picker changes it in place.
     */
    private SaleInfoBean saleInfo;
    /**
     * FreightResponse has to be Parcelable, since it is written with writeParcelable.
     */
    private FreightResponse express;
    /**
     * Counts all comments of the goods, separately from the single comment kept below.
     */
    private int commentTotal;
    /**
     * The latest comment, null when there is none.
     */
    private CommentListResponse.CommentBean comment;
    private List<SpecListBean> specList;

    public GoodsInfoBean getGoodsInfo() {
        return goodsInfo;
    }

    public void setGoodsInfo(GoodsInfoBean goodsInfo) {
        this.goodsInfo = goodsInfo;
    }

    public SaleInfoBean getSaleInfo() {
        return saleInfo;
    }

    public void setSaleInfo(SaleInfoBean saleInfo) {
        this.saleInfo = saleInfo;
    }

    public FreightResponse getExpress() {
        return express;
    }

    public void setExpress(FreightResponse express) {
        this.express = express;
    }

    public int getCommentTotal() {
        return commentTotal;
    }

    public void setCommentTotal(int commentTotal) {
        this.commentTotal = commentTotal;
    }

    public CommentListResponse.CommentBean getComment() {
        return comment;
    }

    public void setComment(CommentListResponse.CommentBean comment) {
        this.comment = comment;
    }

    public List<SpecListBean> getSpecList() {
        return specList;
    }

    public void setSpecList(List<SpecListBean> specList) {
        this.specList = specList;
    }

    public GoodsDetailRes() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes six values in this order: goodsInfo, saleInfo, express, commentTotal, comment,
     * specList. The Parcel constructor reads them in the same order, so any added field must go at
     * the same position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores the class name before the bean, and a null bean as a null name,
        // so a missing goodsInfo reads back as null.
        dest.writeParcelable(this.goodsInfo, flags);
        dest.writeParcelable(this.saleInfo, flags);
        dest.writeParcelable(this.express, flags);
        dest.writeInt(this.commentTotal);
        // comment is null when the goods has no comment, but it still takes its slot in the
        // Parcel, so the specList after it stays aligned.
        dest.writeParcelable(this.comment, flags);
        // Unlike the beans above, a null specList is not kept: it is written as length -1 and read
        // back as an empty list.
        dest.writeList(this.specList);
    }

    protected GoodsDetailRes(Parcel in) {
        this.goodsInfo = in.readParcelable(GoodsInfoBean.class.getClassLoader());
        this.saleInfo = in.readParcelable(SaleInfoBean.class.getClassLoader());
        this.express = in.readParcelable(FreightResponse.class.getClassLoader());
        this.commentTotal = in.readInt();
        // CommentBean is the nested type from CommentListResponse, so its class loader is the one
        // used here.
        this.comment = in.readParcelable(CommentListResponse.CommentBean.class.getClassLoader());
        // Created before readList, which fills a list it is given.
        this.specList = new ArrayList<SpecListBean>();
        in.readList(this.specList, SpecListBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<GoodsDetailRes> CREATOR = new Parcelable.Creator<GoodsDetailRes>() {
        @Override
        public GoodsDetailRes createFromParcel(Parcel source) {
            return new GoodsDetailRes(source);
        }

        @Override
        public GoodsDetailRes[] newArray(int size) {
            return new GoodsDetailRes[size];
        }
    };

    /**
     * The goods itself.
     */
    public static class GoodsInfoBean implements Parcelable {

        private int id;
        private String goodsNo;
        private String name;
        private String picUrl;
        /**
         * Banner picture URLs joined with ",".
         */
        private String picBannerUrl;
        /**
         * HTML description.
         */
        private String brief;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getGoodsNo() {
            return goodsNo;
        }

        public void setGoodsNo(String goodsNo) {
            this.goodsNo = goodsNo;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        /**
         * Returned as one string, e.g. "a.jpg,b.jpg,c.jpg" for three banner pictures; the caller
         * splits it.
         */
        public String getPicBannerUrl() {
            return picBannerUrl;
        }

        public void setPicBannerUrl(String picBannerUrl) {
            this.picBannerUrl = picBannerUrl;
        }

        /**
         * Returned as received, HTML included.
         */
        public String getBrief() {
            return brief;
        }

        public void setBrief(String brief) {
            this.brief = brief;
        }

        public GoodsInfoBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes six values: id, then five strings in declaration order, read back in the same way
         * below.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeString(this.goodsNo);
            dest.writeString(this.name);
            dest.writeString(this.picUrl);
            dest.writeString(this.picBannerUrl);
            dest.writeString(this.brief);
        }

        protected GoodsInfoBean(Parcel in) {
            this.id = in.readInt();
            this.goodsNo = in.readString();
            this.name = in.readString();
            this.picUrl = in.readString();
            this.picBannerUrl = in.readString();
            this.brief = in.readString();
        }

        /**
         * Used by readParcelable to rebuild goodsInfo.
         */
        public static final Parcelable.Creator<GoodsInfoBean> CREATOR = new Parcelable.Creator<GoodsInfoBean>() {
            @Override
            public GoodsInfoBean createFromParcel(Parcel source) {
                return new GoodsInfoBean(source);
            }

            @Override
            public GoodsInfoBean[] newArray(int size) {
                return new GoodsInfoBean[size];
            }
        };
    }

    /**
     * Price and sales of the selected spec.
     */
    public static class SaleInfoBean implements Parcelable {

        private String price;
        private String originalPrice;
        private int sales;
        /**
         * The selected spec.
         */
        private int specId;

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(String originalPrice) {
            this.originalPrice = originalPrice;
        }

        public int getSales() {
            return sales;
        }

        public void setSales(int sales) {
            this.sales = sales;
        }

        public int getSpecId() {
            return specId;
        }

        public void setSpecId(int specId) {
            this.specId = specId;
        }

        public SaleInfoBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes two strings, then sales and specId as ints; the Parcel constructor reads the same
         * four in the same order, so the selected spec survives a Parcel.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.price);
            dest.writeString(this.originalPrice);
            dest.writeInt(this.sales);
            dest.writeInt(this.specId);
        }

        protected SaleInfoBean(Parcel in) {
            this.price = in.readString();
            this.originalPrice = in.readString();
            this.sales = in.readInt();
            this.specId = in.readInt();
        }

        /**
         * Used by readParcelable to rebuild saleInfo.
         */
        public static final Parcelable.Creator<SaleInfoBean> CREATOR = new Parcelable.Creator<SaleInfoBean>() {
            @Override
            public SaleInfoBean createFromParcel(Parcel source) {
                return new SaleInfoBean(source);
            }

            @Override
            public SaleInfoBean[] newArray(int size) {
                return new SaleInfoBean[size];
            }
        };
    }

    /**
     * One spec of the goods.
     */
    public static class SpecListBean implements Parcelable {

        private int id;
        /**
         * Label shown in the spec picker.
         */
        private String value;
        private String specification;
        private String price;
        private String originalPrice;
        /**
         * Quantity; the picker writes the chosen count here.
         */
        private int goodsNumber;
        /**
         * Whether the spec is ticked in the picker (client only).
         */
        private boolean checked;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getSpecification() {
            return specification;
        }

        public void setSpecification(String specification) {
            this.specification = specification;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(String originalPrice) {
            this.originalPrice = originalPrice;
        }

        /**
         * Holds whatever count the picker last wrote, e.g. 3 after three are chosen; because it is
         * parceled, a rebuilt bean keeps the count.
         */
        public int getGoodsNumber() {
            return goodsNumber;
        }

        public void setGoodsNumber(int goodsNumber) {
            this.goodsNumber = goodsNumber;
        }

        /**
         * false until it is set, since boolean fields start false; nothing in this class keeps
         * only one spec ticked at a time.
         */
        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        /**
         * Explicit no-arg constructor for JSON parsing, because the Parcel constructor removes the
         * implicit one.
         */
        public SpecListBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes seven values: id, four strings, goodsNumber, then checked as one byte (1 or 0).
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeString(this.value);
            dest.writeString(this.specification);
            dest.writeString(this.price);
            dest.writeString(this.originalPrice);
            dest.writeInt(this.goodsNumber);
            dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
        }

        protected SpecListBean(Parcel in) {
            this.id = in.readInt();
            this.value = in.readString();
            this.specification = in.readString();
            this.price = in.readString();
            this.originalPrice = in.readString();
            this.goodsNumber = in.readInt();
            // Any non-zero byte gives true, so the 1 written for a ticked spec restores checked.
            this.checked = in.readByte() != 0;
        }

        /**
         * Found by name when specList is read back through SpecListBean's class loader.
         */
        public static final Parcelable.Creator<SpecListBean> CREATOR = new Parcelable.Creator<SpecListBean>() {
            @Override
            public SpecListBean createFromParcel(Parcel source) {
                return new SpecListBean(source);
            }

            @Override
            public SpecListBean[] newArray(int size) {
                return new SpecListBean[size];
            }
        };
    }
}
