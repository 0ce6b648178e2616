/*
 * Wraps Image so a picture can be built or swapped by asset path; the path forms fetch a Texture
 * from Resource and pass on a full-size region.
 */
package cn.mirato.utils;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class BaseImage extends Image {
    public BaseImage() {
        super();
    }

    public BaseImage(String path) {
        // The cast assumes a path not ending in .atlas or .mp3, since Resource returns a Texture
        // only for other endings.
        this(new TextureRegion((Texture) Resource.getResource().get(path)));
    }

    public BaseImage(TextureRegion region) {
        super(region);
    }

    public void setDrawable(String path) {
        setDrawable(new TextureRegion((Texture) Resource.getResource().get(path)));
    }

    public void setDrawable(TextureRegion region) {
        setDrawable(new TextureRegionDrawable(region));
    }
}
