/*
 * A debug screen where a form describes an in-app message, which is assembled into a
 * PulsateInAppNotification made of "front" components and handed to the in-app manager obtained
 * from PulsateProvider. onCreateView inflates the binding and wires the destination spinners, the
 * radio groups and the build button. A tap on the build button picks the big or small builder from
 * the size radio. Each builder reads the text fields, applies defaults and creates fronts through
 * the create helpers. The binding is the shared state that every listener reads with !!, so those
 * callbacks may only run between onCreateView and onDestroyView.
 */
package com.obvora.internal.features.debug.ui.inapp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import com.obvora.R
import com.obvora.databinding.PulsateDebugInappFragmentBinding
import com.obvora.internal.PulsateProvider
import com.obvora.internal.data.model.session.inappnotification.PulsateFrontAdmin
import com.obvora.internal.data.model.session.inappnotification.PulsateFrontAttr
import com.obvora.internal.data.model.session.inappnotification.PulsateInAppFront
import com.obvora.internal.data.model.session.inappnotification.PulsateInAppNotification
import java.util.UUID

/**
 * Debug screen for building an in-app notification and showing it.
 */
class PulsateDebugInAppFragment : Fragment() {

    /**
     * Non-null only from onCreateView until onDestroyView. Every helper and listener dereferences
     * it with !!, so calling any of them outside that window throws.
     */
    private var mBinding: PulsateDebugInappFragmentBinding? = null
    
