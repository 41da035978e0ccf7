package us.syrofen.insweathus;

public final class R {
	public static final class anim {
		public static final int fadein = 0x7f040000;
		public static final int fadeout = 0x7f040001;
	}

	public static final class attr {
		public static final int backgroundDrawable = 0x7f010007;
		public static final int colorChecked = 0x7f010006;
		public static final int colorUnChecked = 0x7f010005;
		public static final int innerPadding = 0x7f010009;
		public static final int isChecked = 0x7f01000a;
		public static final int switchDrawable = 0x7f010008;
		public static final int switchStyle = 0x7f010000;
		public static final int textLeft = 0x7f010001;
		public static final int textRight = 0x7f010002;
		public static final int switchMinWidth = 0x7f010003;
		public static final int switchPadding = 0x7f010004;
	}

	public static final class dimen {
		public static final int activity_horizontal_margin = 0x7f060000;
		public static final int activity_vertical_margin = 0x7f060001;
	}

	public static final class drawable {
		public static final int about_background = 0x7f020000;
		public static final int about_bg = 0x7f020001;
		public static final int back_button = 0x7f020002;
		public static final int badge_android = 0x7f020003;
		public static final int black20p = 0x7f020004;
		public static final int border_bottom = 0x7f020005;
		public static final int border_left = 0x7f020006;
		public static final int border_right = 0x7f020007;
		public static final int camera_nav_button = 0x7f020008;
		public static final int camera_toggle = 0x7f020009;
		public static final int cancel_button = 0x7f02000a;
		public static final int capture_button = 0x7f02000b;
		public static final int dotted = 0x7f02000c;
		public static final int dropshadow = 0x7f02000d;
		public static final int dropshadow_selected = 0x7f02000e;
		public static final int five_star = 0x7f02000f;
		public static final int flash_auto = 0x7f020010;
		public static final int flash_off = 0x7f020011;
		public static final int flash_on = 0x7f020012;
		public static final int flat_humidity = 0x7f020013;
		public static final int flat_pressure = 0x7f020014;
		public static final int flat_temp = 0x7f020015;
		public static final int flat_wind = 0x7f020016;
		public static final int footer_shadow = 0x7f020017;
		public static final int gallery_button = 0x7f020018;
		public static final int humidity = 0x7f020019;
		public static final int ic_launcher = 0x7f02001a;
		public static final int image1 = 0x7f02001b;
		public static final int image11 = 0x7f02001c;
		public static final int image3 = 0x7f02001d;
		public static final int image5 = 0x7f02001e;
		public static final int image5_1 = 0x7f02001f;
		public static final int image5_2 = 0x7f020020;
		public static final int image5_3 = 0x7f020021;
		public static final int image6 = 0x7f020022;
		public static final int image7 = 0x7f020023;
		public static final int image8 = 0x7f020024;
		public static final int image9_1 = 0x7f020025;
		public static final int image9_2 = 0x7f020026;
		public static final int image9_3 = 0x7f020027;
		public static final int info_social = 0x7f020028;
		public static final int logo = 0x7f020029;
		public static final int mail_nav_button = 0x7f02002a;
		public static final int moon = 0x7f02002b;
		public static final int more_button = 0x7f02002c;
		public static final int nav_bar_bg = 0x7f02002d;
		public static final int nav_bar_normal_bg = 0x7f02002e;
		public static final int noshadow = 0x7f02002f;
		public static final int powered_by_foursquare = 0x7f020030;
		public static final int pressure = 0x7f020031;
		public static final int refresh_button = 0x7f020032;
		public static final int refresh_nav_button = 0x7f020033;
		public static final int round = 0x7f020034;
		public static final int round20p = 0x7f020035;
		public static final int round_border = 0x7f020036;
		public static final int round_border_bg = 0x7f020037;
		public static final int search_button = 0x7f020038;
		public static final int setting_nav_button = 0x7f020039;
		public static final int share_button = 0x7f02003a;
		public static final int share_mail = 0x7f02003b;
		public static final int share_modal = 0x7f02003c;
		public static final int share_other = 0x7f02003d;
		public static final int share_photo_album = 0x7f02003e;
		public static final int splash_star = 0x7f02003f;
		public static final int sun = 0x7f020040;
		public static final int sunrise = 0x7f020041;
		public static final int sunset = 0x7f020042;
		public static final int switch_bg_holo_dark = 0x7f020043;
		public static final int switch_bg_holo_light = 0x7f020044;
		public static final int switch_thumb_activated_holo_dark = 0x7f020045;
		public static final int switch_thumb_activated_holo_light = 0x7f020046;
		public static final int tab_bar_bg = 0x7f020047;
		public static final int temp = 0x7f020048;
		public static final int template_bg = 0x7f020049;
		public static final int vnmss = 0x7f02004a;
		public static final int watermark = 0x7f02004b;
		public static final int wind = 0x7f02004c;
	}

