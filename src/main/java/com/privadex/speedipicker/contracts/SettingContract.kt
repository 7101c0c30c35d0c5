package com.privadex.speedipicker.contracts

import com.privadex.speedipicker.models.DeafultModel

interface SettingContract {

    interface View {
        fun onSettingSuccess(data: DeafultModel);
        fun onSettingFailed();
    }

    interface Presenter {
        /**
         * This sends the online state, and the result arrives as a DeafultModel.
         */
        fun updateSetting(is_online: Boolean);
    }
}
