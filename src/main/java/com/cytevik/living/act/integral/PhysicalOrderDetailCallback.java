/*
 * Shows one physical-goods order on PhysicalOrderDetailAct: delivery tracking, recipient address
 * and the product line. Only the first product group and the first product in that group are read,
 * so the reply must hold at least one of each. A failure shows the error and bottom layouts.
 */
package com.cytevik.living.act.integral;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cytevik.living.R;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.entity.buy.Order;
import com.cytevik.living.entity.buy.OrderGys;
import com.cytevik.living.entity.buy.Shop;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;

class PhysicalOrderDetailCallback extends ResponseCallback<String> {

	final PhysicalOrderDetailAct activity;
	
	PhysicalOrderDetailCallback(PhysicalOrderDetailAct activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(HttpResponse2<String> response) {
		
		String data = ResultParser.parseResult(response, activity);
		
		if(data != null) {
			
			activity.errorLayout.setVisibility(View.GONE);
			
			Order order = JSON.parseObject(data, Order.class);
			
			OrderGys orderGys = order.getProductInfo().get(0);
			
			// The tracking block is hidden unless an express company, a delivery order and its
			// express number are all present.
			if(orderGys.getExpressCompany() == null || orderGys.getDeliveryOrder() == null || orderGys.getDeliveryOrder().getExpressNo() == null) {
				activity.orderLayout.setVisibility(View.GONE);
			} else {
				
				activity.orderNoText.setText(orderGys.getExpressCompany().getName());
				activity.createTimeText.setText("快递单号： " + orderGys.getDeliveryOrder().getExpressNo());
				
				String status = orderGys.getDeliveryOrder().getStatusShow();
				
				// Two known status codes map to fixed labels; any other code leaves the status
				// text as the layout had it.
				if("WeiFaHuo".equals(status)) {
					activity.statusText.setText("物流状态： 未发货");
				} else if("YiFaHuo".equals(status)) {
					activity.statusText.setText("物流状态： 已发货");
				}
				
			}
			
			// The address fields are read without a null check, so the reply must carry a delivery
			// address.
			activity.receiverText.setText(order.getDeliveryAddress().getUserName());
			activity.phoneText.setText(order.getDeliveryAddress().getUserPhone());
			activity.addressText.setText(order.getDeliveryAddress().getAddressTotal());
			
			// The product row uses the first item of the same group that supplied the tracking
			// data.
			Shop shop = orderGys.getProductList().get(0);
			
			ImageLoader.getInstance().displayImage(shop.getPicBaseMini(), activity.productImage);
			activity.productNameText.setText(shop.getName());
			activity.pointText.setText(shop.getSpecification());
			// The points shown come from pricePoint.
			activity.countText.setText(shop.getPricePoint() + "积分");
			
		}
		
		
	}

	@Override
	public void onFailure(RequestError error, String message) {
		ToastUtils.showToastById(activity, R.string.title_loading_failed);
		activity.errorLayout.setVisibility(View.VISIBLE);
		activity.bottomLayout.setVisibility(View.VISIBLE);
	}

}
