package com.cytevik.living.entity.event.integral;

/**
 * 签到领取积分
 */

public class IntegralSignEvent {
}