    /**
     * Spinner labels shared by all three spinners. The listeners index this array by spinner
     * position, and getDestinationType maps each label to a destination value, so a label renamed
     * here must also change in both of those places.
     */
    private val destinations = arrayOf("Deeplink", "URL", "Feed", "Dismiss")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager attaches the returned root.
        // setupViews runs before the return, so every listener is in place before the view is
        // shown.
        mBinding = PulsateDebugInappFragmentBinding.inflate(inflater, container, false)
        setupViews()
        return mBinding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Push the title below the system bars
        ViewCompat.setOnApplyWindowInsetsListener(mBinding!!.titleText) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Top padding is the system bar inset plus the platform app_icon_size dimension, and
            // the other sides keep their current padding. For example, an inset of 63 px and an
            // icon size of 144 px give a top padding of 207 px.
            v.setPadding(
                v.paddingLeft,
                systemBars.top + resources.getDimensionPixelSize(android.R.dimen.app_icon_size),
                v.paddingRight,
                v.paddingBottom
            )
            // The insets are returned unconsumed, so views further down the dispatch still receive
            // them.
            insets
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference to the destroyed view hierarchy, because the fragment instance can
        // outlive its view.
        mBinding = null
    }

    /**
     * All three setup steps dereference the binding, so this must run after inflation.
     */
    private fun setupViews() {
        setupSpinners()
        setupRadioGroups()
        setupBuildButton()
    }

    private fun setupSpinners() {
        // One adapter backs all three spinners because they offer the same four labels.
        val adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, destinations)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

        // Button 1 Destination Spinner
        mBinding!!.button1DestinationSpinner.adapter = adapter
        mBinding!!.button1DestinationSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The URL field is shown only for Deeplink and URL. For example, position 2 is
                // "Feed", so the field is hidden. The builders still read a hidden field, but
                // createButtonAttr and buildSmallInApp drop its value for destinations other than
                // url and deeplink.
                val showUrlEdit = destinations[position] == "Deeplink" || destinations[position] == "URL"
                mBinding!!.button1DestinationUrlEdit.visibility = if (showUrlEdit) View.VISIBLE else View.GONE
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        // Button 2 Destination Spinner
        mBinding!!.button2DestinationSpinner.adapter = adapter
        mBinding!!.button2DestinationSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Same visibility rule as button 1, applied to button 2's URL field.
                val showUrlEdit = destinations[position] == "Deeplink" || destinations[position] == "URL"
                mBinding!!.button2DestinationUrlEdit.visibility = if (showUrlEdit) View.VISIBLE else View.GONE
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        // Small Button Destination Spinner
        mBinding!!.smallDestinationSpinner.adapter = adapter
        mBinding!!.smallDestinationSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Same rule again, for the small template's URL field.
                val showUrlEdit = destinations[position] == "Deeplink" || destinations[position] == "URL"
                mBinding!!.smallDestinationUrlEdit.visibility = if (showUrlEdit) View.VISIBLE else View.GONE
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    /**
     * These listeners only toggle container visibility. The builders read the radio buttons'
     * isChecked directly, so visibility and the built content are kept in step only through these
     * callbacks.
     */
    private fun setupRadioGroups() {
        // Size radio buttons
        mBinding!!.sizeRadioGroup.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.size_big_radio -> {
                    mBinding!!.bigSizeContainer.visibility = View.VISIBLE
                    mBinding!!.smallSizeContainer.visibility = View.GONE
                }
                R.id.size_small_radio -> {
                    mBinding!!.bigSizeContainer.visibility = View.GONE
                    mBinding!!.smallSizeContainer.visibility = View.VISIBLE
                }
            }
        }

        // Button count radio buttons
        mBinding!!.buttonCountRadioGroup.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                // Hiding button 2 does not clear its fields. buildBigInApp skips them anyway
                // unless buttonCount2Radio is checked.
                R.id.button_count_1_radio -> {
                    mBinding!!.button2Container.visibility = View.GONE
                }
                R.id.button_count_2_radio -> {
                    mBinding!!.button2Container.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun setupBuildButton() {
        mBinding!!.buildInappButton.setOnClickListener {
            buildAndShowInApp()
        }
    }

    private fun buildAndShowInApp() {
        try {
            // Any state other than the big radio being checked, including neither radio being
            // checked, builds the small template.
            val inAppNotification = if (mBinding!!.sizeBigRadio.isChecked) {
                buildBigInApp()
            } else {
                buildSmallInApp()
            }

            // The notification goes straight to the manager's event path as built, with no
            // validation of its fronts here.
            PulsateProvider.getDI().inAppManager().showInAppMessageFromEvent(inAppNotification)

        } catch (e: Exception) {
            // Any exception from building or showing is only printed as a stack trace and is never
            // shown in the UI.
            e.printStackTrace()
        }
    }

    private fun buildBigInApp(): PulsateInAppNotification {
        // Fronts are appended in the order the fields are checked and are not sorted here. Each
        // front carries its own position number instead.
        val fronts = mutableListOf<PulsateInAppFront>()

        // Headline
        val headlineText = mBinding!!.headlineEdit.text.toString().trim()
        if (headlineText.isNotEmpty()) {
            // A blank or non-numeric position falls back to the default. For example, "abc" gives
            // 1 and "5" gives 5. Negative numbers are accepted as typed.
            val position = mBinding!!.headlinePositionEdit.text.toString().toIntOrNull() ?: 1
            fronts.add(createHeadlineFront(headlineText, position))
        }

        // Image
        val imageUrl = mBinding!!.imageUrlEdit.text.toString().trim()
        if (imageUrl.isNotEmpty()) {
            val position = mBinding!!.imagePositionEdit.text.toString().toIntOrNull() ?: 2
            fronts.add(createImageFront(imageUrl, position))
        }

        // Text
        val textContent = mBinding!!.textEdit.text.toString().trim()
        if (textContent.isNotEmpty()) {
            val position = mBinding!!.textPositionEdit.text.toString().toIntOrNull() ?: 3
            fronts.add(createTextFront(textContent, position))
        }

        // Call to Action (Buttons)
        val buttons = mutableListOf<PulsateFrontAttr>()

        // Button 1
        val button1Text = mBinding!!.button1TextEdit.text.toString().trim()
        if (button1Text.isNotEmpty()) {
            // Blank colour fields fall back to the given hex defaults. The spinner label is mapped
            // to a destination value, and the last argument is this button's action number, 1.
            val button1Data = createButtonAttr(
                button1Text,
                mBinding!!.button1TextColorEdit.text.toString().trim().ifEmpty { "#FFFFFF" },
                mBinding!!.button1BgColorEdit.text.toString().trim().ifEmpty { "#104858" },
                getDestinationType(mBinding!!.button1DestinationSpinner.selectedItem.toString()),
                mBinding!!.button1DestinationUrlEdit.text.toString().trim(),
                1
            )
            buttons.add(button1Data)
        }

        // Button 2 (only when two buttons are selected)
        if (mBinding!!.buttonCount2Radio.isChecked) {
            val button2Text = mBinding!!.button2TextEdit.text.toString().trim()
            if (button2Text.isNotEmpty()) {
                val button2Data = createButtonAttr(
                    button2Text,
                    mBinding!!.button2TextColorEdit.text.toString().trim().ifEmpty { "#FFFFFF" },
                    mBinding!!.button2BgColorEdit.text.toString().trim().ifEmpty { "#30A9CD" },
                    getDestinationType(mBinding!!.button2DestinationSpinner.selectedItem.toString()),
                    mBinding!!.button2DestinationUrlEdit.text.toString().trim(),
                    2
                )
                buttons.add(button2Data)
            }
        }

        // The call_to_action front, at position 10, is added only when at least one button has
        // text. A completely blank form therefore yields a notification whose fronts list is
        // empty.
        if (buttons.isNotEmpty()) {
            fronts.add(
                PulsateInAppFront(
                    "call_to_action",
                    10,
                    buttons
                )
            )
        }

        // The first argument is the current time in seconds since the epoch, cast to Int. Each of
        // the two id strings is the first 8 characters of its own random UUID, which always fall
        // before the UUID's first hyphen.
        return PulsateInAppNotification(
            (System.currentTimeMillis() / 1000).toInt(),
            UUID.randomUUID().toString().substring(0, 8),
            "top",
            "large",
            "corporate",
            UUID.randomUUID().toString().substring(0, 8),
            fronts
        )
    }

    private fun buildSmallInApp(): PulsateInAppNotification {
        val fronts = mutableListOf<PulsateInAppFront>()

        // Small template with image and text in one component
        val imageUrl = mBinding!!.smallImageUrlEdit.text.toString().trim()
        val textContent = mBinding!!.smallTextEdit.text.toString().trim()

        // The combined front needs both an image URL and text. If either is blank, the
        // notification carries only the call_to_action front.
        if (imageUrl.isNotEmpty() && textContent.isNotEmpty()) {
            // Single image_header_with_message component containing both image and text
            fronts.add(
                PulsateInAppFront(
                    "image_header_with_message",
                    0,
                    listOf(
                        PulsateFrontAttr(
                            PulsateFrontAdmin("", "", "", ""),
                            textContent,
                            "",
                            "Generated Image",
                            imageUrl,
                            800,
                            400,
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            emptyList(),
                            "",
                            ""
                        )
                    )
                )
            )
        }

        // Call to Action for small template
        val destination = getDestinationType(mBinding!!.smallDestinationSpinner.selectedItem.toString())
        // This value is used only when the destination is url or deeplink; otherwise both URL
        // slots are left empty.
        val commsKeyOrDestinationUrl = mBinding!!.smallDestinationUrlEdit.text.toString().trim()
        // Unlike the big template, the small template always adds a call_to_action front, at
        // position 3 with action "1" and no button text or colours.
        fronts.add(
            PulsateInAppFront(
                "call_to_action",
                3,
                listOf(
                    PulsateFrontAttr(
                        PulsateFrontAdmin("", "", "", ""),
                        "",
                        "",
                        "",
                        "",
                        0,
                        0,
                        "",
                        "1",
                        "",
                        "",
                        "",
                        destination,
                        emptyList(),
                        if (destination == "url" || destination == "deeplink") commsKeyOrDestinationUrl else "",
                        if (destination == "url" || destination == "deeplink") commsKeyOrDestinationUrl else ""
                    )
                )
            )
        )

        // The top radio is the only one checked here; any other state, including nothing selected,
        // gives "bottom".
        val position = if (mBinding!!.smallPositionTopRadio.isChecked) "top" else "bottom"

        // Same time and id scheme as the big template, with the chosen vertical position and the
        // "small" size.
        return PulsateInAppNotification(
            (System.currentTimeMillis() / 1000).toInt(),
            UUID.randomUUID().toString().substring(0, 8),
            position,
            "small",
            "corporate",
            UUID.randomUUID().toString().substring(0, 8),
            fronts
        )
    }

    /**
     * Puts the user's text in the same argument slot that createTextFront uses, with a fixed
     * placeholder string in the slot before it.
     */
    private fun createHeadlineFront(text: String, position: Int): PulsateInAppFront {
        return PulsateInAppFront(
            "headline",
            position,
            listOf(
                PulsateFrontAttr(
                    PulsateFrontAdmin("", "", "", ""),
                    "",
                    "Grab your users attention",
                    "",
                    "",
                    0,
                    0,
                    text,
                    "",
                    "",
                    "",
                    "",
                    "",
                    emptyList(),
                    "",
                    ""
                )
            )
        )
    }

    /**
     * The image front uses fixed dimensions of 800 by 400, whatever the real size of the image at
     * the URL.
     */
    private fun createImageFront(imageUrl: String, position: Int): PulsateInAppFront {
        return PulsateInAppFront(
            "image",
            position,
            listOf(
                PulsateFrontAttr(
                    PulsateFrontAdmin("", "", "", ""),
                    "",
                    "",
                    "Generated Image",
                    imageUrl,
                    800,
                    400,
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    emptyList(),
                    "",
                    ""
                )
            )
        )
    }

    private fun createTextFront(text: String, position: Int): PulsateInAppFront {
        return PulsateInAppFront(
            "text",
            position,
            listOf(
                PulsateFrontAttr(
                    PulsateFrontAdmin("", "", "", ""),
                    "",
                    "Add 1 or 2 extra lines to make your notification tempting to tap!",
                    "",
                    "",
                    0,
                    0,
                    text,
                    "",
                    "",
                    "",
                    "",
                    "",
                    emptyList(),
                    "",
                    ""
                )
            )
        )
    }

    /**
     * Builds one button entry for the big template's call_to_action front. The action number is
     * stored as a string, so button 1 becomes "1".
     */
    private fun createButtonAttr(
        buttonText: String,
        textColor: String,
        bgColor: String,
        destination: String,
        commsKeyOrDestinationUrl: String,
        action: Int
    ): PulsateFrontAttr {
        // The destination URL is copied into both trailing slots only for url or deeplink; for
        // openfeed or dismiss both slots are empty strings.
        return PulsateFrontAttr(
            PulsateFrontAdmin("", "", "", ""),
            "",
            "",
            "",
            "",
            0,
            0,
            "",
            action.toString(),
            bgColor,
            textColor,
            buttonText,
            destination,
            emptyList(),
            if (destination == "url" || destination == "deeplink") commsKeyOrDestinationUrl else "",
            if (destination == "url" || destination == "deeplink") commsKeyOrDestinationUrl else ""
        )
    }

    /**
     * Maps a spinner label to a lowercase destination value. For example, "Feed" gives "openfeed".
     * "Dismiss" and any label not listed both give "dismiss".
     */
    private fun getDestinationType(destination: String): String {
        return when (destination) {
            "Deeplink" -> "deeplink"
            "URL" -> "url"
            "Feed" -> "openfeed"
            "Dismiss" -> "dismiss"
            else -> "dismiss"
        }
    }
}
