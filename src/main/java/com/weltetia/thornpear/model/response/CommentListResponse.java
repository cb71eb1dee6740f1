/*
 * Holds one page of goods comments, in which each ListBean pairs a CommentBean with its list of
 * ReplyBean replies. Parcelling nests: the page writes its list of ListBean, each ListBean writes
 * its CommentBean with writeParcelable and its replies with writeList, and each bean writes its
 * own fields. Reading walks the same tree, using each type's class loader. CommentBean is also the
 * type of the latest comment in the goods detail, so a change to its fields or to its Parcel order
 * reaches that class too.
 */
package com.weltetia.thornpear.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of goods comments, each with its replies.
 */
public class CommentListResponse implements Parcelable {

    /**
     * Page size. A page with fewer items is the last one.
     */
    private int limit;
    private List<ListBean> list;

    /**
     * For example, limit 10 with 4 comments marks the last page, while 10 comments does not.
     */
    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public CommentListResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.limit);
        // A null list is written as length -1 and reads back as an empty list, not null.
        dest.writeList(this.list);
    }

    protected CommentListResponse(Parcel in) {
        this.limit = in.readInt();
        this.list = new ArrayList<ListBean>();
        // readList needs ListBean's class loader to turn each stored class name back into a
        // ListBean.
        in.readList(this.list, ListBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<CommentListResponse> CREATOR = new Parcelable.Creator<CommentListResponse>() {
        @Override
        public CommentListResponse createFromParcel(Parcel source) {
            return new CommentListResponse(source);
        }

        @Override
        public CommentListResponse[] newArray(int size) {
            return new CommentListResponse[size];
        }
    };

    /**
     * A comment with its replies.
     */
    public static class ListBean implements Parcelable {

        /**
         * Written and read with writeParcelable and readParcelable, so a null comment survives the
         * Parcel as null.
         */
        private CommentBean comment;
        /**
         * Never null in the reply; callers check isEmpty() only.
         */
        private List<ReplyBean> reply;

        public CommentBean getComment() {
            return comment;
        }

        public void setComment(CommentBean comment) {
            this.comment = comment;
        }

        /**
         * After a Parcel round trip this is never null, because the Parcel constructor creates the
         * list before filling it.
         */
        public List<ReplyBean> getReply() {
            return reply;
        }

        public void setReply(List<ReplyBean> reply) {
            this.reply = reply;
        }

        public ListBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // flags are passed on, so the nested comment is written with the same flags as its
            // container.
            dest.writeParcelable(this.comment, flags);
            dest.writeList(this.reply);
        }

        protected ListBean(Parcel in) {
            // The comment is read before the replies because it was written first.
            this.comment = in.readParcelable(CommentBean.class.getClassLoader());
            this.reply = new ArrayList<ReplyBean>();
            in.readList(this.reply, ReplyBean.class.getClassLoader());
        }

        /**
         * Used when ListBean is read as a list element: the Parcel finds this field from the class
         * name that writeList stored.
         */
        public static final Parcelable.Creator<ListBean> CREATOR = new Parcelable.Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel source) {
                return new ListBean(source);
            }

            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };
    }

    /**
     * One comment. Also the latest comment of the goods detail.
     */
    public static class CommentBean implements Parcelable {

        private int id;
        /**
         * The author's user id.
         */
        private String userId;
        private String nickname;
        private String avatar;
        private String content;
        /**
         * Rating, 1 to 5.
         */
        private int star;
        /**
         * Picture URLs joined with ",".
         */
        private String pics;
        private String addTime;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        /**
         * Returned as received; nothing in this class limits it to the 1-to-5 range.
         */
        public int getStar() {
            return star;
        }

        public void setStar(int star) {
            this.star = star;
        }

        /**
         * Returns the joined string as stored, e.g. "a.jpg,b.jpg" for two pictures; splitting is
         * left to the caller.
         */
        public String getPics() {
            return pics;
        }

        public void setPics(String pics) {
            this.pics = pics;
        }

        public String getAddTime() {
            return addTime;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }

        public CommentBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes eight fields in declaration order: id, four strings, star, pics and addTime; the
         * Parcel constructor below must read them in exactly this order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeString(this.userId);
            dest.writeString(this.nickname);
            dest.writeString(this.avatar);
            dest.writeString(this.content);
            dest.writeInt(this.star);
            dest.writeString(this.pics);
            dest.writeString(this.addTime);
        }

        protected CommentBean(Parcel in) {
            this.id = in.readInt();
            this.userId = in.readString();
            this.nickname = in.readString();
            this.avatar = in.readString();
            this.content = in.readString();
            this.star = in.readInt();
            this.pics = in.readString();
            this.addTime = in.readString();
        }

        /**
         * Also serves GoodsDetailRes, which reads its latest comment with CommentBean's class
         * loader.
         */
        public static final Parcelable.Creator<CommentBean> CREATOR = new Parcelable.Creator<CommentBean>() {
            @Override
            public CommentBean createFromParcel(Parcel source) {
                return new CommentBean(source);
            }

            @Override
            public CommentBean[] newArray(int size) {
                return new CommentBean[size];
            }
        };
    }

    /**
     * A shop reply to a comment.
     */
    public static class ReplyBean implements Parcelable {

        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        /**
         * Explicit no-arg constructor for JSON parsing, since the Parcel constructor removes the
         * implicit one.
         */
        public ReplyBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // A reply parcels as a single string, and a null content reads back as null.
            dest.writeString(this.content);
        }

        protected ReplyBean(Parcel in) {
            this.content = in.readString();
        }

        public static final Parcelable.Creator<ReplyBean> CREATOR = new Parcelable.Creator<ReplyBean>() {
            @Override
            public ReplyBean createFromParcel(Parcel source) {
                return new ReplyBean(source);
            }

            @Override
            public ReplyBean[] newArray(int size) {
                return new ReplyBean[size];
            }
        };
    }
}
