package app.ui;

/**
 * Styleable attribute id arrays
 */
public final class ResourceIds {
    /**
     * Each entry's position is the index used to read the TypedArray built from that array. The
     * values stay in ascending order, as shown, so insert new entries in order.
     */
    public static final class Attrs {
        public static final int[] ANDROID_STYLEABLE_A = {
                                                            16843003, 16843004, 16843006, 16843009, 16843051, 16843313, 2130969578, 2130969786
                                                        };
        public static final int[] ANDROID_STYLEABLE_B = {
                                                            16842930, 16843049, 2130968957, 2130969089, 2130969100, 2130969356, 2130969439, 2130969440
                                                        };
        public static final int[] APP_STYLEABLE = {
                                                      2130968646, 2130969179, 2130969180, 2130969182, 2130969183, 2130969184, 2130969185, 2130969186, 2130969187, 2130969188, 2130969190, 2130969195, 2130969472, 2130969528, 2130969529, 2130969592, 2130969622, 2130969802
                                                  };
    }
}
