/*
 * Renders each family message row: the author header, an attachment area whose content depends on
 * the message's extDataType, the @-notified users, preview comments and the like ("support")
 * counter. Attachment payloads arrive as JSON strings in extDataList and are parsed with fastjson
 * into Cookbook, Shop or MessageInfo objects. Taps are handled by the package's listener classes.
 * Each listener holds this adapter to reach its context, and CookbookLikeCallback also calls
 * updateLikeEatState after the server replies. Because convert runs again for recycled row views,
 * most visibilities and colours are set in both branches.
 */
package com.cytevik.living.adapter.family;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cytevik.living.R;
import com.cytevik.living.adapter.core.ListDataAdapter;
import com.cytevik.living.adapter.core.ViewHolder;
import com.cytevik.living.adapter.square.ImageAdapter;
import com.cytevik.living.entity.FamilyMessage;
import com.cytevik.living.entity.MessageInfo;
import com.cytevik.living.entity.UserData;
import com.cytevik.living.entity.buy.Shop;
import com.cytevik.living.entity.kitchen.Cookbook;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.widget.MyListView;

import java.util.List;

public class FamilyMessageAdapter extends ListDataAdapter<FamilyMessage> {
	/**
	 * Package-visible so that the click listeners and CookbookLikeCallback can start activities
	 * and show toasts with it.
	 */
	final Context context;
	private final String currentUserId;
	final DisplayImageOptions imageOptions;
	
	/**
	 * Finds a TextView inside a freshly inflated attachment view and replaces its text.
	 */
	private void setTextViewText(View view,int textViewId,String content){
		TextView textView = (TextView) view.findViewById(textViewId);
		textView.setText(content);
	}
	
	/**
	 * Keeps the label text already in the view, then adds "：" and the content. Null or empty
	 * content is shown as "暂无" (none yet). For example, label "X" with content "Y" becomes "X：Y".
	 * This only works once per view, which holds here because every card is newly inflated.
	 */
	private void appendTextViewText(View view,int textViewId,String content){
		TextView textView = (TextView) view.findViewById(textViewId);
		textView.setText(textView.getText()+"："+(TextUtils.isEmpty(content)?"暂无":content));
	}


