/*
 * Binds each post of the square feed into an item_square_weibo row: author name and avatar, time,
 * body text, like and comment counters, picture strip and link row. It attaches a fresh listener
 * object to each control. The listeners reach back through the package-visible context and
 * displayOptions fields to start activities and read resources. Body-text folding measures the
 * text in the hosting SquareAct's headerTitle view and stores the result on the Weibo itself, so
 * the folded state survives row recycling. ExpandTextClickListener flips those same flags.
 */
package com.cytevik.living.adapter.square;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.cytevik.living.R;
import com.cytevik.living.act.main.SquareAct;
import com.cytevik.living.adapter.core.ListDataAdapter;
import com.cytevik.living.adapter.core.ViewHolder;
import com.cytevik.living.entity.square.Weibo;
import com.cytevik.living.util.AppUtils;

import java.util.List;

public class SquareWeiboAdapter extends ListDataAdapter<Weibo> {

    /**
     * Package-visible so the listener classes can start activities and read resources through it.
     */
    final Context context;

    /**
     * Read once at construction and not refreshed here; it is passed to setFormattedText alongside
     * each author's id.
     */
    private String currentUserId;

    final DisplayImageOptions displayOptions;// 图片显示属性


    /**
     * 动态adapter
     */
    public SquareWeiboAdapter(Context context, List<Weibo> data) {
        super(context, R.layout.item_square_weibo, data);
        this.context = context;
        this.currentUserId = AppUtils.getUserId(this.context);

        // One options object is shared by every row's avatar load; memory and disk caching avoid
        // refetching an avatar as rows are recycled.
        this.displayOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageForEmptyUri(R.drawable.img_icon)// 设置图片在下载期间显示的图片
                .showImageOnLoading(R.drawable.img_icon)
                .build();
    }

    @Override
    protected void convert(ViewHolder holder, final Weibo weibo, int position) {
        // A sourceType of 2 gets a silver author name; every other value gets gold.
        if (weibo.getSourceType().intValue() == 2) {
            holder.setTextColor(R.id.tv_name, context.getResources().getColor(R.color.fontSilver));
        } else {
            holder.setTextColor(R.id.tv_name, context.getResources().getColor(R.color.goldenRod));
        }
        // The name falls back to the user id when the user name is empty, and the avatar is
        // requested at 74 by 74. A count of zero shows the labels 赞 or 评论 instead of 0, and
        // getIsFavour picks the heart image and the counter colour. A post with no pictures gets a
        // null image adapter.
        holder.setFormattedText(R.id.tv_name, TextUtils.isEmpty(weibo.getUserName()) ? weibo.getUserId() : weibo.getUserName(), weibo.getUserId(), currentUserId)
                .setText(R.id.tv_time, weibo.getCreateTime())
                .setText(R.id.item_weibo_content, weibo.getTxt())
        .setRoundedImage(R.id.im_head, AppUtils.buildSizedImageUrl(weibo.getUserPicUrl(), 74, 74), displayOptions, weibo.getExt_room_isAdmin())
                .setText(R.id.tv_praise, weibo.getFavourCount() == 0 ? "赞" : weibo.getFavourCount() + "")
                .setTextColor(R.id.tv_praise, weibo.getIsFavour() ? context.getResources().getColor(R.color.tomato) : context.getResources().getColor(R.color.snow_white))
                .setImageResource(R.id.im_praise, weibo.getIsFavour() ? R.drawable.sq_heard_click : R.drawable.sq_heard_invalid)
                .setText(R.id.tv_speak, weibo.getCommentCount() == 0 ? "评论" : weibo.getCommentCount() + "")
                .setOnClickListener(R.id.tv_speak, new AddCommentClickListener(this, weibo))
                .setOnClickListener(R.id.im_head, new UserInfoClickListener(this, weibo))
                .setOnClickListener(R.id.ll_praise, new SupportClickListener(this, weibo))
                .setListAdapterWithListener(R.id.images, weibo.getPicList().isEmpty() ? null : new ImageAdapter(context, weibo.getPicList()), new PicItemClickListener(this, weibo));
        // The link row is visible only when the post has non-empty link detail text.
        if (AppUtils.isEmptyOrNullText(weibo.getLinkDetail())) {
            holder.setVisible(R.id.tv_link, false);
        } else {
            holder.setVisible(R.id.tv_link, true);
        }
        holder.setOnClickListener(R.id.tv_link, new LinkClickListener(this, weibo));

        final TextView textView = holder.findViewById(R.id.item_weibo_content);
        // Here headerTitle serves only as a measuring view: it is filled with this post's text so
        // that its line count decides whether to fold.
        SquareAct act = null ;
        if (context instanceof SquareAct){
            act = (SquareAct) context;
        }
        act.headerTitle.setText(weibo.getTxt());
        // On a bind with no user toggle yet, text over 6 lines starts collapsed with the label
        // shown. For example, 9 lines gives showMore true and maxLines 6, while 4 lines gives no
        // label and no limit. Once the user has toggled, the stored showMore is reapplied and the
        // label stays visible.
        if (!weibo.isActMore()){
            if (act.headerTitle.getLineCount() > 6){
                weibo.setShowMore(true);
                textView.setMaxLines(6);
                holder.setVisible(R.id.item_text_more, true);
            } else {
                weibo.setShowMore(false);
                textView.setMaxLines(Integer.MAX_VALUE);
                holder.setVisible(R.id.item_text_more, false);
            }
        } else {
            textView.setMaxLines(weibo.isShowMore() ? 6 : Integer.MAX_VALUE);
            holder.setVisible(R.id.item_text_more, true);
        }

        // showMore true means collapsed, so the label offers to expand; otherwise it offers to
        // collapse.
        if (weibo.isShowMore()){
            holder.setText(R.id.item_text_more, context.getResources().getString(R.string.expend_all_txt));
        } else {
            holder.setText(R.id.item_text_more, context.getResources().getString(R.string.expend_less_txt));
        }

        // The holder and textView are captured so a tap changes this row directly, without a
        // rebind.
        holder.setOnClickListener(R.id.item_text_more, new ExpandTextClickListener(this, weibo, holder, textView));
    }
}
