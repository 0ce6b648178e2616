/*
 * Keeps named Sound assets, each with its own volume; the constructor registers the instance with
 * its stage so that stopAudio() can stop every sound it holds.
 */
package cn.mirato.utils;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.ObjectFloatMap;
import com.badlogic.gdx.utils.ObjectMap;

/**
 * Short sounds of a stage, played by name; they stop when the stage ends.
 */
public class BaseSound {
    private float volume;
    private ObjectMap<String, Sound> sounds = new ObjectMap<String, Sound>();
    private ObjectFloatMap<String> volumes = new ObjectFloatMap<String>();

    public BaseSound(BaseStage stage, float volume) {
        this.volume = volume;
        stage.addSound(this);
    }

    /**
     * The two-argument form uses the volume given to the constructor.
     */
    public void add(String name, String path) {
        add(name, path, volume);
    }

    public void add(String name, String path, float volume) {
        sounds.put(name, (Sound) Resource.getResource().get(path));
        volumes.put(name, volume);
    }

    public void play(String name, boolean loop) {
        if (loop) {
            sounds.get(name).loop(volumes.get(name, volume));
        } else {
            sounds.get(name).play(volumes.get(name, volume));
        }
    }

    void stop() {
        // Only playing instances are halted; the Sound assets stay in Resource's cache for reuse.
        for (Sound sound : sounds.values()) sound.stop();
    }
}
