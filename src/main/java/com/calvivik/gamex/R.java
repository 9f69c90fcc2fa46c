package com.calvivik.gamex;

public final class R {
    private R() {
    }

    public static final class anim {
        private anim() {
        }

        public static final int loading_drawable = 0x7f010000;
    }

    public static final class id {
        private id() {
        }

        public static final int L8_progressbar2 = 0x7f020000;
        public static final int ll = 0x7f020001;
        public static final int rl = 0x7f020002;
        public static final int tv_main = 0x7f020003;
        public static final int unity_view = 0x7f020004;
    }

    public static final class layout {
        private layout() {
        }

        public static final int unity_activity = 0x7f030000;
    }

    public static final class string {
        private string() {
        }

        public static final int app_name = 0x7f050000;
    }

    public static final class xml {
        private xml() {
        }

        public static final int file_paths = 0x7f070000;
    }
}
