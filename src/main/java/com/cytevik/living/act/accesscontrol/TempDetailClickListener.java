/*
 * Pay button handler for FragmentCarDetailTemp. It opens BarrierPayTempAct from the host activity,
 * passing the fragment's CarInfo as the carinfo extra.
 */
package com.cytevik.living.act.accesscontrol;

import android.content.Intent;
import android.view.View;

class TempDetailClickListener implements View.OnClickListener {
    final FragmentCarDetailTemp fragment;

    TempDetailClickListener(FragmentCarDetailTemp fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent carPayIntent = new Intent(fragment.getActivity(), BarrierPayTempAct.class);
        carPayIntent.putExtra("carinfo", fragment.carInfo);
        fragment.getActivity().startActivity(carPayIntent);
    }
}
