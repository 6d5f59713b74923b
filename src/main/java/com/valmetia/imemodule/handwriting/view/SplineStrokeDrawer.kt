/*
 * Renders one piece of a handwriting stroke as a chain of filled quadrilaterals whose width varies
 * along a cubic uniform B-spline. drawStroke samples the curve in splineCurve, joins each sample
 * to the previous one with a quad drawn onto canvas with paint, and adds a rounded cap on the
 * first segment and, once the stroke has ended, at the last sample. It also extends the outline
 * held in the renderer's path and puts the opposite-side corners into pendingPoints. Sample
 * history lives partly in the renderer's fields and partly in lastRight and lastLeft, so
 * setLastPoints must supply non-null points before drawStroke, and updateCurve switches to the
 * next segment between calls.
 */
package com.valmetia.imemodule.handwriting.view

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import kotlin.math.abs
import kotlin.math.floor
import kotlin.math.sqrt

/**
 * Holds one curve segment plus the width range startX to endX that drawStroke interpolates along
 * it; the same instance is reused for later segments through updateCurve.
 */
internal class SplineStrokeDrawer(
    var splineCurve: BezierCurve,
    var startX: Float,
    var endX: Float,
    protected var canvas: Canvas,
    mPaint: Paint
) {
    /**
     * drawStroke overwrites this at the start of every call from the renderer's state.
     */
    var stepSize = 2  // 绘制步长
    val maxWidth = 50
    var basePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    var glowPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    var strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Paint used for every filled shape that drawStroke puts on the canvas.
     */
    protected var paint: Paint = mPaint
    protected var path = Path()
    /**
     * Corners at the bottom of the previous quad; drawStroke reads them with !! and rewrites their
     * coordinates after each sample, so both must be set before it runs.
     */
    var lastRight: TimedPoint? = null
    var lastLeft: TimedPoint? = null

    init {
        strokePaint.color = Color.WHITE
        strokePaint.strokeWidth = maxWidth.toFloat()
        strokePaint.strokeCap = Paint.Cap.ROUND
        strokePaint.strokeJoin = Paint.Join.ROUND
        glowPaint.alpha = 80
        glowPaint.strokeCap = Paint.Cap.BUTT
        glowPaint.strokeJoin = Paint.Join.ROUND
        glowPaint.strokeWidth = 12.0f
    }

    /**
     * Per-stroke state (isStrokeActive, isStrokeEnded, the previous samples, the outline path)
     * lives in drawingStrokes, so calls for one stroke must come in order.
     */
    fun drawStroke(drawingStrokes: HandwritingTrailRenderer) {
        // t runs from 0 while below curveLength in steps of stepSize, so u = t / curveLength stays
        // below 1 and the curve's end parameter is never sampled.
        var curveLength = floor(splineCurve.length).toInt()
        // After the stroke has ended only a few samples are taken: length 10 gives stepSize (10 -
        // 2) / 2 = 4, sampling t = 0, 4, 8; a zero length becomes 2 with step 1, giving two
        // samples.
        if (drawingStrokes.isStrokeEnded) {
            stepSize = if (curveLength > 2) (curveLength - 2) / 2 else 1
            if (stepSize < 1) stepSize = 1
            if (curveLength == 0) curveLength = 2
        } else if (!drawingStrokes.isStrokeActive) {
            // Neither ended nor on its first segment: longer curves get coarser steps, e.g. length
            // 45 gives step 15 and samples t = 0, 15, 30; lengths under 4 fall to step 1.
            stepSize =  if (curveLength > 100) 40
            else if (curveLength > 80) 35
            else if (curveLength > 70) 30
            else if (curveLength > 60) 25
            else if (curveLength > 50) 20
            else if (curveLength > 40) 15
            else if (curveLength > 30) 13
            else if (curveLength > 20) 9
            else if (curveLength > 10) 7
            else if (curveLength >= 4) 3
            else 1
        } else {
            // First segment of a stroke: sample every unit of length so the start cap follows the
            // curve closely.
            stepSize = 1
            if (curveLength == 0) curveLength = 2
        }

        val xDelta = endX - startX
        // Only the middle branch can leave the length at zero; forcing 1 gives a single sample at
        // u = 0 and avoids dividing by zero.
        if (curveLength == 0) curveLength = 1

        // a carries over between iterations: when a segment is vertical it keeps the earlier
        // value, and it is stored into velocity at the end of each sample.
        var a = 0f  // 线的斜率
        var w2: Float
        // k counts samples from 1 and caps how far the width may drift from startX, at 0.2 per
        // sample.
        var k = 1
        var t = 0

        while (t < curveLength) {
            path.reset()
            val u = t.toFloat() / curveLength.toFloat()
            // 三次均匀B样条的基函数
            val u2 = u * u
            val u3 = u2 * u
            val v = 1 - u
            val b0 = v * v * v
            val b1 = 3 * u3 - 6 * u2 + 4
            val b2 = -3 * u3 + u2 * 3 + 3 * u + 1
            // The four weights always sum to 6, hence the divisions; at u = 0 the point is
            // (startPoint + 4 * controlPoint1 + controlPoint2) / 6, so the curve does not pass
            // through startPoint.
            val x = (splineCurve.startPoint.x * b0 / 6.0f +
                    splineCurve.controlPoint1.x * b1 / 6.0f +
                    splineCurve.controlPoint2.x * b2 / 6.0f +
                    splineCurve.endPoint.x * u3 / 6.0f)
            val y = (b0 * splineCurve.startPoint.y / 6.0f +
                    b1 * splineCurve.controlPoint1.y / 6.0f +
                    b2 * splineCurve.controlPoint2.y / 6.0f +
                    u3 * splineCurve.endPoint.y / 6.0f)

            // Width goes linearly from startX to endX, but until the stroke ends its change is
            // capped: with startX 10, endX 20, length 10 and step 1, at t = 5 u * xDelta is 5
            // while k = 6 limits it to 1.2, so w2 = 11.2.
            w2 = startX + u * xDelta
            if (!drawingStrokes.isStrokeEnded) {
                if (abs(u * xDelta) > k * 0.2f) {
                    w2 = if (u * xDelta > 0) {
                        startX + k * 0.2f
                    } else {
                        startX - k * 0.2f
                    }
                }
            }
            // Top corners sit at the previous sample (lastX, strokeWidth) spread by half the
            // previous width currentWidth, bottom corners at the current sample spread by half of
            // w2; together they bound one segment.
            val leftTop: TimedPoint
            val rightTop: TimedPoint
            val rightBottom: TimedPoint
            val leftBottom: TimedPoint
            // Equal x means a vertical segment with no finite slope, so the corners are offset
            // along x instead.
            if (x == drawingStrokes.lastX) {
                rightTop = TimedPoint(drawingStrokes.lastX + drawingStrokes.currentWidth / 2, drawingStrokes.strokeWidth)
                leftTop = TimedPoint(drawingStrokes.lastX - drawingStrokes.currentWidth / 2, drawingStrokes.strokeWidth)
                rightBottom = TimedPoint(x + w2 / 2, y)
                leftBottom = TimedPoint(x - w2 / 2, y)
            } else {
                // Offsets use the unit normal (-a, 1) / sqrt(a * a + 1) of the direction (1, a):
                // for a = 0 the right corners move half a width in +y, for a = 1 they move 0.707
                // of half the width in -x and +y.
                a = (y - drawingStrokes.strokeWidth) / (x - drawingStrokes.lastX)
                rightTop = TimedPoint(
                    drawingStrokes.lastX + drawingStrokes.currentWidth / 2 * (-a) / sqrt((a * a + 1).toDouble()).toFloat(),
                    drawingStrokes.strokeWidth + drawingStrokes.currentWidth / 2 / sqrt((a * a + 1).toDouble()).toFloat()
                )
                leftTop = TimedPoint(
                    drawingStrokes.lastX - drawingStrokes.currentWidth / 2 * (-a) / sqrt((a * a + 1).toDouble()).toFloat(),
                    drawingStrokes.strokeWidth - drawingStrokes.currentWidth / 2 / sqrt((a * a + 1).toDouble()).toFloat()
                )
                rightBottom = TimedPoint(
                    x + w2 / 2 * (-a) / sqrt((a * a + 1).toDouble()).toFloat(),
                    y + w2 / 2 / sqrt((a * a + 1).toDouble()).toFloat()
                )
                leftBottom = TimedPoint(
                    x - w2 / 2 * (-a) / sqrt((a * a + 1).toDouble()).toFloat(),
                    y - w2 / 2 / sqrt((a * a + 1).toDouble()).toFloat()
                )
            }
            // First segment: draw it with a rounded cap on its top edge and open the outline path;
            // clearing the flag sends later samples and calls to the join branch.
            if (drawingStrokes.isStrokeActive) {
                val point: TimedPoint
                val point2: TimedPoint
                val point3: TimedPoint
                val point4: TimedPoint
                // point and point3 push the top corners by currentWidth one way along the normal
                // of the top edge, point2 and point4 the other way; their midpoints point5 and
                // point6 are the two candidate control points for the cap.
                val flag = rightTop.x == leftTop.x
                if (flag) {
                    point = TimedPoint(drawingStrokes.currentWidth + rightTop.x, rightTop.y)
                    point2 = TimedPoint(rightTop.x - drawingStrokes.currentWidth, rightTop.y)
                    point3 = TimedPoint(drawingStrokes.currentWidth + leftTop.x, leftTop.y)
                    point4 = TimedPoint(leftTop.x - drawingStrokes.currentWidth / 2, leftTop.y)
                } else {
                    a = (rightTop.y - leftTop.y) / (rightTop.x - leftTop.x)
                    point = TimedPoint(
                        drawingStrokes.currentWidth * (-a) / sqrt(((-a) * -a + 1).toDouble()).toFloat() + rightTop.x,
                        drawingStrokes.currentWidth / sqrt(((-a) * -a + 1).toDouble()).toFloat() + rightTop.y
                    )
                    point2 = TimedPoint(
                        drawingStrokes.currentWidth * a / sqrt((a * a + 1).toDouble()).toFloat() + rightTop.x,
                        -drawingStrokes.currentWidth / sqrt((a * a + 1).toDouble()).toFloat() + rightTop.y
                    )
                    point3 = TimedPoint(
                        drawingStrokes.currentWidth * (-a) / sqrt(((-a) * -a + 1).toDouble()).toFloat() + leftTop.x,
                        drawingStrokes.currentWidth / sqrt(((-a) * -a + 1).toDouble()).toFloat() + leftTop.y
                    )
                    point4 = TimedPoint(
                        drawingStrokes.currentWidth * a / sqrt((a * a + 1).toDouble()).toFloat() + leftTop.x,
                        -drawingStrokes.currentWidth / sqrt((a * a + 1).toDouble()).toFloat() + leftTop.y
                    )
                }
                val xMid = (point.x + point3.x) / 2
                val yMid = (point.y + point3.y) / 2
                val point5 = TimedPoint(xMid, yMid)
                val xMid2 = (point2.x + point4.x) / 2
                val yMid2 = (point2.y + point4.y) / 2
                val point6 = TimedPoint(xMid2, yMid2)
                // t2 is the intercept of the top edge's line y = a * x + t2; the test holds when
                // point5 and input point 3 lie on opposite sides of that line or on it, so the cap
                // bulges away from that input point. inputPoints must hold at least four entries
                // here.
                val arcFlag = if (flag) {
                    (point5.y - rightTop.y) * (drawingStrokes.inputPoints.get(3).y - rightTop.y) <= 0
                } else {
                    val t2 = rightTop.y - a * rightTop.x
                    (point5.y - a * point5.x - t2) * (drawingStrokes.inputPoints.get(3).y - a * drawingStrokes.inputPoints.get(3).x - t2) <= 0
                }
                path.moveTo(leftTop.x, leftTop.y)
                if (arcFlag) {
                    path.quadTo(point5.x, point5.y, rightTop.x, rightTop.y)
                } else {
                    path.quadTo(point6.x, point6.y, rightTop.x, rightTop.y)
                }
                path.lineTo(rightBottom.x, rightBottom.y)
                path.lineTo(leftBottom.x, leftBottom.y)
                path.lineTo(leftTop.x, leftTop.y)
                canvas.drawPath(path, paint)
                path.reset()
                drawingStrokes.isStrokeActive = false
                // The outline starts at leftTop, goes round the cap and down the right side; the
                // left corners go to pendingPoints, and thickness and widthScale record the
                // coordinates where the outline now ends.
                drawingStrokes.path?.moveTo(leftTop.x, leftTop.y)
                if (arcFlag) {
                    drawingStrokes.path?.quadTo(point5.x, point5.y, rightTop.x, rightTop.y)
                } else {
                    drawingStrokes.path?.quadTo(point6.x, point6.y, rightTop.x, rightTop.y)
                }
                drawingStrokes.path?.lineTo(rightBottom.x, rightBottom.y)
                drawingStrokes.thickness = rightBottom.x
                drawingStrokes.widthScale = rightBottom.y
                drawingStrokes.pendingPoints.add(TimedPoint(leftTop.x, leftTop.y))
                drawingStrokes.pendingPoints.add(TimedPoint(leftBottom.x, leftBottom.y))
            } else {
                // Join between the previous quad and this one, skipped when the last three sample
                // x values are equal, or when no segment is vertical and a equals velocity or its
                // negation.
                if ((drawingStrokes.startWidth != drawingStrokes.lastX || drawingStrokes.lastX != x) &&
                    (drawingStrokes.startWidth == drawingStrokes.lastX ||
                            drawingStrokes.lastX == x ||
                            !(a == drawingStrokes.velocity || -a == drawingStrokes.velocity))
                ) {
                    // computeAngle results for both top corners and both previous bottom corners
                    // decide which vertex order the join quad is drawn in.
                    val angle = drawingStrokes.computeAngle(
                        drawingStrokes.lastX, drawingStrokes.strokeWidth,
                        drawingStrokes.startWidth, drawingStrokes.lastY,
                        rightTop.x, rightTop.y
                    )
                    val angle2 = drawingStrokes.computeAngle(
                        drawingStrokes.lastX, drawingStrokes.strokeWidth,
                        drawingStrokes.startWidth, drawingStrokes.lastY,
                        leftTop.x, leftTop.y
                    )
                    val angle3 = drawingStrokes.computeAngle(
                        drawingStrokes.lastX, drawingStrokes.strokeWidth, x, y,
                        lastRight!!.x, lastRight!!.y
                    )
                    val angle4 = drawingStrokes.computeAngle(
                        drawingStrokes.lastX, drawingStrokes.strokeWidth, x, y,
                        lastLeft!!.x, lastLeft!!.y
                    )
                    // The two orders differ only in which previous corner follows rightTop; the
                    // outline then continues from the side whose corner matches its current end,
                    // and the other top corner goes to pendingPoints.
                    if (!((angle >= angle2 && angle3 >= angle4) ||
                                (angle <= angle2 && angle3 <= angle4))
                    ) {
                        path.moveTo(rightTop.x, rightTop.y)
                        path.lineTo(lastLeft!!.x, lastLeft!!.y)
                        path.lineTo(lastRight!!.x, lastRight!!.y)
                        path.lineTo(leftTop.x, leftTop.y)
                        path.lineTo(rightTop.x, rightTop.y)
                        canvas.drawPath(path, paint)
                        path.reset()
                        if (drawingStrokes.thickness == lastLeft!!.x && drawingStrokes.widthScale == lastLeft!!.y) {
                            drawingStrokes.path?.lineTo(rightTop.x, rightTop.y)
                            drawingStrokes.pendingPoints.add(TimedPoint(leftTop.x, leftTop.y))
                            drawingStrokes.thickness = rightTop.x
                            drawingStrokes.widthScale = rightTop.y
                        } else {
                            drawingStrokes.path?.lineTo(leftTop.x, leftTop.y)
                            drawingStrokes.pendingPoints.add(TimedPoint(rightTop.x, rightTop.y))
                            drawingStrokes.thickness = leftTop.x
                            drawingStrokes.widthScale = leftTop.y
                        }
                    } else {
                        path.moveTo(rightTop.x, rightTop.y)
                        path.lineTo(lastRight!!.x, lastRight!!.y)
                        path.lineTo(lastLeft!!.x, lastLeft!!.y)
                        path.lineTo(leftTop.x, leftTop.y)
                        path.lineTo(rightTop.x, rightTop.y)
                        canvas.drawPath(path, paint)
                        path.reset()
                        if (drawingStrokes.thickness == lastRight!!.x && drawingStrokes.widthScale == lastRight!!.y) {
                            drawingStrokes.path?.lineTo(rightTop.x, rightTop.y)
                            drawingStrokes.pendingPoints.add(TimedPoint(leftTop.x, leftTop.y))
                            drawingStrokes.thickness = rightTop.x
                            drawingStrokes.widthScale = rightTop.y
                        } else {
                            drawingStrokes.path?.lineTo(leftTop.x, leftTop.y)
                            drawingStrokes.pendingPoints.add(TimedPoint(rightTop.x, rightTop.y))
                            drawingStrokes.thickness = leftTop.x
                            drawingStrokes.widthScale = leftTop.y
                        }
                    }
                }

                // The segment quad itself; the outline extends along the side it currently ends
                // on, so it keeps one side while pendingPoints collects the other.
                path.moveTo(rightTop.x, rightTop.y)
                path.lineTo(rightBottom.x, rightBottom.y)
                path.lineTo(leftBottom.x, leftBottom.y)
                path.lineTo(leftTop.x, leftTop.y)
                path.lineTo(rightTop.x, rightTop.y)
                canvas.drawPath(path, paint)
                path.reset()
                if (drawingStrokes.thickness == rightTop.x && drawingStrokes.widthScale == rightTop.y) {
                    drawingStrokes.path?.lineTo(rightBottom.x, rightBottom.y)
                    drawingStrokes.pendingPoints.add(TimedPoint(leftBottom.x, leftBottom.y))
                    drawingStrokes.thickness = rightBottom.x
                    drawingStrokes.widthScale = rightBottom.y
                } else {
                    drawingStrokes.path?.lineTo(leftBottom.x, leftBottom.y)
                    drawingStrokes.pendingPoints.add(TimedPoint(rightBottom.x, rightBottom.y))
                    drawingStrokes.thickness = leftBottom.x
                    drawingStrokes.widthScale = leftBottom.y
                }
            }
            // End cap, drawn once per call after the stroke has ended: with length 10 and step 4
            // the test t >= 6 holds only at t = 8.
            if (drawingStrokes.isStrokeEnded && t >= curveLength - stepSize) {
                val endPoint: TimedPoint
                val point28: TimedPoint
                val point29: TimedPoint
                val point30: TimedPoint
                // endPoint and point28 are built alike, as are point29 and point30, so point7 is
                // rightBottom moved by w2 along the bottom edge's normal and point8 is leftBottom
                // moved the opposite way.
                val endFlag = rightBottom.x == leftBottom.x
                if (endFlag) {
                    point28 = TimedPoint(rightBottom.x + w2, rightBottom.y)
                    point29 = TimedPoint(leftBottom.x - w2, leftBottom.y)
                    endPoint = TimedPoint(rightBottom.x + w2, rightBottom.y)
                    point30 = TimedPoint(leftBottom.x - w2, leftBottom.y)
                } else {
                    a = (rightBottom.y - leftBottom.y) / (rightBottom.x - leftBottom.x)
                    endPoint = TimedPoint(
                        w2 * (-a) / sqrt(((-a) * -a + 1).toDouble()).toFloat() + rightBottom.x,
                        w2 / sqrt(((-a) * -a + 1).toDouble()).toFloat() + rightBottom.y
                    )
                    point29 = TimedPoint(
                        -w2 * (-a) / sqrt(((-a) * -a + 1).toDouble()).toFloat() + leftBottom.x,
                        -w2 / sqrt(((-a) * -a + 1).toDouble()).toFloat() + leftBottom.y
                    )
                    point28 = TimedPoint(
                        w2 * (-a) / sqrt(((-a) * -a + 1).toDouble()).toFloat() + rightBottom.x,
                        w2 / sqrt(((-a) * -a + 1).toDouble()).toFloat() + rightBottom.y
                    )
                    point30 = TimedPoint(
                        (-a) * (-w2) / sqrt(((-a) * -a + 1).toDouble()).toFloat() + leftBottom.x,
                        (-w2) / sqrt(((-a) * -a + 1).toDouble()).toFloat() + leftBottom.y
                    )
                }
                val xAvg = (endPoint.x + point28.x) / 2
                val yAvg = (endPoint.y + point28.y) / 2
                val point7 = TimedPoint(xAvg, yAvg)
                val xAvg2 = (point29.x + point30.x) / 2
                val yAvg2 = (point29.y + point30.y) / 2
                val point8 = TimedPoint(xAvg2, yAvg2)
                // Same side test as the start cap, made against the previous sample (lastX,
                // strokeWidth), which is not yet updated, so the cap bulges away from it.
                val endArcFlag = if (endFlag) {
                    (point7.y - rightBottom.y) * (drawingStrokes.strokeWidth - rightBottom.y) <= 0
                } else {
                    val t3 = rightBottom.y - a * rightBottom.x
                    (point7.y - a * point7.x - t3) * (drawingStrokes.strokeWidth - a * drawingStrokes.lastX - t3) <= 0
                }
                path.moveTo(rightBottom.x, rightBottom.y)
                if (endArcFlag) {
                    path.quadTo(point7.x, point7.y, leftBottom.x, leftBottom.y)
                    // The outline closes the cap toward whichever bottom corner it is not already
                    // at.
                    if (drawingStrokes.thickness == rightBottom.x && drawingStrokes.widthScale == rightBottom.y) {
                        drawingStrokes.path?.quadTo(point7.x, point7.y, leftBottom.x, leftBottom.y)
                    } else {
                        drawingStrokes.path?.quadTo(point7.x, point7.y, rightBottom.x, rightBottom.y)
                    }
                } else {
                    path.quadTo(point8.x, point8.y, leftBottom.x, leftBottom.y)
                    if (drawingStrokes.thickness == rightBottom.x && drawingStrokes.widthScale == rightBottom.y) {
                        drawingStrokes.path?.quadTo(point8.x, point8.y, leftBottom.x, leftBottom.y)
                    } else {
                        drawingStrokes.path?.quadTo(point8.x, point8.y, rightBottom.x, rightBottom.y)
                    }
                }
                path.lineTo(rightBottom.x, rightBottom.y)
                canvas.drawPath(path, paint)
                path.reset()
            }
            // Shift the history: the bottom corners become the reference for the next join, the
            // current sample and width become the previous ones, and the old previous sample moves
            // into startWidth and lastY for the join test. The objects passed to setLastPoints are
            // changed in place.
            lastRight!!.x = rightBottom.x
            lastRight!!.y = rightBottom.y
            lastLeft!!.x = leftBottom.x
            lastLeft!!.y = leftBottom.y
            drawingStrokes.currentWidth = w2
            drawingStrokes.startWidth = drawingStrokes.lastX
            drawingStrokes.lastY = drawingStrokes.strokeWidth
            drawingStrokes.lastX = x
            drawingStrokes.strokeWidth = y
            drawingStrokes.velocity = a
            t += stepSize
            k++
        }
    }

    /**
     * Swaps in the next segment and width range while keeping lastRight, lastLeft and the
     * renderer's history, so the next drawStroke joins to where this one stopped.
     */
    fun updateCurve(startX: Float, endX: Float, splineCurve: BezierCurve) {
        this.splineCurve = splineCurve
        this.startX = startX
        this.endX = endX
    }

    /**
     * Keeps the given objects themselves; drawStroke overwrites their coordinates after every
     * sample.
     */
    fun setLastPoints(last: TimedPoint?, last2: TimedPoint?) {
        lastRight = last
        lastLeft = last2
    }
}
