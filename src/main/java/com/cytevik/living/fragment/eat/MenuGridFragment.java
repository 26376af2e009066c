/*
 * Shows the fixed act_eat_default layout, with no data or listeners of its own. onAttach keeps the
 * host as an EatSlideAct; if the cast fails, the error is logged and the field stays null.
 */
package com.cytevik.living.fragment.eat;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cytevik.living.R;
import com.cytevik.living.act.eat.EatSlideAct;
import com.cytevik.living.util.Logger;

public class MenuGridFragment extends Fragment{

    private EatSlideAct slideAct;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try{
            slideAct = (EatSlideAct) activity;
        }catch (Exception e){
            Logger.log(e.toString());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.act_eat_default,null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


}
