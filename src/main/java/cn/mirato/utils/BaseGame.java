package cn.mirato.utils;

import com.badlogic.gdx.Game;

public abstract class BaseGame extends Game {
    private static BaseEvent event;

    public BaseGame(BaseEvent event) {
        BaseGame.event = event;
    }

    @Override
    public void create() {
        // 资源在首次使用时加载
        Resource.getResource();
    }

    static BaseEvent getEvent() {
        return event;
    }
}
