/*
 * Bindable variable ids, which the binder mapper turns back into names.
 */
package com.privadex.speedipicker;

public class BR {
    public static final int _all = 0;
    public static final int itemModel = 1;
    public static final int orderModel = 2;
    public static final int product = 3;
}
