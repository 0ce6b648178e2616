package cn.mirato.utils;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.FitViewport;

/**
 * One step of a chapter on a 1280 x 800 screen. It is built, then asyncLoad(), then show(); it
 * ends through getOnFinish(), which hands its score to the BaseEvent. The screen stops its audio
 * when it moves on.
 */
public class BaseStage extends Stage {
    public static final float WIDTH = 1280, HEIGHT = 800;

    private String key;
    private boolean finished;
    private Array<BaseMusic> musics = new Array<BaseMusic>();
    private Array<BaseSound> sounds = new Array<BaseSound>();

    public BaseStage(String key) {
        super(new FitViewport(WIDTH, HEIGHT));
        this.key = key;
    }

    public void asyncLoad() {
    }

    public void show() {
    }

    public void playBgm(String path) {
        new BaseMusic(this, path, 0.5f).play(true);
    }

    public void setWrong(String id) {
        BaseGame.getEvent().onWrong(id);
    }

    public int getScore() {
        return 0;
    }

    public Runnable getOnFinish() {
        return new Runnable() {
            @Override
            public void run() {
                if (finished) return;
                finished = true;
                BaseGame.getEvent().onStageEnd(key, getScore());
            }
        };
    }

    public void addActors(Actor... actors) {
        for (Actor actor : actors) addActor(actor);
    }

    boolean isFinished() {
        return finished;
    }

    void addMusic(BaseMusic music) {
        musics.add(music);
    }

    void addSound(BaseSound sound) {
        sounds.add(sound);
    }

    void stopAudio() {
        for (BaseMusic music : musics) music.stop();
        musics.clear();
        for (BaseSound sound : sounds) sound.stop();
    }
}
