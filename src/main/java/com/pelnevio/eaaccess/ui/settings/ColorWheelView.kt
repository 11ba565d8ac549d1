package com.pelnevio.eaaccess.ui.settings

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ComposeShader
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.RadialGradient
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.hypot
import kotlin.math.min
import kotlin.math.sin

// ─────────────────────────────────────────────────────────────────────────────
//  ColorWheelView
//
//  Custom View that renders:
//    • A circular HSV colour wheel  (hue = angle, saturation = radius)
//    • A brightness slider bar below the wheel (black → current wheel colour)
//    • A circular selector on the wheel
//    • A round thumb on the brightness bar
//
//  Public API
//  ──────────
//  var onColorChanged   : ((Int) -> Unit)?   – fired as the user moves either control
//  fun setColor(Int)                          – restores selector positions for a saved colour
// ─────────────────────────────────────────────────────────────────────────────

class ColorWheelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    // ── Public callback ───────────────────────────────────────────────────────

    /** Called whenever the selected colour changes. */
    var onColorChanged: ((Int) -> Unit)? = null

    // ── Paints ────────────────────────────────────────────────────────────────

    private val wheelPaint     = Paint(Paint.ANTI_ALIAS_FLAG)
    private val darkOverlayPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val barPaint       = Paint(Paint.ANTI_ALIAS_FLAG)
    private val barBorderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2f
        color = Color.argb(100, 255, 255, 255)
    }

    private val selectorPaint  = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 4f
        color = Color.WHITE
        setShadowLayer(4f, 0f, 0f, Color.BLACK)
    }
    private val selectorFillPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val barSelectorPaint  = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 3f
        color = Color.WHITE
        setShadowLayer(3f, 0f, 0f, Color.BLACK)
    }
    private val barSelectorFillPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    // ── Geometry (all in pixels, computed in onSizeChanged) ───────────────────

    private var wheelCenterX = 0f
    private var wheelCenterY = 0f
    private var wheelRadius  = 0f

    private var barLeft  = 0f
    private var barRight = 0f
    private var barTop   = 0f
    private var barBottom= 0f
    private var barRoundRadius = 0f

    // ── Interaction state ─────────────────────────────────────────────────────

    /** Pixel position of the wheel selector dot. */
    private var selectorX = 0f
    private var selectorY = 0f

    /** X pixel position of the brightness thumb. */
    private var barSelectorX = 0f

    /** Whether the user is currently dragging the brightness bar. */
    private var isDraggingBar = false

    // ── Colour state ──────────────────────────────────────────────────────────

    /** Hue in [0, 360) */
    private var currentHue = 0f
    /** Saturation in [0, 1] */
    private var currentSat = 1f
    /** Brightness in [0, 1] */
    private var currentVal = 1f
    /** Chosen colour that is passed to the listener. */
    private var selectedColor = Color.RED
    /** Whether setColor has been called, so that layout places the selectors from the colour. */
    private var colorRestored = false

    // ── Layout lifecycle ──────────────────────────────────────────────────────

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        val dp = resources.displayMetrics.density
        val barHeightPx = 36f * dp
        val gapPx       = 18f * dp
        val horizontalPaddingPx = 24f * dp  // horizontal padding for bar

        // Corner radius = half bar height → perfectly rounded "pill" ends
        barRoundRadius = barHeightPx / 2f

        // Wheel occupies the remaining top portion
        val wheelAreaHeight = h - barHeightPx - gapPx
        // The 16 px (not dp) leaves an 8 px margin on each side. With w=1080, h=1200 and density
        // 3: area 1200-108-54=1038, diameter min(1080,1038)-16=1022, radius 511.
        val wheelDiameter   = min(w.toFloat(), wheelAreaHeight) - 16f
        wheelRadius  = wheelDiameter / 2f
        wheelCenterX = w / 2f
        // Keeps the 8 px top margin. With the numbers above: centreY 519, barTop 519+511+54=1084,
        // barBottom 1192.
        wheelCenterY = wheelDiameter / 2f + 8f

        // Brightness bar sits below the wheel with a comfortable gap
        barLeft   = horizontalPaddingPx
        barRight  = w.toFloat() - horizontalPaddingPx
        barTop    = wheelCenterY + wheelRadius + gapPx
        barBottom = barTop + barHeightPx

        // ── Build wheel shaders ───────────────────────────────────────────

        // Sweep gradient: full HSV spectrum around the circle
        val hueColors = IntArray(13) { i ->
            Color.HSVToColor(floatArrayOf(i * 30f, 1f, 1f))
        }
        // 13 stops 30° apart. The first and last are both hue 0 (red), so the sweep closes without
        // a seam. Null positions spaces them evenly. The sweep starts at 3 o'clock and runs
        // clockwise on screen, as atan2 does with y pointing down, so hue matches angle.
        val sweep  = SweepGradient(wheelCenterX, wheelCenterY, hueColors, null)

        // Radial gradient: white (centre, sat=0) → transparent (edge, sat=1)
        val radial = RadialGradient(
            wheelCenterX, wheelCenterY, wheelRadius,
            Color.WHITE, 0x00FFFFFF,
            Shader.TileMode.CLAMP
        )
        // SRC_OVER paints the radial layer over the sweep. The centre is white and the edge is the
        // pure hue.
        wheelPaint.shader = ComposeShader(sweep, radial, PorterDuff.Mode.SRC_OVER)

        // ── Initialise selector positions ─────────────────────────────────

        // A colour restored by setColor keeps its place on every size change.
        if (colorRestored) return setColor(selectedColor)

        // Start the wheel selector at 70% of the radius, straight above the centre
        selectorX = wheelCenterX
        // Straight up is atan2 = -90°, which gives hue 270 and saturation 0.7. Until setColor is
        // called, every size change moves the selector back here and fires onColorChanged.
        selectorY = wheelCenterY - wheelRadius * 0.7f

        // Start brightness thumb at the right (full brightness)
        barSelectorX = barRight

        // Runs after the bar geometry is set, because rebuildBarGradient returns early until
        // barRight > barLeft.
        rebuildOverlay()
        rebuildBarGradient()

        // Derive colour from initial selector position
        updateColorFromWheelPosition(selectorX, selectorY)
    }

    // ── Overlay & bar gradient helpers ────────────────────────────────────────

    /** Update the dark overlay's alpha according to currentVal. */
    private fun rebuildOverlay() {
        // For example, currentVal 0.25 gives (0.75 × 255) = 191.25, truncated to alpha 191.
        val alpha = ((1f - currentVal) * 255).toInt()
        darkOverlayPaint.color = Color.argb(alpha, 0, 0, 0)
    }

    /** Update the brightness gradient according to currentHue and currentSat. */
    private fun rebuildBarGradient() {
        if (barRight <= barLeft) return // wait until onSizeChanged
        // Value is fixed at 1, so the right end of the bar is the brightest choice for the current
        // hue and saturation.
        val fullBright = Color.HSVToColor(floatArrayOf(currentHue, currentSat, 1f))
        barPaint.shader = LinearGradient(
            barLeft,  barTop,
            barRight, barTop,
            Color.BLACK, fullBright,
            Shader.TileMode.CLAMP
        )
    }

    // ── Drawing ───────────────────────────────────────────────────────────────

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // 1 – Colour wheel
        canvas.drawCircle(wheelCenterX, wheelCenterY, wheelRadius, wheelPaint)

        // 2 – Brightness overlay on the wheel
        canvas.drawCircle(wheelCenterX, wheelCenterY, wheelRadius, darkOverlayPaint)

        // 3 – Wheel selector (filled circle + white ring)
        selectorFillPaint.color = selectedColor
        // The selector radius is a fixed 20 px and does not scale with density.
        canvas.drawCircle(selectorX, selectorY, 20f, selectorFillPaint)
        canvas.drawCircle(selectorX, selectorY, 20f, selectorPaint)

        // 4 – Brightness bar (gradient)
        val barRect = RectF(barLeft, barTop, barRight, barBottom)
        canvas.drawRoundRect(barRect, barRoundRadius, barRoundRadius, barPaint)
        canvas.drawRoundRect(barRect, barRoundRadius, barRoundRadius, barBorderPaint)

        // 5 – Brightness slider thumb (filled circle + white ring, slightly inside the bar)
        val thumbCY      = (barTop + barBottom) / 2f
        // Shrinks the thumb 2 px so it stays inside the bar border.
        val thumbRadius  = (barBottom - barTop) / 2f - 2f

        barSelectorFillPaint.color = selectedColor
        canvas.drawCircle(barSelectorX, thumbCY, thumbRadius, barSelectorFillPaint)
        canvas.drawCircle(barSelectorX, thumbCY, thumbRadius, barSelectorPaint)
    }

    // ── Touch handling ────────────────────────────────────────────────────────

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Touching the bar band (with generous vertical tolerance for finger)
                val touchSlop = 24f * resources.displayMetrics.density
                // The 24 dp slop is wider than the 18 dp gap, so a touch within 6 dp of the
                // wheel's lower edge starts a bar drag. x is not checked here; it is clamped
                // later.
                if (event.y >= (barTop - touchSlop) && event.y <= (barBottom + touchSlop)) {
                    isDraggingBar = true
                    updateBrightnessFromTouch(event.x)
                    return true
                }
                // The target is chosen only on ACTION_DOWN. Later moves keep going to the same
                // control even if the finger leaves its area.
                isDraggingBar = false
                return handleWheelTouch(event)
            }
            MotionEvent.ACTION_MOVE -> {
                if (isDraggingBar) {
                    updateBrightnessFromTouch(event.x)
                    return true
                }
                // Any touch outside the bar band is taken by the wheel, and points beyond the rim
                // are clamped to it.
                return handleWheelTouch(event)
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                isDraggingBar = false
            }
        }
        return super.onTouchEvent(event)
    }

    /** Handles finger events over the colour wheel area. */
    private fun handleWheelTouch(event: MotionEvent): Boolean {
        val dx       = event.x - wheelCenterX
        val dy       = event.y - wheelCenterY
        val distance = hypot(dx.toDouble(), dy.toDouble()).toFloat()

        // Reaching the else branch implies distance > wheelRadius, so the division below never
        // uses a zero distance.
        if (distance <= wheelRadius) {
            selectorX = event.x
            selectorY = event.y
        } else {
            // Clamp to circle boundary so selector never leaves the wheel
            selectorX = wheelCenterX + dx / distance * wheelRadius
            selectorY = wheelCenterY + dy / distance * wheelRadius
        }

        updateColorFromWheelPosition(selectorX, selectorY)
        invalidate()
        return true
    }

    /** Handles finger events over the brightness bar. */
    private fun updateBrightnessFromTouch(x: Float) {
        barSelectorX = x.coerceIn(barLeft, barRight)
        // For example, barLeft 72, barRight 1008 and x=540 give 468/936 = 0.5.
        currentVal   = ((barSelectorX - barLeft) / (barRight - barLeft)).coerceIn(0f, 1f)
        rebuildOverlay()
        updateSelectedColor()
        invalidate()
    }

    // ── Colour update helpers ─────────────────────────────────────────────────

    /**
     * Derive hue and saturation from the wheel selector position,
     * then update the bar gradient and broadcast the colour.
     */
    private fun updateColorFromWheelPosition(x: Float, y: Float) {
        val dx       = x - wheelCenterX
        val dy       = y - wheelCenterY
        val distance = hypot(dx.toDouble(), dy.toDouble()).toFloat()

        // Angle → hue in degrees [0, 360)
        currentHue = ((Math.toDegrees(atan2(dy.toDouble(), dx.toDouble())) + 360.0) % 360.0).toFloat()
        // Radius → saturation [0, 1]
        currentSat = (distance / wheelRadius).coerceIn(0f, 1f)

        // Rebuild the bar gradient to show the new full-bright colour
        rebuildBarGradient()
        updateSelectedColor()
    }

    /** Build the final ARGB colour and notify the listener. */
    private fun updateSelectedColor() {
        // Fires on every drag step and on every size change.
        selectedColor = Color.HSVToColor(floatArrayOf(currentHue, currentSat, currentVal))
        onColorChanged?.invoke(selectedColor)
    }

    // ── Public API ────────────────────────────────────────────────────────────

    /**
     * Restore the selector positions and brightness bar to match a previously
     * saved [color].
     */
    fun setColor(color: Int) {
        selectedColor = color
        colorRestored = true
        val hsv = FloatArray(3).also { Color.colorToHSV(color, it) }
        currentHue = hsv[0]; currentSat = hsv[1]; currentVal = hsv[2]
        // Before the first onSizeChanged, wheelRadius is 0, so only the colour state is stored.
        // onSizeChanged then places the selectors from it.
        if (wheelRadius > 0) {
            val angle = Math.toRadians(hsv[0].toDouble())
            val dist  = hsv[1] * wheelRadius
            // This is the inverse of updateColorFromWheelPosition: cos and sin with y pointing
            // down match the atan2 used there.
            selectorX    = wheelCenterX + (dist * cos(angle)).toFloat()
            selectorY    = wheelCenterY + (dist * sin(angle)).toFloat()
            // For example, currentVal 0.5 with the bar at 72..1008 puts the thumb at 540.
            barSelectorX = barLeft + currentVal * (barRight - barLeft)
            rebuildOverlay()
            rebuildBarGradient()
            invalidate()
        }
    }
}
