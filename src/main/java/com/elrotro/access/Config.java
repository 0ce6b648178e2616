package com.elrotro.access;

import com.badlogic.gdx.math.Vector2;

/**
 * The menu of a lesson: its background, music, and one button per chapter (atlas, skin and
 * top-left corner, entry by entry).
 */
public class Config {
    public String bgPath;
    public String bgmPath;
    public String[] buttonPath;
    public String[] skinName;
    public Vector2[] chapterPos;
}
