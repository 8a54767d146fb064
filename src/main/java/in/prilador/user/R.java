package in.prilador.user;

public final class R {
    private R() {}
    public static final class color {
        private color() {}

        public static final int black = 0x7f050021;
        public static final int button_bar_default_grey = 0x7f050028;
        public static final int color_bottom_bg = 0x7f05002f;
        public static final int color_icons = 0x7f050030;
        public static final int color_login_text = 0x7f050031;
        public static final int color_menu_text = 0x7f050032;
        public static final int color_primary = 0x7f050033;
        public static final int color_primary_night = 0x7f050034;
        public static final int color_primary_variant = 0x7f050035;
        public static final int color_secondary = 0x7f050036;
        public static final int color_secondary_variant = 0x7f050037;
        public static final int edit_profile_photo = 0x7f05006d;
        public static final int grey = 0x7f050072;
        public static final int ic_launcher_background = 0x7f050075;
        public static final int text_dark_grey = 0x7f050295;
        public static final int text_light_grey = 0x7f050296;
        public static final int white = 0x7f050299;
    }

    public static final class dimen {
        private dimen() {}

        public static final int activity_horizontal_margin = 0x7f060051;
        public static final int activity_vertical_margin = 0x7f060052;
        public static final int bottom_sheet_header_marker_width = 0x7f060054;
        public static final int card_elevation = 0x7f060055;
        public static final int fab_margin = 0x7f060094;
        public static final int list_item_spacing = 0x7f0600a2;
        public static final int list_item_spacing_half = 0x7f0600a3;
        public static final int otp_edittext_text_size = 0x7f0602c1;
        public static final int otp_edittext_width = 0x7f0602c2;
        public static final int standard_margin = 0x7f0602c4;
        public static final int standard_margin_half = 0x7f0602c5;
        public static final int standard_margin_x2 = 0x7f0602c6;
        public static final int standard_margin_x3 = 0x7f0602c7;
        public static final int standard_margin_x4 = 0x7f0602c8;
        public static final int standard_margin_x5 = 0x7f0602c9;
        public static final int standard_margin_x6 = 0x7f0602ca;
        public static final int standard_margin_x7 = 0x7f0602cb;
        public static final int standard_margin_x8 = 0x7f0602cc;
    }

    public static final class drawable {
        private drawable() {}

        public static final int bg_image_error_placeholder = 0x7f07007e;
        public static final int bg_image_placeholder2 = 0x7f07007f;
        public static final int bg_menu = 0x7f070080;
        public static final int bg_menu_2 = 0x7f070081;
        public static final int bg_menu_overlay = 0x7f070082;
        public static final int bg_round_box = 0x7f070083;
        public static final int bg_search = 0x7f070084;
        public static final int bg_survey = 0x7f070085;
        public static final int bottom_sheet_header_marker = 0x7f070086;
        public static final int ic_baseline_add_24 = 0x7f0700aa;
        public static final int ic_baseline_add_photo_alternate_24 = 0x7f0700ab;
        public static final int ic_baseline_arrow_drop_down_24 = 0x7f0700ac;
        public static final int ic_baseline_attachment_24 = 0x7f0700ad;
        public static final int ic_baseline_check_24 = 0x7f0700ae;
        public static final int ic_baseline_key_24 = 0x7f0700af;
        public static final int ic_baseline_logout_24 = 0x7f0700b0;
        public static final int ic_baseline_my_location_24 = 0x7f0700b1;
        public static final int ic_baseline_person_add_24 = 0x7f0700b2;
        public static final int ic_baseline_search_24 = 0x7f0700b3;
        public static final int ic_baseline_translate_24 = 0x7f0700b4;
        public static final int ic_grievance_status2 = 0x7f0700b7;
        public static final int ic_jjm_logo = 0x7f0700b8;
        public static final int ic_jjm_logo_0 = 0x7f0700b9;
        public static final int ic_jjm_logo_2 = 0x7f0700ba;
        public static final int ic_launcher_foreground = 0x7f0700bc;
        public static final int ic_menu_camera = 0x7f0700c0;
        public static final int ic_nav_home_24dp = 0x7f0700c5;
        public static final int ic_nav_menu_24dp = 0x7f0700c6;
        public static final int ic_no_grievances = 0x7f0700c7;
        public static final int ic_outline_add_a_photo_24 = 0x7f0700c8;
        public static final int ic_outline_add_location_alt_24 = 0x7f0700c9;
        public static final int ic_outline_edit_24 = 0x7f0700ca;
        public static final int ic_outline_remove_circle_outline_24 = 0x7f0700cb;
        public static final int ic_outline_timer_24 = 0x7f0700cc;
        public static final int ic_round_account_circle_24 = 0x7f0700cd;
        public static final int ic_round_list_alt_24 = 0x7f0700ce;
        public static final int ic_server_network_issue = 0x7f0700d0;
        public static final int saar_logo = 0x7f070118;
    }

