/*
 * Builds a settings screen where the user picks an accent ("glow") color from theme tiles or a
 * swatch grid, flips an avatar flag and chooses one of two layout styles, saving each choice to a
 * private SharedPreferences file. The companion readers let other screens read the same keys with
 * the same defaults. onViewCreated loads the stored values into fields before any setup method
 * runs, because each one draws from those fields. A glow change saves the color and calls
 * refreshAllAccents, which recolors the headers, re-strokes the tile and swatch selections and
 * re-runs the avatar and layout setup so their accent colors follow.
 */
package com.pelnevio.eaaccess.ui.settings

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.pelnevio.eaaccess.R

class SettingsFragment : Fragment(R.layout.fragment_settings) {

    companion object {
        /**
         * Keys and defaults shared by the companion readers and the fragment's own load and save
         * code; the glow color is stored as "#RRGGBB" text by saveGlowColor.
         */
        const val PREFS_NAME = "ThemePrefs"
        const val KEY_COLOR = "theme_color"
        const val KEY_GLOW_COLOR = "glow_color"
        const val KEY_SHOW_AVATAR = "show_hero_avatar"
        const val KEY_LAYOUT_STYLE = "layout_style"
        const val DEFAULT_COLOR = "#0B0E14"
        const val DEFAULT_GLOW_COLOR = "#FFB800"

        /**
         * The elvis fallback covers a null from getString, but Color.parseColor throws
         * IllegalArgumentException if the stored string is not a valid color.
         */
        fun getThemeColor(context: Context): Int =
            Color.parseColor(context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(KEY_COLOR, DEFAULT_COLOR) ?: DEFAULT_COLOR)

        fun getGlowColor(context: Context): Int =
            Color.parseColor(context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(KEY_GLOW_COLOR, DEFAULT_GLOW_COLOR) ?: DEFAULT_GLOW_COLOR)

        fun getShowAvatar(context: Context): Boolean =
            context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(KEY_SHOW_AVATAR, true)

        /**
         * The style is kept as a string; setupLayoutToggle treats "1" as classic and every other
         * value, including this default "6", as split.
         */
        fun getLayoutStyle(context: Context): String =
            context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(KEY_LAYOUT_STYLE, "6") ?: "6"
    }

    /**
     * Applying a preset only sets the glow color, and a tile counts as selected when its glowColor
     * matches the current glow as hex text.
     */
    data class ThemePreset(val id: String, val name: String, val glowColor: String)

    /**
     * Cyberpunk and Stealth share "#FFB800", so when that glow is active both tiles get the
     * selected stroke in updateThemeSelection.
     */
    private val THEMES = listOf(
        ThemePreset("cyberpunk", "Cyberpunk", "#FFB800"),
        ThemePreset("blood_moon", "Blood Moon", "#FF3366"),
        ThemePreset("matrix", "Matrix", "#00FF88"),
        ThemePreset("royal", "Royal", "#FFD700"),
        ThemePreset("phantom", "Phantom", "#A855F7"),
        ThemePreset("inferno", "Inferno", "#FF6B00"),
        ThemePreset("neon_rose", "Neon Rose", "#FF00FF"),
        ThemePreset("stealth", "Stealth", "#FFB800"),
    )

    /**
     * Fourteen colors chunked seven per row give two rows of swatches; the order here must match
     * glowSwatchViews, which updateGlowSelection walks by index.
     */
    private val GLOW_PRESETS = arrayOf(
        "#FFB800", "#A855F7", "#00FF88", "#FF3366", "#FF6B00", "#FFD700", "#FF00FF",
        "#EF4444", "#3B82F6", "#14B8A6", "#84CC16", "#00FFCC", "#EC4899", "#FFFFFF"
    )

    /**
     * A full-opacity ARGB int from parseColor, replaced in onViewCreated by the stored value.
     */
    private var currentGlow = Color.parseColor(DEFAULT_GLOW_COLOR)
    private var showAvatar = true
    private var layoutStyle = "6"
    /**
     * Both flags are reset from the current layout visibility in setupCollapsibleSections, so
     * these initial values only matter until then.
     */
    private var themesOpen = false
    private var appearanceOpen = true

