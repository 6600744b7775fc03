/*
 * Reply row under a FirstLevelBean, marked with item type 2 so a multi-type adapter tells it from
 * top-level rows of type 1. Besides its read-only author, name, content and ids, it has setters
 * for position, positionCount and childPosition so code can record where it sits.
 */
package sym.com.cn.businesscat.bean.comment;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class SecondLevelBean implements MultiItemEntity {
    private int user_id;
    private int childPosition;
    private int position;
    private int positionCount;
    private String au_name;
    private int mid;
    private int cid;
    private String avatar;
    private String name;
    private String content;

    public int getUser_id() {
        return user_id;
    }

    public void setChildPosition(int childPosition) {
        this.childPosition = childPosition;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPositionCount() {
        return positionCount;
    }

    public void setPositionCount(int positionCount) {
        this.positionCount = positionCount;
    }

    public String getAu_name() {
        return au_name;
    }

    public int getMid() {
        return mid;
    }

    public int getCid() {
        return cid;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    /**
     * Type 2 must stay distinct from FirstLevelBean's 1.
     */
    @Override
    public int getItemType() {
        return 2;
    }
}
