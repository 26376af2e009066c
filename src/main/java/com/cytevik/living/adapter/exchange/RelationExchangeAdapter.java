/*
 * Binds each RelationExchange on the exchange detail screen to a row. The row has a section header
 * on the first row only, a wanted/placed area whose look depends on status, isMine and scene, and
 * a support counter. It also holds an embedded comment list and the related Exchange's owner, text
 * and pictures. status, scene and isMine are fixed at construction and shared by every row. Click
 * handlers are created on each bind and hold this adapter, whose package-visible context and
 * status fields they read back.
 */
package com.cytevik.living.adapter.exchange;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.cytevik.living.R;
import com.cytevik.living.adapter.core.ListDataAdapter;
import com.cytevik.living.adapter.core.ViewHolder;
import com.cytevik.living.entity.huan.Exchange;
import com.cytevik.living.entity.huan.ExchangePic;
import com.cytevik.living.entity.huan.RelationExchange;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.widget.MyListView;

import java.util.List;

/**
 * 和我换 置换详情页的 listview适配器
 */
public class RelationExchangeAdapter extends ListDataAdapter<RelationExchange> {
	/**
	 * Read by the listeners and callbacks created in convert, both to start activities and to cast
	 * to the hosting screen.
	 */
	Context context;
	private List<RelationExchange> exchanges;
	private DisplayImageOptions options;
	private int scene;
	private String userKey;
	/**
	 * Read by WantedClickListener: 1 leads to the confirm dialog and 2 to the wanted request.
	 */
	int status;
	private boolean isMine;
	public RelationExchangeAdapter(Context context, List<RelationExchange> exchanges,boolean isMine,int status,int scene) {
		super(context, R.layout.relation_exchange_item, exchanges);
		this.context = context;
		this.exchanges = exchanges;
		options = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.showImageForEmptyUri(R.drawable.bg_default_144)
				.showImageOnLoading(R.drawable.bg_default_144).build();
		this.status = status;
		this.isMine = isMine;
		this.scene = scene;
		userKey = AppUtils.getUserId(context);
	}
	
