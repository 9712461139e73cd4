/*
 * Runs the main jump game: each frame, render advances the static element classes that the shared
 * static gameState selects, raises a world camera to follow the character, and draws world layers
 * with one batch and fixed-screen layers with another. Touch and key callbacks convert touches
 * into UI coordinates and route them by state to the pause button, the main-menu buttons, the
 * game-over card actions, or platform drawing through Plateforme.click, move and up. show picks a
 * full reset or a partial one depending on whether the game-over state is being re-entered.
 * Sharing renders a score image into the back buffer, saves it as a PNG and hands it to the
 * platform code.
 */
package com.cybetro.minipixjump.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.BufferUtils;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.ScreenUtils;
import com.cybetro.minipixjump.Elements.Achievements;
import com.cybetro.minipixjump.Elements.Aimant;
import com.cybetro.minipixjump.Elements.Best;
import com.cybetro.minipixjump.Elements.BigCoin;
import com.cybetro.minipixjump.Elements.BigPlateforme;
import com.cybetro.minipixjump.Elements.Bleu;
import com.cybetro.minipixjump.Elements.Bomb;
import com.cybetro.minipixjump.Elements.Box;
import com.cybetro.minipixjump.Elements.ButtonsMenuPrin;
import com.cybetro.minipixjump.Elements.Coins;
import com.cybetro.minipixjump.Elements.FeuArtifice;
import com.cybetro.minipixjump.Elements.Fond;
import com.cybetro.minipixjump.Elements.Font;
import com.cybetro.minipixjump.Elements.Fusee;
import com.cybetro.minipixjump.Elements.GameOver;
import com.cybetro.minipixjump.Elements.LeGly;
import com.cybetro.minipixjump.Elements.Main;
import com.cybetro.minipixjump.Elements.Missions;
import com.cybetro.minipixjump.Elements.MusicsSounds;
import com.cybetro.minipixjump.Elements.Para;
import com.cybetro.minipixjump.Elements.Perso;
import com.cybetro.minipixjump.Elements.Plateforme;
import com.cybetro.minipixjump.Elements.Saves;
import com.cybetro.minipixjump.Elements.Score;
import com.cybetro.minipixjump.Elements.Val;
import com.cybetro.minipixjump.Elements.Walls;
import com.cybetro.minipixjump.Elements.Zone;
import com.cybetro.minipixjump.MiniPixJumpGame;
import com.cybetro.minipixjump.SpecificCode;
import com.cybetro.minipixjump.Textures.Langues;
import com.cybetro.minipixjump.Textures.Textures;

import java.io.IOException;

public class GameScreen implements Screen,InputProcessor {

	/**
	 * Used only to switch to the perso, options, gift and machine screens.
	 */
	private MiniPixJumpGame game;

	/**
	 * World camera that scrolls upward with the character; camUi below has the same viewport but
	 * never moves, so touches and overlays stay in screen space.
	 */
	private OrthographicCamera cam;
	private SpriteBatch batcher;
	private OrthographicCamera camUi;
	private SpriteBatch batcherUi;

	/**
	 * Reused for every touchDown unprojection to avoid allocating a vector per touch.
	 */
	private Vector3 input=new Vector3();
	/**
	 * Kept apart from input so enlevePause can end a platform gesture at the last dragged
	 * position.
	 */
	private Vector3 inputPlateforme=new Vector3();

	/**
	 * Static, so it survives screen switches and can be changed from other classes through
	 * setGameState; show reads it to choose between reset and petitReset.
	 */
	private static int gameState=-1;
	//-1 = transition d'entree, 0 = menu / preparation de jeu, 1 = en jeu, 2 = pause, 3 = game over
	private boolean peutJouer=false;

	/**
	 * Sits at the top right during play; metPause moves it to the centre and scales it up, and
	 * enlevePause puts it back.
	 */
	private Sprite spriteButtonPause;

	/**
	 * Bottom edge of the world view, recomputed every frame and published through getCameraY.
	 */
	private static float cameraY;

	/**
	 * Platform services used here: leaderboard, storage permission, rate link, screenshot path and
	 * sharing.
	 */
	public SpecificCode specific;

	//pour le screenshot du partage
	private byte[] pixels;
	private Pixmap pixmap;
	private PixmapIO.PNG png;

	/**
	 * Highest camera centre reached in the current run; render only ever raises it, and reset and
	 * petitReset lower it again.
	 */
	private static float camY = 0;