    public static final class id {
        private id() {}

        public static final int action_nav_login_to_nav_forgot_password = 0x7f080044;
        public static final int action_nav_login_to_nav_register = 0x7f080045;
        public static final int action_nav_register_otp_to_nav_login = 0x7f080046;
        public static final int action_nav_register_to_nav_register_otp = 0x7f080047;
        public static final int action_navigation_closed_grievances_list_to_navigation_grievances_details = 0x7f080048;
        public static final int action_navigation_grievances_details_to_navigation_feedback = 0x7f080049;
        public static final int action_navigation_grievances_list_to_navigation_grievances_details = 0x7f08004a;
        public static final int action_navigation_grievances_list_to_navigation_grievances_form = 0x7f08004b;
        public static final int action_navigation_menu_to_nav_change_language = 0x7f08004c;
        public static final int action_navigation_menu_to_nav_change_password = 0x7f08004d;
        public static final int action_navigation_menu_to_nav_profile = 0x7f08004e;
        public static final int action_navigation_menu_to_nav_view_document = 0x7f08004f;
        public static final int barrier1 = 0x7f080068;
        public static final int bgHeader = 0x7f08006d;
        public static final int bullet_point = 0x7f080074;
        public static final int buttonChangePassword = 0x7f080075;
        public static final int buttonDownloadDocAttachment1 = 0x7f080076;
        public static final int buttonDownloadDocAttachment2 = 0x7f080077;
        public static final int buttonDownloadDocAttachment3 = 0x7f080078;
        public static final int buttonEditArea = 0x7f080079;
        public static final int buttonFeedback = 0x7f08007a;
        public static final int buttonGetOTP = 0x7f08007b;
        public static final int buttonLogin = 0x7f08007c;
        public static final int buttonRegister = 0x7f08007e;
        public static final int buttonResendOTP = 0x7f08007f;
        public static final int buttonResetPassword = 0x7f080080;
        public static final int buttonRetry = 0x7f080081;
        public static final int buttonSave = 0x7f080082;
        public static final int buttonSelectPhoto1 = 0x7f080083;
        public static final int buttonSelectPhoto2 = 0x7f080084;
        public static final int buttonSelectPhoto3 = 0x7f080085;
        public static final int buttonTakePhoto1 = 0x7f080086;
        public static final int buttonTakePhoto2 = 0x7f080087;
        public static final int buttonTakePhoto3 = 0x7f080088;
        public static final int buttonVerifyOTP = 0x7f080089;
        public static final int buttonWithdrawGrievance = 0x7f08008a;
        public static final int checkBoxRemember = 0x7f080098;
        public static final int chipCurrentLanguage = 0x7f08009b;
        public static final int chipEnglish = 0x7f08009c;
        public static final int chipMarathi = 0x7f08009d;
        public static final int container = 0x7f0800a9;
        public static final int editTextAadhar = 0x7f0800d8;
        public static final int editTextAadharNumber = 0x7f0800d9;
        public static final int editTextAddress = 0x7f0800da;
        public static final int editTextBlock = 0x7f0800db;
        public static final int editTextConfirmPassword = 0x7f0800dc;
        public static final int editTextCurrentPassword = 0x7f0800dd;
        public static final int editTextDistrict = 0x7f0800de;
        public static final int editTextEmail = 0x7f0800df;
        public static final int editTextEnteredOTP = 0x7f0800e0;
        public static final int editTextFeedback = 0x7f0800e1;
        public static final int editTextGramPanchayat = 0x7f0800e2;
        public static final int editTextGrievanceRemark = 0x7f0800e3;
        public static final int editTextHabitation = 0x7f0800e4;
        public static final int editTextLandline = 0x7f0800e5;
        public static final int editTextMobile = 0x7f0800e6;
        public static final int editTextName = 0x7f0800e7;
        public static final int editTextOTP = 0x7f0800e8;
        public static final int editTextOTP1 = 0x7f0800e9;
        public static final int editTextOTP2 = 0x7f0800ea;
        public static final int editTextOTP3 = 0x7f0800eb;
        public static final int editTextOTP4 = 0x7f0800ec;
        public static final int editTextOTP5 = 0x7f0800ed;
        public static final int editTextOTP6 = 0x7f0800ee;
        public static final int editTextPassword = 0x7f0800ef;
        public static final int editTextPincode = 0x7f0800f0;
        public static final int editTextSubGrievancesType = 0x7f0800f1;
        public static final int editTextUsername = 0x7f0800f2;
        public static final int editTextVillage = 0x7f0800f3;
        public static final int fabAddGrievances = 0x7f0800ff;
        public static final int imageViewCheck = 0x7f080126;
        public static final int imageViewEditProfilePhoto = 0x7f080127;
        public static final int imageViewGrievance1 = 0x7f080128;
        public static final int imageViewGrievance2 = 0x7f080129;
        public static final int imageViewGrievance3 = 0x7f08012a;
        public static final int imageViewJJM = 0x7f08012b;
        public static final int imageViewLogo = 0x7f08012c;
        public static final int imageViewPhoto1 = 0x7f08012d;
        public static final int imageViewPhoto2 = 0x7f08012e;
        public static final int imageViewPhoto3 = 0x7f08012f;
        public static final int imageViewProfilePhoto = 0x7f080130;
        public static final int imageViewSaarLogo = 0x7f080131;
        public static final int includeViewProgress = 0x7f080133;
        public static final int include_app_bar_layout = 0x7f080134;
        public static final int layoutButtonBar = 0x7f080141;
        public static final int layoutHeader = 0x7f080142;
        public static final int layoutHeaderHeading = 0x7f080143;
        public static final int main = 0x7f080150;
        public static final int mobile_navigation = 0x7f08016e;
        public static final int nav_change_language = 0x7f08018e;
        public static final int nav_change_password = 0x7f08018f;
        public static final int nav_forget_password = 0x7f080191;
        public static final int nav_host_fragment_activity_main = 0x7f080192;
        public static final int nav_login = 0x7f080194;
        public static final int nav_profile = 0x7f080195;
        public static final int nav_register = 0x7f080196;
        public static final int nav_register_otp = 0x7f080197;
        public static final int nav_view = 0x7f080198;
        public static final int nav_view_document = 0x7f080199;
        public static final int navigation_closed_grievances_list = 0x7f0801a0;
        public static final int navigation_feedback = 0x7f0801a1;
        public static final int navigation_grievances_details = 0x7f0801a2;
        public static final int navigation_grievances_form = 0x7f0801a3;
        public static final int navigation_grievances_list = 0x7f0801a4;
        public static final int navigation_menu = 0x7f0801a6;
        public static final int navigation_on_boarding = 0x7f0801a7;
        public static final int otpErrorMessage = 0x7f0801b6;
        public static final int progressBar = 0x7f0801ca;
        public static final int ratingBar = 0x7f0801ce;
        public static final int recyclerView = 0x7f0801d1;
        public static final int recyclerViewMenu = 0x7f0801d2;
        public static final int textInputLayoutAadhar = 0x7f08023a;
        public static final int textInputLayoutAadharNumber = 0x7f08023b;
        public static final int textInputLayoutAddress = 0x7f08023c;
        public static final int textInputLayoutBlock = 0x7f08023d;
        public static final int textInputLayoutConfirmPassword = 0x7f08023e;
        public static final int textInputLayoutCurrentPassword = 0x7f08023f;
        public static final int textInputLayoutDistrict = 0x7f080240;
        public static final int textInputLayoutEmail = 0x7f080241;
        public static final int textInputLayoutEnteredOTP = 0x7f080242;
        public static final int textInputLayoutFeedback = 0x7f080243;
        public static final int textInputLayoutGramPanchayat = 0x7f080244;
        public static final int textInputLayoutGrievanceRemark = 0x7f080245;
        public static final int textInputLayoutHabitation = 0x7f080246;
        public static final int textInputLayoutLandline = 0x7f080247;
        public static final int textInputLayoutMobile = 0x7f080248;
        public static final int textInputLayoutName = 0x7f080249;
        public static final int textInputLayoutNewPassword = 0x7f08024a;
        public static final int textInputLayoutOTP = 0x7f08024b;
        public static final int textInputLayoutOTP1 = 0x7f08024c;
        public static final int textInputLayoutOTP2 = 0x7f08024d;
        public static final int textInputLayoutOTP3 = 0x7f08024e;
        public static final int textInputLayoutOTP4 = 0x7f08024f;
        public static final int textInputLayoutOTP5 = 0x7f080250;
        public static final int textInputLayoutOTP6 = 0x7f080251;
        public static final int textInputLayoutPassword = 0x7f080252;
        public static final int textInputLayoutPincode = 0x7f080253;
        public static final int textInputLayoutSubGrievancesType = 0x7f080254;
        public static final int textInputLayoutUsername = 0x7f080255;
        public static final int textInputLayoutVillage = 0x7f080256;
        public static final int textView = 0x7f08025b;
        public static final int textViewAadhar = 0x7f08025c;
        public static final int textViewAppName = 0x7f08025d;
        public static final int textViewBlock = 0x7f08025e;
        public static final int textViewDescription = 0x7f08025f;
        public static final int textViewDesignBy = 0x7f080260;
        public static final int textViewDevelopedBy = 0x7f080261;
        public static final int textViewDistrict = 0x7f080262;
        public static final int textViewEmail = 0x7f080263;
        public static final int textViewEmptyPanel = 0x7f080264;
        public static final int textViewErrorPhoto1 = 0x7f080265;
        public static final int textViewErrorPhoto2 = 0x7f080266;
        public static final int textViewErrorPhoto3 = 0x7f080267;
        public static final int textViewFeedbackHeading = 0x7f080268;
        public static final int textViewFeedbackMessage = 0x7f080269;
        public static final int textViewForgetPassword = 0x7f08026a;
        public static final int textViewGramPanchayat = 0x7f08026b;
        public static final int textViewGrievanceAddress = 0x7f08026c;
        public static final int textViewGrievanceId = 0x7f08026d;
        public static final int textViewGrievanceImage = 0x7f08026e;
        public static final int textViewGrievanceNo = 0x7f08026f;
        public static final int textViewGrievanceStatus = 0x7f080270;
        public static final int textViewHabitation = 0x7f080271;
        public static final int textViewHeading = 0x7f080272;
        public static final int textViewHeadingAttachments = 0x7f080273;
        public static final int textViewHeadingMessage = 0x7f080274;
        public static final int textViewInfoMessage = 0x7f080275;
        public static final int textViewInfoPanel = 0x7f080276;
        public static final int textViewLandline = 0x7f080277;
        public static final int textViewLanguage = 0x7f080278;
        public static final int textViewMenuListItem = 0x7f080279;
        public static final int textViewMobile = 0x7f08027a;
        public static final int textViewMyProfile = 0x7f08027b;
        public static final int textViewName = 0x7f08027c;
        public static final int textViewOTPNumber = 0x7f08027d;
        public static final int textViewOption = 0x7f08027e;
        public static final int textViewPostcode = 0x7f08027f;
        public static final int textViewRegisteredNumber1 = 0x7f080280;
        public static final int textViewRegisteredNumber2 = 0x7f080281;
        public static final int textViewRemark = 0x7f080282;
        public static final int textViewResendOTPMessage = 0x7f080283;
        public static final int textViewResendOTPTimer = 0x7f080284;
        public static final int textViewStatus = 0x7f080285;
        public static final int textViewSubGrievancesType = 0x7f080286;
        public static final int textViewTimestamp = 0x7f080287;
        public static final int textViewUploadedDocument1 = 0x7f080288;
        public static final int textViewUploadedDocument2 = 0x7f080289;
        public static final int textViewUploadedDocument3 = 0x7f08028a;
        public static final int textViewVersion = 0x7f08028b;
        public static final int textViewVersionLabel = 0x7f08028c;
        public static final int textViewVersionName = 0x7f08028d;
        public static final int textViewVillage = 0x7f08028e;
        public static final int text_logo_heading = 0x7f080292;
        public static final int text_logo_sub_heading = 0x7f080293;
        public static final int text_welcome_heading = 0x7f080294;
        public static final int text_welcome_sub_heading = 0x7f080295;
        public static final int textviewHeading = 0x7f08029c;
        public static final int timelineRecyclerView = 0x7f08029e;
        public static final int toolbar = 0x7f0802a3;
        public static final int viewChangePassword = 0x7f0802b5;
        public static final int viewEmptyPanel = 0x7f0802b6;
        public static final int viewFeedback = 0x7f0802b7;
        public static final int viewGetOtp = 0x7f0802b8;
        public static final int viewInfoPanel = 0x7f0802b9;
        public static final int viewProgress = 0x7f0802ba;
        public static final int viewVerifyOTP = 0x7f0802bb;
        public static final int webView = 0x7f0802c4;
    }

