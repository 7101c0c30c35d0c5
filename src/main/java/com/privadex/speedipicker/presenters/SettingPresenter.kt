/*
 * Sends the online flag through ApiClient.userApi on an IO thread and reports back to the view on
 * the main thread.
 */
package com.privadex.speedipicker.presenters

import android.content.Context
import com.privadex.speedipicker.apis.ApiClient
import com.privadex.speedipicker.contracts.SettingContract
import com.privadex.speedipicker.models.DeafultModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SettingPresenter(context: Context?, view: SettingContract.View) : SettingContract.Presenter {
    /**
     * Volatile makes the view reference written in the constructor visible to the callbacks that
     * run on the main thread.
     */
    @Volatile
    private var view: SettingContract.View? = view

    @Volatile
    private var context: Context? = context

    /**
     * Sends the picker's online state; the failure callback gets no error details.
     */
    override fun updateSetting(is_online: Boolean) {
        // With userApi null the safe calls skip the request, so neither view callback ever runs.
        ApiClient.userApi?.changeSettingStatus(is_online)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(
                { model: DeafultModel ->
                    view?.onSettingSuccess(model)
                },
                { throwable: Throwable ->
                    view?.onSettingFailed()
                })
    }
}