	public static final class id {
		public static final int action_settings = 0x7f0a00f9;
		public static final int adContent = 0x7f0a00f3;
		public static final int adLayout = 0x7f0a00f0;
		public static final int adTitle1 = 0x7f0a00f1;
		public static final int adTitle2 = 0x7f0a00f2;
		public static final int appVersionLabel = 0x7f0a0030;
		public static final int backButton = 0x7f0a001f;
		public static final int borderBottom = 0x7f0a0006;
		public static final int borderLeft = 0x7f0a0004;
		public static final int borderRight = 0x7f0a0005;
		public static final int bottomView = 0x7f0a0020;
		public static final int cameraButton = 0x7f0a000a;
		public static final int cameraToggleButton = 0x7f0a001e;
		public static final int cancelButton = 0x7f0a0033;
		public static final int categoryImage = 0x7f0a00f5;
		public static final int downloadButton = 0x7f0a00f4;
		public static final int emailToFriend = 0x7f0a0029;
		public static final int emailToFriendLabel = 0x7f0a002a;
		public static final int emailToFriendLayout = 0x7f0a0028;
		public static final int feedbackButton = 0x7f0a002e;
		public static final int flashButton = 0x7f0a001d;
		public static final int footerLayout = 0x7f0a0009;
		public static final int footerShadow = 0x7f0a001b;
		public static final int foursquareLogo = 0x7f0a0039;
		public static final int galleryButton = 0x7f0a0014;
		public static final int galleryLabel = 0x7f0a0015;
		public static final int galleryLayout = 0x7f0a0013;
		public static final int indicator = 0x7f0a0037;
		public static final int indicatorLayout = 0x7f0a0036;
		public static final int invisible = 0x7f0a0032;
		public static final int ipu10Layout = 0x7f0a0056;
		public static final int ipu10Text1 = 0x7f0a0057;
		public static final int ipu10Text2 = 0x7f0a0058;
		public static final int ipu11Image1 = 0x7f0a005a;
		public static final int ipu11Image2 = 0x7f0a005b;
		public static final int ipu11Image3 = 0x7f0a006d;
		public static final int ipu11Image4 = 0x7f0a006e;
		public static final int ipu11Image5 = 0x7f0a006f;
		public static final int ipu11Image6 = 0x7f0a0070;
		public static final int ipu11Image7 = 0x7f0a0071;
		public static final int ipu11Layout = 0x7f0a0059;
		public static final int ipu11Text1 = 0x7f0a005c;
		public static final int ipu11Text10 = 0x7f0a0065;
		public static final int ipu11Text11 = 0x7f0a0066;
		public static final int ipu11Text12 = 0x7f0a0067;
		public static final int ipu11Text13 = 0x7f0a0068;
		public static final int ipu11Text14 = 0x7f0a0069;
		public static final int ipu11Text15 = 0x7f0a006a;
		public static final int ipu11Text16 = 0x7f0a006b;
		public static final int ipu11Text17 = 0x7f0a006c;
		public static final int ipu11Text18 = 0x7f0a0072;
		public static final int ipu11Text2 = 0x7f0a005d;
		public static final int ipu11Text3 = 0x7f0a005e;
		public static final int ipu11Text4 = 0x7f0a005f;
		public static final int ipu11Text5 = 0x7f0a0060;
		public static final int ipu11Text6 = 0x7f0a0061;
		public static final int ipu11Text7 = 0x7f0a0062;
		public static final int ipu11Text8 = 0x7f0a0063;
		public static final int ipu11Text9 = 0x7f0a0064;
		public static final int ipu12Image1 = 0x7f0a0075;
		public static final int ipu12InvisibleText1 = 0x7f0a0076;
		public static final int ipu12InvisibleText2 = 0x7f0a0078;
		public static final int ipu12Layout = 0x7f0a0074;
		public static final int ipu12Text1 = 0x7f0a0077;
		public static final int ipu12Text2 = 0x7f0a0079;
		public static final int ipu12Text3 = 0x7f0a007a;
		public static final int ipu12Text4 = 0x7f0a007b;
		public static final int ipu12Text5 = 0x7f0a007c;
		public static final int ipu12Text6 = 0x7f0a007d;
		public static final int ipu12background = 0x7f0a0073;
		public static final int ipu13Image1 = 0x7f0a0081;
		public static final int ipu13Image2 = 0x7f0a0085;
		public static final int ipu13Image3 = 0x7f0a0089;
		public static final int ipu13Image4 = 0x7f0a008d;
		public static final int ipu13Image5 = 0x7f0a0091;
		public static final int ipu13Layout = 0x7f0a007e;
		public static final int ipu13Text1 = 0x7f0a007f;
		public static final int ipu13Text10 = 0x7f0a0090;
		public static final int ipu13Text11 = 0x7f0a0092;
		public static final int ipu13Text12 = 0x7f0a0093;
		public static final int ipu13Text2 = 0x7f0a0080;
		public static final int ipu13Text3 = 0x7f0a0083;
		public static final int ipu13Text4 = 0x7f0a0084;
		public static final int ipu13Text5 = 0x7f0a0087;
		public static final int ipu13Text6 = 0x7f0a0088;
		public static final int ipu13Text7 = 0x7f0a008b;
		public static final int ipu13Text8 = 0x7f0a008c;
		public static final int ipu13Text9 = 0x7f0a008f;
		public static final int ipu13dash1 = 0x7f0a0082;
		public static final int ipu13dash2 = 0x7f0a0086;
		public static final int ipu13dash3 = 0x7f0a008a;
		public static final int ipu13dash4 = 0x7f0a008e;
		public static final int ipu1Image1 = 0x7f0a0048;
		public static final int ipu1Image2 = 0x7f0a004a;
		public static final int ipu1Image3 = 0x7f0a004b;
		public static final int ipu1Image4 = 0x7f0a004d;
		public static final int ipu1InvisibleText1 = 0x7f0a0051;
		public static final int ipu1InvisibleText2 = 0x7f0a0054;
		public static final int ipu1Layout = 0x7f0a0045;
		public static final int ipu1Layout1 = 0x7f0a0050;
		public static final int ipu1Layout2 = 0x7f0a0053;
		public static final int ipu1Text1 = 0x7f0a0046;
		public static final int ipu1Text2 = 0x7f0a0047;
		public static final int ipu1Text3 = 0x7f0a0049;
		public static final int ipu1Text4 = 0x7f0a004c;
		public static final int ipu1Text5 = 0x7f0a004e;
		public static final int ipu1Text6 = 0x7f0a0052;
		public static final int ipu1Text7 = 0x7f0a0055;
		public static final int ipu1background = 0x7f0a0044;
		public static final int ipu1dash = 0x7f0a004f;
		public static final int ipu2Image1 = 0x7f0a0097;
		public static final int ipu2Image2 = 0x7f0a0098;
		public static final int ipu2InvisibleText = 0x7f0a0099;
		public static final int ipu2Layout = 0x7f0a0095;
		public static final int ipu2Text1 = 0x7f0a0096;
		public static final int ipu2Text2 = 0x7f0a009a;
		public static final int ipu2Text3 = 0x7f0a009b;
		public static final int ipu2Text4 = 0x7f0a009c;
		public static final int ipu2background = 0x7f0a0094;
		public static final int ipu3Image1 = 0x7f0a009d;
		public static final int ipu3Layout = 0x7f0a009e;
		public static final int ipu3Text1 = 0x7f0a009f;
		public static final int ipu4Image1 = 0x7f0a00a5;
		public static final int ipu4Image2 = 0x7f0a00a7;
		public static final int ipu4Image3 = 0x7f0a00aa;
		public static final int ipu4InvisibleText = 0x7f0a00a2;
		public static final int ipu4Layout = 0x7f0a00a0;
		public static final int ipu4Layout2 = 0x7f0a00a1;
		public static final int ipu4Text1 = 0x7f0a00a3;
		public static final int ipu4Text2 = 0x7f0a00a4;
		public static final int ipu4Text3 = 0x7f0a00a6;
		public static final int ipu4Text4 = 0x7f0a00a8;
		public static final int ipu4Text5 = 0x7f0a00ab;
		public static final int ipu4dash = 0x7f0a00a9;
		public static final int ipu5Image1 = 0x7f0a00ad;
		public static final int ipu5Image2 = 0x7f0a00ae;
		public static final int ipu5Image3 = 0x7f0a00af;
		public static final int ipu5Image4 = 0x7f0a00b0;
		public static final int ipu5Image5 = 0x7f0a00b1;
		public static final int ipu5Image6 = 0x7f0a00b7;
		public static final int ipu5Image7 = 0x7f0a00b9;
		public static final int ipu5Image8 = 0x7f0a00bc;
		public static final int ipu5Image9 = 0x7f0a00be;
		public static final int ipu5InvisibleText = 0x7f0a00b2;
		public static final int ipu5Layout = 0x7f0a00ac;
		public static final int ipu5Text1 = 0x7f0a00b3;
		public static final int ipu5Text2 = 0x7f0a00b5;
		public static final int ipu5Text3 = 0x7f0a00b6;
		public static final int ipu5Text4 = 0x7f0a00b8;
		public static final int ipu5Text5 = 0x7f0a00ba;
		public static final int ipu5Text6 = 0x7f0a00bb;
		public static final int ipu5Text7 = 0x7f0a00bd;
		public static final int ipu5split = 0x7f0a00b4;
		public static final int ipu6Image1 = 0x7f0a00c1;
		public static final int ipu6Image2 = 0x7f0a00c3;
		public static final int ipu6Layout = 0x7f0a00bf;
		public static final int ipu6Text1 = 0x7f0a00c0;
		public static final int ipu6Text2 = 0x7f0a00c4;
		public static final int ipu6split = 0x7f0a00c2;
		public static final int ipu7Image1 = 0x7f0a00c7;
		public static final int ipu7Layout = 0x7f0a00c6;
		public static final int ipu7Text1 = 0x7f0a00c8;
		public static final int ipu7Text2 = 0x7f0a00c9;
		public static final int ipu7Text3 = 0x7f0a00cb;
		public static final int ipu7Text4 = 0x7f0a00cc;
		public static final int ipu7background = 0x7f0a00c5;
		public static final int ipu7dash = 0x7f0a00ca;
		public static final int ipu8Image1 = 0x7f0a00cf;
		public static final int ipu8Layout = 0x7f0a00ce;
		public static final int ipu8Text1 = 0x7f0a00d0;
		public static final int ipu8background = 0x7f0a00cd;
		public static final int ipu8dash1 = 0x7f0a00d1;
		public static final int ipu8dash2 = 0x7f0a00d8;
		public static final int ipu8day1 = 0x7f0a00d3;
		public static final int ipu8day2 = 0x7f0a00d4;
		public static final int ipu8day3 = 0x7f0a00d5;
		public static final int ipu8day4 = 0x7f0a00d6;
		public static final int ipu8day5 = 0x7f0a00d7;
		public static final int ipu8dow = 0x7f0a00d2;
		public static final int ipu8forecast = 0x7f0a00d9;
		public static final int ipu8temp1 = 0x7f0a00da;
		public static final int ipu8temp2 = 0x7f0a00db;
		public static final int ipu8temp3 = 0x7f0a00dc;
		public static final int ipu8temp4 = 0x7f0a00dd;
		public static final int ipu8temp5 = 0x7f0a00de;
		public static final int ipu9Image1 = 0x7f0a00e0;
		public static final int ipu9Image2 = 0x7f0a00e1;
		public static final int ipu9Image3 = 0x7f0a00e2;
		public static final int ipu9Image4 = 0x7f0a00e3;
		public static final int ipu9Image5 = 0x7f0a00e5;
		public static final int ipu9Image6 = 0x7f0a00e7;
		public static final int ipu9Image7 = 0x7f0a00e9;
		public static final int ipu9Image8 = 0x7f0a00eb;
		public static final int ipu9Layout = 0x7f0a00df;
		public static final int ipu9Text1 = 0x7f0a00e4;
		public static final int ipu9Text2 = 0x7f0a00e6;
		public static final int ipu9Text3 = 0x7f0a00e8;
		public static final int ipu9Text4 = 0x7f0a00ea;
		public static final int ipu9Text5 = 0x7f0a00ec;
		public static final int iv_icon = 0x7f0a0042;
		public static final int leftLayout = 0x7f0a000b;
		public static final int locatingLabel = 0x7f0a00ef;
		public static final int locationDistance = 0x7f0a00f7;
		public static final int locationListView = 0x7f0a0038;
		public static final int locationName = 0x7f0a00f6;
		public static final int logo = 0x7f0a001c;
		public static final int logoSwitch = 0x7f0a003d;
		public static final int menu_settings = 0x7f0a00f8;
		public static final int moreButton = 0x7f0a0017;
		public static final int moreIndicator = 0x7f0a0031;
		public static final int moreLabel = 0x7f0a0018;
		public static final int moreLayout = 0x7f0a0016;
		public static final int moreRootLayout = 0x7f0a002c;
		public static final int moreWebview = 0x7f0a002f;
		public static final int navbarBackground = 0x7f0a0002;
		public static final int overlayLayout = 0x7f0a0007;
		public static final int progress = 0x7f0a00ee;
		public static final int refreshButton = 0x7f0a0010;
		public static final int refreshLabel = 0x7f0a0011;
		public static final int refreshLayout = 0x7f0a000f;
		public static final int rightLayout = 0x7f0a0012;
		public static final int rootLayout = 0x7f0a0000;
		public static final int saveToGallery = 0x7f0a0026;
		public static final int saveToGalleryLabel = 0x7f0a0027;
		public static final int saveToGalleryLayout = 0x7f0a0023;
		public static final int searchButton = 0x7f0a000d;
		public static final int searchLabel = 0x7f0a000e;
		public static final int searchLayout = 0x7f0a000c;
		public static final int searchText = 0x7f0a0034;
		public static final int settingButton = 0x7f0a002d;
		public static final int settingLayout1 = 0x7f0a003b;
		public static final int settingText1 = 0x7f0a003a;
		public static final int settingText2 = 0x7f0a003c;
		public static final int settingText3 = 0x7f0a003e;
		public static final int settingText4 = 0x7f0a003f;
		public static final int shareButton = 0x7f0a002b;
		public static final int shareWithOther = 0x7f0a0024;
		public static final int shareWithOtherLabel = 0x7f0a0025;
		public static final int shareWithOtherLayout = 0x7f0a0022;
		public static final int sharingView = 0x7f0a0021;
		public static final int splashLayout = 0x7f0a0041;
		public static final int surfaceView = 0x7f0a0001;
		public static final int tabbarBackground = 0x7f0a0003;
		public static final int tapToFocusLabel = 0x7f0a00ed;
		public static final int tempSwitch = 0x7f0a0040;
		public static final int templageBackground = 0x7f0a0008;
		public static final int templateLayout = 0x7f0a001a;
		public static final int templateScrollView = 0x7f0a0019;
		public static final int tv_name = 0x7f0a0043;
		public static final int useCustomButton = 0x7f0a0035;
	}

