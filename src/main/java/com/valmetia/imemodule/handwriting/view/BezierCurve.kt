/*
 * Estimates the length of a cubic curve given by four TimedPoints. length evaluates cubicBezier
 * separately for x and y at segments+1 evenly spaced t values and sums the straight chords between
 * neighbouring samples. It reads the public, mutable points on every call.
 */
package com.valmetia.imemodule.handwriting.view

import kotlin.math.sqrt

class BezierCurve(
    var startPoint: TimedPoint, control1: TimedPoint,
    control2: TimedPoint, var endPoint: TimedPoint
) {
    @JvmField
    var controlPoint1: TimedPoint
    @JvmField
    var controlPoint2: TimedPoint
    @JvmField
    var segments = 10

    init {
        controlPoint1 = control1
        controlPoint2 = control2
    }

    // Evaluates one coordinate of a uniform cubic B-spline segment at t
    fun cubicBezier(
        t: Float,
        firstValue: Float,
        secondValue: Float,
        thirdValue: Float,
        fourthValue: Float
    ): Double {
        // The four weights always sum to 6. At t=0 this gives (first+4*second+third)/6 and at t=1
        // (second+4*third+fourth)/6, so the curve need not touch startPoint or endPoint.
        return firstValue * (1.0 - t) * (1.0 - t) * (1.0 - t) / 6.0 + secondValue * ((3 * t * t * t) - (6 * t * t) + 4) / 6.0 + thirdValue * ((-3 * t * t * t) + (3 * t * t) + (3 * t) + 1) / 6.0 + fourthValue * t * t * t / 6.0
    }

    val length: Float
        get() {
            var x: Double
            var y: Double
            var i = 0
            var distance = 0
            var previousX: Double = 0.0
            var previousY: Double = 0.0
            while (i <= segments) {
                val t = i.toFloat() / segments
                x = cubicBezier(t, startPoint.x, controlPoint1.x, controlPoint2.x, endPoint.x)
                y = cubicBezier(t, startPoint.y, controlPoint1.y, controlPoint2.y, endPoint.y)
                if (i > 0) {
                    val xDiff = x - previousX
                    val yDiff = y - previousY
                    // Each chord is truncated to a whole number before adding, so ten chords of
                    // 1.9 sum to 10.
                    distance += sqrt(xDiff * xDiff + yDiff * yDiff).toInt()
                }
                previousX = x
                previousY = y
                i++
            }
            return distance.toFloat()
        }

}
