package tony.yang.quicksdk;

public final class R {
    public static final class drawable {
        private drawable() {
        }

        public static final int qk_game_load01 = 0x7f0600b7;
        public static final int qk_game_load02 = 0x7f0600b8;
        public static final int qk_game_load03 = 0x7f0600b9;
        public static final int qk_game_load04 = 0x7f0600ba;
        public static final int qk_game_load05 = 0x7f0600bb;
        public static final int qk_game_load06 = 0x7f0600bc;
        public static final int qk_game_load07 = 0x7f0600bd;
        public static final int qk_game_load08 = 0x7f0600be;
        public static final int qk_game_loadbg = 0x7f0600bf;
        public static final int qk_game_loading = 0x7f0600c0;
    }

    public static final class id {
        private id() {
        }

        public static final int qk_img_loading = 0x7f0700bd;
    }

    public static final class layout {
        private layout() {
        }

        public static final int qk_game_view_loading = 0x7f0a0041;
    }

    public static final class style {
        private style() {
        }

        public static final int qk_game_style_loading = 0x7f0f016b;
    }
}
