package com.zenvovan.vibio;

public final class R {

    private R() {
    }

    public static final class attr {
        private attr() {
        }

        public static final int wheelview_dividerColor = 0x7f030466;

        public static final int wheelview_dividerWidth = 0x7f030467;

        public static final int wheelview_gravity = 0x7f030468;

        public static final int wheelview_lineSpacingMultiplier = 0x7f030469;

        public static final int wheelview_textColorCenter = 0x7f03046a;

        public static final int wheelview_textColorOut = 0x7f03046b;

        public static final int wheelview_textSize = 0x7f03046c;
    }

    public static final class color {
        private color() {
        }

        public static final int alarm_gray = 0x7f05001b;

        public static final int alarm_on_off = 0x7f05001c;

        public static final int alarm_title = 0x7f05001d;

        public static final int alarm_title_sub = 0x7f05001e;

        public static final int app_background = 0x7f050021;

        public static final int app_red = 0x7f050022;

        public static final int background_gray = 0x7f050025;

        public static final int bellMan_text = 0x7f050028;

        public static final int black = 0x7f050029;

        public static final int black_282828 = 0x7f05002a;

        public static final int black_282828_fff = 0x7f05002b;

        public static final int black_5A5D60_c0c6cc = 0x7f05002c;

        public static final int black_5A5D60_fff = 0x7f05002d;

        public static final int clock_c5c9cf_38383c = 0x7f05003b;

        public static final int clock_gray = 0x7f05003c;

        public static final int color_777e88 = 0x7f05003d;

        public static final int color_8e949d = 0x7f05003e;

        public static final int color_9fa4ac_1C1C1E = 0x7f05003f;

        public static final int color_9fa4ac_505056 = 0x7f050040;

        public static final int color_a9afb6_505056 = 0x7f050041;

        public static final int color_e9ecf0 = 0x7f050042;

        public static final int color_e9ecf0_000 = 0x7f050043;

        public static final int color_e9ecf0_505056 = 0x7f050044;

        public static final int color_eef0f3_000 = 0x7f050045;

        public static final int color_eef0f3_1c1c1e = 0x7f050046;

        public static final int color_fff_1c1c1e = 0x7f050047;

        public static final int color_fff_282828 = 0x7f050048;

        public static final int color_fff_33fff = 0x7f050049;

        public static final int color_gray = 0x7f05004a;

        public static final int color_light_grey2 = 0x7f05004b;

        public static final int dayNight_black = 0x7f05004c;

        public static final int dayNight_common_linear = 0x7f05004d;

        public static final int dayNight_common_text_right = 0x7f05004e;

        public static final int dayNight_white = 0x7f05004f;

        public static final int dialog_background = 0x7f050076;

        public static final int dialog_btn_cancel = 0x7f050077;

        public static final int dialog_btn_ok = 0x7f050078;

        public static final int dialog_content = 0x7f050079;

        public static final int dialog_line = 0x7f05007a;

        public static final int item_divide = 0x7f050085;

        public static final int pickerview_bgColor_default = 0x7f050262;

        public static final int pickerview_bgColor_overlay = 0x7f050263;

        public static final int pickerview_bg_topbar = 0x7f050264;

        public static final int pickerview_timebtn_nor = 0x7f050265;

        public static final int pickerview_timebtn_pre = 0x7f050266;

        public static final int pickerview_topbar_title = 0x7f050267;

        public static final int pickerview_wheelview_textcolor_center = 0x7f050268;

        public static final int pickerview_wheelview_textcolor_divider = 0x7f050269;

        public static final int pickerview_wheelview_textcolor_out = 0x7f05026a;

        public static final int selected_switch_thumb = 0x7f05027a;

        public static final int selector_alarm_on_off = 0x7f05027b;

        public static final int selector_switch_track = 0x7f05027c;

        public static final int test_button = 0x7f050283;

        public static final int text_gray = 0x7f050287;

        public static final int transparent = 0x7f05028a;

        public static final int white = 0x7f05028b;
    }

    public static final class dimen {
        private dimen() {
        }

        public static final int dp_0 = 0x7f060093;

        public static final int dp_0_1 = 0x7f060094;

        public static final int dp_0_5 = 0x7f060095;

        public static final int dp_1 = 0x7f060096;

        public static final int dp_10 = 0x7f060097;

        public static final int dp_100 = 0x7f060098;

        public static final int dp_101 = 0x7f060099;

        public static final int dp_102 = 0x7f06009a;

        public static final int dp_103 = 0x7f06009b;

        public static final int dp_104 = 0x7f06009c;

        public static final int dp_104_5 = 0x7f06009d;

        public static final int dp_105 = 0x7f06009e;

        public static final int dp_106 = 0x7f06009f;

        public static final int dp_107 = 0x7f0600a0;

        public static final int dp_108 = 0x7f0600a1;

        public static final int dp_109 = 0x7f0600a2;

        public static final int dp_11 = 0x7f0600a3;

        public static final int dp_110 = 0x7f0600a4;

        public static final int dp_111 = 0x7f0600a5;

        public static final int dp_112 = 0x7f0600a6;

        public static final int dp_113 = 0x7f0600a7;

        public static final int dp_114 = 0x7f0600a8;

        public static final int dp_115 = 0x7f0600a9;

        public static final int dp_116 = 0x7f0600aa;

        public static final int dp_117 = 0x7f0600ab;

        public static final int dp_118 = 0x7f0600ac;

        public static final int dp_119 = 0x7f0600ad;

        public static final int dp_12 = 0x7f0600ae;

        public static final int dp_120 = 0x7f0600af;

        public static final int dp_121 = 0x7f0600b0;

        public static final int dp_122 = 0x7f0600b1;

        public static final int dp_123 = 0x7f0600b2;

        public static final int dp_124 = 0x7f0600b3;

        public static final int dp_125 = 0x7f0600b4;

        public static final int dp_126 = 0x7f0600b5;

        public static final int dp_127 = 0x7f0600b6;

        public static final int dp_128 = 0x7f0600b7;

        public static final int dp_129 = 0x7f0600b8;

        public static final int dp_13 = 0x7f0600b9;

        public static final int dp_130 = 0x7f0600ba;

        public static final int dp_131 = 0x7f0600bb;

        public static final int dp_132 = 0x7f0600bc;

        public static final int dp_133 = 0x7f0600bd;

        public static final int dp_134 = 0x7f0600be;

        public static final int dp_134_5 = 0x7f0600bf;

        public static final int dp_135 = 0x7f0600c0;

        public static final int dp_136 = 0x7f0600c1;

        public static final int dp_137 = 0x7f0600c2;

        public static final int dp_138 = 0x7f0600c3;

        public static final int dp_139 = 0x7f0600c4;

        public static final int dp_14 = 0x7f0600c5;

        public static final int dp_140 = 0x7f0600c6;

        public static final int dp_141 = 0x7f0600c7;

        public static final int dp_142 = 0x7f0600c8;

        public static final int dp_143 = 0x7f0600c9;

        public static final int dp_144 = 0x7f0600ca;

        public static final int dp_145 = 0x7f0600cb;

        public static final int dp_146 = 0x7f0600cc;

        public static final int dp_147 = 0x7f0600cd;

        public static final int dp_148 = 0x7f0600ce;

        public static final int dp_149 = 0x7f0600cf;

        public static final int dp_15 = 0x7f0600d0;

        public static final int dp_150 = 0x7f0600d1;

        public static final int dp_151 = 0x7f0600d2;

        public static final int dp_152 = 0x7f0600d3;

        public static final int dp_153 = 0x7f0600d4;

        public static final int dp_154 = 0x7f0600d5;

        public static final int dp_155 = 0x7f0600d6;

