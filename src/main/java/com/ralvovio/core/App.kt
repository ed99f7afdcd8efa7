/*
 * Starts the Facebook, AppsFlyer and OneSignal SDKs in onCreate and lazily builds one
 * CoreComponent bound to this Application as its Context.
 */
package com.ralvovio.core

import android.app.Application
import android.content.Context
import com.appsflyer.AppsFlyerLib
import com.ralvovio.core.di.CoreComponent
import com.ralvovio.core.di.DaggerCoreComponent
import com.ralvovio.heystranger.core.R
import com.facebook.FacebookSdk
import com.onesignal.OneSignal

class App : Application() {

    val coreComponent: CoreComponent by lazy { DaggerCoreComponent.factory().create(this) }

    override fun onCreate() {
        super.onCreate()
        FacebookSdk.fullyInitialize()
        // Configures AppsFlyer with the key from a string resource before tracking starts on the
        // next line.
        AppsFlyerLib.getInstance().init(getString(R.string.apps_flyer), null, this)
        AppsFlyerLib.getInstance().startTracking(this)
        OneSignal.startInit(this)
            .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
            .unsubscribeWhenNotificationsAreDisabled(true)
            .init()
    }

    /**
     * Read lazily, so the AppsFlyer id is fetched once and then cached.
     */
    val appsId: String by lazy {
        AppsFlyerLib.getInstance().getAppsFlyerUID(this)
    }
}
