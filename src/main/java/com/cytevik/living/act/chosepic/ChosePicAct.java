/*
 * Lets the user pick local photos from a grid and returns their paths. LocalPhotoLoader supplies
 * the items, and PicPickerAdapter is given a limit from the "num" extra (default 3).
 * PicNumChangeEvent updates the confirm count, a tap opens a preview, and confirm returns the
 * selected paths as "pics" with RESULT_OK.
 */
package com.cytevik.living.act.chosepic;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cytevik.living.R;
import com.cytevik.living.act.BaseAct;
import com.cytevik.living.act.PreviewAct;
import com.cytevik.living.adapter.picker.PicPickerAdapter;
import com.cytevik.living.entity.event.PicNumChangeEvent;
import com.cytevik.living.entity.square.PicItem;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.util.LocalPhotoLoader;
import com.cytevik.living.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

public class ChosePicAct extends BaseAct implements
        View.OnClickListener, AdapterView.OnItemClickListener {

    private GridView picGrid;
    private LocalPhotoLoader photoLoader;
    private List<PicItem> picItems;
    private PicPickerAdapter adapter;
    private int itemWidth;
    private Button confirmButton;
    private int maxCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.chose_pic);
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so count events reach onEventMainThread
        // only while this activity exists.
        EventBus.getDefault().register(this);
        maxCount = getIntent().getIntExtra("num", 3);
        // The label shows selected over max, and starts at (0/3) when no "num" extra is given.
        confirmButton.setText("\u786e\u5b9a(0/" + maxCount + ")");
        initAdapter();
    }

    @Override
    protected void initViews() {
        super.initViews();
        picGrid = (GridView) findViewById(R.id.grid_pic);
        confirmButton = (Button) findViewById(R.id.btn_confirm);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // Pauses image loading while the grid scrolls and while it flings.
        picGrid.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true));
        picGrid.setOnItemClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    private void initAdapter() {
        photoLoader = LocalPhotoLoader.getInstance();
        photoLoader.init(this);
        // The same list feeds the adapter and the preview lookup in onItemClick, so grid positions
        // index the same items.
        picItems = photoLoader.refresh(false);
        // Three columns share the width left after 30 dp; for example, if 30 dp is 90 px, a 1080
        // px screen gives (1080 - 90) / 3 = 330 px per item.
        itemWidth = (getResources().getDisplayMetrics().widthPixels
                - AppUtils.dipToPx(this, 30.0F)) / 3;
        adapter = new PicPickerAdapter(this, picItems, itemWidth, maxCount);
        picGrid.setAdapter(adapter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Intent intent = new Intent(this, PreviewAct.class);
        intent.putExtra("url", "file://" + picItems.get(position).imagePath);
        startActivity(intent);
    }

    public void onEventMainThread(PicNumChangeEvent event) {
        confirmButton.setText("\u786e\u5b9a(" + event.getNum() + "/" + maxCount + ")");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        // SparseArray.valueAt walks entries in ascending key order, so the paths are returned in
        // that order.
        SparseArray<String> paths = adapter.getSelectedPaths();
        if (paths.size() > 0) {
            ArrayList<String> pathList = new ArrayList<>();
            int size = paths.size();
            for (int i = 0; i < size; i++) {
                pathList.add(paths.valueAt(i));
            }
            Intent intent = new Intent();
            intent.putStringArrayListExtra("pics", pathList);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            ToastUtils.showToast(this, "\u60a8\u5c1a\u672a\u9009\u62e9\u7167\u7247\uff01");
        }
    }
}
