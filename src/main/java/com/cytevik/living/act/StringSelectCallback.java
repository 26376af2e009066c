/*
 * Callback that hands back one string chosen by the user.
 */
package com.cytevik.living.act;

public interface StringSelectCallback {
    void onStringSelected(String string);
}
