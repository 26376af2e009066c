/*
 * Shows a result screen: a title, one picture fetched through the image loader, and a loading view
 * that a delayed HideViewTask hides about two seconds after the views are set up. Tapping the
 * picture goes through StartEatSlideListener, which opens EatSlideAct and closes this screen. The
 * WeakHandler that runs the delayed task holds this activity only weakly. initData is left empty.
 */
package com.cytevik.living.act.eat;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cytevik.living.act.BaseAct;

public class SoothsayResultAct extends BaseAct
{
  View loadingView;
  private ImageView pictureView;
  /**
   * Created in initViews and used there to post the delayed hide of the loading view.
   */
  WeakHandler handler;

  @Override
  protected void onCreate(Bundle bundle)
  {
    // The layout is set before super.onCreate, and the image load below comes after it, because
    // pictureView is only assigned in initViews.
    setContentView(2130903100);
    super.onCreate(bundle);
    ImageLoader.getInstance().displayImage("http://pic9.nipic.com/20100901/4559947_120746043244_2.jpg", this.pictureView);
  }

  @Override
  protected void initViews()
  {
    super.initViews();
    this.titleView.setText("灶王告诉你吃撒");
    this.loadingView = findViewById(2131165198);
    this.pictureView = ((ImageView)findViewById(2131165673));
    // The handler is created here, after loadingView is assigned, so the task it posts finds the
    // view in place.
    handler = new WeakHandler(this);
    // 2000 ms gives the loading view two seconds on screen before HideViewTask sets it to GONE.
    this.handler.postDelayed(new HideViewTask(this), 2000L);
  }

  @Override
  protected void initListeners()
  {
    this.pictureView.setOnClickListener(new StartEatSlideListener(this));
  }

  @Override
  protected void initData()
  {
  }
}
