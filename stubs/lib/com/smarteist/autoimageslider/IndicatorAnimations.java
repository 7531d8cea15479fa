// Stand-in for the smarteist image slider (not served): how the page indicator moves (kept as a setting).
package com.smarteist.autoimageslider;

public enum IndicatorAnimations {
    SLIDE
}
