/*
 * Runs a character-picking carousel: eleven card sprites ride on a draggable base, and each one
 * shows a character index taken from Saves. show() builds resources through creation() and places
 * the cards through ouverture(); hide() saves and releases them through destruction(). Each render
 * frame samples the drag, moves the cards, then draws. A touch on pointer 0 grabs the base, and a
 * release turns the last sampled movement into a decaying velocity. Once the base is still,
 * moveCarte eases it until a card sits at the centre, and the centred card becomes the selected
 * character quiEnJeu. The static unlockCharater reaches the current card through the static
 * spriteCarte and quelI fields.
 */
package com.cybetro.minipixjump.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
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
import com.cybetro.minipixjump.Elements.Bleu;
import com.cybetro.minipixjump.Elements.ButtonsMenuPrin;
import com.cybetro.minipixjump.Elements.FeuArtifice;
import com.cybetro.minipixjump.Elements.Fond;
import com.cybetro.minipixjump.Elements.Font;
import com.cybetro.minipixjump.Elements.LeGly;
import com.cybetro.minipixjump.Elements.MusicsSounds;
import com.cybetro.minipixjump.Elements.Saves;
import com.cybetro.minipixjump.Elements.Val;
import com.cybetro.minipixjump.MiniPixJumpGame;
import com.cybetro.minipixjump.SpecificCode;
import com.cybetro.minipixjump.Textures.Langues;
import com.cybetro.minipixjump.Textures.Textures;

import java.io.IOException;

/**
 * Acts as both the screen and its own input processor (registered in show), so the touch handlers
 * and render share the drag fields directly.
 */
public class PersosScreen implements Screen, InputProcessor {
	private SpriteBatch batcher;
	private OrthographicCamera cam;
	private Pixmap pixmap;
	private PixmapIO.PNG	png;

	private int gameState = -1;	// -1=ouverture, 0=en cours

	private Vector3 input = new Vector3();	// gestion des inputs
	
	private Sprite spriteBase;
	private Sprite spriteBaseFin;
	/**
	 * Offset from spriteBase to spriteBaseFin, stepped by convertW(10) in moveCarte so that
	 * spriteBaseFin marks the card-grid point nearest the screen centre.
	 */
	private float ouBaseFin = 0;
	/**
	 * Static so that the static unlockCharater can reach the centred card; the eleven slots are
	 * spaced ten converted units apart and cycle through every character.
	 */
	private static Sprite[] spriteCarte = new Sprite[11];
	/**
	 * Character index shown by each slot, kept between 0 and Saves.getPersosNombre()-1 by
	 * ouverture and changementCarte.
	 */
	private int quelPerso[] = new int[spriteCarte.length];
	/**
	 * Offset of each card centre from the base centre; slot 5 starts at 0 and slot 0 starts at
	 * convertW(-50).
	 */
	private float ouXcarte[] = new float[spriteCarte.length];
	/**
	 * ouClicX and spriteBaseX are the touch x and the base x captured at touchDown; touchDragged
	 * moves the base by the finger's travel from this anchor.
	 */
	private float ouClicX = 0;
	private float spriteBaseX = 0;
	private float ouX = 0;
	private int quiEnJeu = 0;
	private Sprite spriteCombien;
	private Sprite spriteButtonQuit;
	private Sprite spriteButtonPlayCart;
	private Sprite spriteButtonShare;
	private Sprite[] spriteLock = new Sprite[2];
	
	/**
	 * The two most recent drag samples taken by gestionTouch; their difference at release becomes
	 * vitesse.
	 */
	private float posDrag = 0;
	private float oldPosDrag = 0;
	private float vitesse = 0;
	private boolean touchEnCours = false;
	/**
	 * Time of the last sample; touchDown sets it to 0 so the next frame samples at once.
	 */
	private long tempsTouch;

	private byte[] pixels;

