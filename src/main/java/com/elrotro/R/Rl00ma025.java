/*
 * Maps each asset file to a Java constant so that code can name a resource by a qualified field
 * instead of typing its path. Nested classes mirror the folder tree: each constant sits in a class
 * named after its folder and holds the path relative to the asset root, with forward slashes.
 * Every field is a static final String with a literal value, which makes it a compile-time
 * constant that the compiler copies into each class that reads it, so changing a path here means
 * recompiling those callers. There are no methods and no mutable state, so no call order applies.
 */
package com.elrotro.R;

/**
 * No instance of the outer class is ever needed: callers read constants through the type name
 * alone, e.g. Rl00ma025.ch1.g388.sound.BGM_CH1_MP3. The nested classes are inner (non-static)
 * classes, yet they may declare these static fields because each one is a constant variable. Under
 * Java versions before 16, a static field without a constant initializer would not compile in
 * them.
 */
public class Rl00ma025 {
    /**
     * This file sits directly at the asset root, so its path has no folder part, unlike every
     * other constant here.
     */
    public final static String SYSTEMCONFIGURATION_JSON = "SystemConfiguration.json";
    /**
     * The names follow one rule. The class takes the folder name as written, including its case,
     * and the field takes the file name upper-cased with dots turned into underscores. For
     * example, claz/splash/splash.jpg becomes claz.splash.SPLASH_JPG. Keeping to that rule when
     * adding files keeps lookups predictable.
     */
    public class claz {
        /**
         * The simple class names splash, sound, img and anim recur under several parents, so
         * importing one of them shadows the others. Qualify from the chapter or group level to
         * pick the right one.
         */
        public class splash {
            public final static String BGM_MATH_TITLE_MP3 = "claz/splash/bgm_math_title.mp3";
            public final static String SPLASH_JPG = "claz/splash/splash.jpg";
        }
        public class mainStage {
            public class sound {
                public final static String BGM_MA_MENU_MP3 = "claz/mainStage/sound/bgm_ma_menu.mp3";
            }
            /**
             * The extra space after class has no effect; the class name is still image, matching
             * the folder.
             */
            public class  image {
                public final static String BG_PNG = "claz/mainStage/image/bg.png";
            }
            /**
             * The three files share the base name three and differ only by extension. Nothing in
             * this class links them beyond that shared name and folder, so moving or renaming one
             * file means updating all three fields.
             */
            public class anim{
                public final static String THREE_ATLAS = "claz/mainStage/anim/three.atlas";
                public final static String THREE_JSON = "claz/mainStage/anim/three.json";
                public final static String THREE_PNG = "claz/mainStage/anim/three.png";
            }
        }
    }
        /**
         * Despite its indentation, this class is not inside claz, which closes just before it. Ch1
         * is therefore a direct member of Rl00ma025, and its paths start with ch1/ rather than
         * claz/ch1/.
         */
        public class ch1 {
            public class splash {
                /**
                 * Each chapter's splash class repeats these same four field names with its own
                 * chapter prefix in the path. Only the enclosing class tells ch1.splash.BIAOTI_PNG
                 * apart from ch2.splash.BIAOTI_PNG.
                 */
                public final static String BIAOTI_ATLAS = "ch1/splash/biaoti.atlas";
                public final static String BIAOTI_JSON = "ch1/splash/biaoti.json";
                public final static String BIAOTI_PNG = "ch1/splash/biaoti.png";
                public final static String SVO_BIAOTI_MP3 = "ch1/splash/svo_biaoti.mp3";
            }
            /**
             * This class mirrors the folder ch1/g388, and its sound, img and anim classes mirror
             * the three subfolders below it.
             */
            public class g388 {
                public class sound {
                    public final static String BGM_CH1_MP3 = "ch1/g388/sound/bgm_ch1.mp3";
                    public final static String LVO_BEGIN_MP3 = "ch1/g388/sound/lvo_begin.mp3";
                    public final static String LVO_END_MP3 = "ch1/g388/sound/lvo_end.mp3";
                    public final static String SFX_BUTTON_IN_MP3 = "ch1/g388/sound/sfx_button_in.mp3";
                    public final static String SFX_CUOWU_MP3 = "ch1/g388/sound/sfx_cuowu.mp3";
                    public final static String SFX_FAN_MP3 = "ch1/g388/sound/sfx_fan.mp3";
                    public final static String SFX_XIAYIZUXIAOGUO_MP3 = "ch1/g388/sound/sfx_xiayizuxiaoguo.mp3";
                    public final static String SFX_ZHENGQUEHOUXIAOSHI_MP3 = "ch1/g388/sound/sfx_zhengquehouxiaoshi.mp3";
                    public final static String SFX_ZHENGQUE_MP3 = "ch1/g388/sound/sfx_zhengque.mp3";
                    /**
                     * These eight voice files differ only by the amount in their file names.
                     * Because each is a separate field, calling code cannot select one from a
                     * number. It needs its own table from amount to field, for instance 20 to
                     * SVO_20YUAN_MP3.
                     */
                    public final static String SVO_100YUAN_MP3 = "ch1/g388/sound/svo_100yuan.mp3";
                    public final static String SVO_10YUAN_MP3 = "ch1/g388/sound/svo_10yuan.mp3";
                    public final static String SVO_1JIAO_MP3 = "ch1/g388/sound/svo_1jiao.mp3";
                    public final static String SVO_1YUAN_MP3 = "ch1/g388/sound/svo_1yuan.mp3";
                    public final static String SVO_20YUAN_MP3 = "ch1/g388/sound/svo_20yuan.mp3";
                    public final static String SVO_50YUAN_MP3 = "ch1/g388/sound/svo_50yuan.mp3";
                    public final static String SVO_5JIAO_MP3 = "ch1/g388/sound/svo_5jiao.mp3";
                    public final static String SVO_5YUAN_MP3 = "ch1/g388/sound/svo_5yuan.mp3";
                }
                public class img {
                    public final static String BG_PNG = "ch1/g388/img/bg.png";
                    /**
                     * The eight card images use the same amounts as the eight voice files in
                     * sound, plus a shared CARD_BG_PNG. Pairing a card with its voice file works
                     * only through matching names, since no structure here ties them together.
                     */
                    public final static String CARD_100_YUAN_PNG = "ch1/g388/img/card_100_yuan.png";
                    public final static String CARD_10_YUAN_PNG = "ch1/g388/img/card_10_yuan.png";
                    public final static String CARD_1_JIAO_PNG = "ch1/g388/img/card_1_jiao.png";
                    public final static String CARD_1_YUAN_PNG = "ch1/g388/img/card_1_yuan.png";
                    public final static String CARD_20_YUAN_PNG = "ch1/g388/img/card_20_yuan.png";
                    public final static String CARD_50_YUAN_PNG = "ch1/g388/img/card_50_yuan.png";
                    public final static String CARD_5_JIAO_PNG = "ch1/g388/img/card_5_jiao.png";
                    public final static String CARD_5_YUAN_PNG = "ch1/g388/img/card_5_yuan.png";
                    public final static String CARD_BG_PNG = "ch1/g388/img/card_bg.png";
                }
                /**
                 * Game3 is another atlas, json and png set that shares one base name. Its three
                 * fields must change together if the files move.
                 */
                public class anim {
                    public final static String GAME3_ATLAS = "ch1/g388/anim/game3.atlas";
                    public final static String GAME3_JSON = "ch1/g388/anim/game3.json";
                    public final static String GAME3_PNG = "ch1/g388/anim/game3.png";
                }
            }
        }
        /**
         * Like ch1, this class is a direct member of Rl00ma025 despite its deeper indentation, so
         * its paths begin with ch2/.
         */
        public class ch2 {
            public class splash {
                public final static String BIAOTI_ATLAS = "ch2/splash/biaoti.atlas";
                public final static String BIAOTI_JSON = "ch2/splash/biaoti.json";
                public final static String BIAOTI_PNG = "ch2/splash/biaoti.png";
                public final static String SVO_BIAOTI_MP3 = "ch2/splash/svo_biaoti.mp3";
            }
            public class g389 {
                public class sound {
                    public final static String BGM_CH2_MP3 = "ch2/g389/sound/bgm_ch2.mp3";
                    public final static String LVO_BEGIN_MP3 = "ch2/g389/sound/lvo_begin.mp3";
                    public final static String LVO_END_MP3 = "ch2/g389/sound/lvo_end.mp3";
                    public final static String SFX_ANNIU_MP3 = "ch2/g389/sound/sfx_anniu.mp3";
                    public final static String SFX_BUTTON_IN_MP3 = "ch2/g389/sound/sfx_button_in.mp3";
                    public final static String SFX_CUOWU_MP3 = "ch2/g389/sound/sfx_cuowu.mp3";
                    public final static String SFX_QIAN_CHUXIAN_MP3 = "ch2/g389/sound/sfx_qian_chuxian.mp3";
                    public final static String SFX_ZHENGQUE_XIN_MP3 = "ch2/g389/sound/sfx_zhengque_xin.mp3";
                    public final static String SFX_ZHUANDONG_DAN_XIN_MP3 = "ch2/g389/sound/sfx_zhuandong_dan_xin.mp3";
                    public final static String SVO_LESS_MP3 = "ch2/g389/sound/svo_less.mp3";
                    public final static String SVO_MORE_MP3 = "ch2/g389/sound/svo_more.mp3";
                    public final static String SVO_WRONG_MP3 = "ch2/g389/sound/svo_wrong.mp3";
                }
                public class img {
                    public final static String BG_FRONT_PNG = "ch2/g389/img/bg_front.png";
                    public final static String BG_PNG = "ch2/g389/img/bg.png";
                    /**
                     * The numbers in this field name are copied unchanged from the file name, as
                     * the naming rule requires.
                     */
                    public final static String K_175_546_PNG = "ch2/g389/img/k_175_546.png";
                    /**
                     * The ten fields N0_PNG to N9_PNG differ only in their trailing number.
                     * Because they are separate constants, a caller that needs them by index has
                     * to gather them into its own array, in which index 7 maps to N7_PNG only if
                     * the array is built in that order.
                     */
                    public final static String N0_PNG = "ch2/g389/img/n0.png";
                    public final static String N1_PNG = "ch2/g389/img/n1.png";
                    public final static String N2_PNG = "ch2/g389/img/n2.png";
                    public final static String N3_PNG = "ch2/g389/img/n3.png";
                    public final static String N4_PNG = "ch2/g389/img/n4.png";
                    public final static String N5_PNG = "ch2/g389/img/n5.png";
                    public final static String N6_PNG = "ch2/g389/img/n6.png";
                    public final static String N7_PNG = "ch2/g389/img/n7.png";
                    public final static String N8_PNG = "ch2/g389/img/n8.png";
                    public final static String N9_PNG = "ch2/g389/img/n9.png";
                    /**
                     * The YUAN2_ and YUAN_ families do not cover the same numbers. YUAN2_ has 100,
                     * 10, 20, 50 and 5, while YUAN_ has 10, 1, 20 and 5, plus YUAN_PNG with no
                     * number. So pairing by number can come up empty; for example, there is no
                     * YUAN_100_PNG.
                     */
                    public final static String YUAN2_100_PNG = "ch2/g389/img/yuan2_100.png";
                    public final static String YUAN2_10_PNG = "ch2/g389/img/yuan2_10.png";
                    public final static String YUAN2_20_PNG = "ch2/g389/img/yuan2_20.png";
                    public final static String YUAN2_50_PNG = "ch2/g389/img/yuan2_50.png";
                    public final static String YUAN2_5_PNG = "ch2/g389/img/yuan2_5.png";
                    public final static String YUAN_10_PNG = "ch2/g389/img/yuan_10.png";
                    public final static String YUAN_1_PNG = "ch2/g389/img/yuan_1.png";
                    public final static String YUAN_20_PNG = "ch2/g389/img/yuan_20.png";
                    public final static String YUAN_5_PNG = "ch2/g389/img/yuan_5.png";
                    public final static String YUAN_PNG = "ch2/g389/img/yuan.png";
                    public final static String ZERO_PNG = "ch2/g389/img/zero.png";
                    public final static String ZHUAN2_PNG = "ch2/g389/img/zhuan2.png";
                }
                /**
                 * An, like the other atlas entries, is an atlas, json and png set under one base
                 * name.
                 */
                public class anim {
                    public final static String AN_ATLAS = "ch2/g389/anim/an.atlas";
                    public final static String AN_JSON = "ch2/g389/anim/an.json";
                    public final static String AN_PNG = "ch2/g389/anim/an.png";
                    /**
                     * Unlike the other anim entries, star is a plist and png pair with no atlas or
                     * json, so it does not follow the triple pattern used elsewhere in this file.
                     */
                    public final static String STAR_PLIST = "ch2/g389/anim/star.plist";
                    public final static String STAR_PNG = "ch2/g389/anim/star.png";
                }
            }
        }
    /**
     * This chapter class is a direct member of Rl00ma025, like ch1 and ch2, so its paths begin
     * with ch3/.
     */
    public class ch3 {
        public class splash {
            public final static String BIAOTI_ATLAS = "ch3/splash/biaoti.atlas";
            public final static String BIAOTI_JSON = "ch3/splash/biaoti.json";
            public final static String BIAOTI_PNG = "ch3/splash/biaoti.png";
            public final static String SVO_BIAOTI_MP3 = "ch3/splash/svo_biaoti.mp3";
        }
        public class g390 {
            public class sound {
                public final static String BGM_CH3_MP3 = "ch3/g390/sound/bgm_ch3.mp3";
                public final static String LVO_BEGIN_MP3 = "ch3/g390/sound/lvo_begin.mp3";
                public final static String LVO_END_MP3 = "ch3/g390/sound/lvo_end.mp3";
                /**
                 * The monkeyclass part of this file name matches the img.monkeyClass folder below,
                 * but only by name. No field links the voice file to those images.
                 */
                public final static String LVO_MONKEYCLASS_MP3 = "ch3/g390/sound/lvo_monkeyclass.mp3";
                public final static String SFX_ANIMAL_IN_OUT_MP3 = "ch3/g390/sound/sfx_animal_in_out.mp3";
                public final static String SFX_ANIMAL_RIGHT_MP3 = "ch3/g390/sound/sfx_animal_right.mp3";
                public final static String SFX_ANIMAL_WRONG_MP3 = "ch3/g390/sound/sfx_animal_wrong.mp3";
                public final static String SFX_BANK_IN_MP3 = "ch3/g390/sound/sfx_bank_in.mp3";
                public final static String SFX_BANK_OUT_MP3 = "ch3/g390/sound/sfx_bank_out.mp3";
                public final static String SFX_BTN_RIGHT_MP3 = "ch3/g390/sound/sfx_btn_right.mp3";
                public final static String SFX_BTN_WRONG_MP3 = "ch3/g390/sound/sfx_btn_wrong.mp3";
                public final static String SFX_CHANGE_NUM_MP3 = "ch3/g390/sound/sfx_change_num.mp3";
                public final static String SFX_CLICK_COIN_MP3 = "ch3/g390/sound/sfx_click_coin.mp3";
                public final static String SFX_CLICK_PAPER_MP3 = "ch3/g390/sound/sfx_click_paper.mp3";
                public final static String SFX_COIN_IN_MP3 = "ch3/g390/sound/sfx_coin_in.mp3";
                public final static String SFX_COIN_OUT_MP3 = "ch3/g390/sound/sfx_coin_out.mp3";
                public final static String SFX_DRAWER_CLOSE_MP3 = "ch3/g390/sound/sfx_drawer_close.mp3";
                public final static String SFX_DRAWER_OPEN_MP3 = "ch3/g390/sound/sfx_drawer_open.mp3";
                public final static String SFX_MONEY_OUT_MP3 = "ch3/g390/sound/sfx_money_out.mp3";
                public final static String SFX_PAPER_IN_MP3 = "ch3/g390/sound/sfx_paper_in.mp3";
                public final static String SFX_PAPER_OUT_MP3 = "ch3/g390/sound/sfx_paper_out.mp3";
                public final static String SVO_RIGHT1_MP3 = "ch3/g390/sound/svo_right1.mp3";
                public final static String SVO_START_MP3 = "ch3/g390/sound/svo_start.mp3";
                public final static String SVO_WRONG_1_MP3 = "ch3/g390/sound/svo_wrong_1.mp3";
                public final static String SVO_WRONG_2_MP3 = "ch3/g390/sound/svo_wrong_2.mp3";
            }
            public class img {
                /**
                 * This field breaks the naming rule. The file is rgb888_bg.png while the field is
                 * BG_PNG, so the field name alone does not give the file name, and searching the
                 * assets for bg.png in this folder will not find it.
                 */
                public final static String BG_PNG = "ch3/g390/img/rgb888_bg.png";
                public final static String DESK_PNG = "ch3/g390/img/desk.png";
                public final static String DRAWER_PNG = "ch3/g390/img/drawer.png";
                /**
                 * Goods is kept in img rather than anim, and it comes as an atlas and png pair
                 * with no json, unlike the triples in the anim classes.
                 */
                public final static String GOODS_ATLAS = "ch3/g390/img/goods.atlas";
                public final static String GOODS_PNG = "ch3/g390/img/goods.png";
                public final static String PHOTO_PNG = "ch3/g390/img/photo.png";
                /**
                 * This class sits one level deeper than its siblings, so its paths include the
                 * monkeyClass folder. Callers reach it as
                 * Rl00ma025.ch3.g390.img.monkeyClass.COIN_1_PNG.
                 */
                public  class monkeyClass {
                    public final static String COIN_1_PNG = "ch3/g390/img/monkeyClass/coin_1.png";
                    public final static String COIN_2_PNG = "ch3/g390/img/monkeyClass/coin_2.png";
                    public final static String COIN_3_PNG = "ch3/g390/img/monkeyClass/coin_3.png";
                    public final static String EQUAL_PNG = "ch3/g390/img/monkeyClass/equal.png";
                    public final static String KUANG2_PNG = "ch3/g390/img/monkeyClass/kuang2.png";
                    public final static String KUANG_PNG = "ch3/g390/img/monkeyClass/kuang.png";
                    public final static String YI_JIAO2_PNG = "ch3/g390/img/monkeyClass/yi_jiao2.png";
                    public final static String YI_YUAN2_PNG = "ch3/g390/img/monkeyClass/yi_yuan2.png";
                }
            }
            /**
             * Each of the seven base names ending in 052 has an atlas, a json and a png field. A
             * renamed base must be changed in all three.
             */
            public class anim {
                public final static String ANNIU052_ATLAS = "ch3/g390/anim/anniu052.atlas";
                public final static String ANNIU052_JSON = "ch3/g390/anim/anniu052.json";
                public final static String ANNIU052_PNG = "ch3/g390/anim/anniu052.png";
                public final static String BEAR052_ATLAS = "ch3/g390/anim/bear052.atlas";
                public final static String BEAR052_JSON = "ch3/g390/anim/bear052.json";
                public final static String BEAR052_PNG = "ch3/g390/anim/bear052.png";
                public final static String CAT052_ATLAS = "ch3/g390/anim/cat052.atlas";
                public final static String CAT052_JSON = "ch3/g390/anim/cat052.json";
                public final static String CAT052_PNG = "ch3/g390/anim/cat052.png";
                public final static String GOU052_ATLAS = "ch3/g390/anim/gou052.atlas";
                public final static String GOU052_JSON = "ch3/g390/anim/gou052.json";
                public final static String GOU052_PNG = "ch3/g390/anim/gou052.png";
                public final static String HULI052_ATLAS = "ch3/g390/anim/huli052.atlas";
                public final static String HULI052_JSON = "ch3/g390/anim/huli052.json";
                public final static String HULI052_PNG = "ch3/g390/anim/huli052.png";
                public final static String TUZI052_ATLAS = "ch3/g390/anim/tuzi052.atlas";
                public final static String TUZI052_JSON = "ch3/g390/anim/tuzi052.json";
                public final static String TUZI052_PNG = "ch3/g390/anim/tuzi052.png";
                public final static String XXK052_ATLAS = "ch3/g390/anim/xxk052.atlas";
                public final static String XXK052_JSON = "ch3/g390/anim/xxk052.json";
                public final static String XXK052_PNG = "ch3/g390/anim/xxk052.png";
            }
        }
    }
    /**
     * Knapsack, cover and videos each hold a single file, and the l00ma025 token appears in the
     * file name itself rather than in a folder. Adding a file to one of these groups keeps that
     * pattern only if its name carries the token too.
     */
    public class knapsack {
        public final static String BAG_PNG = "knapsack/l00ma025_bag.png";
    }
    public class cover {
        public final static String COVER_PNG = "cover/l00ma025_cover.png";
    }
    /**
     * The file name mentions ch1, but the path lies under videos, so this constant belongs to the
     * videos class and not to the ch1 class.
     */
    public class videos {
        public final static String CH1_0_MP4 = "videos/l00ma025_ch1_0.mp4";
    }
}
