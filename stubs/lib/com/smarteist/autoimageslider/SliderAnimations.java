// Stand-in for the smarteist image slider (not served): how pages change (kept as a setting; pages slide).
package com.smarteist.autoimageslider;

public enum SliderAnimations {
    SIMPLETRANSFORMATION
}
