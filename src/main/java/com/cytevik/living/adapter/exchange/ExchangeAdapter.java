/*
 * Binds each Exchange to a row layout. Position and type (100 or 200) decide the divider, tag and
 * top spacing. ext_userBelong and status 3 decide the status button and the creator or relation
 * panels. The rest of the row gets the owner's name, avatars, title, description, like and comment
 * counts and a picture list. Every bind creates new listener objects that hold this adapter and
 * the item, and those listeners use the package-private context field to start activities or post
 * requests.
 */
package com.cytevik.living.adapter.exchange;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.cytevik.living.R;
import com.cytevik.living.adapter.core.ListDataAdapter;
import com.cytevik.living.adapter.core.ViewHolder;
import com.cytevik.living.entity.UserData;
import com.cytevik.living.entity.huan.Exchange;
import com.cytevik.living.entity.huan.ExchangePic;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.widget.MyListView;

import java.util.List;

public class ExchangeAdapter extends ListDataAdapter<Exchange> {

    private List<Exchange> list;
    /**
     * Built once per adapter and shared by every avatar bind. Images are cached in memory and on
     * disk, and one drawable shows while loading and when the URI is empty.
     */
    private DisplayImageOptions imageOptions;
    /**
     * The signed-in user's id is read once at construction and passed with each owner's id to
     * setFormattedText. A later sign-in is not seen until a new adapter is built.
     */
    private String userId;
    /**
     * Package-private so the listener classes in this package can start activities and read
     * resources through it.
     */
    Context context;

    public ExchangeAdapter(Context context, List<Exchange> list) {
        super(context, 2130903350, list);
        this.context = context;
        this.list = list;
        this.imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
                .cacheOnDisk(true).showImageForEmptyUri(2130837714)
                .showImageOnLoading(2130837714).build();
        userId = AppUtils.getUserId(context);

    }