        public static final int dp_156 = 0x7f0600d7;

        public static final int dp_157 = 0x7f0600d8;

        public static final int dp_158 = 0x7f0600d9;

        public static final int dp_159 = 0x7f0600da;

        public static final int dp_16 = 0x7f0600db;

        public static final int dp_160 = 0x7f0600dc;

        public static final int dp_161 = 0x7f0600dd;

        public static final int dp_162 = 0x7f0600de;

        public static final int dp_163 = 0x7f0600df;

        public static final int dp_164 = 0x7f0600e0;

        public static final int dp_165 = 0x7f0600e1;

        public static final int dp_166 = 0x7f0600e2;

        public static final int dp_167 = 0x7f0600e3;

        public static final int dp_168 = 0x7f0600e4;

        public static final int dp_169 = 0x7f0600e5;

        public static final int dp_17 = 0x7f0600e6;

        public static final int dp_170 = 0x7f0600e7;

        public static final int dp_171 = 0x7f0600e8;

        public static final int dp_172 = 0x7f0600e9;

        public static final int dp_173 = 0x7f0600ea;

        public static final int dp_174 = 0x7f0600eb;

        public static final int dp_175 = 0x7f0600ec;

        public static final int dp_176 = 0x7f0600ed;

        public static final int dp_177 = 0x7f0600ee;

        public static final int dp_178 = 0x7f0600ef;

        public static final int dp_179 = 0x7f0600f0;

        public static final int dp_18 = 0x7f0600f1;

        public static final int dp_180 = 0x7f0600f2;

        public static final int dp_181 = 0x7f0600f3;

        public static final int dp_182 = 0x7f0600f4;

        public static final int dp_183 = 0x7f0600f5;

        public static final int dp_184 = 0x7f0600f6;

        public static final int dp_185 = 0x7f0600f7;

        public static final int dp_186 = 0x7f0600f8;

        public static final int dp_187 = 0x7f0600f9;

        public static final int dp_188 = 0x7f0600fa;

        public static final int dp_189 = 0x7f0600fb;

        public static final int dp_19 = 0x7f0600fc;

        public static final int dp_190 = 0x7f0600fd;

        public static final int dp_191 = 0x7f0600fe;

        public static final int dp_191_25 = 0x7f0600ff;

        public static final int dp_192 = 0x7f060100;

        public static final int dp_193 = 0x7f060101;

        public static final int dp_194 = 0x7f060102;

        public static final int dp_195 = 0x7f060103;

        public static final int dp_196 = 0x7f060104;

        public static final int dp_197 = 0x7f060105;

        public static final int dp_198 = 0x7f060106;

        public static final int dp_199 = 0x7f060107;

        public static final int dp_1_5 = 0x7f060108;

        public static final int dp_2 = 0x7f060109;

        public static final int dp_20 = 0x7f06010a;

        public static final int dp_200 = 0x7f06010b;

        public static final int dp_201 = 0x7f06010c;

        public static final int dp_202 = 0x7f06010d;

        public static final int dp_203 = 0x7f06010e;

        public static final int dp_204 = 0x7f06010f;

        public static final int dp_205 = 0x7f060110;

        public static final int dp_206 = 0x7f060111;

        public static final int dp_207 = 0x7f060112;

        public static final int dp_208 = 0x7f060113;

        public static final int dp_209 = 0x7f060114;

        public static final int dp_21 = 0x7f060115;

        public static final int dp_210 = 0x7f060116;

        public static final int dp_211 = 0x7f060117;

        public static final int dp_212 = 0x7f060118;

        public static final int dp_213 = 0x7f060119;

        public static final int dp_214 = 0x7f06011a;

        public static final int dp_215 = 0x7f06011b;

        public static final int dp_216 = 0x7f06011c;

        public static final int dp_217 = 0x7f06011d;

        public static final int dp_218 = 0x7f06011e;

        public static final int dp_219 = 0x7f06011f;

        public static final int dp_22 = 0x7f060120;

        public static final int dp_220 = 0x7f060121;

        public static final int dp_221 = 0x7f060122;

        public static final int dp_222 = 0x7f060123;

        public static final int dp_223 = 0x7f060124;

        public static final int dp_224 = 0x7f060125;

        public static final int dp_225 = 0x7f060126;

        public static final int dp_226 = 0x7f060127;

        public static final int dp_227 = 0x7f060128;

        public static final int dp_228 = 0x7f060129;

        public static final int dp_229 = 0x7f06012a;

        public static final int dp_23 = 0x7f06012b;

        public static final int dp_230 = 0x7f06012c;

        public static final int dp_231 = 0x7f06012d;

        public static final int dp_232 = 0x7f06012e;

        public static final int dp_233 = 0x7f06012f;

        public static final int dp_234 = 0x7f060130;

        public static final int dp_235 = 0x7f060131;

        public static final int dp_236 = 0x7f060132;

        public static final int dp_237 = 0x7f060133;

        public static final int dp_238 = 0x7f060134;

        public static final int dp_239 = 0x7f060135;

        public static final int dp_24 = 0x7f060136;

        public static final int dp_240 = 0x7f060137;

        public static final int dp_241 = 0x7f060138;

        public static final int dp_242 = 0x7f060139;

        public static final int dp_243 = 0x7f06013a;

        public static final int dp_244 = 0x7f06013b;

        public static final int dp_245 = 0x7f06013c;

        public static final int dp_246 = 0x7f06013d;

        public static final int dp_247 = 0x7f06013e;

        public static final int dp_248 = 0x7f06013f;

        public static final int dp_249 = 0x7f060140;

        public static final int dp_25 = 0x7f060141;

        public static final int dp_250 = 0x7f060142;

        public static final int dp_251 = 0x7f060143;

        public static final int dp_252 = 0x7f060144;

        public static final int dp_253 = 0x7f060145;

        public static final int dp_254 = 0x7f060146;

        public static final int dp_255 = 0x7f060147;

        public static final int dp_256 = 0x7f060148;

        public static final int dp_257 = 0x7f060149;

        public static final int dp_258 = 0x7f06014a;

        public static final int dp_259 = 0x7f06014b;

        public static final int dp_26 = 0x7f06014c;

        public static final int dp_260 = 0x7f06014d;

        public static final int dp_261 = 0x7f06014e;

        public static final int dp_262 = 0x7f06014f;

        public static final int dp_263 = 0x7f060150;

        public static final int dp_264 = 0x7f060151;

        public static final int dp_265 = 0x7f060152;

        public static final int dp_266 = 0x7f060153;

        public static final int dp_267 = 0x7f060154;

        public static final int dp_268 = 0x7f060155;

        public static final int dp_269 = 0x7f060156;

        public static final int dp_27 = 0x7f060157;

        public static final int dp_270 = 0x7f060158;

        public static final int dp_271 = 0x7f060159;

        public static final int dp_272 = 0x7f06015a;

        public static final int dp_273 = 0x7f06015b;

        public static final int dp_274 = 0x7f06015c;

        public static final int dp_275 = 0x7f06015d;

        public static final int dp_276 = 0x7f06015e;

        public static final int dp_277 = 0x7f06015f;

        public static final int dp_278 = 0x7f060160;

        public static final int dp_279 = 0x7f060161;

        public static final int dp_28 = 0x7f060162;

        public static final int dp_280 = 0x7f060163;

        public static final int dp_281 = 0x7f060164;

        public static final int dp_282 = 0x7f060165;

        public static final int dp_283 = 0x7f060166;

        public static final int dp_284 = 0x7f060167;

        public static final int dp_285 = 0x7f060168;

        public static final int dp_286 = 0x7f060169;

        public static final int dp_287 = 0x7f06016a;

