package com.elrotro.widget;

import cn.mirato.utils.BaseSpine;

import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * A group holding one skeleton at its origin.
 */
public class SpineGroup extends Group {
    private BaseSpine spine;

    public SpineGroup(String atlasPath) {
        spine = new BaseSpine(atlasPath);
        addActor(spine);
    }

    public BaseSpine getSpine() {
        return spine;
    }

    public void playAnim(String name, boolean loop) {
        spine.playAnim(name, loop);
    }

    public void playAnim(String name, boolean loop, Runnable onComplete) {
        spine.playAnim(name, loop, onComplete);
    }

    /** Takes the skeleton's size, so the group can be touched. */
    public void setSizeToSpine() {
        setSize(spine.getWidth(), spine.getHeight());
    }
}
