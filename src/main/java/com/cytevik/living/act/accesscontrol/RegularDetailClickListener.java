/*
 * Pay button handler for FragmentCarDetailRegular. It opens BarrierPayAct from the host activity,
 * with the fragment's CarInfo under the extra key carinfo.
 */
package com.cytevik.living.act.accesscontrol;

import android.content.Intent;
import android.view.View;

class RegularDetailClickListener implements View.OnClickListener {
    final FragmentCarDetailRegular fragment;

    RegularDetailClickListener(FragmentCarDetailRegular fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent carPayIntent = new Intent(fragment.getActivity(), BarrierPayAct.class);
        carPayIntent.putExtra("carinfo", fragment.carInfo);
        fragment.getActivity().startActivity(carPayIntent);
    }
}
