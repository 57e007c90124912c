/*
 * A plain Dialog that inflates dialog_locked_checkpoint in onCreate and fills it from the four
 * constructor values. The icon goes through CircleCrop and then CircleBorderTransformation, so the
 * ring is drawn on the cropped circle.
 */
package app.widgets

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import gg.elvenix.R

/**
 * Shows a locked checkpoint: its icon, title, subtitle and the rule that unlocks it.
 */
class LockedCheckpointDialog(
    context: Context,
    private val iconUrl: String?,
    private val title: String?,
    private val subtitle: String?,
    private val rule: String?
) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_locked_checkpoint)
        // Each lookup is null-safe, so a missing id leaves that part unset instead of failing.
        // Null texts leave the views empty.
        findViewById<ImageView>(R.id.iv_icon)?.let {
            Glide.with(context).load(iconUrl).transform(CircleCrop(), CircleBorderTransformation()).into(it)
        }
        findViewById<TextView>(R.id.tv_title)?.text = title
        findViewById<TextView>(R.id.tv_subtitle)?.text = subtitle
        findViewById<TextView>(R.id.tv_rule)?.text = rule
    }
}
