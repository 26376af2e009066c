/*
 * Reacts to a cart row's checkbox by writing the new state into the adapter's checkedStates at the
 * row's position, then has the adapter recompute totals and redraw. In ShopCarAct mode 3, checking
 * an exclusive row is capped. Below the limit it raises checkedCount, and at the limit it unchecks
 * the lowest-positioned checked exclusive row and may show a short popup once. Every other case
 * stores the state as given.
 */
package com.cytevik.living.adapter.buy;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.cytevik.living.R;
import com.cytevik.living.act.buy.ShopCarAct;
import com.cytevik.living.entity.buy.OpType;
import com.cytevik.living.entity.buy.Shop;
import com.cytevik.living.widget.AutoDismissPopup;

class ShopCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    final ShopCarProductAdapter adapter;
    private final Shop shop;
    private final int position;

    ShopCheckedChangeListener(ShopCarProductAdapter shopCarAdapter, Shop shop, int position) {
        adapter = shopCarAdapter;
        this.shop = shop;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isAddCompute) {

        // The mode is read through the static ShopCarAct.instance, so this needs a live cart
        // activity.
        if (ShopCarAct.instance.getMode() == 3) {
            // 如果点击的是独享
            if (shop.getOpType() != OpType.DEFAULT.getmType()) {
                if (isAddCompute) {
                    // 尝试添加独享
                    if (!adapter.isExclusiveLimitReached()) {
                        adapter.checkedStates.put(position, isAddCompute);
                        adapter.checkedCount++;
                    } else {
                        // 已达到最大独享数量：取消第一个已选独享，选中当前的
                        int exlusivePosition = adapter.exclusivePositions.keyAt(0);
                        adapter.checkedStates.put(exlusivePosition, false);
                        adapter.checkedStates.put(position, isAddCompute);

                        // The popup needs a cart callback that reports more exclusive items than
                        // ShopCarAct.maxSelect, with the static ShopCarAct.isVisible still false.
                        if (adapter.carCallback != null
                                && adapter.carCallback.getExclusiveCount() > ShopCarAct.maxSelect
                                && !ShopCarAct.isVisible) {

                            // It also needs at least maxSelect exclusive rows recorded at the last
                            // totals update.
                            if (adapter.exclusivePositions.size() >= ShopCarAct.maxSelect) {
                                View contentView = LayoutInflater.from(adapter.context)
                                    .inflate(R.layout.common_common_prompt_dialog, null);

                                new AutoDismissPopup(adapter.context, 300, -2, contentView,
                                        R.style.AutoDialogAnimation).show(2000L);
                                // 设置要显示的信息
                                TextView userNameText = (TextView) contentView
                                        .findViewById(R.id.message);
                                String sss = adapter.context.getResources().getString(
                                                                                      2131493277);
                                // strTip就是一个包含 %s 或 %d的字符串
                                String strTip = String.format(sss,
                                                              shop.getOpName(),
                                                              ShopCarAct.maxSelect);
                                // 设置strTip到TextView
                                userNameText.setText(strTip);

                                // While this static flag stays true, later swaps in any row show
                                // no further popup.
                                ShopCarAct.isVisible = true;
                            }
                        }
                    }
                } else {
                    // Unchecking stores false but leaves checkedCount as it is; only selectAll and
                    // clear lower it.
                    adapter.checkedStates.put(position, isAddCompute);
                }
            } else {
                adapter.checkedStates.put(position, isAddCompute);
            }
        } else {
            adapter.checkedStates.put(position, isAddCompute);
        }

        // Totals are rebuilt before the redraw, so exclusivePositions and the id lists reflect
        // this change for the next click.
        adapter.updateTotals();
        adapter.notifyDataSetChanged();
    }
}
