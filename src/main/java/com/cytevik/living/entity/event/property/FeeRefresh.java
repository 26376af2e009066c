package com.cytevik.living.entity.event.property;

/**
 *
 * 物业费缴费成功之后，刷新列表
 */

public class FeeRefresh {
}
