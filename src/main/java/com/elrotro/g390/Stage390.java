/*
 * Runs a counting-change mini game. A visiting animal buys a ticket, the board shows the ticket
 * price and the amount paid, and the player drags notes and coins from a drawer onto the counter
 * until their sum matches the change, then presses a button to check. show starts round 0, and
 * game(current) builds each later round; the button's click listener either moves on through
 * bank-out, reset and game(currentTime), or records a mistake. The price array, the money list of
 * images on the counter and the three digit rows are shared by all listeners, and changePrice must
 * be called after a price entry changes for its row to match. Animated steps lock input with
 * setAllTouchable(false) and unlock it in their final callback, and after the last round a photo,
 * closing narration and a MonkeyClass panel are shown.
 */
package com.elrotro.g390;

import cn.mirato.utils.Base;
import cn.mirato.utils.BaseGroup;
import cn.mirato.utils.BaseImage;
import cn.mirato.utils.BaseMusic;
import cn.mirato.utils.BaseSound;
import cn.mirato.utils.BaseSpine;
import cn.mirato.utils.BaseStage;
import cn.mirato.utils.Resource;
import cn.mirato.utils.TimeListener;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.SnapshotArray;
import com.elrotro.UI.GameBar;
import com.elrotro.widget.MonkeyClass;
import com.elrotro.widget.Ribbon;
import com.elrotro.widget.SpineGroup;

public class Stage390 extends BaseStage {

    private BaseImage bg;
    private BaseImage drawer;
    private BaseSpine animal;
    private BaseSpine bank;
    private BaseImage desk;
    private SpineGroup btn;
    private GameBar bar;
    private BaseSound sound;
    private TimeListener time;
    private InputListener listener_drawer; //从抽屉里拖出钱币
    private InputListener listener_money;   //放到抽屉上的币
    private ClickListener clickListener;
    /**
     * Images currently lying on the counter, in drop order; each carries its face value as an
     * Integer user object, and layoutMoney positions them while setAllTouchable toggles their
     * input.
     */
    private Array<BaseImage> money = new Array<>();
    private int currentTime = 0;  //当前第几个迷你游戏
    private int wrongTime = 0;    //错误次数
    /**
     * Entries are kept in 0..999 because changePrice shows three digits; index 0 comes from the
     * ticket, index 1 is drawn at random, and index 2 is the running sum of the money on the
     * counter.
     */
    private int[] price = new int[]{0,0,0};  //票价/金额/查询的金额   例如999   9,9,9
    /**
     * Digit rows for price[0], price[1] and price[2] in that order, each holding exactly three
     * BaseImage children that changePrice fills.
     */
    private HorizontalGroup[] hg = new HorizontalGroup[3];
    /**
     * Drop zone on the counter in stage coordinates; touch points are converted with
     * localToStageCoordinates before being tested against it.
     */
    private Polygon dst;
    /**
     * Six pick zones in the drawer's local coordinates, matched by index to moneyNum, so a touch
     * inside src[3] yields a 20.
     */
    private Polygon[] src;
    private int[] moneyNum;
    /**
     * Spine atlas for each round's animal; shuffled in show and indexed by the round number, so
     * five entries cover rounds 0 to 4.
     */
    private Array<String> animalPath = new Array<>(new String[]{
            "ch3/g390/anim/bear052.atlas",
            "ch3/g390/anim/cat052.atlas",
            "ch3/g390/anim/gou052.atlas",
            "ch3/g390/anim/huli052.atlas",
            "ch3/g390/anim/tuzi052.atlas"
    });
    /**
     * Ticket numbers 1 to 7, shuffled in show; a round's entry picks the bank skin and sets the
     * ticket price to three times its value, from 3 up to 21.
     */
    private Array<Integer> ticketNum = new Array<>(new Integer[]{
            1,2,3,4,5,6,7
    });
    /**
     * Shared atlas holding the "money" images, indexed by face value, and the "num" digit regions.
     */
    private TextureAtlas ta = (TextureAtlas) Resource.getResource().get("ch3/g390/img/goods.atlas");
    public Stage390(String key) {
        super(key);
    }

    @Override
    public void asyncLoad() {
        // Input stays locked after loading; show unlocks it only once the drawer has slid open.
        initBg();
        initSound();
        initListener();
        setAllTouchable(false);
    }

