/*
 * Receives the choice made in the single-choice dialog that WeiboDetails opens from its right
 * title button; its onClick takes no action for any index.
 */
package com.cytevik.living.act.square;

import com.cytevik.living.widget.OnIndexClickListener;

class WeiboDeleteDialogListener implements OnIndexClickListener {
    final WeiboDetails activity;

    WeiboDeleteDialogListener(WeiboDetails activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(int position) {

    }
}
