/*
 * Runs a money memory-match game on one stage: face-down cards carry banknote and coin amounts,
 * and the player turns two at a time to find equal pairs. show() starts the music and a guided
 * demo; when the opening voice ends, the demo cards are discarded and initGame builds round 0. For
 * each round, resetArray draws amounts into nums, deals two pooled Cards per amount onto bg and
 * attaches the listener from makeListener. That listener keeps the first face-up card in lastOne
 * and checks the second card against it. Clearing the board advances count, and finishing the
 * third round ends the game.
 */
package com.elrotro.g388;

import cn.mirato.utils.Base;
import cn.mirato.utils.BaseGroup;
import cn.mirato.utils.BaseImage;
import cn.mirato.utils.BaseMusic;
import cn.mirato.utils.BaseSound;
import cn.mirato.utils.BaseStage;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.elrotro.UI.GameBar;
import com.elrotro.widget.PraiseVoice;
import com.elrotro.widget.Prompt;
import com.elrotro.widget.Ribbon;
import com.elrotro.widget.SpineGroup;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

public class Stage388 extends BaseStage {
    /**
     * An image that flips between a shared back and a face picked by its amount, and remembers
     * which side shows so the click logic can tell a first pick from a second.
     */
    class Card extends BaseImage {
        private boolean isFront;  //当前是否为正面（显示面值
        private String bg = "ch1/g388/img/card_bg.png";//背景图
        private String front;     //对应面值的图片
        /**
         * Amount in yuan, compared with == to decide a match; both cards of a pair take the same
         * entry of values, so equal amounts compare equal.
         */
        private float value;
        /**
         * Key into sound; it matches one of the amount keys registered in initSound.
         */
        private String soundName;

        /**
         * Starts face down with amount 1, so a freshly pooled card already has a face path and
         * sound key before resetArray sets its real amount.
         */
        public Card() {
            super("ch1/g388/img/card_bg.png");
            isFront = false;
            setValue(1f);
        }

        /**
         * Flips with sound and runs the caller's runnable only after the flip animation ends, with
         * isFront already holding the new side.
         */
        public void reverse(final Runnable runnable) {
            sound.play("fan", false);
            setTouchable(Touchable.disabled);
            final float scale = getScaleY();
            clearActions();
            // Turning face down clears isFront at once, while turning face up sets it only at the
            // end, so a click callback always sees the side that is finally shown.
            if (isFront) {
                isFront = false;
                // Squashes the width to a tenth over 0.3 s, swaps the drawable at the narrowest
                // point, then widens back over 0.3 s; it reuses the current y scale so the round's
                // card size survives the flip.
                addAction(sequence(scaleTo(0.1f * scale, scale, 0.3f), run(new Runnable() {
                    @Override
                    public void run() {
                        setDrawable(bg);
                    }
                }), scaleTo(scale, scale, 0.3f), touchable(Touchable.enabled), run(runnable)));
            } else {
                addAction(sequence(scaleTo(0.1f * scale, scale, 0.3f), run(new Runnable() {
                    @Override
                    public void run() {
                        setDrawable(front);
                    }
                }), scaleTo(scale, scale, 0.3f), run(new Runnable() {
                    @Override
                    public void run() {
                        // Set inside the sequence so the card counts as face up only once its face
                        // is fully shown, just before the caller's runnable.
                        isFront = true;
                        setTouchable(Touchable.enabled);
                    }
                }), run(runnable)));
            }
        }

        /**
         * Same flip without the sound or a callback, used for automatic flip-backs after a
         * timeout, a mismatch or the intro.
         */
        public void reverse() {
            setTouchable(Touchable.disabled);
            final float scale = getScaleY();
            clearActions();
            if (isFront) {
                isFront = false;
                addAction(sequence(scaleTo(0.1f * scale, scale, 0.3f), run(new Runnable() {
                    @Override
                    public void run() {
                        setDrawable(bg);
                    }
                }), scaleTo(scale, scale, 0.3f), touchable(Touchable.enabled)));
            } else {
                addAction(sequence(scaleTo(0.1f * scale, scale, 0.3f), run(new Runnable() {
                    @Override
                    public void run() {
                        setDrawable(front);
                    }
                }), scaleTo(scale, scale, 0.3f), run(new Runnable() {
                    @Override
                    public void run() {
                        isFront = true;
                        setTouchable(Touchable.enabled);
                    }
                })));
            }
        }

