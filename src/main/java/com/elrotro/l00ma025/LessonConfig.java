/*
 * Sets the main menu's background image, music and three chapter buttons. The buttons all use one
 * atlas and differ only by skin name and screen position.
 */
package com.elrotro.l00ma025;

import com.badlogic.gdx.math.Vector2;
import com.elrotro.access.Config;

public class LessonConfig extends Config {
    public static final String XUEXI = "ma_ide006";
    public static final String HUANSUAN = "ma_ide007";

    public LessonConfig() {
        bgPath = "claz/mainStage/image/bg.png";
        bgmPath = "claz/mainStage/sound/bgm_ma_menu.mp3";

        buttonPath = new String[]{
                "claz/mainStage/anim/three.atlas",
                "claz/mainStage/anim/three.atlas",
                "claz/mainStage/anim/three.atlas",
        };

        // Holds one entry per button, in the same order as buttonPath and chapterPos.
        skinName = new String[]{"2", "1", "3"};

        chapterPos = new Vector2[]{
                new Vector2(111, 453),
                new Vector2(544, 748),
                new Vector2(876, 453)
        };
    }
}