	private int quandPubs=0;

	/**
	 * Catching the back key makes it reach keyDown instead of leaving the app. Both cameras use a
	 * y-up viewport of Val.gameW by Val.gameH.
	 */
	public GameScreen(MiniPixJumpGame game, SpecificCode spe){

		this.game=game;

		specific=spe;

		Gdx.input.setCatchBackKey(true);

		cam=new OrthographicCamera();
		cam.setToOrtho(false, Val.gameW(),Val.gameH());
		batcher =new SpriteBatch();
		batcher.setProjectionMatrix(cam.combined);

		camUi=new OrthographicCamera();
		camUi.setToOrtho(false, Val.gameW(),Val.gameH());
		batcherUi =new SpriteBatch();
		batcherUi.setProjectionMatrix(camUi.combined);

		spriteButtonPause=new Sprite(Textures.texturePause);
		spriteButtonPause.setSize(Val.convertW(13),Val.convertH(14));
		// The button is pushed down by 5.9 converted units plus the value of
		// Val.getVecIphoneXtop() so it clears the top edge.
		spriteButtonPause.setPosition(
				Val.gameW()-spriteButtonPause.getWidth(),
				Val.gameH()-spriteButtonPause.getHeight()-Val.convertH(5.9f)-Val.getVecIphoneXtop());
		// A centred origin makes the scale of 3 applied in metPause grow the button around its
		// middle.
		spriteButtonPause.setOrigin(spriteButtonPause.getWidth()/2f,spriteButtonPause.getHeight()/2f);

		camY=cam.position.y;

	}