	public static final class layout {
		public static final int activity_camera_preview = 0x7f030000;
		public static final int activity_edit_photo = 0x7f030001;
		public static final int activity_more = 0x7f030002;
		public static final int activity_my_location = 0x7f030003;
		public static final int activity_setting = 0x7f030004;
		public static final int activity_splash = 0x7f030005;
		public static final int crop_selector = 0x7f030006;
		public static final int ipu1 = 0x7f030007;
		public static final int ipu10 = 0x7f030008;
		public static final int ipu11 = 0x7f030009;
		public static final int ipu12 = 0x7f03000a;
		public static final int ipu13 = 0x7f03000b;
		public static final int ipu14 = 0x7f03000c;
		public static final int ipu15 = 0x7f03000d;
		public static final int ipu2 = 0x7f03000e;
		public static final int ipu3 = 0x7f03000f;
		public static final int ipu4 = 0x7f030010;
		public static final int ipu5 = 0x7f030011;
		public static final int ipu6 = 0x7f030012;
		public static final int ipu7 = 0x7f030013;
		public static final int ipu8 = 0x7f030014;
		public static final int ipu9 = 0x7f030015;
		public static final int ipu_indicator = 0x7f030016;
		public static final int layout_instextus_ad = 0x7f030017;
		public static final int layout_location_item = 0x7f030018;
	}

