/*
 * Turns a view about a horizontal axis through (pivotX, pivotY) for a card-flip effect. On each
 * frame, applyTransformation turns the interpolated time into an angle and a Z offset, builds a 3D
 * matrix with a Camera and writes it into that frame's Transformation.
 */
package com.mibelix.input.lovekeyboard

import android.graphics.Camera
import android.graphics.Matrix
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.Transformation

/**
 * 翻转动画类
 * 绕X轴翻转，模拟卡片翻转
 * @param fromDegrees 起始角度
 * @param toDegrees 结束角度
 * @param pivotX 旋转中心点X坐标
 * @param pivotY 旋转中心点Y坐标
 * @param depth 深度（Z轴位移），产生更立体的透视效果
 * @param reverse 为true时从fromDegrees转到toDegrees，否则从toDegrees转到fromDegrees
 */
class FlipAnimation(
    private val fromDegrees: Float,
    private val toDegrees: Float,
    private val pivotX: Float,
    private val pivotY: Float,
    private val depth: Float = 100f,
    private val reverse: Boolean = false
) : Animation() {
    
    /**
     * One Camera serves every frame, so each frame saves and restores it and rotations do not pile
     * up.
     */
    private val camera: Camera = Camera()
    
    init {
        duration = 1000 // 动画持续时间
        interpolator = DecelerateInterpolator() // 减速插值器
        fillAfter = true // 动画结束后保持最终状态
    }
    
    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        // 根据reverse标志决定插值方向
        val actualFromDegrees = if (reverse) fromDegrees else toDegrees
        val actualToDegrees = if (reverse) toDegrees else fromDegrees
        
        // 计算当前角度（根据插值时间）
        val degrees = actualFromDegrees + (actualToDegrees - actualFromDegrees) * interpolatedTime
        
        val matrix: Matrix = t.matrix
        camera.save()
        
        // 添加深度效果：在Z轴上移动，产生更立体的透视效果
        camera.translate(0f, 0f, depth * interpolatedTime)
        
        // 绕X轴旋转
        camera.rotateX(degrees)
        
        camera.getMatrix(matrix)
        camera.restore()
        
        // 应用变换矩阵到旋转中心点
        matrix.preTranslate(-pivotX, -pivotY)
        matrix.postTranslate(pivotX, pivotY)
    }
}
