/*
 * Desktop entry point that opens the window at 60 frames per second and starts MainGame with a
 * BaseEvent writing to standard output.
 */
package com.elrotro.l00ma025;

import cn.mirato.utils.BaseEvent;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

/**
 * Starts the lesson in a 1280 x 800 window; the reports of the lesson are printed a line each.
 */
public class DesktopLauncher {
    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("l00ma025");
        // The window matches BaseStage's 1280 x 800 world, so at start the FitViewport fills it
        // without bars.
        config.setWindowedMode(1280, 800);
        config.setForegroundFPS(60);
        BaseEvent event = new BaseEvent() {
            @Override
            public void onWrong(String id) {
                System.out.println("wrong " + id);
            }

            @Override
            public void onStageEnd(String key, int score) {
                System.out.println("end " + key + " score " + score);
            }
        };
        new Lwjgl3Application(new MainGame(event), config);
    }
}
