/*
 * Decodes an mp4 from memory with JCodec and shows it as a full-stage image. The constructor reads
 * the first frame. act() converts the next frame to RGB and uploads it once playback time reaches
 * its timestamp. The decoder stays one frame ahead in next. The stage finishes when no frame
 * remains and the clock has passed the track's duration. With videoBar, a gold bar along the
 * bottom grows with elapsed time.
 */
package com.elrotro.videoStage;

import cn.mirato.utils.BaseImage;
import cn.mirato.utils.BaseStage;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.JsonReader;

import org.jcodec.api.FrameGrab;
import org.jcodec.api.PictureWithMetadata;
import org.jcodec.common.io.ByteBufferSeekableByteChannel;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Picture;
import org.jcodec.scale.ColorUtil;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * 播放章节视频 videos/<课程id>_<章节id>_<序号>.mp4（JCodec 解码），放完最后一帧时结束
 */
public class VideoStage extends BaseStage {
    public enum VideoType {videoBar}

    private static final float BAR_HEIGHT = 12;
    private FrameGrab grab;
    private float duration;
    private float time = 0;
    /**
     * Becomes null once the decoder runs out of frames, which act() treats as the end of the
     * picture.
     */
    private PictureWithMetadata next;
    /**
     * rgb is a reused full-size RGB picture that each frame is converted into, while pixmap holds
     * only the cropped area.
     */
    private Picture rgb;
    private Pixmap pixmap;
    private Texture texture;
    private BaseImage screen;
    private BaseImage bar;

    public VideoStage(String chapterId, int index, VideoType type) {
        super(chapterId);
        // The file name joins lessonId from SystemConfiguration.json, the chapter id and the
        // index: lesson L, chapter 2, index 1 reads videos/L_2_1.mp4.
        String lessonId = new JsonReader().parse(Gdx.files.internal("SystemConfiguration.json")).getString("lessonId");
        // The whole file is read into memory, and JCodec seeks within that buffer.
        byte[] bytes = Gdx.files.internal("videos/" + lessonId + "_" + chapterId + "_" + index + ".mp4").readBytes();
        try {
            grab = FrameGrab.createFrameGrab(new ByteBufferSeekableByteChannel(ByteBuffer.wrap(bytes), bytes.length));
            // The total duration from the track metadata drives both the bar and the end test.
            duration = (float) grab.getVideoTrack().getMeta().getTotalDuration();
            next = grab.getNativeFrameWithMetadata();
        } catch (Exception e) {
            throw new GdxRuntimeException("Cannot open the video of " + chapterId, e);
        }
        Picture first = next.getPicture();
        rgb = Picture.create(first.getWidth(), first.getHeight(), ColorSpace.RGB);
        pixmap = new Pixmap(first.getCroppedWidth(), first.getCroppedHeight(), Pixmap.Format.RGB888);
        // Copies the first frame into the pixmap before the texture is made from it, so the stage
        // opens on that picture; it also decodes the second frame into next.
        showNext();
        texture = new Texture(pixmap);
        screen = new BaseImage(new TextureRegion(texture));
        // Stretched to the 1280 x 800 world whatever the video's own size.
        screen.setSize(WIDTH, HEIGHT);
        addActor(screen);
        if (type == VideoType.videoBar) {
            BaseImage back = new BaseImage("widget/white.png");
            back.setColor(Color.DARK_GRAY);
            // Both bars sit at y 0 along the bottom; back is added first, so bar draws over it.
            back.setSize(WIDTH, BAR_HEIGHT);
            bar = new BaseImage("widget/white.png");
            bar.setColor(Color.GOLD);
            bar.setSize(0, BAR_HEIGHT);
            addActors(back, bar);
        }
    }

    /** Copies the waiting frame into the pixmap and decodes the one after it. */
    private void showNext() {
        ColorUtil.getTransform(next.getPicture().getColor(), ColorSpace.RGB).transform(next.getPicture(), rgb);
        byte[] data = rgb.getPlaneData(0);
        ByteBuffer pixels = pixmap.getPixels();
        // A pixmap row is the cropped width times three bytes, while rgb rows are the full width
        // times three, so the loop skips the columns beyond the crop.
        int row = pixmap.getWidth() * 3;
        for (int y = 0; y < pixmap.getHeight(); y++) {
            for (int x = 0; x < row; x++) {
                // JCodec keeps samples shifted by -128
                pixels.put(y * row + x, (byte) (data[y * rgb.getWidth() * 3 + x] + 128));
            }
        }
        try {
            // Returns null at the end of the stream, which stops further frame updates in act().
            next = grab.getNativeFrameWithMetadata();
        } catch (IOException e) {
            throw new GdxRuntimeException(e);
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        time += delta;
        // At most one frame advances per act() call, so if playback time runs ahead, the video
        // catches up one frame per game frame.
        if (next != null && time >= next.getTimestamp()) {
            showNext();
            // Re-uploads the whole pixmap to the texture at its origin.
            texture.draw(pixmap, 0, 0);
        }
        // With time 3 and duration 12 the bar is 320 wide; it stops at full width.
        if (bar != null) bar.setWidth(WIDTH * Math.min(1, time / duration));
        // getOnFinish() ignores repeat runs, so calling it on every frame after the end reports
        // the stage end once.
        if (next == null && time >= duration) getOnFinish().run();
    }

    @Override
    public void dispose() {
        super.dispose();
        // The texture and pixmap belong to this stage rather than to Resource, so they are freed
        // here.
        texture.dispose();
        pixmap.dispose();
    }
}
