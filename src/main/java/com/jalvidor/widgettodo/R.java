package com.jalvidor.widgettodo;

public final class R {
  private R() {}

  public static final class attr {
    public static final int appWidgetInnerRadius = 0x7f030035;

    public static final int appWidgetPadding = 0x7f030036;

    public static final int appWidgetRadius = 0x7f030037;

    private attr() {}
  }

  public static final class color {
    public static final int background = 0x7f05001d;

    public static final int black = 0x7f050022;

    public static final int clear = 0x7f050031;

    public static final int light_blue_200 = 0x7f050094;

    public static final int light_blue_50 = 0x7f050095;

    public static final int light_blue_600 = 0x7f050096;

    public static final int light_blue_900 = 0x7f050097;

    public static final int purple_200 = 0x7f050330;

    public static final int purple_500 = 0x7f050331;

    public static final int purple_700 = 0x7f050332;

    public static final int teal_200 = 0x7f05033f;

    public static final int teal_700 = 0x7f050340;

    public static final int white = 0x7f05035e;

    private color() {}
  }

  public static final class dimen {
    public static final int widget_margin = 0x7f060339;

    private dimen() {}
  }

  public static final class drawable {
    public static final int alarm = 0x7f07007a;

    public static final int animal_frame_butterfly = 0x7f07007b;

    public static final int animal_frame_carrot = 0x7f07007c;

    public static final int animal_frame_fish = 0x7f07007d;

    public static final int animal_frame_flower = 0x7f07007e;

    public static final int animal_frame_grass = 0x7f07007f;

    public static final int animal_frame_patrick = 0x7f070080;

    public static final int animal_frame_rabbit = 0x7f070081;

    public static final int animal_frame_strawberry = 0x7f070082;

    public static final int animal_frame_tortoist = 0x7f070083;

    public static final int animal_rabbit_checkmark = 0x7f070084;

    public static final int animal_rabbit_normal = 0x7f070085;

    public static final int app_widget_background = 0x7f070086;

    public static final int app_widget_inner_view_background = 0x7f070087;

    public static final int arrow_line_horizontal = 0x7f070088;

    public static final int bear_background = 0x7f07008b;

    public static final int bear_check = 0x7f07008c;

    public static final int bear_head = 0x7f07008d;

    public static final int bear_title_frame = 0x7f07008e;

    public static final int bear_uncheck = 0x7f07008f;

    public static final int border_circle = 0x7f070090;

    public static final int border_color_check_1 = 0x7f070091;

    public static final int border_color_check_2 = 0x7f070092;

    public static final int border_color_check_3 = 0x7f070093;

    public static final int border_color_check_4 = 0x7f070094;

    public static final int border_color_normal_1 = 0x7f070095;

    public static final int border_color_normal_2 = 0x7f070096;

    public static final int border_color_normal_3 = 0x7f070097;

    public static final int border_color_normal_4 = 0x7f070098;

    public static final int brown_broken_line = 0x7f070099;

    public static final int brown_checked = 0x7f07009a;

    public static final int brown_title_background = 0x7f07009b;

    public static final int brown_uncheck = 0x7f07009c;

    public static final int checklist = 0x7f0700a5;

    public static final int checkmark = 0x7f0700a6;

    public static final int checkmark_circle = 0x7f0700a7;

    public static final int checkmark_circle_fill = 0x7f0700a8;

    public static final int cherry_background = 0x7f0700a9;

    public static final int cherry_decorator = 0x7f0700aa;

    public static final int cherry_decorator_2 = 0x7f0700ab;

    public static final int cherry_frame = 0x7f0700ac;

    public static final int chevron_compact_down = 0x7f0700ad;

    public static final int chevron_compact_up = 0x7f0700ae;

    public static final int circle = 0x7f0700af;

    public static final int circle_black = 0x7f0700b0;

    public static final int circle_border_red = 0x7f0700b1;

    public static final int circle_border_white = 0x7f0700b2;

    public static final int circle_border_yellow = 0x7f0700b3;

    public static final int circle_checked = 0x7f0700b4;

