/*
 * Shows a car's temporary-parking details and its pay button. fillData writes the fee and the card
 * name into several texts, and attaches a TempDetailClickListener that opens BarrierPayTempAct
 * with this CarInfo. An EventCarInfoChanged for the same car id is copied into the CarInfo with
 * fillIn, and the views are filled again if they exist.
 */
package com.cytevik.living.act.accesscontrol;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytevik.living.R;
import com.cytevik.living.entity.accesscontrol.CarInfo;
import com.cytevik.living.entity.event.accesscontrol.EventCarInfoChanged;
import com.cytevik.living.event.EventBus;

/**
 * 临时车辆详情
 *
 *
 */
@SuppressLint("ValidFragment")
public class FragmentCarDetailTemp extends Fragment {
    final CarInfo carInfo;

    public FragmentCarDetailTemp(CarInfo carInfo) {
        this.carInfo = carInfo;
    }

    public void fillData(View fragView) {
        TextView priceTxt = (TextView) fragView.findViewById(R.id.tempPriceTxt);
        // Formatted to two decimals, e.g. 8.5 becomes 8.50.
        priceTxt.setText(String.format("%.02f", carInfo.getFee()));
        fragView.findViewById(R.id.btnPay).setOnClickListener(new TempDetailClickListener(this));
        ((TextView) fragView.findViewById(R.id.desTxt)).setText(getString(R.string.barrier_car_des, carInfo.getCardname()));
        ((TextView) fragView.findViewById(R.id.unitPriceTxt)).setText(getString(R.string.barrier_temp_unit_price, carInfo.getCardname()));
        ((TextView) fragView.findViewById(R.id.btnPay)).setText(getString(R.string.barrier_temp_pay, carInfo.getCardname()));
        ((TextView)fragView.findViewById(R.id.tipsTxt)).setText(getString(R.string.barrier_temp_tips, carInfo.getCardname(),carInfo.getCardname(),carInfo.getCardname()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_barrier_detail_temp, container, false);
        fillData(view);
        // Registration lasts until onDestroy, past the view's lifetime, so the handler checks
        // getView() for null.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(EventCarInfoChanged event) {
        CarInfo newInfo = event.getCarInfo();
        // Events about other cars are ignored.
        if (carInfo.getId().equals(newInfo.getId())) {
            carInfo.fillIn(newInfo);
            View view = getView();

            if (view != null) {
                fillData(view);
            }
        }
    }
}
