/*
 * Builds a self-contained HTML page that analyses one chart image inside a WebView. The image
 * arrives as a data URL written into the page as a JavaScript string literal, and the script
 * samples its pixels and reports through the AndroidBridge object. build assembles the page and
 * jsString makes the literal so the URL cannot end the string or the script. Every outcome,
 * success, load error or thrown exception, goes through the same send guard, so at most one
 * message ever reaches the bridge.
 */
package com.pelnevio.eaaccess.utils

/**
 * The chart analyzer page run by ChartScannerFragment in an off-screen WebView. Its script draws
 * the image on a canvas, reads the candle colours column by column and sends one message through
 * AndroidBridge.onMessage: the RawStats fields of ChartHeuristics as JSON, or
 * {"__error": true, "detail": "..."} when the image cannot be read.
 *
 * Message fields:
 *  - greenCount / redCount: columns where green / red candle pixels dominate; totalSampled: columns
 *    read.
 *  - slope: fitted slope of the price path (mean candle row per column), rising positive, scaled so
 *    that a path climbing the whole height across the whole width gives 1; clamped to -1..1.
 *  - spreadVariance: spread of the per-column candle extents relative to their mean (coefficient
 *    of variation), clamped to 0..1.
 *  - leftBias / rightBias: (green - red) / (green + red) over the left / right half, -1..1.
 *  - levels: up to three rows where many candle extents start or end, as fractions from the top.
 */
object ChartAnalyzerHtml {

