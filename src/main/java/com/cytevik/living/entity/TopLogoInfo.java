package com.cytevik.living.entity;

/**
 * 抽奖结果的顶部图标
 */
public class TopLogoInfo {
}
