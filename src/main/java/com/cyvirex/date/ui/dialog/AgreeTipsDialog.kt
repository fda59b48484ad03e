/*
 * Shows a cancelable, untitled dialog asking the user to accept the user agreement and privacy
 * policy, with both titles inside the message turned into tappable links. onCreate sets the style,
 * onCreateView inflates the layout, wires the buttons and fills the message, and onStart sizes the
 * window. Only the confirm button runs the optional onConfirm callback, while cancelling just
 * dismisses.
 */
package com.cyvirex.date.ui.dialog

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.content.Intent
import androidx.fragment.app.DialogFragment
import com.cyvirex.date.R
import com.cyvirex.date.config.ApiConfig
import com.cyvirex.date.ui.activity.WebViewActivity
import com.cyvirex.date.utils.click

/**
 * 同意协议提示框
 */
class AgreeTipsDialog(private val onConfirm: (() -> Unit)? = null) : DialogFragment() {

    /**
     * Assigned in onCreateView before setupAgreementText runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var tvContent: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.couponDialog)
        isCancelable = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with a null parent, so the layout root's own layout params are dropped; the
        // window size is set in onStart instead.
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_agree_tips, null)
        val btnConfirm = view.findViewById<TextView>(R.id.confirm)
        val btnCancel = view.findViewById<TextView>(R.id.cancel)
        tvContent = view.findViewById<TextView>(R.id.tvContent)
        setupAgreementText()
        btnCancel.click {
            dismiss()
        }
        btnConfirm.click {
            // The callback runs first and the dialog then closes; with a null callback the button
            // only closes it.
            onConfirm?.invoke()
            dismiss()
        }
        return view
    }

    private fun setupAgreementText() {
        val fullText = "示例社交圈重视并致力于保障你的个人隐私与权益，为了维护您的个人权益。您可以点击《用户协议》和《隐私政策》进行了解，点击同意即表示您已阅读并同意全部条款。"
        val spannableStringBuilder = SpannableStringBuilder()
        spannableStringBuilder.append(fullText)
        val color = ForegroundColorSpan(Color.parseColor("#1DA1F2"))
        // Fixed character indices into fullText with an exclusive end, so 39 to 45 covers six
        // characters; any change to the sentence must recompute both start values.
        val startProtocol = 39
        val endProtocol = startProtocol + 6
        spannableStringBuilder.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // Each link opens WebViewActivity, passing the page address from ApiConfig and
                    // the page title as the url and title extras.
                    val intent = Intent(activity, WebViewActivity::class.java)
                    intent.putExtra("url", ApiConfig.UserAgreementUrl)
                    intent.putExtra("title", "用户协议")
                    startActivity(intent)
                }

            },
            startProtocol,
            endProtocol,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableStringBuilder.setSpan(
            color, startProtocol, endProtocol,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        tvContent.text = spannableStringBuilder
        // LinkMovementMethod is what lets the ClickableSpans receive taps; without it the links
        // only show their colour.
        tvContent.movementMethod = LinkMovementMethod.getInstance()

        val startPrivacy = 46
        val endPrivacy = startPrivacy + 6
        spannableStringBuilder.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val intent = Intent(activity, WebViewActivity::class.java)
                    intent.putExtra("url", ApiConfig.PrivacyPolicyUrl)
                    intent.putExtra("title", "隐私政策")
                    startActivity(intent)
                }
            },
            startPrivacy,
            endPrivacy,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // A new ForegroundColorSpan is needed here, because setting the same span object again
        // would move it off the first link instead of colouring both.
        spannableStringBuilder.setSpan(
            ForegroundColorSpan(Color.parseColor("#1DA1F2")), startPrivacy, endPrivacy,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        tvContent.text = spannableStringBuilder
        tvContent.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun onStart() {
        super.onStart()
        if (dialog != null) {
            val displayMetrics = DisplayMetrics()
            activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
            // Width is 90% of the screen width, for example 1080 px gives 972, and the height
            // wraps the content.
            dialog?.window?.setLayout(
                (displayMetrics.widthPixels * 0.9).toInt(),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    /**
     * Emptied through clearViews in onDestroyView, so no View stays held after the fragment's view
     * is destroyed.
     */
    val viewCache: MutableMap<Int, View> = LinkedHashMap()

    fun clearViews() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }
}
