package com.cytevik.living.entity.event;

/**
 * 刷新优惠说明页面数据
 */
public class DiscountInstructionsRefrshDataEvent {
}
