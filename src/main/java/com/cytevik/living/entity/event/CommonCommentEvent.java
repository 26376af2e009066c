/*
 * Event whose type code is a string, so listeners must compare it as text, not as a number.
 */
package com.cytevik.living.entity.event;

/**
 * 评论提交成功，commentType 为评论对象的类型（如 "11" 广场、"61" 拼单）
 */
public class CommonCommentEvent {

    private String commentType;

    public CommonCommentEvent(String commentType) {
        this.commentType = commentType;
    }

    public String getCommentType() {
        return commentType;
    }
}
