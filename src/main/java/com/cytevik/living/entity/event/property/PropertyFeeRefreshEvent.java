package com.cytevik.living.entity.event.property;

/**
 * 物业缴费完成之后，刷新列表
 */

public class PropertyFeeRefreshEvent {
}
