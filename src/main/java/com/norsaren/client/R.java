package com.norsaren.client;

/**
 * Minimal R class — only contains resources referenced by the source code.
 */
public final class R {
    private R() {}

    public static final class drawable {
        private drawable() {}
        public static int zekat_logo = 0x7f040014;
    }

    public static final class style {
        private style() {}
        public static int Theme_NorsaRen = 0x7f09000a;
    }
}
