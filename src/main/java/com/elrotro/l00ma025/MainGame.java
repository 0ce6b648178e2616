/*
 * Starts the lesson by registering this package's chapter manager, then shows the main menu built
 * from LessonConfig.
 */
package com.elrotro.l00ma025;

import cn.mirato.utils.BaseEvent;
import cn.mirato.utils.BaseGame;

import com.elrotro.access.MainScreen;

public class MainGame extends BaseGame {
    public MainGame(BaseEvent event) {
        super(event);
    }

    @Override
    public void create() {
        super.create();
        // Registered after the base setup and before the menu screen is shown.
        ChapterManager.init(new ChapterManager());
        setScreen(new MainScreen(new LessonConfig()));
    }
}
