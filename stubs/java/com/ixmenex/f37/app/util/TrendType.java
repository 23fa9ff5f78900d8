// Stand-in for the F37 monitor vendor's com.ixmenex.f37.app.util.TrendType (its code can't be had): the
// kinds of waveform a TrendChart shows, full strips and thumbnails (ABSTRACT).
package com.ixmenex.f37.app.util;

public enum TrendType {
    ECG, SPO2, ECG_ABSTRACT, SPO2_ABSTRACT
}
