/*
 * Shows full-screen in-app popups that ask the user to opt into location before any system
 * permission dialog: one popup for foreground location and one for background location. Both
 * methods follow the same path. They wait for the content view's queue, inflate the layout hidden
 * and show it in a focusable PopupWindow at the bottom. On the next post they reveal it, tint the
 * two buttons and wire their clicks. Opt-in enables location updates, dismisses the popup,
 * notifies both listeners and may then launch the supplied permission launcher. Not now dismisses
 * and reports denial.
 */
package com.obvora.internal.features.location.permission

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Point
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityCompat
import androidx.core.view.ViewCompat
import com.obvora.R
import com.obvora.databinding.BigInAppMessageBackgroundLocationBinding
import com.obvora.databinding.BigInAppMessageLocationBinding
import com.obvora.external.pulsate.listener.IPulsateInAppLocationListener
import com.obvora.internal.PulsateProvider
import com.obvora.internal.view.PulsateOnSingleClickListener

/**
 * Holds the activity the popup is shown over, the public allow/deny listener and a launcher
 * created elsewhere; this class only calls launch on it.
 */
internal class PulsateBigInAppLocation(
    private val mActivity: Activity,
    private val mListener: IPulsateInAppLocationListener,
    private val mResultLauncher: ActivityResultLauncher<Array<String>>
) {
    /**
     * Inflater bound to the content view's context; it is resolved once at construction and reused
     * by both popup builders.
     */
    private val mLayoutInflater: LayoutInflater

    init {
        val mainLayout = mActivity.window.decorView.findViewById<ViewGroup>(android.R.id.content)
        val inflater = LayoutInflater.from(mainLayout.context)
        mLayoutInflater = inflater
    }

    /**
     * Schedules the foreground-location popup and returns at once, so nothing is visible yet when
     * it returns. The given listener is called with a null view whenever the popup is dismissed,
     * and again with the tapped view when a button is pressed, so a button tap reaches it twice.
     */
    fun createLocationPermissionInApp(listener: PulsateOnSingleClickListener) {
        val mainLayout = mActivity.window.decorView.findViewById<ViewGroup>(android.R.id.content)

        // post waits until the content view's queue runs the block, which is already on the UI
        // thread, so runOnUiThread then executes the inner block directly.
        mainLayout.post {
            mActivity.runOnUiThread {
                val itemBinding = BigInAppMessageLocationBinding.inflate(mLayoutInflater)

                // Kept invisible while the window is first shown and laid out; the post below
                // makes it visible.
                itemBinding.root.visibility = View.INVISIBLE

                val display = mActivity.windowManager.defaultDisplay
                val size = Point()
                display.getSize(size)

                // Focusable window as wide as the display and 10 pixels shorter. On a 1080x2400
                // display it is 1080x2390, placed flush with the bottom edge.
                val popupWindow = PopupWindow(itemBinding.root, size.x, size.y - 10, true)
                popupWindow.showAtLocation(mainLayout, Gravity.BOTTOM, 0, 0)
                // Fires on every dismissal, whether it comes from the buttons below or from any
                // other cause, such as a touch outside the focusable window.
                popupWindow.setOnDismissListener { listener.onSingleClick(null,"") }

                // Runs after the popup's root is attached, so the visibility, tints and click
                // handlers are applied only from then on.
                itemBinding.root.post {
                    itemBinding.root.visibility = View.VISIBLE

                    val colorState1 = ColorStateList.valueOf(mActivity.getColor(R.color.pulsate_card_back_one_btn_color))
                    ViewCompat.setBackgroundTintList(itemBinding.btnOptIn, colorState1)

                    val colorState2 = ColorStateList.valueOf(mActivity.getColor(R.color.pulsate_card_back_two_btn_color))
                    ViewCompat.setBackgroundTintList(itemBinding.btnNotNow, colorState2)

                    itemBinding.btnOptIn.setOnClickListener(object: PulsateOnSingleClickListener() {
                        override fun onSingleClick(v: View?, action: String?) {
                            // Location updates are turned on before any permission is checked or
                            // requested, so they stay enabled even if the user later refuses the
                            // system dialog.
                            PulsateProvider.getDI()
                                .pulsateManager()
                                .setLocationUpdatesEnabled(true)

                            // Dismissing triggers the dismiss listener above, which calls listener
                            // with a null view before the direct call on the next line.
                            popupWindow.dismiss()
                            listener.onSingleClick(v,"")
                            mListener.onAllow()
                            // On Android 11 and later only fine location is requested here, and
                            // only if it is not yet granted; background location has its own popup
                            // below.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                val foregroundCheck = ActivityCompat.checkSelfPermission(mActivity,
                                    Manifest.permission.ACCESS_FINE_LOCATION
                                )
                                if (foregroundCheck != PackageManager.PERMISSION_GRANTED)
                                    mResultLauncher.launch(
                                        arrayOf(
                                            Manifest.permission.ACCESS_FINE_LOCATION
                                        )
                                    )
                            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                // On Android 10, fine and background location are requested
                                // together in one launch, but only when fine location is not yet
                                // granted.
                                val foregroundCheck = ActivityCompat.checkSelfPermission(
                                    mActivity,
                                    Manifest.permission.ACCESS_FINE_LOCATION
                                )
                                if (foregroundCheck != PackageManager.PERMISSION_GRANTED)
                                    mResultLauncher.launch(
                                        arrayOf(
                                            Manifest.permission.ACCESS_FINE_LOCATION,
                                            Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                                        )
                                    )
                            } else {
                                // Below Android 10 there is no background permission, and fine
                                // location is requested here without a prior check.
                                mResultLauncher.launch(
                                    arrayOf(
                                        Manifest.permission.ACCESS_FINE_LOCATION
                                    )
                                )
                            }
                        }
                    })

                    // Declining leaves the location-updates setting untouched and only reports
                    // denial.
                    itemBinding.btnNotNow.setOnClickListener(object: PulsateOnSingleClickListener() {
                        override fun onSingleClick(v: View?, action: String?) {
                            popupWindow.dismiss()
                            listener.onSingleClick(v,"")
                            mListener.onDeny()
                        }
                    })
                }
            }
        }
    }

    /**
     * Same flow as the foreground popup but with its own layout; only the opt-in branch differs.
     */
    fun createBackgroundLocationPermissionInApp(listener: PulsateOnSingleClickListener) {
        val mainLayout = mActivity.window.decorView.findViewById<ViewGroup>(android.R.id.content)

        mainLayout.post {
            mActivity.runOnUiThread {
                val itemBinding = BigInAppMessageBackgroundLocationBinding.inflate(mLayoutInflater)

                itemBinding.root.visibility = View.INVISIBLE

                val display = mActivity.windowManager.defaultDisplay
                val size = Point()
                display.getSize(size)

                val popupWindow = PopupWindow(itemBinding.root, size.x, size.y - 10, true)
                popupWindow.showAtLocation(mainLayout, Gravity.BOTTOM, 0, 0)
                popupWindow.setOnDismissListener { listener.onSingleClick(null,"") }

                itemBinding.root.post {
                    itemBinding.root.visibility = View.VISIBLE

                    val colorState1 = ColorStateList.valueOf(mActivity.getColor(R.color.pulsate_card_back_one_btn_color))
                    ViewCompat.setBackgroundTintList(itemBinding.btnOptIn, colorState1)

                    val colorState2 = ColorStateList.valueOf(mActivity.getColor(R.color.pulsate_card_back_two_btn_color))
                    ViewCompat.setBackgroundTintList(itemBinding.btnNotNow, colorState2)

                    itemBinding.btnOptIn.setOnClickListener(object: PulsateOnSingleClickListener() {
                        override fun onSingleClick(v: View?, action: String?) {
                            PulsateProvider.getDI()
                                .pulsateManager()
                                .setLocationUpdatesEnabled(true)

                            popupWindow.dismiss()
                            listener.onSingleClick(v,"")
                            mListener.onAllow()
                            // Background location is requested only on Android 11 and later, and
                            // only when it is not yet granted. On older versions opt-in still
                            // enables updates and reports allow, but launches nothing.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                val backgroundCheck = ActivityCompat.checkSelfPermission(mActivity,
                                    Manifest.permission.ACCESS_BACKGROUND_LOCATION
                                )
                                if (backgroundCheck != PackageManager.PERMISSION_GRANTED)
                                    mResultLauncher.launch(
                                        arrayOf(
                                            Manifest.permission.ACCESS_BACKGROUND_LOCATION
                                        )
                                    )
                            }
                        }
                    })

                    itemBinding.btnNotNow.setOnClickListener(object: PulsateOnSingleClickListener() {
                        override fun onSingleClick(v: View?, action: String?) {
                            popupWindow.dismiss()
                            listener.onSingleClick(v,"")
                            mListener.onDeny()
                        }
                    })
                }
            }
        }
    }
}
