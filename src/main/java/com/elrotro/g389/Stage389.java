/*
 * Runs a six-round money puzzle: each round shows a target amount, the player spins five wheels of
 * banknote faces to match it and then presses the button. The constructor loads sounds before
 * building the scene because the wheels take the sound set. show plays a guided demo in intro,
 * which hands over to initGame. The button listener sums the wheels and compares the total with
 * values.get(count). A match sends star particles around every wheel and advances count; a
 * mismatch plays a more or less voice and flashes each wheel's shown face. Touch on bg is off
 * while a check or transition runs, and act also blocks the button while any wheel is still
 * flinging.
 */
package com.elrotro.g389;

import cn.mirato.utils.Base;
import cn.mirato.utils.BaseGroup;
import cn.mirato.utils.BaseImage;
import cn.mirato.utils.BaseMusic;
import cn.mirato.utils.BaseSound;
import cn.mirato.utils.BaseStage;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;
import com.badlogic.gdx.scenes.scene2d.ui.VerticalGroup;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.elrotro.UI.GameBar;
import com.elrotro.particleutil.CCParticleActor;
import com.elrotro.widget.Prompt;
import com.elrotro.widget.Ribbon;
import com.elrotro.widget.SpineGroup;

/**
 * 拨动五个纸币滚轮凑出给定金额，点击按钮确认；
 * 金额相符时星星特效沿各滚轮边框飞过并进入下一题，不符时提示多了或少了。
 */

public class Stage389 extends BaseStage {
	/**
	 * Index into values for the current round; rounds run while count goes from 0 to 5, matching
	 * the six slots given to GameBar.
	 */
	private int count=0;
	private BaseGroup bg;
	private GameBar bar;
	private BaseMusic begin,end;
	private BaseSound sound;
	/**
	 * Candidate amounts, shuffled once per stage; round count reads values.get(count).
	 */
	private Array<Integer> values;
	/**
	 * One wheel per slot; txs holds the star emitter for the wheel at the same index.
	 */
	private Array<ScrollPane> scrolls;
	private Array<CCParticleActor> txs;
	private HorizontalGroup money;
	private SpineGroup button;
	/**
	 * Digit images indexed by digit value, read by initMoney.
	 */
	private String[] nums={"ch2/g389/img/n0.png",
		"ch2/g389/img/n1.png",
		"ch2/g389/img/n2.png",
		"ch2/g389/img/n3.png",
		"ch2/g389/img/n4.png",
		"ch2/g389/img/n5.png",
		"ch2/g389/img/n6.png",
		"ch2/g389/img/n7.png",
		"ch2/g389/img/n8.png",
		"ch2/g389/img/n9.png"
	};

	public Stage389(String name) {
		super(name);
		initSound();
		// Sounds must exist first, because each wheel built here receives the sound set.
		initSource();
	}

	private void initSound() {
		begin=new BaseMusic(this,"ch2/g389/sound/lvo_begin.mp3");
		end=new BaseMusic(this,"ch2/g389/sound/lvo_end.mp3");
		sound=new BaseSound(this,0.5f);
		sound.add("more","ch2/g389/sound/svo_more.mp3");
		sound.add("less","ch2/g389/sound/svo_less.mp3");
		sound.add("wrong","ch2/g389/sound/svo_wrong.mp3");
		sound.add("anniu","ch2/g389/sound/sfx_anniu.mp3");
		sound.add("wrong","ch2/g389/sound/sfx_cuowu.mp3");
		sound.add("right","ch2/g389/sound/sfx_zhengque_xin.mp3",0.5f);
		sound.add("appear","ch2/g389/sound/sfx_qian_chuxian.mp3");
		sound.add("btn","ch2/g389/sound/sfx_button_in.mp3");
		sound.add("zhuan","ch2/g389/sound/sfx_zhuandong_dan_xin.mp3");
	}