        public static final int dp_288 = 0x7f06016b;

        public static final int dp_289 = 0x7f06016c;

        public static final int dp_29 = 0x7f06016d;

        public static final int dp_290 = 0x7f06016e;

        public static final int dp_291 = 0x7f06016f;

        public static final int dp_292 = 0x7f060170;

        public static final int dp_293 = 0x7f060171;

        public static final int dp_294 = 0x7f060172;

        public static final int dp_295 = 0x7f060173;

        public static final int dp_296 = 0x7f060174;

        public static final int dp_297 = 0x7f060175;

        public static final int dp_298 = 0x7f060176;

        public static final int dp_299 = 0x7f060177;

        public static final int dp_2_5 = 0x7f060178;

        public static final int dp_3 = 0x7f060179;

        public static final int dp_30 = 0x7f06017a;

        public static final int dp_300 = 0x7f06017b;

        public static final int dp_301 = 0x7f06017c;

        public static final int dp_302 = 0x7f06017d;

        public static final int dp_303 = 0x7f06017e;

        public static final int dp_304 = 0x7f06017f;

        public static final int dp_305 = 0x7f060180;

        public static final int dp_306 = 0x7f060181;

        public static final int dp_307 = 0x7f060182;

        public static final int dp_308 = 0x7f060183;

        public static final int dp_309 = 0x7f060184;

        public static final int dp_31 = 0x7f060185;

        public static final int dp_310 = 0x7f060186;

        public static final int dp_311 = 0x7f060187;

        public static final int dp_312 = 0x7f060188;

        public static final int dp_313 = 0x7f060189;

        public static final int dp_314 = 0x7f06018a;

        public static final int dp_315 = 0x7f06018b;

        public static final int dp_316 = 0x7f06018c;

        public static final int dp_317 = 0x7f06018d;

        public static final int dp_318 = 0x7f06018e;

        public static final int dp_319 = 0x7f06018f;

        public static final int dp_32 = 0x7f060190;

        public static final int dp_320 = 0x7f060191;

        public static final int dp_321 = 0x7f060192;

        public static final int dp_322 = 0x7f060193;

        public static final int dp_323 = 0x7f060194;

        public static final int dp_324 = 0x7f060195;

        public static final int dp_325 = 0x7f060196;

        public static final int dp_326 = 0x7f060197;

        public static final int dp_327 = 0x7f060198;

        public static final int dp_328 = 0x7f060199;

        public static final int dp_329 = 0x7f06019a;

        public static final int dp_33 = 0x7f06019b;

        public static final int dp_330 = 0x7f06019c;

        public static final int dp_331 = 0x7f06019d;

        public static final int dp_332 = 0x7f06019e;

        public static final int dp_333 = 0x7f06019f;

        public static final int dp_334 = 0x7f0601a0;

        public static final int dp_335 = 0x7f0601a1;

        public static final int dp_336 = 0x7f0601a2;

        public static final int dp_337 = 0x7f0601a3;

        public static final int dp_338 = 0x7f0601a4;

        public static final int dp_339 = 0x7f0601a5;

        public static final int dp_34 = 0x7f0601a6;

        public static final int dp_340 = 0x7f0601a7;

        public static final int dp_341 = 0x7f0601a8;

        public static final int dp_342 = 0x7f0601a9;

        public static final int dp_343 = 0x7f0601aa;

        public static final int dp_344 = 0x7f0601ab;

        public static final int dp_345 = 0x7f0601ac;

        public static final int dp_346 = 0x7f0601ad;

        public static final int dp_347 = 0x7f0601ae;

        public static final int dp_348 = 0x7f0601af;

        public static final int dp_349 = 0x7f0601b0;

        public static final int dp_35 = 0x7f0601b1;

        public static final int dp_350 = 0x7f0601b2;

        public static final int dp_351 = 0x7f0601b3;

        public static final int dp_352 = 0x7f0601b4;

        public static final int dp_353 = 0x7f0601b5;

        public static final int dp_354 = 0x7f0601b6;

        public static final int dp_355 = 0x7f0601b7;

        public static final int dp_356 = 0x7f0601b8;

        public static final int dp_357 = 0x7f0601b9;

        public static final int dp_358 = 0x7f0601ba;

        public static final int dp_359 = 0x7f0601bb;

        public static final int dp_36 = 0x7f0601bc;

        public static final int dp_360 = 0x7f0601bd;

        public static final int dp_365 = 0x7f0601be;

        public static final int dp_37 = 0x7f0601bf;

        public static final int dp_370 = 0x7f0601c0;

        public static final int dp_38 = 0x7f0601c1;

        public static final int dp_39 = 0x7f0601c2;

        public static final int dp_3_5 = 0x7f0601c3;

        public static final int dp_4 = 0x7f0601c4;

        public static final int dp_40 = 0x7f0601c5;

        public static final int dp_400 = 0x7f0601c6;

        public static final int dp_41 = 0x7f0601c7;

        public static final int dp_410 = 0x7f0601c8;

        public static final int dp_42 = 0x7f0601c9;

        public static final int dp_422 = 0x7f0601ca;

        public static final int dp_43 = 0x7f0601cb;

        public static final int dp_44 = 0x7f0601cc;

        public static final int dp_45 = 0x7f0601cd;

        public static final int dp_46 = 0x7f0601ce;

        public static final int dp_47 = 0x7f0601cf;

        public static final int dp_472 = 0x7f0601d0;

        public static final int dp_48 = 0x7f0601d1;

        public static final int dp_49 = 0x7f0601d2;

        public static final int dp_4_5 = 0x7f0601d3;

        public static final int dp_5 = 0x7f0601d4;

        public static final int dp_50 = 0x7f0601d5;

        public static final int dp_500 = 0x7f0601d6;

        public static final int dp_51 = 0x7f0601d7;

        public static final int dp_52 = 0x7f0601d8;

        public static final int dp_53 = 0x7f0601d9;

        public static final int dp_54 = 0x7f0601da;

        public static final int dp_55 = 0x7f0601db;

        public static final int dp_56 = 0x7f0601dc;

        public static final int dp_57 = 0x7f0601dd;

        public static final int dp_58 = 0x7f0601de;

        public static final int dp_59 = 0x7f0601df;

        public static final int dp_6 = 0x7f0601e0;

        public static final int dp_60 = 0x7f0601e1;

        public static final int dp_600 = 0x7f0601e2;

        public static final int dp_61 = 0x7f0601e3;

        public static final int dp_62 = 0x7f0601e4;

        public static final int dp_63 = 0x7f0601e5;

        public static final int dp_64 = 0x7f0601e6;

        public static final int dp_640 = 0x7f0601e7;

        public static final int dp_65 = 0x7f0601e8;

        public static final int dp_66 = 0x7f0601e9;

        public static final int dp_67 = 0x7f0601ea;

        public static final int dp_68 = 0x7f0601eb;

        public static final int dp_69 = 0x7f0601ec;

        public static final int dp_7 = 0x7f0601ed;

        public static final int dp_70 = 0x7f0601ee;

        public static final int dp_71 = 0x7f0601ef;

        public static final int dp_72 = 0x7f0601f0;

        public static final int dp_720 = 0x7f0601f1;

        public static final int dp_73 = 0x7f0601f2;

        public static final int dp_74 = 0x7f0601f3;

        public static final int dp_75 = 0x7f0601f4;

        public static final int dp_76 = 0x7f0601f5;

        public static final int dp_77 = 0x7f0601f6;

        public static final int dp_78 = 0x7f0601f7;

        public static final int dp_79 = 0x7f0601f8;

        public static final int dp_7_5 = 0x7f0601f9;

        public static final int dp_8 = 0x7f0601fa;

