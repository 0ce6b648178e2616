package cn.mirato.utils;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class Base {
    /**
     * Places the actor so that the point at align is (x, y), rounded to whole pixels.
     */
    public static void setPosInt(Actor actor, float x, float y, int align) {
        actor.setPosition(x, y, align);
        actor.setPosition(MathUtils.round(actor.getX()), MathUtils.round(actor.getY()));
    }
}
