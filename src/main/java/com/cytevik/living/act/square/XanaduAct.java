/*
 * Shows a title and an image chosen by the goXanadu intent extra. It closes itself when a
 * CloseXanaduEvent arrives on the EventBus, where it is registered from onCreate until onDestroy.
 */
package com.cytevik.living.act.square;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytevik.living.R;
import com.cytevik.living.act.BasePhotoAct;
import com.cytevik.living.entity.event.CloseXanaduEvent;
import com.cytevik.living.event.EventBus;

public class XanaduAct extends BasePhotoAct {
    private TextView titleText;
    private ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, and titleText and imageView are only assigned
        // in initViews, which must have run before the lines below use them.
        setContentView(R.layout.act_square_xanadu);
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // A goXanadu value of true picks the xanadu_ahead title and back image; false or a missing
        // extra picks the nav_xanadu title and the placeholder image.
        if (getIntent().getBooleanExtra("goXanadu", false)) {
            titleText.setText(getResources().getString(R.string.xanadu_ahead));
            imageView.setImageResource(R.drawable.xanadu_place_back);
        } else {
            titleText.setText(getResources().getString(R.string.nav_xanadu));
            imageView.setImageResource(R.drawable.square_xanadu_place_holder);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, so no close event is delivered while the activity
        // is being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void initViews() {
        titleText = (TextView) findViewById(R.id.xanadu_title);
        imageView = (ImageView) findViewById(R.id.xianadu_image);
    }

    /**
     * Any CloseXanaduEvent finishes this screen, whatever it carries.
     */
    public void onEventMainThread(CloseXanaduEvent closeXanaduEvent) {
        finish();
    }
}