	private Sprite spriteCartePerso;
	private static boolean peutArtifice = false;
	/**
	 * Slot index of the card that moveCarte centred last, used by unlockCharater.
	 */
	private static int quelI;

	private MiniPixJumpGame	game;
	private SpecificCode specific;

	public PersosScreen(MiniPixJumpGame game, SpecificCode spe) {
		this.game = game;
		this.specific = spe;

		// The back key is captured so that keyDown can route it to quit.
		Gdx.input.setCatchBackKey( true );
	}
	private void creation(){
		// Fireworks start off each time the screen is built; only unlockCharater turns them on.
		peutArtifice = false;
		Textures.loadPersos();
		MusicsSounds.chargeAllMusique();
		MusicsSounds.chargerPerso();

		cam = new OrthographicCamera();
		cam.setToOrtho(false, Val.gameW(), Val.gameH());

		batcher = new SpriteBatch();
		batcher.setProjectionMatrix(cam.combined);
		
		spriteCombien = new Sprite(Textures.textureCombien);
		spriteCombien.setSize(Val.convertW(36.9f), Val.convertH(15.3f));
		spriteCombien.setPosition(Val.gameW()-spriteCombien.getWidth()-Val.convertW(2), Val.gameH()-spriteCombien.getHeight()-Val.convertH(2)-Val.getVecIphoneXtop());
		
		spriteButtonQuit = new Sprite(Textures.textureSmallButtons);
		spriteButtonQuit.setRegion(35,1,17,17);
		spriteButtonQuit.setSize(Val.convertW(15.3f), Val.convertH(15.3f));
		// The quit button is rotated -90 degrees about its own centre, which is set as its origin
		// first.
		spriteButtonQuit.setPosition(Val.convertW(1), Val.gameH()-spriteButtonQuit.getHeight()-Val.convertH(1)-Val.getVecIphoneXtop());
		spriteButtonQuit.setOrigin(spriteButtonQuit.getWidth()/2, spriteButtonQuit.getHeight()/2);
		spriteButtonQuit.setRotation(-90);
		
		spriteButtonPlayCart = new Sprite(Textures.textureCart);
		spriteButtonPlayCart.setSize(Val.convertW(33.3f), Val.convertH(15.3f));
		spriteButtonPlayCart.setPosition(Val.gameW()/2-Val.convertW(51.4f)/2, Val.convertH(1)+Val.getVecIphoneXbottom());
		
		spriteButtonShare = new Sprite(Textures.textureShare);
		spriteButtonShare.setSize(Val.convertW(18.1f), Val.convertH(13.5f));
		spriteButtonShare.setPosition(spriteButtonPlayCart.getX()+spriteButtonPlayCart.getWidth()+Val.convertW(0), Val.convertH(2)+Val.getVecIphoneXbottom());
		
		// Two lock sprites whose scale doubles as a visibility flag: 1 means shown and 0 means
		// hidden, and render tests this flag.
		for(int i=0; i<spriteLock.length; i++){
			spriteLock[i] = new Sprite(Textures.textureLock);
			spriteLock[i].setSize(Val.convertW(9), Val.convertH(12));
		}
		spriteLock[0].setPosition(Val.gameW()/2-spriteLock[0].getWidth()/2-Val.convertW(22), Val.gameH()/2-Val.convertH(25));
		spriteLock[1].setPosition(Val.gameW()/2-spriteLock[0].getWidth()/2+Val.convertW(22), Val.gameH()/2-Val.convertH(25));
		
		// This card is used only for the share screenshot, scaled by 3 from its bottom-left
		// corner.
		spriteCartePerso = new Sprite(Textures.texturesPersos);
		spriteCartePerso.setSize(Val.convertW(17), Val.convertH(17));
		spriteCartePerso.setOrigin(0, 0);
		spriteCartePerso.setScale(3);
		spriteCartePerso.setPosition(Val.convertW(-4), Val.convertH(0));
	}
	/**
	 * Releases what creation built; spriteBase and spriteBaseFin are kept, so ouverture reuses
	 * them on the next show.
	 */
	private void destruction(){
		cam = null;
		batcher.dispose();
		batcher = null;

		spriteCombien = null;
		spriteButtonQuit = null;
		spriteButtonPlayCart = null;
		spriteButtonShare = null;
		for(int i=0; i<spriteLock.length; i++){
			spriteLock[i] = null;
		}
		Textures.unloadMenuPersos();
		MusicsSounds.dechargePasMusique();
		MusicsSounds.disposePerso();
		FeuArtifice.destruction();
		System.gc();
	}

