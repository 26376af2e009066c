/*
 * Holds the text cell that TextGridAdapter stores as each view's tag.
 */
package com.cytevik.living.adapter.choice;

import android.widget.TextView;

class TextViewHolder {
    public TextViewHolder(TextView txt) {
        text = txt;
    }
    TextView text;
}
