package com.privadex.speedipicker.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Accepts an edit only if the resulting text parses as an int within the configured bounds, in
 * either order.
 */
public class MinMaxFilter implements InputFilter {

    private int mIntMin, mIntMax;

    public MinMaxFilter(int minValue, int maxValue) {
        this.mIntMin = minValue;
        this.mIntMax = maxValue;
    }

    /**
     * Non-numeric strings throw NumberFormatException from the constructor.
     */
    public MinMaxFilter(String minValue, String maxValue) {
        this.mIntMin = Integer.parseInt(minValue);
        this.mIntMax = Integer.parseInt(maxValue);
    }



    /**
     * Returning null keeps the edit and "" discards it. The candidate is the text as the edit
     * leaves it: "1" plus typing "5" after it is checked as 15, and "999" replaced by "5" as 5.
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            //get the original string
            String originalstring = dest.toString();
            //apply the change
            String changestring = source.subSequence(start, end).toString();
            //build the new string to be evaluated: the replaced range dstart..dend gives way to it
            String finalstring = originalstring.substring(0, dstart) + changestring + originalstring.substring(dend);
            //transform the evaluated string into an integer
            int finalvalue = Integer.parseInt(finalstring);
            if(isInRange(mIntMin, mIntMax, finalvalue))
                return null;
        } catch (NumberFormatException nfe) {
            // Text that cannot be parsed, such as a lone "-", falls through and is rejected.
            nfe.printStackTrace();
        }

        return "";
    }

    /**
     * Checks whether c lies between a and b, whichever of the two is larger.
     **/
    private boolean isInRange(int a, int b, int c) {
        return b > a ? c >= a && c <= b : c >= b && c <= a;
    }
}
