/*
 * Binds one row per supplier sub-order of a single order, showing the shop name, a nested product
 * list, a status label and the action areas beneath it. convert first hides the share, bottom,
 * receive and express areas, then picks one branch from the parent order status and the delivery
 * order's status string, re-showing only what that state needs. Because row views are reused, that
 * reset keeps a previous row's actions from carrying over. Every row then gets receive, express
 * and refund listeners whether or not they are visible, each holding this adapter for its context
 * and order.
 */
package com.cytevik.living.adapter.buy;

import android.content.Context;
import android.text.TextUtils;

import com.cytevik.living.R;
import com.cytevik.living.adapter.core.ListDataAdapter;
import com.cytevik.living.adapter.core.ViewHolder;
import com.cytevik.living.entity.buy.Order;
import com.cytevik.living.entity.buy.OrderGys;
import com.cytevik.living.widget.linearlistview.LinearListView;

import java.util.List;

public class OrderGysStatusAdapter extends ListDataAdapter<OrderGys> {

    /**
     * Package-visible so the listeners in this package can start activities, build dialogs and
     * read string resources with it.
     */
    Context hostContext;
    /**
     * Parent order shared by all rows; its status "1" takes precedence over every delivery state,
     * and its id is sent with confirm-received requests.
     */
    Order order;

    public OrderGysStatusAdapter(Context context, List<OrderGys> data, Order order) {
        super(context, R.layout.view_orderitem_box2, data);
        this.hostContext = context;
        this.order = order;
    }