    @Override
    protected void convert(final ViewHolder viewHolder,
                           Exchange item, int position) {
        // Only the last row shows viewDivide. With three items, position 2 shows it and positions
        // 0 and 1 hide it.
        if (position == getCount() - 1) {
            viewHolder.findViewById(R.id.viewDivide).setVisibility(View.VISIBLE);
        } else {
            viewHolder.findViewById(R.id.viewDivide).setVisibility(View.GONE);
        }
        // One listener serves both the whole row and the status button, so both open the same
        // detail screen.
        ExchangeItemClickListener listener = new ExchangeItemClickListener(this, item);
        viewHolder.setOnClickListener(R.id.llItem, listener).setOnClickListener(R.id.tvStatus, listener);

        TextView tag = (TextView) viewHolder.findViewById(R.id.tvTag);
        ImageView imgListBg = (ImageView) viewHolder.findViewById(R.id.imgListBg);
        // Type 100 never shows the tag. The first row gets the shorter 10dp top band and a leading
        // drawable on the subject. Later rows get 15dp, and their drawable is cleared so a reused
        // view does not keep it.
        if (item.getType() == 100) {
            tag.setVisibility(View.GONE);
            TextView tvSubject = (TextView) viewHolder.findViewById(R.id.tvSubject);
            if (position == 0) {
                imgListBg.getLayoutParams().height = AppUtils.dipToPx(context, 10.0f);
                tvSubject.setCompoundDrawablesWithIntrinsicBounds(2130838143, 0, 0, 0);
                tvSubject.setCompoundDrawablePadding(AppUtils.dipToPx(context, 7.0f));
                tvSubject.setGravity(Gravity.CENTER_VERTICAL);
            } else {
                imgListBg.getLayoutParams().height = AppUtils.dipToPx(context, 15.0f);
                tvSubject.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        } else if (item.getType() == 200) {
            // Unpinned type 200 rows use the same 10dp/15dp top band as type 100. Pinned rows
            // leave the band height as the reused view had it.
            if (item.getShowTop()) {
                // Pinned rows show the tag with this text.
                tag.setVisibility(View.VISIBLE);
                viewHolder.setText(R.id.tvTag, "已结束");
            } else {
                tag.setVisibility(View.GONE);
                if (position == 0) {
                    imgListBg.getLayoutParams().height = AppUtils.dipToPx(context, 10.0f);
                } else {
                    imgListBg.getLayoutParams().height = AppUtils.dipToPx(context, 15.0f);
                }
            }

        } else {
            // Any other type only hides the tag and leaves the band height and the subject
            // drawable unchanged.
            tag.setVisibility(View.GONE);
        }

        Button btnStatus = (Button) viewHolder.findViewById(R.id.tvStatus);
        // Reset before the branches because the related-but-open branch below hides the button.
        // tvTagWD likewise starts hidden, and only that branch shows it.
        btnStatus.setVisibility(View.VISIBLE);
        viewHolder.findViewById(R.id.tvTagWD).setVisibility(View.GONE);
        // Type 100 shows the relation panel and hides the creator views. Status 3 disables the
        // button and shows ended styling. Otherwise the label depends on whether ext_userBelong is
        // 1.
        if (item.getType() == 100) {
            viewHolder.findViewById(R.id.llRelationExchange).setVisibility(View.VISIBLE);
            viewHolder.findViewById(R.id.tvCreaterRelationedCount).setVisibility(View.GONE);
            viewHolder.findViewById(R.id.tvDelete).setVisibility(View.GONE);
            viewHolder.findViewById(R.id.rlCreaterCompleted).setVisibility(View.GONE);
            if (item.getStatus() == 3) {
                btnStatus.setEnabled(false);
                btnStatus.setText("已结束");
                btnStatus.setTextColor(context.getResources().getColor(2131230725));
                btnStatus.setBackgroundResource(2130837621);
            } else {
                btnStatus.setEnabled(true);
                if (item.getExt_userBelong() == 1) {// 创建者模式
                    btnStatus.setText("查看详情");
                } else {// 非创建者模式
                    btnStatus.setText("去置换");
                }
                btnStatus.setTextColor(Color.parseColor("#FFFFFF"));
                btnStatus.setBackgroundResource(2130837622);
            }
        } else {
            // For other types, ext_userBelong values other than 1 and 2 leave these panels as the
            // reused view had them.
            if (item.getExt_userBelong() == 1) {// 创建者模式,发布的置换
                viewHolder.findViewById(R.id.llRelationExchange).setVisibility(View.GONE);
                // A creator with status 3 gets the delete and completed views. Otherwise the row
                // shows the related-item count, e.g. a count of 4 renders 已有4件置换物品 with the 4 in
                // red.
                if (item.getStatus() == 3) {
                    viewHolder.findViewById(R.id.tvCreaterRelationedCount).setVisibility(View.GONE);
                    viewHolder.findViewById(R.id.tvDelete).setVisibility(View.VISIBLE);
                    viewHolder.findViewById(R.id.rlCreaterCompleted).setVisibility(View.VISIBLE);
                } else {
                    viewHolder.findViewById(R.id.tvCreaterRelationedCount).setVisibility(View.VISIBLE);
                    viewHolder.findViewById(R.id.tvDelete).setVisibility(View.GONE);
                    viewHolder.findViewById(R.id.rlCreaterCompleted).setVisibility(View.GONE);
                    TextView textView = (TextView) viewHolder.findViewById(R.id.tvRelation);
                    textView.setText(Html.fromHtml("已有" + "<font color='#E33124'>" + item.getExt_relationCount() + "</font>" + "件置换物品"));
                }
            } else if (item.getExt_userBelong() == 2) {// 非创建者模式，此换已关联
                viewHolder.findViewById(R.id.tvCreaterRelationedCount).setVisibility(View.GONE);
                if (item.getStatus() == 3) {
                    // The signed-in user is parsed from stored JSON on each bind. If that user
                    // created the successful relation, the row shows delete and completed.
                    // Otherwise it shows the disabled, ended button. ext_exchangeRelationSucc must
                    // be set for these rows.
                    UserData userData = JSON.parseObject(AppPrefs.getUserInfo(context), UserData.class);
                    if (item.getExt_exchangeRelationSucc().getCreaterId().equals(userData.getUserId())) {
                        viewHolder.findViewById(R.id.llRelationExchange).setVisibility(View.GONE);
                        viewHolder.findViewById(R.id.tvDelete).setVisibility(View.VISIBLE);
                        viewHolder.findViewById(R.id.rlCreaterCompleted).setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.findViewById(R.id.llRelationExchange).setVisibility(View.VISIBLE);
                        viewHolder.findViewById(R.id.tvDelete).setVisibility(View.GONE);
                        viewHolder.findViewById(R.id.rlCreaterCompleted).setVisibility(View.GONE);
                        btnStatus.setText("已结束");
                        btnStatus.setEnabled(false);
                        btnStatus.setTextColor(context.getResources().getColor(2131230725));
                        btnStatus.setBackgroundResource(2130837621);
                    }
                } else {// 有关联的未结束换
                    viewHolder.findViewById(R.id.llRelationExchange).setVisibility(View.VISIBLE);
                    viewHolder.findViewById(R.id.tvDelete).setVisibility(View.GONE);
                    viewHolder.findViewById(R.id.rlCreaterCompleted).setVisibility(View.GONE);
                    // For a related exchange that has not ended, tvTagWD replaces the status
                    // button.
                    viewHolder.findViewById(R.id.tvTagWD).setVisibility(View.VISIBLE);
                    btnStatus.setVisibility(View.GONE);
                }
            }
        }
        // The owner is dereferenced, so it must be set. The name falls back to huaId when the
        // nickname is null.
        UserData user = item.getExt_contentOwner();

        if (user.getNickName() != null) {
            viewHolder.setFormattedText(R.id.tvName, user.getNickName(), user.getUserId(), userId);
        } else {
            viewHolder.setFormattedText(R.id.tvName, user.getHuaId(), user.getUserId(), userId);
        }
        viewHolder.setText(R.id.tvTime, item.getCreateTimeRelative());

        // Both avatar views get the owner's image and admin marker.
        viewHolder.setRoundedImage(R.id.rivFirst, user.getImgProfile(), imageOptions, user.getExt_room_isAdmin());
        viewHolder.setRoundedImage(R.id.rivSecond, user.getImgProfile(), imageOptions, user.getExt_room_isAdmin());
        // Ended rows where the user is the creator or is related also draw the counterpart's
        // avatar in rivFirst2. It comes from the owner of the successful relation's goal exchange.
        if ((item.getExt_userBelong() == 1 || item.getExt_userBelong() == 2)
                && item.getStatus() == 3) {
            viewHolder.setRoundedImage(R.id.rivFirst2, item.getExt_exchangeRelationSucc().getExt_GoalExchangeEntity().getExt_contentOwner().getImgProfile(),
                    imageOptions,item.getExt_exchangeRelationSucc().getExt_GoalExchangeEntity().getExt_contentOwner().getExt_room_isAdmin());
        }
        TextView tvSupportCount = (TextView) viewHolder.findViewById(R.id.tvSupportCount);

        viewHolder.setText(R.id.tvSubject, item.getTitle())
                .setText(R.id.tvDesc, item.getDesc());


        // A null or zero count shows the word 喜欢 instead of a number, e.g. 0 gives 喜欢 and 12 gives
        // 12.
        if (item.getExt_totalSupportCount() == null || item.getExt_totalSupportCount() == 0) {
            tvSupportCount.setText("喜欢");

        } else {
            tvSupportCount.setText(item.getExt_totalSupportCount() + "");
        }
        // A null support flag is treated as not supported.
        if (item.getExt_isSupported() != null && item.getExt_isSupported()) {
            viewHolder.setImageResource(R.id.imgSupport, 2130838020);
            tvSupportCount.setTextColor(context.getResources().getColor(2131230736));
        } else {
            viewHolder.setImageResource(R.id.imgSupport, 2130838010);
            tvSupportCount.setTextColor(context.getResources()
                    .getColor(2131230725));
        }
        // Comments follow the same rule: null or 0 shows 评论.
        if (item.getExt_commentTotalCount() == null || item.getExt_commentTotalCount() == 0) {
            viewHolder.setText(R.id.tvCommentCount, "评论");
        } else {
            viewHolder.setText(R.id.tvCommentCount, item.getExt_commentTotalCount() + "");
        }

        List<ExchangePic> list = item.getExt_picList();

        MyListView gridView = (MyListView) viewHolder.findViewById(R.id.lvPic);
        // A new picture adapter is made on each bind. A tap on any picture opens the same detail
        // screen as the row.
        ExchangePicAdapter adapter = new ExchangePicAdapter(context, list);
        gridView.setAdapter(adapter, true);
        gridView.setOnCustomItemClickListener(0,
                new ExchangeItemViewClickListener(this, item));

        // tvSupport must be a LinearLayout with the icon at child 0 and the count at child 1,
        // because ExchangeSupportClickListener casts it that way.
        viewHolder.setOnClickListener(R.id.tvSupport, new ExchangeSupportClickListener(this, item));

        viewHolder.setOnClickListener(R.id.tvCommentCount, new CommentClickListener(this, item));

        // One listener instance, built with the row owner, is attached to all three avatar views,
        // including rivFirst2.
        UserClickListener userClickListener = new UserClickListener(this,
                item, user);
        viewHolder
                .setOnClickListener(R.id.rivFirst, userClickListener)
                .setOnClickListener(R.id.rivSecond, userClickListener)
                .setOnClickListener(R.id.rivFirst2, userClickListener);

    }

}
