/*
 * Holds the home screen data (banner, category and promoted-section lists) and makes all of it
 * Parcelable, so it can be written to a Parcel and rebuilt from it. Each class writes its fields
 * in writeToParcel and reads them back in its Parcel constructor in the same order, and its
 * CREATOR calls that constructor. Lists travel with writeList, which writes each element as a
 * Parcelable value tagged with its class name, and come back through readList with the element
 * class's loader. The section goods reuse the goods-list item type.
 */
package com.weltetia.thornpear.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.weltetia.thornpear.model.response.GoodListRes;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页数据: banners, categories and the promoted sections with their goods.
 */
public class HomeEntity implements Parcelable {

    /**
     * Null until set on an instance made with the no-arg constructor; a copy rebuilt from a Parcel
     * always has non-null lists.
     */
    private List<BannerListBean> bannerList;
    private List<CategoryListBean> categoryList;
    private List<PromoteListBean> promoteList;

    public List<BannerListBean> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<BannerListBean> bannerList) {
        this.bannerList = bannerList;
    }

    public List<CategoryListBean> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(List<CategoryListBean> categoryList) {
        this.categoryList = categoryList;
    }

    public List<PromoteListBean> getPromoteList() {
        return promoteList;
    }

    public void setPromoteList(List<PromoteListBean> promoteList) {
        this.promoteList = promoteList;
    }

    /**
     * Leaves all three lists null; fill them through the setters.
     */
    public HomeEntity() {
    }

    /**
     * 0 means the written contents hold no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes banner, category and promote in this fixed order; the Parcel constructor reads
        // them in the same order, so changing the order or adding a field on one side only would
        // make every later read return the wrong data.
        dest.writeList(this.bannerList);
        dest.writeList(this.categoryList);
        dest.writeList(this.promoteList);
    }

    protected HomeEntity(Parcel in) {
        // Each list starts as a new empty ArrayList because readList appends into the list it is
        // given; this is also why a rebuilt object never has a null list. Passing the element
        // class's loader lets the app's own element classes be found when the items are recreated.
        this.bannerList = new ArrayList<BannerListBean>();
        in.readList(this.bannerList, BannerListBean.class.getClassLoader());
        this.categoryList = new ArrayList<CategoryListBean>();
        in.readList(this.categoryList, CategoryListBean.class.getClassLoader());
        this.promoteList = new ArrayList<PromoteListBean>();
        in.readList(this.promoteList, PromoteListBean.class.getClassLoader());
    }

    /**
     * Rebuilds a HomeEntity from a Parcel through the protected constructor; newArray only
     * allocates an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<HomeEntity> CREATOR = new Parcelable.Creator<HomeEntity>() {
        @Override
        public HomeEntity createFromParcel(Parcel source) {
            return new HomeEntity(source);
        }

        @Override
        public HomeEntity[] newArray(int size) {
            return new HomeEntity[size];
        }
    };

    /**
     * One banner.
     */
    public static class BannerListBean implements Parcelable {

        private String picUrl;
        /**
         * 0 opens the goods redirectId; any other value opens the notice redirectId.
         */
        private int redirectType;
        private int redirectId;

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public int getRedirectType() {
            return redirectType;
        }

        public void setRedirectType(int redirectType) {
            this.redirectType = redirectType;
        }

        public int getRedirectId() {
            return redirectId;
        }

        public void setRedirectId(int redirectId) {
            this.redirectId = redirectId;
        }

        public BannerListBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // picUrl, redirectType, redirectId is the order the Parcel constructor below reads
            // back; a null picUrl survives, since writeString carries null and readString returns
            // it.
            dest.writeString(this.picUrl);
            dest.writeInt(this.redirectType);
            dest.writeInt(this.redirectId);
        }

        protected BannerListBean(Parcel in) {
            this.picUrl = in.readString();
            this.redirectType = in.readInt();
            this.redirectId = in.readInt();
        }

        public static final Parcelable.Creator<BannerListBean> CREATOR = new Parcelable.Creator<BannerListBean>() {
            @Override
            public BannerListBean createFromParcel(Parcel source) {
                return new BannerListBean(source);
            }

            @Override
            public BannerListBean[] newArray(int size) {
                return new BannerListBean[size];
            }
        };
    }

    /**
     * One goods category.
     */
    public static class CategoryListBean implements Parcelable {

        /**
         * A child category's pid holds this value of its parent.
         */
        private int id;
        /**
         * Parent category; 0 for a top-level one.
         */
        private int pid;
        private String name;
        private String picUrl;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getPid() {
            return pid;
        }

        public void setPid(int pid) {
            this.pid = pid;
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

        public CategoryListBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The two ints go first, then the two strings, mirrored read for read in the
            // constructor below.
            dest.writeInt(this.id);
            dest.writeInt(this.pid);
            dest.writeString(this.name);
            dest.writeString(this.picUrl);
        }

        protected CategoryListBean(Parcel in) {
            this.id = in.readInt();
            this.pid = in.readInt();
            this.name = in.readString();
            this.picUrl = in.readString();
        }

        public static final Parcelable.Creator<CategoryListBean> CREATOR = new Parcelable.Creator<CategoryListBean>() {
            @Override
            public CategoryListBean createFromParcel(Parcel source) {
                return new CategoryListBean(source);
            }

            @Override
            public CategoryListBean[] newArray(int size) {
                return new CategoryListBean[size];
            }
        };
    }

    /**
     * A promoted section: its picture and its goods.
     */
    public static class PromoteListBean implements Parcelable {

        private PromoteBean promote;
        private List<GoodsBean> goods;

        public PromoteBean getPromote() {
            return promote;
        }

        public void setPromote(PromoteBean promote) {
            this.promote = promote;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public void setGoods(List<GoodsBean> goods) {
            this.goods = goods;
        }

        public PromoteListBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeParcelable records promote's class name before its fields, and writes a null
            // marker when promote is null; the flags are passed on unchanged.
            dest.writeParcelable(this.promote, flags);
            dest.writeList(this.goods);
        }

        protected PromoteListBean(Parcel in) {
            // readParcelable finds the written class through PromoteBean's loader and gives null
            // back when promote was written as null; goods starts as an empty list like the outer
            // lists.
            this.promote = in.readParcelable(PromoteBean.class.getClassLoader());
            this.goods = new ArrayList<GoodsBean>();
            in.readList(this.goods, GoodsBean.class.getClassLoader());
        }

        public static final Parcelable.Creator<PromoteListBean> CREATOR = new Parcelable.Creator<PromoteListBean>() {
            @Override
            public PromoteListBean createFromParcel(Parcel source) {
                return new PromoteListBean(source);
            }

            @Override
            public PromoteListBean[] newArray(int size) {
                return new PromoteListBean[size];
            }
        };

        /**
         * The section's picture.
         */
        public static class PromoteBean implements Parcelable {

            private String picUrl;

            public String getPicUrl() {
                return picUrl;
            }

            public void setPicUrl(String picUrl) {
                this.picUrl = picUrl;
            }

            public PromoteBean() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // A single string, and the constructor below reads just that one.
                dest.writeString(this.picUrl);
            }

            protected PromoteBean(Parcel in) {
                this.picUrl = in.readString();
            }

            public static final Parcelable.Creator<PromoteBean> CREATOR = new Parcelable.Creator<PromoteBean>() {
                @Override
                public PromoteBean createFromParcel(Parcel source) {
                    return new PromoteBean(source);
                }

                @Override
                public PromoteBean[] newArray(int size) {
                    return new PromoteBean[size];
                }
            };
        }

        /**
         * One goods of a section: the same item as a goods list's.
         */
        public static class GoodsBean extends GoodListRes.ListBean {

            public GoodsBean() {
            }

            /**
             * Reading is left entirely to the parent's Parcel constructor, and this class declares
             * no writeToParcel, so the inherited writer and that constructor must stay in step.
             */
            protected GoodsBean(Parcel in) {
                super(in);
            }

            /**
             * Its own CREATOR matters because writeList tags each item with its runtime class
             * name, so items read back by the section's readList are built as GoodsBean through
             * the constructor above.
             */
            public static final Parcelable.Creator<GoodsBean> CREATOR = new Parcelable.Creator<GoodsBean>() {
                @Override
                public GoodsBean createFromParcel(Parcel source) {
                    return new GoodsBean(source);
                }

                @Override
                public GoodsBean[] newArray(int size) {
                    return new GoodsBean[size];
                }
            };
        }
    }
}
