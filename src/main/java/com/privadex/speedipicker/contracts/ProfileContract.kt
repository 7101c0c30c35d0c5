/*
 * Pairs a profile-loading presenter with a view that receives a ProfileModel or a failure notice.
 */
package com.privadex.speedipicker.contracts

import com.privadex.speedipicker.models.ProfileModel

interface ProfileContract {

    interface View {
        fun onGetProfileSuccess(data: ProfileModel);
        fun onGetProfileFailed();
    }

    interface Presenter {
        fun GetProfileDetails();
    }
}
