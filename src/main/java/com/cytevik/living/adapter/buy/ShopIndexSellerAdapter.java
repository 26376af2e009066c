/*
 * Shop home adapter with one section per seller. Each section shows the seller's avatar, loaded
 * with cached options and clickable to open the profile, and a nested FamilyLikeAdapter showing
 * the seller's products two per row. Sections with more than four products show only the first
 * four plus a more button, unless the seller's showMore flag is set. ShowMoreClickListener then
 * rebuilds the full list in place. A footer view appears only under the last section.
 */
package com.cytevik.living.adapter.buy;

import android.content.Context;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cytevik.living.adapter.core.ListDataAdapter;
import com.cytevik.living.adapter.core.ViewHolder;
import com.cytevik.living.entity.FamilyLikeHoriItem;
import com.cytevik.living.entity.buy.Shop;
import com.cytevik.living.entity.buy.ShopIndexType;
import com.cytevik.living.widget.MyListView;
import com.cytevik.living.widget.RoundedLayout;

import java.util.ArrayList;
import java.util.List;

public class ShopIndexSellerAdapter extends ListDataAdapter<ShopIndexType>
{
  Context context;
  private DisplayImageOptions displayOptions;

  public ShopIndexSellerAdapter(Context context, List<ShopIndexType> types)
  {
    super(context, 2130903411, types);
    this.context = context;
    // Memory and disk caching are both on, and the same placeholder drawable is used while loading
    // and for empty URIs.
    this.displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).showImageForEmptyUri(2130837716).showImageOnLoading(2130837716).build();
  }

  @Override
  protected void convert(ViewHolder holder, ShopIndexType item, int position)
  {
    RoundedLayout avatarLayout = (RoundedLayout)holder.findViewById(2131166382);
    ImageLoader.getInstance().displayImage(item.getImgprofile(), avatarLayout.getHeaderIv(), this.displayOptions);
    holder.setOnClickListener(2131166382, new ShopIndexUserClickListener(this, item));
    MyListView productListView = (MyListView)holder.findViewById(2131165324);
    List<Shop> products = item.getEbuyProdForLstList();
    // A null or empty product list gets an empty nested adapter and a hidden more button.
    if ((products != null) && (products.size() > 0))
    {
      // i is the number of products to display, capped at 4 when the section is collapsed.
      int i = products.size();
      if (i <= 4) {
        holder.setVisible(2131167142, false);
      } else if (item.isShowMore()) {
        holder.setVisible(2131167142, false);
      } else {
        holder.setVisible(2131167142, true);
        i = 4;
      }
      // Products are shown two per row
      ArrayList<FamilyLikeHoriItem> rows = new ArrayList<FamilyLikeHoriItem>();
      // An even count such as 4 gives rows [0,1] and [2,3].
      if (i % 2 == 0) {
        for (int k = 0; k < i / 2; k++) {
          FamilyLikeHoriItem row = new FamilyLikeHoriItem();
          // subList returns views backed by the seller's product list, so the rows share it rather
          // than copying it.
          row.setShopList(products.subList(k * 2, 2 + k * 2));
          rows.add(row);
        }
      } else {
        // An odd count such as 3 runs j = 0 and 1, giving row [0,1] and then a single-product row
        // [2].
        for (int j = 0; j <= i / 2; j++) {
          if (j < i / 2) {
            FamilyLikeHoriItem row = new FamilyLikeHoriItem();
            row.setShopList(products.subList(j * 2, 2 + j * 2));
            rows.add(row);
          } else {
            FamilyLikeHoriItem row = new FamilyLikeHoriItem();
            row.setShopList(products.subList(j * 2, j * 2 + 1));
            rows.add(row);
          }
        }
      }
      productListView.setAdapter(new FamilyLikeAdapter(this.context, rows), true);
    } else {
      holder.setVisible(2131167142, false);
      productListView.setAdapter(new FamilyLikeAdapter(this.context, new ArrayList<FamilyLikeHoriItem>()), true);
    }
    // The listener is attached even when the button is hidden. It receives the holder so it can
    // hide the button after expanding.
    holder.setOnClickListener(2131167142, new ShowMoreClickListener(this, item, products, productListView, holder));
    // The footer is shown only at the last position and hidden explicitly everywhere else.
    if (position == -1 + getItems().size())
      holder.setVisible(2131166843, true);
    else
      holder.setVisible(2131166843, false);
  }
}
