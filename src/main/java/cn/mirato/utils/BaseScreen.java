package cn.mirato.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.GL20;

/**
 * Shows one stage at a time: its home (the menu), or the stages of a chapter in order, then the
 * home again.
 */
public abstract class BaseScreen extends ScreenAdapter {
    private static BaseScreen screen;
    private BaseChapter chapter;
    private boolean chapterChanged;
    private BaseStage stage;
    private int width = (int) BaseStage.WIDTH, height = (int) BaseStage.HEIGHT;

    public BaseScreen() {
        screen = this;
    }

    public static BaseScreen getScreen() {
        return screen;
    }

    /** Builds the stage shown when no chapter runs. */
    protected abstract BaseStage createHome();

    /** The chapter starts on the next frame, from its first stage. */
    public void setChapter(BaseChapter chapter) {
        this.chapter = chapter;
        chapterChanged = true;
    }

    @Override
    public void show() {
        showStage(createHome());
    }

    @Override
    public void render(float delta) {
        if (chapterChanged || stage.isFinished()) {
            chapterChanged = false;
            BaseStage next = chapter == null ? null : chapter.nextStage();
            if (next == null) {
                chapter = null;
                next = createHome();
            }
            showStage(next);
        }
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        stage.getViewport().apply();
        stage.act(delta);
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {
        if (width <= 0 || height <= 0) return;
        this.width = width;
        this.height = height;
        stage.getViewport().update(width, height, true);
    }

    private void showStage(BaseStage next) {
        if (stage != null) {
            stage.stopAudio();
            stage.dispose();
        }
        stage = next;
        stage.getViewport().update(width, height, true);
        Gdx.input.setInputProcessor(stage);
    }
}
