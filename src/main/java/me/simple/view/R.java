package me.simple.view;

public final class R {
    private R() {
    }

    public static final class attr {
        private attr() {
        }

        public static final int ngv_itemGap = 2130969568;

        public static final int ngv_maxCount = 2130969569;

        public static final int ngv_spanCount = 2130969570;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int ngv_sp_extra = 2131230988;
    }

    public static final class id {
        private id() {
        }

        public static final int imageView = 2131296623;

        public static final int tvExtra = 2131297009;

        public static final int tvItem = 2131297010;
    }

    public static final class layout {
        private layout() {
        }

        public static final int ngv_item_extra = 2131493058;

        public static final int ngv_item_image = 2131493059;

        public static final int ngv_item_in_edit_mode = 2131493060;

        public static final int ngv_item_single = 2131493061;
    }

    public static final class styleable {
        private styleable() {
        }

        public static final int[] NineGridView = {2130969568, 2130969569, 2130969570};

        public static final int NineGridView_ngv_itemGap = 0;

        public static final int NineGridView_ngv_maxCount = 1;

        public static final int NineGridView_ngv_spanCount = 2;
    }
}
