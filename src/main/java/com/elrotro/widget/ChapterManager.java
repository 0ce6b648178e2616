package com.elrotro.widget;

/**
 * Opens a chapter by its number; the lesson registers its own manager at start.
 */
public abstract class ChapterManager {
    private static ChapterManager instance;

    public static void init(ChapterManager manager) {
        instance = manager;
    }

    public static ChapterManager getInstance() {
        return instance;
    }

    public abstract void gotoChapter(int chId);
}