        /**
         * Picks the face image and voice key: 0.1 and 0.5 map to the two jiao images, and any
         * other amount goes through the yuan branch.
         */
        public void setValue(float value) {
            this.value = value;
            if (value == 0.1f) {
                front = "ch1/g388/img/card_1_jiao.png";
                soundName = "1j";
            } else if (value == 0.5f) {
                front = "ch1/g388/img/card_5_jiao.png";
                soundName = "5j";
            } else {
                // Other amounts are cut to whole yuan, so 20f gives card_20_yuan.png and the key
                // 20y.
                int payValue = (int) value;
                front = "ch1/g388/img/card_1_yuan.png".replace("1_yuan", payValue + "_yuan");
                soundName = payValue + "y";
            }
        }

        public String getSoundName() {
            return soundName;
        }

        public boolean isFront() {
            return isFront;
        }

        public float getValue() {
            return value;
        }

        /**
         * Returns a reused card to face down and clickable; resetArray sets its scale, position
         * and alpha afterwards.
         */
        public void reset() {
            setTouchable(Touchable.enabled);
            isFront = false;
            setDrawable(bg);
        }
    }

    /**
     * Null when no card is waiting for a partner; it is cleared by the second pick, by the 2 s
     * timeout or when a card is turned back.
     */
    private Card lastOne;//上一个点到的
    /**
     * Reuses Card objects across the demo and the rounds; matched and demo cards are returned with
     * free.
     */
    private Pool<Card> pool;
    /**
     * Matched pairs are removed, so a size of zero marks a cleared round.
     */
    private Array<Card> array; // 内容区域的卡片
    private BaseGroup bg;

    private BaseMusic begin;
    private BaseMusic end;
    private BaseSound sound;

    private Array<Integer> nums; // 用于洗牌

    /**
     * Round index 0, 1 or 2; it picks the deal, scale and layout, and stays 0 through the demo.
     */
    private int count = 0;

    /**
     * Indexed by nums: indices 3–7 (5 to 100 yuan) feed rounds 0 and 1, and indices 0–2 (0.1, 0.5
     * and 1) feed later rounds.
     */
    float[] values = new float[]{0.1f, 0.5f, 1f, 5f, 10f, 20f, 50f, 100};

    /**
     * Effects moved to the centres of the two cards whenever a pair is found.
     */
    private SpineGroup tx1;//特效
    private SpineGroup tx2;
    private GameBar bar;

    /**
     * Sounds are loaded before the actors, so sound is ready before any card can flip.
     */
    public Stage388(String key) {
        super(key);
        initSound();
        initSource();
    }

    private void initSound() {
        begin = new BaseMusic(this, "ch1/g388/sound/lvo_begin.mp3", 0.5f);
        end = new BaseMusic(this, "ch1/g388/sound/lvo_end.mp3", 0.5f);

        // Amount keys here must equal the soundName values built by Card.setValue.
        sound = new BaseSound(this, 0.5f);
        sound.add("1j", "ch1/g388/sound/svo_1jiao.mp3");
        sound.add("5j", "ch1/g388/sound/svo_5jiao.mp3");
        sound.add("1y", "ch1/g388/sound/svo_1yuan.mp3");
        sound.add("5y", "ch1/g388/sound/svo_5yuan.mp3");
        sound.add("10y", "ch1/g388/sound/svo_10yuan.mp3");
        sound.add("20y", "ch1/g388/sound/svo_20yuan.mp3");
        sound.add("50y", "ch1/g388/sound/svo_50yuan.mp3");
        sound.add("100y", "ch1/g388/sound/svo_100yuan.mp3");

        sound.add("btn", "ch1/g388/sound/sfx_button_in.mp3");
        sound.add("wrong", "ch1/g388/sound/sfx_cuowu.mp3");
        sound.add("fan", "ch1/g388/sound/sfx_fan.mp3", 0.5f);
        sound.add("right", "ch1/g388/sound/sfx_zhengque.mp3");
        sound.add("disp", "ch1/g388/sound/sfx_zhengquehouxiaoshi.mp3");

        sound.add("next", "ch1/g388/sound/sfx_xiayizuxiaoguo.mp3", 0.7f);
    }

