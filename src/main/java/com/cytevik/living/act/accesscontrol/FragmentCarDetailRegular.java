/*
 * Shows a car's details and its pay button and keeps them current. The CarInfo passed to the
 * constructor is read by fillData and by RegularDetailClickListener, which opens BarrierPayAct
 * with it. While the fragment is registered on EventBus, an EventCarInfoChanged for the same car
 * id is copied into that CarInfo and the views are filled again.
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

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 包月车辆详情
 *
 *
 */
@SuppressLint("ValidFragment")
public class FragmentCarDetailRegular extends Fragment {
    final CarInfo carInfo;

    public FragmentCarDetailRegular(CarInfo carInfo) {
        this.carInfo = carInfo;
    }

    private void fillData(View view) {
        TextView priceTxt = (TextView) view.findViewById(R.id.priceTxt);
        ((TextView) view.findViewById(R.id.tipTxt)).setText(getString(R.string.barrier_regular_tip, carInfo.getCardname()));
        // Two decimals, e.g. a fee of 12.5 is shown as 12.50.
        priceTxt.setText(String.format("%.02f", carInfo.getFee()));
        TextView endDateTxt = (TextView) view.findViewById(R.id.endDateTxt);
        // Without an expiry date, the end date text keeps whatever the layout or an earlier fill
        // put there.
        if (carInfo.getExpiredate() != null) {
            SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日", Locale.getDefault());
            endDateTxt.setText(sdf.format(carInfo.getExpiredate()));
        }
        view.findViewById(R.id.btnPay).setOnClickListener(new RegularDetailClickListener(this));
        ((TextView) view.findViewById(R.id.desTxt)).setText(getString(R.string.barrier_car_des, carInfo.getCardname()));
        ((TextView) view.findViewById(R.id.btnPay)).setText(getString(R.string.barrier_regular_pay, carInfo.getCardname()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_barrier_detail_regular, container, false);
        fillData(view);
        // Registered when the view is created and unregistered in onDestroy, so events can arrive
        // while getView() is null; the event handler checks for that.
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
        // carInfo is final, so new values are copied into it with fillIn; the pay click listener
        // reads this same object.
        if (carInfo.getId().equals(newInfo.getId())) {
            carInfo.fillIn(newInfo);
            View view = getView();
            if (view != null) {
                fillData(view);
            }
        }
    }
}