        public static final int dp_80 = 0x7f0601fb;

        public static final int dp_81 = 0x7f0601fc;

        public static final int dp_82 = 0x7f0601fd;

        public static final int dp_83 = 0x7f0601fe;

        public static final int dp_84 = 0x7f0601ff;

        public static final int dp_85 = 0x7f060200;

        public static final int dp_86 = 0x7f060201;

        public static final int dp_87 = 0x7f060202;

        public static final int dp_88 = 0x7f060203;

        public static final int dp_89 = 0x7f060204;

        public static final int dp_8_5 = 0x7f060205;

        public static final int dp_9 = 0x7f060206;

        public static final int dp_90 = 0x7f060207;

        public static final int dp_91 = 0x7f060208;

        public static final int dp_92 = 0x7f060209;

        public static final int dp_93 = 0x7f06020a;

        public static final int dp_94 = 0x7f06020b;

        public static final int dp_95 = 0x7f06020c;

        public static final int dp_96 = 0x7f06020d;

        public static final int dp_97 = 0x7f06020e;

        public static final int dp_98 = 0x7f06020f;

        public static final int dp_99 = 0x7f060210;

        public static final int dp__10 = 0x7f060211;

        public static final int dp__11 = 0x7f060212;

        public static final int dp__12 = 0x7f060213;

        public static final int dp__13 = 0x7f060214;

        public static final int dp__14 = 0x7f060215;

        public static final int dp__15 = 0x7f060216;

        public static final int dp__18 = 0x7f060217;

        public static final int dp__2 = 0x7f060218;

        public static final int dp__20 = 0x7f060219;

        public static final int dp__3 = 0x7f06021a;

        public static final int dp__4 = 0x7f06021b;

        public static final int dp__5 = 0x7f06021c;

        public static final int dp__6 = 0x7f06021d;

        public static final int dp__7 = 0x7f06021e;

        public static final int dp__8 = 0x7f06021f;

        public static final int dp__80 = 0x7f060220;

        public static final int dp__9 = 0x7f060221;

        public static final int sp_10 = 0x7f0603cc;

        public static final int sp_11 = 0x7f0603cd;

        public static final int sp_12 = 0x7f0603ce;

        public static final int sp_13 = 0x7f0603cf;

        public static final int sp_14 = 0x7f0603d0;

        public static final int sp_15 = 0x7f0603d1;

        public static final int sp_16 = 0x7f0603d2;

        public static final int sp_17 = 0x7f0603d3;

        public static final int sp_18 = 0x7f0603d4;

        public static final int sp_19 = 0x7f0603d5;

        public static final int sp_20 = 0x7f0603d6;

        public static final int sp_21 = 0x7f0603d7;

        public static final int sp_22 = 0x7f0603d8;

        public static final int sp_23 = 0x7f0603d9;

        public static final int sp_24 = 0x7f0603da;

        public static final int sp_25 = 0x7f0603db;

        public static final int sp_26 = 0x7f0603dc;

        public static final int sp_27 = 0x7f0603dd;

        public static final int sp_28 = 0x7f0603de;

        public static final int sp_29 = 0x7f0603df;

        public static final int sp_30 = 0x7f0603e0;

        public static final int sp_31 = 0x7f0603e1;

        public static final int sp_32 = 0x7f0603e2;

        public static final int sp_33 = 0x7f0603e3;

        public static final int sp_34 = 0x7f0603e4;

        public static final int sp_35 = 0x7f0603e5;

        public static final int sp_36 = 0x7f0603e6;

        public static final int sp_37 = 0x7f0603e7;

        public static final int sp_38 = 0x7f0603e8;

        public static final int sp_39 = 0x7f0603e9;

        public static final int sp_40 = 0x7f0603ea;

        public static final int sp_41 = 0x7f0603eb;

        public static final int sp_42 = 0x7f0603ec;

        public static final int sp_48 = 0x7f0603ed;

        public static final int sp_55 = 0x7f0603ee;

        public static final int sp_58 = 0x7f0603ef;

        public static final int sp_6 = 0x7f0603f0;

        public static final int sp_60 = 0x7f0603f1;

        public static final int sp_62 = 0x7f0603f2;

        public static final int sp_64 = 0x7f0603f3;

        public static final int sp_7 = 0x7f0603f4;

        public static final int sp_8 = 0x7f0603f5;

        public static final int sp_9 = 0x7f0603f6;

        public static final int sp_90 = 0x7f0603f7;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int alarm_bell = 0x7f070056;

        public static final int alarms_icon = 0x7f070057;

        public static final int arrow_forward = 0x7f070058;

        public static final int battery_full = 0x7f07005b;

        public static final int battery_icon = 0x7f07005c;

        public static final int battery_low = 0x7f07005d;

        public static final int battery_one_third = 0x7f07005e;

        public static final int battery_two_thirds = 0x7f07005f;

        public static final int battery_unknown = 0x7f070060;

        public static final int battery_warning = 0x7f070061;

        public static final int bellman_logo = 0x7f070062;

        public static final int bg_alarm = 0x7f070063;

        public static final int big_button_down = 0x7f070064;

        public static final int big_button_up = 0x7f070065;

        public static final int button_add = 0x7f070070;

        public static final int button_delete = 0x7f070071;

        public static final int button_delete_disabled = 0x7f070072;

        public static final int button_edit = 0x7f070073;

        public static final int button_edit_disabled = 0x7f070074;

        public static final int charging = 0x7f070075;

        public static final int check = 0x7f070076;

        public static final int check_bluetooth = 0x7f070077;

        public static final int checkbox = 0x7f070078;

        public static final int checkbox_checked = 0x7f070079;

        public static final int checkbox_filled = 0x7f07007a;

        public static final int checkbox_unchecked = 0x7f07007b;

        public static final int facebook_icon = 0x7f070081;

        public static final int forget_device_ios = 0x7f070082;

        public static final int ic_arrow_back = 0x7f070084;

        public static final int ic_back_arrow = 0x7f070085;

        public static final int ic_close_black = 0x7f070087;

        public static final int ic_close_img = 0x7f070088;

        public static final int ic_connected = 0x7f070089;

        public static final int ic_disconnected = 0x7f07008a;

        public static final int ic_drawer_menu = 0x7f07008b;

        public static final int ic_label = 0x7f07008d;

        public static final int ic_launcher_background = 0x7f07008e;

        public static final int ic_launcher_foreground = 0x7f07008f;

        public static final int ic_repeat = 0x7f070097;

        public static final int ic_sound = 0x7f070098;

        public static final int ic_sync_failed = 0x7f070099;

        public static final int install_rise_and_shine_bubble = 0x7f07009a;

        public static final int install_vibio_in_the_box_1 = 0x7f07009b;

        public static final int install_vibio_power_it_up_2 = 0x7f07009c;

        public static final int install_vibio_turn_it_on_3 = 0x7f07009d;

        public static final int mail_icon = 0x7f0700a6;

        public static final int menu_icon = 0x7f0700b1;

        public static final int menu_icon_buy_vibio = 0x7f0700b2;

        public static final int menu_icon_help = 0x7f0700b3;

        public static final int menu_icon_settings = 0x7f0700b4;

        public static final int menu_icon_setup = 0x7f0700b5;

        public static final int power_usb = 0x7f0700cd;

        public static final int progress_interface = 0x7f0700ce;

        public static final int quit_app = 0x7f0700cf;

        public static final int red_snooze_circle = 0x7f0700d0;

        public static final int reset_bluetooth = 0x7f0700d1;

        public static final int restart_app = 0x7f0700d2;

        public static final int selector_alarm_delete = 0x7f0700d3;

        public static final int selector_alarm_edit = 0x7f0700d4;

