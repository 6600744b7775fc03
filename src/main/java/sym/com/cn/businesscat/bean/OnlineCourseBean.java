/*
 * Holds a course-detail response: a response code and message plus one OnlineCourseEntity, which
 * bundles teacher, last-study position, chapter list, courseware and text lists in nested static
 * classes. Every class here implements Serializable, so the whole tree can go through Java
 * serialization as one object graph. ChapterInfoEntity also implements Parcelable with a
 * hand-written field order that its Parcel constructor and writeToParcel must both follow. The
 * classes only store and return what is set on them: no method validates, copies or derives a
 * value.
 */
package sym.com.cn.businesscat.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * 课程详情
 */
public class OnlineCourseBean implements Serializable {
    /**
     * Response status code kept as text, so compare it with equals rather than ==; nothing in the
     * class checks it against data.
     */
    private String respcode;
    private String resmsg;
    /**
     * Payload of the response; it stays null until set, so callers should check it before reaching
     * into the nested beans.
     */
    private OnlineCourseEntity data;

    public String getRespcode() {
        return respcode;
    }

    public void setRespcode(String respcode) {
        this.respcode = respcode;
    }

    public String getResmsg() {
        return resmsg;
    }

    public void setResmsg(String resmsg) {
        this.resmsg = resmsg;
    }

    public OnlineCourseEntity getData() {
        return data;
    }

    public void setData(OnlineCourseEntity data) {
        this.data = data;
    }

    /**
     * Course detail payload. Its nested bean fields and lists are plain references: getters hand
     * back the stored object, so a change a caller makes to a returned list shows up in this
     * entity too.
     */
    public static class OnlineCourseEntity implements Serializable {

        /**
         * Kept as an int, so an unset value reads as 0 rather than null.
         */
        private int goods_id;
        private String course_name;
        private String content;
        //老师id
        private int teacher_id;
        /**
         * Set independently of teacher_id; nothing here keeps the id and this nested object
         * consistent.
         */
        private TeacherInfoBean teacher_info ;
        private StudyInfoBean study_info ;//上次看到哪里的信息
        /**
         * Element type is ChapterInfoEntity, which is also Parcelable, so single chapters can
         * travel through a Parcel while the whole entity relies on Serializable.
         */
        private List<ChapterInfoEntity> chapter_info ;//章节信息
        private String course_content ;//课程介绍
        private CourseWareBean courseware ;//课件
        /**
         * Plain string lists stored as given; a null list and an empty list are different cases to
         * any caller that iterates them.
         */
        private List<String> course_acquire ;//你将获得
        private List<String> course_welfare ;//会员福利描述
        //是否可购课
        private int is_welfare ;

        public String getCourse_name() {
            return course_name;
        }

