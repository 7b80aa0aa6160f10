// Stand-in for ML Kit's Barcode: a code found in an image.
package com.google.mlkit.vision.barcode.common;

public final class Barcode {
    public final String rawValue;

    public Barcode(String rawValue) {
        this.rawValue = rawValue;
    }

    public String getRawValue() {
        return rawValue;
    }
}
