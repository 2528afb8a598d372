package in.srain.cube.ultra.loadmore;

public final class R
{

    public static final class attr
    {
        public static final int matProg_barColor = 0x7f010186;
        public static final int matProg_barSpinCycleTime = 0x7f01018a;
        public static final int matProg_barWidth = 0x7f01018d;
        public static final int matProg_circleRadius = 0x7f01018b;
        public static final int matProg_fillRadius = 0x7f01018c;
        public static final int matProg_linearProgress = 0x7f01018e;
        public static final int matProg_progressIndeterminate = 0x7f010185;
        public static final int matProg_rimColor = 0x7f010187;
        public static final int matProg_rimWidth = 0x7f010188;
        public static final int matProg_spinSpeed = 0x7f010189;
    }

    public static final class color
    {

        public static final int loadmore_bgcolor = 0x7f0e006f;
        public static final int loadmore_fgcolor = 0x7f0e0070;
        public static final int progress_color = 0x7f0e009a;
    }

    public static final class id
    {

        public static final int loading_text = 0x7f0f024c;
        public static final int progress_wheel = 0x7f0f024b;
    }

    public static final class layout
    {

        public static final int layout_loadingmore = 0x7f04009c;
    }

    public static final class string
    {

        public static final int action_settings = 0x7f090046;
        public static final int cube_views_load_more_click_to_load_more = 0x7f09004a;
        public static final int cube_views_load_more_error = 0x7f09004b;
        public static final int cube_views_load_more_loaded_empty = 0x7f09004c;
        public static final int cube_views_load_more_loaded_no_more = 0x7f09004d;
        public static final int cube_views_load_more_loading = 0x7f09004e;
        public static final int hello_world = 0x7f090051;
    }

    public static final class styleable
    {

        public static final int ProgressWheel[] = {
            0x7f010185, 0x7f010186, 0x7f010187, 0x7f010188, 0x7f010189, 0x7f01018a, 0x7f01018b, 0x7f01018c, 
            0x7f01018d, 0x7f01018e
        };
        public static final int ProgressWheel_matProg_barColor = 1;
        public static final int ProgressWheel_matProg_barSpinCycleTime = 5;
        public static final int ProgressWheel_matProg_barWidth = 8;
        public static final int ProgressWheel_matProg_circleRadius = 6;
        public static final int ProgressWheel_matProg_fillRadius = 7;
        public static final int ProgressWheel_matProg_linearProgress = 9;
        public static final int ProgressWheel_matProg_progressIndeterminate = 0;
        public static final int ProgressWheel_matProg_rimColor = 2;
        public static final int ProgressWheel_matProg_rimWidth = 3;
        public static final int ProgressWheel_matProg_spinSpeed = 4;
    }


}
