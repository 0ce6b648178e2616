package cn.mirato.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.Action;

import javazoom.jl.decoder.Bitstream;
import javazoom.jl.decoder.BitstreamException;
import javazoom.jl.decoder.Header;

/**
 * A voice or music of a stage; it stops when the stage ends.
 */
public class BaseMusic {
    private BaseStage stage;
    private FileHandle file;
    private Music music;

    public BaseMusic(BaseStage stage, String path) {
        this(stage, path, 1f);
    }

    public BaseMusic(BaseStage stage, String path, float volume) {
        this.stage = stage;
        file = Gdx.files.internal(path);
        music = Gdx.audio.newMusic(file);
        music.setVolume(volume);
        stage.addMusic(this);
    }

    public void play(boolean loop) {
        music.setLooping(loop);
        music.play();
    }

    /**
     * Plays once and runs onEnd when the music has ended. Where it does not play (no audio
     * device), it ends once its length has passed.
     */
    public void play(final Runnable onEnd) {
        play(false);
        final float silent = music.isPlaying() ? 0 : getLength();
        stage.addAction(new Action() {
            float time = 0;

            @Override
            public boolean act(float delta) {
                time += delta;
                if (music.isPlaying() || time < silent) return false;
                onEnd.run();
                return true;
            }
        });
    }

    /** The length in seconds, summed over the mp3 frames. */
    private float getLength() {
        Bitstream bitstream = new Bitstream(file.read());
        float ms = 0;
        try {
            Header header;
            while ((header = bitstream.readFrame()) != null) {
                ms += header.ms_per_frame();
                bitstream.closeFrame();
            }
            bitstream.close();
        } catch (BitstreamException e) {
            Gdx.app.error("BaseMusic", "Cannot read " + file.path(), e);
        }
        return ms / 1000;
    }

    void stop() {
        music.stop();
        music.dispose();
    }
}
