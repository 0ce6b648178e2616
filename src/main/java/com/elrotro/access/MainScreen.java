/*
 * The home stage shows the configured background, one Spine button per config entry and looping
 * background music. Each button's skin name doubles as the chapter number passed to ChapterManager
 * on click.
 */
package com.elrotro.access;

import cn.mirato.utils.Base;
import cn.mirato.utils.BaseImage;
import cn.mirato.utils.BaseScreen;
import cn.mirato.utils.BaseStage;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.elrotro.widget.ChapterManager;
import com.elrotro.widget.SpineGroup;

/**
 * 主菜单：每个按钮的皮肤就是它打开的章节号
 */
public class MainScreen extends BaseScreen {
    private Config config;

    public MainScreen(Config config) {
        this.config = config;
    }

    @Override
    protected BaseStage createHome() {
        BaseStage menu = new BaseStage("menu");
        menu.addActor(new BaseImage(config.bgPath));
        // buttonPath, skinName and chapterPos are read with the same index, so each must have at
        // least as many entries as buttonPath.
        for (int i = 0; i < config.buttonPath.length; i++) {
            SpineGroup button = new SpineGroup(config.buttonPath[i]);
            button.getSpine().setSkin(config.skinName[i]);
            button.setSizeToSpine();
            // chapterPos gives the button's top-left corner, rounded to whole pixels.
            Base.setPosInt(button, config.chapterPos[i].x, config.chapterPos[i].y, Align.topLeft);
            // Parsed once while the menu is built, so a skin name that is not a whole number
            // throws NumberFormatException here.
            final int chapter = Integer.parseInt(config.skinName[i]);
            button.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    ChapterManager.getInstance().gotoChapter(chapter);
                }
            });
            menu.addActor(button);
        }
        menu.playBgm(config.bgmPath);
        return menu;
    }
}
