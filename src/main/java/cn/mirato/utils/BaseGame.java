package cn.mirato.utils;

import com.badlogic.gdx.Game;

public abstract class BaseGame extends Game {
    private static BaseEvent event;

    public BaseGame(BaseEvent event) {
        BaseGame.event = event;
    }

    @Override
    public void create() {
        // nothing to prepare: Resource loads each asset when it is first used
    }

    static BaseEvent getEvent() {
        return event;
    }
}
