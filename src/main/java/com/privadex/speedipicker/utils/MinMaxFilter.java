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
     * Returning null keeps the edit and "" discards it. The candidate appends the inserted text to
     * the current text, so "1" plus typing "5" is checked as 15.
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            //get the original string
            String originalstring = dest.toString();
            //apply the change
            String changestring = source.toString();
            //build the new string to be evaluated
            String finalstring = originalstring+changestring;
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