    public static final int circle_green = 0x7f0700b5;

    public static final int circle_green_border = 0x7f0700b6;

    public static final int circle_green_border_checkmark = 0x7f0700b7;

    public static final int circle_red = 0x7f0700b8;

    public static final int circle_yellow_background = 0x7f0700b9;

    public static final int circle_yellow_background_checkmark = 0x7f0700ba;

    public static final int color_circle_background = 0x7f0700bb;

    public static final int color_circle_background_transparent = 0x7f0700bc;

    public static final int crow_background = 0x7f0700d0;

    public static final int crow_flower = 0x7f0700d1;

    public static final int crow_flower_uncheck = 0x7f0700d2;

    public static final int crow_title = 0x7f0700d3;

    public static final int crow_title_left = 0x7f0700d4;

    public static final int crow_title_right = 0x7f0700d5;

    public static final int crown = 0x7f0700d6;

    public static final int crown_fill = 0x7f0700d7;

    public static final int cup_circle = 0x7f0700d8;

    public static final int cup_circle_fill = 0x7f0700d9;

    public static final int cup_cup = 0x7f0700da;

    public static final int cup_dash_line = 0x7f0700db;

    public static final int cup_flower = 0x7f0700dc;

    public static final int cup_title = 0x7f0700dd;

    public static final int custom_hand_raised_square = 0x7f0700de;

    public static final int custom_link = 0x7f0700df;

    public static final int dash_line = 0x7f0700e0;

    public static final int dashed_rounded_rectangle = 0x7f0700e1;

    public static final int desktopcomputer = 0x7f0700e7;

    public static final int doc_richtext = 0x7f0700e8;

    public static final int dog_travel_border = 0x7f0700e9;

    public static final int dog_travel_flower = 0x7f0700ea;

    public static final int dog_travel_flower2 = 0x7f0700eb;

    public static final int dog_travel_frame = 0x7f0700ec;

    public static final int dog_travel_grass = 0x7f0700ed;

    public static final int dog_travel_heart = 0x7f0700ee;

    public static final int dog_travel_heart_fill = 0x7f0700ef;

    public static final int dog_travel_left = 0x7f0700f0;

    public static final int dog_travel_right = 0x7f0700f1;

    public static final int dog_travel_text = 0x7f0700f2;

    public static final int doodle_cry = 0x7f0700f3;

    public static final int doodle_normal = 0x7f0700f4;

    public static final int doodle_smile = 0x7f0700f5;

    public static final int drawcat = 0x7f0700f6;

    public static final int drawcat_background = 0x7f0700f7;

    public static final int drawcat_check = 0x7f0700f8;

    public static final int drawcat_circle = 0x7f0700f9;

    public static final int drawcat_line_1 = 0x7f0700fa;

    public static final int drawcat_line_2 = 0x7f0700fb;

    public static final int drawcat_line_3 = 0x7f0700fc;

    public static final int drawcat_line_4 = 0x7f0700fd;

    public static final int drawcat_line_5 = 0x7f0700fe;

    public static final int drawcat_line_6 = 0x7f0700ff;

    public static final int drawcat_line_7 = 0x7f070100;

    public static final int drawcat_line_8 = 0x7f070101;

    public static final int drawcat_shadow = 0x7f070102;

    public static final int drawcat_uncheck = 0x7f070103;

    public static final int ellipsis = 0x7f070104;

    public static final int example_appwidget_preview = 0x7f070105;

    public static final int gift = 0x7f070106;

    public static final int green_title_background = 0x7f07011e;

    public static final int green_title_content_background = 0x7f07011f;

    public static final int green_title_date_background = 0x7f070120;

    public static final int green_title_decorate = 0x7f070121;

    public static final int green_title_failed = 0x7f070122;

    public static final int green_title_success = 0x7f070123;

    public static final int grid = 0x7f070124;

    public static final int grid_background = 0x7f070125;

    public static final int grid_background_white = 0x7f070126;

    public static final int grid_border = 0x7f070127;

    public static final int grid_border_background = 0x7f070128;

