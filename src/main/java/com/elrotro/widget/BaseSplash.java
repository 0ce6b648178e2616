package com.elrotro.widget;

import cn.mirato.utils.Base;
import cn.mirato.utils.BaseImage;
import cn.mirato.utils.BaseMusic;
import cn.mirato.utils.BaseSpine;
import cn.mirato.utils.BaseStage;

import com.badlogic.gdx.utils.Align;

/**
 * A chapter's title: background, music, the title skeleton and its voice (svo_biaoti.mp3 beside
 * the atlas). It ends when both the title animation and the voice are over.
 */
public class BaseSplash extends BaseStage {
    private BaseSpine title;
    private String anim;
    private String bgmPath;
    private String voicePath;
    private int running = 2;

    public BaseSplash(String bgPath, String titleAtlas, String skin, String anim, String bgmPath) {
        super(titleAtlas);
        this.anim = anim;
        this.bgmPath = bgmPath;
        voicePath = titleAtlas.substring(0, titleAtlas.lastIndexOf('/') + 1) + "svo_biaoti.mp3";
        title = new BaseSpine(titleAtlas);
        title.setSkin(skin);
        Base.setPosInt(title, WIDTH / 2, HEIGHT / 2, Align.center);
        addActors(new BaseImage(bgPath), title);
    }

    @Override
    public void show() {
        playBgm(bgmPath);
        Runnable over = new Runnable() {
            @Override
            public void run() {
                if (--running == 0) getOnFinish().run();
            }
        };
        title.playAnim(anim, false, over);
        new BaseMusic(this, voicePath).play(over);
    }
}