	// game loop
	@Override
	public void render(float delta){
		// gestion
		if(gameState==-1){
			// While the overlay is still visible, gameState stays -1 and the handlers ignore
			// input; once it is hidden, state 0 enables them.
			if(!Bleu.isHidden())	Bleu.hide();
			else					gameState = 0;
		}
		// Updates run before drawing, so each frame draws the positions computed in that same
		// frame.
		Fond.move(cam.position);
		gestionTouch();
		moveCarte();
		if(peutArtifice)	FeuArtifice.moveMachine();

		// draw
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);
		batcher.begin();
			Fond.draw(batcher);
			Fond.drawUi(batcher);
			if(peutArtifice)	FeuArtifice.draw(batcher);
			spriteCombien.draw(batcher);
			spriteButtonQuit.draw(batcher);
			// A locked character gets the other play-button region and, while ads can play, a
			// remove-ads text above the button.
			if(Saves.isPersoUnlocked(quiEnJeu))	{if(spriteButtonPlayCart.getRegionY()!=1)spriteButtonPlayCart.setRegion(1, 34, 37, 17);}
			else{
				spriteButtonPlayCart.setRegion(1, 17, 37, 17);
				if(Saves.peutJouerPubs()){
					LeGly.setText(Font.get(2), Langues.getString("buyRemoveAds"));
					Font.get(2).draw(batcher, LeGly.get(), Val.gameW()/2 - LeGly.get().width/2 - Val.convertW(0.25f), Val.convertH(25)+Val.getVecIphoneXbottom());
				}
			}
			spriteButtonPlayCart.draw(batcher);
			spriteButtonShare.draw(batcher);
			// The locks are drawn only while their scale is 1, which ouverture and moveCarte set
			// when the centred character is locked.
			if(spriteLock[0].getScaleX()==1)	for(int i=0; i<spriteLock.length; i++)	spriteLock[i].draw(batcher);
			drawCartes();
			// Called between begin and end because it draws its text with the batch.
			gestionCombienPersos();
			Bleu.draw(batcher);
		batcher.end();
	}
	@Override
	public void show(){
		// creation must run before ouverture, which reads the lock sprites built there.
		creation();
		Gdx.input.setInputProcessor(this);

		Fond.reset();
		Fond.gestionOpac(true);
		Bleu.full();
		gameState = -1;
		ouverture();
		MusicsSounds.playMusic();
	}
	@Override
	public void resize(int width, int height) {}
	@Override
	public void pause(){
		// Clears the drag state so that no leftover velocity moves the carousel after a resume.
		fermeture();
		Saves.enregistrement();
		MusicsSounds.pauseMusic();
	}
	@Override
	public void resume(){
		MusicsSounds.playMusic();
	}
	@Override
	public void hide(){
		fermeture();
		Fond.gestionOpac(false);
		Saves.enregistrement();
		// Saves first, then releases the resources; show() rebuilds them.
		this.destruction();
	}
	@Override
	public void dispose() {}

	// inputs
	@Override
	public boolean keyDown(int keycode) {	// touche retour android
		// Returns true even when it does not quit, so the back key is consumed during the opening
		// fade as well.
		if( keycode==Keys.BACK && gameState==0 ){
			this.quit();
		}
		return true;
	}
	@Override
	public boolean keyUp(int keycode) {
		return false;
	}
	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		input.x = screenX;
		input.y = screenY;
		// Converts screen coordinates into game units before the hit tests.
		cam.unproject(input);

		if(spriteButtonQuit.getBoundingRectangle().contains(input.x, input.y) && gameState==0 && Bleu.isHidden()){
			this.quit();
		}
		else if(spriteButtonPlayCart.getBoundingRectangle().contains(input.x, input.y) && gameState==0 && Saves.isPersoUnlocked(quiEnJeu) && Bleu.isHidden()){
			// For an unlocked character, stores it as the base card so that ouverture centres it
			// next time, then leaves the screen.
			Saves.setCarteBasePersos(quiEnJeu);
			this.quit();
		}
		else if(spriteButtonPlayCart.getBoundingRectangle().contains(input.x, input.y) && gameState==0 && !Saves.isPersoUnlocked(quiEnJeu) && Bleu.isHidden()){
			// For a locked character, sends a purchase request with a 1-based character number,
			// which matches the quel-1 in unlockCharater.
			specific.buyCharacter(quiEnJeu+1);
			MusicsSounds.jouerSonClick();
		}
		else if(spriteButtonShare.getBoundingRectangle().contains(input.x, input.y) && gameState==0 && Bleu.isHidden()){
			this.clickShare();
			MusicsSounds.jouerSonClick();
		}
		else if(spriteCombien.getBoundingRectangle().contains(input.x, input.y) && gameState==0 && Bleu.isHidden()){}
		else if( pointer == 0 && gameState==0 ){
			vitesse = 0;
			oldPosDrag = Val.invert(input.x);
			posDrag = Val.invert(input.x);
			tempsTouch = 0;
			touchEnCours = true;
			ouClicX = input.x;
			spriteBaseX = spriteBase.getX();
		}
		return true;
	}
	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		if( pointer == 0 && gameState==0 && touchEnCours ){
			touchEnCours = false;
			// Velocity is the last sampled displacement, clamped to plus or minus 10; for example,
			// samples of 48 then 30 give 18, which is clamped to 10.
			vitesse = oldPosDrag - posDrag;
			if(vitesse < -10)		vitesse = -10;
			else if(vitesse > 10)	vitesse = 10;
		}
		return true;
	}
	@Override
	public boolean touchDragged (int screenX, int screenY, int pointer) {
		if( pointer == 0 && gameState==0 && touchEnCours ){
			// déplacement de la base des cartes
			input.x = screenX;
			input.y = screenY;
			cam.unproject(input);
			// The base follows the finger one to one from the anchor; for example, a base at 20
			// touched at 50 and dragged to 42 ends at 12. input.x also feeds gestionTouch.
			spriteBase.setPosition(spriteBaseX-(ouClicX-input.x), spriteBase.getY());
		}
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
	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	// actions
	private void fermeture(){
		// Resets every drag field so that no glide or sampling survives a pause or hide.
		touchEnCours = false;
		posDrag = 0;
		oldPosDrag = 0;
		vitesse = 0;
		tempsTouch = 0;
	}
	private void quit(){
		game.goToGameScreen();
		MusicsSounds.jouerSonClick();
		Val.quandPubsAdd(1);
	}
	private void gestionTouch(){
		// Samples at most every 25 ms, so the difference between posDrag and oldPosDrag measures
		// the latest stretch of motion rather than a single frame.
		if(touchEnCours && System.currentTimeMillis()-tempsTouch>25){
			tempsTouch = System.currentTimeMillis();
			oldPosDrag = posDrag;
			posDrag = Val.invert(input.x);
		}
	}
	private void gestionCombienPersos() {	// Gère ce texte : obtenus/total
		// on écrit "00"/"0" + nombre personnages obtenus
		if(Saves.getPersosNombre()-Saves.persosToUnlock()<10) LeGly.setText(Font.get(3), "00"+(Saves.getPersosNombre()-Saves.persosToUnlock())+"/"+Saves.getPersosNombre());
		else if(Saves.getPersosNombre()-Saves.persosToUnlock()>=10 && Saves.getPersosNombre()-Saves.persosToUnlock()<100) LeGly.setText(Font.get(3), "0"+(Saves.getPersosNombre()-Saves.persosToUnlock())+"/"+Saves.getPersosNombre());
		else LeGly.setText(Font.get(3), ""+(Saves.getPersosNombre()-Saves.persosToUnlock())+"/"+Saves.getPersosNombre());
		// dessine le texte
		Font.get(3).draw(batcher, LeGly.get(), spriteCombien.getX() + spriteCombien.getWidth() / 2 - LeGly.get().width / 2 + Val.convertW(0), spriteCombien.getY() + spriteCombien.getHeight() / 2 - LeGly.get().height / 2 + Val.convertH(4.5f));


		// on écrit "00"/"0" + chiffre personnage
		if(quiEnJeu+1<10)		LeGly.setText(Font.get(5), "00"+(quiEnJeu+1));
		else if(quiEnJeu+1<100)	LeGly.setText(Font.get(5), "0"+(quiEnJeu+1));
		else					LeGly.setText(Font.get(5), ""+(quiEnJeu+1));
		Font.get(5).draw(batcher, LeGly.get(), Val.gameW() / 2 - LeGly.get().width / 2 + Val.convertW(0.5f), spriteBase.getY() - LeGly.get().height/2 - Val.convertH(15));
	}
	private void gestionTexture(int quel){
		// The sheet holds ten characters per row, with x = 51*(index%10)+1 and y =
		// 17*(index/10)+1; for index 12 that is 600+13-510 = 103 and y = 18.
		spriteCarte[quel].setRegion(quelPerso[quel]*50+(quelPerso[quel]+1)-((quelPerso[quel]/10)*510), (quelPerso[quel]/10)*17+1, 17, 17);
		// Locked characters are drawn half transparent.
		if(!Saves.isPersoUnlocked(quelPerso[quel]))	spriteCarte[quel].setAlpha(0.5f);
		else					spriteCarte[quel].setAlpha(1);
	}
	private void ouverture(){	// Place la base, les personnages, les cadenas au bon endroit etc.
		touchEnCours = false;
		if(spriteBase==null){
			spriteBase = new Sprite(Textures.textureBase);
			spriteBase.setSize(Val.convertW(2), Val.convertH(2));
			spriteBaseFin = new Sprite(Textures.textureBase); spriteBaseFin.setSize(Val.convertW(2), Val.convertH(2));
		}
		spriteBase.setPosition(Val.gameW()/2-spriteBase.getWidth()/2, Val.gameH()/2-spriteBase.getHeight()/2+Val.convertH(6));
		ouBaseFin = 0;
		spriteBaseFin.setPosition(Val.gameW()/2-spriteBase.getWidth()/2+ouBaseFin, Val.gameH()/2-spriteBase.getHeight()/2+Val.convertH(6));
		ouClicX = spriteBase.getX();
		spriteBaseX = spriteBase.getX();

		// Apparition des cartes, ajoute à chaque carte un chiffre en commençant par celle du milieu (5), celle d'après (6) etc.
		if(Saves.getCarteBasePersos()-5<0)	quelPerso[0] = Saves.getPersosNombre() + (Saves.getCarteBasePersos()-5);
		else								quelPerso[0] = Saves.getCarteBasePersos()-5;
		for(int i=1; i<spriteCarte.length; i++){
			quelPerso[i] = quelPerso[i-1] + 1;
			if(quelPerso[i]>=Saves.getPersosNombre())	quelPerso[i] -= Saves.getPersosNombre();
		}

		// Positionne les cartes n°0 à ...
		ouX = Val.gameW()/2 - Val.convertW(50);
		// Each slot's offset is convertW(10*i-50), so slot 5 sits on the base centre, which starts
		// at the screen centre.
		for(byte i=0; i < spriteCarte.length; i++){
			ouXcarte[i] = ouX - Val.gameW()/2;
			spriteCarte[i] = new Sprite(Textures.texturesPersos);
			spriteCarte[i].setSize(Val.convertW(17), Val.convertH(17));
			spriteCarte[i].setPosition(ouXcarte[i]-spriteCarte[i].getWidth()/2, spriteBase.getY()-spriteCarte[i].getHeight()/2);
			spriteCarte[i].setOrigin(spriteCarte[i].getWidth()/2, spriteCarte[i].getHeight()/3);
			// The middle card starts at full scale 3 and sets the lock visibility for its
			// character.
			if(i==5){
				spriteCarte[i].setScale(3f);
				if(!Saves.isPersoUnlocked(quelPerso[i]) && spriteLock[0].getScaleX()!=1)		for(int j=0; j<spriteLock.length; j++){ spriteLock[j].setScale(1); }
				else if(Saves.isPersoUnlocked(quelPerso[i]) && spriteLock[0].getScaleX()!=0)	for(int j=0; j<spriteLock.length; j++){ spriteLock[j].setScale(0); }
			}

			gestionTexture(i);
			ouX += Val.convertW(10);
		}

		quiEnJeu = quelPerso[5];

	}
	private void moveCarte(){
		// Each frame the velocity is divided by 1.03 and snapped to zero below 0.2 in magnitude,
		// which ends the glide.
		vitesse /= 1.03f;
		if( vitesse<0.2f && vitesse>-0.2f && vitesse != 0 ) vitesse = 0;
		// Once the carousel is released and still, the base is eased toward centring spriteBaseFin
		// by a step derived from the remaining distance, divided by 1.5.
		if( vitesse==0 && !touchEnCours){ if(spriteBaseFin.getX()+spriteBaseFin.getWidth()/2 != Val.gameW()/2){
			if(spriteBaseFin.getX()+spriteBaseFin.getWidth()/2<Val.gameW()/2){	// Si base trop à gauche, sinon (ci-dessous)...
				spriteBase.setPosition(spriteBase.getX() + Val.invert(Val.gameW()/2 - (spriteBaseFin.getX()+spriteBaseFin.getWidth()/2))/1.5f, spriteBase.getY());}
			else{ spriteBase.setPosition(spriteBase.getX() - Val.invert((spriteBaseFin.getX())+spriteBaseFin.getWidth()/2 - Val.gameW()/2)/1.5f, spriteBase.getY()); }
		} }
		spriteBase.setPosition(spriteBase.getX() - Val.convertW(vitesse), spriteBase.getY());
		spriteBaseFin.setPosition(spriteBase.getX() + ouBaseFin, spriteBase.getY());
		// Keeps spriteBaseFin within convertW(5) of the screen centre by stepping one card spacing
		// at a time.
		if(spriteBaseFin.getX()+spriteBaseFin.getWidth()/2 < Val.gameW()/2-Val.convertW(5))			ouBaseFin += Val.convertW(10);
		else if(spriteBaseFin.getX()+spriteBaseFin.getWidth()/2 > Val.gameW()/2+Val.convertW(5))	ouBaseFin -= Val.convertW(10);

		for(byte i=0; i < spriteCarte.length; i++){
			// A card whose centre falls between convertW(35) and convertW(45) is pinned to the
			// screen centre.
			if((spriteBase.getX()+spriteBase.getWidth()/2)+ouXcarte[i]>=Val.convertW(35) && (spriteBase.getX()+spriteBase.getWidth()/2)+ouXcarte[i]<=Val.convertW(45)){
				spriteCarte[i].setPosition(Val.gameW()/2-spriteCarte[i].getWidth()/2, spriteCarte[i].getY());
			}
			else{ spriteCarte[i].setPosition((spriteBase.getX()+spriteBase.getWidth()/2)+ouXcarte[i]-spriteCarte[i].getWidth()/2, spriteCarte[i].getY()); }
			// The first frame a card reaches the band, it becomes the selection: scale 3, quiEnJeu
			// updated, background and sound changed, lock visibility set. The scale-not-3 test
			// stops this from repeating every frame.
			if(spriteCarte[i].getX()+spriteCarte[i].getWidth()/2>=Val.convertW(35) && spriteCarte[i].getX()+spriteCarte[i].getWidth()/2<=Val.convertW(45) && spriteCarte[i].getScaleX()!=3){
				spriteCarte[i].setScale(3f);

				quelI = i;	quiEnJeu = quelPerso[i];	Fond.cartes(quiEnJeu);	MusicsSounds.jouerSonCarte();
				if(!Saves.isPersoUnlocked(quelPerso[i]) && spriteLock[0].getScaleX()!=1)		for(int j=0; j<spriteLock.length; j++){ spriteLock[j].setScale(1); }
				else if(Saves.isPersoUnlocked(quelPerso[i]) && spriteLock[0].getScaleX()!=0)	for(int j=0; j<spriteLock.length; j++){ spriteLock[j].setScale(0); }

				spriteCarte[i].setAlpha(1);
			}
			else if( spriteCarte[i].getX()+spriteCarte[i].getWidth()/2 < Val.convertW(35) || spriteCarte[i].getX()+spriteCarte[i].getWidth()/2 > Val.convertW(45) ){
				// Outside the band, the scale falls linearly from 1.775 at the band edges to 0.9
				// at x 0 and at convertW(80); a centre at convertW(20) gives 1.4.
				if(spriteCarte[i].getX()+spriteCarte[i].getWidth()/2<Val.convertW(35))	{ spriteCarte[i].setScale(0.9f + (spriteCarte[i].getX()+spriteCarte[i].getWidth()/2) / Val.convertW(40)); }
				else																	{ spriteCarte[i].setScale(1.9f - ((spriteCarte[i].getX()+spriteCarte[i].getWidth()/2) / Val.convertW(40) - 1)); }
				if(!Saves.isPersoUnlocked(quelPerso[i]) && spriteCarte[i].getColor().a!=0.5f)	spriteCarte[i].setAlpha(0.5f);
				else if(Saves.isPersoUnlocked(quelPerso[i]) && spriteCarte[i].getColor().a!=1)	spriteCarte[i].setAlpha(1);
			}
			// A card leaving past -15 or 95 jumps 110 (eleven slots of 10) to the other end and
			// takes the character eleven ahead or behind, so eleven sprites cycle through every
			// character.
			if(spriteCarte[i].getX()<Val.convertW(-15)){ ouXcarte[i] += Val.convertW(110); changementCarte(true, i); gestionTexture(i); }
			else if(spriteCarte[i].getX()>Val.convertW(95)){ ouXcarte[i] -= Val.convertW(110); changementCarte(false, i); gestionTexture(i); }
		}
	}
	/**
	 * Wraps at most once; with 30 characters, moving up from 25 gives 36-30 = 6, and moving down
	 * from 3 gives -8+30 = 22.
	 */
	public void changementCarte(boolean up, int quel){//up=true=+11, up=false=-11
		if(up){
			quelPerso[quel] += spriteCarte.length;
			if(quelPerso[quel]>=Saves.getPersosNombre())	quelPerso[quel] -= Saves.getPersosNombre();
		}else{
			quelPerso[quel] -= spriteCarte.length;
			if(quelPerso[quel]<=-1)							quelPerso[quel] = Saves.getPersosNombre() + quelPerso[quel];
		}
	}
	private void drawCartes(){
		byte i;
		for(i=0; i < spriteCarte.length; i++) spriteCarte[i].draw(batcher);
		// The second pass redraws the first scale-3 card over its neighbours; setting i to 100
		// ends the loop.
		for(i=0; i < spriteCarte.length; i++) if(spriteCarte[i].getScaleX()==3){ spriteCarte[i].draw(batcher); i=100; }
	}
	private void clickShare(){
		// Composes the title, background, large card and number into the back buffer, reads it
		// back, writes it as a PNG, then restores the title.
		if(specific.isStoragePermissionGranted()){
			System.out.println("fait screenshot et share _______________________________________________________________________________________________________________________");
			ButtonsMenuPrin.gestionTitreIn(0);
			gestionTextureCartePerso();
			batcher.begin();
				Fond.draw(batcher);
				ButtonsMenuPrin.drawScreenshot(batcher);
				spriteCartePerso.draw(batcher);
				if(quiEnJeu+1<10)		LeGly.setText(Font.get(0), "00"+(quiEnJeu+1));
				else if(quiEnJeu+1<100)	LeGly.setText(Font.get(0), "0"+(quiEnJeu+1));
				else					LeGly.setText(Font.get(0), ""+(quiEnJeu+1));
				Font.get(0).draw(batcher, LeGly.get(), Val.gameW()-Val.convertW(23)-LeGly.get().width/2, Val.convertH(20)+LeGly.get().height);
			batcher.end();
			pixels = ScreenUtils.getFrameBufferPixels(0, 0, Gdx.graphics.getBackBufferWidth(), Gdx.graphics.getBackBufferWidth(), false);
			pixmap = new Pixmap(Gdx.graphics.getBackBufferWidth(), Gdx.graphics.getBackBufferWidth(), Pixmap.Format.RGBA8888);
			// Copies the raw bytes into the RGBA8888 pixmap buffer that PixmapIO encodes.
			BufferUtils.copy(pixels, 0, pixmap.getPixels(), pixels.length);  //copy to custom pixmap
			png = new PixmapIO.PNG(); //handles saving
			png.setCompression(1);
			// A file that could not be written is not shared.
			boolean ecrit = true;
			try {	png.write(Gdx.files.external(specific.getImgChaLocation()), pixmap); }
			catch (IOException | GdxRuntimeException e) {	e.printStackTrace(); ecrit = false; }
			// Disposed whether or not the write succeeded.
			pixmap.dispose();
			png.dispose();
			ButtonsMenuPrin.gestionTitreOut();

			if(ecrit) specific.shareCharacter();
		}
		else{	System.out.println("ne peut pas, demande _______________________________________________________________________________________________________________________"); specific.isStoragePermissionGranted();	}
	}
	private void gestionTextureCartePerso(){
		// Same sheet arithmetic as gestionTexture, applied to quiEnJeu.
		spriteCartePerso.setRegion(quiEnJeu*50+(quiEnJeu+1)-((quiEnJeu/10)*510), (quiEnJeu/10)*17+1, 17, 17);
	}
	public static void unlockCharater(int quel){
		// quel is 1-based, as sent by buyCharacter(quiEnJeu+1).
		if(Saves.peutJouerPubs())	Saves.setPasJouerPubs();
		Saves.setPersosUnlocked(quel-1); Saves.enregistrement();
		Achievements.gestionCharactersUnlocked();
		peutArtifice = true;
		// Dropping the scale to 2.9 makes the next moveCarte re-run its selection branch for this
		// card while it stays in the band; that branch hides the locks now that the character is
		// unlocked and restores the scale to 3.
		spriteCarte[quelI].setScale(2.9f);
		FeuArtifice.destruction(); FeuArtifice.creation();
		FeuArtifice.boomMachine();
		Fond.flash();
		MusicsSounds.jouerSonBox(); MusicsSounds.jouerSonTada();
	}
	
}