    public static final int happy_bubble_cat = 0x7f070129;

    public static final int happy_bubble_check = 0x7f07012a;

    public static final int happy_bubble_flower = 0x7f07012b;

    public static final int happy_bubble_grass = 0x7f07012c;

    public static final int happy_bubble_left = 0x7f07012d;

    public static final int happy_bubble_normal = 0x7f07012e;

    public static final int happy_bubble_right = 0x7f07012f;

    public static final int happy_bubble_right_top = 0x7f070130;

    public static final int happy_bubble_tr = 0x7f070131;

    public static final int happy_cat = 0x7f070132;

    public static final int happy_duck_check = 0x7f070133;

    public static final int happy_duck_left_bottom = 0x7f070134;

    public static final int happy_duck_left_top = 0x7f070135;

    public static final int happy_duck_normal = 0x7f070136;

    public static final int happy_duck_right_bottom = 0x7f070137;

    public static final int happy_duck_right_top = 0x7f070138;

    public static final int have_star_bottom = 0x7f070139;

    public static final int have_star_decorate = 0x7f07013a;

    public static final int have_star_frame = 0x7f07013b;

    public static final int have_star_top = 0x7f07013c;

    public static final int have_start_inner = 0x7f07013d;

    public static final int hello_cat = 0x7f07013e;

    public static final int ic_launcher_background = 0x7f070149;

    public static final int ic_launcher_foreground = 0x7f07014a;

    public static final int leaf = 0x7f070154;

    public static final int line_emoj_cry = 0x7f070155;

    public static final int line_emoj_normal = 0x7f070156;

    public static final int line_emoj_smile = 0x7f070157;

    public static final int line_horizontal = 0x7f070158;

    public static final int lock_circle = 0x7f070159;

    public static final int lock_open_fill = 0x7f07015a;

    public static final int logo_alipay = 0x7f07015b;

    public static final int logo_wxpay = 0x7f07015c;

    public static final int mail = 0x7f070168;

    public static final int miss_you_dog = 0x7f070173;

    public static final int miss_you_dog_check = 0x7f070174;

    public static final int miss_you_dog_normal = 0x7f070175;

    public static final int new_a_large = 0x7f07019c;

    public static final int new_a_small = 0x7f07019d;

    public static final int new_align_center = 0x7f07019e;

    public static final int new_align_left = 0x7f07019f;

    public static final int new_align_right = 0x7f0701a0;

    public static final int new_alpha = 0x7f0701a1;

    public static final int new_appearance = 0x7f0701a2;

    public static final int new_appearance_image = 0x7f0701a3;

    public static final int new_arrow_right = 0x7f0701a4;

    public static final int new_auto_update = 0x7f0701a5;

    public static final int new_checkmark = 0x7f0701a6;

    public static final int new_checkmark_png = 0x7f0701a7;

    public static final int new_chevon_right = 0x7f0701a8;

    public static final int new_chevron_down = 0x7f0701a9;

    public static final int new_cloud = 0x7f0701aa;

    public static final int new_collection = 0x7f0701ab;

    public static final int new_crown = 0x7f0701ac;

    public static final int new_decorate = 0x7f0701ad;

    public static final int new_ellipse = 0x7f0701ae;

    public static final int new_ellipse_select = 0x7f0701af;

    public static final int new_list = 0x7f0701b0;

    public static final int new_list_collection = 0x7f0701b1;

    public static final int new_list_flip = 0x7f0701b2;

    public static final int new_list_reorder = 0x7f0701b3;

    public static final int new_list_scroll = 0x7f0701b4;

    public static final int new_lock = 0x7f0701b5;

    public static final int new_memo_background_border = 0x7f0701b6;

    public static final int new_memo_background_fill = 0x7f0701b7;

    public static final int new_minus = 0x7f0701b8;

    public static final int new_pen = 0x7f0701b9;

    public static final int new_plus = 0x7f0701ba;

    public static final int new_premium_crown = 0x7f0701bb;

    public static final int new_premium_line = 0x7f0701bc;

