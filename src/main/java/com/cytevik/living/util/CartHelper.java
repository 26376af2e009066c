/*
 * Cart helpers: uploadCart sends the in-memory cart as JSON in one batch request. The two checks
 * test a cart list for a product, one by each entry's quantity and one by how many entries carry
 * the product id.
 */
package com.cytevik.living.util;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.cytevik.living.HynApplication;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.entity.buy.CarProduct;

import java.util.List;

public class CartHelper {

    /**
     * Sends no request when the cart is empty; the lists are cleared only by CartAddCallback when
     * the request succeeds.
     */
    public static void uploadCart(Context context) {
        if (HynApplication.cartProducts.size() > 0) {
            RequestParams params = new RequestParams();
            params.put("productList", JSON.toJSONString(HynApplication.cartProducts));
            HttpManager.getDefault().post("ebuyNew/add2BuyCarBatch.json", params, new CartAddCallback(context));
        }
    }

    /**
     * True if any entry with itemId has num of at least count; a null itemId lets any non-empty
     * list pass, and a null or empty list fails.
     */
    public static boolean hasProductQuantity(List<CarProduct> carProductList, String itemId, int count) {
        boolean hasFlag = false;
        if (carProductList != null && carProductList.size() != 0) {
            if (itemId != null) {
                for (CarProduct o : carProductList) {
                    if (o.getProductId().equals(itemId) && o.getNum() >= count) {
                        hasFlag = true;
                        break;
                    }
                }
            } else {
                hasFlag = true;
            }
        }
        return hasFlag;
    }

    /**
     * Counts matching entries and ignores their num: two "A" entries of num 1 with count 2 pass
     * here but fail hasProductQuantity. A count of 0 or less passes even when nothing matches.
     */
    public static boolean hasProductCount(List<CarProduct> carProductList, String itemId, int count) {
        boolean hasFlag = false;
        if (carProductList == null || carProductList.size() == 0) {
            return false;
        }
        if (itemId != null) {
            int storeCount = 0;
            for (CarProduct o : carProductList) {
                if (o.getProductId().equals(itemId)) {
                    storeCount++;
                }
            }
            if (storeCount >= count) {
                hasFlag = true;
            }
        } else {
            hasFlag = true;
        }

        return hasFlag;
    }

}
