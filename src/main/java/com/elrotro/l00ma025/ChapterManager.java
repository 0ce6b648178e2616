/*
 * Builds the stage sequence for one of three chapters and puts it on the current screen.
 * gotoChapter picks a chapter by number, creates it with its id and adds a splash stage followed
 * by that chapter's own stages in order. It then hands the chapter to the screen. The splash
 * background and music paths are shared by all three chapters.
 */
package com.elrotro.l00ma025;

import cn.mirato.utils.BaseChapter;
import cn.mirato.utils.BaseScreen;

import com.elrotro.g388.Stage388;
import com.elrotro.g389.Stage389;
import com.elrotro.g390.Stage390;
import com.elrotro.videoStage.VideoStage;
import com.elrotro.widget.BaseSplash;

public class ChapterManager extends com.elrotro.widget.ChapterManager {

    ////////////////////////////全局TAG
    public final static String CH_1="ch1";   //章节1
    public final static String CH_2="ch2";   //章节2
    public final static String CH_3="ch3";   //章节3
        private String bgPath = "claz/splash/splash.jpg";
        private String  bgmPath = "claz/splash/bgm_math_title.mp3";

    /**
     * A chapter number other than 1, 2 or 3 matches no case, so nothing is built and the screen
     * keeps its current chapter.
     */
    public void gotoChapter(int chId) {
        BaseScreen screen = BaseScreen.getScreen();
        switch (chId){
            case 1: {
                BaseChapter chapter = new BaseChapter(CH_1);
                // Splash arguments in order are the shared background, this chapter's title atlas,
                // the chapter number as a string, the string idle2, and the shared music.
                chapter.addStage(BaseSplash.class, new Object[]{bgPath, "ch1/splash/biaoti.atlas", "1", "idle2", bgmPath});
                // Only chapter 1 inserts a video stage between its splash and its main stage.
                chapter.addStage(VideoStage.class,new Object[]{chapter.getChapterId(),0,VideoStage.VideoType.videoBar});
                chapter.addStage(Stage388.class, new Object[]{chapter.getChapterId()});
                screen.setChapter(chapter);
                break;
            }
            case 2:{
                BaseChapter chapter = new BaseChapter(CH_2);
                chapter.addStage(BaseSplash.class, new Object[]{bgPath, "ch2/splash/biaoti.atlas", "2", "idle2", bgmPath});
                chapter.addStage(Stage389.class,new Object[]{chapter.getChapterId()});
                screen.setChapter(chapter);
                break;
            }
            case 3:{
                BaseChapter chapter = new BaseChapter(CH_3);
                chapter.addStage(BaseSplash.class, new Object[]{bgPath, "ch3/splash/biaoti.atlas", "3", "idle2", bgmPath});
                chapter.addStage(Stage390.class,new Object[]{chapter.getChapterId()});
                screen.setChapter(chapter);
                break;
            }
        }
    }
}