    private void initBg(){
        bg = new BaseImage("ch3/g390/img/rgb888_bg.png");
        drawer = new BaseImage("ch3/g390/img/drawer.png");
        // The drawer is moved by -205 before input is enabled in each round and by +205 when a
        // round ends, so it returns to this spot between rounds.
        drawer.setPosition(271,20);
        bank = new BaseSpine("ch3/g390/anim/xxk052.atlas");
        bank.setPosition(630,544);
        desk = new BaseImage("ch3/g390/img/desk.png");
        desk.setPosition(0,207);
        btn = new SpineGroup("ch3/g390/anim/anniu052.atlas");
        btn.setSizeToSpine();
        btn.setPosition(1046,238);
        btn.playAnim("idle",true);
        // Progress bar for five rounds; its getMaxTimes decides in the click listener when the
        // game ends.
        bar = new GameBar(this,0,5);
        // When the timer runs out, the start prompt is replayed and the timer restarted;
        // setAllTouchable resets it when input is locked and restarts it when input is unlocked.
        time = new TimeListener(10){
            @Override
            public void timeUp() {
                sound.play("start",false);
                time.reStart();
            }
        };
        addActors(bg,drawer,bank,desk,btn,bar,time);
        initPrice();
        // Rectangle from x 321 to 671 and y 286 to 420; layoutMoney places notes from x 325
        // rightwards at y 353 and stacks coins from y 420 downwards at x 635 inside it.
        dst = new Polygon(new float[]{321,420,671,420,671,286,321,286});
        src = new Polygon[]{
                new Polygon(new float[]{109,348,180,348,144,217,67,217}),
                new Polygon(new float[]{201,355,293,355,274,201,162,201}),
                new Polygon(new float[]{315,364,420,364,412,200,294,200}),
                new Polygon(new float[]{437,362,541,362,549,199,430,199}),
                new Polygon(new float[]{559,363,659,363,688,200,568,200}),
                new Polygon(new float[]{682,362,785,362,841,198,713,198}),
        };
        // Same order as src: a value of 1 is treated as a coin and every other value as paper, for
        // both sounds and layout.
        moneyNum = new int[]{1,5,10,20,50,100};
    }

    private void initSound(){
        sound = new BaseSound(this,0.5f);
        sound.add("start","ch3/g390/sound/svo_start.mp3");
        sound.add("right1","ch3/g390/sound/svo_right1.mp3");
        sound.add("wrong1","ch3/g390/sound/svo_wrong_1.mp3");
        sound.add("wrong2","ch3/g390/sound/svo_wrong_2.mp3");

        sound.add("animal_in_out","ch3/g390/sound/sfx_animal_in_out.mp3");
        sound.add("animal_right","ch3/g390/sound/sfx_animal_right.mp3");
        sound.add("animal_wrong","ch3/g390/sound/sfx_animal_wrong.mp3");

        sound.add("bank_in","ch3/g390/sound/sfx_bank_in.mp3");
        sound.add("bank_out","ch3/g390/sound/sfx_bank_out.mp3");

        sound.add("btn_right","ch3/g390/sound/sfx_btn_right.mp3");
        sound.add("btn_wrong","ch3/g390/sound/sfx_btn_wrong.mp3");
        sound.add("click_coin","ch3/g390/sound/sfx_click_coin.mp3");
        sound.add("click_paper","ch3/g390/sound/sfx_click_paper.mp3");
        sound.add("coin_in","ch3/g390/sound/sfx_coin_in.mp3");
        sound.add("coin_out","ch3/g390/sound/sfx_coin_out.mp3");
        sound.add("drawer_close","ch3/g390/sound/sfx_drawer_close.mp3");
        sound.add("drawer_open","ch3/g390/sound/sfx_drawer_open.mp3");
        sound.add("money_out","ch3/g390/sound/sfx_money_out.mp3");
        sound.add("change_num","ch3/g390/sound/sfx_change_num.mp3");
        sound.add("paper_in","ch3/g390/sound/sfx_paper_in.mp3");
        sound.add("paper_out","ch3/g390/sound/sfx_paper_out.mp3");
    }