	@Override
	public void render(float delta) {

		//==========PHYSIQUE=================================

		//backgroundColor = (rouge,vert,bleu,alpha)
		Gdx.gl.glClearColor(0f, 0f, 0f, 1f);

		// Colour and depth are cleared each frame; blending is enabled so textures with alpha draw
		// over the layers beneath.
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);
		Gdx.gl.glEnable(GL20.GL_BLEND);
		Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA,GL20.GL_ONE_MINUS_SRC_ALPHA);

		//move
		if(gameState==1 || gameState==3){
			// Movement runs in play and in game over, so the world keeps animating behind the
			// game-over card; in pause (2) it is frozen.
			Perso.move();
			Coins.move();
			Box.move();
			BigCoin.move();
			Score.gestion();
			Bomb.move();
			Walls.move();
			BigPlateforme.move();
			Fusee.move();
			Aimant.move();
			Para.move();
		}

		if(gameState==3){
			// The game-over card only starts animating once the Bleu overlay has finished hiding,
			// and fireworks only run for a new high score.
			if(Bleu.isHidden()){
				GameOver.move();
			}
			if(GameOver.getNewHighScore()){
				FeuArtifice.move();
			}
		}

		if(gameState==-1 || gameState==0){
			Main.move();
			ButtonsMenuPrin.move();
		}

		if(Plateforme.isReady()){
			// The offset gameH/(3*(gameH/gameW)) reduces to gameW/3; for a 180 by 320 view that is
			// 320/(3*1.778) = 60, so the camera centre stays 60 units below the character and is
			// only moved when that would raise it.
			if(Perso.getPosition().y-Val.gameH()/(3*(Val.gameH()/Val.gameW())) >camY){
				camY=Perso.getPosition().y-Val.gameH()/(3*(Val.gameH()/Val.gameW()));
			}
			cam.position.set(Val.gameW()/2, camY, 0);
			// The batch projection must be refreshed after cam.update, or world sprites would
			// still draw with the previous frame's view.
			cam.update();
			batcher.setProjectionMatrix(cam.combined);
		}

		// Computed even before Plateforme is ready, when the camera stays at its reset position.
		cameraY=cam.position.y-Val.gameH()/2;

		//plateformes
		if(gameState==0 || gameState==1 || gameState==3){
			Plateforme.move(cam.position);
		}
		//Fond
		if(gameState!=2){
			// The background moves in every state except pause.
			Fond.move(cam.position);
		}
		//Bleu
		if(gameState==-1){
			// The intro state lasts as long as the overlay is still hiding; the first frame that
			// finds it hidden switches to the menu (0).
			if(!Bleu.isHidden()){
				Bleu.hide();
			}else{
				gameState=0;
			}
		}
		// reset and petitReset fill the overlay with Bleu.full, so on entering game over it is
		// hidden again here frame by frame.
		if(gameState==3 && !Bleu.isHidden()){
			Bleu.hide();
		}


		//*************************** DRAW ***********************************************

		batcher.begin();
		// The two batches alternate because each has its own projection; the begin/end order is
		// the draw order, so the background goes first and the overlays last.
		Fond.draw(batcher);
		batcher.end();

		batcherUi.begin();
		if(gameState==-1 || gameState==0 || gameState==1){
			Zone.draw(batcherUi);
		}
		batcherUi.end();

		batcher.begin();
		Aimant.draw(batcher);
		// Bomb, Box and Coins receive the bottom edge of the visible world.
		Bomb.draw(batcher,cam.position.y-Val.gameH()/2);
		Box.draw(batcher,cam.position.y-Val.gameH()/2);
		Para.draw(batcher);
		Fusee.draw(batcher);
		Perso.draw(batcher);
		Coins.draw(batcher,cam.position.y-Val.gameH()/2);
		BigCoin.draw(batcher);
		if(gameState==1 || gameState==2){
			Best.draw(batcher);
		}
		batcher.end();

		batcherUi.begin();
		// The platform's screen-space part is drawn with the UI batch, and its world part is drawn
		// over it just after.
		Plateforme.drawUi(batcherUi);
		BigPlateforme.draw(batcherUi);
		batcherUi.end();

		batcher.begin();
		Plateforme.draw(batcher);
		batcher.end();

		batcherUi.begin();
		if(gameState==-1 || gameState==0){
			ButtonsMenuPrin.draw(batcherUi);
			Main.draw(batcherUi);
		}
		Fond.drawUi(batcherUi);
		if(gameState==1 || gameState==2){
			spriteButtonPause.draw(batcherUi);
		}
		if(gameState==1 || gameState==2 || gameState==3) {
			Score.drawUi(batcherUi);
			Coins.drawUi(batcherUi);
		}
		if(gameState==2 || gameState==3){
			Score.drawUiTop(batcherUi);
		}
		if(gameState==3 && GameOver.getNewHighScore()){
			FeuArtifice.draw(batcherUi);
		}
		if(gameState==3){
			GameOver.draw(batcherUi);
		}
		if(gameState==-1 || gameState==3){
			// Bleu is drawn after every other layer so it covers the whole screen during the intro
			// and the game-over transition.
			Bleu.draw(batcherUi);
		}
		batcherUi.end();

		//**** TEST *******************
		Perso.drawTest(batcher, cam.combined);
		// These calls take the world camera matrix, so their drawing follows the scrolling view.
		Plateforme.drawTest(batcher, cam.combined);
		Coins.drawTest(batcher, cam.combined);
		Box.drawTest(batcher, cam.combined);
		Bomb.drawTest(batcher, cam.combined);
		Walls.drawTest(batcher, cam.combined);
		//*****************************

		rewardedFinishedOk();

	}

	/**
	 * No range check is made; the values used are the ones listed at gameState.
	 */
	public static void setGameState(int quel){
		gameState=quel;
	}

	public static float getCameraY(){
		return cameraY;
	}

	/**
	 * The input processor is re-registered on every show because other screens install their own.
	 * Coming back while in game over (3) keeps the current run through petitReset; any other state
	 * starts over with reset.
	 */
	@Override
	public void show() {
		Gdx.input.setInputProcessor(this);

		if(gameState==3){
			GameOver.resetBarres();
		}

		if(gameState!=3) {
			reset();
		}else{
			petitReset();
		}

	}

	@Override
	public void resize(int width, int height) {

	}

	/**
	 * When the app is paused during play the game enters the pause state, so it reopens paused; in
	 * other states only the music stops. Progress is saved in both cases.
	 */
	@Override
	public void pause() {
		if(gameState==1){
			metPause();
		}else{
			MusicsSounds.pauseMusic();
		}
		Saves.enregistrement();
	}

	/**
	 * In the pause state the music stays stopped until enlevePause starts it.
	 */
	@Override
	public void resume() {
		if(gameState!=2){
			MusicsSounds.playMusic();
		}
	}

	@Override
	public void hide() {
		Saves.enregistrement();
	}

	/**
	 * Only the two batches created in the constructor are disposed here.
	 */
	@Override
	public void dispose() {
		batcher.dispose();
		batcherUi.dispose();
	}

	/**
	 * Back key by state: the menu quits the app; on game over it closes the card at step 2 or,
	 * when the card accepts clicks, starts a new run; play pauses and pause resumes. It is ignored
	 * during the intro. Every key is reported as handled.
	 */
	@Override
	public boolean keyDown(int keycode) {

		if(keycode== Input.Keys.BACK){
			if(gameState==0){
				Gdx.app.exit();
			}else if(gameState==3){
				if(GameOver.getEtape()==2) {
					GameOver.finCarte();
					MusicsSounds.jouerSonClick();
				}else if(GameOver.getPeutClick()) {
					reset();
					MusicsSounds.jouerSonClick();
					Val.quandPubsAdd(2);
				}
			}else if(gameState==1){
				metPause();
				MusicsSounds.jouerSonClick();
			}else if(gameState==2){
				enlevePause();
				MusicsSounds.jouerSonClick();
			}
		}
		return true;
	}

	@Override
	public boolean keyUp(int keycode) {
		return true;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {


		input.x=screenX;
		input.y=screenY;
		camUi.unproject(input);
		// The checks run in order: the pause button only in play, then any touch resumes from
		// pause, then the menu and game-over buttons once the overlay is hidden, and only
		// otherwise pointer 0 starts a platform. Button touches clear peutJouer so the drag and
		// release of the same gesture draw nothing.
		if((spriteButtonPause.getBoundingRectangle().contains(input.x,input.y)) && gameState==1){
			peutJouer=false;
			metPause();
			MusicsSounds.jouerSonClick();
		}else if(gameState==2){
			peutJouer=false;
			enlevePause();
			MusicsSounds.jouerSonClick();
		}else if(ButtonsMenuPrin.isTouche(input.x,input.y) && gameState==0 && Bleu.isHidden()) {
			peutJouer = false;
			if (ButtonsMenuPrin.isToucheQuit(input.x, input.y)) {
				Gdx.app.exit();
			} else if (ButtonsMenuPrin.isTouchePersos(input.x, input.y)) {
				game.goToPersoScreen();
				MusicsSounds.jouerSonClick();
			} else if (ButtonsMenuPrin.isToucheMenu(input.x, input.y)) {
				ButtonsMenuPrin.menuTouche();
				MusicsSounds.jouerSonClick();
			} else if (ButtonsMenuPrin.isToucheOptions(input.x, input.y)) {
				game.goToOptionsScreen();
				MusicsSounds.jouerSonClick();
			} else if (ButtonsMenuPrin.isToucheClassement(input.x, input.y)){
				specific.showLeaderboard();
				MusicsSounds.jouerSonClick();
			} else if (ButtonsMenuPrin.isToucheReussites(input.x, input.y)){
				Achievements.show();
				MusicsSounds.jouerSonClick();
			}
		}else if(GameOver.isTouche(input.x,input.y) && gameState==3 && Bleu.isHidden()){
			peutJouer=false;
			// gestionClick is called again in each branch with the same coordinates; any code not
			// listed below does nothing.
			if(GameOver.gestionClick(input.x,input.y)==0){
				game.goToOptionsScreen();
				MusicsSounds.jouerSonClick();
			}else if(GameOver.gestionClick(input.x,input.y)==1){
				reset();
				MusicsSounds.jouerSonClick();
				Val.quandPubsAdd(2);
			}else if(GameOver.gestionClick(input.x,input.y)==2){
				// Starts the rewarded flow through Val.lanceRewarded(0); rewardedFinishedOk checks
				// every frame whether it has completed.
				clickRewarded();
				if(GameOver.getEtape()==2){
					GameOver.finCarte();
				}
			}else if(GameOver.gestionClick(input.x,input.y)==3){
				// Opens the platform's URI and records it with Saves.setJeuNote, then closes the
				// card at step 2 or resets its bars otherwise.
				Gdx.net.openURI(specific.getUri());
				Saves.setJeuNote();
				if(GameOver.getEtape()==2){
					GameOver.finCarte();
				}else{
					GameOver.resetBarres();
				}
				MusicsSounds.jouerSonClick();
			}else if(GameOver.gestionClick(input.x,input.y)==4){
				// Code 4 opens the gift screen with the mission flag false, while code 6 sets
				// Missions to waiting and passes true.
				GiftScreen.setRewardedMission(false);
				game.goToGiftScreen();
				MusicsSounds.jouerSonClick();
			}else if(GameOver.gestionClick(input.x,input.y)==5){
				game.goToMachineScreen();
				MusicsSounds.jouerSonClick();
			}else if(GameOver.gestionClick(input.x,input.y)==6){
				Missions.setAttente();
				GiftScreen.setRewardedMission(true);
				game.goToGiftScreen();
				MusicsSounds.jouerSonClick();
			}else if(GameOver.gestionClick(input.x,input.y)==8){
				specific.showLeaderboard();
				MusicsSounds.jouerSonClick();
			}else if(GameOver.gestionClick(input.x,input.y)==10){
				clickShare();
				MusicsSounds.jouerSonClick();
			}
		}else if(pointer==0 && (gameState==0 || gameState==1)&& Bleu.isHidden()){
			// Plateforme receives UI coordinates; move and up also get the world camera position
			// to place the platform in the world.
			inputPlateforme.x=screenX;
			inputPlateforme.y=screenY;
			camUi.unproject(inputPlateforme);
			peutJouer=true;
			Plateforme.click(inputPlateforme.x,inputPlateforme.y);
		}

		return true;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {

		// Drags count only when this gesture began as a platform touch, which leaves peutJouer
		// true.
		if(pointer==0 && (gameState==0 || gameState==1)&& peutJouer){
			inputPlateforme.x=screenX;
			inputPlateforme.y=screenY;
			camUi.unproject(inputPlateforme);
			Plateforme.move(inputPlateforme.x,inputPlateforme.y, cam.position);
		}

		return true;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		if(pointer==0 && (gameState==0 || gameState==1)&& peutJouer){
			inputPlateforme.x=screenX;
			inputPlateforme.y=screenY;
			camUi.unproject(inputPlateforme);
			Plateforme.up(inputPlateforme.x,inputPlateforme.y, cam.position);
		}
		// Re-armed after every release so the next gesture may draw a platform unless its
		// touchDown clears the flag.
		peutJouer=true;

		return true;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}

	/**
	 * Full restart: every element returns to its initial state, the overlay is filled, the state
	 * goes back to intro (-1) and the camera returns to its starting centre, so the follow
	 * threshold starts over. System.gc only requests a collection.
	 */
	private void reset(){
		Val.reset();
		Bleu.full();
		gameState=-1;
		MusicsSounds.reset();
		Perso.reset();
		Plateforme.reset();
		Box.reset();
		Coins.reset();
		BigCoin.reset();
		Bomb.reset();
		Fond.reset();
		Score.reset();
		Zone.reset();
		ButtonsMenuPrin.reset();
		Main.reset();
		Walls.reset();
		Aimant.reset();
		Para.reset();
		BigPlateforme.reset();
		Fusee.reset();
		Best.reset();
		GameOver.destruction();
		FeuArtifice.destruction();
		cam.position.set(Val.gameW()/2, Val.gameH()/2, 0);
		cam.update();
		batcher.setProjectionMatrix(cam.combined);

		camY=cam.position.y;

		System.gc();

	}

	/**
	 * Unlike reset, it leaves Val, Score, Perso, the sounds, Zone, the menu, GameOver and
	 * gameState alone, so the game-over card still shows the same run after returning from another
	 * screen.
	 */
	private void petitReset(){
		Bleu.full();
		Plateforme.reset();
		Box.reset();
		Coins.reset();
		BigCoin.reset();
		Bomb.reset();
		Fond.reset();
		Walls.reset();
		Aimant.reset();
		Para.reset();
		BigPlateforme.reset();
		Fusee.reset();
		Best.reset();
		cam.position.set(Val.gameW()/2, Val.gameH()/2, 0);
		cam.update();
		batcher.setProjectionMatrix(cam.combined);

		camY=cam.position.y;
		System.gc();
	}

	private void metPause(){
		gameState=2;
		Perso.metPause();
		// The enlarged button is centred, moved 3 converted units left, and shown as the pause
		// marker; any touch in this state resumes.
		spriteButtonPause.setPosition(Val.gameW()/2-Val.convertW(3)-(spriteButtonPause.getWidth()/2), Val.gameH()/2-(spriteButtonPause.getHeight()/2));
		spriteButtonPause.setScale(3);
		peutJouer=false;
		Fond.gestionOpac(true);
		MusicsSounds.pauseMusic();
		MusicsSounds.stopTousSons();
	}

	private void enlevePause(){
		gameState=1;
		Perso.enlevePause();
		spriteButtonPause.setScale(1);
		spriteButtonPause.setPosition(Val.gameW()-spriteButtonPause.getWidth(), Val.gameH()-spriteButtonPause.getHeight()-Val.convertH(5.9f)-Val.getVecIphoneXtop());
		peutJouer=false;
		Fond.gestionOpac(false);
		MusicsSounds.playMusic();
		// Ends, at the last platform touch position, any platform gesture that the pause
		// interrupted.
		Plateforme.up(inputPlateforme.x,inputPlateforme.y, cam.position);
	}

	/**
	 * With storage permission, the score card is drawn into the back buffer and a region starting
	 * at its bottom-left corner, the back-buffer width on each side, is read into an RGBA8888
	 * pixmap. This is written as a PNG with compression level 1 to the platform's path and shared
	 * only if the write succeeded.
	 */
	private void clickShare(){
		if(specific.isStoragePermissionGranted()){
			System.out.println("fait screenshot et share _______________________________________________________________________________________________________________________");
			// The title shown by gestionTitreIn is drawn into the image; gestionTitreOut after the
			// write removes it again.
			ButtonsMenuPrin.gestionTitreIn(getCameraY());
			batcher.begin();
			Fond.draw(batcher);
			ButtonsMenuPrin.drawScreenshot(batcher);
			// When the score equals the best, it is shown as a new best; otherwise the score
			// appears with the top score below it. Heights are offset by getCameraY because this
			// is the world batch.
			if(Score.get()==Score.getBest()){
				LeGly.setText(Font.get(0),""+Score.getBest());
				Font.get(0).draw(batcher, LeGly.get(), Val.gameW()/2-LeGly.get().width/2, Val.convertH(23.5f)+(LeGly.get().height)+getCameraY());
				LeGly.setText(Font.get(2),Langues.getString("newBestScore"));
				Font.get(2).draw(batcher, LeGly.get(), Val.gameW()/2-(LeGly.get().width/2),Val.convertH(14.5f)+LeGly.get().height+getCameraY());
			}else{
				LeGly.setText(Font.get(0),""+Score.get());
				Font.get(0).draw(batcher, LeGly.get(), Val.gameW()/2-LeGly.get().width/2, Val.convertH(22)+(LeGly.get().height)+getCameraY());
				LeGly.setText(Font.get(2),Langues.getString("top")+Score.getBest());
				Font.get(2).draw(batcher, LeGly.get(), Val.gameW()/2-(LeGly.get().width/2),Val.convertH(16)+LeGly.get().height+getCameraY());
			}
			batcher.end();
			pixels = ScreenUtils.getFrameBufferPixels(0, 0, Gdx.graphics.getBackBufferWidth(), Gdx.graphics.getBackBufferWidth(), false);
			pixmap=new Pixmap(Gdx.graphics.getBackBufferWidth(), Gdx.graphics.getBackBufferWidth(), Pixmap.Format.RGBA8888);
			BufferUtils.copy(pixels, 0, pixmap.getPixels(), pixels.length);
			png=new PixmapIO.PNG();
			png.setCompression(1);
			// A file that could not be written is not shared.
			boolean ecrit = true;
			try {
				png.write(Gdx.files.external(specific.getImgScoLocation()),pixmap);
			} catch (IOException | GdxRuntimeException e) {
				e.printStackTrace();
				ecrit = false;
			}
			// The pixmap and the encoder are created for each share and disposed right after it is
			// written.
			pixmap.dispose();
			png.dispose();
			ButtonsMenuPrin.gestionTitreOut();
			if(ecrit) specific.shareScreenshot();
		}else{
			// The permission check is called again and its result ignored; sharing happens only on
			// a later tap when it returns true.
			System.out.println("ne peut pas, demande _______________________________________________________________________________________________________________________");
			specific.isStoragePermissionGranted();
		}
	}

	private void clickRewarded(){
		MusicsSounds.jouerSonClick();
		Val.lanceRewarded(0);
	}

	/**
	 * Checked at the end of every frame; once Val reports the rewarded flow finished, the gift
	 * screen opens with the mission flag set.
	 */
	private void rewardedFinishedOk(){
		if(Val.rewardedGamescreenOk()){
			GiftScreen.setRewardedMission(true);
			game.goToGiftScreen();
		}
	}

}
