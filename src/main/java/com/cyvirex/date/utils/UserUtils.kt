package com.cyvirex.date.utils

import android.app.Activity
import android.content.Context
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.view.WindowManager
import android.widget.ImageView
import com.cyvirex.date.config.AppConfig
import com.cyvirex.date.ui.app.ZimChatApplication
import java.io.File
import java.net.Inet6Address
import java.net.NetworkInterface
import java.net.SocketException
import java.net.URL
import java.util.concurrent.Executors

object UserUtils {
    /** While true, every screen sets FLAG_SECURE on its window. */
    @JvmField
    var debugMode = false

    private val loader = Executors.newSingleThreadExecutor()

    /** Lets the window resize for the soft keyboard. */
    @JvmStatic
    fun initWindow(activity: Activity) {
        activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    /** What each screen does before its content: FLAG_SECURE in debug mode, then initWindow. */
    @JvmStatic
    fun prepareActivity(activity: Activity) {
        if (debugMode) {
            activity.window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        }
        initWindow(activity)
    }

    /** Loads an image from a URL or a local path into view, off the UI thread. */
    @JvmStatic
    fun loadImage(view: ImageView, context: Context, url: String?) {
        if (TextUtils.isEmpty(url)) return
        loader.execute {
            val bitmap = try {
                if (url!!.contains("://")) URL(url).openStream().use { BitmapFactory.decodeStream(it) }
                else BitmapFactory.decodeFile(File(url).path)
            } catch (e: Exception) {
                null
            }
            if (bitmap != null) view.post { view.setImageBitmap(bitmap) }
        }
    }

    /** A device with a known IMEI activates through the device endpoint, others through the flow endpoint. */
    @JvmStatic
    fun useDeviceActive() = !TextUtils.isEmpty(AppConfig.IMEI)

    /** The first global IPv6 address of this device, or "". */
    @JvmStatic
    @Throws(SocketException::class)
    fun getIpv6Address(): String {
        for (nif in NetworkInterface.getNetworkInterfaces()?.toList() ?: emptyList()) {
            for (address in nif.inetAddresses.toList()) {
                if (address is Inet6Address && !address.isLoopbackAddress && !address.isLinkLocalAddress) {
                    return address.hostAddress?.substringBefore('%') ?: ""
                }
            }
        }
        return ""
    }

    /** The hardware address of the first interface that has one, as aa:bb:..., or "". */
    @JvmStatic
    @Throws(SocketException::class)
    fun getMacAddress(): String {
        for (nif in NetworkInterface.getNetworkInterfaces()?.toList() ?: emptyList()) {
            val mac = nif.hardwareAddress
            if (mac != null && mac.isNotEmpty()) return mac.joinToString(":") { "%02x".format(it) }
        }
        return ""
    }

    /** The signed-in user's id, "" when none is stored. */
    @JvmStatic
    fun getUserId() = SpUtils.getString(ZimChatApplication.getInstance(), "userid", "")
}
