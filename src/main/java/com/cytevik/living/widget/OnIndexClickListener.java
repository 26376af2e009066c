/*
 * Receives the zero-based index of a clicked entry from the dialog handlers.
 */
package com.cytevik.living.widget;

public interface OnIndexClickListener {
    void onClick(int index);
}
