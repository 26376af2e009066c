/*
 * Lists door fee options as radio-button rows and keeps only one of them checked across rows. Each
 * bound row gets a FeeCheckListener, which unchecks the button stored in selectedButton, stores
 * its own and reports the choice to the OnFeeSelectedListener. The first row is checked on every
 * bind, so it is selected by default.
 */
package com.cytevik.living.act.accesscontrol;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cytevik.living.R;
import com.cytevik.living.entity.accesscontrol.DoorFee;

import java.util.ArrayList;
import java.util.List;

public class FeeAdapter extends BaseAdapter {
    /**
     * A private copy of the list given to the constructor; a null list leaves it empty.
     */
    private final List<DoorFee> fees = new ArrayList<>();
    private final Context context;
    /**
     * The currently checked row button, shared with FeeCheckListener. It is cleared whenever the
     * data set changes, since the rows are then bound again.
     */
    CompoundButton selectedButton;
    OnFeeSelectedListener selectListener = null;

    public FeeAdapter(Context context, List<DoorFee> fees) {
        this.context = context;
        if (fees != null) {
            this.fees.addAll(fees);
        }
    }

    public void setOnSelectListener(OnFeeSelectedListener selectListener) {
        this.selectListener = selectListener;
    }

    @Override
    public void notifyDataSetChanged() {
        selectedButton = null;
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return fees.size();
    }

    @Override
    public Object getItem(int position) {
        return fees.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are inflated only when no convertView is given, and are bound on every call.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.fee_item,
                    parent, false);
        }
        {
            DoorFee fee = fees.get(position);
            RadioButton btnFee = (RadioButton) convertView.findViewById(R.id.cbFee);
            // The listener is attached before setChecked below, so checking the first row also
            // runs the listener and reports the default selection.
            btnFee.setOnCheckedChangeListener(new FeeCheckListener(this, position));
            btnFee.setText(new StringBuilder(String.valueOf(fee.getFee())).append(" 元").toString());
            btnFee.setTag(fee.getFee());
            if (position <= 0) {
                btnFee.setChecked(true);
            }
            TextView txtTip = (TextView) convertView.findViewById(R.id.txtTip);
            txtTip.setText(fee.getTip());
        }
        return convertView;
    }
}