	@Override
	protected void convert(ViewHolder adapter, final RelationExchange item, final int position) {
		// Only the first row shows the header, which holds the title and the size of the whole
		// list, so the header appears once above the list.
		if (position == 0) {
			adapter.findViewById(R.id.rl_title).setVisibility(View.VISIBLE);
			// When isMine is true, status 0 or 1 picks the first title and any other status the
			// second. Otherwise, status 0 or 1 with scene 3, or any other status, picks the third
			// title, and status 0 or 1 without scene 3 picks the first.
			if (isMine) {
				if (status == 0 || status == 1) {
					adapter.setText(R.id.text_title, "置换物品");
				} else {
					adapter.setText(R.id.text_title, "我的置换物品");
				}
			} else {
				if (status == 0 || status == 1) {
					if (scene == 3) {
						adapter.setText(R.id.text_title, "其他置换物品");
					} else {
						adapter.setText(R.id.text_title, "置换物品");
					}
				} else {
					adapter.setText(R.id.text_title, "其他置换物品");
				}
			}
			TextView textAssent = (TextView) adapter.findViewById(R.id.text_assent);
			// Html.fromHtml renders the list size inside a font tag coloured #E33124; for example,
			// 5 rows show 5 in that colour.
			textAssent.setText(Html.fromHtml("共<font color='#E33124'>" + exchanges.size() + "</font>件"));
		} else {
			adapter.findViewById(R.id.rl_title).setVisibility(View.GONE);
		}
		
		final TextView wantedView = (TextView)adapter.findViewById(R.id.text_position);
		TextView placedView = (TextView)adapter.findViewById(R.id.text_placed);
		// Status 0 hides the wanted button, the placed count, the reply button and fl_bottom.
		if (status == 0) {
			adapter.findViewById(R.id.text_position).setVisibility(View.GONE);
			placedView.setVisibility(View.GONE);
			adapter.findViewById(R.id.text_reply).setVisibility(View.GONE);
			adapter.findViewById(R.id.fl_bottom).setVisibility(View.GONE);
		} else if(status == 1){
			placedView.setVisibility(View.VISIBLE);
			// The wanted count is placed before the fixed suffix; for example, 3 gives "3跪求换".
			placedView.setText(item.getExt_wantedCount()+"跪求换");
			if (scene == 3) {
				adapter.findViewById(R.id.text_position).setVisibility(View.GONE);
			}
		}else if(status == 2){
			placedView.setVisibility(View.GONE);
			if (isMine) {
				// A count of 0 shows the fixed label instead of a number; any other count shows
				// the bare number, e.g. "4".
				wantedView.setText(item.getExt_wantedCount() == 0 ? "跪求换" : item.getExt_wantedCount()+"");
				// isWantedAble picks the style. While it is true the button gets themered text,
				// the bg_corner_whitee background and the wanted icon. Otherwise it gets white
				// text on btn_corner_red4 with the selected icon, which WantedCallback also
				// applies after a successful request.
				if(item.getExt_isWantedAble()){
					wantedView.setTextColor(context.getResources().getColor(R.color.themered));
					wantedView.setBackgroundResource(R.drawable.bg_corner_whitee);
					wantedView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_wantedexchange_icon, 0, 0, 0);
					// Horizontal padding of 13 dp converted to pixels, the same in both branches.
					int pixel = AppUtils.dipToPx(context, 13);
					wantedView.setPadding(pixel, 0, pixel, 0);
				}
				else {
					wantedView.setTextColor(Color.parseColor("#ffffff"));
					wantedView.setBackgroundResource(R.drawable.btn_corner_red4);
					wantedView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.selected_icon, 0, 0, 0);
					int pixel = AppUtils.dipToPx(context, 13);
					wantedView.setPadding(pixel, 0, pixel, 0);
				}
			} else {
				// For a visitor at status 2, the wanted, reply and fl_bottom views are hidden.
				wantedView.setVisibility(View.GONE);
				adapter.findViewById(R.id.text_reply).setVisibility(View.GONE);
				adapter.findViewById(R.id.fl_bottom).setVisibility(View.GONE);
			}
		}
		// Attached in every status, even when the view is hidden. The listener itself acts only
		// for status 1 or 2.
		adapter.setOnClickListener(R.id.text_position, new WantedClickListener(this,item,wantedView));
		
		final TextView supportView = (TextView) adapter.findViewById(R.id.text_heart);
		// The 0 branch yields the same text the general branch would, so the label is always the
		// count plus the suffix, e.g. 7 gives "7人支持换".
		supportView.setText(item.getExt_totalSupportCount() == 0 ? "0人支持换" : item
				.getExt_totalSupportCount() + "人支持换");
		// The supported flag sets both the text colour and the heart image, so both are reset on
		// every bind of a recycled row.
		if (item.getExt_isSupported()) {
			supportView.setTextColor(context.getResources().getColor(
					R.color.themered));
			// 加载选中的样式图片
			adapter.setImageResource(R.id.image_heart,
					R.drawable.square_support_selected);
		} else {
			supportView.setTextColor(context.getResources().getColor(
					R.color.text_white_gray));
			// 加载未选中的样式图片
			adapter.setImageResource(R.id.image_heart,
					R.drawable.square_support_unselected);
		}
		adapter.setOnClickListener(R.id.ll_support, new RelationSupportClickListener(this,item));
		
		//-------------------评论列表-----------------
		
		MyListView listview_comment = (MyListView)adapter.findViewById(R.id.listview_comment);
		// A new comment adapter is made on every bind and fed the relation's preview comment list.
		final ExchangeCommentAdapter commentAdapter = new ExchangeCommentAdapter(context, item.getExt_preCommentsEntityList());
		listview_comment.setAdapter(commentAdapter, true);
		final ImageView image_morecomment = (ImageView) adapter.findViewById(R.id.image_morecomment);
		//评论是否大于两条的处理
				if (item.getExt_commentTotalCount() > 2) {
					image_morecomment.setVisibility(View.VISIBLE);
				} else {
					image_morecomment.setVisibility(View.GONE);
				}
				
				//评论的点击事件
				listview_comment.setOnCustomItemClickListener(0, new ExchangeOverlayClickListener(this));
				
				//显示更多评论
				adapter.setOnClickListener(R.id.image_morecomment, new CommentToggleClickListener(this,item,listview_comment,image_morecomment));
				
				adapter.setOnClickListener(R.id.text_reply, new ReplyClickListener(this, listview_comment,item));
		
		//相关置换信息
		final Exchange item_exchange = item.getExt_GoalExchangeEntity();
		
		
		// Avatar, owner name, text and pictures come from the goal Exchange and its content owner,
		// while only the time comes from the relation. getExt_GoalExchangeEntity and its owner are
		// dereferenced directly, so every row needs both to be present.
		adapter.setRoundedImage(R.id.image_avatar, AppUtils.buildSizedImageUrl(item_exchange.getExt_contentOwner().getImgProfile(),74,74), options,item_exchange.getExt_contentOwner().getExt_room_isAdmin())
		.setText(R.id.text_time, item.getCreateTimeRelative())
		.setText(R.id.text_content, item_exchange.getDesc());
		
		// When the nickname is null, the owner's HuaId is used instead. The owner's userId and
		// userKey go to setFormattedText together with the shown name.
		if (item_exchange.getExt_contentOwner().getNickName() != null) {
			adapter.setFormattedText(R.id.text_owner_name, item_exchange.getExt_contentOwner().getNickName(),item_exchange.getExt_contentOwner().getUserId(),userKey);
		} else {
			adapter.setFormattedText(R.id.text_owner_name, item_exchange.getExt_contentOwner().getHuaId(),item_exchange.getExt_contentOwner().getUserId(),userKey);
		}
			
		final List<ExchangePic> imgs = item_exchange.getExt_picList();
		MyListView listview_pic = (MyListView) adapter.findViewById(R.id.listview_pic);
		// Pictures are shown through a per-row ExchangePicAdapter, and PicPreviewListener receives
		// the same list that the adapter shows.
		ExchangePicAdapter picAdapter = new ExchangePicAdapter(context, imgs);
		listview_pic.setAdapter(picAdapter, true);
		listview_pic.setOnCustomItemClickListener(0, new PicPreviewListener(this,imgs));
		
		// The avatar handler is given both the relation and its goal exchange.
		adapter.setOnClickListener(R.id.image_avatar, new UserProfileClickListener(this, item,item_exchange));
		
	}

}
