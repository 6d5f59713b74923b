/*
 * Keeps stroke segments in insertion order, each with its own path and alpha. draw paints them in
 * that order with one shared Paint and skips empty paths.
 */
package com.valmetia.imemodule.handwriting.view

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path

import java.util.Vector

class StrokeCollection {
    @JvmField
    val strokes = Vector<StrokeSegment>()

    fun addStroke() {
        strokes.add(StrokeSegment())
    }

    val strokeCount: Int get() = strokes.size

    fun draw(canvas: Canvas, linePaint: Paint) {
        if (strokes.isEmpty()) {
            return
        }
        var index = 0
        val strokeCount = strokes.size
        while (index < strokeCount) {
            val strokeSegment = strokes.elementAt(index)
            val path = strokeSegment.path
            // This sets alpha on the caller's Paint, which keeps the last segment's alpha after
            // draw returns.
            linePaint.alpha = strokeSegment.alpha
            if (!path.isEmpty) {
                canvas.drawPath(path, linePaint)
            }
            index++
        }
    }

    inner class StrokeSegment {
        @JvmField
        var alpha = 255
        /**
         * Only setPath replaces this path, and it stores a copy.
         */
        var path = Path()
            private set

        // Stores a copy so later changes to the caller's path do not affect this segment
        fun setPath(path: Path?) {
            this.path = Path(path)
        }
    }

}
