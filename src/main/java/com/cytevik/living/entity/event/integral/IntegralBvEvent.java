package com.cytevik.living.entity.event.integral;

/**
 * 积分商城简介访问
 */

public class IntegralBvEvent {
}