    public static final int new_privacy = 0x7f0701bd;

    public static final int new_rectangle_on_rectangle = 0x7f0701be;

    public static final int new_reorder = 0x7f0701bf;

    public static final int new_reserve_data = 0x7f0701c0;

    public static final int new_selected = 0x7f0701c1;

    public static final int new_settings = 0x7f0701c2;

    public static final int new_settings_mail = 0x7f0701c3;

    public static final int new_settings_redbook = 0x7f0701c4;

    public static final int new_settings_weibo = 0x7f0701c5;

    public static final int new_style_background = 0x7f0701c6;

    public static final int new_style_forground = 0x7f0701c7;

    public static final int new_switch_off = 0x7f0701c8;

    public static final int new_switch_on = 0x7f0701c9;

    public static final int new_text = 0x7f0701ca;

    public static final int new_text_badge_minus = 0x7f0701cb;

    public static final int new_text_badge_minus_png = 0x7f0701cc;

    public static final int new_tracker = 0x7f0701cd;

    public static final int new_trash = 0x7f0701ce;

    public static final int new_unlock = 0x7f0701cf;

    public static final int new_unselected = 0x7f0701d0;

    public static final int new_update_selected = 0x7f0701d1;

    public static final int new_update_unselected = 0x7f0701d2;

    public static final int new_user_agreement = 0x7f0701d3;

    public static final int new_windows = 0x7f0701d4;

    public static final int noti_icon = 0x7f0701d5;

    public static final int object_background = 0x7f0701e3;

    public static final int object_check = 0x7f0701e4;

    public static final int object_decorate_left = 0x7f0701e5;

    public static final int object_decorate_right = 0x7f0701e6;

    public static final int object_item_background_1 = 0x7f0701e7;

    public static final int object_item_background_2 = 0x7f0701e8;

    public static final int object_item_background_3 = 0x7f0701e9;

    public static final int object_item_background_4 = 0x7f0701ea;

    public static final int object_item_background_5 = 0x7f0701eb;

    public static final int object_item_background_6 = 0x7f0701ec;

    public static final int object_texture = 0x7f0701ed;

    public static final int object_title_background = 0x7f0701ee;

    public static final int object_uncheck = 0x7f0701ef;

    public static final int photoonphoto = 0x7f0701f0;

    public static final int pig_travel_bag = 0x7f0701f1;

    public static final int pig_travel_ballon = 0x7f0701f2;

    public static final int pig_travel_book = 0x7f0701f3;

    public static final int pig_travel_border = 0x7f0701f4;

    public static final int pig_travel_dash_line = 0x7f0701f5;

    public static final int pig_travel_grass = 0x7f0701f6;

    public static final int pig_travel_left = 0x7f0701f7;

    public static final int pig_travel_right = 0x7f0701f8;

    public static final int pig_travel_top = 0x7f0701f9;

    public static final int pig_travel_travel = 0x7f0701fa;

    public static final int pig_travel_white = 0x7f0701fb;

    public static final int plus = 0x7f0701fc;

    public static final int questionmark_square = 0x7f0701fd;

    public static final int rabbit_crown = 0x7f0701fe;

    public static final int rabbit_crown_check = 0x7f0701ff;

    public static final int rabbit_crown_cloud = 0x7f070200;

    public static final int rabbit_crown_flower = 0x7f070201;

    public static final int rabbit_crown_left = 0x7f070202;

    public static final int rabbit_crown_normal = 0x7f070203;

    public static final int rabbit_crown_rabbit_left = 0x7f070204;

    public static final int rabbit_crown_rabbit_right = 0x7f070205;

    public static final int rabbit_crown_rabbit_small_right = 0x7f070206;

    public static final int rabbit_crown_right = 0x7f070207;

    public static final int rabbit_crown_small_rabbit = 0x7f070208;

    public static final int rabbit_heart_background = 0x7f070209;

    public static final int rabbit_heart_check = 0x7f07020a;

    public static final int rabbit_heart_decorate = 0x7f07020b;

    public static final int rabbit_heart_normal = 0x7f07020c;

