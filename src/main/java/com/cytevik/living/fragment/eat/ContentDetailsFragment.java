/*
 * Shows one content detail inside a slide-menu activity: its tag as title, its text, a head image
 * that opens a full preview, and three short lists. The detail is looked up in
 * EatSlideAct.contentDetails by id, once in the id constructor and again in onCreate when the
 * system rebuilds the fragment, so onCreateView can read it at once. ContentDetailLoadTask then
 * fills the image and lists after its delay. The menu button toggles the host's sliding menu.
 */
package com.cytevik.living.fragment.eat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cytevik.living.R;
import com.cytevik.living.act.BaseSlideAct;
import com.cytevik.living.act.PreviewAct;
import com.cytevik.living.act.eat.EatSlideAct;
import com.cytevik.living.entity.eat.ContentDetail;
import com.cytevik.living.util.Logger;
import com.cytevik.living.util.ToastUtils;
import com.cytevik.living.widget.NoScrollListview;

public class ContentDetailsFragment extends Fragment implements View.OnClickListener {

    private TextView titleText;

    private Button menuButton;

    private RelativeLayout titleBar;

    ImageView headImage;

    private TextView contentText;

    BaseSlideAct slideAct;

    NoScrollListview firstList, secondList, commentList;

    /**
     * Shared with ContentDetailLoadTask, which sets it again and reads it in populateViews.
     */
    ContentDetail detail;

    View loadingView;


    /**
     * Used when the system recreates the fragment; the id then comes from the arguments in
     * onCreate.
     */
    public ContentDetailsFragment() {
    }

    public ContentDetailsFragment(int clsId) {

        // An id of -1 is treated as 0, so new ContentDetailsFragment(-1) shows the detail stored
        // under 0 and saves 0 in its arguments.
        clsId = clsId == -1 ? 0 : clsId;
        // Looked up here as well, so the view never waits on the task's background step.
        detail = EatSlideAct.contentDetails.get(clsId);
        //获取详情
        new ContentDetailLoadTask(this).execute(new String[]{String.valueOf(clsId)});
        // Kept for the copy that the system makes when it recreates the screen.
        Bundle args = new Bundle();
        args.putInt("clsId", clsId);
        setArguments(args);
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // If the activity is not a BaseSlideAct, the cast error is logged and slideAct stays
            // null; onClick and the load task both use it.
            slideAct = (BaseSlideAct) activity;
        } catch (Exception e) {
            Logger.log(e.toString());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A copy that the system recreated looks its detail up again before its view is made.
        if (savedInstanceState != null) {
            detail = EatSlideAct.contentDetails.get(getArguments().getInt("clsId"));
            // A new task is started for the rebuilt copy, since any earlier task holds the old
            // instance.
            new ContentDetailLoadTask(this).execute(new String[]{String.valueOf(getArguments().getInt("clsId"))});
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without a parent, so the XML root's layout parameters are not applied; the
        // fragment system adds the returned view to container itself.
        View view = inflater.inflate(R.layout.act_eat_detail, null);
        titleBar = (RelativeLayout) view.findViewById(R.id.title_bar);
        titleText = (TextView) titleBar.findViewById(R.id.title_text);
        // detail is set in the constructor, or in onCreate for a recreated copy.
        titleText.setText(detail.getTag());
        contentText = (TextView) view.findViewById(R.id.desription_text);
        contentText.setText(detail.getContent());
        menuButton = (Button) titleBar.findViewById(R.id.left_btn);
        menuButton.setVisibility(View.VISIBLE);
        menuButton.setText("菜单");
        menuButton.setOnClickListener(this);
        headImage = (ImageView) view.findViewById(R.id.content_img);
        headImage.setOnClickListener(this);
        loadingView = view.findViewById(R.id.loading);
        firstList = (NoScrollListview) view.findViewById(R.id.list_first);
        secondList = (NoScrollListview) view.findViewById(R.id.list_second);
        commentList = (NoScrollListview) view.findViewById(R.id.list_comment);
        return view;
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.left_btn:
                slideAct.getSlidingMenu().toggle();
                break;
            case R.id.content_img:
                // The preview screen gets the head image URL under the extra key "url".
                intent = new Intent(slideAct, PreviewAct.class);
                intent.putExtra("url", detail.getHeadUrl());
                startActivity(intent);
                break;
            case R.id.list_comment:
                ToastUtils.showToast(slideAct, "评论列表");
                break;
            default:
                break;
        }
    }

}
