/*
 * Wraps an inner button, btnAction, in a FrameLayout whose look comes from XML attributes and
 * setters. The init block reads styled attributes into fields. Every setter stores its value and
 * calls updateView, which pushes the whole state onto btnAction at once, and clicks are forwarded
 * to that inner button.
 */
package gg.elvenix.ui.customView

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.content.res.AppCompatResources
import app.ui.bindings.ShineButtonCardBinding
import gg.elvenix.R

class ShineAppCompatButton @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attributeSet, defStyle) {

    /**
     * Declared before the init block so that it is already inflated when updateView first runs
     * there.
     */
    private val binding = ShineButtonCardBinding.inflate(LayoutInflater.from(context), this)
    private var enabled: Boolean = true
    /**
     * Read once from attributes with 0 as the default, which updateView treats as no background;
     * there is no setter.
     */
    private val backgroundRes: Int?
    private var text: String? = null
    private var drawableStart: Drawable? = null
    private var drawableEnd: Drawable? = null
    private var paddingStart: Int = 0
    private var paddingEnd: Int = 0

    init {
        val a = context.obtainStyledAttributes(attributeSet, R.styleable.ShineAppCompatButton)
        backgroundRes = a.getResourceId(R.styleable.ShineAppCompatButton_shnButtonBackground, 0)
        text = a.getString(R.styleable.ShineAppCompatButton_shnText)
        drawableStart = a.getDrawable(R.styleable.ShineAppCompatButton_shnDrawableStart)
        drawableEnd = a.getDrawable(R.styleable.ShineAppCompatButton_shnDrawableEnd)
        paddingStart = a.getDimensionPixelSize(R.styleable.ShineAppCompatButton_shnPaddingStart, 0)
        paddingEnd = a.getDimensionPixelSize(R.styleable.ShineAppCompatButton_shnPaddingEnd, 0)
        enabled = a.getBoolean(R.styleable.ShineAppCompatButton_shnIsEnabled, true)
        // Recycled only after all attributes have been read, since a recycled TypedArray must not
        // be read.
        a.recycle()
        updateView()
    }

    /**
     * Only btnAction's enabled and clickable flags follow this value; super is not called, so the
     * FrameLayout's own enabled state is unchanged. An equal value returns early without a redraw.
     */
    override fun setEnabled(enabled: Boolean) {
        if (this.enabled == enabled) return
        this.enabled = enabled
        updateView()
    }

    fun getText() = text

    fun setText(text: String?) {
        this.text = text
        updateView()
    }

    fun getDrawableStart() =  drawableStart

    fun setDrawableStart(drawable: Drawable?) {
        this.drawableStart = drawable
        updateView()
    }

    fun getDrawableEnd() =  drawableEnd

    fun setDrawableEnd(drawable: Drawable?) {
        this.drawableEnd = drawable
        updateView()
    }


    /**
     * Returns the stored value, which is applied to btnAction and not to the FrameLayout's own
     * padding.
     */
    override fun getPaddingStart() = paddingStart

    fun setPaddingStart(paddingPx: Int) {
        paddingStart = paddingPx
        updateView()
    }

    override fun getPaddingEnd() = paddingEnd

    fun setPaddingEnd(paddingPx: Int) {
        paddingEnd = paddingPx
        updateView()
    }

    override fun setOnClickListener(l: OnClickListener?) {
        binding.btnAction.setOnClickListener(l)
    }

    private fun updateView() {
        backgroundRes?.let {
            if (it != 0) {
                binding.btnAction.background = AppCompatResources.getDrawable(context, it)
            } else {
                binding.btnAction.background = null
            }
        } ?: run {
            binding.btnAction.background = null
        }

        binding.btnAction.isEnabled = enabled
        binding.btnAction.isClickable = enabled
        binding.btnAction.text = text
        // The start and end drawables are passed in the left and right slots, and the top and
        // bottom slots are cleared.
        binding.btnAction.setCompoundDrawablesWithIntrinsicBounds(
            drawableStart,
            null,
            drawableEnd,
            null,
        )
        // The inner button's top and bottom padding are always reset to 0.
        binding.btnAction.setPadding(paddingStart, 0, paddingEnd, 0)
    }
}