    public static final int rabbit_heart_rabbit = 0x7f07020d;

    public static final int rabit_cloud_border = 0x7f07020e;

    public static final int rabit_cloud_bottom = 0x7f07020f;

    public static final int rabit_cloud_center = 0x7f070210;

    public static final int rabit_cloud_cloud = 0x7f070211;

    public static final int rabit_cloud_left = 0x7f070212;

    public static final int rabit_cloud_rabit = 0x7f070213;

    public static final int rabit_cloud_right = 0x7f070214;

    public static final int rabit_cloud_top = 0x7f070215;

    public static final int rectangle_on_rectangle = 0x7f070216;

    public static final int round_corner_10 = 0x7f070217;

    public static final int round_corner_border_10 = 0x7f070218;

    public static final int round_corner_border_15 = 0x7f070219;

    public static final int round_corner_border_20 = 0x7f07021a;

    public static final int round_corner_border_fill_15 = 0x7f07021b;

    public static final int round_corner_border_transpatent_10 = 0x7f07021c;

    public static final int rounded_rectangle_fill_rotate = 0x7f07021d;

    public static final int smile_face_background = 0x7f07021e;

    public static final int smile_face_cartoon = 0x7f07021f;

    public static final int smile_face_cloud = 0x7f070220;

    public static final int smile_face_dash_line = 0x7f070221;

    public static final int smile_face_empty = 0x7f070222;

    public static final int smile_face_smile = 0x7f070223;

    public static final int smile_facea_border = 0x7f070224;

    public static final int square = 0x7f070225;

    public static final int square_check = 0x7f070226;

    public static final int square_empty = 0x7f070227;

    public static final int square_fill = 0x7f070228;

    public static final int square_grid_3x3_topleft_filled = 0x7f070229;

    public static final int square_on_square = 0x7f07022a;

    public static final int star_border = 0x7f07022b;

    public static final int star_fill_black = 0x7f07022c;

    public static final int star_fill_orange = 0x7f07022d;

    public static final int text_aligncenter = 0x7f07022f;

    public static final int text_alignleft = 0x7f070230;

    public static final int text_alignright = 0x7f070231;

    public static final int text_badge_minus = 0x7f070232;

    public static final int trash = 0x7f070235;

    public static final int wave_grid_background = 0x7f070249;

    public static final int wave_grid_ballon = 0x7f07024a;

    public static final int wave_grid_cloud = 0x7f07024b;

    public static final int wave_grid_flower_1 = 0x7f07024c;

    public static final int wave_grid_flower_2 = 0x7f07024d;

    public static final int wave_grid_star_1 = 0x7f07024e;

    public static final int wave_grid_star_2 = 0x7f07024f;

    public static final int wave_grid_text = 0x7f070250;

    public static final int wave_grid_uncheck = 0x7f070251;

    public static final int wave_grid_wave = 0x7f070252;

    public static final int xmark = 0x7f070253;

    public static final int yellow_star = 0x7f070254;

    public static final int yellow_star_2 = 0x7f070255;

    public static final int yellow_star_3 = 0x7f070256;

    public static final int yellow_star_4 = 0x7f070257;

    public static final int yellow_star_moon = 0x7f070258;

    public static final int yellow_star_sun = 0x7f070259;

    public static final int yellow_star_uncheck = 0x7f07025a;

    public static final int cup_dash = 0x7f07025b;

    public static final int rabbit_crown_left_rabbit = 0x7f07025c;

    public static final int rabbit_crown_right_rabbit = 0x7f07025d;

    public static final int rabbit_crown_side_views = 0x7f07025e;

    public static final int rabbit_crown_title = 0x7f07025f;

    public static final int smile_face_bg = 0x7f070260;

    public static final int wave_grid_lines = 0x7f070261;

    private drawable() {}
  }

  public static final class font {
    public static final int alimama_fangyuanti_vf_thin_2 = 0x7f080000;

    public static final int baotuxiaobaiti = 0x7f080001;

    public static final int font = 0x7f080002;