    @Override
    protected void convert(ViewHolder helper, OrderGys item, int position) {
        // A new product adapter is built on every bind over this sub-order's product list.
        OrderShopAdapter adapter = new OrderShopAdapter(hostContext, R.layout.shop_order_item,
                item.getProductList());
        helper.setText(R.id.shop_name, item.getName())
                .setListAdapter(R.id.product_list, adapter);
        ((LinearListView) helper.findViewById(R.id.product_list))
                .setOnItemClickListener(new OrderGysProductClickListener(this));

        helper.setVisible(R.id.tv_order_status, true);
        // Stays empty when there is no delivery order; then no delivery branch below matches and
        // all four action areas stay hidden.
        String faHuoStatus = "";
        if (item.getDeliveryOrder() != null) {
            faHuoStatus = item.getDeliveryOrder().getStatusShow();
        }

        helper.setVisible(R.id.ll_order_share, false);
        helper.setVisible(R.id.ll_order_bottom, false);
        helper.setVisible(R.id.ll_order_receive, false);
        helper.setVisible(R.id.ll_order_express, false);
        // Tested before any delivery status, so with order status "1" every row shows the same
        // label whatever its delivery order says.
        if (order.getOrderStatus().equals("1")) {
            helper.setText(R.id.tv_order_status, "待付款");
        } else if ("WeiFaHuo".equals(faHuoStatus)) {
            helper.setVisible(R.id.ll_order_bottom, true);
            helper.setText(R.id.tv_order_status, "待发货");
            helper.setVisible(R.id.ll_order_share, true);
            helper.setVisible(R.id.tv_order_refund, true);
            helper.setText(R.id.tv_order_refund, hostContext.getResources().getString(R.string.order_apply_refund));
        } else if ("YiFaHuo".equals(faHuoStatus)) {
            helper.setVisible(R.id.ll_order_bottom, true);
            helper.setVisible(R.id.ll_order_share, true);
            helper.setText(R.id.tv_order_status, "已发货");
            helper.setVisible(R.id.ll_order_receive, true);
            if (hasExpressInfo(item)) {
                helper.setVisible(R.id.ll_order_express, true);
            }
            helper.setVisible(R.id.tv_order_refund, true);
            helper.setText(R.id.tv_order_refund, hostContext.getResources().getString(R.string.order_apply_refund));
        } else if ("QueRenShowHuo".equals(faHuoStatus)) {
            helper.setText(R.id.tv_order_status, "已收货");
            if (hasExpressInfo(item)) {
                helper.setVisible(R.id.ll_order_bottom, true);
                helper.setVisible(R.id.ll_order_share, true);
                helper.setVisible(R.id.ll_order_express, true);
            }
            helper.setVisible(R.id.tv_order_refund, false);
        } else if ("TuiKuanChuLiZhong".equals(faHuoStatus)) {
            // In the refund branches the bottom bar and share area are shown anyway just below, so
            // this check only decides the express area.
            if (hasExpressInfo(item)) {
                helper.setVisible(R.id.ll_order_bottom, true);
                helper.setVisible(R.id.ll_order_share, true);
                helper.setVisible(R.id.ll_order_express, true);
            }
            helper.setVisible(R.id.ll_order_bottom, true);
            helper.setVisible(R.id.ll_order_share, true);
            helper.setText(R.id.tv_order_status, "退款处理中");
            helper.setVisible(R.id.tv_order_refund, true);
            helper.setText(R.id.tv_order_refund, hostContext.getResources().getString(R.string.order_apply_refunding));
        } else if ("TuiKuanChengGong".equals(faHuoStatus)) {
            if (hasExpressInfo(item)) {
                helper.setVisible(R.id.ll_order_bottom, true);
                helper.setVisible(R.id.ll_order_share, true);
                helper.setVisible(R.id.ll_order_express, true);
            }
            helper.setVisible(R.id.ll_order_bottom, true);
            helper.setVisible(R.id.ll_order_share, true);
            helper.setText(R.id.tv_order_status, "交易完成");
            helper.setVisible(R.id.tv_order_refund, true);
            helper.setText(R.id.tv_order_refund, hostContext.getResources().getString(R.string.order_apply_refund_refunded));
        } else if ("TuiKuanShiBai".equals(faHuoStatus)) {
            if (hasExpressInfo(item)) {
                helper.setVisible(R.id.ll_order_bottom, true);
                helper.setVisible(R.id.ll_order_share, true);
                helper.setVisible(R.id.ll_order_express, true);
            }
            // The receive button returns only if getFaHuoStatus() reads "YiFaHuo"; this is a
            // different field from getStatusShow(), which chose the branch.
            String faHuoStatus2 = "";
            if (item.getDeliveryOrder() != null) {
                faHuoStatus2 = item.getDeliveryOrder().getFaHuoStatus();
            }
            helper.setText(R.id.tv_order_status, "退款失败");
            helper.setVisible(R.id.ll_order_bottom, true);
            helper.setVisible(R.id.ll_order_share, true);
            helper.setVisible(R.id.tv_order_refund, true);
            helper.setText(R.id.tv_order_refund, hostContext.getResources().getString(R.string.order_apply_refunding));
            if (!TextUtils.isEmpty(faHuoStatus2)) {
                if ("YiFaHuo".equals(faHuoStatus2)) {
                    helper.setVisible(R.id.ll_order_receive, true);
                }
            }
        }
        // The refund listener receives the same status string that chose the branch, which is
        // empty when there is no delivery order.
        helper.setOnClickListener(R.id.ll_order_receive, new ReceiveConfirmListener(this, item, helper));
        helper.setOnClickListener(R.id.ll_order_express, new ExpressClickListener(this, item));
        helper.setOnClickListener(R.id.tv_order_refund, new RefundClickListener(this, item, faHuoStatus));
    }

    // 是否有快递单号和快递公司
    boolean hasExpressInfo(OrderGys orderGys) {
        // Null checks come first so the && chain stops before getExpressNo() or getName() is
        // reached; ConfirmReceivedCallback reuses this after a confirmation.
        return orderGys.getDeliveryOrder() != null && orderGys.getExpressCompany() != null &&
                !TextUtils.isEmpty(orderGys.getDeliveryOrder().getExpressNo()) &&
                !TextUtils.isEmpty(orderGys.getExpressCompany().getName());
    }


}
