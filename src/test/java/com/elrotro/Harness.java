/*
 * Boots the game on a headless backend with a stubbed GL that reports every shader compile and
 * link as successful, records the game's wrong-answer and stage-end events as strings in reports,
 * and keeps whichever input processor the game installs as the current stage. Tests then advance
 * time in fixed 1/30 s frames through the screen's render and send touches, converting stage
 * points to screen coordinates first. find and centre are helpers for locating actors in the
 * scene.
 */
package com.elrotro;

import cn.mirato.utils.BaseEvent;
import cn.mirato.utils.BaseScreen;
import cn.mirato.utils.BaseStage;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.elrotro.l00ma025.MainGame;

import org.mockito.invocation.InvocationOnMock;
import org.mockito.stubbing.Answer;

import java.nio.IntBuffer;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;
import static org.mockito.Mockito.withSettings;

/**
 * Starts the game as the launcher does, on a headless backend with a mocked GL, and plays it by
 * touches on the current stage, frame by frame.
 */
public class Harness {
    /**
     * The fixed step of every simulated frame.
     */
    public static final float FRAME = 1 / 30f;
    public final Array<String> reports = new Array<String>();
    private InputProcessor processor;

    public Harness() {
        // Only the first Harness in a JVM creates the application; later ones reuse it but still
        // replace GL, input and the game.
        if (Gdx.app == null) new HeadlessApplication(new ApplicationAdapter() {
        });
        GL20 gl = mock(GL20.class, withSettings().stubOnly());
        Answer<Void> compiled = new Answer<Void>() {
            @Override
            public Void answer(InvocationOnMock invocation) {
                // Argument 1 is the queried parameter and argument 2 the result buffer; writing 1
                // only for compile and link status lets shaders pass their checks, while other
                // queries leave the buffer as it is.
                int name = invocation.getArgument(1);
                if (name == GL20.GL_COMPILE_STATUS || name == GL20.GL_LINK_STATUS) ((IntBuffer) invocation.getArgument(2)).put(0, 1);
                return null;
            }
        };
        doAnswer(compiled).when(gl).glGetShaderiv(anyInt(), anyInt(), any(IntBuffer.class));
        doAnswer(compiled).when(gl).glGetProgramiv(anyInt(), anyInt(), any(IntBuffer.class));
        // Non-zero handles, since libGDX's shader program treats handle 0 as a failed creation.
        when(gl.glCreateShader(anyInt())).thenReturn(1);
        when(gl.glCreateProgram()).thenReturn(1);
        Gdx.gl = Gdx.gl20 = gl;
        Input input = mock(Input.class, withSettings().stubOnly());
        doAnswer(new Answer<Void>() {
            @Override
            public Void answer(InvocationOnMock invocation) {
                // Only the most recent processor is kept, and stage() casts it, so every processor
                // the game sets must be a BaseStage.
                processor = invocation.getArgument(0);
                return null;
            }
        }).when(input).setInputProcessor(any(InputProcessor.class));
        Gdx.input = input;
        new MainGame(new BaseEvent() {
            @Override
            public void onWrong(String id) {
                reports.add("wrong " + id);
            }

            @Override
            public void onStageEnd(String key, int score) {
                reports.add("end " + key + " " + score);
            }
        }).create();
        // Sets the screen size, which the stage-to-screen conversions used by touches depend on.
        BaseScreen.getScreen().resize(1280, 800);
    }

    public BaseStage stage() {
        return (BaseStage) processor;
    }

    public void run(float seconds) {
        // Accumulates in float, so it runs about seconds / FRAME frames, rounded up, possibly one
        // more; zero or negative seconds run none.
        for (float t = 0; t < seconds; t += FRAME) BaseScreen.getScreen().render(FRAME);
    }

    /** Runs until the current stage is of the given class; false if that takes over a minute. */
    public boolean runTo(Class<?> type) {
        // Checks before each frame, so a stage already current returns at once; the match is on
        // the exact class, and 60 s is 1800 frames.
        for (float t = 0; t < 60; t += FRAME) {
            if (stage().getClass() == type) return true;
            BaseScreen.getScreen().render(FRAME);
        }
        return false;
    }

    private Vector2 screen(float x, float y) {
        return stage().stageToScreenCoordinates(new Vector2(x, y));
    }

    /** A tap at a point of the stage, held for one frame. */
    public void touch(float x, float y) {
        Vector2 at = screen(x, y);
        stage().touchDown((int) at.x, (int) at.y, 0, 0);
        // One frame passes between press and release, with pointer and button 0.
        run(FRAME);
        stage().touchUp((int) at.x, (int) at.y, 0, 0);
    }

    public void touch(Actor actor) {
        // The actor's middle, taken from its own coordinates into the stage's.
        Vector2 at = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        touch(at.x, at.y);
    }

    /** Presses at one point of the stage, moves in ten steps to another, stops there and lets go. */
    public void drag(float x1, float y1, float x2, float y2) {
        Vector2 at = screen(x1, y1);
        stage().touchDown((int) at.x, (int) at.y, 0, 0);
        for (int i = 1; i <= 10; i++) {
            // Step i reaches i tenths of the way; dragging from (0, 0) to (100, 0), step 3 is at
            // (30, 0) and step 10 lands on the end point, with a frame after each step.
            at = screen(x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10);
            stage().touchDragged((int) at.x, (int) at.y, 0);
            run(FRAME);
        }
        // One more drag event at the end point, with no frame in between, comes just before the
        // release.
        stage().touchDragged((int) at.x, (int) at.y, 0);
        stage().touchUp((int) at.x, (int) at.y, 0, 0);
    }

    /** Every actor of the given class under the group, depth first. */
    public static <T> Array<T> find(Group group, Class<T> type) {
        Array<T> found = new Array<T>();
        for (Actor actor : group.getChildren()) {
            if (type.isInstance(actor)) found.add(type.cast(actor));
            if (actor instanceof Group) found.addAll(find((Group) actor, type));
        }
        return found;
    }

    public static Vector2 centre(Actor actor) {
        // The actor's centre in its parent's coordinates.
        return new Vector2(actor.getX(Align.center), actor.getY(Align.center));
    }
}
