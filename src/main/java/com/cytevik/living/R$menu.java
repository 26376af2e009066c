/*
 * Holds two named int constants as static fields, with no methods or state.
 */
package com.cytevik.living;

public final class R$menu {
    public static final int activity_app_start = 2131623936;
    public static final int activity_main = 2131623937;
}