    public static final int hanbiaotubiti = 0x7f080003;

    public static final int happydaydingbats = 0x7f080004;

    public static final int huanlekatongshouxie = 0x7f080005;

    public static final int huxiaobosaobao = 0x7f080006;

    public static final int jinnianyeyaojiayouya = 0x7f080007;

    public static final int mansalva = 0x7f080008;

    public static final int xialuwenkai = 0x7f080009;

    public static final int xiaokenailao = 0x7f08000a;

    public static final int xiaolai = 0x7f08000b;

    public static final int xinyenianti = 0x7f08000c;

    public static final int youzai = 0x7f08000d;

    public static final int zhankuqingkehuangyouti = 0x7f08000e;

    public static final int zhongqizhimangxingshu = 0x7f08000f;

    private font() {}
  }

  public static final class id {
    public static final int appwidget_text = 0x7f09004d;

    public static final int btn_cancel = 0x7f09005c;

    public static final int btn_exit = 0x7f09005d;

    public static final int content = 0x7f0900d2;

    private id() {}
  }

  public static final class layout {
    public static final int fragment_image_picker_dialog = 0x7f0c014e;

    public static final int memo_widget = 0x7f0c0291;

    private layout() {}
  }

  public static final class mipmap {
    public static final int ic_launcher = 0x7f0f0000;

    public static final int ic_launcher_foreground = 0x7f0f0001;

    public static final int ic_launcher_round = 0x7f0f0002;

    private mipmap() {}
  }

  public static final class string {
    public static final int APR = 0x7f120000;

    public static final int AUG = 0x7f120001;

    public static final int DEC = 0x7f120002;

    public static final int FEB = 0x7f120003;

    public static final int JAN = 0x7f120004;

    public static final int JUL = 0x7f120005;

    public static final int JUN = 0x7f120006;

    public static final int MAR = 0x7f120007;

    public static final int MAY = 0x7f120008;

    public static final int NOV = 0x7f120009;

    public static final int OCT = 0x7f12000a;

    public static final int SEPT = 0x7f12000b;

    public static final int add_to_screen = 0x7f120027;

    public static final int add_widget = 0x7f120028;

    public static final int agreement_view = 0x7f120029;

    public static final int all = 0x7f12002d;

    public static final int app_name = 0x7f12002f;

    public static final int app_widget_description = 0x7f120030;

    public static final int appwidget_text = 0x7f120032;

    public static final int auto_update = 0x7f120033;

    public static final int auto_update_delete_old = 0x7f120034;

    public static final int auto_update_premium_hint = 0x7f120035;

    public static final int auto_update_settings_hint = 0x7f120036;

    public static final int auto_update_time_aft = 0x7f120037;

    public static final int auto_update_time_pre = 0x7f120038;

    public static final int bacground_alpha = 0x7f120039;

    public static final int back_button = 0x7f12003a;

    public static final int backup = 0x7f12003b;

    public static final int bind_phone = 0x7f12003c;

    public static final int cancel = 0x7f12004a;

    public static final int clear_current = 0x7f12004e;

    public static final int confirm = 0x7f120064;

    public static final int continue_to_use_free = 0x7f120065;

    public static final int copy_to_clipboard = 0x7f120066;

    public static final int create_memo = 0x7f120067;

    public static final int create_only_style = 0x7f120068;

    public static final int create_with_style_data = 0x7f120069;

    public static final int data_sync_and_backup = 0x7f12006a;

    public static final int date = 0x7f12006b;

    public static final int debug_clear_data = 0x7f12006c;

    public static final int default_set = 0x7f12006f;

    public static final int delete = 0x7f120070;

    public static final int delete_current_memo = 0x7f120071;

    public static final int delete_memo = 0x7f120072;

    public static final int delete_memo_set = 0x7f120073;

    public static final int delete_row = 0x7f120074;

    public static final int deleted = 0x7f120075;

    public static final int donate = 0x7f120076;

    public static final int done = 0x7f120077;

    public static final int edit = 0x7f120079;

    public static final int feedback = 0x7f12007f;

