/*
 * Fetches the profile from the user API on the io scheduler and reports the result to the view on
 * the main thread.
 */
package com.privadex.speedipicker.presenters

import android.content.Context

import com.privadex.speedipicker.apis.ApiClient
import com.privadex.speedipicker.contracts.ProfileContract

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class ProfilePresenter(context: Context?, view: ProfileContract.View) : ProfileContract.Presenter {

    @Volatile
    private var context: Context? = null

    @Volatile
    private var view: ProfileContract.View? = null

    init {
        this.context = context
        this.view = view
    }

    override fun GetProfileDetails() {
        // Uses getUserApi() rather than the product API; if it returns null, nothing is sent to
        // the view.
        ApiClient.getUserApi()?.getProfile()
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(Consumer {

                    view?.onGetProfileSuccess(it)

                }, Consumer {

                    // The error itself is dropped; the view only learns that loading failed.
                    view?.onGetProfileFailed()
                })
    }

}
