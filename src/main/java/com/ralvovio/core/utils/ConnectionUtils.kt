/*
 * Reports whether the device has a network connection. On API 23 and above it checks the active
 * network's transport capabilities; below that it checks the older network info type. The Fragment
 * variants delegate through requireContext.
 */
package com.ralvovio.core.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

fun Context.isOnline(): Boolean {
    val cm = ContextCompat.getSystemService(this, ConnectivityManager::class.java)
    var res = false

    // From API 23, an active network with Wi-Fi, cellular or Ethernet transport counts as online;
    // a missing network or service yields false.
    if (Build.VERSION.SDK_INT >= 23) {
        cm?.apply {
            res = getNetworkCapabilities(cm.activeNetwork)?.run {
                hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                    hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
            } ?: false
        }
    } else {
        res = cm?.activeNetworkInfo?.run {
            type == ConnectivityManager.TYPE_WIFI || type == ConnectivityManager.TYPE_MOBILE
        } ?: false
    }

    return res
}

fun Context.isOffline() = !isOnline()

fun Fragment.isOnline() = requireContext().isOnline()

fun Fragment.isOffline() = requireContext().isOffline()
