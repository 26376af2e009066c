/*
 * An empty class whose type alone marks the event; it carries no data.
 */
package com.cytevik.living.entity.event.integral;

public class IntegralBvMainEvent {
    //商品访问
}
