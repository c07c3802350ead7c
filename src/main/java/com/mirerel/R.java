package com.mirerel;

public final class R {
    private R() {}

    public static final class color {
        private color() {}

        public static int purple_500 = 2131100416;

        public static int teal_200 = 2131100429;

        public static int white = 2131100434;
    }

    public static final class drawable {
        private drawable() {}

        public static int ic_music_note = 2131230950;

        public static int ic_pause = 2131230951;

        public static int ic_play = 2131230952;

        public static int logo = 2131230955;
    }

    public static final class layout {
        private layout() {}

        public static int activity_main = 2131558428;
    }

    public static final class style {
        private style() {}

        public static int Theme_Mirerel = 2131821135;
    }

    public static final class xml {
        private xml() {}

        public static int network_security_config = 2131951616;
    }
}
