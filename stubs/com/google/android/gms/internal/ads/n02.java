package com.google.android.gms.internal.ads;

/**
 * Stand-in for a serialized parameters record (shaded Tink crypto bundled in Google Mobile Ads): its key template (type URL, value,
 * output prefix).
 */
public class n02 extends r02 {
    public Template b;

    public static class Template {
        public String typeUrl;
        public Object value;
        public Object outputPrefix;

        public String F() {
            return typeUrl;
        }

        public Object E() {
            return value;
        }

        public Object D() {
            return outputPrefix;
        }
    }
}
