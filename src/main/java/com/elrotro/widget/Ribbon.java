/*
 * Drops 40 randomly coloured ribbon pieces from above the stage, each drifting sideways and
 * spinning as it falls, inside one untouchable group that removes itself after 3 s.
 */
package com.elrotro.widget;

import cn.mirato.utils.BaseImage;
import cn.mirato.utils.BaseStage;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;

/**
 * 彩带：从屏幕上方飘落，3 秒后移除
 */
public class Ribbon {
    public static void show(BaseStage stage) {
        Group group = new Group();
        group.setTouchable(Touchable.disabled);
        for (int i = 0; i < 40; i++) {
            BaseImage piece = new BaseImage("widget/ribbon.png");
            // A random hue at saturation 0.7 and full value gives each piece a bright tint.
            piece.setColor(new Color(1, 1, 1, 1).fromHsv(MathUtils.random(360f), 0.7f, 1));
            piece.setOrigin(Align.center);
            // Start heights run from the top edge to 200 above it; falling by the stage height
            // plus 300 leaves every piece's lower left corner 100 to 300 below the bottom edge.
            piece.setPosition(MathUtils.random(stage.getWidth()), stage.getHeight() + MathUtils.random(200f));
            piece.addAction(Actions.parallel(
                    Actions.moveBy(MathUtils.random(-150f, 150f), -stage.getHeight() - 300, MathUtils.random(2f, 3f)),
                    Actions.rotateBy(MathUtils.random(360f, 1080f), 3)));
            group.addActor(piece);
        }
        // Falls take 2 to 3 s and spins exactly 3 s, so removing the group at 3 s cuts no piece
        // short.
        group.addAction(Actions.sequence(Actions.delay(3), Actions.removeActor()));
        stage.addActor(group);
    }
}
