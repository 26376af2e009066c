/*
 * Binds one home-page section per item: a colour tag, a title and two nested product lists. The
 * first list takes up to three items, and the second takes items 3 to 6 only when the section has
 * at least seven. Each list gets its own click listener, which maps a clicked position back into
 * the same product list, and the header control opens the full list through HomeTypeClickListener.
 */
package com.cytevik.living.adapter.buy;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.cytevik.living.R;
import com.cytevik.living.adapter.core.ListDataAdapter;
import com.cytevik.living.adapter.core.ViewHolder;
import com.cytevik.living.entity.buy.ShopIndexType;
import com.cytevik.living.widget.MyListView;

import java.util.List;

public class ShopIndexSectionAdapter extends ListDataAdapter<ShopIndexType> {

    Context hostContext;

    public ShopIndexSectionAdapter(Context context, List<ShopIndexType> dataList) {
        super(context, R.layout.module_shopindex_item, dataList);
        this.hostContext = context;
    }

    @Override
    protected void convert(ViewHolder holder, final ShopIndexType data, int position) {
        // The section's colour string is parsed with Color.parseColor, which throws
        // IllegalArgumentException for a string it cannot read, so each section needs a valid
        // colour.
        holder.findViewById(R.id.module_error_tag_df).setBackgroundColor(Color.parseColor(data.getColor()));
        holder.setText(R.id.title_product_name, data.getHomeType());
        holder.setOnClickListener(2131167158, new HomeTypeClickListener(this, data));
        MyListView module_error_list1 = (MyListView) holder.findViewById(R.id.module_error_list1);
        module_error_list1.setAverage(true);
        MyListView module_error_list12 = (MyListView) holder.findViewById(R.id.module_error_list12);
        module_error_list12.setAverage(true);

        // With a null or empty product list, no adapter is set here and the second list's
        // visibility is left as it was.
        if (data.getEbuyProdForLstList() != null
                && data.getEbuyProdForLstList().size() > 0) {

            // The first list shows up to the first three items.
            ShopListAdapter listAdapter1 = new ShopListAdapter(hostContext,
                                                               data.getEbuyProdForLstList()
                                                                   .subList(0, Math.min(3, data.getEbuyProdForLstList().size())));
            module_error_list1.setAdapter(listAdapter1, true);

            // Seven or more products show items 3 to 6 in the second row. Five products hide it,
            // so items 3 and 4 appear in neither list.
            if (data.getEbuyProdForLstList().size() >= 7) {
                module_error_list12.setVisibility(View.VISIBLE);
                ShopHeaderAdapter listAdapter2 = new ShopHeaderAdapter(hostContext,
                    data.getEbuyProdForLstList()
                        .subList(3, 7),
                    Color.parseColor(data.getColor()));
                module_error_list12.setAdapter(listAdapter2, true);
            } else {
                module_error_list12.setVisibility(View.GONE);
            }
        }

        // The listeners are attached even when the lists are empty or hidden; they index the same
        // product list the adapters were built from.
        module_error_list1.setOnCustomItemClickListener(1, new FirstRowItemClickListener(this, data));
        module_error_list12.setOnCustomItemClickListener(2, new SecondRowItemClickListener(this, data));
    }
}
