/*
 * A point with a creation time in milliseconds, used to measure drawing speed.
 */
package com.valmetia.imemodule.handwriting.view

import kotlin.math.pow
import kotlin.math.sqrt

class TimedPoint {
    @JvmField
    var x = 0f
    @JvmField
    var y = 0f
    var timestamp: Long = 0

    constructor() {}
    constructor(x: Float, y: Float) {
        this.x = x
        this.y = y
        timestamp = System.currentTimeMillis()
    }

    fun speedFrom(start: TimedPoint): Float {
        // The result is distance per elapsed millisecond. Equal timestamps make this float
        // division return Infinity, or NaN when the distance is also zero.
        return distanceTo(start) / (timestamp - start.timestamp)
    }

    fun distanceTo(point: TimedPoint): Float {
        return sqrt((point.x - x).toDouble().pow(2.0).toFloat() + (point.y - y).toDouble().pow(2.0)
            .toFloat()
        )
    }
}
