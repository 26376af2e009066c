/*
 * Click handler for the result picture: opens EatSlideAct and finishes the current result
 * activity, so the user moves forward and does not return here.
 */
package com.cytevik.living.act.eat;

import android.content.Intent;
import android.view.View;

class StartEatSlideListener implements View.OnClickListener {
    final SoothsayResultAct owner;

    StartEatSlideListener(SoothsayResultAct act) {
        this.owner = act;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.owner, EatSlideAct.class);
        // Passes the fixed value 6 under the extra key "no" for EatSlideAct to read.
        intent.putExtra("no", 6);
        this.owner.startActivity(intent);
        // finish() removes the result screen from the back stack, so Back from the slide screen
        // does not return to it.
        this.owner.finish();
    }
}
