/*
 * Caches assets by path in a lazily created single instance. get() picks the loader from the file
 * ending, stores the result under the exact path string and returns that same object on later
 * calls, so two spellings of one file load it twice. Callers cast the result to the type they
 * expect.
 */
package cn.mirato.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.ObjectMap;

/**
 * Loads each asset once, when it is first asked for, and keeps it: pictures as Texture, .atlas
 * as TextureAtlas, .mp3 as Sound.
 */
public class Resource {
    private static Resource resource;
    private ObjectMap<String, Object> assets = new ObjectMap<String, Object>();

    public static Resource getResource() {
        if (resource == null) resource = new Resource();
        return resource;
    }

    public Object get(String path) {
        Object asset = assets.get(path);
        if (asset == null) {
            FileHandle file = Gdx.files.internal(path);
            if (path.endsWith(".atlas")) {
                asset = new TextureAtlas(file);
            } else if (path.endsWith(".mp3")) {
                asset = Gdx.audio.newSound(file);
            } else {
                Texture texture = new Texture(file);
                // Linear filtering for both shrinking and enlarging smooths pictures drawn at a
                // size other than their own.
                texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
                asset = texture;
            }
            assets.put(path, asset);
        }
        return asset;
    }
}
