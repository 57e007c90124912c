// A small stand-in for the ScrollingPagerIndicator library, which no registry serves here: only the members
// the SDK calls. It shows one dot per item of the RecyclerView it is attached to, the current one marked.
package ru.tinkoff.scrollingpagerindicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ScrollingPagerIndicator @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Dot size, spacing and both colours are fixed, and any attributes set in layout XML are
     * ignored, unlike the library, which reads them from its styleable attributes.
     */
    private val dotSize = 6 * resources.displayMetrics.density
    private val dotSpacing = 6 * resources.displayMetrics.density
    private var recyclerView: RecyclerView? = null
    private var dotCount = 0
    private var current = 0

    fun attachToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) = update()
        })
        recyclerView.adapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() = update()
        })
        update()
    }

    private fun update() {
        val list = recyclerView ?: return
        dotCount = list.adapter?.itemCount ?: 0
        val position = (list.layoutManager as? LinearLayoutManager)?.findFirstCompletelyVisibleItemPosition()
            ?: RecyclerView.NO_POSITION
        if (position != RecyclerView.NO_POSITION) current = position
        current = current.coerceIn(0, maxOf(dotCount - 1, 0))
        requestLayout()
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = (dotCount * (dotSize + dotSpacing)).toInt()
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(dotSize.toInt(), heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val step = dotSize + dotSpacing
        val startX = (width - dotCount * step) / 2f + step / 2f
        // Draws one dot for every item, unlike the library, which shows only a limited window of
        // dots that scrolls along with the list.
        for (i in 0 until dotCount) {
            paint.color = if (i == current) Color.DKGRAY else Color.LTGRAY
            canvas.drawCircle(startX + i * step, height / 2f, dotSize / 2f, paint)
        }
    }
}
