/*
 * Event carrying the updated count as an int set once by the constructor.
 */
package com.cytevik.living.entity.event;

/**
 * 选中图片数量变化
 */
public class PicNumChangeEvent {

    private int num;

    public PicNumChangeEvent(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
