/*
 * Pairs a config-loading presenter with a view told of failure or of success, which carries a
 * nullable ConfigModel.
 */
package com.privadex.speedipicker.contracts

import com.privadex.speedipicker.models.ConfigModel

interface ConfigContract {

    interface View {
        fun onGetConfigSuccess(data: ConfigModel?);
        fun onGetConfigFailed();
    }

    interface Presenter {
        fun GetConfigDetails();
    }
}
