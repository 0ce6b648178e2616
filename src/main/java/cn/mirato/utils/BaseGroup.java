package cn.mirato.utils;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * A group whose first child is its picture, and whose size is the picture's.
 */
public class BaseGroup extends Group {
    public BaseGroup(String path) {
        BaseImage image = new BaseImage(path);
        setSize(image.getWidth(), image.getHeight());
        addActor(image);
    }

    public void addActors(Actor... actors) {
        for (Actor actor : actors) addActor(actor);
    }
}
