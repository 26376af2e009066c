/*
 * Maps a numeric order status code to its display label, fixed at construction and returned by
 * toString.
 */
package com.cytevik.living.entity.buy;

/**
 * 订单状态
 *
 */
public class OrderStatus {
    private final String value;
    public OrderStatus(Integer type) {
        // The Integer is unboxed for the switch, so null throws NullPointerException. Any code
        // other than 1 to 6 or 99, such as 7, leaves value null, and toString then returns null.
        switch(type) {
            case 1:
                value = "待付款";
                break;
            case 2:
                value = "已删除";
                break;
            case 3:
                value = "待发货";
                break;
            case 4:
                value = "待收货";
                break;
            case 5:
                value = "待评价";
                break;
            case 6:
                value = "已完成";
                break;
            case 99:
                value = "已取消";
                break;
            default:
                value = null;
        }
    }

    @Override
    public String toString() {
        return value;
    }
}
