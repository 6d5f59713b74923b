/*
 * Draws a handwriting trail into an off-screen bitmap and fades it out over time. Touch input goes
 * through startStroke, addPoint or addPointWithWidth, and then finishStroke. Each run of four
 * points becomes a BezierCurve, whose speed picks the segment count and how far the width may
 * change, and SplineStrokeDrawer paints it into cacheCanvas. After a stroke ends, scheduleRender
 * fades and redraws the stored strokes on BackgroundExecutor, and a main-looper message repeats
 * this while strokes remain. setupBitmap must run before any point arrives, and drawStroke copies
 * the cache onto the view's canvas.
 */
package com.valmetia.imemodule.handwriting.view

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import com.valmetia.imemodule.prefs.ImePrefs
import com.mibelix.input.manager.BackgroundExecutor
import java.util.Vector

class HandwritingTrailRenderer(strokeView: View, strokes: StrokeCollection) {
    private var bitmapWidth = 0f
    private var bitmapHeight = 0f
    /**
     * Scaled by the pen-width preference in drawStroke, so a preference value of 40 gives maxWidth
     * 50 * 40 / 100 = 20.
     */
    private  val baseStrokeSize = 50f
    var thickness = 0f
    var widthScale = 0f
    var strokeHistory: StrokeCollection?
    var path: Path?
    var lastStrokeTime: Long = 0
    var lastRefreshTime: Long = 0
    var currentWidth  = 0f
    var velocity =  0f
    var startX  = 0f
    var startY = 0f
    var maxWidth = 0f
    var strokeActive = false
    var strokeEnded = false
    /**
     * Blocks overlapping renders; only the handler message clears it, so at most one render starts
     * per 500 ms cycle.
     */
    var refreshQueued = false
    var flushing = false
    var cacheBitmap: Bitmap? = null
    var cacheCanvas: Canvas? = null
    var pendingPoints = Vector<TimedPoint>()
    var startPoint  = TimedPoint()
    var endPoint = TimedPoint()
    @JvmField
    var inputPoints = Vector<TimedPoint>()
    var currentSegment: SplineStrokeDrawer? = null
    var strokeView: View
    var lastX = 0f
    var lastY = 0f
    var paint: Paint? = null

    @SuppressLint("HandlerLeak")
    lateinit var refreshHandler: Handler

