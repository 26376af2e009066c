/*
 * Opens XanaduAct with goXanadu set to true when the top banner sits in the square activity, then
 * calls that activity's scheduleDelayedLoad with true. In any other activity nothing happens.
 */
package com.cytevik.living.adapter.square;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.cytevik.living.act.main.SquareAct;
import com.cytevik.living.act.square.XanaduAct;

class XanaduClick implements View.OnClickListener {
    final SquareTopAdAdpter adapter;
    XanaduClick(SquareTopAdAdpter squareTopAdAdpter) {
        this.adapter = squareTopAdAdpter;
    }

    @Override
    public void onClick(View v) {
        // The cast runs before the instanceof check, so the adapter's context must be an Activity.
        Activity act = (Activity)adapter.context;
        if(act instanceof SquareAct){
            SquareAct act1 = (SquareAct)act;
            Intent intent = new Intent(adapter.context, XanaduAct.class);
            intent.putExtra("goXanadu", true);
            adapter.context.startActivity(intent);
            act1.scheduleDelayedLoad(true);
        }
        
    }
}