    public static final int feedback_redbook = 0x7f120080;

    public static final int feedback_weibo = 0x7f120081;

    public static final int get_free_style = 0x7f120082;

    public static final int go_to_settings = 0x7f120085;

    public static final int grid = 0x7f120086;

    public static final int image_picker_view = 0x7f120089;

    public static final int import_demo_failed = 0x7f12008a;

    public static final int import_demo_message = 0x7f12008b;

    public static final int import_demo_success = 0x7f12008c;

    public static final int import_demo_title = 0x7f12008d;

    public static final int import_key = 0x7f12008e;

    public static final int insert_row = 0x7f120091;

    public static final int list_memo = 0x7f120093;

    public static final int list_reorder = 0x7f120094;

    public static final int list_scroll = 0x7f120095;

    public static final int list_scroll_hint = 0x7f120096;

    public static final int list_title = 0x7f120097;

    public static final int max_item_hint = 0x7f1200be;

    public static final int memo = 0x7f1200bf;

    public static final int memo_editor_view = 0x7f1200c0;

    public static final int memo_list_view = 0x7f1200c1;

    public static final int memoset = 0x7f1200c2;

    public static final int move_to_set = 0x7f1200c3;

    public static final int multi_delete = 0x7f120102;

    public static final int new_memo = 0x7f120104;

    public static final int nolonger_hint = 0x7f120105;

    public static final int notification_premium_hint = 0x7f120107;

    public static final int oppo_widget_instruction = 0x7f12010a;

    public static final int password = 0x7f12010b;

    public static final int permanent_member = 0x7f120111;

    public static final int permanently_delete = 0x7f120112;

    public static final int permanently_delete_items = 0x7f120113;

    public static final int permanently_delete_message = 0x7f120114;

    public static final int premium_dialog_statement = 0x7f120115;

    public static final int premium_protocol = 0x7f120116;

    public static final int premium_rights = 0x7f120117;

    public static final int premium_specific_style = 0x7f120118;

    public static final int premium_statement = 0x7f120119;

    public static final int premium_style = 0x7f12011a;

    public static final int privacy = 0x7f12011b;

    public static final int privacy_view = 0x7f12011c;

    public static final int reminder_time = 0x7f12011f;

    public static final int remove_premium_style_and_save = 0x7f120120;

    public static final int reorder_hint = 0x7f120121;

    public static final int replace_to_free_style = 0x7f120122;

    public static final int restore = 0x7f120123;

    public static final int restore_purchase = 0x7f120124;

    public static final int save = 0x7f120125;

    public static final int select = 0x7f12012a;

    public static final int select_date = 0x7f12012b;

    public static final int selected = 0x7f12012c;

    public static final int server_address = 0x7f12012d;

    public static final int settings = 0x7f12012e;

    public static final int share_memo = 0x7f12012f;

    public static final int sync_data = 0x7f120134;

    public static final int sync_failed = 0x7f120135;

    public static final int sync_success = 0x7f120136;

    public static final int syncing = 0x7f120137;

    public static final int text_memo = 0x7f12013a;

    public static final int text_title = 0x7f12013b;

    public static final int time = 0x7f12013c;

    public static final int title_activity_appearance_view = 0x7f12013d;

    public static final int title_activity_bind_phone_view = 0x7f12013e;

    public static final int title_activity_list_widget_configuration = 0x7f12013f;

    public static final int title_activity_memo_editor_screen = 0x7f120140;

    public static final int title_activity_memo_editor_view = 0x7f120141;

    public static final int tracker_memo = 0x7f120142;

    public static final int tracker_title = 0x7f120143;

    public static final int transparent_widget_premium_hint = 0x7f120144;

    public static final int trash = 0x7f120145;

    public static final int trash_empty = 0x7f120146;

    public static final int unknown_memo_set = 0x7f12014f;

    public static final int unlock_autoupdate = 0x7f120150;

    public static final int unlock_data_sync = 0x7f120151;

    public static final int unlock_reminder = 0x7f120152;

    public static final int unlock_style = 0x7f120153;