        public static final int selector_alarm_on_off = 0x7f0700d5;

        public static final int selector_checkbox = 0x7f0700d6;

        public static final int selector_radio = 0x7f0700d7;

        public static final int selector_test_button = 0x7f0700d8;

        public static final int shape_common_linear = 0x7f0700d9;

        public static final int shape_corner_fff_1c1c1e = 0x7f0700da;

        public static final int shape_corner_fff_282828 = 0x7f0700db;

        public static final int shape_corner_red = 0x7f0700dc;

        public static final int shape_corner_white = 0x7f0700dd;

        public static final int shape_dialog_bg = 0x7f0700de;

        public static final int snooze_icon = 0x7f0700df;

        public static final int start_icon = 0x7f0700e0;

        public static final int trouble_icon = 0x7f0700e5;

        public static final int turn_off_vibio = 0x7f0700e6;

        public static final int vibio_avatar = 0x7f0700e7;

        public static final int vibio_big = 0x7f0700e8;

        public static final int vibio_greeting = 0x7f0700e9;

        public static final int vibio_logo = 0x7f0700ea;

        public static final int website_icon = 0x7f0700eb;

        public static final int welcome = 0x7f0700ec;

        public static final int youtube_icon = 0x7f0700ed;
    }

    public static final class font {
        private font() {
        }

        public static final int sf_pro_display_bold = 0x7f080000;

        public static final int sf_pro_display_light = 0x7f080001;

        public static final int sf_pro_display_regular = 0x7f080002;

        public static final int sf_pro_display_thin = 0x7f080003;

        public static final int sf_pro_display_ultralight = 0x7f080004;

        public static final int sf_pro_text_bold = 0x7f080005;

        public static final int sf_pro_text_heavy = 0x7f080006;

        public static final int sf_pro_text_light = 0x7f080007;

        public static final int sf_pro_text_medium = 0x7f080008;

        public static final int sf_pro_text_regular = 0x7f080009;

        public static final int sf_pro_text_semibold = 0x7f08000a;
    }

    public static final class id {
        private id() {
        }

        public static final int FirstFragment = 0x7f090009;

        public static final int FiveFragment = 0x7f09000a;

        public static final int FourFragment = 0x7f09000b;

        public static final int SecondFragment = 0x7f090013;

        public static final int SixFragment = 0x7f090014;

        public static final int ThirdFragment = 0x7f090017;

        public static final int action_FirstFragment_to_SecondFragment = 0x7f09003e;

        public static final int action_FiveFragment_to_SixFragment = 0x7f09003f;

        public static final int action_FiveFragment_to_ThirdFragment = 0x7f090040;

        public static final int action_FourFragment_to_ThirdFragment = 0x7f090041;

        public static final int action_SecondFragment_to_FirstFragment = 0x7f090042;

        public static final int action_SecondFragment_to_ThirdFragment = 0x7f090043;

        public static final int action_SixFragment_to_FiveFragment = 0x7f090044;

        public static final int action_ThirdFragment_to_FiveFragment = 0x7f090045;

        public static final int action_ThirdFragment_to_SecondFragment = 0x7f090046;

        public static final int action_To_FourFragment = 0x7f090047;

        public static final int alarm_am_pm = 0x7f09005c;

        public static final int alarm_circle = 0x7f09005d;

        public static final int alarm_hour_circle = 0x7f09005e;

        public static final int alarm_label = 0x7f09005f;

        public static final int alarm_minutes_circle = 0x7f090060;

        public static final int alarm_status = 0x7f090061;

        public static final int alarm_time = 0x7f090062;

        public static final int alarm_week = 0x7f090063;

        public static final int appbar = 0x7f09006d;

        public static final int btn_back = 0x7f090080;

        public static final int btn_buy = 0x7f090081;

        public static final int btn_cancel = 0x7f090082;

        public static final int btn_close = 0x7f090083;

        public static final int btn_confirm = 0x7f090084;

        public static final int btn_delete = 0x7f090085;

        public static final int btn_delete_cancel = 0x7f090086;

        public static final int btn_delete_confirm = 0x7f090087;

        public static final int btn_left = 0x7f090088;

        public static final int btn_menu = 0x7f090089;

        public static final int btn_new = 0x7f09008a;

        public static final int btn_next = 0x7f09008b;

        public static final int btn_off = 0x7f09008c;

        public static final int btn_on = 0x7f09008d;

        public static final int btn_set = 0x7f09008e;

        public static final int btn_snooze = 0x7f09008f;

        public static final int btn_stop = 0x7f090090;

        public static final int btn_test = 0x7f090091;

        public static final int btn_try = 0x7f090092;

        public static final int center = 0x7f090099;

        public static final int checkbox_agree = 0x7f0900a2;

        public static final int cl_alarm = 0x7f0900ab;

        public static final int collapsingBar = 0x7f0900b3;

        public static final int ct_alarm = 0x7f0900bf;

        public static final int edit_label = 0x7f0900e8;

        public static final int empty_alarm = 0x7f0900ed;

        public static final int empty_text_add = 0x7f0900ee;

        public static final int fl_content = 0x7f090102;

        public static final int fl_ring_container = 0x7f090103;

        public static final int fl_root = 0x7f090104;

        public static final int image_logo = 0x7f090121;

        public static final int img_add = 0x7f090122;

        public static final int img_back = 0x7f090123;

        public static final int img_check = 0x7f090124;

        public static final int img_connect_status = 0x7f090125;

        public static final int img_delete = 0x7f090126;

        public static final int img_edit = 0x7f090127;

        public static final int img_logo = 0x7f090128;

        public static final int img_sync_failed = 0x7f090129;

        public static final int layout_bottom = 0x7f09013c;

        public static final int layout_medical_device_information = 0x7f09013d;

        public static final int layout_middle_view = 0x7f09013e;

        public static final int layout_middle_view_recycleview = 0x7f09013f;

        public static final int layout_navgation = 0x7f090140;

        public static final int layout_top = 0x7f090141;

        public static final int left = 0x7f090142;

        public static final int ll_about = 0x7f09014a;

        public static final int ll_alarm_manage = 0x7f09014b;

        public static final int ll_app_version = 0x7f09014c;

        public static final int ll_battery = 0x7f09014d;

        public static final int ll_btn = 0x7f09014e;

        public static final int ll_buy = 0x7f09014f;

        public static final int ll_confirm = 0x7f090150;

        public static final int ll_delete_content = 0x7f090151;

        public static final int ll_face_book = 0x7f090152;

        public static final int ll_fm_version = 0x7f090153;

        public static final int ll_help = 0x7f090154;

        public static final int ll_label = 0x7f090155;

        public static final int ll_manager = 0x7f090156;

        public static final int ll_private = 0x7f090157;

        public static final int ll_product = 0x7f090158;

        public static final int ll_progress = 0x7f090159;

        public static final int ll_repeat = 0x7f09015a;

        public static final int ll_root = 0x7f09015b;

        public static final int ll_set_new = 0x7f09015c;

        public static final int ll_setting = 0x7f09015d;

        public static final int ll_snooze = 0x7f09015e;

        public static final int ll_snooze_interval = 0x7f09015f;

        public static final int ll_song = 0x7f090160;

        public static final int ll_sound = 0x7f090161;

        public static final int ll_start = 0x7f090162;

        public static final int ll_support = 0x7f090163;

        public static final int ll_teams = 0x7f090164;

        public static final int ll_time = 0x7f090165;

        public static final int ll_trouble = 0x7f090166;

        public static final int ll_user_setting = 0x7f090167;

        public static final int ll_vibrate = 0x7f090168;

        public static final int ll_website = 0x7f090169;

        public static final int ll_you_tube = 0x7f09016a;

