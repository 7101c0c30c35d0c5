/*
 * Callback that receives the text of the clicked button.
 */
package com.privadex.speedipicker.utils;

public interface OnClickButton {

    void onClickButton(String buttonText);

}
