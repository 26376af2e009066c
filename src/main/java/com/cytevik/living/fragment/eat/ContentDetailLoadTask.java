/*
 * Loads a content detail off the main thread and then fills ContentDetailsFragment's views. The
 * background step looks the detail up by the id given as the first string parameter, waits two
 * seconds and returns null. The main-thread step then hides the loading view, loads the head
 * image, adds a more-comments footer once and sets the adapters of the three lists.
 */
package com.cytevik.living.fragment.eat;

import android.graphics.Color;
import android.os.AsyncTask;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cytevik.living.R;
import com.cytevik.living.act.eat.EatSlideAct;

class ContentDetailLoadTask extends AsyncTask {

    final ContentDetailsFragment outerFragment;

    ContentDetailLoadTask(ContentDetailsFragment outerFragment) {
        this.outerFragment = outerFragment;
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // The Object array is cast to String[]; the fragment always passes a String[], so the cast
        // holds for its calls.
        return fetchDetail((String[]) params);


    }

    protected String fetchDetail(String... params) {
        // Example: the parameter "3" becomes Integer 3, which is the lookup key into
        // contentDetails.
        outerFragment.detail = EatSlideAct.contentDetails.get(Integer.valueOf(params[0]));
        try {
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Object o) {

        // o is always null from fetchDetail; populateViews reads outerFragment.detail instead of
        // its argument.
        populateViews((String) o);
    }

    protected void populateViews(String detail) {
        outerFragment.loadingView.setVisibility(View.GONE);
        ImageLoader.getInstance().displayImage(outerFragment.detail.getHeadUrl(), outerFragment.headImage);
        // The footer is added once, before the adapter is set.
        if (outerFragment.commentList.getFooterViewsCount() == 0) {
            TextView more = new TextView(outerFragment.slideAct);
            more.setText("更多评论");
            more.setTextColor(Color.parseColor("#000000"));
            more.setGravity(Gravity.CENTER);
            more.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            more.setPadding(0,20,0,20);
            more.setClickable(true);
            more.setOnClickListener(new MoreCommentsClickListener(this));
            outerFragment.commentList.addFooterView(more);
        }
        // Resources are only reachable while the fragment is attached, so the adapters are skipped
        // otherwise.
        if (outerFragment.isAdded()) {
            // All three lists show the same eat_more_text string array in item_eat_more rows.
            outerFragment.firstList.setAdapter(new ArrayAdapter<String>(outerFragment.slideAct,R.layout.item_eat_more, R.id.more_text, outerFragment.getResources().getStringArray(R.array.eat_more_text)));
            outerFragment.secondList.setAdapter(new ArrayAdapter<String>(outerFragment.slideAct,R.layout.item_eat_more, R.id.more_text, outerFragment.getResources().getStringArray(R.array.eat_more_text)));
            outerFragment.commentList.setAdapter(new ArrayAdapter<String>(outerFragment.slideAct,R.layout.item_eat_more, R.id.more_text, outerFragment.getResources().getStringArray(R.array.eat_more_text)));
        }

    }
}