    /**
     * The only Kotlin template in the text is the image literal, so the script must not contain a
     * dollar sign followed by a name or brace. Screen y grows downward, which is why the fit uses
     * -y so a rising path gives a positive slope. A column where green and red pixel counts tie
     * adds to neither count but still enters the slope, spread and levels, and totalSampled is w,
     * counting columns with no candle pixels too. Example: a 1600 by 900 image scales by 0.5 to
     * 800 by 450, and a band needs at least max(2, 5% of 400 candle columns) = 20 hits.
     */
    fun build(dataUrl: String): String = """<!DOCTYPE html>
<html>
<head><meta charset="utf-8"><title>Chart analyzer</title></head>
<body>
<canvas id="c"></canvas>
<script>
(function () {
  var sent = false;
  function send(msg) {
    if (sent) return;
    sent = true;
    AndroidBridge.onMessage(JSON.stringify(msg));
  }
  function fail(detail) {
    send({ __error: true, detail: String(detail) });
  }
  function round(v, digits) {
    var f = Math.pow(10, digits);
    return Math.round(v * f) / f;
  }
  function clamp(v, lo, hi) {
    return Math.max(lo, Math.min(hi, v));
  }

  function analyze(img) {
    // Large pictures are scaled down to at most 800 px wide; the ratios do not change.
    var scale = Math.min(1, 800 / img.naturalWidth);
    var w = Math.round(img.naturalWidth * scale);
    var h = Math.round(img.naturalHeight * scale);
    if (w < 2 || h < 2) return fail("Image is empty");

    var canvas = document.getElementById("c");
    canvas.width = w;
    canvas.height = h;
    var ctx = canvas.getContext("2d");
    ctx.drawImage(img, 0, 0, w, h);
    var px = ctx.getImageData(0, 0, w, h).data;

    // A pixel is red when red clearly leads the other two channels, and green when green clearly
    // leads red and is not below blue (so teal candles such as TradingView's #089981 count).
    var MARGIN = 40;
    var green = 0, red = 0;
    var leftG = 0, leftR = 0, rightG = 0, rightR = 0;
    var xs = [], ys = [], extents = [], tops = [], bottoms = [];

    for (var x = 0; x < w; x++) {
      var g = 0, r = 0, sumY = 0, top = -1, bottom = -1;
      for (var y = 0; y < h; y++) {
        var i = (y * w + x) * 4;
        var pr = px[i], pg = px[i + 1], pb = px[i + 2];
        var isGreen = pg - pr > MARGIN && pg >= pb;
        var isRed = pr - Math.max(pg, pb) > MARGIN;
        if (!isGreen && !isRed) continue;
        if (isGreen) g++; else r++;
        sumY += y;
        if (top < 0) top = y;
        bottom = y;
      }
      if (g + r === 0) continue;

      var left = x < w / 2;
      if (g > r) {
        green++;
        if (left) leftG++; else rightG++;
      } else if (r > g) {
        red++;
        if (left) leftR++; else rightR++;
      }
      xs.push(x);
      ys.push(sumY / (g + r));
      extents.push(bottom - top + 1);
      tops.push(top);
      bottoms.push(bottom);
    }

    if (green + red === 0) return fail("No green or red candles found in the image");

    // Least-squares slope of -y against x, in chart heights per chart width.
    var n = xs.length, mx = 0, my = 0;
    for (var k = 0; k < n; k++) { mx += xs[k]; my += -ys[k]; }
    mx /= n; my /= n;
    var sxy = 0, sxx = 0;
    for (k = 0; k < n; k++) {
      sxy += (xs[k] - mx) * (-ys[k] - my);
      sxx += (xs[k] - mx) * (xs[k] - mx);
    }
    var slope = sxx > 0 ? (sxy / sxx) * (w / h) : 0;

    // Spread of the candle extents relative to their mean.
    var me = 0;
    for (k = 0; k < n; k++) me += extents[k];
    me /= n;
    var ve = 0;
    for (k = 0; k < n; k++) ve += (extents[k] - me) * (extents[k] - me);
    ve /= n;
    var spread = me > 0 ? Math.sqrt(ve) / me : 0;

    // Levels: rows (in 40 bands) where many candle extents start or end, strongest first,
    // at least two bands apart and each met by at least 5% of the candle columns.
    var BANDS = 40;
    var hist = [];
    for (k = 0; k < BANDS; k++) hist.push(0);
    for (k = 0; k < n; k++) {
      hist[Math.min(BANDS - 1, Math.floor(tops[k] / h * BANDS))]++;
      hist[Math.min(BANDS - 1, Math.floor(bottoms[k] / h * BANDS))]++;
    }
    var order = [];
    for (k = 0; k < BANDS; k++) order.push(k);
    order.sort(function (a, b) { return hist[b] - hist[a] || a - b; });
    var picked = [];
    for (k = 0; k < order.length && picked.length < 3; k++) {
      var band = order[k];
      if (hist[band] < Math.max(2, n * 0.05)) break;
      var near = picked.some(function (p) { return Math.abs(p - band) < 2; });
      if (!near) picked.push(band);
    }
    var levels = picked.map(function (b) { return round((b + 0.5) / BANDS, 3); });

    function bias(g, r) { return g + r > 0 ? (g - r) / (g + r) : 0; }

    send({
      greenCount: green,
      redCount: red,
      totalSampled: w,
      slope: round(clamp(slope, -1, 1), 4),
      spreadVariance: round(clamp(spread, 0, 1), 4),
      leftBias: round(bias(leftG, leftR), 4),
      rightBias: round(bias(rightG, rightR), 4),
      levels: levels
    });
  }

  try {
    var img = new Image();
    img.onload = function () {
      try { analyze(img); } catch (e) { fail(e && e.message ? e.message : e); }
    };
    img.onerror = function () { fail("Could not load the image"); };
    img.src = ${jsString(dataUrl)};
  } catch (e) {
    fail(e && e.message ? e.message : e);
  }
})();
</script>
</body>
</html>
"""

    /**
     * A JavaScript string literal for value: characters outside a plain set become unicode escapes, so no
     * quote, backslash or "</script>" can end the literal or the script.
     */
    private fun jsString(value: String): String = buildString {
        // The only raw double quotes in the result are these two, because every quote inside the
        // value is escaped.
        append('"')
        // Iterates UTF-16 units, so a character outside the basic plane becomes two escapes that
        // JavaScript joins back into the same character.
        for (c in value) {
            // Letters, digits and the punctuation of a base64 data URL pass through unchanged, so
            // a typical image URL stays as long as it was.
            if ((c in 'a'..'z') || (c in 'A'..'Z') || (c in '0'..'9') || c in "+/=:;,.-_ ") {
                append(c)
            } else {
                append("\\u").append(String.format("%04x", c.code))
            }
        }
        append('"')
    }
}
