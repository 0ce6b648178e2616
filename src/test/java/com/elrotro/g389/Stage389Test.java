/*
 * Plays chapter 2, whose wheels of note values are turned to make a shown amount, and tests
 * separately the game's wheel ScrollPane, the star particle actor's duration and position type,
 * and ShapeAction's constant-speed paths. The chapter test reads the target from the digit
 * textures, splits it greedily over five wheels and drags each wheel from zero to its value before
 * touching the check point. The shape tests step one action by hand and compare rounded positions
 * with distances traced along each outline.
 */
package com.elrotro.g389;

import cn.mirato.utils.BaseGroup;
import cn.mirato.utils.BaseImage;
import cn.mirato.utils.BaseStage;
import cn.mirato.utils.Resource;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Ellipse;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Polyline;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Shape2D;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;
import com.badlogic.gdx.scenes.scene2d.ui.VerticalGroup;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.elrotro.Harness;
import com.elrotro.l00ma025.ChapterManager;
import com.elrotro.particleutil.CCParticleActor;

import org.junit.Test;
import org.mockito.ArgumentCaptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

public class Stage389Test {
    /**
     * Cell values from the top of a wheel to the bottom; a wheel starts on the bottom cell, 0, and
     * each cell is 343 high.
     */
    private static final int[] CELLS = {20, 10, 5, 1, 0};

    /** The target shown as digits after the yuan picture, units first. */
    private static int target(BaseStage stage) {
        // The first HorizontalGroup found is taken as the money row; child 0, the yuan picture, is
        // skipped.
        HorizontalGroup money = Harness.find(stage.getRoot(), HorizontalGroup.class).first();
        int value = 0;
        // Walks from the last child down, so the last child is the leading digit; children [yuan,
        // 5, 2] give 2, then 25.
        for (int i = money.getChildren().size - 1; i > 0; i--) {
            Texture shown = ((TextureRegionDrawable) ((BaseImage) money.getChildren().get(i)).getDrawable()).getRegion().getTexture();
            for (int digit = 0; digit < 10; digit++) {
                // Digit images are matched by texture identity with the resource cache; a child
                // matching none adds nothing.
                if (Resource.getResource().get("ch2/g389/img/n" + digit + ".png") == shown) value = value * 10 + digit;
            }
        }
        return value;
    }

    /** Turns wheel i from zero down to the cell of the given value. */
    private static void turn(Harness game, int wheel, int value) {
        // cells counts down until CELLS[4 - cells] is the value: 20 needs 4 cells, 5 needs 2 (a
        // 686 drag), 0 needs none, and value must be one of CELLS.
        int cells = 4;
        while (CELLS[4 - cells] != value) cells--;
        // Wheels are 188 apart with the first centred at x 331; dragging down moves the wheel up
        // toward larger values.
        game.drag(331 + wheel * 188, 640, 331 + wheel * 188, 640 - cells * 343);
        game.run(1);
    }

    @Test
    public void chapterTwoPlaysFromTheMenuToItsEnd() {
        Harness game = new Harness();
        ChapterManager.getInstance().gotoChapter(2);
        assertTrue(game.runTo(Stage389.class));
        game.run(12);
        // every wheel still shows zero: too little
        game.touch(504, 85);
        game.run(2);
        assertEquals("wrong ma_ide007", game.reports.peek());
        for (int round = 0; round < 6; round++) {
            int rest = target(game.stage());
            for (int wheel = 0; wheel < 5; wheel++) {
                int value = 0;
                // Takes the largest cell not above what is left; for 37 the wheels read 20, 10, 5,
                // 1, 1, so 37 is the most five wheels can make.
                for (int cell : CELLS) {
                    if (cell <= rest) {
                        value = cell;
                        break;
                    }
                }
                rest -= value;
                turn(game, wheel, value);
            }
            game.touch(504, 85);
            // Eight seconds for the round to be judged and the next target to appear.
            game.run(8);
        }
        assertTrue(game.runTo(BaseStage.class));
        // One wrong answer only, and score 0 at the end of the chapter.
        assertEquals("[end ch2/splash/biaoti.atlas 0, wrong ma_ide007, end ch2 0]", game.reports.toString());
    }

    @Test
    public void aWheelSettlesOnAWholeCellAndAFlingCarriesOn() {
        Harness game = new Harness();
        // Five equal cells with the wheel one cell high, so exactly one cell shows at a time.
        VerticalGroup cells = new VerticalGroup();
        for (int i = 0; i < 5; i++) cells.addActor(new BaseGroup("ch2/g389/img/zhuan2.png"));
        ScrollPane wheel = new ScrollPane(cells);
        wheel.setSize(188, 343);
        wheel.reset();
        game.stage().addActor(wheel);
        assertEquals(0, wheel.getValue());
        // a slow drag of 1.4 cells stops, and settles back to the nearest cell
        game.drag(94, 300, 94, 300 - 480);
        // Settling counts as flinging even after a slow drag, until it stops.
        assertTrue(wheel.isFlinging());
        game.run(1);
        assertFalse(wheel.isFlinging());
        assertEquals(343 * 3, wheel.getScrollY(), 0);
        assertEquals(1, wheel.getValue());
        // a drag let go while moving carries on to the next cell
        Vector2 from = game.stage().stageToScreenCoordinates(new Vector2(94, 300));
        // Press, move 60 screen pixels down and release, all in one frame: a fast move that
        // carries one cell on, from 1 to 5.
        game.stage().touchDown((int) from.x, (int) from.y, 0, 0);
        game.stage().touchDragged((int) from.x, (int) from.y + 60, 0);
        game.stage().touchUp((int) from.x, (int) from.y + 60, 0, 0);
        game.run(1);
        assertEquals(5, wheel.getValue());
        // scrolls no further than the top cell
        game.drag(94, 300, 94, 300 - 343 * 6);
        game.run(1);
        assertEquals(20, wheel.getValue());
        // The rectangle at y 343 of the content is the second cell from the bottom, which holds 1.
        wheel.scrollTo(0, 343, 188, 343);
        game.run(1);
        assertEquals(1, wheel.getValue());
    }

