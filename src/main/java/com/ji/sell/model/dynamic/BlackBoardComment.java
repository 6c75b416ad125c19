/*
 * Blackboard comment extending UserBean with an id, the comment text, a creation time and a
 * publishUser flag, all plain fields.
 */
package com.ji.sell.model.dynamic;

import com.ji.sell.model.user.UserBean;

public class BlackBoardComment extends UserBean {

    /**
     * Boxed, so it may be null, whereas createTime is primitive and defaults to 0 and publishUser
     * defaults to false.
     */
    private Long blackboardCommentId;

    private String comment;

    private long createTime;

    private boolean publishUser;

    public Long getBlackboardCommentId() {
        return blackboardCommentId;
    }

    public String getComment() {
        return comment;
    }

    public long getCreateTime() {
        return createTime;
    }


    public void setBlackboardCommentId(Long blackboardCommentId) {
        this.blackboardCommentId = blackboardCommentId;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }


    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }


    public boolean isPublishUser() {
        return publishUser;
    }

    public void setPublishUser(boolean publishUser) {
        this.publishUser = publishUser;
    }
}
