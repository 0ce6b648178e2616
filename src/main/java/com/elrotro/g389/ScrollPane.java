/*
 * A clipped view over a taller widget that shows one cell at a time. amountY is how far the view
 * sits from the top cell, kept between 0 and getMaxY(). Dragging changes it directly. A release or
 * scrollTo calls settle(), which picks a whole-cell target that act() approaches at a fixed speed.
 * Each frame act() places the widget from amountY, and getValue() reads the cell under the view
 * from VALUES.
 */
package com.elrotro.g389;

import cn.mirato.utils.BaseSound;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.Layout;

/**
 * 钱币滚轮：一次只显示竖排中的一格。amountY 是从最上一格算起的滚动量，
 * 拖动时跟着手指走，松手后滑到整格停下。
 */
public class ScrollPane extends Group {
    /** The value of each cell, from the top. */
    private static final int[] VALUES = {20, 10, 5, 1, 0};
    /** How far a release carries on, in multiples of the last drag step. */
    private static final float CARRY = 4;
    /**
     * Units per second that act() moves amountY toward the target while flinging.
     */
    private static final float FLING_SPEED = 1500;

    public float amountY = 0;
    private Actor widget;
    private BaseSound sound;
    private boolean flinging = false;
    private float target;
    /**
     * lastStep is the latest drag movement in y; touchUp extends it so that a quick flick carries
     * on.
     */
    private float lastY, lastStep;

    public ScrollPane(Actor widget) {
        this.widget = widget;
        if (widget instanceof Layout) {
            widget.setSize(((Layout) widget).getPrefWidth(), ((Layout) widget).getPrefHeight());
            ((Layout) widget).validate();
        }
        addActor(widget);
        addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Only the first pointer drags; returning true keeps the later drag and up events
                // coming to this listener.
                if (pointer > 0) return false;
                // A touch stops any slide in progress, so the finger takes over from wherever the
                // view is.
                flinging = false;
                lastY = y;
                lastStep = 0;
                if (sound != null) sound.play("btn", false);
                return true;
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                lastStep = y - lastY;
                lastY = y;
                // Moving the finger up raises amountY; clamping holds it between the top cell (0)
                // and the bottom one (getMaxY()).
                amountY = MathUtils.clamp(amountY + lastStep, 0, getMaxY());
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Projects the release by four last steps: amountY 130 with a last step of 10 aims
                // at 170 before rounding to a cell.
                settle(amountY + lastStep * CARRY);
            }
        });
    }

    private float getMaxY() {
        return widget.getHeight() - getHeight();
    }

    /** Slides to the whole cell nearest to the given amount. */
    private void settle(float amount) {
        // With a height of 100 and a widget 500 high, amount 170 rounds to cell 2, giving a target
        // of 200, kept between 0 and 400.
        target = MathUtils.clamp(MathUtils.round(amount / getHeight()) * getHeight(), 0, getMaxY());
        flinging = true;
    }

    public void scrollTo(float x, float y, float width, float height) {
        // Converts a rectangle in widget coordinates, with y from the widget's bottom, into an
        // amount measured from its top, so the rectangle's top edge aligns with the view's top.
        settle(widget.getHeight() - y - height);
    }

    public void reset() {
        // Jumps without sliding to the last cell.
        amountY = getMaxY();
        flinging = false;
    }

    public float getScrollY() {
        return amountY;
    }

    public boolean isFlinging() {
        return flinging;
    }

    public Actor getWidget() {
        return widget;
    }

    public void setSound(BaseSound sound) {
        this.sound = sound;
    }

    public int getValue() {
        // With height 100 and amountY 200, cell 2 gives a value of 5; the index is clamped, so
        // extra cells beyond VALUES read the last value.
        return VALUES[MathUtils.clamp(MathUtils.round(amountY / getHeight()), 0, VALUES.length - 1)];
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (flinging) {
            float step = FLING_SPEED * delta;
            // The final step lands exactly on the target, so the slide never overshoots.
            if (Math.abs(target - amountY) <= step) {
                amountY = target;
                flinging = false;
            } else {
                amountY += Math.signum(target - amountY) * step;
            }
        }
        // At amountY 0 the widget is shifted down by getMaxY(), so its top cell fills the view; at
        // getMaxY() it sits at 0 and shows the bottom cell.
        widget.setY(amountY - getMaxY());
    }

    @Override
    public Actor hit(float x, float y, boolean touchable) {
        if (touchable && getTouchable() != Touchable.enabled) return null;
        // Any point inside the bounds returns the pane itself rather than the widget, so the
        // pane's listener gets every touch.
        return x >= 0 && x < getWidth() && y >= 0 && y < getHeight() ? this : null;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        applyTransform(batch, computeTransform());
        // Children are drawn only inside the pane's bounds; the flush sends them before the clip
        // is removed.
        if (clipBegin(0, 0, getWidth(), getHeight())) {
            drawChildren(batch, parentAlpha);
            batch.flush();
            clipEnd();
        }
        resetTransform(batch);
    }
}
