/*
 * Name and score pair with the score kept as a string, so numeric use needs parsing first.
 */
package com.cytevik.living.entity.service;

/**
 * 评分维度及得分
 */
public class CommentPointMap {

    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