        public static final int nav_graph = 0x7f0901ad;

        public static final int nav_host_fragment_content_main = 0x7f0901af;

        public static final int progress = 0x7f0901d8;

        public static final int progressBar = 0x7f0901d9;

        public static final int right = 0x7f0901e1;

        public static final int ripple_view = 0x7f0901e5;

        public static final int rl_delegate = 0x7f0901e6;

        public static final int rlv = 0x7f0901e7;

        public static final int rlv_song = 0x7f0901e8;

        public static final int root = 0x7f0901e9;

        public static final int setup_button_red_bar_text = 0x7f090203;

        public static final int setup_meet_your_vibio_view = 0x7f090204;

        public static final int setup_not_working_view = 0x7f090205;

        public static final int setup_progress_bar_right = 0x7f090206;

        public static final int setup_still_not_working_view = 0x7f090207;

        public static final int setup_switch_on_vibio = 0x7f090208;

        public static final int setup_vibio_found_view = 0x7f090209;

        public static final int snooze_circle = 0x7f090218;

        public static final int snooze_minutes_circle = 0x7f090219;

        public static final int snooze_outer_circle = 0x7f09021a;

        public static final int switch_phone = 0x7f090234;

        public static final int switch_sms = 0x7f090235;

        public static final int switch_snooze = 0x7f090236;

        public static final int text_about = 0x7f090251;

        public static final int text_am = 0x7f090252;

        public static final int text_battery = 0x7f090253;

        public static final int text_buy = 0x7f090254;

        public static final int text_content = 0x7f090255;

        public static final int text_des = 0x7f090256;

        public static final int text_enable = 0x7f090257;

        public static final int text_face_book = 0x7f090258;

        public static final int text_hello = 0x7f090259;

        public static final int text_help = 0x7f09025a;

        public static final int text_label = 0x7f09025e;

        public static final int text_logo = 0x7f09025f;

        public static final int text_manager = 0x7f090260;

        public static final int text_middle = 0x7f090261;

        public static final int text_minute = 0x7f090262;

        public static final int text_minute_des = 0x7f090263;

        public static final int text_place = 0x7f090264;

        public static final int text_repeat = 0x7f090265;

        public static final int text_retry = 0x7f090266;

        public static final int text_set_new = 0x7f090267;

        public static final int text_setting = 0x7f090268;

        public static final int text_snooze_minute = 0x7f090269;

        public static final int text_song = 0x7f09026a;

        public static final int text_sound = 0x7f09026b;

        public static final int text_start = 0x7f09026c;

        public static final int text_support = 0x7f09026d;

        public static final int text_teams = 0x7f09026e;

        public static final int text_time = 0x7f09026f;

        public static final int text_title = 0x7f090270;

        public static final int text_trouble = 0x7f090271;

        public static final int text_user_setting = 0x7f090272;

        public static final int text_vibrate = 0x7f090273;

        public static final int text_website = 0x7f090274;

        public static final int text_you_tube = 0x7f090275;

        public static final int toolbar = 0x7f090281;

        public static final int tv_app_version = 0x7f09028d;

        public static final int tv_firmware_version = 0x7f09028e;

        public static final int tv_get_started = 0x7f09028f;

        public static final int tv_link = 0x7f090290;

        public static final int tv_progress = 0x7f090291;

        public static final int vibio_battery_indicator = 0x7f090299;

        public static final int view_divider = 0x7f09029a;

        public static final int view_line_horizontal = 0x7f09029b;

        public static final int view_snooze_divider = 0x7f09029d;

        public static final int view_vertical_line = 0x7f0902a2;

        public static final int webView = 0x7f0902a5;

        public static final int wheelView_am_pm = 0x7f0902a7;

        public static final int wheelView_hour = 0x7f0902a8;

        public static final int wheelView_minute = 0x7f0902a9;
    }

    public static final class layout {
        private layout() {
        }

        public static final int activity_about = 0x7f0c001c;

        public static final int activity_alarm = 0x7f0c001d;

        public static final int activity_alarm_active = 0x7f0c001e;

        public static final int activity_alarm_edit = 0x7f0c001f;

        public static final int activity_all_alarm = 0x7f0c0020;

        public static final int activity_base_web = 0x7f0c0021;

        public static final int activity_help = 0x7f0c0022;

        public static final int activity_label = 0x7f0c0023;

        public static final int activity_menu = 0x7f0c0024;

        public static final int activity_set_new = 0x7f0c0025;

        public static final int activity_setting = 0x7f0c0026;

        public static final int activity_setup = 0x7f0c0027;

        public static final int activity_snooze = 0x7f0c0028;

        public static final int activity_sound = 0x7f0c0029;

        public static final int activity_start = 0x7f0c002a;

        public static final int activity_teams = 0x7f0c002b;

        public static final int activity_vibrate = 0x7f0c002c;

        public static final int activity_week_select = 0x7f0c002d;

        public static final int activity_welcome = 0x7f0c002e;

        public static final int alarm_progress_circles = 0x7f0c002f;

        public static final int appbar = 0x7f0c0030;

        public static final int appbar_collapsed = 0x7f0c0031;

        public static final int content_setup = 0x7f0c0033;

        public static final int dialog_alarm_delete = 0x7f0c0044;

        public static final int dialog_common = 0x7f0c0045;

        public static final int dialog_divider = 0x7f0c0046;

        public static final int dialog_loading = 0x7f0c0047;

        public static final int dialog_update = 0x7f0c0048;

        public static final int fragment_alarm = 0x7f0c0049;

        public static final int fragment_alarm_active = 0x7f0c004a;

        public static final int fragment_alarm_snooze = 0x7f0c004b;

        public static final int fragment_first = 0x7f0c004c;

        public static final int fragment_five = 0x7f0c004d;

        public static final int fragment_four = 0x7f0c004e;

        public static final int fragment_second = 0x7f0c004f;

        public static final int fragment_six = 0x7f0c0050;

        public static final int fragment_third = 0x7f0c0051;

        public static final int item_alarm = 0x7f0c0052;

        public static final int item_alarm_ampm = 0x7f0c0053;

        public static final int item_alarm_hour = 0x7f0c0054;

        public static final int item_alarm_minute = 0x7f0c0055;

        public static final int item_alarm_test = 0x7f0c0056;

        public static final int item_delegate_alarm = 0x7f0c0057;

        public static final int item_divider = 0x7f0c0058;

        public static final int item_select = 0x7f0c0059;

        public static final int setup_new_vibio_middle = 0x7f0c009c;

        public static final int setup_not_working_middle = 0x7f0c009d;

        public static final int setup_still_not_working_middle = 0x7f0c009e;

        public static final int snooze_progress_view = 0x7f0c009f;

        public static final int view_alarm_empty = 0x7f0c00b1;

        public static final int view_sound_empty = 0x7f0c00b2;

        public static final int view_web_error = 0x7f0c00b3;
    }

    public static final class mipmap {
        private mipmap() {
        }

        public static final int ic_launcher = 0x7f0e0000;
    }

    public static final class navigation {
        private navigation() {
        }

        public static final int nav_graph = 0x7f0f0000;
    }

    public static final class raw {
        private raw() {
        }

        public static final int vibio110 = 0x7f110000;
    }

    public static final class string {
        private string() {
        }


        public static final int about = 0x7f12001b;


        public static final int about_app_version = 0x7f12001c;


        public static final int about_firmware_version = 0x7f12001d;


        public static final int about_the_vibio = 0x7f12001e;


        public static final int about_the_vibio_application = 0x7f12001f;


        public static final int about_transceiver_model = 0x7f120020;


        public static final int about_vibio = 0x7f120021;


        public static final int add = 0x7f120022;


