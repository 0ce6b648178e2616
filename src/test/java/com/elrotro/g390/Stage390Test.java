package com.elrotro.g390;

import cn.mirato.utils.BaseImage;
import cn.mirato.utils.BaseStage;
import cn.mirato.utils.Resource;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.elrotro.Harness;
import com.elrotro.l00ma025.ChapterManager;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class Stage390Test {
    /** Drawer slots, by value, at their centres on the stage once the drawer is open. */
    private static final int[] PIECES = {100, 50, 20, 10, 5, 1};
    private static final float[] SLOT_X = {1031, 891, 761, 631, 503, 396};
    private static final float SLOT_Y = 95;

    /** The digits shown in a row: 0 the ticket price, 1 the amount paid, 2 the change. */
    private static String row(BaseStage stage, int which) {
        TextureAtlas goods = (TextureAtlas) Resource.getResource().get("ch3/g390/img/goods.atlas");
        HorizontalGroup digits = Harness.find(stage.getRoot(), HorizontalGroup.class).get(which);
        String shown = "";
        for (Actor slot : digits.getChildren()) {
            TextureRegionDrawable drawable = (TextureRegionDrawable) ((BaseImage) slot).getDrawable();
            if (drawable == null) continue;
            for (int digit = 0; digit < 10; digit++) {
                if (drawable.getRegion() == goods.findRegion("num", digit)) shown += digit;
            }
        }
        return shown;
    }

    /** Drags the piece of the given value from the drawer to a point of the stage. */
    private static void give(Harness game, int value, float x, float y) {
        int slot = 0;
        while (PIECES[slot] != value) slot++;
        game.drag(SLOT_X[slot], SLOT_Y, x, y);
        game.run(0.5f);
    }

    /** The pieces lying in the tray. */
    private static Array<BaseImage> tray(BaseStage stage) {
        Array<BaseImage> pieces = new Array<BaseImage>();
        for (Actor actor : stage.getRoot().getChildren()) {
            if (actor instanceof BaseImage && actor.getUserObject() instanceof Integer) pieces.add((BaseImage) actor);
        }
        return pieces;
    }

    private static Harness counterOpen() {
        Harness game = new Harness();
        ChapterManager.getInstance().gotoChapter(3);
        assertTrue(game.runTo(Stage390.class));
        game.run(16.5f);
        return game;
    }

    @Test
    public void chapterThreePlaysFromTheMenuToItsEnd() {
        Harness game = counterOpen();
        // no change at all: too little
        game.touch(1136, 288);
        game.run(1.5f);
        assertEquals("wrong ma_ide007", game.reports.peek());
        for (int round = 0; round < 5; round++) {
            int change = Integer.parseInt(row(game.stage(), 1)) - Integer.parseInt(row(game.stage(), 0));
            for (int piece : PIECES) {
                while (change >= piece) {
                    give(game, piece, 500, 350);
                    change -= piece;
                }
            }
            game.touch(1136, 288);
            game.run(12);
        }
        assertTrue(game.runTo(BaseStage.class));
        assertEquals("[end ch3/splash/biaoti.atlas 0, wrong ma_ide007, end ch3 98]", game.reports.toString());
    }

    @Test
    public void theTrayCountsTheChangeUpTo999() {
        Harness game = counterOpen();
        Stage390 stage = (Stage390) game.stage();
        assertEquals("0", row(stage, 2));
        // dropped outside the tray: the piece goes back
        give(game, 50, 900, 600);
        assertEquals("0", row(stage, 2));
        assertEquals(0, tray(stage).size);
        give(game, 5, 500, 350);
        assertEquals("5", row(stage, 2));
        for (int i = 0; i < 10; i++) give(game, 100, 500, 350);
        // the tenth note would pass 999
        assertEquals("905", row(stage, 2));
        assertEquals(10, tray(stage).size);
        // a piece taken out of the tray lowers the change
        BaseImage top = tray(stage).peek();
        game.drag(top.getX() + top.getWidth() / 2, top.getY() + top.getHeight() / 2, 900, 600);
        game.run(1);
        assertEquals("805", row(stage, 2));
        assertEquals(9, tray(stage).size);
        // one wrong answer before any round is won: the score stays at 0
        game.touch(1136, 288);
        game.run(1.5f);
        assertEquals(0, stage.getScore());
    }
}
