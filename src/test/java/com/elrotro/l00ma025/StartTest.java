/*
 * Each test builds a fresh Harness, drives the game by touches, frame runs or direct chapter
 * calls, then checks which stage class is current and what the harness recorded in its reports.
 * The chapter tests follow the menu into a splash stage and onward; the last test walks the
 * resource class tree and checks that every string path exists as an internal asset.
 */
package com.elrotro.l00ma025;

import cn.mirato.utils.BaseChapter;
import cn.mirato.utils.BaseScreen;
import cn.mirato.utils.BaseStage;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.elrotro.Harness;
import com.elrotro.R.Rl00ma025;
import com.elrotro.g389.Stage389;
import com.elrotro.widget.BaseSplash;
import com.elrotro.widget.SpineGroup;

import org.junit.Test;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class StartTest {
    @Test
    public void theMenuOpensTheChapterOfTheTouchedButton() {
        Harness game = new Harness();
        assertEquals(BaseStage.class, game.stage().getClass());
        // Before any input the menu root must hold exactly three SpineGroup actors.
        assertEquals(3, Harness.find(game.stage().getRoot(), SpineGroup.class).size);
        // skin "2" is the first entry, its top-left corner at (111, 453)
        game.touch(111 + 20, 453 - 20);
        // The stage class is checked only after a frame has run following the touch.
        game.run(Harness.FRAME);
        assertEquals(BaseSplash.class, game.stage().getClass());
        assertTrue(game.runTo(Stage389.class));
        // The first report names chapter 2's splash atlas, matching the touched skin "2".
        assertEquals("end ch2/splash/biaoti.atlas 0", game.reports.first());
    }

    @Test
    public void anUnknownChapterLeavesTheScreenAsItWas() {
        Harness game = new Harness();
        BaseStage menu = game.stage();
        // Chapter 4 is expected to be unknown; after one frame, assertSame requires the very same
        // menu instance.
        ChapterManager.getInstance().gotoChapter(4);
        game.run(1);
        assertSame(menu, game.stage());
    }

    @Test
    public void aChapterRunsItsStagesInOrderThenReturnsToTheMenu() {
        Harness game = new Harness();
        BaseChapter chapter = new BaseChapter("test");
        chapter.addStage(BaseSplash.class, new Object[]{"claz/splash/splash.jpg", "ch3/splash/biaoti.atlas", "3", "idle2", "claz/splash/bgm_math_title.mp3"});
        chapter.addStage(BaseSplash.class, new Object[]{"claz/splash/splash.jpg", "ch1/splash/biaoti.atlas", "1", "idle2", "claz/splash/bgm_math_title.mp3"});
        // Stages were added ch3 then ch1, so the reports must list them in that order, and
        // reaching BaseStage means the menu is back.
        BaseScreen.getScreen().setChapter(chapter);
        game.run(Harness.FRAME);
        assertEquals(BaseSplash.class, game.stage().getClass());
        assertTrue(game.runTo(BaseStage.class));
        assertEquals("[end ch3/splash/biaoti.atlas 0, end ch1/splash/biaoti.atlas 0]", game.reports.toString());
    }

    @Test
    public void everyPathOfTheResourceListIsAnAsset() throws IllegalAccessException {
        // The harness is not kept; the checks below go through Gdx.files.
        new Harness();
        Array<Class<?>> folders = new Array<Class<?>>(new Class<?>[]{Rl00ma025.class});
        int paths = 0;
        // Works as a stack: pop a class, push its nested classes, then read its String fields with
        // get(null) as static values.
        while (folders.size > 0) {
            Class<?> folder = folders.pop();
            folders.addAll(folder.getDeclaredClasses());
            for (Field field : folder.getDeclaredFields()) {
                if (field.getType() != String.class) continue;
                String path = (String) field.get(null);
                assertTrue(path, Gdx.files.internal(path).exists());
                paths++;
            }
        }
        // Pins the total across all nested classes, so adding or removing a path entry fails here
        // until this count changes.
        assertEquals(155, paths);
    }
}