    // Stores glow swatch views for re-styling
    private val glowSwatchViews = mutableListOf<FrameLayout>()
    /**
     * Index i holds the tile built for THEMES[i], because tiles are added in the same forEach
     * order.
     */
    private val themeTileViews = mutableListOf<View>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Stored values are read once here; later changes update the fields directly and are
        // written back, not re-read.
        val prefs = requireActivity().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        currentGlow = Color.parseColor(prefs.getString(KEY_GLOW_COLOR, DEFAULT_GLOW_COLOR) ?: DEFAULT_GLOW_COLOR)
        showAvatar = prefs.getBoolean(KEY_SHOW_AVATAR, true)
        layoutStyle = prefs.getString(KEY_LAYOUT_STYLE, "6") ?: "6"

        applyAccentToHeaders(view)
        setupCollapsibleSections(view)
        setupThemes(view)
        setupGlowPicker(view)
        setupAvatarToggle(view)
        setupLayoutToggle(view)

        // Tapping the add row navigates to the add-robot screen through the navigation graph
        // action.
        view.findViewById<LinearLayout>(R.id.add_ea_btn).setOnClickListener {
            findNavController().navigate(R.id.action_navigation_settings_to_addRobotFragment)
        }
    }

    /** Apply glow color to all accent-tinted headers/chevrons */
    private fun applyAccentToHeaders(view: View) {
        view.findViewById<TextView>(R.id.themes_title).setTextColor(currentGlow)
        // A factor of 0.4 gives the chevrons alpha (255 * 0.4).toInt() = 102 in the glow color.
        view.findViewById<TextView>(R.id.themes_chevron).setTextColor(adjustAlpha(currentGlow, 0.4f))
        view.findViewById<TextView>(R.id.appearance_title).setTextColor(currentGlow)
        view.findViewById<TextView>(R.id.appearance_chevron).setTextColor(adjustAlpha(currentGlow, 0.4f))
        // Add EA button icon
        view.findViewById<ImageView>(R.id.add_ea_icon).setColorFilter(currentGlow)
    }

    private fun setupCollapsibleSections(view: View) {
        val themesContent = view.findViewById<LinearLayout>(R.id.themes_content)
        val themesChevron = view.findViewById<TextView>(R.id.themes_chevron)
        val appearanceContent = view.findViewById<LinearLayout>(R.id.appearance_content)
        val appearanceChevron = view.findViewById<TextView>(R.id.appearance_chevron)
        // A re-inflated view starts from the layout's visibility, so the flags follow it.
        themesOpen = themesContent.visibility == View.VISIBLE
        appearanceOpen = appearanceContent.visibility == View.VISIBLE

        view.findViewById<LinearLayout>(R.id.themes_header).setOnClickListener {
            // Each tap inverts the flag, then hides the content with GONE so it takes no space,
            // and shows ▲ when open and ▼ when closed.
            themesOpen = !themesOpen
            themesContent.visibility = if (themesOpen) View.VISIBLE else View.GONE
            themesChevron.text = if (themesOpen) "▲" else "▼"
        }

        view.findViewById<LinearLayout>(R.id.appearance_header).setOnClickListener {
            appearanceOpen = !appearanceOpen
            appearanceContent.visibility = if (appearanceOpen) View.VISIBLE else View.GONE
            appearanceChevron.text = if (appearanceOpen) "▲" else "▼"
        }
    }

    private fun setupThemes(view: View) {
        val container = view.findViewById<LinearLayout>(R.id.themes_container)

        // Views from an earlier view hierarchy must not stay indexed alongside THEMES
        themeTileViews.clear()

        THEMES.forEach { theme ->
            val tile = LayoutInflater.from(context).inflate(R.layout.theme_tile, container, false)

            // Set dot color
            val dot = tile.findViewById<View>(R.id.theme_dot)
            val circle = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(Color.parseColor(theme.glowColor))
            }
            dot.background = circle

            tile.findViewById<TextView>(R.id.theme_name).text = theme.name

            // Click to apply
            tile.setOnClickListener {
                currentGlow = Color.parseColor(theme.glowColor)
                saveGlowColor()
                refreshAllAccents(view)
            }

            themeTileViews.add(tile)
            container.addView(tile)
        }

        // Draws the initial selection strokes once all tiles exist, since updateThemeSelection
        // only walks themeTileViews.
        updateThemeSelection()
    }

    private fun updateThemeSelection() {
        val density = resources.displayMetrics.density
        // Masking drops the alpha byte, so 0xFFFFB800 becomes 0xFFB800 and formats as "#FFB800";
        // the compare below ignores case.
        val selectedHex = String.format("#%06X", 0xFFFFFF and currentGlow)
        themeTileViews.forEachIndexed { index, tile ->
            val bg = GradientDrawable().apply {
                cornerRadius = 12 * density
                setColor(Color.parseColor("#08FFFFFF"))
                // The selected tile is stroked in its own glow color, and every other tile gets
                // the same fixed translucent stroke.
                if (THEMES[index].glowColor.equals(selectedHex, true)) {
                    setStroke((1 * density).toInt(), Color.parseColor(THEMES[index].glowColor))
                } else {
                    setStroke((1 * density).toInt(), Color.parseColor("#1FFFFFFF"))
                }
            }
            tile.background = bg
        }
    }

    private fun setupGlowPicker(view: View) {
        val container = view.findViewById<LinearLayout>(R.id.glow_container)
        val cols = 7
        // chunked(7) yields two lists of seven here; a fifteenth color would start a third row
        // holding one swatch.
        val rows = GLOW_PRESETS.toList().chunked(cols)
        val density = resources.displayMetrics.density
        // Sizes are given in dp and converted to pixels; at density 2.0 this gives a 64px swatch,
        // a 48px dot and 10px margins.
        val swatchSize = (32 * density).toInt()
        val dotSize = (24 * density).toInt()
        val margin = (5 * density).toInt()

        // Views from an earlier view hierarchy must not stay indexed alongside GLOW_PRESETS
        glowSwatchViews.clear()

        rows.forEach { row ->
            val rowLayout = LinearLayout(requireContext()).apply {
                orientation = LinearLayout.HORIZONTAL
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply { bottomMargin = (6 * density).toInt() }
            }

            row.forEach { hex ->
                val swatch = FrameLayout(requireContext()).apply {
                    layoutParams = LinearLayout.LayoutParams(swatchSize, swatchSize).apply {
                        setMargins(margin, margin, margin, margin)
                    }
                }

                val dot = View(requireContext()).apply {
                    layoutParams = FrameLayout.LayoutParams(dotSize, dotSize).apply {
                        gravity = Gravity.CENTER
                    }
                    val circle = GradientDrawable().apply {
                        shape = GradientDrawable.OVAL
                        setColor(Color.parseColor(hex))
                    }
                    background = circle
                }
                swatch.addView(dot)

                // Each swatch captures its own hex, so a tap selects exactly that preset color.
                swatch.setOnClickListener {
                    currentGlow = Color.parseColor(hex)
                    saveGlowColor()
                    refreshAllAccents(view)
                }

                glowSwatchViews.add(swatch)
                rowLayout.addView(swatch)
            }
            container.addView(rowLayout)
        }

        updateGlowSelection()
    }

    private fun updateGlowSelection() {
        val density = resources.displayMetrics.density
        val selectedHex = String.format("#%06X", 0xFFFFFF and currentGlow)
        glowSwatchViews.forEachIndexed { index, swatch ->
            val hex = GLOW_PRESETS[index]
            val isSelected = hex.equals(selectedHex, true)
            // Unselected swatches get a transparent ring with no stroke, which clears the ring a
            // previous selection left behind.
            val ring = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(Color.TRANSPARENT)
                if (isSelected) {
                    setStroke((2 * density).toInt(), Color.parseColor(hex))
                }
            }
            swatch.background = ring
        }
    }

    /**
     * Also re-run by refreshAllAccents so the "on" track picks up a new glow; setOnClickListener
     * replaces the earlier listener rather than adding a second one.
     */
    private fun setupAvatarToggle(view: View) {
        val toggle = view.findViewById<FrameLayout>(R.id.avatar_toggle)
        val thumb = view.findViewById<View>(R.id.avatar_thumb)
        val density = resources.displayMetrics.density

        fun updateToggle() {
            val bg = GradientDrawable().apply {
                cornerRadius = 12 * density
                if (showAvatar) {
                    setColor(currentGlow)
                    // When on, the track takes the glow color and the thumb slides 16dp right;
                    // when off, it returns to 0.
                    thumb.translationX = 16 * density
                } else {
                    setColor(Color.parseColor("#26FFFFFF"))
                    thumb.translationX = 0f
                }
            }
            toggle.background = bg
        }

        updateToggle()

        // Flips the flag, redraws the toggle and then persists it; savePrefs writes the layout
        // style as well.
        view.findViewById<LinearLayout>(R.id.avatar_row).setOnClickListener {
            showAvatar = !showAvatar
            updateToggle()
            savePrefs()
        }
    }

    private fun setupLayoutToggle(view: View) {
        val classic = view.findViewById<TextView>(R.id.style_classic)
        val split = view.findViewById<TextView>(R.id.style_split)
        val density = resources.displayMetrics.density

        // Exactly one chip is drawn as selected, with the glow as its text color, and the other
        // gets a neutral stroke and gray text.
        fun updateLayout() {
            if (layoutStyle == "1") {
                classic.background = makeChipBg(true, density)
                classic.setTextColor(currentGlow)
                split.background = makeChipBg(false, density)
                split.setTextColor(Color.parseColor("#888888"))
            } else {
                classic.background = makeChipBg(false, density)
                classic.setTextColor(Color.parseColor("#888888"))
                split.background = makeChipBg(true, density)
                split.setTextColor(currentGlow)
            }
        }

        updateLayout()

        // Each chip sets its style value, redraws both chips and persists the choice.
        classic.setOnClickListener { layoutStyle = "1"; updateLayout(); savePrefs() }
        split.setOnClickListener { layoutStyle = "6"; updateLayout(); savePrefs() }
    }

    /**
     * Re-running the two setup methods recolors the avatar toggle and the layout chips with the
     * new glow and replaces their click listeners.
     */
    private fun refreshAllAccents(view: View) {
        applyAccentToHeaders(view)
        updateGlowSelection()
        updateThemeSelection()
        setupAvatarToggle(view)
        setupLayoutToggle(view)
    }

    private fun saveGlowColor() {
        // The alpha byte is dropped, so the color reads back at full opacity through parseColor.
        val hex = String.format("#%06X", 0xFFFFFF and currentGlow)
        requireActivity().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .edit().putString(KEY_GLOW_COLOR, hex).apply()
    }

    /**
     * apply() commits to memory at once and writes to disk in the background, and both values are
     * written on every call.
     */
    private fun savePrefs() {
        requireActivity().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .edit().putBoolean(KEY_SHOW_AVATAR, showAvatar)
            .putString(KEY_LAYOUT_STYLE, layoutStyle)
            .apply()
    }

    /**
     * Both states have a transparent fill; the selected chip is outlined in the glow at 40% alpha,
     * and the other in a fixed translucent color.
     */
    private fun makeChipBg(selected: Boolean, density: Float) = GradientDrawable().apply {
        cornerRadius = 12 * density
        if (selected) {
            setColor(Color.TRANSPARENT)
            setStroke((1 * density).toInt(), adjustAlpha(currentGlow, 0.4f))
        } else {
            setColor(Color.TRANSPARENT)
            setStroke((1 * density).toInt(), Color.parseColor("#1FFFFFFF"))
        }
    }

    /**
     * The alpha is replaced rather than scaled, so the input color's own alpha is ignored; for
     * example, factor 0.4 gives alpha 102 whatever the color's current alpha.
     */
    private fun adjustAlpha(color: Int, factor: Float): Int {
        val alpha = (255 * factor).toInt()
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color))
    }
}
