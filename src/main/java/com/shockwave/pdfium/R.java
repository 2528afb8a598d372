package com.shockwave.pdfium;

public final class R {
	
	public static final class string {
		public static final int status_bar_notification_info_overflow=2131296276;
	}
	public static final class layout {
        public static final int notification_action=2130968739;

        public static final int notification_action_tombstone=2130968740;

        public static final int notification_media_action=2130968741;

        public static final int notification_media_cancel_action=2130968742;

        public static final int notification_template_big_media=2130968743;

        public static final int notification_template_big_media_custom=2130968744;

        public static final int notification_template_big_media_narrow=2130968745;

        public static final int notification_template_big_media_narrow_custom=2130968746;

        public static final int notification_template_custom_big=2130968747;

        public static final int notification_template_icon_group=2130968748;

        public static final int notification_template_lines_media=2130968749;

        public static final int notification_template_media=2130968750;

        public static final int notification_template_media_custom=2130968751;

        public static final int notification_template_part_chronometer=2130968752;

        public static final int notification_template_part_time=2130968753;
    }
    public static final class integer {
    	public static final int cancel_button_image_alpha = 2131558405;
        public static final int status_bar_notification_info_maxnum=2131558408;
    }
    public static final class id {
		public static final int normal=2131689511;
		public static final int text=2131689584;
		public static final int title=2131689596;
		public static final int icon=2131689595;
		public static final int action0=2131690068;
		public static final int action_container=2131690065;
        public static final int action_divider=2131690072;
        public static final int action_image=2131690066;
        public static final int action_text=2131690067;
        public static final int actions=2131690081;
        public static final int cancel_action=2131690069;
        public static final int chronometer=2131690077;
        public static final int end_padder=2131690086;
        public static final int icon_group=2131690082;
        public static final int info=2131690078;
        public static final int line1=2131690083;
        public static final int line3=2131690085;
        public static final int media_actions=2131690071;
        public static final int notification_background=2131690080;
        public static final int notification_main_column=2131690074;
        public static final int notification_main_column_container=2131690073;
        public static final int right_icon=2131690079;
        public static final int right_side=2131690075;
        public static final int text2=2131690084;
        public static final int time=2131690076;
    }
    public static final class drawable {
		public static final int notification_action_background=2130837615;

        public static final int notification_bg=2130837616;

        public static final int notification_bg_low=2130837617;

        public static final int notification_bg_low_normal=2130837618;

        public static final int notification_bg_low_pressed=2130837619;

        public static final int notification_bg_normal=2130837620;

        public static final int notification_bg_normal_pressed=2130837621;

        public static final int notification_icon_background=2130837622;

        public static final int notification_template_icon_bg=2130837759;

        public static final int notification_template_icon_low_bg=2130837760;

        public static final int notification_tile_bg=2130837623;

        public static final int notify_panel_notification_icon_bg=2130837624;
    }
    public static final class dimen {
        public static final int notification_action_icon_size=2131362430;

        public static final int notification_action_text_size=2131362431;

        public static final int notification_big_circle_margin=2131362432;

        public static final int notification_content_margin_start=2131361819;

        public static final int notification_large_icon_height=2131362433;

        public static final int notification_large_icon_width=2131362434;

        public static final int notification_main_column_padding_top=2131361820;

        public static final int notification_media_narrow_margin=2131361821;

        public static final int notification_right_icon_size=2131362435;

        public static final int notification_right_side_padding_top=2131361817;

        public static final int notification_small_icon_background_padding=2131362436;

        public static final int notification_small_icon_size_as_large=2131362437;

        public static final int notification_subtext_size=2131362438;

        public static final int notification_top_pad=2131362439;

        public static final int notification_top_pad_large_text=2131362440;
    }
    public static final class color {
        public static final int notification_action_color_filter=2131623937;
        public static final int notification_icon_bg_color=2131624072;
        public static final int notification_material_background_media_default_color=2131624073;
        public static final int primary_text_default_material_dark=2131624086;
        public static final int ripple_material_light=2131624099;
        public static final int secondary_text_default_material_dark=2131624100;
        public static final int secondary_text_default_material_light=2131624101;
    }
    public static final class bool {
        public static final int abc_action_bar_embed_tabs=2131492864;
    }

}
