/*
 * Carries a comment type string and an integer goal id in a plain mutable holder. Both can be
 * passed to the constructor or set later; with no arguments they start as null and 0.
 */
package com.cytevik.living.entity.event;

/**
 * 物业交换 评价事件
 */
public class ExchangeCommentEvent {

    private String commentType;

    private int goalId;

    public ExchangeCommentEvent() {
    }

    public ExchangeCommentEvent(String commentType, int goalId) {
        this.commentType = commentType;
        this.goalId = goalId;
    }

    public String getCommentType() {
        return commentType;
    }

    public void setCommentType(String commentType) {
        this.commentType = commentType;
    }

    public int getGoalId() {
        return goalId;
    }

    public void setGoalId(int goalId) {
        this.goalId = goalId;
    }
}
