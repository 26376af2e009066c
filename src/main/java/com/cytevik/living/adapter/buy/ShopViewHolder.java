/*
 * Holds the views of one cart row so ShopCarProductAdapter finds them once per inflated row and
 * gets them back from the row's tag. opNameBadge is found only in the type-0 layout, and opTypeBar
 * and opTipText only in the type-1 layout, so a holder leaves the others null.
 */
package com.cytevik.living.adapter.buy;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cytevik.living.widget.MyListView;

class ShopViewHolder {
    
    /**
     * Shown at the start of each group of rows that share a buyer list.
     */
    LinearLayout groupHeader;

    MyListView buyerList;
    
    RelativeLayout shopRow;

    /**
     * 商品名称
     */
    TextView shopNameText;

    /**
     * 打折价
     */
    TextView discountPriceText;

    /**
     * 原价
     */
    TextView originalPriceText;

    /**
     * 购物数量
     */
    TextView qtyText;
    /**
     * 商品缩略图
     */
    ImageView shopImage;

    /**
     * Separates rows within one buyer group and is hidden where a group or the list ends.
     */
    ImageView divider;


    /**
     * Closes a buyer group and is shown when the next row's buyer list differs, or on the last
     * row.
     */
    ImageView bottomDivider;

    /**
     * Shown only under the last row of the cart.
     */
    ImageView footerDivider;


    /**
     * 添加数量
     */
    ImageView addImage;

    /**
     * 减少数量
     */
    ImageView reduceImage;

    /**
     * 购买数量
     */
    EditText qtyEdit;

    /**
     * 是否已选择
     */
    CheckBox selectCheckBox;

    /**
     * 独享标志
     */
    TextView opNameBadge;

    /**
     * 独享限制提醒块
     */
    RelativeLayout opTypeBar;
    /**
     * 独享限制提醒
     */
    TextView opTipText;

}