    public static final class layout {
        private layout() {}

        public static final int activity_main = 0x7f0b001c;
        public static final int activity_on_boarding = 0x7f0b001d;
        public static final int activity_update_app = 0x7f0b001e;
        public static final int bottomsheet_options = 0x7f0b001f;
        public static final int fragment_change_language = 0x7f0b0030;
        public static final int fragment_change_password = 0x7f0b0031;
        public static final int fragment_closed_grievances_list = 0x7f0b0032;
        public static final int fragment_feedback = 0x7f0b0033;
        public static final int fragment_forget_password = 0x7f0b0034;
        public static final int fragment_grievances_details = 0x7f0b0035;
        public static final int fragment_grievances_form = 0x7f0b0036;
        public static final int fragment_grievances_list = 0x7f0b0037;
        public static final int fragment_login = 0x7f0b0038;
        public static final int fragment_menu = 0x7f0b0039;
        public static final int fragment_profile = 0x7f0b003a;
        public static final int fragment_register = 0x7f0b003b;
        public static final int fragment_register_otp = 0x7f0b003c;
        public static final int fragment_web_view = 0x7f0b003d;
        public static final int include_app_bar_layout = 0x7f0b003e;
        public static final int include_loading_layout = 0x7f0b003f;
        public static final int recycler_view_change_language = 0x7f0b0082;
        public static final int recycler_view_grievance_status = 0x7f0b0083;
        public static final int recycler_view_grievances = 0x7f0b0084;
        public static final int recycler_view_menu_item = 0x7f0b0085;
        public static final int recycler_view_option_item = 0x7f0b0086;
    }