    /**
     * Builds three listeners: one on the drawer that spawns a new bill at the touched zone, one on
     * the button that checks the change, and one that each placed bill receives so it can be moved
     * or dragged back off the counter.
     */
    private void initListener(){
        listener_drawer = new InputListener(){
            // State for one drag gesture, set in touchDown and read in touchDragged and touchUp;
            // isTouchable records whether the touch hit a zone.
            BaseImage img;
            boolean isTouchable;
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Only the first pointer starts a drag; other fingers are refused, so they get no
                // drag or touchUp events.
                if(pointer > 0) return false;
                // Input stays locked for the whole gesture and is re-enabled only at its end,
                // either in touchUp or in the animation callback it schedules.
                setAllTouchable(false);
                isTouchable = false;
                img = null;
                for(int i=0;i<src.length;i++){
                    if(src[i].contains(x,y)){
                        isTouchable = true;
                        sound.play(moneyNum[i] == 1 ? "click_coin":"click_paper",false);
                        // The region is looked up with the face value as its index; the image
                        // starts at half size and transparent under the finger, then grows to full
                        // size and opacity over 0.2 s.
                        img = new BaseImage(ta.findRegion("money",moneyNum[i]));
                        img.setOrigin(Align.center);
                        img.setScale(0.5f);
                        img.setColor(1,1,1,0);
                        img.setUserObject(moneyNum[i]);
                        // The touch is in drawer-local coordinates, so it is converted before
                        // placing the image on the stage.
                        Vector2 v = drawer.localToStageCoordinates(new Vector2(x,y));
                        Base.setPosInt(img,v.x,v.y,Align.center);
                        addActor(img);
                        img.addAction(Actions.parallel(Actions.scaleTo(1,1,0.2f),Actions.fadeIn(0.2f)));
                        break;
                    }
                }
                // Returns true even when no zone was hit, so touchUp still arrives and its else
                // branch unlocks input again.
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if(isTouchable && img != null){
                    Vector2 v = drawer.localToStageCoordinates(new Vector2(x,y));
                    if(dst.contains(v.x,v.y)){
                        if(price[2] == -1) price[2] = 0;
                        // A drop that would push the counter sum above 999 is refused, because
                        // changePrice cannot show four digits; the bill then shrinks, fades and is
                        // removed.
                        if(((Integer) img.getUserObject()) + price[2] > 999){
                            sound.play("wrong1",false);
                            sound.play(((Integer) img.getUserObject()) == 1 ? "coin_out" : "paper_out",false);
                            img.addAction(Actions.sequence(Actions.parallel(Actions.scaleTo(0.5f, 0.5f, 0.2f),Actions.fadeOut(0.2f)),Actions.run(new Runnable() {
                                @Override
                                public void run() {
                                    img.remove();
                                    img = null;
                                    setAllTouchable(true);
                                }
                            })));
                        }else{
                            sound.play(((Integer) img.getUserObject()) == 1  ? "coin_in" : "paper_in",false);
                            // The bill is added to money before layoutMoney so it takes part in
                            // the layout; price[2] is raised only after the layout delay.
                            money.add(img);
                            layoutMoney(new Runnable() {
                                @Override
                                public void run() {
                                    // For example, if price[2] is 15 and a 5 is dropped, the board
                                    // changes to 20 once the bill has slid into place; from then
                                    // on listener_money lets the bill be picked up again.
                                    price[2] += ((Integer) img.getUserObject());
                                    sound.play("change_num",false);
                                    changePrice(2);
                                    img.addListener(listener_money);
                                    setAllTouchable(true);
                                }
                            });

                        }

                    }else{
                        // Released outside the counter, the new bill is discarded and price[2] is
                        // left as it was.
                        sound.play(((Integer) img.getUserObject()) == 1 ? "coin_out" : "paper_out",false);
                        img.addAction(Actions.sequence(Actions.parallel(Actions.scaleTo(0.5f, 0.5f, 0.2f),Actions.fadeOut(0.2f)),Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                img.remove();
                                img = null;
                                setAllTouchable(true);
                            }
                        })));
                    }
                }else{
                    setAllTouchable(true);
                }

            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                // Moves the new image with the finger, converting drawer-local points to stage
                // coordinates on each move.
                if(isTouchable && img!= null){
                    Vector2 v = drawer.localToStageCoordinates(new Vector2(x,y));
                    Base.setPosInt(img,v.x,v.y,Align.center);
                }
            }
        };
        drawer.addListener(listener_drawer);
        // Checks the counter total against the expected change, price[1] minus price[0]; for
        // example, a ticket of 12 paid with 17 needs a total of 5.
        clickListener = new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if(event.getPointer() > 0) return;
                setAllTouchable(false);
                if(price[2] == price[1] - price[0]){
                    currentTime ++;
                    sound.play("btn_right",false);
                    // On a correct answer, the button, the bar, the animal and a 0.5 s pause run
                    // one after another before the round ends, each started from the previous
                    // one's callback.
                    btn.playAnim("right",false, new Runnable() {
                        @Override
                        public void run() {
                            bar.addTimes(true);
                            btn.playAnim("idle",true);
                            sound.play("right1",false);
                            sound.play("animal_right",false);
                            animal.playAnim("right", false, new Runnable() {
                                @Override
                                public void run() {
                                    animal.playAnim("idle", true);
                                    bg.addAction(Actions.delay(0.5f, Actions.run(new Runnable() {
                                        @Override
                                        public void run() {
                                            // currentTime has already been raised, so with a
                                            // five-round bar this is true after the fifth correct
                                            // answer.
                                            if (currentTime == bar.getMaxTimes()) {
                                                Ribbon.show(Stage390.this);
                                                BaseImage pic = new BaseImage("ch3/g390/img/photo.png");
                                                pic.setOrigin(Align.center);
                                                pic.setScale(0.5f);
                                                pic.setColor(1, 1, 1, 0);
                                                Base.setPosInt(pic, getWidth() / 2, getHeight() / 2, Align.center);
                                                addActor(pic);
                                                // Keeps the bar drawn above the newly added photo.
                                                bar.toFront();
                                                pic.addAction(Actions.parallel(Actions.scaleTo(1, 1, 0.3f), Actions.fadeIn(0.3f)));
                                                // The MonkeyClass panel is shown only after the
                                                // closing narration finishes.
                                                BaseMusic end = new BaseMusic(Stage390.this,"ch3/g390/sound/lvo_end.mp3",0.5f);
                                                end.play(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        showMonkeyClass();
                                                    }
                                                });
                                            } else {
                                                // Moving to the next round: the bank leaves, the
                                                // counter money fades out, all three prices drop to
                                                // 0, the animal walks off and the drawer closes;
                                                // after 1 s game starts the next round with input
                                                // still locked.
                                                sound.play("bank_out",false);
                                                bank.playAnim("out",false,new Runnable(){

                                                    @Override
                                                    public void run() {
                                                        sound.play("money_out",false);
                                                        for(int i=0;i<money.size;i++){
                                                            money.get(i).addAction(Actions.sequence(
                                                                    Actions.parallel(Actions.scaleTo(0.5f,0.5f,0.2f),Actions.fadeOut(0.2f)),
                                                                    Actions.removeActor()));
                                                        }
                                                        // The images stay on stage until their removeActor
                                                        // action runs, but money is cleared at once so later
                                                        // layouts and touch toggles no longer see them.
                                                        money.clear();
                                                        sound.play("change_num",false);
                                                        // Resetting to 0 leaves a single "0" on each row.
                                                        for(int i=0;i<3;i++){
                                                            price[i] = 0;
                                                            changePrice(i);
                                                        }
                                                        animal.addAction(Actions.sequence(Actions.delay(0.5f),Actions.run(new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        sound.play("animal_in_out",false);

                                                                    }
                                                                }),Actions.moveTo(-200, 350, 1f),Actions.delay(0.5f),Actions.run(new Runnable(){

                                                            @Override
                                                            public void run() {
                                                                sound.play("drawer_close",false);
                                                                // Reverses the -205 opening move; game reopens the
                                                                // drawer once the new prices are shown.
                                                                drawer.addAction(Actions.sequence(Actions.moveBy(0,205,0.5f),Actions.delay(1),Actions.run(new Runnable(){
                                                                    @Override
                                                                    public void run() {
                                                                        game(currentTime);
                                                                    }
                                                                })));
                                                            }
                                                        })));
                                                    }
                                                });
                                            }
                                        }
                                    })));
                                }
                            });

                        }
                    });

                }else{
                    // Mistakes lower the score in getScore; the key passed to setWrong is used as
                    // given.
                    wrongTime ++;
                    setWrong("ma_ide007");
                    // Too much change plays one prompt and too little plays the other.
                    if(price[2] > price[1] - price[0]){
                        sound.play("wrong1",false);
                    }else{
                        sound.play("wrong2",false);
                    }
                    sound.play("btn_wrong",false);
                    // Input is unlocked once the button's wrong animation ends; the animal's
                    // animation runs alongside it without holding input.
                    btn.playAnim("wrong",false,new Runnable() {
                        @Override
                        public void run() {
                            btn.playAnim("idle",true);
                            setAllTouchable(true);
                        }
                    });
                    sound.play("animal_wrong",false);
                    animal.playAnim("wrong",false,new Runnable() {
                        @Override
                        public void run() {
                            animal.playAnim("idle",true);
                        }
                    });
                }
            }
        };
        btn.addListener(clickListener);
        // Shared by every image on the counter; each touch takes its image from the event's
        // listener actor, so one instance serves all of them.
        listener_money = new InputListener(){
            BaseImage img;
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if(pointer > 0) return false;
                setAllTouchable(false);
                img = (BaseImage)event.getListenerActor();
                sound.play(((Integer) img.getUserObject()) == 1 ? "click_coin" : "click_paper",false);
                // A bill leaves money as soon as it is lifted, so layouts during the drag skip it;
                // touchUp either puts it back or removes it for good.
                money.removeValue(img, true);
                // x and y are local to the bill, so they are turned into stage coordinates before
                // the bill is centred under the finger.
                Vector2 v = img.localToStageCoordinates(new Vector2(x,y));
                Base.setPosInt(img,v.x,v.y,Align.center);
                img.toFront();
                img.addAction(Actions.sequence(Actions.scaleTo(1.2f, 1.2f, 0.2f),Actions.scaleTo(1, 1, 0.2f)));
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                Vector2 v = img.localToStageCoordinates(new Vector2(x,y));
                // When dropped back on the counter, the bill is re-added and laid out again;
                // price[2] stays the same because the bill's value was never subtracted.
                if(dst.contains(v.x,v.y)){
                    sound.play(((Integer) img.getUserObject()) == 1 ? "coin_in" : "paper_in",false);
                    money.add(img);
                    layoutMoney(new Runnable() {
                        @Override
                        public void run() {
                            setAllTouchable(true);
                        }
                    });
                }else{
                    sound.play(((Integer) img.getUserObject()) == 1 ? "coin_out" : "paper_out",false);
                    img.addAction(Actions.sequence(Actions.parallel(Actions.scaleTo(0.5f, 0.5f, 0.2f),Actions.fadeOut(0.2f)),Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            // When dropped outside, the bill fades out, the remaining money is
                            // laid out again, and then the bill's value is taken off price[2]; for
                            // example, with 20 on the counter, dragging off a 5 shows 15.
                            layoutMoney(new Runnable() {
                                @Override
                                public void run() {
                                    img.remove();
                                    price[2] -= ((Integer) img.getUserObject());
                                    img = null;
                                    sound.play("change_num",false);
                                    changePrice(2);
                                    setAllTouchable(true);
                                }
                            });
                        }
                    })));
                }
            }

            // Keeps the lifted bill centred under the finger.
            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                Vector2 v = img.localToStageCoordinates(new Vector2(x,y));
                Base.setPosInt(img,v.x,v.y,Align.center);
            }
        };
    }

    /**
     * Creates the three digit rows at x 1026, each with three empty images, and draws the starting
     * prices, which are all 0.
     */
    private void initPrice(){
        // Row y positions: row 1 is highest, row 0 is in the middle and row 2 is lowest.
        float[] height = new float[]{520,587,435};
        for(int i=0;i<3;i++){
            hg[i] = new HorizontalGroup();
            hg[i].setPosition(1026,height[i]);
            hg[i].setOrigin(Align.center);
            hg[i].pad(0);
            hg[i].space(0);
            hg[i].align(Align.left);
            addActor(hg[i]);
            for(int j=0;j<3;j++){
                BaseImage img = new BaseImage();
                img.setUserObject(-1);
                hg[i].addActor(img);
            }
            changePrice(i);
        }
    }

    private void changePrice(int which){
        // Values outside 0..999 leave the row unchanged, as does a row that does not have exactly
        // three children.
        if(price[which] > 999 || price[which] < 0) return; //超出999的数据错误
        SnapshotArray<Actor> children = hg[which].getChildren();
        if(children.size != 3)return;
        // Splits the value into hundreds, tens and units, then shifts leading zeros out so the
        // number is left-aligned, with -1 marking an empty slot: 45 gives {0,4,5} and then
        // {4,5,-1}, 7 gives {7,-1,-1}, and 0 gives {0,-1,-1}, so a single zero remains.
        int[] temp = new int[]{price[which]/100,price[which]/10%10,price[which]%10};
        if(temp[0] == 0){
            temp[0] = temp[1];
            temp[1] = temp[2];
            temp[2] = -1;
            if(temp[0] == 0){
                temp[0] = temp[1];
                temp[1] = -1;
            }
        }
        // A slot holding -1 is cleared; any other digit uses the "num" region at that index.
        for(int i=0;i<3;i++){
            if(temp[i] == -1){
                ((BaseImage)children.get(i)).setDrawable((Drawable) null);
            }else{
                ((BaseImage)children.get(i)).setDrawable(ta.findRegion("num",temp[i]));
            }
        }

    }

    /**
     * Turns input on or off for the drawer, the button and every bill in money together, and
     * restarts or resets the idle prompt timer to match.
     */
    private void setAllTouchable(boolean flag){
        if(flag){
            time.reStart();
            drawer.setTouchable(Touchable.enabled);
            btn.setTouchable(Touchable.enabled);
            if(money.size > 0){
                for(int i=0;i<money.size;i++){
                    money.get(i).setTouchable(Touchable.enabled);
                }
            }
        }else{
            time.reset();
            drawer.setTouchable(Touchable.disabled);
            btn.setTouchable(Touchable.disabled);
            if(money.size > 0){
                for(int i=0;i<money.size;i++){
                    money.get(i).setTouchable(Touchable.disabled);
                }
            }
        }
    }
    //币与纸分别显示在两边
    private void layoutMoney(Runnable runnable){
        // Splits money by face value, with 1 going to coin and everything else to paper, keeping
        // drop order, and lays out each group with even gaps.
        Array<BaseImage> paper = new Array<>(0);
        Array<BaseImage> coin = new Array<>(0);
        for(int i=0;i<money.size;i++){
            if(money.get(i).getUserObject().equals(1)){
                coin.add(money.get(i));
            }else{
                paper.add(money.get(i));
            }
        }
        int size = paper.size;
        float space = 0;
        if(size > 0){
            // Notes are treated as 67 wide in a 275-wide strip. When there is room to spare, the
            // leftover is split into size+1 equal gaps; for example, 3 notes give (275-201)/4 =
            // 18.5, so x = 343.5, 428 and 512.5. When they do not fit, the negative leftover is
            // split over size-1 gaps so they overlap; 5 notes give (275-335)/4 = -15, so x = 325 +
            // i*51.
            space = size * 67;
            space = 275 -  space;
            if(space < 0){
                space /= size - 1 ;
            }else{
                space /= size + 1 ;
            }

            for(int i=0;i<size;i++){
                paper.get(i).addAction(Actions.sequence(Actions.moveToAligned(325 + (space > 0 ? space:0) + i*(65+1+space),353, Align.left,0.2f)));
            }
        }
        // Coins are stacked from the top at x 635 as 53-high slots in a 135-high column; 2 coins
        // get gaps of (135-106)/3 ≈ 9.7 and tops near 410.3 and 347.7, while 3 coins overlap by 12
        // each, with tops at 420, 379 and 338.
        size = coin.size;
        if(size > 0){
            space = size * (52+1);
            space = 135- space;
            if(space < 0){
                space /= size - 1 ;
            }else{
                space /= size + 1 ;
            }
            for(int i=0;i<size;i++){
                coin.get(i).addAction(Actions.sequence(Actions.moveToAligned(635,420 - (space > 0 ? space:0) - i*(52+1+space), Align.top,0.2f)));
            }
        }
        // The callback waits 0.3 s, longer than the 0.2 s moves, so it runs after the bills have
        // settled; when there is nothing to lay out, it runs with no delay.
        if(runnable != null){
            bg.addAction(Actions.delay(paper.size > 0 || coin.size > 0 ? 0.3f : 0  ,Actions.run(runnable)));
        }
    }

    /**
     * Builds the animal for round current and inserts it just before bank in the root, so it is
     * drawn behind the bank. For rounds after the first, it also plays the full entrance: walk in,
     * bank in with the ticket skin, set the prices, open the drawer and unlock input; for round 0,
     * show runs the entrance instead.
     */
    private void game(final int current){
        animal = new BaseSpine(animalPath.get(current));
        animal.setMixTime(0);
        animal.setPosition(-200,350);
        animal.playAnim("idle",true);
        getRoot().addActorBefore(bank,animal);
        if(current != 0){
            sound.play("animal_in_out",false);
            animal.addAction(Actions.sequence(Actions.moveTo(440,350,1f),Actions.delay(0.5f),Actions.run(new Runnable() {
                @Override
                public void run() {
                    bank.setSkin(""+ticketNum.get(current));
                    sound.play("bank_in",false);
                    bank.playAnim("in",false, new Runnable() {
                        @Override
                        public void run() {
                            bank.playAnim("idle",true);
                            // For example, ticket 4 gives a price of 12 and a payment drawn from
                            // 13 to 20, while ticket 5 gives 15 and a payment from 16 to 50, with
                            // both ends included by MathUtils.random; the payment always exceeds
                            // the price, so the change is at least 1.
                            price[0] = ticketNum.get(current) * 3;
                            price[1] = MathUtils.random(price[0] + 1,price[0] <= 12 ? 20 : 50);
                            sound.play("change_num",false);
                            for(int i=0;i<3;i++){
                                // All three rows are redrawn, and row 2 shows the 0 set by the
                                // reset.
                                changePrice(i);
                            }
                            sound.play("start",false);
                            // Reopens the drawer that was closed at the end of the last round;
                            // input returns only after it has moved.
                            drawer.addAction(Actions.sequence(Actions.delay(0.5f),Actions.run(new Runnable() {
                                @Override
                                public void run() {
                                    sound.play("drawer_open",false);
                                }
                            }),Actions.moveBy(0,-205,0.5f),Actions.run(new Runnable(){
                                @Override
                                public void run() {
                                    setAllTouchable(true);
                                }
                            })));
                        }
                    });
                }
            })));
        }
    }
    /**
     * Shuffles the animal and ticket order so each play differs, builds round 0, and runs its
     * entrance alongside the opening narration. The digit rows pulse at fixed delays, and the
     * drawer opens after 15 s, the only point where input is unlocked for round 0.
     */
    @Override
    public void show() {
        playBgm("ch3/g390/sound/bgm_ch3.mp3");
        animalPath.shuffle();
        ticketNum.shuffle();
        game(currentTime);
        BaseMusic begin = new BaseMusic(this,"ch3/g390/sound/lvo_begin.mp3");
        begin.play(false);
        sound.play("animal_in_out",false);
        animal.addAction(Actions.sequence(Actions.moveTo(440,350,1f),Actions.delay(0.5f),Actions.run(new Runnable() {
            @Override
            public void run() {
                bank.setSkin(""+ticketNum.get(currentTime));
                sound.play("bank_in",false);
                bank.playAnim("in",false, new Runnable() {
                    @Override
                    public void run() {
                        bank.playAnim("idle",true);
                        price[0] = ticketNum.get(currentTime) * 3;
                        price[1] = MathUtils.random(price[0] + 1,price[0] <= 12 ? 20 : 50);
                        sound.play("change_num",false);
                        // Only rows 0 and 1 are redrawn, since row 2 already shows 0 from
                        // initPrice.
                        changePrice(0);
                        changePrice(1);
                    }
                });
            }
        })));
        // The rows pulse at 4.5, 5.5, 7, 8 and 10 s; hg[0] and hg[1] each get two pulses, with the
        // later one added as a separate action that runs alongside the first.
        hg[0].addAction(Actions.sequence(Actions.delay(4.5f),Actions.scaleTo(1.2f, 1.2f, 0.2f),Actions.scaleTo(1, 1, 0.2f)));
        hg[1].addAction(Actions.sequence(Actions.delay(5.5f),Actions.scaleTo(1.2f, 1.2f, 0.2f),Actions.scaleTo(1, 1, 0.2f)));
        hg[0].addAction(Actions.sequence(Actions.delay(8),Actions.scaleTo(1.2f, 1.2f, 0.2f),Actions.scaleTo(1, 1, 0.2f)));
        hg[1].addAction(Actions.sequence(Actions.delay(7),Actions.scaleTo(1.2f, 1.2f, 0.2f),Actions.scaleTo(1, 1, 0.2f)));
        hg[2].addAction(Actions.sequence(Actions.delay(10),Actions.scaleTo(1.2f, 1.2f, 0.2f),Actions.scaleTo(1, 1, 0.2f)));
        drawer.addAction(Actions.sequence(Actions.delay(15),Actions.run(new Runnable() {
            @Override
            public void run() {
                sound.play("drawer_open", false);
            }
        }),Actions.moveBy(0, -205, 0.5f),Actions.run(new Runnable() {
            @Override
            public void run() {
                setAllTouchable(true);
            }
        })));
    }

    /**
     * Once MonkeyClass.show runs its callback, fills group with three coin images that appear 1.2
     * s apart starting at 2.8 s. After 6 s it shrinks and fades the group, swaps in a second frame
     * and builds a second picture.
     */
    private void showMonkeyClass(){
        final BaseGroup group = new BaseGroup("ch3/g390/img/monkeyClass/kuang.png");
        MonkeyClass.show(this, "ch3/g390/sound/lvo_monkeyclass.mp3", group, new Runnable() {
            @Override
            public void run() {
                group.setPosition(248,280);
                BaseImage[] imgs = new BaseImage[3];
                for(int i=0;i<imgs.length;i++){
                    // The file names coin_1.png, coin_2.png and coin_3.png come from swapping the
                    // "1.png" suffix; the images are placed 210 apart starting at x 86.
                    imgs[i] = new BaseImage("ch3/g390/img/monkeyClass/coin_1.png".replace("1.png",(i+1)+".png"));
                    imgs[i].setOrigin(Align.center);
                    imgs[i].setScale(0.5f);
                    imgs[i].setColor(1,1,1,0);
                    group.addActor(imgs[i]);
                    imgs[i].setPosition(i*210 + 86,92);
                    imgs[i].addAction(Actions.sequence(Actions.delay(2.8f + i*1.2f),Actions.parallel(Actions.scaleTo(1,1,0.2f),Actions.fadeIn(0.2f))));
                }
                group.addAction(Actions.sequence(Actions.delay(6),Actions.parallel(Actions.scaleTo(0.5f,0.5f,0.2f),Actions.fadeOut(0.2f)),Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        // The first picture's children are dropped, and the same group then grows
                        // back to full size with the second frame.
                        group.clearChildren();
                        final BaseImage img = new BaseImage("ch3/g390/img/monkeyClass/kuang2.png");
                        group.addActor(img);
                        group.addAction(Actions.sequence(Actions.delay(0.3f),Actions.parallel(Actions.scaleTo(1,1,0.2f),Actions.fadeIn(0.2f)),Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                BaseImage yiyuan = new BaseImage("ch3/g390/img/monkeyClass/yi_yuan2.png");
                                yiyuan.setOrigin(Align.center);
                                yiyuan.setScale(0.5f);
                                yiyuan.setColor(1,1,1,0);
                                group.addActor(yiyuan);
                                yiyuan.setPosition(42,117);
                                yiyuan.addAction(Actions.delay(0,Actions.parallel(Actions.scaleTo(1,1,0.2f),Actions.fadeIn(0.2f))));
                                yiyuan.addAction(Actions.sequence(Actions.delay(6.5f),Actions.scaleTo(1.2f, 1.2f, 0.2f),Actions.scaleTo(1, 1, 0.2f)));
                                BaseImage equal = new BaseImage("ch3/g390/img/monkeyClass/equal.png");
                                equal.setOrigin(Align.center);
                                equal.setScale(0.5f);
                                equal.setColor(1,1,1,0);
                                group.addActor(equal);
                                equal.setPosition(178,166);
                                equal.addAction(Actions.delay(1,Actions.parallel(Actions.scaleTo(1,1,0.2f),Actions.fadeIn(0.2f))));
                                equal.addAction(Actions.sequence(Actions.delay(6.1f),Actions.scaleTo(1.2f, 1.2f, 0.2f),Actions.scaleTo(1, 1, 0.2f)));
                                BaseImage[] yijiao = new BaseImage[10];
                                for(int i=0;i<yijiao.length;i++){
                                    yijiao[i] = new BaseImage("ch3/g390/img/monkeyClass/yi_jiao2.png");
                                    yijiao[i].setOrigin(Align.center);
                                    yijiao[i].setScale(0.5f);
                                    yijiao[i].setColor(1,1,1,0);
                                    group.addActor(yijiao[i]);
                                    // Ten images in two rows of five, 84 apart across and 92 apart
                                    // down from (241,194); for example, i = 7 sits at (409,102).
                                    // They appear one every 0.15 s starting at 1.9 s.
                                    yijiao[i].setPosition((i%5)*84+241,194-(i/5)*92);
                                    yijiao[i].addAction(Actions.delay(1.9f + i* 0.15f, Actions.parallel(Actions.scaleTo(1, 1, 0.2f), Actions.fadeIn(0.2f))));
                                    // These pulse at 5.1 s, followed by the equal image at 6.1 s
                                    // and the yi_yuan2 image at 6.5 s.
                                    yijiao[i].addAction(Actions.sequence(Actions.delay(5.1f), Actions.scaleTo(1.2f, 1.2f, 0.2f), Actions.scaleTo(1, 1, 0.2f)));
                                }
                            }
                        })));
                    }
                })));
            }
        });
    }

    public int getScore() {
        // Gives 20 per completed round minus 2 per mistake, floored at 0: 5 rounds with 3 mistakes
        // give 94, and 1 round with 12 mistakes gives 0.
        int score = currentTime * 20 - wrongTime * 2;
        if(score <= 0) score = 0;
        return score;
    }
}