    init{
        val curLooper = Looper.getMainLooper()

        // Runs on the main thread. While a finished stroke's history still has strokes it renders
        // again, which makes a repeating fade loop; once the history is empty it invalidates the
        // view once and the loop stops.
        this.refreshHandler = object: Handler(curLooper) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                refreshQueued = false
                if(strokeEnded) {
                    if (strokes.strokeCount > 0) scheduleRender() else strokeView.invalidate()
                }
            }
        }

        this.strokeHistory = strokes
        this.strokeView = strokeView
        this.path = Path()
    }

    private fun createCacheBitmap() {
        if (cacheBitmap == null) {
            val bitmap = Bitmap.createBitmap(
                bitmapWidth.toInt(),
                bitmapHeight.toInt(),
                Bitmap.Config.ARGB_8888
            )
            cacheBitmap = bitmap
            cacheCanvas = Canvas(bitmap)
        }
    }
    fun setupBitmap(width: Float, height: Float, paint: Paint?) {
        // Only the first call has any effect, so the bitmap size and paint stay fixed after that.
        if(cacheCanvas != null) return
        bitmapWidth = width
        bitmapHeight = height
        createCacheBitmap()
        if(this.paint == null) this.paint = paint
    }

    fun fadeStrokes() { //每次刷新产生渐变效果
        // Limits fading to at most one pass every 200 ms.
        if(flushing || System.currentTimeMillis() - lastRefreshTime < 200) return
        flushing = true
        if(strokeHistory!!.strokes.size == 0) return
        // More than one second after the last stroke ended, the whole history is dropped at once.
        if(strokeEnded && System.currentTimeMillis() - lastStrokeTime > 1000) {
            strokeHistory!!.strokes.clear()
        }
        val strokes = strokeHistory!!.strokes
        val iter = strokes.iterator()
        while (iter.hasNext()) {
            val st = iter.next()
            // A stroke at 255 goes down through 225, 195 and so on, and is removed on the eighth
            // pass, when the value would be 15.
            val alpha = st.alpha - 30
            if (alpha <= 20) {
                iter.remove()
                continue
            }
            st.alpha = alpha
        }
        lastRefreshTime = System.currentTimeMillis()
        flushing = false
    }

    fun scheduleRender() {
        if (refreshQueued) return
        refreshQueued = true
        BackgroundExecutor.getInstance().execute {
            // Holds the renderer's lock so this repaint of cacheCanvas does not interleave with
            // segments being drawn by the synchronized point methods.
            synchronized(this@HandwritingTrailRenderer) {
                fadeStrokes()
                cacheCanvas!!.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
                strokeHistory!!.draw(cacheCanvas!!, paint!!)
            }
            // 发送延时刷新消息，500ms后重置是否需要刷新标志，允许再入
            refreshHandler.sendEmptyMessageDelayed(0, 500)
        }
    }
    @Synchronized
    fun clearStrokes() {
        strokeHistory!!.strokes.clear()
        // Also wipes the cached pixels, so the next drawStroke shows an empty bitmap.
        cacheCanvas!!.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
    }

    @Synchronized
    fun startStroke(x: Float, y: Float, width: Float) {
        path = Path()
        pendingPoints.clear()
        inputPoints.clear()
        strokeActive = true
        strokeEnded = false
        lastX = x
        lastY = y
        startX = x
        startY = y
        // Example: maxWidth 20 and width 0.5 give (1 + 0.7 * 199) * 0.1 = 14.03, which is below 20
        // and so is kept.
        currentWidth = Math.min(maxWidth, (1 + (0.2f + width) * (maxWidth * 10 - 1)) * 0.1f)
        velocity = 0f
        strokeHistory!!.addStroke()
        // The touch-down point is added twice, so the four-point window fills after two more
        // points and the first curve starts at the touch-down position.
        addPointWithWidth(TimedPoint(x, y), width)
        addPointWithWidth(TimedPoint(x, y), width)
    }

    @Synchronized
    fun finishStroke(x: Float, y: Float, width: Float) {
        addPointWithWidth(TimedPoint(x, y), width)
        strokeEnded = true
        lastStrokeTime = System.currentTimeMillis()
        addPointWithWidth(TimedPoint(x, y), width)
        // Whatever is left in pendingPoints is appended to the path in reverse order before the
        // path is stored.
        for (i in pendingPoints.size - 1 downTo 0) {
            path!!.lineTo(pendingPoints.elementAt(i).x, pendingPoints.elementAt(i).y)
        }
        pendingPoints.clear()
        if (strokeHistory!!.strokes.size > 0) {
            // Assumes strokeCount matches strokes.size, so the path goes to the stroke that
            // startStroke added.
            strokeHistory!!.strokes.elementAt(strokeHistory!!.strokeCount - 1).path = path
        }
        scheduleRender()
    }
    fun addPoint(x: Float, y: Float, width: Float) {
        addPointWithWidth(TimedPoint(x, y), width)
    }

    @Synchronized
    fun addPointWithWidth(point: TimedPoint, width: Float) {
        inputPoints.add(point)
        // Sliding window: each point added after the third builds a curve from the oldest four
        // points and then drops the oldest one.
        if (inputPoints.size > 3) {
            val p1 = inputPoints[0]
            val p2 = inputPoints[1]
            val p3 = inputPoints[2]
            val p4 = inputPoints[3]
            val curve = BezierCurve(p1, p2, p3, p4)
            // Faster curves get more segments and a larger allowed width step. For example, a
            // velocity of 1.5 gives traceWidth 1 and 3 segments.
            val velocity: Float = curve.controlPoint2.speedFrom(curve.controlPoint1)
            var traceWidth = 3f
            if (velocity > 3f) {
                curve.segments = 4
            } else if (velocity > 2f) {
                traceWidth = 2f
                curve.segments = 3
            } else if (velocity > 1f) {
                traceWidth = 1f
                curve.segments = 3
            } else if (velocity > .5) {
                traceWidth = 0.8f
                curve.segments = 2
            } else if (velocity > .2) {
                traceWidth = 0.6f
                curve.segments = 2
            } else if (velocity > .1) {
                traceWidth = 0.3f
                curve.segments = 1
            } else {
                traceWidth = 0.2f
                curve.segments = 1
            }
            var nextStrokeWidth = computeWidth(width, traceWidth)
            // If the width calculation gives NaN, the previous width is kept.
            if (nextStrokeWidth.isNaN()) nextStrokeWidth = currentWidth
            // The first curve creates the drawer, and later curves update that same instance.
            if (currentSegment == null) {
                currentSegment = SplineStrokeDrawer(
                    curve, currentWidth, nextStrokeWidth, cacheCanvas!!, paint!!
                )
                currentSegment!!.setLastPoints(startPoint, endPoint)
            } else {
                currentSegment!!.updateCurve(currentWidth, nextStrokeWidth, curve)
            }
            currentSegment!!.drawStroke(this)
            inputPoints.removeAt(0)
        }
    }

    // Angle in degrees at (x2, y2) between the lines to (x1, y1) and (x3, y3)
    fun computeAngle(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float): Float {
        val dx1 = x1 - x2
        val dy1 = y1 - y2
        // a, b and c are the triangle's sides, and the angle at (x2, y2) comes from the law of
        // cosines. For (1,0), (0,0), (0,1): a = 1, b = 1, c = √2, the cosine is 0, and the angle
        // is 90.
        val a = Math.sqrt((dx1 * dx1 + dy1 * dy1).toDouble()).toFloat()
        val dx2 = x2 - x3
        val dy2 = y2 - y3
        val b = Math.sqrt((dx2 * dx2 + dy2 * dy2).toDouble()).toFloat()
        val dx3 = x1 - x3
        val dy3 = y1 - y3
        val c = Math.sqrt((dx3 * dx3 + dy3 * dy3).toDouble()).toFloat()
        // A zero-length side would divide by zero.
        if (b == 0f || a == 0f) {
            return 0f
        }
        val angle = Math.acos(((a * a + b * b - c * c) / (2 * a * b)).toDouble()).toFloat() * 180 / 3.1415927f
        // Rounding can push the cosine just outside [-1, 1], and acos then returns NaN, which is
        // mapped to 0.
        return if (!angle.isNaN()) angle else 0f
    }

    /**
     * The pressure-based target is blended 90/10 with currentWidth and then clamped to within
     * traceW of it. Example: maxWidth 20, width 1, currentWidth 10 and traceW 1 give a target of
     * 20, a blend of 19, and 11 after clamping.
     */
    fun computeWidth(width: Float, traceW: Float): Float {
        var nextWidth = (Math.min(
            maxWidth.toDouble(),
            ((1 + width * (maxWidth * 10 - 1)) * 0.1f).toDouble()
        ) * 0.9f + 0.1f * currentWidth).toFloat()
        // incorporate the current width: This gives a more natural feeling result
        if (nextWidth > currentWidth) {
            nextWidth = Math.min(nextWidth.toDouble(), (currentWidth + traceW).toDouble())
                .toFloat() // limit the thickness growth
        } else {
            nextWidth = Math.max(
                nextWidth.toDouble(),
                (currentWidth - traceW).toDouble() // limit the thickness change
            ).toFloat()
        }
        return nextWidth
    }
    @Synchronized
    fun drawStroke(canvas: Canvas, mPaint: Paint) {
        val strokeWidth = ImePrefs.INSTANCE.handwriting.penWidth.getValue()
        // Recomputed from preferences on every view draw, so a change applies to points drawn
        // after it.
        maxWidth = baseStrokeSize * strokeWidth / 100f

        // Needs setupBitmap to have run first, or cacheBitmap is null.
        canvas.drawBitmap(cacheBitmap!!, 0f, 0f, mPaint)
    }
}
