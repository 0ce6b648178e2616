/*
 * A hand image that mimes a tap (shrink to 0.8 and back, 0.5 s) or a drag (snap to from, pause 0.2
 * s, slide 0.8 s to to, pause 0.2 s) times over, then runs onEnd and removes itself.
 */
package com.elrotro.widget;

import cn.mirato.utils.BaseImage;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.utils.Align;

/**
 * 引导手势：在一点上点击，或从一点拖到另一点，重复 times 次后移除自己，再执行 onEnd。
 * The fingertip is the top-left corner of the hand, at the given points of the parent.
 */
public class Prompt extends BaseImage {
    public enum PromptType {click, drag}

    /**
     * The one-point form passes the point as both ends, so only click makes sense with it.
     */
    public Prompt(PromptType type, int times, Vector2 at, Runnable onEnd) {
        this(type, times, at, at, onEnd);
    }

    public Prompt(PromptType type, int times, Vector2 from, Vector2 to, Runnable onEnd) {
        super("widget/hand.png");
        setTouchable(Touchable.disabled);
        // With the origin at the top-left, the click's scaling shrinks the hand toward the
        // fingertip, which stays on the point.
        setOrigin(Align.topLeft);
        setPosition(from.x, from.y, Align.topLeft);
        SequenceAction sequence = Actions.sequence();
        // With times 0 the sequence holds only onEnd and the removal, so both happen on the first
        // act.
        for (int i = 0; i < times; i++) {
            if (type == PromptType.click) {
                sequence.addAction(Actions.scaleTo(0.8f, 0.8f, 0.25f));
                sequence.addAction(Actions.scaleTo(1, 1, 0.25f));
            } else {
                // Each repeat snaps back to from with no duration; for example a drag with times 2
                // takes 2 × 1.2 = 2.4 s before onEnd.
                sequence.addAction(Actions.moveToAligned(from.x, from.y, Align.topLeft));
                sequence.addAction(Actions.delay(0.2f));
                sequence.addAction(Actions.moveToAligned(to.x, to.y, Align.topLeft, 0.8f));
                sequence.addAction(Actions.delay(0.2f));
            }
        }
        // onEnd runs before the removal, while the hand is still in its parent.
        sequence.addAction(Actions.run(onEnd));
        sequence.addAction(Actions.removeActor());
        addAction(sequence);
    }
}
