/*
 * Forwards a click to the owning MultipleTextView's item listener, passing the stored text view
 * and the clicked view's Integer tag as the index.
 */
package com.cytevik.living.widget;

import android.view.View;
import android.widget.TextView;

class MultipleTextViewClickListener implements View.OnClickListener {
    final MultipleTextView multipleTextView;
    private final TextView textView;

    MultipleTextViewClickListener(MultipleTextView multipleTextView, TextView content) {
        this.multipleTextView = multipleTextView;
        this.textView = content;
    }

    @Override
    public void onClick(View v) {
        if (multipleTextView.onTextItemClickListener != null) {
            // The tag must be an Integer; unboxing a null tag throws.
            multipleTextView.onTextItemClickListener.onItemClick(textView, (Integer) v.getTag());
        }
    }
}
