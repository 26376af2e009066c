/*
 * Holds three named int constants as static fields, with no methods or state.
 */
package com.cytevik.living;

public final class R$raw {
    public static final int beep = 2131034112;
    public static final int diaoluo_da = 2131034113;
    public static final int music = 2131034114;
}
