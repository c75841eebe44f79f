package com.priteria.nsbzg.uc;

/**
 *
 * <p>功能：自动生成的资源引用类</p>
 */
public final class R {

	public static final class drawable {
		public static final int ic_launcher = 0x7f020000;
		public static final int icon = 0x7f020001;
		public static final int kn_ac_bg = 0x7f020002;
		public static final int kn_close_btn = 0x7f020003;
		public static final int kn_input_frame = 0x7f020004;
		public static final int kn_input_text_bg = 0x7f020005;
		public static final int kn_loading_dialog = 0x7f020006;
		public static final int kn_setting_btn = 0x7f020007;
		public static final int kn_submit_btn = 0x7f020008;
		public static final int priteria_00 = 0x7f020009;
		public static final int priteria_01 = 0x7f02000a;
		public static final int priteria_02 = 0x7f02000b;
		public static final int priteria_03 = 0x7f02000c;
		public static final int priteria_04 = 0x7f02000d;
		public static final int priteria_05 = 0x7f02000e;
		public static final int priteria_06 = 0x7f02000f;
		public static final int priteria_07 = 0x7f020010;
		public static final int priteria_08 = 0x7f020011;
		public static final int priteria_09 = 0x7f020012;
		public static final int priteria_10 = 0x7f020013;
		public static final int priteria_11 = 0x7f020014;
		public static final int priteria_12 = 0x7f020015;
		public static final int priteria_13 = 0x7f020016;
		public static final int priteria_14 = 0x7f020017;
		public static final int priteria_15 = 0x7f020018;
		public static final int priteria_16 = 0x7f020019;
		public static final int priteria_17 = 0x7f02001a;
		public static final int priteria_18 = 0x7f02001b;
		public static final int priteria_19 = 0x7f02001c;
		public static final int priteria_20 = 0x7f02001d;
		public static final int priteria_21 = 0x7f02001e;
		public static final int priteria_22 = 0x7f02001f;
		public static final int priteria_23 = 0x7f020020;
		public static final int priteria_24 = 0x7f020021;
		public static final int priteria_25 = 0x7f020022;
		public static final int priteria_26 = 0x7f020023;
		public static final int priteria_27 = 0x7f020024;
		public static final int priteria_28 = 0x7f020025;
		public static final int priteria_29 = 0x7f020026;
		public static final int priteria_animation = 0x7f020027;
		public static final int logo = 0x7f020028;
		public static final int push = 0x7f020029;
	}

	public static final class attr {
	}

	public static final class dimen {
		public static final int activity_horizontal_margin = 0x7f080000;
		public static final int activity_vertical_margin = 0x7f080001;
	}

	public static final class string {
		public static final int app_name = 0x7f050000;
		public static final int quitTip_1 = 0x7f050001;
		public static final int quitTip_2 = 0x7f050002;
		public static final int quitTip_3 = 0x7f050003;
		public static final int quitTip_4 = 0x7f050004;
		public static final int click_to_skip = 0x7f050005;
		public static final int kn_content = 0x7f050007;
		public static final int kn_tip = 0x7f050006;
		public static final int input_text = 0x7f050008;
		public static final int submit_text = 0x7f050009;
		public static final int close_text = 0x7f05000a;
		public static final int kn_tip_update = 0x7f05000b;
		public static final int kn_tip_update_right_now = 0x7f05000c;
		public static final int kn_tip_update_text = 0x7f05000d;
		public static final int soft_update_no = 0x7f05000e;
		public static final int soft_update_title = 0x7f05000f;
		public static final int soft_update_info = 0x7f050010;
		public static final int soft_update_updatebtn = 0x7f050011;
		public static final int soft_update_later = 0x7f050012;
		public static final int soft_updating = 0x7f050013;
		public static final int soft_update_cancel = 0x7f050014;
		public static final int face_util_item1 = 0x7f050015;
		public static final int face_util_item2 = 0x7f050016;
		public static final int face_util_item3 = 0x7f050017;
		public static final int face_util_item4 = 0x7f050018;
	}

	public static final class color {
		public static final int text_color_black = 0x7f070002;
		public static final int text_color_hint = 0x7f070000;
		public static final int text_color_white = 0x7f070001;
	}

	public static final class style {
		/**
		 * Base application theme.
		 */
		public static final int AppBaseTheme = 0x7f060000;
		/**
		 * 应用程序主题
		 * 
		 * Application theme.
		 */
		public static final int AppTheme = 0x7f060001;
		public static final int loading_dialog = 0x7f060002;
		public static final int Theme_UPPay = 0x7f060003;
	}

	/**
	 * 类下的layout中注册自动生成的布局文件
	 *
	 */
	public static final class layout {
		public static final int kn_acv = 0x7f030000;
		public static final int kn_loading_dialog = 0x7f030001;
		public static final int kn_modegame = 0x7f030002;
		public static final int kn_progress = 0x7f030003;
		public static final int kn_shouyouweb = 0x7f030004;
		public static final int kn_splash = 0x7f030005;
		public static final int main = 0x7f030006;
		public static final int softupdate_progress = 0x7f030007;
	}

	/**
	 * 类下的id中注册自动生成的布局内控件对象
	 *
	 */
	public static final class id {
		public static final int WebView = 0x7f09000e;
		public static final int bt_nextTime = 0x7f09000b;
		public static final int bt_scanf = 0x7f09000a;
		public static final int close = 0x7f090005;
		public static final int content = 0x7f090009;
		public static final int dialog_view = 0x7f090006;
		public static final int gc_login = 0x7f090012;
		public static final int gc_pay = 0x7f090014;
		public static final int gc_register = 0x7f090011;
		public static final int gc_test = 0x7f090013;
		public static final int jihuo_btn = 0x7f090003;
		public static final int jihuo_input = 0x7f090001;
		public static final int jihuo_input_edt = 0x7f090002;
		public static final int kn_splash_layout = 0x7f09000f;
		public static final int loading_img = 0x7f090007;
		public static final int main_layout = 0x7f090000;
		public static final int popup_view = 0x7f090010;
		public static final int progress = 0x7f09000c;
		public static final int submit = 0x7f090004;
		public static final int tab1 = 0x7f09000d;
		public static final int tipTextView = 0x7f090008;
		public static final int update_progress = 0x7f090015;
	}

	public static final class anim {
		public static final int alpha_in = 0x7f040000;
		public static final int alpha_out = 0x7f040001;
		public static final int kn_loading_animation = 0x7f040002;
	}

}