	public FamilyMessageAdapter(Context c, List<FamilyMessage> data) {
		super(c, R.layout.vw_family_message_item, data);
		this.context = c;
		currentUserId=AppUtils.getUserId(context);
		// The default round avatar is shown while an image loads and when the URI is empty.
		imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).showImageForEmptyUri(R.drawable.avatar_default_round)
				.showImageOnLoading(R.drawable.avatar_default_round).build();
	}

	@Override
	protected void convert(ViewHolder helper, final FamilyMessage item, int pos) {
		// createrInfo must be non-null. An empty nickname falls back to the user id, and the
		// avatar URL is requested at 74 by 74 with the admin flag passed on.
		UserData createrInfo=item.getCreaterInfo();
		helper.setText(R.id.tv_authorName, TextUtils.isEmpty(createrInfo.getNickName())?createrInfo.getUserId():createrInfo.getNickName())//名字
		 .setText(R.id.tv_createTime, item.getCreateTime())//时间		 
		 .setText(R.id.tv_messageContent, item.getContent())//内容
		 .setRoundedImage(R.id.img_authorImg,
				 AppUtils.buildSizedImageUrl(createrInfo.getImgProfile(), 74, 74),imageOptions, createrInfo.getExt_room_isAdmin());//头像
		
		 // extDataType chooses the attachment. 0 shows plain pictures; 1 a family shopping cart
		 // card; 2 a shop item; 3 a family menu; 4 one cookbook; 6 a stack of cookbooks; 5
		 // inflates the common layout without filling it.
		 int extDataType=item.getExtDataType();
		 
		 // Only the first string in extDataList feeds the single-object types. It stays null when
		 // the list is null or empty.
		 String extDataString=null;
		 if(item.getExtDataList()!=null&&item.getExtDataList().size()>0){
			 extDataString = item.getExtDataList().get(0);
		 }
		 // Both parses run on the same string whatever the type. Each result is read only by the
		 // types that need it, and both are also passed to MessageActionClickListener.
		 Cookbook cookbook=JSON.parseObject(extDataString, Cookbook.class);
		 Shop shop=JSON.parseObject(extDataString, Shop.class);
		 
		 if(extDataType==0){
			 // getPicList must be non-null here. The picture wrapper is hidden when the list is
			 // empty and shown otherwise.
			 if(item.getPicList().isEmpty()){
				 helper.findViewById(R.id.ll_pic_message).setVisibility(View.GONE);
			 }else{
				 helper.findViewById(R.id.ll_pic_message).setVisibility(View.VISIBLE);
			 }
			 helper.findViewById(R.id.AdditionalContentLin).setVisibility(View.GONE);
			 helper.findViewById(R.id.list_pics).setVisibility(View.VISIBLE);
			 // An empty picture list passes a null adapter instead of an ImageAdapter.
			 // ShopPicItemClickListener opens the preview at the tapped index.
			 helper.setListAdapterWithListener(R.id.list_pics, item.getPicList().isEmpty() ? null
					 : new ImageAdapter(context,item.getPicList()), new ShopPicItemClickListener(this,item));
		 }else{	
			 // For every non-zero type, the attachment container replaces the picture list.
			 helper.findViewById(R.id.AdditionalContentLin).setVisibility(View.VISIBLE);
			 helper.findViewById(R.id.list_pics).setVisibility(View.GONE);
			 if(extDataType==0){
				 helper.findViewById(R.id.AdditionalContentLin).setVisibility(View.GONE);
				 helper.findViewById(R.id.list_pics).setVisibility(View.VISIBLE);
				 
			 }else{
				 View contentView = null;
				 // Type 1 shows "家庭购物车" (family cart) with tip1 hidden. tip2 holds the item count
				 // and tip3 the suffix " 件商品" (items), so a count of 3 reads "3 件商品".
				 if(extDataType==1){
					 contentView = LayoutInflater.from(context).inflate(R.layout.vw_message_info_common_3, null);
					 TextView message = (TextView) contentView.findViewById(R.id.message);
					 TextView tip1 = (TextView) contentView.findViewById(R.id.tip1);
					 tip1.setVisibility(View.GONE);
					 TextView tip2 = (TextView) contentView.findViewById(R.id.tip2);
					 TextView tip3 = (TextView) contentView.findViewById(R.id.tip3);
					 message.setText("家庭购物车");
					 
					 // The same first JSON string is parsed again, this time as MessageInfo, for
					 // the count and picture URL.
					 MessageInfo messageInfo = JSON.parseObject(extDataString, MessageInfo.class);
					 tip2.setText(messageInfo.getCount()+"");
					 tip3.setText(" 件商品");
					 ImageView imageView = (ImageView) contentView.findViewById(R.id.img);
					 ImageLoader.getInstance().displayImage(messageInfo.getPicUrl(), imageView);
				 }else if(extDataType==2){
					 // Type 2 shows the shop item's name, its discounted price and its original
					 // price, struck through.
					 contentView = LayoutInflater.from(context).inflate(R.layout.vw_shop_info_item, null);
					 TextView shopName = (TextView) contentView.findViewById(R.id.shopName);
					 TextView shopPrice = (TextView) contentView.findViewById(R.id.shopPrice);
					 TextView shopOldPrice = (TextView) contentView.findViewById(R.id.shopOldPrice);
					 shopOldPrice.getPaint().setStrikeThruText(true);
					 
					 shopName.setText(shop.getName());
					 shopPrice.setText(String.valueOf(shop.getPriceDiscount()));
					 shopOldPrice.setText(String.valueOf(shop.getPrice()));
					 
					 ImageView imageView = (ImageView) contentView.findViewById(R.id.img);
					 ImageLoader.getInstance().displayImage(shop.getPicBase(), imageView);
				 }else if(extDataType==3){
					 //家庭菜单
					 contentView = LayoutInflater.from(context).inflate(R.layout.vw_message_info_common_3, null);
					 TextView message = (TextView) contentView.findViewById(R.id.message);
					 TextView tip1 = (TextView) contentView.findViewById(R.id.tip1);
					 tip1.setVisibility(View.GONE);
					 TextView tip2 = (TextView) contentView.findViewById(R.id.tip2);
					 TextView tip3 = (TextView) contentView.findViewById(R.id.tip3);
					 // Type 3 shows "家庭菜单" (family menu) with the dish count followed by " 道菜"
					 // (dishes). It reuses the common layout from type 1.
					 message.setText("家庭菜单");
					 
					 MessageInfo messageInfo = JSON.parseObject(extDataString, MessageInfo.class);
					 tip1.setText(messageInfo.getCollectTimeLong());
					 tip2.setText(messageInfo.getCount()+"");
					 tip3.setText(" 道菜");
					 ImageView imageView = (ImageView) contentView.findViewById(R.id.img);
					 ImageLoader.getInstance().displayImage(messageInfo.getPicUrl(), imageView);
				 }else if(extDataType==6){
					 // Type 6 builds one card per JSON string in extDataList, not just the first,
					 // so the list must be non-null. Each card gets its own Cookbook instance, its
					 // own detail click listener and its own like listener.
					 LinearLayout ll = new LinearLayout(context);
					 ll.setOrientation(LinearLayout.VERTICAL);
                       
					 for (String strItem : item.getExtDataList()) {
						 final Cookbook cookbookItem = JSON.parseObject(strItem, Cookbook.class);

						 contentView = LayoutInflater.from(context).inflate(
								 R.layout.item_cookbookinfo, null);
						 // A tap on the card body opens the cookbook detail. The like button
						 // inside the card handles its own taps separately.
						 contentView.setOnClickListener(new CookbookClickListener(this,cookbookItem));
						 contentView.setBackgroundResource(R.drawable.gray_border);
						 setTextViewText(contentView,R.id.name,cookbookItem.getName());
						 ImageView img = (ImageView) contentView.findViewById(R.id.img_cookbook);
						 ImageLoader.getInstance().displayImage(cookbookItem.getPicUrl(), img);

						 appendTextViewText(contentView,R.id.txt_cooktech,cookbookItem.getCookTech());
						 appendTextViewText(contentView,R.id.txt_taste,cookbookItem.getTaste());
						 appendTextViewText(contentView,R.id.txt_eat,cookbookItem.getEffect());
						 

						 TextView tv = (TextView) contentView.findViewById(R.id.likeeat);
						 tv.setTag(cookbookItem);
						 tv.setOnClickListener(new CookbookLikeClickListener(this,tv, cookbookItem));

						 // Paints the initial like state. CookbookLikeCallback calls the same
						 // method with the updated cookbook after the server replies.
						 updateLikeEatState(tv, cookbookItem);

						 LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
						 // setMargins takes pixels, so each card gets 10 px above and below it.
						 layoutParams.setMargins(0,10,0,10);
						 ll.addView(contentView, layoutParams);
					 }
					 // contentView is pointed at the vertical container so the shared code below
					 // adds the whole stack at once.
					 contentView = ll;
				 }else if(extDataType==4){
					 // Type 4 shows a single cookbook from the first string. Each field is
					 // appended after the layout's existing label, and a null field appends
					 // nothing.
					 contentView = LayoutInflater.from(context).inflate(R.layout.item_eatcooktime, null);
					 TextView name = (TextView) contentView.findViewById(R.id.cook_name);
					 TextView weight = (TextView) contentView.findViewById(R.id.eat_amount);
					 TextView cook_tech = (TextView) contentView.findViewById(R.id.cook_tech);
					 TextView taste = (TextView) contentView.findViewById(R.id.taste);
					 TextView cook_time = (TextView) contentView.findViewById(R.id.cook_time);
					 
					 name.setText(cookbook.getName());
					 weight.append(cookbook.getEatWeight()==null?"":cookbook.getEatWeight());
					 cook_tech.append(cookbook.getCookTech()==null?"":cookbook.getCookTech());
					 taste.append(cookbook.getTaste()==null?"":cookbook.getTaste());
					 cook_time.append(cookbook.getCookTime()==null?"":cookbook.getCookTime());
					 
					 ImageView imageView = (ImageView) contentView.findViewById(R.id.img);
					 ImageLoader.getInstance().displayImage(cookbook.getPicUrl(), imageView);
				 }else if(extDataType==5){
					 contentView = LayoutInflater.from(context).inflate(R.layout.vw_message_info_common_3, null);
				 }
				 
				 helper.findViewById(R.id.AdditionalContentLin).setVisibility(View.VISIBLE);
				 helper.findViewById(R.id.list_pics).setVisibility(View.GONE);
				 
				 LinearLayout AdditionalContentLin = (LinearLayout)helper.findViewById(R.id.AdditionalContentLin);
				 // Old children are removed first so a recycled row never piles up attachments
				 // from earlier messages.
				 AdditionalContentLin.removeAllViews();
				 AdditionalContentLin.addView(contentView);
			 }
			 
		 }
		 
		 // The listener is set for every type, including 0. MessageActionClickListener only acts
		 // for types 1 to 4.
		 helper.setOnClickListener(R.id.AdditionalContentLin, new MessageActionClickListener(this,extDataType,shop,cookbook));
		
		TextView tv_notifyuser=(TextView)helper.findViewById(R.id.tv_notifyuser);
		final ImageView weiboMessage_img=(ImageView)helper.findViewById(R.id.weiboMessage_img);
		final MyListView weiboMessage_list =(MyListView)helper.findViewById(R.id.weiboMessage_list);
				
		final List<UserData> extNotifyUserList = item.getNotifyUserList();
		// Builds "@" followed by the names, separated by "， ". A null nickname falls back to the
		// HuaId, so users A and B give "@A， B".
		if (extNotifyUserList != null
				&& extNotifyUserList.size() > 0) {
			StringBuffer notifyUserStr = new StringBuffer();
			notifyUserStr.append("@");
			for (int i = 0; i < extNotifyUserList.size(); i++) {
				UserData uu = extNotifyUserList.get(i);
				if (i != 0) {
					notifyUserStr.append("， ");
				}
				notifyUserStr.append(uu
						.getNickName() == null ? uu
						.getHuaId() : uu
						.getNickName());
			}
			tv_notifyuser.setText(notifyUserStr);
			tv_notifyuser
					.setVisibility(View.VISIBLE);
		} else {
			tv_notifyuser
					.setVisibility(View.GONE);
		}
		
		// The comment icon appears only when the message has both preview comments and notified
		// users.
		if (item
				.getExtPreCommentsList() != null
				&& item.getExtPreCommentsList()
						.size() > 0 && extNotifyUserList != null && extNotifyUserList.size() > 0) {
			weiboMessage_img
					.setVisibility(View.VISIBLE);
		} else {
			weiboMessage_img
					.setVisibility(View.GONE);
		}
		TextView nodata_tip=(TextView)helper
				.findViewById(R.id.nodata_tip);
		nodata_tip.setVisibility(View.GONE);
		if (item.getExtPreCommentsList() != null
				&& item.getExtPreCommentsList()
						.size() > 0) {
			// A new WeiboCommentAdapter is built on each bind from the message's preview comments.
			WeiboCommentAdapter adapter = new WeiboCommentAdapter(
					context,item
							.getExtPreCommentsList());
			
			weiboMessage_list
					.setAdapter(adapter, true);
			
			weiboMessage_list
				.setVisibility(View.VISIBLE);
			
		} else {
			weiboMessage_list.setVisibility(View.GONE);
		}
		
		// The whole section is hidden only when both lists are null. Empty but non-null lists keep
		// it visible, with the inner views hidden above.
		if ((extNotifyUserList == null&&item.getExtPreCommentsList()==null)) {
			helper
					.findViewById(R.id.ll_weibo_message)
					.setVisibility(View.GONE);
		} else {
			helper
					.findViewById(R.id.ll_weibo_message)
					.setVisibility(View.VISIBLE);
		}
		
		TextView support_tv=(TextView)helper.findViewById(R.id.support_tv);
		// A null support flag counts as not supported: gray text and the "false" icon.
		if(item.getExtIsSupport()!=null
				&&item.getExtIsSupport()){
			support_tv.setTextColor(context.getResources().getColor(R.color.green));
			support_tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_messagei_like_true, 0, 0, 0);
		}else{
			support_tv.setTextColor(context.getResources().getColor(R.color.gray_dark));
			support_tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_messagei_like_false, 0, 0, 0);
		}
		
		// A positive count shows the number. Null or zero shows "喜欢" (like) instead.
		if(item.getExtTotalSupportCount()!=null
				&&item.getExtTotalSupportCount()>0){
			support_tv.setText(item.getExtTotalSupportCount()+"");
		}else{
			support_tv.setText("喜欢");
		}
		
		// SupportClickListener receives support_tv so the counter can be updated after the
		// request.
		helper.setOnClickListener(R.id.support_layout, new SupportClickListener(this,item,support_tv));
		
		helper.setOnClickListener(R.id.pignlin, new MessageCommentClickListener(this,helper,weiboMessage_list,item));
	}
    
    /**
     * Shows the like count only while the cookbook is marked as liked, with a null count shown as
     * 0; for example, liked with a count of 5 shows "5". Otherwise it shows the common_like
     * string. The drawable is placed above the text.
     */
    void updateLikeEatState(TextView tv, Cookbook cookbook) {
        String str;
        int resId;
        if (cookbook.getExt_fml_isLikeEat() != null && cookbook.getExt_fml_isLikeEat()) {
            int count = cookbook.getExt_fml_totalLikeEatCount()==null?0:cookbook.getExt_fml_totalLikeEatCount();
            str = Integer.valueOf(count).toString(); 
            resId = R.drawable.menu_eatlike_true;
        }else{
            str=context.getString(R.string.common_like); 
            resId = R.drawable.menu_eatlike_false;
        }
        tv.setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0);
        tv.setText(str);
    }
}