        public static final int add_alarm = 0x7f120023;


        public static final int agree = 0x7f120024;


        public static final int alarm_edit_alarm_title = 0x7f120025;


        public static final int alarm_edit_save = 0x7f120026;


        public static final int alarm_label = 0x7f120027;


        public static final int alarm_label_placeholder_text = 0x7f120028;


        public static final int alarm_limit = 0x7f120029;


        public static final int alarm_limit_detail = 0x7f12002a;


        public static final int alarm_main_placeholder_text = 0x7f12002b;


        public static final int alarm_main_title = 0x7f12002c;


        public static final int alarm_repeat = 0x7f12002d;


        public static final int alarm_repeat_dialog_cancel = 0x7f12002e;


        public static final int alarm_repeat_dialog_ok = 0x7f12002f;


        public static final int alarm_repeat_never = 0x7f120030;


        public static final int alarm_scroll_description = 0x7f120031;


        public static final int alarm_scroll_edit = 0x7f120032;


        public static final int alarm_snooze = 0x7f120033;


        public static final int alarm_snooze_minutes = 0x7f120034;


        public static final int alarm_snooze_to_the_alarm = 0x7f120035;


        public static final int alarm_songs = 0x7f120036;


        public static final int alarm_sound = 0x7f120037;


        public static final int alarm_swipe_to_stop = 0x7f120038;


        public static final int alarm_tips_delete = 0x7f120039;


        public static final int alarm_tips_save = 0x7f12003a;


        public static final int alarm_view_delete = 0x7f12003b;


        public static final int alarm_view_edit = 0x7f12003c;


        public static final int alarm_view_off = 0x7f12003d;


        public static final int alarm_view_on = 0x7f12003e;


        public static final int alert_for_message = 0x7f12003f;


        public static final int alert_for_phone_call = 0x7f120040;


        public static final int allow_location = 0x7f120041;


        public static final int allow_location_detail01 = 0x7f120042;


        public static final int allow_location_detail02 = 0x7f120043;


        public static final int allow_location_detail03 = 0x7f120044;


        public static final int allow_media = 0x7f120045;


        public static final int allow_media_detail01 = 0x7f120046;


        public static final int allow_media_detail02 = 0x7f120047;


        public static final int allow_media_detail03 = 0x7f120048;


        public static final int allow_message = 0x7f120049;


        public static final int allow_message_detail01 = 0x7f12004a;


        public static final int allow_message_detail02 = 0x7f12004b;


        public static final int allow_message_detail03 = 0x7f12004c;


        public static final int allow_permission = 0x7f12004d;


        public static final int allow_permission_content = 0x7f12004e;


        public static final int allow_phonecall = 0x7f12004f;


        public static final int allow_phonecall_detail01 = 0x7f120050;


        public static final int allow_phonecall_detail02 = 0x7f120051;


        public static final int allow_phonecall_detail03 = 0x7f120052;


        public static final int app_name = 0x7f120054;


        public static final int back = 0x7f120056;


        public static final int battery_and_charging = 0x7f120057;


        public static final int battery_charging = 0x7f120058;


        public static final int battery_depleted = 0x7f120059;


        public static final int battery_full = 0x7f12005a;


        public static final int battery_low = 0x7f12005b;


        public static final int battery_sixty = 0x7f12005c;


        public static final int battery_thirty = 0x7f12005d;


        public static final int bed_shaker = 0x7f12005e;


        public static final int btn_finish = 0x7f120065;


        public static final int btn_next = 0x7f120066;


        public static final int changes_tip_save = 0x7f120067;


        public static final int choose_category = 0x7f12006c;


        public static final int click_retry = 0x7f12006e;


        public static final int condition = 0x7f12006f;


        public static final int customer_support = 0x7f120070;


        public static final int delete_alarm = 0x7f120072;


        public static final int e_mail = 0x7f12008c;


        public static final int edit_alarm = 0x7f12008d;


        public static final int enter_label_here = 0x7f12008e;


        public static final int everyday = 0x7f120090;


        public static final int friday_short = 0x7f120094;


        public static final int fridays = 0x7f120095;


        public static final int further_help = 0x7f120096;


        public static final int get_support = 0x7f120097;


        public static final int get_support_detail = 0x7f120098;


        public static final int getting_started = 0x7f120099;


        public static final int got_it = 0x7f12009a;


        public static final int have_question = 0x7f12009b;


        public static final int hello = 0x7f12009c;


        public static final int hours = 0x7f12009e;


        public static final int in_the_box = 0x7f1200a0;


        public static final int intended_purpose = 0x7f1200a1;


        public static final int intended_purpose_detail = 0x7f1200a2;


        public static final int intended_user = 0x7f1200a3;


        public static final int intended_user_detail = 0x7f1200a4;


        public static final int intended_user_group = 0x7f1200a5;


        public static final int intended_user_group_detail = 0x7f1200a6;


        public static final int managing_alarm = 0x7f1200c1;


        public static final int max_characters = 0x7f1200d6;


        public static final int medical_device_information = 0x7f1200d7;


        public static final int menu = 0x7f1200d8;


        public static final int menu_buy_vibio = 0x7f1200d9;


        public static final int menu_facebook = 0x7f1200da;


        public static final int menu_help = 0x7f1200db;


        public static final int menu_more_from_us = 0x7f1200dc;


        public static final int menu_settings = 0x7f1200dd;


        public static final int menu_settings_alert_for_messages = 0x7f1200de;


        public static final int menu_settings_alert_for_phone_calls = 0x7f1200df;


        public static final int menu_settings_my_vibio = 0x7f1200e0;


        public static final int menu_settings_snooze_interval = 0x7f1200e1;


        public static final int menu_settings_snooze_interval_minutes = 0x7f1200e2;


        public static final int menu_settings_version = 0x7f1200e3;


        public static final int menu_settings_vibration_power_medium = 0x7f1200e4;


        public static final int menu_settings_vibration_power_soft = 0x7f1200e5;


        public static final int menu_settings_vibration_power_strong = 0x7f1200e6;


        public static final int menu_settings_wakeup_vibration = 0x7f1200e7;


        public static final int menu_setup = 0x7f1200e8;


        public static final int menu_website = 0x7f1200e9;


        public static final int menu_youtube = 0x7f1200ea;


        public static final int minutes = 0x7f1200eb;


        public static final int monday_short = 0x7f1200ec;


        public static final int mondays = 0x7f1200ed;


        public static final int need_support = 0x7f120114;


        public static final int ooops = 0x7f120115;


        public static final int ooops_detail = 0x7f120116;


        public static final int ota_close = 0x7f120117;


        public static final int ota_complete = 0x7f120118;


        public static final int ota_install = 0x7f120119;


        public static final int ota_install_new = 0x7f12011a;


        public static final int ota_new_version = 0x7f12011b;


        public static final int ota_not_now = 0x7f12011c;


        public static final int ota_success = 0x7f12011d;


        public static final int ota_update = 0x7f12011e;


        public static final int ota_updateing_vibio = 0x7f12011f;


        public static final int permission_contacts_des = 0x7f120125;


        public static final int permission_contacts_title = 0x7f120126;


        public static final int permission_phone_log_des = 0x7f120127;


        public static final int permission_phone_log_title = 0x7f120128;


        public static final int please_open_location_permission = 0x7f120129;


        public static final int please_wait = 0x7f12012a;


        public static final int principle_of_operation = 0x7f12012b;


        public static final int principle_of_operation_detail = 0x7f12012c;


        public static final int privacy_policy = 0x7f12012d;


        public static final int read_this_first = 0x7f12012e;


        public static final int read_this_first_detail = 0x7f12012f;


        public static final int restart_app = 0x7f120130;


