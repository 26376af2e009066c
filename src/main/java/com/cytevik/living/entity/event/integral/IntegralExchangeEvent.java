package com.cytevik.living.entity.event.integral;

/**
 * 积分兑换
 */

public class IntegralExchangeEvent {
}
