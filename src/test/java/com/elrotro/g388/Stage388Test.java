/*
 * Plays chapter 1 from the chapter manager through the splash, the video and the card-matching
 * stage, checking each round's deal, one wrong pair and the events reported; a second test times
 * one card's flip in both directions.
 */
package com.elrotro.g388;

import cn.mirato.utils.BaseStage;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.FloatArray;
import com.badlogic.gdx.utils.ObjectIntMap;
import com.elrotro.Harness;
import com.elrotro.l00ma025.ChapterManager;
import com.elrotro.videoStage.VideoStage;
import com.elrotro.widget.BaseSplash;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class Stage388Test {
    /** The cards face down and waiting for a touch. */
    private static Array<Stage388.Card> waiting(BaseStage stage) {
        Array<Stage388.Card> cards = new Array<Stage388.Card>();
        for (Stage388.Card card : Harness.find(stage.getRoot(), Stage388.Card.class)) {
            if (!card.isFront() && card.isTouchable() && card.getColor().a == 1) cards.add(card);
        }
        return cards;
    }

    @Test
    public void chapterOnePlaysFromTheMenuToItsEnd() {
        Harness game = new Harness();
        ChapterManager.getInstance().gotoChapter(1);
        // One frame is enough for the chapter's splash to become the current stage.
        game.run(Harness.FRAME);
        assertEquals(BaseSplash.class, game.stage().getClass());
        assertTrue(game.runTo(VideoStage.class));
        assertTrue(game.runTo(Stage388.class));
        // the opening voice and the demo, then round 0 shows its cards for 2 s
        game.run(14);
        // Cards dealt in rounds 0 to 2 and the values each may hold; every value must occur an
        // even number of times so that all cards can be paired.
        int[] dealt = {6, 12, 16};
        float[][] amounts = {{5, 10, 20, 50, 100}, {5, 10, 20, 50, 100}, {0.1f, 0.5f, 1}};
        for (int round = 0; round < 3; round++) {
            Array<Stage388.Card> cards = waiting(game.stage());
            assertEquals(dealt[round], cards.size);
            ObjectIntMap<Float> counts = new ObjectIntMap<Float>();
            for (Stage388.Card card : cards) counts.getAndIncrement(card.getValue(), 0, 1);
            for (ObjectIntMap.Entry<Float> entry : counts) {
                assertEquals(0, entry.value % 2);
                assertTrue(entry.key + " in round " + round, new FloatArray(amounts[round]).contains(entry.key));
            }
            if (round == 0) {
                // a wrong pair flashes and turns back
                Stage388.Card first = cards.first();
                Stage388.Card other = cards.get(1);
                // other ends as the last card whose value differs from the first; cards.get(1)
                // stays only if every value matched.
                for (Stage388.Card card : cards) if (card.getValue() != first.getValue()) other = card;
                game.touch(first);
                // 0.7 s lets the first card's flip finish, which the second test shows takes over
                // 0.5 s and under 0.8 s.
                game.run(0.7f);
                game.touch(other);
                game.run(2);
                assertFalse(first.isFront());
                assertFalse(other.isFront());
                // peek is the latest report, so the mismatch must be the last event sent.
                assertEquals("wrong ma_ide006", game.reports.peek());
            }
            // Waiting cards are reread after each pair; more pairs than half the deal (6 for 12
            // cards) means matched cards still count as waiting, and the assert stops the loop.
            for (int pairs = 0; (cards = waiting(game.stage())).size > 0; pairs++) {
                assertTrue("round " + round + " left " + cards, pairs < dealt[round] / 2);
                Stage388.Card first = cards.first();
                for (Stage388.Card card : cards) {
                    if (card != first && card.getValue() == first.getValue()) {
                        game.touch(first);
                        game.run(0.7f);
                        game.touch(card);
                        game.run(1.2f);
                        break;
                    }
                }
            }
            // Leaves time for the round to close and the next deal to finish showing its cards.
            game.run(6.5f);
        }
        // An exact class match: the plain BaseStage comes back once the chapter is over.
        assertTrue(game.runTo(BaseStage.class));
        // Every event in the order it fired, each stage end with score 0, the single wrong pair
        // among them.
        assertEquals("[end ch1/splash/biaoti.atlas 0, end ch1 0, wrong ma_ide006, end ch1 0]", game.reports.toString());
    }

    @Test
    public void aCardTurnsFaceUpOnlyOnceItsFlipIsOver() {
        Harness game = new Harness();
        ChapterManager.getInstance().gotoChapter(1);
        assertTrue(game.runTo(Stage388.class));
        Stage388 stage = (Stage388) game.stage();
        // Card is an inner class, so it is made through a Stage388 instance and added by hand.
        Stage388.Card card = stage.new Card();
        card.setValue(0.5f);
        stage.addActor(card);
        final int[] done = {0};
        Runnable counted = new Runnable() {
            @Override
            public void run() {
                done[0]++;
            }
        };
        // Touch is disabled the moment the flip starts.
        card.reverse(counted);
        assertFalse(card.isTouchable());
        // Still face down at 0.5 s but face up, touchable and called back once by 0.8 s: the face
        // counts only after the flip ends.
        game.run(0.5f);
        assertFalse(card.isFront());
        game.run(0.3f);
        assertTrue(card.isFront());
        assertTrue(card.isTouchable());
        assertEquals(1, done[0]);
        // turning face down clears the face at once
        card.reverse(counted);
        assertFalse(card.isFront());
        assertEquals(Touchable.disabled, card.getTouchable());
        game.run(0.8f);
        assertTrue(card.isTouchable());
        assertEquals(2, done[0]);
    }
}