        public static final int rise = 0x7f120131;


        public static final int saturday_short = 0x7f120132;


        public static final int saturdays = 0x7f120133;


        public static final int select_topic = 0x7f120135;


        public static final int selected = 0x7f120136;


        public static final int setup_button_connecting = 0x7f120137;


        public static final int setup_button_done = 0x7f120138;


        public static final int setup_button_searching = 0x7f120139;


        public static final int setup_meet_your_vibio = 0x7f12013a;


        public static final int setup_meet_your_vibio_description1 = 0x7f12013b;


        public static final int setup_meet_your_vibio_description2 = 0x7f12013c;


        public static final int setup_new_vibio_btn = 0x7f12013d;


        public static final int setup_new_vibio_description = 0x7f12013e;


        public static final int setup_not_working = 0x7f12013f;


        public static final int setup_not_working_close = 0x7f120140;


        public static final int setup_not_working_close_description = 0x7f120141;


        public static final int setup_not_working_pairing = 0x7f120142;


        public static final int setup_not_working_pairing_description = 0x7f120143;


        public static final int setup_not_working_position = 0x7f120144;


        public static final int setup_not_working_position_description = 0x7f120145;


        public static final int setup_not_working_power = 0x7f120146;


        public static final int setup_not_working_power_description = 0x7f120147;


        public static final int setup_not_working_pull_to_pair = 0x7f120148;


        public static final int setup_not_working_pull_to_pair_description = 0x7f120149;


        public static final int setup_on_your_phone = 0x7f12014a;


        public static final int setup_on_your_phone_description = 0x7f12014b;


        public static final int setup_on_your_vibio = 0x7f12014c;


        public static final int setup_on_your_vibio_description = 0x7f12014d;


        public static final int setup_power_up_vibio = 0x7f12014e;


        public static final int setup_power_up_vibio_description = 0x7f12014f;


        public static final int setup_still_not_working = 0x7f120150;


        public static final int setup_switch_on_vibio = 0x7f120151;


        public static final int setup_switch_on_vibio_description = 0x7f120152;


        public static final int setup_vibio_found = 0x7f120153;


        public static final int setup_vibio_found_description = 0x7f120154;


        public static final int silent = 0x7f120155;


        public static final int start_by = 0x7f120156;


        public static final int stop = 0x7f120158;


        public static final int sunday_short = 0x7f120159;


        public static final int sundays = 0x7f12015a;


        public static final int tab_recent_app = 0x7f12015b;


        public static final int talk_menu_more_from_us = 0x7f12015c;


        public static final int testBtn = 0x7f12015d;


        public static final int thursday_short = 0x7f12015e;


        public static final int thursdays = 0x7f12015f;


        public static final int troubleshooting = 0x7f120160;


        public static final int try_following = 0x7f120161;


        public static final int tuesday_short = 0x7f120162;


        public static final int tuesdays = 0x7f120163;


        public static final int unselected = 0x7f120164;


        public static final int use_fingers = 0x7f120165;


        public static final int user_terms = 0x7f120166;


        public static final int user_terms_contact = 0x7f120167;


        public static final int user_terms_detail1 = 0x7f120168;


        public static final int user_terms_detail2 = 0x7f120169;


        public static final int user_terms_detail3 = 0x7f12016a;


        public static final int user_terms_detail4 = 0x7f12016b;


        public static final int user_terms_disclaimer = 0x7f12016c;


        public static final int user_terms_limitation = 0x7f12016d;


        public static final int using_settings = 0x7f12016e;


        public static final int vibio_is_connected = 0x7f12016f;


        public static final int vibio_is_not_connected = 0x7f120170;


        public static final int vibio_not_connected = 0x7f120171;


        public static final int wake_up = 0x7f120172;


        public static final int wednesday_short = 0x7f120173;


        public static final int wednesdays = 0x7f120174;


        public static final int weekdays = 0x7f120175;


        public static final int weekends = 0x7f120176;


        public static final int welcome = 0x7f120177;


        public static final int welcome_buy = 0x7f120178;


        public static final int welcome_description = 0x7f120179;


        public static final int welcome_description_2 = 0x7f12017a;


        public static final int welcome_description_3 = 0x7f12017b;


        public static final int welcome_setup = 0x7f12017c;


        public static final int welcome_try = 0x7f12017d;
    }

    public static final class style {
        private style() {
        }

        public static final int AlarmClockTimeStyle = 0x7f130000;

        public static final int AppTheme = 0x7f130009;

        public static final int ButtonTheme = 0x7f13010f;

        public static final int SetupTroubleshootDescriptionStyle = 0x7f130146;

        public static final int SetupTroubleshootTitleStyle = 0x7f130147;

        public static final int add_device_title = 0x7f130427;

        public static final int add_device_title_description = 0x7f130428;

        public static final int alarm_edit_hour_minute = 0x7f130429;

        public static final int bg_alarm = 0x7f13042a;

        public static final int clock_date = 0x7f13042b;

        public static final int clock_label = 0x7f13042c;

        public static final int common_button_red = 0x7f13042d;

        public static final int common_button_title_left = 0x7f13042e;

        public static final int common_button_title_right = 0x7f13042f;

        public static final int common_content_margin_top_20 = 0x7f130430;

        public static final int common_context_detail = 0x7f130431;

        public static final int common_context_title = 0x7f130432;

        public static final int common_context_title_sub = 0x7f130433;

        public static final int common_item_divider = 0x7f130434;

        public static final int common_linear_arrow = 0x7f130435;

        public static final int common_linear_block = 0x7f130436;

        public static final int common_linear_divider = 0x7f130437;

        public static final int common_linear_img = 0x7f130438;

        public static final int common_linear_inner = 0x7f130439;

        public static final int common_linear_single = 0x7f13043a;

        public static final int common_linear_text_left = 0x7f13043b;

        public static final int common_linear_text_right = 0x7f13043c;

        public static final int common_linear_text_right_arrow = 0x7f13043d;

        public static final int common_recycler = 0x7f13043e;

        public static final int common_text_right_alarm = 0x7f13043f;

        public static final int install_imageview = 0x7f130440;

        public static final int install_top = 0x7f130441;

        public static final int item_img_select = 0x7f130442;

        public static final int item_layout = 0x7f130443;

        public static final int splashThemeFull = 0x7f130444;


        public static final int switchCompat_common = 0x7f130445;

        public static final int toolbar = 0x7f130446;

        public static final int toolbarNavigation = 0x7f130447;

        public static final int toolbar_img_left = 0x7f130448;

        public static final int toolbar_layout = 0x7f130449;

        public static final int toolbar_title_collapsed = 0x7f13044a;

        public static final int toolbar_title_expanded = 0x7f13044b;

        public static final int toolbar_title_expanded_32 = 0x7f13044c;

        public static final int toolbar_title_expanded_34 = 0x7f13044d;
    }

    public static final class styleable {
        private styleable() {
        }

        public static final int[] pickerview = {0x7f030466, 0x7f030467,
                0x7f030468, 0x7f030469, 0x7f03046a, 0x7f03046b, 0x7f03046c};

        public static final int pickerview_wheelview_dividerColor = 0;

        public static final int pickerview_wheelview_dividerWidth = 1;

        public static final int pickerview_wheelview_gravity = 2;

        public static final int pickerview_wheelview_lineSpacingMultiplier = 3;

        public static final int pickerview_wheelview_textColorCenter = 4;

        public static final int pickerview_wheelview_textColorOut = 5;

        public static final int pickerview_wheelview_textSize = 6;
    }

    public static final class xml {
        private xml() {
        }

        public static final int backup_rules = 0x7f150000;

        public static final int data_extraction_rules = 0x7f150001;
    }
}
