/*
 * Holds typed references to the views of R.layout.fragment_chart_scanner so callers can reach each
 * one without repeated lookups. Both inflate overloads build the view tree and hand its root to
 * bind. bind resolves every id under that root in a fixed order and wraps the four stat rows in
 * ScannerStatRowBinding. Only then does it call the private constructor, so any instance has every
 * field set. The first id it cannot find ends binding with a NullPointerException naming that id.
 * All fields are final and assigned once, and the object keeps no other state.
 */
package com.pelnevio.eaaccess.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnevio.eaaccess.R;
import com.pelnevio.eaaccess.ui.home.ConfidenceGaugeView;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. The class is final
 * and its only constructor is private, so bind, directly or through inflate, is the only way to
 * obtain one.
 */
public final class FragmentChartScannerBinding implements ViewBinding {
  /**
   * Root of the layout, exposed through getRoot with its concrete ScrollView type. bind casts the
   * view it receives to this type, so a root of any other class fails there.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout actionsRow;

  @NonNull
  public final TextView analyzeBtn;

  @NonNull
  public final TextView changeImageBtn;

  @NonNull
  public final ImageView chartPreview;

  /**
   * Typed as the app's own ConfidenceGaugeView. findChildViewById returns whatever type the
   * assignment asks for, so the runtime cast happens here in bind. If the confidence_gauge entry
   * in the layout is not this class or a subclass, binding fails with ClassCastException; the same
   * holds for every typed field.
   */
  @NonNull
  public final ConfidenceGaugeView confidenceGauge;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final FrameLayout levelsOverlay;

  @NonNull
  public final View mixBarGreen;

  @NonNull
  public final View mixBarRed;

  @NonNull
  public final TextView mixLabelGreen;

  @NonNull
  public final TextView mixLabelRed;

  /**
   * phaseDot1 to phaseDot4 and phaseLabel1 to phaseLabel4 are each looked up by their own id. Each
   * must exist separately for bind to succeed.
   */
  @NonNull
  public final View phaseDot1;

  @NonNull
  public final View phaseDot2;

  @NonNull
  public final View phaseDot3;

  @NonNull
  public final View phaseDot4;

  @NonNull
  public final TextView phaseLabel1;

  @NonNull
  public final TextView phaseLabel2;

  @NonNull
  public final TextView phaseLabel3;

  @NonNull
  public final TextView phaseLabel4;

  @NonNull
  public final LinearLayout phasesBox;

  @NonNull
  public final TextView rationaleText;

  @NonNull
  public final FrameLayout resultsCard;

  @NonNull
  public final View scanLine;

  @NonNull
  public final View scanVeil;

  @NonNull
  public final TextView signalHeadline;

  @NonNull
  public final ImageView signalIcon;

  @NonNull
  public final TextView signalMeta;

  /**
   * Holds a nested binding rather than a View. bind finds the row by stat_row_bias, passes it to
   * ScannerStatRowBinding.bind and stores only that result, so the row's own children are reached
   * through this object. The momentum, structure and volatility rows follow the same pattern.
   */
  @NonNull
  public final ScannerStatRowBinding statRowBias;

  @NonNull
  public final ScannerStatRowBinding statRowMomentum;

  @NonNull
  public final ScannerStatRowBinding statRowStructure;

  @NonNull
  public final ScannerStatRowBinding statRowVolatility;

  @NonNull
  public final View strengthBar1;

  @NonNull
  public final View strengthBar2;

  @NonNull
  public final View strengthBar3;

  @NonNull
  public final LinearLayout strengthBars;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final FrameLayout uploadCard;

  @NonNull
  public final LinearLayout uploadPlaceholder;