	public static final class menu {
		public static final int activity_camera_preview = 0x7f090000;
		public static final int activity_edit_photo = 0x7f090001;
		public static final int activity_more = 0x7f090002;
		public static final int activity_my_location = 0x7f090003;
		public static final int setting = 0x7f090004;
	}

	public static final class raw {
		public static final int gestures = 0x7f050000;
	}

	public static final class string {
		public static final int C = 0x7f07002e;
		public static final int F = 0x7f07002f;
		public static final int about_facebook = 0x7f070026;
		public static final int about_instagram = 0x7f070028;
		public static final int about_twitter = 0x7f070027;
		public static final int about_website = 0x7f070029;
		public static final int action_settings = 0x7f07002b;
		public static final int app_name = 0x7f070003;
		public static final int app_version = 0x7f070025;
		public static final int city = 0x7f07000d;
		public static final int city_country = 0x7f07000f;
		public static final int country = 0x7f07000e;
		public static final int date = 0x7f07001a;
		public static final int date_short = 0x7f070017;
		public static final int dow = 0x7f070016;
		public static final int email = 0x7f070004;
		public static final int enter_location = 0x7f07001e;
		public static final int finding_location = 0x7f07001f;
		public static final int gallery = 0x7f07000a;
		public static final int humidity = 0x7f070014;
		public static final int i = 0x7f07001d;
		public static final int insplaceus_package_name = 0x7f070001;
		public static final int syrofen_ad_content = 0x7f070024;
		public static final int syrofen_ad_title_1 = 0x7f070022;
		public static final int syrofen_ad_title_2 = 0x7f070023;
		public static final int instextus_package_name = 0x7f070000;
		public static final int insweathus = 0x7f07000c;
		public static final int insweathus_package_name = 0x7f070002;
		public static final int menu_settings = 0x7f070005;
		public static final int more = 0x7f070007;
		public static final int off = 0x7f07002d;
		public static final int on = 0x7f07002c;
		public static final int pressure = 0x7f070015;
		public static final int rate_five_star = 0x7f07000b;
		public static final int refresh = 0x7f070006;
		public static final int search = 0x7f070009;
		public static final int share = 0x7f070008;
		public static final int sunrise = 0x7f070018;
		public static final int sunset = 0x7f070019;
		public static final int tap_to_focus = 0x7f070020;
		public static final int temp = 0x7f070011;
		public static final int title_activity_edit_photo = 0x7f07001b;
		public static final int title_activity_my_location = 0x7f07001c;
		public static final int title_activity_setting = 0x7f07002a;
		public static final int use_your_text = 0x7f070021;
		public static final int weather_desc = 0x7f070010;
		public static final int wind_deg = 0x7f070013;
		public static final int wind_speed = 0x7f070012;
	}

