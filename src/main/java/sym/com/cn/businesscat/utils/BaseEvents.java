/*
 * Holds the event types posted through EventBus, each a small nested class or enum carrying
 * strings, ints or nothing. Subscribers tell events apart by class and, for MessageEvent, by the
 * message text. Most values are fixed in the constructor, but a few events are filled through
 * setters, so the poster must set those fields before posting.
 */
package sym.com.cn.businesscat.utils;

/** The EventBus events. None extends another: EventBus hands an event to its supertypes' subscribers too. */
public class BaseEvents {

    /**
     * Subscribers compare the message string, for example "refresh_home" and "home_list_load_end"
     * in the home fragment.
     */
    public static class MessageEvent {
        private final String message;
        private final String[] params;

        /**
         * When only a message is given, params is an empty array, not null.
         */
        public MessageEvent(String message, String... params) {
            this.message = message;
            this.params = params;
        }

        public String getMessage() {
            return message;
        }

        public String[] getParams() {
            // Returns the stored array itself, so a subscriber that changes it changes what later
            // subscribers see.
            return params;
        }
    }

    /** Two texts: what happened and its value. */
    public static class CollectionEvent {
        private final String message;
        private final String message2;

        public CollectionEvent(String message, String message2) {
            this.message = message;
            this.message2 = message2;
        }

        public String getMessage() {
            return message;
        }

        public String getMessage2() {
            return message2;
        }
    }

    /**
     * The two texts are fixed at construction; position starts at 0 and changes only through
     * setPosition.
     */
    public static class LogiResultEvent {
        private final String message;
        private final String message2;
        /**
         * The only mutable field here; set it before posting if subscribers read it.
         */
        private int position;

        public LogiResultEvent(String message, String message2) {
            this.message = message;
            this.message2 = message2;
        }

        public String getMessage() {
            return message;
        }

        public String getMessage2() {
            return message2;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }

    /**
     * Two texts, both set once at construction.
     */
    public static class LoginWxUserInfoEvent {
        private final String message;
        private final String message2;

        public LoginWxUserInfoEvent(String message, String message2) {
            this.message = message;
            this.message2 = message2;
        }

        public String getMessage() {
            return message;
        }

        public String getMessage2() {
            return message2;
        }
    }

    /** attention "1" follows user uid, "0" unfollows. */
    public static class AttentionEvent {
        private final String attention;
        private final String uid;

        public AttentionEvent(String attention, String uid) {
            this.attention = attention;
            this.uid = uid;
        }

        public String getAttention() {
            return attention;
        }

        public String getUid() {
            return uid;
        }
    }

    /** praise "1" likes dynamic id, "0" takes the like back. */
    public static class DynamicPraiseEvent {
        private final String praise;
        private final String id;

        public DynamicPraiseEvent(String praise, String id) {
            this.praise = praise;
            this.id = id;
        }

        public String getPraise() {
            return praise;
        }

        public String getId() {
            return id;
        }
    }

    /** A comment was added to dynamic id. */
    public static class DynamicCommentEvent {
        private final String id;

        public DynamicCommentEvent(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }

    /**
     * Carries a single int whose meaning is agreed between the poster and the subscriber.
     */
    public static class IntEvent {
        private final int message;

        public IntEvent(int message) {
            this.message = message;
        }

        public int getMessage() {
            return message;
        }
    }

    /** A failed request of the given type. */
    public static class NetErrorEvent {
        /**
         * The type names which request failed, so a subscriber can react only to its own requests.
         */
        private final String type;

        public NetErrorEvent(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }

    /**
     * The enum constants are posted as events themselves; a subscriber for this type receives all
     * four and must check which one arrived.
     */
    public enum WyNotificationEvent {
        InteractionEvent, SystemEvent, ActivityEvent, InstantMsgEvent
    }

    /**
     * A separate enum type, so its subscribers do not receive
     * WyNotificationEvent.InteractionEvent, and the reverse.
     */
    public enum BWyNotificationEvent {
        InteractionEvent
    }

    /**
     * needRefresh starts as false until setNeedRefresh is called.
     */
    public static class RefreshOrderListEvent {
        private boolean needRefresh;

        public boolean isNeedRefresh() {
            return needRefresh;
        }

        public void setNeedRefresh(boolean needRefresh) {
            this.needRefresh = needRefresh;
        }
    }

    /** type "1" picks category categoryId, "2" all. */
    public static class SearchRecommendLabelEvent {
        /**
         * Compared as text, "1" or "2"; categoryId matters only for type "1".
         */
        private final String type;
        private final String categoryId;

        public SearchRecommendLabelEvent(String type, String categoryId) {
            this.type = type;
            this.categoryId = categoryId;
        }

        public String getType() {
            return type;
        }

        public String getCategoryId() {
            return categoryId;
        }
    }

    /**
     * courseId stays 0 until setCourseId is called.
     */
    public static class PlayCourseIdChangeEvent {
        private int courseId;

        public int getCourseId() {
            return courseId;
        }

        public void setCourseId(int courseId) {
            this.courseId = courseId;
        }
    }

    public static class PlayCourseChangeEvent {
        /**
         * Fixed at construction.
         */
        private final int currentPlayPos;

        public PlayCourseChangeEvent(int currentPlayPos) {
            this.currentPlayPos = currentPlayPos;
        }

        public int getCurrentPlayPos() {
            return currentPlayPos;
        }
    }

    /** The result of a WeChat payment. */
    public static class NativeWxPayRespEvent {
        /**
         * errCode and errStr are filled through setters after construction.
         */
        private int errCode;
        private String errStr;

        public void setErrCode(int errCode) {
            this.errCode = errCode;
        }

        public void setErrStr(String errStr) {
            this.errStr = errStr;
        }
    }

    /**
     * Two int positions and an isLike string, all fixed at construction.
     */
    public static class PictureEvent {
        private final int firstPosition;
        private final int secondPosition;
        private final String isLike;

        public PictureEvent(int firstPosition, int secondPosition, String isLike) {
            this.firstPosition = firstPosition;
            this.secondPosition = secondPosition;
            this.isLike = isLike;
        }

        public int getFirstPosition() {
            return firstPosition;
        }

        public int getSecondPosition() {
            return secondPosition;
        }

        public String getIsLike() {
            return isLike;
        }
    }

    public static class BackUpEvent {
        /**
         * Fixed at construction and read through isNeedShow.
         */
        private final boolean needShow;

        public BackUpEvent(boolean needShow) {
            this.needShow = needShow;
        }

        public boolean isNeedShow() {
            return needShow;
        }
    }

    /**
     * This class and the four empty ones after it carry no data; posting an instance is the whole
     * signal, and subscribers match on the class alone.
     */
    public static class Share2WxResultEvent {
    }

    public static class SelectCourseEvent {
    }

    public static class PurchaseEvent {
    }

    public static class LogoutEvent {
    }

    public static class OrderFormNumEvent {
    }
}
