/*
 * Drives a Spine skeleton as a scene2d actor. act() advances the animation state on track 0 and
 * poses the skeleton. draw() copies the actor's position, scale and tint onto the skeleton and
 * renders it with one SkeletonRenderer shared by every instance. Completion callbacks are queued
 * by the listener and run at the end of act(), after that frame's pose is applied.
 */
package cn.mirato.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;
import com.esotericsoftware.spine.SkeletonRenderer;

/**
 * A Spine skeleton; its .json and .png share the base name of the atlas. The actor's size is the
 * skeleton's, and its position is the skeleton's root. It is only drawn: the group holding it
 * takes the touches.
 */
public class BaseSpine extends Actor {
    /**
     * Shared by every BaseSpine and created on the first draw.
     */
    private static SkeletonRenderer renderer;
    private Skeleton skeleton;
    private AnimationState state;
    private Array<Runnable> completed = new Array<Runnable>();

    public BaseSpine(String atlasPath) {
        TextureAtlas atlas = (TextureAtlas) Resource.getResource().get(atlasPath);
        // The data file is found by swapping the suffix, e.g. spine/cat.atlas reads
        // spine/cat.json.
        SkeletonData data = new SkeletonJson(atlas).readSkeletonData(Gdx.files.internal(atlasPath.replace(".atlas", ".json")));
        skeleton = new Skeleton(data);
        state = new AnimationState(new AnimationStateData(data));
        setSize(data.getWidth(), data.getHeight());
        setTouchable(Touchable.disabled);
    }

    public void playAnim(String name, boolean loop) {
        playAnim(name, loop, null);
    }

    /**
     * onComplete runs once, in act(), after the animation has played to its end.
     */
    public void playAnim(String name, boolean loop, final Runnable onComplete) {
        // setAnimation replaces whatever plays on track 0, so only one animation runs at a time.
        AnimationState.TrackEntry entry = state.setAnimation(0, name, loop);
        if (onComplete == null) return;
        entry.setListener(new AnimationState.AnimationStateAdapter() {
            // A looping animation fires complete at the end of each loop; done limits onComplete
            // to the first one.
            boolean done;

            @Override
            public void complete(AnimationState.TrackEntry entry) {
                if (done) return;
                done = true;
                // Queued rather than run here, so the callback runs after update and apply have
                // finished and can start another animation without changing the state mid-update.
                completed.add(onComplete);
            }
        });
    }

    public void setSkin(String name) {
        skeleton.setSkin(name);
        // Resetting slots to the setup pose makes the new skin's attachments show at once instead
        // of the old skin's.
        skeleton.setSlotsToSetupPose();
    }

    public void setMixTime(float time) {
        state.getData().setDefaultMix(time);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        state.update(delta);
        state.apply(skeleton);
        while (completed.size > 0) completed.removeIndex(0).run();
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (renderer == null) renderer = new SkeletonRenderer();
        skeleton.setPosition(getX(), getY());
        skeleton.setScale(getScaleX(), getScaleY());
        // The skeleton's tint is the actor's colour with the parent's alpha folded in, so fading a
        // parent group fades the skeleton too.
        skeleton.getColor().set(getColor()).mul(1, 1, 1, parentAlpha);
        skeleton.updateWorldTransform();
        renderer.draw(batch, skeleton);
    }
}
