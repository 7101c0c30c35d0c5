/*
 * Requests configuration from userApi on the IO scheduler and delivers the result to the view on
 * the main thread. If userApi is null, nothing is requested and neither callback runs.
 */
package com.privadex.speedipicker.presenters

import android.content.Context
import com.privadex.speedipicker.apis.ApiClient
import com.privadex.speedipicker.contracts.ConfigContract
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ConfigPresenter(context: Context?, view: ConfigContract.View) : ConfigContract.Presenter {
    @Volatile
    private var view: ConfigContract.View? = view

    @Volatile
    private var context: Context? = context

    override fun GetConfigDetails() {
        val getconfig = ApiClient.userApi?.getconfig()

        getconfig
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(
                { message ->
                    this.view?.onGetConfigSuccess(message)
                }
            ) { error: Throwable? ->
                this.view?.onGetConfigFailed()
            }
    }
}
