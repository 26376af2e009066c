/*
 * Binds shopping-cart rows and keeps the selection that checkout reads. checkedStates holds each
 * row's checkbox by position, and updateTotals turns it into selectedIds, exclusiveShopIds,
 * exclusivePositions, per-item quantities and a unit-and-price total for the ShopCarTotalListener.
 * Row checkboxes (through ShopCheckedChangeListener) and selectAll change checkedStates and then
 * call updateTotals. Plus and minus buttons post quantity changes whose callbacks reload a hosting
 * ShopCarAct. The host's mode picks the row layout, and in mode 3 checkedCount caps how many
 * exclusive rows can be checked at ShopCarAct.maxSelect.
 */
package com.cytevik.living.adapter.buy;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Paint;
import android.text.InputType;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cytevik.living.R;
import com.cytevik.living.act.buy.ShopCarAct;
import com.cytevik.living.adapter.kitchen.LikeUserAdapter;
import com.cytevik.living.entity.UserData;
import com.cytevik.living.entity.buy.OpType;
import com.cytevik.living.entity.buy.Shop;
import com.cytevik.living.entity.event.ShopCarAllCheckEvent;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.widget.MyListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShopCarProductAdapter extends BaseAdapter {

    /**
     * Package-visible so the click listeners and callbacks can start screens, show toasts and
     * reach the hosting ShopCarAct through it.
     */
    Context context;

    private LayoutInflater inflater;
    private List<Shop> shops;
    // 列表商家的数目
    private int shopCount;

    /**
     * 保存每个商家是否已选中
     */
    public SparseBooleanArray checkedStates;

    /**
     * 独享商家位置及Id
     */
    public SparseArray<String> exclusivePositions = new SparseArray<>();

    /**
     * Quantity of each checked item, keyed by item id. updateTotals adds checked rows and removes
     * unchecked ones, and canSubmit reads it.
     */
    public HashMap<String, Integer> productQtyMap;
    /**
     * Cart callback that ShopCheckedChangeListener asks for the exclusive count before it shows
     * the limit popup; it may be null.
     */
    ShopCarAdapter carCallback;
    /**
     * 记录已选商家的id
     */
    public List<String> selectedIds;

    // 封装结算商家总数和总金额的事件
    private ShopCarTotalListener totalListener;
    // 购物金额
    private double totalPrice = 0;
    /**
     * 已选独享商家的id
     */
    public List<String> exclusiveShopIds = new ArrayList<>();
    private final int defaultViewType = 1;
    /**
     * 已选独享的数量
     */
    int checkedCount;
    /**
     * 最大独享数量
     */
    private final int maxExclusiveCount = ShopCarAct.maxSelect;

    private ProgressDialog progressDialog;

    /**
     * shopCount is taken once here, and updateTotals and selectAll loop over it rather than over
     * the list's current size. The list is therefore expected to keep its length for the adapter's
     * life.
     */
    public ShopCarProductAdapter(Context context, List<Shop> shops, ShopCarAdapter carCallback) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.shops = shops;
        this.shopCount = this.shops.size();

        this.carCallback = carCallback;

        checkedStates = new SparseBooleanArray(shopCount);

        productQtyMap = new HashMap<>();
        selectedIds = new ArrayList<>();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("请稍候...");
    }

    public void setTotalListener(ShopCarTotalListener totalListener) {
        this.totalListener = totalListener;
    }

    @Override
    public int getCount() {
        return shops.size();
    }

    @Override
    public Object getItem(int position) {
        return shops.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * All rows share one type at a time: 1 when the hosting ShopCarAct is in mode 1, otherwise 0,
     * which is also the result for any other host.
     */
    @Override
    public int getItemViewType(int position) {
        boolean isBlanceMode = false;
        if (context instanceof ShopCarAct) {
            isBlanceMode = ((ShopCarAct) context).getMode() == 1;
        }
        if (isBlanceMode) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final Shop shop = shops.get(position);

        ShopViewHolder holder;

        // Only new rows inflate and look up views. opNameBadge exists only in the type-0 layout,
        // and opTypeBar and opTipText only in the type-1 layout, so the null checks further down
        // tell the layouts apart.
        if (convertView == null) {

            holder = new ShopViewHolder();

            switch (getItemViewType(position)) {
                case 0:
                    convertView = inflater.inflate(R.layout.shop_car_item, parent, false);
                    holder.opNameBadge = (TextView) convertView.findViewById(R.id.op_name_badge);
                    break;
                case 1:
                    convertView = inflater.inflate(R.layout.shop_car_item_op_type, parent, false);
                    holder.opTypeBar = (RelativeLayout) convertView.findViewById(R.id.op_type_bar);
                    holder.opTipText = (TextView) convertView.findViewById(R.id.op_tip_text);
                    break;
            }

            holder.groupHeader = (LinearLayout) convertView.findViewById(R.id.group_header);
            holder.buyerList = (MyListView) convertView.findViewById(R.id.buyer_list);
            holder.shopRow = (RelativeLayout) convertView.findViewById(R.id.shop_row);
            holder.shopNameText = (TextView) convertView.findViewById(R.id.shop_name);
            holder.discountPriceText = (TextView) convertView
                    .findViewById(R.id.discount_price_text);
            holder.originalPriceText = (TextView) convertView
                    .findViewById(R.id.original_price_text);
            holder.qtyText = (TextView) convertView.findViewById(R.id.qty_text);
            holder.shopImage = (ImageView) convertView.findViewById(R.id.shop_image);
            holder.addImage = (ImageView) convertView.findViewById(R.id.add_image);
            holder.reduceImage = (ImageView) convertView.findViewById(R.id.reduce_image);
            holder.qtyEdit = (EditText) convertView.findViewById(R.id.qty_edit);
            holder.selectCheckBox = (CheckBox) convertView.findViewById(R.id.select_check_box);
            holder.divider = (ImageView) convertView.findViewById(R.id.divider);
            holder.bottomDivider = (ImageView) convertView.findViewById(R.id.baseline_divider);
            holder.footerDivider = (ImageView) convertView.findViewById(R.id.footer_divider);

            convertView.setTag(holder);
        } else {
            holder = (ShopViewHolder) convertView.getTag();
        }

        // A new buyer-list adapter is set on every bind, because a recycled row may have shown
        // another item's buyers.
        LikeUserAdapter adapter = new LikeUserAdapter(context, shop.getBuyerList());
        holder.buyerList.setAdapter(adapter, true);
        // The last row closes the list with both footer and bottom dividers. Every other row
        // starts with the plain divider, which the logged-in check below may change.
        if (position == getCount() - 1) {
            holder.footerDivider.setVisibility(View.VISIBLE);
            holder.bottomDivider.setVisibility(View.VISIBLE);
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.footerDivider.setVisibility(View.GONE);
            holder.bottomDivider.setVisibility(View.GONE);
            holder.divider.setVisibility(View.VISIBLE);
        }

        // When logged in, rows are grouped by equal buyer lists. A row whose next row has the same
        // buyers keeps the plain divider, and a row ending a group gets the bottom divider.
        if (AppPrefs.isLogin(context)) {
            List<UserData> list = shop.getBuyerList();
            if (getCount() - 1 >= position + 1) {
                if (list.equals(shops.get(position + 1).getBuyerList())) {
                    holder.bottomDivider.setVisibility(View.GONE);
                    holder.divider.setVisibility(View.VISIBLE);
                } else {
                    holder.bottomDivider.setVisibility(View.VISIBLE);
                    holder.divider.setVisibility(View.GONE);
                }
            }

        }

        // A group header appears on row 0 and, when logged in, on each row whose buyer list
        // differs from the previous row. Buyer lists A, A, B give headers on rows 0 and 2. When
        // logged out, only row 0 has one.
        if (position == 0) {
            holder.groupHeader.setVisibility(View.VISIBLE);
        } else {
            if (AppPrefs.isLogin(context)) {
                List<UserData> list = shops.get(position - 1).getBuyerList();
                if (shop.getBuyerList().equals(list)) {
                    holder.groupHeader.setVisibility(View.GONE);
                } else {
                    holder.groupHeader.setVisibility(View.VISIBLE);
                }
            } else {
                holder.groupHeader.setVisibility(View.GONE);
            }

        }

        // The image URL is built for a 127 by 127 thumbnail before loading.
        ImageLoader.getInstance().displayImage(
                AppUtils.buildSizedImageUrl(shop.getPicBase(), 127, 127), holder.shopImage);

        // 在购物车的未结算状态和结算状态使用不同的模版
        int mode = 0;
        if (context instanceof ShopCarAct) {
            mode = ((ShopCarAct) context).getMode();
        }

        // Any mode other than 1 shows name, prices and a fixed quantity, and a tap on the row
        // opens the product. Mode 1 shows the plus and minus controls instead.
        if (mode != 1) {

            holder.shopNameText.setText(shop.getName() + " " + shop.getSpecification() + " " + shop
                    .getDesc());
            // 保留两位小数
            holder.discountPriceText.setText("￥" + String.format("%.2f", shop.getPriceDiscount()));
            holder.originalPriceText.setText("￥" + String.format("%.2f", shop.getPrice()));
            // The strike-through flag is ORed in so the view's other paint flags are kept.
            holder.originalPriceText.setPaintFlags(holder.originalPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.qtyText.setText("×" + shop.getProductQty());
            // 跳转到商品详细
            holder.shopRow.setOnClickListener(new ShopDetailClickListener(this, shop));
        } else {
            // 增加购买数
            holder.addImage.setOnClickListener(new AddQtyClickListener(this, shop));
            // 减少购买数
            holder.reduceImage.setOnClickListener(new ReduceQtyClickListener(this, shop));
            // TYPE_NULL stops the soft keyboard from editing the count, so quantity changes only
            // through the plus and minus buttons and the server round trip.
            holder.qtyEdit.setInputType(InputType.TYPE_NULL);
            holder.qtyEdit.setText(shop.getProductQty() + "");
        }

        // The old listener is removed first, so restoring a recycled checkbox does not fire a
        // listener that carries another row's position. A position with no stored state shows
        // unchecked.
        holder.selectCheckBox.setOnCheckedChangeListener(null);
        holder.selectCheckBox.setChecked(checkedStates.get(position, false));
        holder.selectCheckBox
                .setOnCheckedChangeListener(new ShopCheckedChangeListener(this, shop, position));

        // In the type-0 layout, the badge shows the op name only for items whose op type is not
        // DEFAULT.
        if (holder.opNameBadge != null) {
            if (shop.getOpType() != OpType.DEFAULT.getmType()) {
                holder.opNameBadge.setVisibility(View.VISIBLE);
                holder.opNameBadge.setText(shop.getOpName());
            } else {
                holder.opNameBadge.setText(shop.getOpName());
                holder.opNameBadge.setVisibility(View.GONE);
            }
        }
        // In the type-1 layout, a non-DEFAULT item hides the bar and shows the tip text, filled
        // with its op name and ShopCarAct.maxSelect. A DEFAULT item shows the bar and hides the
        // tip.
        if (holder.opTypeBar != null) {
            if (shop.getOpType() != OpType.DEFAULT.getmType()) {

                holder.opTypeBar.setVisibility(View.GONE);

                String sss = context.getResources().getString(R.string.op_type_tip);
                // strTip就是一个包含 %s 或 %d的字符串
                String strTip = String.format(sss, shop.getOpName(), ShopCarAct.maxSelect);
                // 设置strTip到TextView
                holder.opTipText.setText(strTip);

                holder.opTipText.setVisibility(View.VISIBLE);
            } else {
                holder.opTipText.setVisibility(View.GONE);
                holder.opTypeBar.setVisibility(View.VISIBLE);
            }
        }

        return convertView;
    }

    /**
     * Does nothing until a total listener is set, and then selectedIds and isAllSelected stay
     * stale too. Each call rebuilds the id lists and exclusivePositions from checkedStates.
     * Checked rows priced 10.00 with qty 2 and 5.50 with qty 1 give total 3 and totalPrice 25.5.
     */
    public void updateTotals() {
        if (totalListener != null) {
            selectedIds.clear();
            exclusiveShopIds.clear();
            exclusivePositions.clear();
            int total = 0;
            double totalPriceTemp = 0d;
            Shop shop;
            for (int i = 0; i < shopCount; i++) {
                shop = shops.get(i);
                if (checkedStates.get(i)) {
                    totalPriceTemp += shop.getPriceDiscount() * shop.getProductQty();
                    total += shop.getProductQty();
                    productQtyMap.put(shop.getId(), shop.getProductQty());
                    selectedIds.add(shop.getId());

                    if (shop.getOpType() != OpType.DEFAULT.getmType()) {
                        // 选择的是独享商品
                        exclusiveShopIds.add(shop.getId());
                        // exclusivePositions is keyed by row position, so it is kept in ascending
                        // position order; ShopCheckedChangeListener relies on this through
                        // keyAt(0).
                        exclusivePositions.put(i, shop.getId());
                    }

                } else {
                    // 有未选中的，马上将全选去掉
                    selectedIds.remove(shop.getId());
                    productQtyMap.remove(shop.getId());

                    // The all-checked event with false is posted once for every unchecked row, so
                    // the select-all control is cleared whenever any row is unchecked.
                    EventBus.getDefault().post(new ShopCarAllCheckEvent(false));

                }
            }
            totalPrice = totalPriceTemp;
            totalListener.onTotalChanged(total, totalPrice);
        }
    }

    /**
     * In mode 3, a select-all that is neither from a click nor during editing checks exclusive
     * rows only while the limit allows, counting each one; such a deselect-all resets the count.
     * In other modes every row is set and the exclusive count is reset to 0.
     */
    public void selectAll(boolean isAddCompute, boolean fromOnclick) {
        for (int i = 0; i < shopCount; i++) {
            // Reads the mode through the static ShopCarAct.instance, so a cart activity must exist
            // whenever this runs.
            if (ShopCarAct.instance.getMode() == 3) {

                if (ShopCarAct.isEditing || fromOnclick) {
                    checkedStates.put(i, isAddCompute);
                } else {
                    // 全选的时候仅选择独享最大数
                    if (isExclusiveShop(i) && isAddCompute) {
                        // checkedCount grows from its current value, so with maxSelect 2 and one
                        // exclusive row already counted, only the first further exclusive row is
                        // checked. Later exclusive rows keep their previous state.
                        if (!isExclusiveLimitReached()) {
                            checkedStates.put(i, isAddCompute);
                            checkedCount++;
                        }
                    } else {
                        checkedStates.put(i, isAddCompute);
                        if (!isAddCompute) {
                            checkedCount = 0;
                        }
                    }
                }
            } else {
                checkedStates.put(i, isAddCompute);
                checkedCount = 0;
            }
        }
        // Redraws the rows, then rebuilds the totals and id lists from the new states.
        notifyDataSetChanged();
        updateTotals();
    }

    /**
     * 判断是否已选择所有商家
     */
    public boolean isAllSelected() {
        // selectedIds is refilled only by updateTotals, so this reflects the last totals update.
        // Ids of unchecked rows are removed, and the list is cleared at the start of each update.
        return selectedIds != null && selectedIds.size() == shopCount;
    }

    /**
     * 判断独享是否达到最大数量
     *
     * @return true-已达到，false-还有没达到
     */
    final boolean isExclusiveLimitReached() {
        // checkedCount is raised by selectAll and by checking an exclusive row, and reset only in
        // selectAll outside mode 3, in a mode-3 deselect-all and in clear().
        return checkedCount >= maxExclusiveCount;
    }

    /**
     * Resets only the count and checkbox states; the id lists, quantities and totals keep their
     * values until the next updateTotals.
     */
    public void clear() {
        checkedCount = 0;
        checkedStates.clear();
    }

    /**
     * @return 判断购物车商品是否适合提交
     */
    public boolean canSubmit() {
        // Reads exclusiveShopIds and productQtyMap as last rebuilt by updateTotals, so that must
        // run after any change in selection.
        boolean submit = false;
        // 没有独享可以提交；只有一个独享时，其数量不能大于最大数量
        if (exclusiveShopIds.size() > 1) {
            submit = false;
        } else if (exclusiveShopIds.size() <= 0) {
            submit = true;
        } else if (exclusiveShopIds.size() == 1) {

            for (int i = 0; i < maxExclusiveCount; i++) {
                String shopId = exclusiveShopIds.get(i);
                // A selected exclusive item whose quantity in productQtyMap is above
                // maxExclusiveCount makes the result false at once.
                if (productQtyMap.get(shopId) > maxExclusiveCount) {
                    return submit;
                }
            }
            submit = true;
        }

        return submit;
    }

    /**
     * Any op type other than DEFAULT's counts as exclusive; a null or empty list gives false for
     * every position.
     */
    private boolean isExclusiveShop(int position) {
        if (shops == null || shops.isEmpty()) {
            return false;
        }

        Shop shop = shops.get(position);
        return shop.getOpType() != OpType.DEFAULT.getmType();
    }
}
