package cn.mirato.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.scenes.scene2d.Action;

/**
 * A voice or music of a stage; it stops when the stage ends.
 */
public class BaseMusic {
    private BaseStage stage;
    private Music music;

    public BaseMusic(BaseStage stage, String path) {
        this(stage, path, 1f);
    }

    public BaseMusic(BaseStage stage, String path, float volume) {
        this.stage = stage;
        music = Gdx.audio.newMusic(Gdx.files.internal(path));
        music.setVolume(volume);
        stage.addMusic(this);
    }

    public void play(boolean loop) {
        music.setLooping(loop);
        music.play();
    }

    /**
     * Plays once and runs onEnd when the music has ended; a music that does not play (no audio
     * device) counts as ended at once.
     */
    public void play(final Runnable onEnd) {
        play(false);
        stage.addAction(new Action() {
            @Override
            public boolean act(float delta) {
                if (music.isPlaying()) return false;
                onEnd.run();
                return true;
            }
        });
    }

    void stop() {
        music.stop();
        music.dispose();
    }
}
