/*
 * Shows long-duration toasts: error and success build a custom view from toast_icon_text,
 * differing only in icon and card colour, while showMessage uses the platform's plain text toast.
 */
package com.elmetor.android.utils

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import com.elmetor.android.R

class MessageHelper(private val context: Context) {
    /**
     * Resolved once from the constructor's context and reused by every custom toast.
     */
    private val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    fun showError(message: String) {
        val toast = Toast(context)
        toast.duration = Toast.LENGTH_LONG
        // Inflated with a null root, so layout params on the layout's root element are not
        // applied; the toast itself hosts the view.
        val view = inflater.inflate(R.layout.toast_icon_text, null)
        val text = view.findViewById<View>(R.id.message) as TextView
        text.text = message
        val icon = view.findViewById<View>(R.id.icon) as ImageView
        icon.setImageResource(R.drawable.ic_close)
        val parentView = view.findViewById<View>(R.id.parent_view) as CardView
        // Red card with a close icon marks errors; showSuccess uses green with a done icon on the
        // same layout.
        parentView.setCardBackgroundColor(context.resources.getColor(R.color.red_600))
        toast.view = view
        toast.show()
    }

    fun showSuccess(message: String) {
        val toast = Toast(context)
        toast.duration = Toast.LENGTH_LONG
        val view = inflater.inflate(R.layout.toast_icon_text, null)
        val text = view.findViewById<View>(R.id.message) as TextView
        text.text = message
        val icon = view.findViewById<View>(R.id.icon) as ImageView
        icon.setImageResource(R.drawable.ic_done)
        val parentView = view.findViewById<View>(R.id.parent_view) as CardView
        parentView.setCardBackgroundColor(context.resources.getColor(R.color.green_500))
        toast.view = view
        toast.show()
    }

    fun showMessage(message: String) {
        // No custom layout, so no icon or card colour.
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }
}
