package com.elrotro.widget;

import cn.mirato.utils.BaseMusic;
import cn.mirato.utils.BaseStage;

/**
 * Voices that praise or encourage the child; each type is one voice under widget/.
 */
public class PraiseVoice {
    public enum Type {encourage}

    private static PraiseVoice instance;

    public static PraiseVoice getInstance() {
        if (instance == null) instance = new PraiseVoice();
        return instance;
    }

    public void play(BaseStage stage, Type type) {
        new BaseMusic(stage, "widget/" + type.name() + ".mp3").play(false);
    }
}