    private void initSource() {
        bg = new BaseGroup("ch1/g388/img/bg.png");
        // Creates a new Card only when no freed one is available.
        pool = new Pool<Card>() {
            @Override
            protected Card newObject() {
                return new Card();
            }
        };

        array = new Array<Card>();
        nums = new Array<Integer>();
        tx1 = new SpineGroup("ch1/g388/anim/game3.atlas");
        tx1.setOrigin(Align.center);

        tx2 = new SpineGroup("ch1/g388/anim/game3.atlas");
        tx2.setOrigin(Align.center);

        bar = new GameBar(this, 0, 3);

        // Cards and effects are added later inside bg, so bg's touchable state gates every card
        // click.
        addActors(bg, bar);
    }

    /**
     * Deals a fresh board for the current count; it builds the amounts, makes two cards each,
     * shuffles, then scales and places them.
     */
    private void resetArray() {
        array.clear();
        nums.clear();

        // Round 0: three distinct amounts, giving 6 cards (a 3 x 2 grid). Round 1: five amounts plus one repeated,
        // giving 12 cards, with four cards sharing the repeated amount. Later rounds: 0–2 three
        // times minus one, giving 8 entries and 16 cards.
        switch (count) {
            case 0:
                // Shuffles five amounts, and removeRange(0, 1) drops the two at indices 0 and 1.
                nums.addAll(3, 4, 5, 6, 7);
                nums.shuffle();
                nums.removeRange(0, 1);
                break;
            case 1:
                nums.addAll(3, 4, 5, 6, 7);
                // Both bounds are inclusive, so one of the same five indices is added a second
                // time.
                int v = MathUtils.random(3, 7);
                nums.add(v);
                nums.shuffle();
                break;
            default:
                // One of the nine entries is dropped after shuffling, so one amount appears twice
                // and the other two three times each.
                nums.addAll(0, 1, 2, 0, 1, 2, 0, 1, 2);
                nums.shuffle();
                nums.removeIndex(0);
        }

        for (int i = 0; i < nums.size; i++) {
            // Two cards per entry keep every amount's count even, and any two cards with the same
            // amount form a valid pair.
            Card card = pool.obtain();
            card.setValue(values[nums.get(i)]);

            Card card2 = pool.obtain();
            card2.setValue(values[nums.get(i)]);

            array.addAll(card, card2);
        }

        // Cards were appended pair by pair, so this shuffle is what separates partners on the
        // board.
        array.shuffle();

        // Round 0 uses scale 1, round 1 uses 0.75 and later rounds 0.7; the effects match the
        // cards.
        tx1.setScale(count <= 0 ? 1f : count <= 1 ? 0.75f : 0.7f);
        tx2.setScale(count <= 0 ? 1f : count <= 1 ? 0.75f : 0.7f);
        for (int i = 0; i < array.size; i++) {
            final Card card = array.get(i);
            card.reset();
            card.setScale(count <= 0 ? 1f : count <= 1 ? 0.75f : 0.7f);
            card.setOrigin(Align.center);
            // Starts fully transparent so the fadeIn below shows the new board.
            card.setColor(1, 1, 1, 0);
            switch (count) {
                case 0:
                    // Grid slot from the index: in round 0, i = 4 gives column 4 % 3 = 1 and row 4
                    // / 3 = 1, so x = 265 + (scaled width + 12) and y = 395 − (scaled height +
                    // 12).
                    Base.setPosInt(card, 265 + (card.getWidth() * card.getScaleX() + 12) * (i % 3),
                            (395 - (card.getHeight() * card.getScaleX() + 12) * (i / 3)), Align.bottomLeft);
                    break;
                case 1:
                    Base.setPosInt(card, 225 + (card.getWidth() * card.getScaleX() + 9) * (i % 4),
                            (430 - (card.getHeight() * card.getScaleX() + 12) * (i / 4)), Align.bottomLeft);
                    break;
                default:
                    Base.setPosInt(card, 245 + (card.getWidth() * card.getScaleX() + 8) * (i % 4),
                            (486 - (card.getHeight() * card.getScaleX() + 8) * (i / 4)), Align.bottomLeft);
            }
            card.addAction(fadeIn(0.5f));
            // A reused card still carries its listener from earlier use; without this, one click
            // would fire the handler twice.
            card.clearListeners();
            card.addListener(makeListener());

            bg.addActor(card);
        }
    }