    public static final int unlock_transparent_background = 0x7f120154;

    public static final int update_cycle = 0x7f120155;

    public static final int upgrade_to_premium = 0x7f120156;

    public static final int user_name = 0x7f120157;

    public static final int webdav_recommend = 0x7f120158;

    public static final int webdav_sync = 0x7f120159;

    public static final int webdav_tutorial = 0x7f12015a;

    public static final int widget_scale_text = 0x7f12015b;

    public static final int widget_scale_text_hint = 0x7f12015c;

    public static final int widget_system_font = 0x7f12015d;

    public static final int widget_system_font_hint = 0x7f12015e;

    public static final int windows_App = 0x7f12015f;

    public static final int xiaomi_widget_instruction = 0x7f120160;

    public static final int your_rights = 0x7f120161;

    public static final int batch_permanently_delete_title = 0x7f120162;

    public static final int delete_confirm = 0x7f120163;

    public static final int permanently_delete_title = 0x7f120164;

    private string() {}
  }

  public static final class style {
    public static final int Theme_AppCompact = 0x7f13022d;

    public static final int Theme_WidgetTodo = 0x7f130297;

    public static final int Theme_WidgetTodo_AppWidgetContainer = 0x7f130298;

    public static final int Theme_WidgetTodo_AppWidgetContainerParent = 0x7f130299;

    public static final int Widget_WidgetTodo_AppWidget_Container = 0x7f13048d;

    public static final int Widget_WidgetTodo_AppWidget_InnerView = 0x7f13048e;

    private style() {}
  }

  public static final class styleable {
    /** Attributes that can be used with a AppWidgetAttrs.
       <p>Includes the following attributes:</p>
       <table>
       <colgroup align="left" />
       <colgroup align="left" />
       <tr><th>Attribute</th><th>Description</th></tr>
       <tr><td><code>{@link #AppWidgetAttrs_appWidgetInnerRadius com.jalvidor.widgettodo:appWidgetInnerRadius}</code></td><td></td></tr>
       <tr><td><code>{@link #AppWidgetAttrs_appWidgetPadding com.jalvidor.widgettodo:appWidgetPadding}</code></td><td></td></tr>
       <tr><td><code>{@link #AppWidgetAttrs_appWidgetRadius com.jalvidor.widgettodo:appWidgetRadius}</code></td><td></td></tr>
       </table>
       @see #AppWidgetAttrs_appWidgetInnerRadius
       @see #AppWidgetAttrs_appWidgetPadding
       @see #AppWidgetAttrs_appWidgetRadius
     */
    public static final int[] AppWidgetAttrs = {
      0x7f030035, 0x7f030036, 0x7f030037
    };

    /** <p>This symbol is the offset where the {@link com.jalvidor.widgettodo.R.attr#appWidgetInnerRadius}
      attribute's value can be found in the {@link #AppWidgetAttrs} array.
      @attr name com.jalvidor.widgettodo:appWidgetInnerRadius
    */
    public static final int AppWidgetAttrs_appWidgetInnerRadius = 0;

    /** <p>This symbol is the offset where the {@link com.jalvidor.widgettodo.R.attr#appWidgetPadding}
      attribute's value can be found in the {@link #AppWidgetAttrs} array.
      @attr name com.jalvidor.widgettodo:appWidgetPadding
    */
    public static final int AppWidgetAttrs_appWidgetPadding = 1;

    /** <p>This symbol is the offset where the {@link com.jalvidor.widgettodo.R.attr#appWidgetRadius}
      attribute's value can be found in the {@link #AppWidgetAttrs} array.
      @attr name com.jalvidor.widgettodo:appWidgetRadius
    */
    public static final int AppWidgetAttrs_appWidgetRadius = 2;

    private styleable() {}
  }

  public static final class xml {
    public static final int backup_rules = 0x7f150000;

    public static final int data_extraction_rules = 0x7f150002;

    public static final int file_paths = 0x7f150003;

    public static final int memo_widget_info = 0x7f150004;

    private xml() {}
  }
}