	private void initSource() {
		bg=new BaseGroup("ch2/g389/img/bg.png");
		//边框
		BaseImage kuang=new BaseImage("ch2/g389/img/k_175_546.png");
		kuang.setPosition(170,250);
		kuang.setTouchable(Touchable.disabled);
		//边框前景
		BaseImage front= new BaseImage("ch2/g389/img/bg_front.png");
		front.setPosition(237,315);
		front.setTouchable(Touchable.disabled);
		values = new Array<Integer>();
		values.addAll(5,10,20,50,70,80,100);
		values.shuffle();
		scrolls = new Array<ScrollPane>();
		String[] rm={"ch2/g389/img/zero.png","ch2/g389/img/yuan_1.png","ch2/g389/img/yuan_5.png","ch2/g389/img/yuan_10.png","ch2/g389/img/yuan_20.png"};
		//创建数额
		for(int i=0;i<5;i++){
			VerticalGroup movingGroup = new VerticalGroup();
			for(int j=0;j<5;j++){
				BaseGroup group = new BaseGroup("ch2/g389/img/zhuan2.png");
				// rm[4-j] puts the 20 face at child 0 and the zero face at child 4 of each wheel;
				// the wrong-answer switch relies on this order to find the face shown.
				BaseImage item=new BaseImage(rm[4-j]);
				Base.setPosInt(item,group.getWidth()/2,group.getHeight()/2,Align.center);
				group.addActor(item);
				movingGroup.addActor(group);
			}
			ScrollPane scroll = new ScrollPane(movingGroup);
			// Scroll range of four cells over five faces; 343 is the cell height also used for the
			// star rectangles.
			scroll.amountY=343*4;
			scroll.setSound(sound);
			scroll.setSize(movingGroup.getChildren().get(0).getWidth(),movingGroup.getChildren().get(0).getHeight());
			// Wheels sit 188 pixels apart, starting 67 right of the frame at x=170: 237, 425, 613,
			// 801, 989.
			scroll.setPosition(170+i*188+67,248+72);
			// Holds the cell index last seen, which yinxiao compares against to play a click on
			// each cell change.
			scroll.setUserObject((int)(scroll.getScrollY()/scroll.getHeight()));
			bg.addActor(scroll);
			scrolls.add(scroll);
		}
		//星星特效
		txs =new Array<CCParticleActor>();
		for(int i=0;i<5;i++){
			CCParticleActor tx= new CCParticleActor("ch2/g389/anim/star.plist");
			tx.setPositionType(1);
			tx.set_duration(0);
			// Parked off screen until a ShapeAction starts moving it.
			tx.setPosition(-20,-20);
			// Same origin as wheel i; the stars trace this 188 by 343 box once at 400 px/s, a
			// 1062-pixel perimeter taking about 2.7 s.
			Rectangle rect=new Rectangle(170+i*188+67,248+72,188f,343f);
			tx.setUserObject(rect);
			txs.add(tx);
			bg.addActor(tx);
		}
		//money
		money=new HorizontalGroup();
		// Reversed layout: initMoney adds the unit image first and then the ones, tens and
		// hundreds digits, so 70 is added as yuan, 0, 7 and shown as 7 0 yuan.
		money.reverse(true);
		money.rowCenter();
		// Starts transparent; each round fades it in.
		money.setColor(1,1,1,0);
		money.addActor(new BaseImage("ch2/g389/img/yuan.png"));
		//创建按钮
		button=new SpineGroup("ch2/g389/anim/an.atlas");
		button.setSizeToSpine();
		button.setPosition(354,25);
		button.addListener(new ClickListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int n) {
				// Only the first pointer triggers a check.
				if(pointer==0){
					sound.play("anniu",false);
					// Blocks all input under bg, including wheels and button, until the round
					// changes or the wrong-answer flash ends.
					bg.setTouchable(Touchable.disabled);
					final SpineGroup actor= (SpineGroup) event.getListenerActor();
					actor.playAnim("idle2", false, new Runnable() {
						@Override
						public void run() {
							int total=0;
							int i=0;
							for(i=0;i<scrolls.size;i++)
								total+=scrolls.get(i).getValue();
							if(total==values.get(count)){
								actor.getSpine().setSkin("right");
								actor.playAnim("idle", false);
								bar.addTimes(true);
								// Star i starts 0.3*i s after the press animation, so star 4
								// starts at 1.2 s and its finish changes the round.
								for(i=0;i<5;i++){
									final Rectangle rect = (Rectangle)txs.get(i).getUserObject();
									final int ii=i;
									txs.get(ii).set_duration(-1);
									txs.get(i).addAction(Actions.sequence(
											Actions.delay(0.3f*i),
											Actions.run(new Runnable() {
												@Override
												public void run() {
													txs.get(ii).reset();
													sound.play("right",false);
												}
											}),
											ShapeAction.conSpeed(rect,1,400f),
											Actions.run(new Runnable() {
												@Override
												public void run() {
													txs.get(ii).set_duration(0.1f);
													// Only the last star advances, so the amount fades
													// once and count rises once per correct answer.
													if(ii==4){
														money.addAction(Actions.sequence(
																Actions.parallel(
																		Actions.scaleTo(0.8f,0.8f,0.5f),
																		Actions.fadeOut(0.5f)
																),
																Actions.run(new Runnable() {
																	@Override
																	public void run() {
																		// count is 5 on the sixth correct answer, which ends
																		// the stage instead of loading another round.
																		if(count<5){
																			count++;
																			initGame();
																		}else{
																			Ribbon.show(Stage389.this);
																			end.play(getOnFinish());
																		}
																	}
																})
														));
													}
												}
											})
									));
									// Draws the star above the frame and foreground added after
									// the wheels.
									txs.get(i).toFront();
								}
							}else{
								Stage389.this.setWrong("ma_ide007");
								actor.getSpine().setSkin("wrong");
								actor.playAnim("idle", false);
								sound.play(total>values.get(count)?"more":"less",false);
								for(i=0;i<scrolls.size;i++){
									int posInt=0;
									// Maps the wheel's value back to the child index of its face;
									// 20 is not listed and keeps posInt 0, the top child.
									switch (scrolls.get(i).getValue()){
										case 0:
											posInt=4;
											break;
										case 1:
											posInt=3;
											break;
										case 5:
											posInt=2;
											break;
										case 10:
											posInt=1;
											break;
									}
									final BaseImage image= (BaseImage) ((Group)((Group)scrolls.get(i).getWidget()).getChildren().get(posInt)).getChildren().get(0);
									sound.play("wrong",false);
									// Three red flashes of 0.1 s each on the face the wheel shows.
									image.addAction(Actions.sequence(
											Actions.repeat(3,
													Actions.sequence(
															Actions.run(new Runnable() {
																@Override
																public void run() {
																	image.setColor(0.7f,0,0,1);
																}
															}),
															Actions.delay(0.05f),
															Actions.run(new Runnable() {
																@Override
																public void run() {
																	image.setColor(1,1,1,1);
																}
															}),
															Actions.delay(0.05f)
													))
									));
									// Touch returns once, through the first wheel's image, 0.4 s
									// later, just after the 0.3 s of flashing.
									if(i==0){
										image.addAction(Actions.sequence(
														Actions.delay(0.4f),
														Actions.run(new Runnable() {
															@Override
															public void run() {
																bg.setTouchable(Touchable.enabled);
															}
														})
										));
									}
								}
							}
						}
					});
					return true;
				}
				return false;
			}
		});
		// Added after the wheels and stars, so these draw over them until toFront lifts each star
		// on success.
		bg.addActors(kuang,front,button,money);
		//创建GameBar
		bar=new GameBar(this,0,6);
		addActors(bg,bar);
		// Stays off through the intro; initGame turns it on once the amount has faded in.
		bg.setTouchable(Touchable.disabled);
	}

	private void initMoney(int num){
		money.setScale(1);
		// Child 0, the unit image, is kept; only the previous round's digits are cleared.
		while(money.getChildren().size>1)
			money.getChildren().removeIndex(1);
		money.addActor(new BaseImage(nums[num%10]));
		if(num>9)
			money.addActor(new BaseImage(nums[num/10%10]));
		// Any amount above 99 uses the 1 image for hundreds, so 100 is added as yuan, 0, 0, 1 and
		// shows as 100.
		if(num>99)
			money.addActor(new BaseImage(nums[1]));
		// Sizing to the preferred extent lets the center origin and alignment follow the digits,
		// so the 0.8 scale shrinks around the middle.
		money.setSize(money.getPrefWidth(),money.getPrefHeight());
		money.setOrigin(Align.center);
		Base.setPosInt(money,842+128,150,Align.center);
	}

	private void initGame(){
		// Wheels reset before the new target appears; bg touch comes back only after the
		// one-second fade-in.
		for(ScrollPane ss:scrolls){
			ss.reset();
		}
		button.getSpine().setSkin("default");
		button.playAnim("idle",false);
		initMoney(values.get(count));
		sound.play("appear",false);
		money.addAction(Actions.sequence(
				Actions.fadeIn(1),
				Actions.run(new Runnable() {
					@Override
					public void run() {
						bg.setTouchable(Touchable.enabled);
					}
				}))
		);
	}

	@Override
	public void show() {
		super.show();
		playBgm("ch2/g389/sound/bgm_ch2.mp3");
		intro();
	}

	/**
	 * 引导演示：依次拖动五个滚轮，然后点击按钮，进入游戏
	 */
	private void intro() {
		// Demonstrates with a target of 5 while count stays 0. Each drag prompt's callback adds
		// the next prompt and scrolls the matching wheel down one cell; the click prompt plays the
		// press and right skin, then hands off to initGame.
		begin.play(false);
		initMoney(5);
		sound.play("appear",false);
		money.addAction(Actions.fadeIn(1));
		// Prompt x positions step 188 from 327, over each wheel, dragging from y 610 down to 370.
		final Prompt prompt1 = new Prompt(Prompt.PromptType.drag,1,new Vector2(170+157,610),new Vector2(170+157,370),new Runnable() {
			@Override
			public void run() {
				final Prompt prompt2 = new Prompt(Prompt.PromptType.drag,1,new Vector2(170+345,610),new Vector2(170+345,370),new Runnable() {
					@Override
					public void run() {
						final Prompt prompt3 = new Prompt(Prompt.PromptType.drag,1,new Vector2(170+533,610),new Vector2(170+533,370),new Runnable() {
							@Override
							public void run() {
								final Prompt prompt4 = new Prompt(Prompt.PromptType.drag,1,new Vector2(170+721,610),new Vector2(170+721,370),new Runnable() {
									@Override
									public void run() {
										final Prompt prompt = new Prompt(Prompt.PromptType.drag,1,new Vector2(170+909,610),new Vector2(170+909,370),new Runnable() {
											@Override
											public void run() {
												final Prompt btnPrompt=new Prompt(Prompt.PromptType.click,1,new Vector2(button.getX(Align.center),button.getY(Align.center)),
														new Runnable() {
													@Override
													public void run() {
														button.playAnim("idle2", false, new Runnable() {
															@Override
															public void run() {
																button.getSpine().setSkin("right");
																money.addAction(Actions.sequence(
																		Actions.scaleTo(0.8f,0.8f,0.5f),
																		Actions.fadeOut(0.5f),
																		Actions.run(new Runnable() {
																			@Override
																			public void run() {
																				initGame();
																			}
																		})
																));
															}
														});
													}
												});
												bg.addActor(btnPrompt);
												// Wheel 0's size stands in for all five, since every
												// wheel is sized alike.
												scrolls.get(4).scrollTo(0, scrolls.get(0).getHeight(), scrolls.get(0).getWidth(), scrolls.get(0).getHeight());
											}
										});
										bg.addActor(prompt);
										scrolls.get(3).scrollTo(0, scrolls.get(0).getHeight(), scrolls.get(0).getWidth(), scrolls.get(0).getHeight());
									}
								});
								bg.addActor(prompt4);
								scrolls.get(2).scrollTo(0, scrolls.get(0).getHeight(), scrolls.get(0).getWidth(), scrolls.get(0).getHeight());
							}
						});
						bg.addActor(prompt3);
						scrolls.get(1).scrollTo(0, scrolls.get(0).getHeight(), scrolls.get(0).getWidth(), scrolls.get(0).getHeight());
					}
				});
				bg.addActor(prompt2);
				scrolls.get(0).scrollTo(0, scrolls.get(0).getHeight(), scrolls.get(0).getWidth(), scrolls.get(0).getHeight());
			}
		});
		bg.addActor(prompt1);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// Re-enabled every frame, then disabled if any wheel is still flinging, so a check never
		// reads a wheel mid-spin.
		button.setTouchable(Touchable.enabled);
		for (int i = 0; i < scrolls.size; i++) {
			ScrollPane scroll = scrolls.get(i);
			if(scroll.isFlinging()){
				button.setTouchable(Touchable.disabled);
				break;
			}
		}
		//滚轮转到新位置时播放音效
		yinxiao();
	}

	private void yinxiao() {
		for (int i = 0; i < scrolls.size; i++) {
			ScrollPane scroll = scrolls.get(i);
			// Example: with height 343, scrollY 700 gives cell 2; crossing into cell 3 plays one
			// click and stores 3.
			int cell = (int) (scroll.getScrollY()/scroll.getHeight());
			if(cell!=(int)scroll.getUserObject()){
				sound.play("zhuan",false);
				scroll.setUserObject((int) (scroll.getScrollY()/scroll.getHeight()));
			}
		}
	}

}