    public static final class menu {
        private menu() {}

        public static final int bottom_nav_menu = 0x7f0d0000;
    }

    public static final class mipmap {
        private mipmap() {}

        public static final int ic_launcher = 0x7f0e0000;
        public static final int ic_launcher_background = 0x7f0e0001;
        public static final int ic_launcher_round = 0x7f0e0002;
    }

    public static final class navigation {
        private navigation() {}

        public static final int mobile_navigation = 0x7f0f0000;
        public static final int navigation_on_boarding = 0x7f0f0001;
    }

    public static final class string {
        private string() {}

        public static final int action_cancel = 0x7f11001b;
        public static final int action_edit_grievance_area = 0x7f11001c;
        public static final int action_fab_add_grievances = 0x7f11001d;
        public static final int action_get_otp = 0x7f11001e;
        public static final int action_login = 0x7f11001f;
        public static final int action_logout = 0x7f110020;
        public static final int action_register = 0x7f110021;
        public static final int action_resend_otp = 0x7f110022;
        public static final int action_reset_password = 0x7f110023;
        public static final int action_save = 0x7f110024;
        public static final int action_select_photo_1 = 0x7f110025;
        public static final int action_submit = 0x7f110026;
        public static final int action_take_photo_1 = 0x7f110027;
        public static final int action_verify = 0x7f110028;
        public static final int action_withdraw_grievance = 0x7f110029;
        public static final int app_name = 0x7f11002b;
        public static final int current_language = 0x7f110049;
        public static final int error_image_1 = 0x7f11004c;
        public static final int heading1_grievance_details = 0x7f110050;
        public static final int heading2_grievance_address = 0x7f110051;
        public static final int heading2_grievance_area = 0x7f110052;
        public static final int heading2_grievance_attachments = 0x7f110053;
        public static final int heading2_grievance_status = 0x7f110054;
        public static final int heading2_your_details = 0x7f110055;
        public static final int hint_aadhar = 0x7f110057;
        public static final int hint_add_grievance_aadhar = 0x7f110058;
        public static final int hint_add_grievance_address = 0x7f110059;
        public static final int hint_add_grievance_email = 0x7f11005a;
        public static final int hint_add_grievance_grievances_remark = 0x7f11005b;
        public static final int hint_add_grievance_grievances_type = 0x7f11005c;
        public static final int hint_add_grievance_landline = 0x7f11005d;
        public static final int hint_add_grievance_postcode = 0x7f11005e;
        public static final int hint_add_grievance_sub_grievances_type = 0x7f11005f;
        public static final int hint_address = 0x7f110060;
        public static final int hint_block = 0x7f110061;
        public static final int hint_confirm_password = 0x7f110062;
        public static final int hint_district = 0x7f110063;
        public static final int hint_email = 0x7f110064;
        public static final int hint_forgot_password = 0x7f110065;
        public static final int hint_gram_panchayat = 0x7f110066;
        public static final int hint_habitation = 0x7f110067;
        public static final int hint_landline = 0x7f110068;
        public static final int hint_login_password = 0x7f110069;
        public static final int hint_mobile_number = 0x7f11006a;
        public static final int hint_name = 0x7f11006b;
        public static final int hint_password = 0x7f11006c;
        public static final int hint_password_help = 0x7f11006d;
        public static final int hint_pincode = 0x7f11006e;
        public static final int hint_remember_me = 0x7f11006f;
        public static final int hint_username = 0x7f110070;
        public static final int hint_village = 0x7f110071;
        public static final int language_english = 0x7f110074;
        public static final int language_marathi = 0x7f110075;
        public static final int login_heading = 0x7f110076;
        public static final int login_logo_heading = 0x7f110077;
        public static final int login_logo_sub_heading = 0x7f110078;
        public static final int login_sub_heading = 0x7f110079;
        public static final int message_logout = 0x7f11009b;
        public static final int message_withdraw_grievance = 0x7f11009c;
        public static final int text_aadhar = 0x7f1100e9;
        public static final int text_block = 0x7f1100ea;
        public static final int text_capture_image_help = 0x7f1100eb;
        public static final int text_designed_and_developed_by = 0x7f1100ec;
        public static final int text_district = 0x7f1100ed;
        public static final int text_email = 0x7f1100ee;
        public static final int text_gram_panchayat = 0x7f1100ef;
        public static final int text_grievance_address = 0x7f1100f0;
        public static final int text_grievance_category = 0x7f1100f1;
        public static final int text_grievance_grievance_remark = 0x7f1100f2;
        public static final int text_grievance_grievances_type = 0x7f1100f3;
        public static final int text_grievance_no = 0x7f1100f4;
        public static final int text_grievance_postcode = 0x7f1100f5;
        public static final int text_grievance_registration_date = 0x7f1100f6;
        public static final int text_grievance_remark = 0x7f1100f7;
        public static final int text_grievance_status = 0x7f1100f8;
        public static final int text_grievance_sub_grievances_type = 0x7f1100f9;
        public static final int text_habitation = 0x7f1100fa;
        public static final int text_landline = 0x7f1100fb;
        public static final int text_loading = 0x7f1100fc;
        public static final int text_logo = 0x7f1100fd;
        public static final int text_mobile_number = 0x7f1100fe;
        public static final int text_name = 0x7f1100ff;
        public static final int text_no_closed_grievance_available = 0x7f110100;
        public static final int text_no_data_available = 0x7f110101;
        public static final int text_no_grievance_available = 0x7f110102;
        public static final int text_retry = 0x7f110103;
        public static final int text_server_error = 0x7f110104;
        public static final int text_upload_image_1 = 0x7f110105;
        public static final int text_uploaded_document_1 = 0x7f110106;
        public static final int text_uploaded_document_help = 0x7f110107;
        public static final int text_version_no = 0x7f110108;
        public static final int text_version_outdated = 0x7f110109;
        public static final int text_village = 0x7f11010a;
        public static final int title_about_us = 0x7f11010b;
        public static final int title_add_grievances = 0x7f11010c;
        public static final int title_change_language = 0x7f11010d;
        public static final int title_change_password = 0x7f11010e;
        public static final int title_closed_grievances = 0x7f11010f;
        public static final int title_contact_us = 0x7f110110;
        public static final int title_faqs = 0x7f110111;
        public static final int title_feedback = 0x7f110112;
        public static final int title_forgot_password = 0x7f110113;
        public static final int title_grievances = 0x7f110114;
        public static final int title_grievances_details = 0x7f110115;
        public static final int title_login = 0x7f110116;
        public static final int title_logout = 0x7f110117;
        public static final int title_menu = 0x7f110118;
        public static final int title_otp_verification = 0x7f110119;
        public static final int title_privacy_policy = 0x7f11011a;
        public static final int title_profile = 0x7f11011b;
        public static final int title_register = 0x7f11011c;
        public static final int title_terms_and_conditions = 0x7f11011d;
        public static final int title_withdraw_grievance = 0x7f11011e;
    }

    public static final class style {
        private style() {}

        public static final int ModalBottomSheetDialog = 0x7f120130;
        public static final int ShapeAppearance_App_LargeComponent = 0x7f120150;
        public static final int ThemeOverlay_App_BottomSheetDialog = 0x7f12026c;
        public static final int Theme_WSSD = 0x7f120269;
        public static final int Theme_WSSD_AppBarOverlay = 0x7f12026a;
        public static final int Theme_WSSD_PopupOverlay = 0x7f12026b;
    }

    public static final class xml {
        private xml() {}

        public static final int backup_rules = 0x7f140000;
        public static final int data_extraction_rules = 0x7f140001;
        public static final int file_provider = 0x7f140002;
    }
}
