/*
 * Opens the comment list screen when the footer added by ContentDetailLoadTask is tapped, reaching
 * the fragment and its host activity through the task it holds.
 */
package com.cytevik.living.fragment.eat;

import android.content.Intent;
import android.view.View;

import com.cytevik.living.act.eat.CommentListAct;

class MoreCommentsClickListener implements View.OnClickListener{

    final ContentDetailLoadTask loadTask;

    MoreCommentsClickListener(ContentDetailLoadTask loadTask) {
        this.loadTask = loadTask;
    }

    @Override
    public void onClick(View v) {
        loadTask.outerFragment.startActivity(new Intent(loadTask.outerFragment.slideAct, CommentListAct.class));
    }
}