    @Test
    public void theStarEmitsAsItsDurationSays() {
        // Only the headless application, GL and resources are needed here.
        new Harness();
        Batch batch = mock(Batch.class);
        when(batch.getColor()).thenReturn(new Color());
        CCParticleActor star = new CCParticleActor("ch2/g389/anim/star.plist");
        // Duration 0 emits nothing, so after a whole second no texture is drawn.
        star.set_duration(0);
        star.act(1);
        star.draw(batch, 1);
        verify(batch, never()).draw(any(Texture.class), anyFloat(), anyFloat(), anyFloat(), anyFloat());
        // -1: without end; with positionType 1 the particles stay where they were emitted
        star.setPositionType(1);
        star.set_duration(-1);
        for (int i = 0; i < 30; i++) star.act(0.1f);
        star.setPosition(500, 0);
        star.draw(batch, 1);
        ArgumentCaptor<Float> x = ArgumentCaptor.forClass(Float.class);
        verify(batch, atLeastOnce()).draw(any(Texture.class), x.capture(), anyFloat(), anyFloat(), anyFloat());
        for (float at : x.getAllValues()) assertTrue(at < 200);
        // a short duration stops the emission, and the particles die out
        star.set_duration(0.1f);
        for (int i = 0; i < 10; i++) star.act(0.1f);
        clearInvocations(batch);
        star.draw(batch, 1);
        verify(batch, never()).draw(any(Texture.class), anyFloat(), anyFloat(), anyFloat(), anyFloat());
        // reset starts it again
        star.reset();
        star.act(0.1f);
        star.draw(batch, 1);
        verify(batch, atLeastOnce()).draw(any(Texture.class), anyFloat(), anyFloat(), anyFloat(), anyFloat());
    }

    /** Steps the action and returns where the actor stands, and whether the action ended. */
    private static String step(Actor actor, float seconds) {
        // Acts the first action directly, with no stage; act returns true once the action has
        // ended.
        boolean done = actor.getActions().first().act(seconds);
        return Math.round(actor.getX()) + "," + Math.round(actor.getY()) + (done ? " done" : "");
    }

    private static Actor moving(Shape2D shape, int times, float speed) {
        Actor actor = new Actor();
        actor.addAction(ShapeAction.conSpeed(shape, times, speed));
        return actor;
    }

    @Test
    public void shapeActionsFollowTheirPaths() {
        // Perimeter 600 at speed 100 is a 6 s lap, run clockwise from the bottom-left: up 200,
        // right 100, down 200, back 100.
        Actor rectangle = moving(new Rectangle(0, 0, 100, 200), 2, 100);
        assertEquals("0,50", step(rectangle, 0.5f));
        assertEquals("0,200", step(rectangle, 1.5f));
        assertEquals("50,200", step(rectangle, 0.5f));
        assertEquals("100,200", step(rectangle, 0.5f));
        assertEquals("100,0", step(rectangle, 2));
        // the closing edge ends the first of two laps
        assertEquals("0,0", step(rectangle, 1));
        assertEquals("0,100", step(rectangle, 1));

        Actor triangle = moving(new Polygon(new float[]{0, 0, 100, 0, 100, 100}), 1, 100);
        assertEquals("100,0", step(triangle, 1));
        assertEquals("100,100", step(triangle, 1));
        // The closing edge is about 141 long, 1.41 s, so a 1.5 s step ends exactly on the start
        // vertex.
        assertEquals("0,0 done", step(triangle, 1.5f));

        // A polyline has no closing edge: 200 long, it ends on its last vertex after 2 s.
        Actor line = moving(new Polyline(new float[]{0, 0, 100, 0, 100, 100}), 1, 100);
        assertEquals("50,0", step(line, 0.5f));
        assertEquals("100,0", step(line, 0.5f));
        assertEquals("100,100 done", step(line, 1));
        // each further run starts again from the first vertex
        Actor twice = moving(new Polyline(new float[]{0, 0, 100, 0}), 2, 100);
        assertEquals("100,0", step(twice, 1));
        // The second run jumps back to the first vertex, so 0.5 s into it the actor is at 50.
        assertEquals("50,0", step(twice, 0.5f));
        assertEquals("100,0 done", step(twice, 0.5f));

        // a circle turns clockwise from its leftmost point, speed in degrees a second
        Actor circle = moving(new Circle(0, 0, 10), 1, 90);
        // Speed here is 90 degrees a second: one second carries the actor a quarter turn from
        // (-10, 0) to the top, (0, 10).
        assertEquals("0,10", step(circle, 1));
        // Three more quarters complete the 360 degrees, back at the leftmost point.
        assertEquals("-10,0 done", step(circle, 3));

        Actor other = moving(new Ellipse(0, 0, 10, 10), 1, 90);
        // An Ellipse ends on its first step, and the actor never moves.
        assertEquals("0,0 done", step(other, 1));
    }
}
