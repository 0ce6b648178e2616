/*
 * Pops a panel group onto the stage with a 0.3 s grow and fade-in, plays a voice, and once the
 * voice ends shrinks and fades the panel out, then runs the stage's finish callback.
 */
package com.elrotro.widget;

import cn.mirato.utils.BaseMusic;
import cn.mirato.utils.BaseStage;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;

/**
 * 知识小课堂：显示课堂面板并播放讲解语音，语音结束后面板关闭，关卡结束
 */
public class MonkeyClass {
    public static void show(final BaseStage stage, String voicePath, final Group group, Runnable fill) {
        // Nothing here turns touch back on, so the panel stays untouchable for its whole life.
        group.setTouchable(Touchable.disabled);
        stage.addActor(group);
        fill.run();
        // Scaling about the centre makes the panel open from and close toward its middle; half
        // size at alpha 0 is where both animations start and end.
        group.setOrigin(Align.center);
        group.setScale(0.5f);
        group.getColor().a = 0;
        group.addAction(Actions.parallel(Actions.scaleTo(1, 1, 0.3f), Actions.fadeIn(0.3f)));
        new BaseMusic(stage, voicePath).play(new Runnable() {
            @Override
            public void run() {
                // getOnFinish is read only when the voice ends, and runs only after the 0.3 s
                // close has played out.
                group.addAction(Actions.sequence(
                        Actions.parallel(Actions.scaleTo(0.5f, 0.5f, 0.3f), Actions.fadeOut(0.3f)),
                        Actions.run(stage.getOnFinish())));
            }
        });
    }
}