	public static final class style {
		public static final int AppBaseTheme = 0x7f080000;
		public static final int AppTheme = 0x7f080001;
		public static final int Fullscreen = 0x7f080002;
		public static final int IndicatorDialog = 0x7f080003;
		public static final int AdDialog = 0x7f080004;
		public static final int AdDialogAnimation = 0x7f080005;
		public static final int AppThemeDark = 0x7f080006;
		// Custom Switch style
		public static final int switch_dark = 0x7f080007;
		public static final int switch_light = 0x7f080008;
	}

	public static final class styleable {
		public static final int[] Switch = {0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005,
				0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a};
		/**
		 * <p>This symbol is the offset where the
		 * {@link de.ankri.views.Switch}
		 * attribute's value can be found in the {@link #Switch} array.
		 */
		public static final int Switch_backgroundDrawable = 6;
		/**
		 * <p>This symbol is the offset where the
		 * {@link de.ankri.views.Switch}
		 * attribute's value can be found in the {@link #Switch} array.
		 */
		public static final int Switch_colorChecked = 5;
		/**
		 * <p>This symbol is the offset where the
		 * {@link de.ankri.views.Switch}
		 * attribute's value can be found in the {@link #Switch} array.
		 */
		public static final int Switch_colorUnChecked = 4;
		/**
		 * <p>This symbol is the offset where the
		 * {@link de.ankri.views.Switch}
		 * attribute's value can be found in the {@link #Switch} array.
		 */
		public static final int Switch_innerPadding = 8;
		/**
		 * <p>This symbol is the offset where the
		 * {@link de.ankri.views.Switch}
		 * attribute's value can be found in the {@link #Switch} array.
		 */
		public static final int Switch_isChecked = 9;
		/**
		 * <p>This symbol is the offset where the
		 * {@link de.ankri.views.Switch}
		 * attribute's value can be found in the {@link #Switch} array.
		 */
		public static final int Switch_switchDrawable = 7;
		/**
		 * <p>This symbol is the offset where the
		 * {@link de.ankri.views.Switch}
		 * attribute's value can be found in the {@link #Switch} array.
		 */
		public static final int Switch_switchMinWidth = 2;
		/**
		 * <p>This symbol is the offset where the
		 * {@link de.ankri.views.Switch}
		 * attribute's value can be found in the {@link #Switch} array.
		 */
		public static final int Switch_switchPadding = 3;
		/**
		 * <p>This symbol is the offset where the
		 * {@link de.ankri.views.Switch}
		 * attribute's value can be found in the {@link #Switch} array.
		 */
		public static final int Switch_textLeft = 0;
		/**
		 * <p>This symbol is the offset where the
		 * {@link de.ankri.views.Switch}
		 * attribute's value can be found in the {@link #Switch} array.
		 */
		public static final int Switch_textRight = 1;
	}
}
