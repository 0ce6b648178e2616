/*
 * Parses a plist dict into numeric settings plus a texture name, then simulates the particles
 * itself. act() emits at a rate of maxParticles per particleLifespan while the emission window is
 * open, ages each particle and applies gravity. draw() blends each particle's size and colour from
 * start to finish by how much of its life has passed. Any setting missing from the plist reads as
 * 0. positionType chooses whether positions are kept in the parent's coordinates or relative to
 * the actor.
 */
package com.elrotro.particleutil;

import cn.mirato.utils.Resource;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectFloatMap;
import com.badlogic.gdx.utils.XmlReader;

/**
 * 粒子发射器，读取 Cocos2d 的粒子 plist（贴图在 plist 旁边）。
 * positionType 1: particles stay where they were emitted while the emitter moves; otherwise they
 * move with it.
 */
public class CCParticleActor extends Actor {
    private static class Particle {
        /**
         * life counts down from lifeSpan; their ratio gives each particle's progress for draw().
         */
        float x, y, vx, vy, life, lifeSpan;
    }

    private Texture texture;
    private ObjectFloatMap<String> config = new ObjectFloatMap<String>();
    private Array<Particle> particles = new Array<Particle>();
    /**
     * color is one scratch Color reused for every particle in draw().
     */
    private Color start, finish, color = new Color();
    private int positionType = 0;
    private float duration;
    private float elapsed = 0;
    private float emitCounter = 0;

    public CCParticleActor(String plistPath) {
        FileHandle file = Gdx.files.internal(plistPath);
        XmlReader.Element dict = new XmlReader().parse(file).getChildByName("dict");
        String textureName = null;
        // A plist dict alternates key and value elements, so the loop steps by two. Values other
        // than string, real or integer are skipped.
        for (int i = 0; i + 1 < dict.getChildCount(); i += 2) {
            String key = dict.getChild(i).getText();
            XmlReader.Element value = dict.getChild(i + 1);
            if (value.getName().equals("string")) {
                if (key.equals("textureFileName")) textureName = value.getText();
            } else if (value.getName().equals("real") || value.getName().equals("integer")) {
                config.put(key, Float.parseFloat(value.getText()));
            }
        }
        // The texture is found beside the plist: particles/star.plist naming star.png loads
        // particles/star.png through Resource.
        texture = (Texture) Resource.getResource().get(file.parent().child(textureName).path());
        start = new Color(get("startColorRed"), get("startColorGreen"), get("startColorBlue"), get("startColorAlpha"));
        finish = new Color(get("finishColorRed"), get("finishColorGreen"), get("finishColorBlue"), get("finishColorAlpha"));
        duration = get("duration");
    }

    private float get(String key) {
        return config.get(key, 0);
    }

    private float vary(String key) {
        // Each call draws a fresh random factor in [-1, 1], so angle 90 with variance 30 gives a
        // value between 60 and 120.
        return get(key) + get(key + "Variance") * MathUtils.random(-1f, 1f);
    }

    public void setPositionType(int positionType) {
        this.positionType = positionType;
    }

    /** -1 emits without end, 0 emits nothing, more emits for that many seconds from now. */
    public void set_duration(float duration) {
        this.duration = duration;
        elapsed = 0;
    }

    /** Drops the particles and starts emitting again. */
    public void reset() {
        particles.clear();
        elapsed = 0;
        emitCounter = 0;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        elapsed += delta;
        // A negative duration emits without end; otherwise emission runs while elapsed stays
        // within duration. Since elapsed has already grown by delta, a duration of 0 emits
        // nothing.
        if (duration < 0 || elapsed <= duration) {
            float max = get("maxParticles");
            // With maxParticles 100 and particleLifespan 2, the counter gains 50 per second, about
            // one particle every 0.02 s; whole units become particles and the fraction carries
            // over.
            emitCounter += delta * max / get("particleLifespan");
            // At the maxParticles cap the counter keeps its surplus, so emission resumes in a
            // burst once particles die.
            while (emitCounter >= 1 && particles.size < max) {
                emitCounter--;
                Particle p = new Particle();
                // For positionType 1 the spawn point includes the actor's current position, which
                // fixes the particle in the parent's space; otherwise it is an offset from the
                // actor.
                p.x = get("sourcePositionVariancex") * MathUtils.random(-1f, 1f) + (positionType == 1 ? getX() : 0);
                p.y = get("sourcePositionVariancey") * MathUtils.random(-1f, 1f) + (positionType == 1 ? getY() : 0);
                float angle = vary("angle"), speed = vary("speed");
                p.vx = MathUtils.cosDeg(angle) * speed;
                p.vy = MathUtils.sinDeg(angle) * speed;
                // Lifespan is at least 0.01 s, so life / lifeSpan in draw() never divides by zero
                // or a negative.
                p.lifeSpan = p.life = Math.max(0.01f, vary("particleLifespan"));
                particles.add(p);
            }
        } else {
            // Outside the window the counter is cleared, so no backlog bursts out when
            // set_duration or reset reopens it.
            emitCounter = 0;
        }
        // Iterating backwards lets removeIndex drop expired particles without skipping the next
        // one.
        for (int i = particles.size - 1; i >= 0; i--) {
            Particle p = particles.get(i);
            p.life -= delta;
            // A particle is removed in the frame its life runs out, so draw() never sees life at
            // or below 0.
            if (p.life <= 0) {
                particles.removeIndex(i);
                continue;
            }
            p.vx += get("gravityx") * delta;
            p.vy += get("gravityy") * delta;
            p.x += p.vx * delta;
            p.y += p.vy * delta;
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        Color old = batch.getColor().cpy();
        for (Particle p : particles) {
            // t runs from 0 at birth to 1 at death; halfway through a 2 s life, the size is the
            // mean of the start and finish sizes.
            float t = 1 - p.life / p.lifeSpan;
            float size = MathUtils.lerp(get("startParticleSize"), get("finishParticleSize"), t);
            color.set(start).lerp(finish, t);
            // The blended alpha is scaled by the actor's alpha and the parent's, so fading the
            // actor fades its particles.
            color.a *= getColor().a * parentAlpha;
            batch.setColor(color);
            float x = p.x + (positionType == 1 ? 0 : getX());
            float y = p.y + (positionType == 1 ? 0 : getY());
            // Each particle is drawn as a square size units wide, centred on its position.
            batch.draw(texture, x - size / 2, y - size / 2, size, size);
        }
        // The batch colour is restored because every particle set its own tint.
        batch.setColor(old);
    }
}
