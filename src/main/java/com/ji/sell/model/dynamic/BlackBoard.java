/*
 * Read-only blackboard entry: every field has a getter and none has a setter. It is Serializable,
 * so a whole entry can be carried in an Intent or Bundle.
 */
package com.ji.sell.model.dynamic;

import java.io.Serializable;

/**
 * A blackboard entry. redPrice is the red packet amount as text; endTime is in epoch
 * milliseconds.
 */
public class BlackBoard implements Serializable {

    private long blackboardId;
    private long shopId;
    private String title;
    private String content;
    private int type;
    private long createTime;
    private long commentTime;
    /**
     * Being epoch milliseconds, it compares directly with System.currentTimeMillis(); endTime <
     * now means the end time has passed.
     */
    private long endTime;
    /**
     * Kept as text, not a number, so any arithmetic on the amount must parse it first and handle a
     * value that does not parse.
     */
    private String redPrice;
    private int scanNum;
    private int commentNum;

    public long getBlackboardId() {
        return blackboardId;
    }

    public long getShopId() {
        return shopId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getType() {
        return type;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getCommentTime() {
        return commentTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getRedPrice() {
        return redPrice;
    }

    public int getScanNum() {
        return scanNum;
    }

    public int getCommentNum() {
        return commentNum;
    }
}
