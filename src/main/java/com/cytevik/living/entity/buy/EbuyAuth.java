/*
 * Declares an empty Serializable type that carries only its version id.
 */
package com.cytevik.living.entity.buy;

import java.io.Serializable;

/**
 * 生成商城订单的权限属性
 */
public class EbuyAuth implements Serializable {

    private static final long serialVersionUID = 1L;
}
