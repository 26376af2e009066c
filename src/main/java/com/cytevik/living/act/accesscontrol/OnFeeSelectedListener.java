/*
 * FeeCheckListener calls this for each newly checked fee, so isChecked is then true.
 */
package com.cytevik.living.act.accesscontrol;

public interface OnFeeSelectedListener {
    void onSelected(Object item, int position, boolean isChecked);
}