    /**
     * Builds the per-card click handler; all cards share lastOne as the pairing state.
     */
    private ClickListener makeListener() {
        return new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                final Card card = (Card) event.getListenerActor();
                sound.play("btn", false);
                if (card.isFront()) {
                    card.clearActions();
                }

                // The decision waits until the flip ends, so isFront tells whether this click
                // turned the card up or down.
                card.reverse(new Runnable() {
                    @Override
                    public void run() {
                        if (card.isFront()) {
                            if (lastOne == null) {
                                lastOne = card;
                                // If no second card is picked within 2 s, the first card turns
                                // back and stops waiting.
                                card.addAction(sequence(delay(2f), Actions.run(new Runnable() {
                                    @Override
                                    public void run() {
                                        lastOne = null;
                                        card.reverse();
                                    }
                                })));
                            } else {
                                // Kept locally because lastOne is cleared right away, letting a
                                // new first pick start.
                                final Card last = lastOne;
                                lastOne = null;
                                // Cancels the first card's pending 2 s flip-back so it can't fire
                                // during the match or error animation.
                                card.clearActions();
                                last.clearActions();

                                // Neither card can be clicked again while its result animation
                                // plays.
                                card.setTouchable(Touchable.disabled);
                                last.setTouchable(Touchable.disabled);

                                if (last.getValue() == card.getValue()) {
                                    sound.play(card.getSoundName(), false);
                                    sound.play("right", false);
                                    // Removing both cards from array is what lets its size reach
                                    // zero when the round is cleared.
                                    array.removeValue(last, false);
                                    array.removeValue(card, false);

                                    tx1.setPosition(card.getX(Align.center), card.getY(Align.center));
                                    tx2.setPosition(last.getX(Align.center), last.getY(Align.center));

                                    tx1.toFront();
                                    tx2.toFront();

                                    // After 0.5 s each card shrinks to a fifth and fades to 0.2
                                    // alpha over 0.5 s, then leaves the stage.
                                    card.addAction(sequence(delay(0.5f), Actions.run(new Runnable() {
                                        @Override
                                        public void run() {
                                            sound.play("disp", false);
                                        }
                                    }), parallel(scaleTo(0.2f, 0.2f, 0.5f), alpha(0.2f, 0.5f)), removeActor()));
                                    last.addAction(sequence(delay(0.5f), parallel(scaleTo(0.2f, 0.2f, 0.5f), alpha(0.2f, 0.5f)), removeActor()));
                                    tx1.playAnim("idle", false);
                                    tx2.playAnim("idle", false);

                                    pool.free(card);
                                    pool.free(last);

                                    // The 2.1 s wait lets the last pair's 0.5 s delay and 0.5 s
                                    // shrink finish before the next step.
                                    if (array.size < 1) {
                                        bg.addAction(sequence(delay(2.1f), Actions.run(new Runnable() {
                                            @Override
                                            public void run() {
                                                bar.addTimes(true);
                                                // Counts 0 and 1 move on to the next round with an
                                                // intro; finishing round 2 shows the ribbon and
                                                // plays the ending voice before getOnFinish.
                                                if (count < 2) {
                                                    count++;
                                                    initGame(true);
                                                } else {
                                                    Ribbon.show(Stage388.this);
                                                    end.play(getOnFinish());
                                                }
                                            }
                                        })));
                                    }
                                } else {
                                    // Mismatch: both cards flash red three times, 0.05 s red then
                                    // 0.05 s white (about 0.3 s in all), then an encouraging voice
                                    // plays and both turn back.
                                    setWrong("ma_ide006");
                                    sound.play("wrong", false);
                                    card.addAction(sequence(repeat(3, sequence(Actions.run(new Runnable() {
                                        @Override
                                        public void run() {
                                            card.setColor(1, 0, 0, 1);
                                            last.setColor(1, 0, 0, 1);
                                        }
                                    }), delay(0.05f), Actions.run(new Runnable() {
                                        @Override
                                        public void run() {
                                            card.setColor(1, 1, 1, 1);
                                            last.setColor(1, 1, 1, 1);
                                        }
                                    }), delay(0.05f))), Actions.run(new Runnable() {
                                        @Override
                                        public void run() {
                                            PraiseVoice.getInstance().play(Stage388.this, PraiseVoice.Type.encourage);
                                            card.reverse();
                                            last.reverse();
                                        }
                                    })));
                                }
                            }
                        } else {
                            // The card was turned face down, so no card is waiting for a partner.
                            lastOne = null;
                        }
                    }
                });
            }
        };
    }

    /**
     * Starts a round; bg stays untouchable until intro re-enables it, and with addIntro false (the
     * demo) it stays blocked.
     */
    private void initGame(final boolean addIntro) {
        sound.play("next", false);
        bg.setTouchable(Touchable.disabled);
        resetArray();
        bg.addAction(sequence(delay(0.5f), run(new Runnable() {
            @Override
            public void run() {
                if (addIntro) intro();
            }
        })));
    }

    /**
     * Shows every face for 2 s so the player can memorise the board, then turns all cards back.
     */
    private void intro() {
        for (int i = 0; i < array.size; i++) {
            final Card card = array.get(i);
            card.reverse(new Runnable() {
                @Override
                public void run() {
                    card.addAction(sequence(delay(2f), Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            card.reverse(new Runnable() {
                                @Override
                                public void run() {
                                    // Each card's final flip re-enables bg, so play opens when the
                                    // first card finishes turning back.
                                    bg.setTouchable(Touchable.enabled);
                                }
                            });
                        }
                    })));
                }
            });
        }
    }

    /**
     * Plays a guided example on a round-0 board: prompts a click on the first card, then on its
     * partner, then plays the match effect.
     */
    private void demo() {
        initGame(false);

        final Card first = array.get(0);

        Card second = null;
        // Every amount has at least two cards, so a partner is always found.
        for (int i = 1; i < array.size; i++) {
            if (array.get(i).getValue() == first.getValue()) {
                second = array.get(i);
                break;
            }
        }

        final Card finalSecond = second;
        // The prompt's runnable fires after the first click is shown; it flips the first card and
        // adds a second prompt at the partner.
        final Prompt prompt = new Prompt(Prompt.PromptType.click, 1, new Vector2(first.getX(Align.center), first.getY(Align.center)), new Runnable() {
            @Override
            public void run() {
                first.reverse();
                Prompt p2 = new Prompt(Prompt.PromptType.click, 1, new Vector2(finalSecond.getX(Align.center), finalSecond.getY(Align.center)), new Runnable() {
                    @Override
                    public void run() {
                        finalSecond.reverse(new Runnable() {
                            @Override
                            public void run() {
                                tx1.setPosition(first.getX(Align.center), first.getY(Align.center));
                                tx2.setPosition(finalSecond.getX(Align.center), finalSecond.getY(Align.center));

                                // Demo cards only fade here and stay in array; show's callback
                                // removes them and frees them to the pool.
                                first.addAction(sequence(delay(1.5f), parallel(scaleTo(0.2f, 0.2f, 0.5f), fadeOut(0.5f))));
                                finalSecond.addAction(sequence(delay(1.5f), parallel(scaleTo(0.2f, 0.2f, 0.5f), fadeOut(0.5f))));
                                tx1.playAnim("idle", false);
                                tx2.playAnim("idle", false);

                                // The effects join bg only here; later matches reuse them and call
                                // toFront.
                                bg.addActors(tx1, tx2);
                            }
                        });
                    }
                });
                bg.addActor(p2);
            }
        });
        bg.addAction(sequence(delay(1f), run(new Runnable() {
            @Override
            public void run() {
                bg.addActor(prompt);
            }
        })));
    }

    /**
     * Starts the background music and the opening voice, and runs the demo while the voice plays.
     */
    @Override
    public void show() {
        super.show();

        playBgm("ch1/g388/sound/bgm_ch1.mp3");
        // Runs when the opening voice finishes; it clears the demo board and starts the real game.
        begin.play(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < array.size; i++) {
                    // Each demo card shrinks and fades over 0.5 s before it is removed.
                    array.get(i).addAction(sequence(parallel(scaleTo(0.2f, 0.2f, 0.5f), fadeOut(0.5f)), removeActor()));
                    pool.free(array.get(i));
                }
                bg.addAction(sequence(delay(1f), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        // count is still 0 here, so the first real round uses the six-card deal.
                        initGame(true);
                    }
                })));
            }
        });
        // Runs at once, so the demo plays alongside the opening voice.
        demo();
    }
}
