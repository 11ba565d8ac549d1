/*
 * Lays out a ColorWheelView at a fixed size and drives it with raw touch events. The picked colour
 * is read from the onColorChanged callback, and the drawn geometry from a Canvas that records
 * every drawCircle call. Hue is the angle clockwise from 3 o'clock (screen y grows downward), and
 * saturation is the distance from the centre as a share of the radius. Brightness is the thumb's
 * position along the 552 px bar.
 */
package com.pelnevio.eaaccess.ui.settings

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.MotionEvent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import kotlin.math.cos
import kotlin.math.sin

/**
 * A 600 x 700 px wheel at density 1: wheel centre (300, 300), radius 292; bar x 24..576, y 610..646.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "mdpi")
class ColorWheelViewTest {

    /**
     * This holds the last colour the wheel reported; it stays 0 until a report arrives.
     */
    private var reported = 0

    /**
     * The callback is attached before beforeLayout runs, so a report from an early setColor or
     * from the first layout would land in reported.
     */
    private fun newWheel(beforeLayout: ColorWheelView.() -> Unit = {}) = ColorWheelView(ApplicationProvider.getApplicationContext()).apply {
        onColorChanged = { reported = it }
        beforeLayout()
        measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY))
        layout(0, 0, 600, 700)
    }

    /**
     * Each test gets a wheel that is already measured and laid out.
     */
    private val wheel = newWheel()

    private fun touch(action: Int, x: Float, y: Float) =
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))

    /** Touches the wheel at [degrees] clockwise from 3 o'clock, [fraction] of the radius out. */
    private fun touchWheel(action: Int, degrees: Double, fraction: Double) {
        // For example, 60° at half the radius gives x = 300 + 146 × 0.5 = 373 and y = 300 + 146 ×
        // 0.866 ≈ 426.4.
        val angle = Math.toRadians(degrees)
        touch(action, (300 + 292 * fraction * cos(angle)).toFloat(), (300 + 292 * fraction * sin(angle)).toFloat())
    }

    /** Drags the bar from its left end to [value] of its width. */
    private fun dragBar(value: Float) {
        // y 628 is the bar's vertical middle, between 610 and 646.
        touch(MotionEvent.ACTION_DOWN, 24f, 628f)
        touch(MotionEvent.ACTION_MOVE, 24f + 552f * value, 628f)
        touch(MotionEvent.ACTION_UP, 24f + 552f * value, 628f)
    }

    private fun assertHsv(hue: Float, sat: Float, value: Float) {
        // Hue is checked to within 3 degrees, and saturation and value to within 0.01.
        val hsv = FloatArray(3).also { Color.colorToHSV(reported, it) }
        assertEquals(hue, hsv[0], 3f)
        assertArrayEquals(floatArrayOf(sat, value), hsv.copyOfRange(1, 3), 0.01f)
    }

    /** The circles onDraw draws, as (x, y, radius): the wheel twice, the selector twice, the thumb twice. */
    private fun drawnCircles(view: ColorWheelView = wheel) = mutableListOf<List<Float>>().also { circles ->
        view.draw(object : Canvas() {
            override fun drawCircle(cx: Float, cy: Float, radius: Float, paint: Paint) {
                circles += listOf(cx, cy, radius)
            }
        })
    }

    @Test
    fun wheelTouchesPickHueAndSaturationAndTheBarSetsBrightness() {
        // The angle 270° points straight up because y grows downward.
        assertHsv(270f, 0.7f, 1f) // the start position, straight above the centre

        touchWheel(MotionEvent.ACTION_DOWN, 60.0, 0.5)
        assertHsv(60f, 0.5f, 1f)
        touchWheel(MotionEvent.ACTION_MOVE, 200.0, 0.25)
        assertHsv(200f, 0.25f, 1f)
        // An up event anywhere ends the wheel drag.
        touch(MotionEvent.ACTION_UP, 0f, 0f)

        dragBar(0.5f)
        // The bar changes only the value and keeps the hue and saturation.
        assertHsv(200f, 0.25f, 0.5f)

        // At 120°, cos is -0.5 and sin is about 0.866, so the selector sits at about (183.2,
        // 502.3) with radius 20, and the thumb sits at x = 24 + 552 × 0.4 = 244.8.
        wheel.setColor(Color.HSVToColor(floatArrayOf(120f, 0.8f, 0.4f)))
        val selector = drawnCircles()[2]
        assertArrayEquals(floatArrayOf(300 + 292 * 0.8f * -0.5f, 300 + 292 * 0.8f * 0.866f, 20f), selector.toFloatArray(), 1f)
        assertArrayEquals(floatArrayOf(24 + 552 * 0.4f, 628f), drawnCircles()[4].take(2).toFloatArray(), 1f)
        dragBar(0.75f)
        // Dragging the bar keeps the hue and saturation that setColor gave.
        assertHsv(120f, 0.8f, 0.75f)
    }

    @Test
    fun aColourRestoredBeforeTheFirstLayoutKeepsItsPlace() {
        val started = reported
        // This colour is set before the wheel has been measured or laid out.
        val restored = newWheel { setColor(Color.HSVToColor(floatArrayOf(120f, 0.8f, 0.4f))) }
        // Restoring the colour reports nothing, so reported still holds the earlier wheel's
        // colour.
        assertEquals(started, reported)
        val circles = drawnCircles(restored)
        // The selector and the thumb still land where the restored colour puts them once the size
        // is known.
        assertArrayEquals(floatArrayOf(300 + 292 * 0.8f * -0.5f, 300 + 292 * 0.8f * 0.866f), circles[2].take(2).toFloatArray(), 1f)
        assertArrayEquals(floatArrayOf(24 + 552 * 0.4f, 628f), circles[4].take(2).toFloatArray(), 1f)
    }

    @Test
    fun touchesAreClampedToTheRimAndTheBarEnds() {
        // A touch at 1.5 radii is clamped to the rim, which gives full saturation.
        touchWheel(MotionEvent.ACTION_DOWN, 300.0, 1.5)
        assertHsv(300f, 1f, 1f)
        // A bar drag keeps going to the bar even when the finger leaves it for the wheel.
        touch(MotionEvent.ACTION_DOWN, 300f, 628f)
        // Past the bar's right end, the value is clamped to 1, so the colour stays the same.
        touch(MotionEvent.ACTION_MOVE, 700f, 300f)
        assertHsv(300f, 1f, 1f)
        // Past the left end, the value drops to 0 and gives black, whose HSV is all zeros.
        touch(MotionEvent.ACTION_MOVE, -50f, 300f)
        assertArrayEquals(floatArrayOf(0f, 0f, 0f), FloatArray(3).also { Color.colorToHSV(reported, it) }, 0f)
    }
}
