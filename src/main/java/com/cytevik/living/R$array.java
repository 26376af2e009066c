/*
 * Gives six array resources int identifiers, 2131099648 to 2131099653, assigned in an order other
 * than the field order.
 */
package com.cytevik.living;

public final class R$array
{

    public static final int testType = 2131099648;
    public static final int testSex = 2131099649;
    public static final int feedback_type = 2131099651;
    public static final int roles = 2131099653;
    public static final int square_type = 2131099650;
    public static final int unit_type = 2131099652;
}
