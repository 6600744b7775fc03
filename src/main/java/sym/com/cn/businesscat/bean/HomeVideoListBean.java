/*
 * Wraps a list of video entries, and each entry implements Android's Parcelable so it can be
 * passed between components. writeToParcel flattens an entry by writing its fields one after
 * another, and the Parcel constructor, called through CREATOR, reads them back in the same order.
 * The two sequences must match field by field and type by type; any change to one needs the same
 * change at the same position in the other. The getters are read-only, so apart from the Parcel
 * path the fields stay at their defaults unless filled through reflection.
 */
package sym.com.cn.businesscat.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class HomeVideoListBean {

    private List<VideoEntity> data;

    public List<VideoEntity> getData() {
        return data;
    }

    /**
     * The class is static, so entries can be created and parcelled without an enclosing
     * HomeVideoListBean.
     */
    public static class VideoEntity implements Parcelable {
        private String classname;
        private String duration;
        private int goods_id;
        private String logo;
        private String purchase;
        private int resource_id;
        private String statement;
        private String statement_subtitle;
        private String statement_title;
        private String type;
        private String user_id;
        private String user_name;
        private String video_img;
        private String video_name;
        private String video_url;

        /**
         * Android requires a public static CREATOR field on Parcelable types to rebuild instances.
         * createFromParcel delegates to the Parcel constructor, and newArray only allocates an
         * array of nulls of the asked size.
         */
        public static final Creator<VideoEntity> CREATOR = new Creator<VideoEntity>() {
            @Override
            public VideoEntity createFromParcel(Parcel in) {
                return new VideoEntity(in);
            }

            @Override
            public VideoEntity[] newArray(int size) {
                return new VideoEntity[size];
            }
        };

        /**
         * This no-argument constructor leaves every field at its default, with Strings null and
         * goods_id and resource_id at 0.
         */
        public VideoEntity() {
        }

        /**
         * Reads fields strictly in the order writeToParcel wrote them. A swapped or missing read
         * shifts every later value, so reads land in the wrong fields or the wrong types are read.
         */
        protected VideoEntity(Parcel in) {
            classname = in.readString();
            duration = in.readString();
            // goods_id and resource_id use readInt because they were written with writeInt.
            // Reading them as strings would break the rest of the sequence.
            goods_id = in.readInt();
            logo = in.readString();
            purchase = in.readString();
            resource_id = in.readInt();
            statement = in.readString();
            statement_subtitle = in.readString();
            statement_title = in.readString();
            type = in.readString();
            user_id = in.readString();
            user_name = in.readString();
            video_img = in.readString();
            video_name = in.readString();
            video_url = in.readString();
        }

        @Override
        public int describeContents() {
            // Returns 0 because the entry writes only strings and ints and no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Write order must mirror the Parcel constructor. A null String field is written as
            // null, and readString gives it back as null.
            dest.writeString(classname);
            dest.writeString(duration);
            dest.writeInt(goods_id);
            dest.writeString(logo);
            dest.writeString(purchase);
            dest.writeInt(resource_id);
            dest.writeString(statement);
            dest.writeString(statement_subtitle);
            dest.writeString(statement_title);
            dest.writeString(type);
            dest.writeString(user_id);
            dest.writeString(user_name);
            dest.writeString(video_img);
            dest.writeString(video_name);
            dest.writeString(video_url);
        }

        public String getClassname() {
            return classname;
        }

        public String getDuration() {
            return duration;
        }

        public int getGoods_id() {
            return goods_id;
        }

        public String getLogo() {
            return logo;
        }

        public String getPurchase() {
            return purchase;
        }

        public int getResource_id() {
            return resource_id;
        }

        public String getStatement() {
            return statement;
        }

        public String getStatement_subtitle() {
            return statement_subtitle;
        }

        public String getStatement_title() {
            return statement_title;
        }

        public String getType() {
            return type;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getVideo_img() {
            return video_img;
        }

        public String getVideo_name() {
            return video_name;
        }

        public String getVideo_url() {
            return video_url;
        }
    }
}
