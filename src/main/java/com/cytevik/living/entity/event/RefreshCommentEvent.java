package com.cytevik.living.entity.event;

/**
 * 刷新评论事件
 */
public class RefreshCommentEvent {
}
