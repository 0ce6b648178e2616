/*
 * Builds a row of mark images, one per step, spaced STEP apart with the first times lit, and
 * centres the row at the top of the stage. addTimes() lights marks left to right by fetching the
 * child at the current count, so the children must stay in their built order.
 */
package com.elrotro.UI;

import cn.mirato.utils.Base;
import cn.mirato.utils.BaseImage;
import cn.mirato.utils.BaseStage;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;

/**
 * 进度条：一排 maxTimes 个标记，已完成的 times 个点亮，位于舞台顶部中间
 */
public class GameBar extends Group {
    private static final String OFF = "widget/mark_off.png";
    private static final String ON = "widget/mark_on.png";
    private static final float STEP = 50;
    private int times;
    private int maxTimes;

    public GameBar(BaseStage stage, int times, int maxTimes) {
        this.times = times;
        this.maxTimes = maxTimes;
        for (int i = 0; i < maxTimes; i++) {
            BaseImage mark = new BaseImage(i < times ? ON : OFF);
            // Marks sit at x = 0, 50, 100 and so on; with maxTimes 5 the bar is 250 wide and 50
            // high.
            mark.setPosition(i * STEP, 0);
            // A centre origin makes the bounce in addTimes scale each mark about its middle.
            mark.setOrigin(Align.center);
            addActor(mark);
        }
        setSize(maxTimes * STEP, STEP);
        setTouchable(Touchable.disabled);
        // Align.top puts the bar's top edge 10 units below the stage top, rounded to whole pixels.
        Base.setPosInt(this, stage.getWidth() / 2, stage.getHeight() - 10, Align.top);
    }

    /** Lights the next mark, with a short bounce when anim is true. */
    public void addTimes(boolean anim) {
        // Once every mark is lit, further calls do nothing.
        if (times >= maxTimes) return;
        BaseImage mark = (BaseImage) getChildren().get(times++);
        mark.setDrawable(ON);
        if (anim) mark.addAction(Actions.sequence(Actions.scaleTo(1.4f, 1.4f, 0.15f), Actions.scaleTo(1, 1, 0.15f)));
    }

    public int getMaxTimes() {
        return maxTimes;
    }
}