  private FragmentChartScannerBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout actionsRow, @NonNull TextView analyzeBtn,
      @NonNull TextView changeImageBtn, @NonNull ImageView chartPreview,
      @NonNull ConfidenceGaugeView confidenceGauge, @NonNull TextView errorText,
      @NonNull FrameLayout levelsOverlay, @NonNull View mixBarGreen, @NonNull View mixBarRed,
      @NonNull TextView mixLabelGreen, @NonNull TextView mixLabelRed,
      @NonNull View phaseDot1, @NonNull View phaseDot2, @NonNull View phaseDot3,
      @NonNull View phaseDot4, @NonNull TextView phaseLabel1, @NonNull TextView phaseLabel2,
      @NonNull TextView phaseLabel3, @NonNull TextView phaseLabel4,
      @NonNull LinearLayout phasesBox, @NonNull TextView rationaleText,
      @NonNull FrameLayout resultsCard, @NonNull View scanLine, @NonNull View scanVeil,
      @NonNull TextView signalHeadline, @NonNull ImageView signalIcon,
      @NonNull TextView signalMeta, @NonNull ScannerStatRowBinding statRowBias,
      @NonNull ScannerStatRowBinding statRowMomentum,
      @NonNull ScannerStatRowBinding statRowStructure,
      @NonNull ScannerStatRowBinding statRowVolatility, @NonNull View strengthBar1,
      @NonNull View strengthBar2, @NonNull View strengthBar3,
      @NonNull LinearLayout strengthBars, @NonNull TextView summaryText,
      @NonNull FrameLayout uploadCard, @NonNull LinearLayout uploadPlaceholder) {
    this.rootView = rootView;
    this.actionsRow = actionsRow;
    this.analyzeBtn = analyzeBtn;
    this.changeImageBtn = changeImageBtn;
    this.chartPreview = chartPreview;
    this.confidenceGauge = confidenceGauge;
    this.errorText = errorText;
    this.levelsOverlay = levelsOverlay;
    this.mixBarGreen = mixBarGreen;
    this.mixBarRed = mixBarRed;
    this.mixLabelGreen = mixLabelGreen;
    this.mixLabelRed = mixLabelRed;
    this.phaseDot1 = phaseDot1;
    this.phaseDot2 = phaseDot2;
    this.phaseDot3 = phaseDot3;
    this.phaseDot4 = phaseDot4;
    this.phaseLabel1 = phaseLabel1;
    this.phaseLabel2 = phaseLabel2;
    this.phaseLabel3 = phaseLabel3;
    this.phaseLabel4 = phaseLabel4;
    this.phasesBox = phasesBox;
    this.rationaleText = rationaleText;
    this.resultsCard = resultsCard;
    this.scanLine = scanLine;
    this.scanVeil = scanVeil;
    this.signalHeadline = signalHeadline;
    this.signalIcon = signalIcon;
    this.signalMeta = signalMeta;
    this.statRowBias = statRowBias;
    this.statRowMomentum = statRowMomentum;
    this.statRowStructure = statRowStructure;
    this.statRowVolatility = statRowVolatility;
    this.strengthBar1 = strengthBar1;
    this.strengthBar2 = strengthBar2;
    this.strengthBar3 = strengthBar3;
    this.strengthBars = strengthBars;
    this.summaryText = summaryText;
    this.uploadCard = uploadCard;
    this.uploadPlaceholder = uploadPlaceholder;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false. The root is therefore inflated without layout params from any
   * parent and is left detached, so the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static FragmentChartScannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChartScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets attachToRoot false, even when attachToParent is true. With a parent
    // given it still uses that parent to build the root's layout params. It also returns the
    // inflated root rather than the parent, which is the view bind must receive.
    View root = inflater.inflate(R.layout.fragment_chart_scanner, parent, false);
    // parent is @Nullable, but it must be non-null whenever attachToParent is true, because
    // addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChartScannerBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so its value survives a break. Each step assigns it
    // before the lookup, so after a break it holds the id that was missing, not the last one
    // found.
    int id;
    // Every lookup runs inside the block labelled missingId, and any null result jumps past the
    // return to the exception code below. Reaching the return means all 38 lookups succeeded.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss, so when several ids are absent
      // only the earliest is reported. Example: with both error_text and scan_veil missing, the
      // loop breaks at error_text, and the message names error_text.
      id = R.id.actions_row;
      LinearLayout actionsRow = ViewBindings.findChildViewById(rootView, id);
      if (actionsRow == null) {
        break missingId;
      }

      id = R.id.analyze_btn;
      TextView analyzeBtn = ViewBindings.findChildViewById(rootView, id);
      if (analyzeBtn == null) {
        break missingId;
      }

      id = R.id.change_image_btn;
      TextView changeImageBtn = ViewBindings.findChildViewById(rootView, id);
      if (changeImageBtn == null) {
        break missingId;
      }

      id = R.id.chart_preview;
      ImageView chartPreview = ViewBindings.findChildViewById(rootView, id);
      if (chartPreview == null) {
        break missingId;
      }

      id = R.id.confidence_gauge;
      ConfidenceGaugeView confidenceGauge = ViewBindings.findChildViewById(rootView, id);
      if (confidenceGauge == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.levels_overlay;
      FrameLayout levelsOverlay = ViewBindings.findChildViewById(rootView, id);
      if (levelsOverlay == null) {
        break missingId;
      }

      id = R.id.mix_bar_green;
      View mixBarGreen = ViewBindings.findChildViewById(rootView, id);
      if (mixBarGreen == null) {
        break missingId;
      }

      id = R.id.mix_bar_red;
      View mixBarRed = ViewBindings.findChildViewById(rootView, id);
      if (mixBarRed == null) {
        break missingId;
      }

      id = R.id.mix_label_green;
      TextView mixLabelGreen = ViewBindings.findChildViewById(rootView, id);
      if (mixLabelGreen == null) {
        break missingId;
      }

      id = R.id.mix_label_red;
      TextView mixLabelRed = ViewBindings.findChildViewById(rootView, id);
      if (mixLabelRed == null) {
        break missingId;
      }

      id = R.id.phase_dot_1;
      View phaseDot1 = ViewBindings.findChildViewById(rootView, id);
      if (phaseDot1 == null) {
        break missingId;
      }

      id = R.id.phase_dot_2;
      View phaseDot2 = ViewBindings.findChildViewById(rootView, id);
      if (phaseDot2 == null) {
        break missingId;
      }

      id = R.id.phase_dot_3;
      View phaseDot3 = ViewBindings.findChildViewById(rootView, id);
      if (phaseDot3 == null) {
        break missingId;
      }

      id = R.id.phase_dot_4;
      View phaseDot4 = ViewBindings.findChildViewById(rootView, id);
      if (phaseDot4 == null) {
        break missingId;
      }

      id = R.id.phase_label_1;
      TextView phaseLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (phaseLabel1 == null) {
        break missingId;
      }

      id = R.id.phase_label_2;
      TextView phaseLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (phaseLabel2 == null) {
        break missingId;
      }

      id = R.id.phase_label_3;
      TextView phaseLabel3 = ViewBindings.findChildViewById(rootView, id);
      if (phaseLabel3 == null) {
        break missingId;
      }

      id = R.id.phase_label_4;
      TextView phaseLabel4 = ViewBindings.findChildViewById(rootView, id);
      if (phaseLabel4 == null) {
        break missingId;
      }

      id = R.id.phases_box;
      LinearLayout phasesBox = ViewBindings.findChildViewById(rootView, id);
      if (phasesBox == null) {
        break missingId;
      }

      id = R.id.rationale_text;
      TextView rationaleText = ViewBindings.findChildViewById(rootView, id);
      if (rationaleText == null) {
        break missingId;
      }

      id = R.id.results_card;
      FrameLayout resultsCard = ViewBindings.findChildViewById(rootView, id);
      if (resultsCard == null) {
        break missingId;
      }

      id = R.id.scan_line;
      View scanLine = ViewBindings.findChildViewById(rootView, id);
      if (scanLine == null) {
        break missingId;
      }

      id = R.id.scan_veil;
      View scanVeil = ViewBindings.findChildViewById(rootView, id);
      if (scanVeil == null) {
        break missingId;
      }

      id = R.id.signal_headline;
      TextView signalHeadline = ViewBindings.findChildViewById(rootView, id);
      if (signalHeadline == null) {
        break missingId;
      }

      id = R.id.signal_icon;
      ImageView signalIcon = ViewBindings.findChildViewById(rootView, id);
      if (signalIcon == null) {
        break missingId;
      }

      id = R.id.signal_meta;
      TextView signalMeta = ViewBindings.findChildViewById(rootView, id);
      if (signalMeta == null) {
        break missingId;
      }

      id = R.id.stat_row_bias;
      View statRowBias = ViewBindings.findChildViewById(rootView, id);
      if (statRowBias == null) {
        break missingId;
      }
      // The raw row view is handed straight to ScannerStatRowBinding.bind, and only the returned
      // binding is kept for the constructor; the View itself is not stored.
      ScannerStatRowBinding statRowBiasBinding = ScannerStatRowBinding.bind(statRowBias);

      id = R.id.stat_row_momentum;
      View statRowMomentum = ViewBindings.findChildViewById(rootView, id);
      if (statRowMomentum == null) {
        break missingId;
      }
      ScannerStatRowBinding statRowMomentumBinding = ScannerStatRowBinding.bind(statRowMomentum);

      id = R.id.stat_row_structure;
      View statRowStructure = ViewBindings.findChildViewById(rootView, id);
      if (statRowStructure == null) {
        break missingId;
      }
      ScannerStatRowBinding statRowStructureBinding = ScannerStatRowBinding.bind(statRowStructure);

      id = R.id.stat_row_volatility;
      View statRowVolatility = ViewBindings.findChildViewById(rootView, id);
      if (statRowVolatility == null) {
        break missingId;
      }
      ScannerStatRowBinding statRowVolatilityBinding = ScannerStatRowBinding.bind(statRowVolatility);

      id = R.id.strength_bar_1;
      View strengthBar1 = ViewBindings.findChildViewById(rootView, id);
      if (strengthBar1 == null) {
        break missingId;
      }

      id = R.id.strength_bar_2;
      View strengthBar2 = ViewBindings.findChildViewById(rootView, id);
      if (strengthBar2 == null) {
        break missingId;
      }

      id = R.id.strength_bar_3;
      View strengthBar3 = ViewBindings.findChildViewById(rootView, id);
      if (strengthBar3 == null) {
        break missingId;
      }

      id = R.id.strength_bars;
      LinearLayout strengthBars = ViewBindings.findChildViewById(rootView, id);
      if (strengthBars == null) {
        break missingId;
      }

      id = R.id.summary_text;
      TextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      id = R.id.upload_card;
      FrameLayout uploadCard = ViewBindings.findChildViewById(rootView, id);
      if (uploadCard == null) {
        break missingId;
      }

      id = R.id.upload_placeholder;
      LinearLayout uploadPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (uploadPlaceholder == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ScrollView. Any other root type fails here with
      // ClassCastException, after every child lookup has already succeeded.
      return new FragmentChartScannerBinding((ScrollView) rootView, actionsRow, analyzeBtn,
          changeImageBtn, chartPreview, confidenceGauge, errorText, levelsOverlay, mixBarGreen,
          mixBarRed, mixLabelGreen, mixLabelRed, phaseDot1, phaseDot2, phaseDot3, phaseDot4,
          phaseLabel1, phaseLabel2, phaseLabel3, phaseLabel4, phasesBox, rationaleText, resultsCard,
          scanLine, scanVeil, signalHeadline, signalIcon, signalMeta, statRowBiasBinding,
          statRowMomentumBinding, statRowStructureBinding, statRowVolatilityBinding, strengthBar1,
          strengthBar2, strengthBar3, strengthBars, summaryText, uploadCard, uploadPlaceholder);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name, so the message shows a readable name instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so neither bind nor the inflate overloads declare it. The
    // failure surfaces the first time a layout lacking any listed id is bound.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
