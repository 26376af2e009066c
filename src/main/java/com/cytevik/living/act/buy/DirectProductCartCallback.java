/*
 * Handles the cart response for DirectProductListAct. It stores the summed item count of all
 * returned cars in AppPrefs and flattens their product lists into CarProduct id and quantity pairs
 * for HynApplication. It then sets the owner's cartCount and refreshes its badge. Failures only
 * show a toast, and the pull list's refresh is completed only on success.
 */
package com.cytevik.living.act.buy;

import com.cytevik.living.HynApplication;
import com.cytevik.living.entity.buy.CarProduct;
import com.cytevik.living.entity.buy.Shop;
import com.cytevik.living.entity.buy.ShopCar;
import com.cytevik.living.entity.json.ListData;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class DirectProductCartCallback extends ResponseCallback<String> {
    final DirectProductListAct owner;

    DirectProductCartCallback(DirectProductListAct act) {
        super();
        this.owner = act;
    }

    @Override
    public void onSuccess(HttpResponse2<String> response) {
        this.owner.productPullList.onRefreshComplete();
        ListData data = ResultParser.parseList(response, this.owner, ShopCar.class);
        if(data != null) {
            ArrayList emptyList = new ArrayList();
            emptyList.clear();
            List cars = data.getList();
            int totalCount = 0;
            // A null list counts as zero cars, so totalCount stays 0 and that zero is still
            // written to preferences.
            int size = cars != null ? cars.size() : 0;

            int index;
            for(index = 0; index < size; ++index) {
                totalCount += ((ShopCar)cars.get(index)).getSignalMer_totalCount().intValue();
            }

            AppPrefs.setShopCarCount(this.owner, totalCount);
            ArrayList cartShops = new ArrayList();
            // Products are gathered only when the first car has a non-empty product list. If that
            // list is empty, later cars are skipped too, even when they hold products.
            if(cars != null && cars.size() > 0 && !((ShopCar)cars.get(0)).getProductList().isEmpty()) {
                Iterator carIterator = cars.iterator();

                while(carIterator.hasNext()) {
                    ShopCar car = (ShopCar)carIterator.next();
                    cartShops.addAll(car.getProductList());
                }
            }

            // setSelectedProducts is called only when something was gathered, so an empty cart
            // leaves the stored selection as it was.
            if(cartShops.size() > 0) {
                ArrayList products = new ArrayList();
                Iterator shopIterator = cartShops.iterator();

                while(shopIterator.hasNext()) {
                    Shop shop = (Shop)shopIterator.next();
                    CarProduct product = new CarProduct();
                    product.setProductId(shop.getId());
                    product.setNum(shop.getProductQty());
                    products.add(product);
                }

                HynApplication.setSelectedProducts(products);
            }

            // cartCount adds the count just stored to HynApplication's own total; e.g. 3 stored
            // plus 2 from the application gives 5.
            this.owner.cartCount = AppPrefs.getShopCarCount(this.owner) + HynApplication.getCartTotalCount();
            this.owner.refreshCartBadge();
        }

    }

    @Override
    public void onFailure(RequestError error, String message) {
        ToastUtils.showToastById(this.owner, 2131492989);
    }
}