        public void setCourse_name(String course_name) {
            this.course_name = course_name;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getTeacher_id() {
            return teacher_id;
        }

        public void setTeacher_id(int teacher_id) {
            this.teacher_id = teacher_id;
        }


        public int getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(int goods_id) {
            this.goods_id = goods_id;
        }

        public TeacherInfoBean getTeacher_info() {
            return teacher_info;
        }

        public void setTeacher_info(TeacherInfoBean teacher_info) {
            this.teacher_info = teacher_info;
        }

        public StudyInfoBean getStudy_info() {
            return study_info;
        }

        public void setStudy_info(StudyInfoBean study_info) {
            this.study_info = study_info;
        }

        public List<ChapterInfoEntity> getChapter_info() {
            return chapter_info;
        }

        public void setChapter_info(List<ChapterInfoEntity> chapter_info) {
            this.chapter_info = chapter_info;
        }

        public String getCourse_content() {
            return course_content;
        }

        public void setCourse_content(String course_content) {
            this.course_content = course_content;
        }

        public CourseWareBean getCourseware() {
            return courseware;
        }

        public void setCourseware(CourseWareBean courseware) {
            this.courseware = courseware;
        }

        public List<String> getCourse_acquire() {
            return course_acquire;
        }

        public void setCourse_acquire(List<String> course_acquire) {
            this.course_acquire = course_acquire;
        }

        public List<String> getCourse_welfare() {
            return course_welfare;
        }

        public void setCourse_welfare(List<String> course_welfare) {
            this.course_welfare = course_welfare;
        }

        /**
         * Returns the raw int; an unset value is 0, and the meaning of other values is not defined
         * in this class.
         */
        public int getIs_welfare() {
            return is_welfare;
        }

        public void setIs_welfare(int is_welfare) {
            this.is_welfare = is_welfare;
        }

        /**
         * Last viewed position within the course. All six fields are ints, so an unset field reads
         * as 0 and callers cannot tell "not set" from a real zero.
         */
        public static class StudyInfoBean implements Serializable {

            private int course_id;//课程ID
            private int chapter_id;//章节ID
            private int catalog_id;//微课ID
            private int duration;//时长
            /**
             * Stored separately from duration; the two are set and read independently and no
             * method here relates them.
             */
            private int last_duration;
            private int current_key;

            public int getCourse_id() {
                return course_id;
            }

            public void setCourse_id(int course_id) {
                this.course_id = course_id;
            }

            public int getChapter_id() {
                return chapter_id;
            }

            public void setChapter_id(int chapter_id) {
                this.chapter_id = chapter_id;
            }

            public int getCatalog_id() {
                return catalog_id;
            }

            public void setCatalog_id(int catalog_id) {
                this.catalog_id = catalog_id;
            }

            public int getDuration() {
                return duration;
            }

            public void setDuration(int duration) {
                this.duration = duration;
            }

            public int getLast_duration() {
                return last_duration;
            }

            public void setLast_duration(int last_duration) {
                this.last_duration = last_duration;
            }

            public int getCurrent_key() {
                return current_key;
            }

            public void setCurrent_key(int current_key) {
                this.current_key = current_key;
            }
        }

        /**
         * One item of the chapter list. It implements Parcelable for passing through an Intent or
         * Bundle and Serializable so it stays valid inside the Serializable parent graph; the two
         * mechanisms are independent, so a new field must be added to both the Parcel constructor
         * and writeToParcel to survive parceling, while Serializable picks it up automatically
         * unless it is marked transient.
         */
        public static class ChapterInfoEntity implements Parcelable, Serializable {

            /**
             * Duration as text, kept alongside duration_int; both are parceled, the string first
             * and then the int.
             */
            private String duration;
            private int catalog_id;
            private String title;
            private int duration_int;
            private String video_url;
            private int video_type;
            private int width;
            private int height;
            private int chapter_id;
            private String chapter_title;


            /**
             * Reads values in exactly the order writeToParcel writes them: catalog_id, title,
             * duration, duration_int, video_url, video_type, width, height, chapter_id,
             * chapter_title, which differs from the field declaration order. Parcel reads are
             * positional, so swapping two reads of the same type silently puts values in the wrong
             * fields, and a type mismatch shifts every later read.
             */
            protected ChapterInfoEntity(Parcel in) {
                catalog_id = in.readInt();
                title = in.readString();
                duration = in.readString();
                duration_int = in.readInt();
                video_url = in.readString();
                video_type = in.readInt();
                width = in.readInt();
                height = in.readInt();
                chapter_id = in.readInt();
                chapter_title = in.readString();
            }


            /**
             * Android finds this by the exact name CREATOR when unparceling, so it must stay
             * public static final; createFromParcel delegates to the protected constructor.
             */
            public static final Creator<ChapterInfoEntity> CREATOR = new Creator<ChapterInfoEntity>() {
                @Override
                public ChapterInfoEntity createFromParcel(Parcel in) {
                    return new ChapterInfoEntity(in);
                }

                @Override
                public ChapterInfoEntity[] newArray(int size) {
                    // Returns an array of the requested size holding only nulls until it is
                    // filled.
                    return new ChapterInfoEntity[size];
                }
            };

            public int getCatalog_id() {
                return catalog_id;
            }

            public void setCatalog_id(int catalog_id) {
                this.catalog_id = catalog_id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getDuration() {
                return duration;
            }

            public void setDuration(String duration) {
                this.duration = duration;
            }

            public int getDuration_int() {
                return duration_int;
            }

            public void setDuration_int(int duration_int) {
                this.duration_int = duration_int;
            }

            public String getVideo_url() {
                return video_url;
            }

            public void setVideo_url(String video_url) {
                this.video_url = video_url;
            }

            public int getVideo_type() {
                return video_type;
            }

            public void setVideo_type(int video_type) {
                this.video_type = video_type;
            }

            public int getChapter_id() {
                return chapter_id;
            }

            public void setChapter_id(int chapter_id) {
                this.chapter_id = chapter_id;
            }

            public String getChapter_title() {
                return chapter_title;
            }

            public void setChapter_title(String chapter_title) {
                this.chapter_title = chapter_title;
            }

            public int getWidth() {
                return width;
            }

            public void setWidth(int width) {
                this.width = width;
            }

            public int getHeight() {
                return height;
            }

            public void setHeight(int height) {
                this.height = height;
            }

            @Override
            public int describeContents() {
                // Returns 0 because no field is a file descriptor, the only special content this
                // bitmask reports.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Writes in the same order the Parcel constructor reads; flags is not used. A null
                // String is written as null and read back as null by readString, while the int
                // fields always round-trip as numbers.
                dest.writeInt(catalog_id);
                dest.writeString(title);
                dest.writeString(duration);
                dest.writeInt(duration_int);
                dest.writeString(video_url);
                dest.writeInt(video_type);

                // Width and height sit between video_type and chapter_id in the stream; any
                // reorder here needs the same reorder in the constructor.
                dest.writeInt(width);
                dest.writeInt(height);

                dest.writeInt(chapter_id);
                dest.writeString(chapter_title);
            }
        }

        /**
         * Teacher shown with the course; store_id and to_id are ints, so unset ones read as 0.
         */
        public static class TeacherInfoBean implements Serializable {

            private String avatar;
            private String name;
            private String teacher_desc;
            private int store_id;
            private int to_id;

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getTeacher_desc() {
                return teacher_desc;
            }

            public void setTeacher_desc(String teacher_desc) {
                this.teacher_desc = teacher_desc;
            }

            public int getStore_id() {
                return store_id;
            }

            public void setStore_id(int store_id) {
                this.store_id = store_id;
            }

            public int getTo_id() {
                return to_id;
            }

            public void setTo_id(int to_id) {
                this.to_id = to_id;
            }
        }

        /**
         * Courseware section: a title, a description and a list of image strings, each held
         * exactly as set.
         */
        public static class CourseWareBean implements Serializable {

            private String courseware_title;
            private String courseware_describe;
            private List<String> courseware_img;

            public String getCourseware_title() {
                return courseware_title;
            }

            public void setCourseware_title(String courseware_title) {
                this.courseware_title = courseware_title;
            }

            public String getCourseware_describe() {
                return courseware_describe;
            }

            public void setCourseware_describe(String courseware_describe) {
                this.courseware_describe = courseware_describe;
            }

            public List<String> getCourseware_img() {
                return courseware_img;
            }

            public void setCourseware_img(List<String> courseware_img) {
                this.courseware_img = courseware_img;
            }
        }
    }
}
