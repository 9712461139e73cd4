/*
 * Runs a slot-machine screen where the player spends coins to unlock a random character, then
 * plays it or shares a screenshot of it. render drives an integer gameState through a fixed
 * sequence: -1 waits for the Bleu overlay to hide, 0 accepts input, 1 to 8 animate the lever, the
 * shaking balls, the rolling ball and the reveal, and 9 shows the result with its buttons.
 * touchDown and keyDown act only in state 0 or from state 9 on, and buy() is the only way into
 * state 1. show() builds the sprites through creation() and hide() releases them through
 * destruction().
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
import com.cybetro.minipixjump.Elements.Coins;
import com.cybetro.minipixjump.Elements.FeuArtifice;
import com.cybetro.minipixjump.Elements.Fond;
import com.cybetro.minipixjump.Elements.Font;
import com.cybetro.minipixjump.Elements.Hasard;
import com.cybetro.minipixjump.Elements.LeGly;
import com.cybetro.minipixjump.Elements.MusicsSounds;
import com.cybetro.minipixjump.Elements.Saves;
import com.cybetro.minipixjump.Elements.Val;
import com.cybetro.minipixjump.MiniPixJumpGame;
import com.cybetro.minipixjump.SpecificCode;
import com.cybetro.minipixjump.Textures.Textures;

import java.io.IOException;

public class MachineScreen implements Screen, InputProcessor{
    
    private MiniPixJumpGame game;
    private SpecificCode specific;
    /**
     * Starts at -1 so the first frames only wait for the Bleu overlay; show() resets it to -1 each
     * time the screen appears.
     */
    private int gameState = -1;
    
    private OrthographicCamera cam;
    private SpriteBatch batcher;
    private Vector3 input = new Vector3();
    private Sprite spriteButtonQuit, spriteButtonBuyPlay, spriteButtonShare;
    private Sprite spriteMachine, spriteFond, spriteManchot, spriteCoin, spriteCartePerso;
    /**
     * Indexes 0 to 7 are the front balls, 8 to 14 the dark back balls, and 15 is the ball that
     * rolls out of the machine.
     */
    private Sprite spriteBall[] = new Sprite[16];
    /**
     * posBallY, monteBall and vitesseBall are parallel to spriteBall and hold each shaking ball's
     * rest height, current direction and speed; slot 15 is never filled.
     */
    private float posBallY[] = new float[spriteBall.length];
    private boolean monteBall[] = new boolean[spriteBall.length];
    private float vitesseBall[] = new float[spriteBall.length];
    /**
     * Reused by every animation step: lever angular speed in states 1 and 2, a 100 ms tick counter
     * in state 3, travel speed of the rolled ball in state 6, and the card scale in state 9.
     */
    private float vitesse = 0;
    private int color;
    /**
     * Static, so the last drawn character index outlives this screen and can be read through
     * getTirage().
     */
    private static int tirage;
    /**
     * temps times the pauses of states 3, 5 and 7; tempsShare paces the share button's two-frame
     * blink.
     */
    private long temps, tempsShare;
    private PixmapIO.PNG          png;
    private byte[]                pixels;
    private Pixmap                pixmap;
    private float angle;

    //Constructeur
    public MachineScreen(MiniPixJumpGame game, SpecificCode spe){
        this.game = game;
        specific = spe;
        
        // Makes the Back key reach keyDown rather than being handled by the system.
        Gdx.input.setCatchBackKey(true);
    }
    
    private void creation(){
        // Textures and sounds are loaded first because every sprite below is built from these
        // textures.
        Textures.loadMachine();
        MusicsSounds.chargerMachine();
        
        vitesse = 0;
        
        //Camera
        cam = new OrthographicCamera();
        cam.setToOrtho(false, Val.gameW(), Val.gameH());
        
        batcher = new SpriteBatch(); 
        // The projection is set once; the camera is never moved, so it stays valid for the life of
        // the screen.
        batcher.setProjectionMatrix(cam.combined);
        
        // Sprite du bouton quit
        spriteButtonQuit = new Sprite(Textures.textureSmallButtons);
        spriteButtonQuit.setRegion(35, 1, 17, 17);
        spriteButtonQuit.setSize(Val.convertW(15.3f), Val.convertH(15.3f));
        spriteButtonQuit.setPosition(Val.convertW(1), Val.gameH() -spriteButtonQuit.getHeight() - Val.convertH(1) -Val.getVecIphoneXtop());
        spriteButtonQuit.setOrigin(spriteButtonQuit.getWidth()/2, spriteButtonQuit.getHeight()/2);
        // The -90 rotation is around the sprite's centre, which the origin set just above
        // provides.
        spriteButtonQuit.setRotation(-90);
        
        // Sprite du bouton buy play
        spriteButtonBuyPlay = new Sprite(Textures.textureBuyMachine);
        spriteButtonBuyPlay.setSize(Val.convertW(33.3f), Val.convertH(15.3f));
        spriteButtonBuyPlay.setPosition(Val.gameW()/2 -spriteButtonBuyPlay.getWidth()/2, Val.convertH(1) +Val.getVecIphoneXbottom());
        
        // Sprite du Coin pour le prix du bouton buy play
        spriteCoin = new Sprite(Textures.textureCoinMachine);
        spriteCoin.setSize(Val.convertW(5), Val.convertH(5));
        // Starts far off screen at x -1000; render recomputes x every frame so the coin sits just
        // after the price text.
        spriteCoin.setPosition(Val.convertW(-1000), spriteButtonBuyPlay.getY() +Val.convertH(5));
        spriteCoin.setColor(1, 0.19607843f, 0, 1);
        
        // Sprite du bouton share
        tempsShare = System.currentTimeMillis();
        spriteButtonShare = new Sprite(Textures.textureShare);
        spriteButtonShare.setSize(Val.convertW(18.1f), Val.convertH(13.5f));
        spriteButtonShare.setPosition(Val.gameW()/2 -spriteButtonShare.getWidth()/2, Val.convertH(2) +Val.getVecIphoneXbottom());
        
        // Sprite de la machine
        spriteMachine = new Sprite(Textures.textureMachine);
        spriteMachine.setSize(Val.convertW(33), Val.convertH(68));
        spriteMachine.setPosition(Val.gameW()/2 -spriteMachine.getWidth()/2 -Val.convertW(4), Val.gameH()/2 -spriteMachine.getHeight()/2);
        
        // Sprite du fond de la machine
        spriteFond = new Sprite(Textures.textureBase);
        spriteFond.setSize(Val.convertW(3), Val.convertH(13));
        spriteFond.setPosition(spriteMachine.getX() +Val.convertW(19), spriteMachine.getY() +Val.convertH(6));
        spriteFond.setColor(0.69803923f, 0, 0, 1);
        
        // Sprite du manchot de la machine
        spriteManchot = new Sprite(Textures.textureManchot);
        spriteManchot.setSize(Val.convertW(7), Val.convertH(29));
        spriteManchot.setPosition(spriteMachine.getX() +Val.convertW(9), spriteMachine.getY() +Val.convertH(10));
        // Pivot near the lever's base, so the rotation to -90 and back in states 1 and 2 swings it
        // about that point.
        spriteManchot.setOrigin(Val.convertW(3.5f), Val.convertH(2.5f));
        
        // Sprite de la carte du perso tirer au sort
        spriteCartePerso = new Sprite(Textures.texturesPersos);
        spriteCartePerso.setSize(Val.convertW(17), Val.convertH(17));
        spriteCartePerso.setPosition(Val.gameW()/2 -spriteCartePerso.getWidth()/2 -Val.convertW(1), Val.gameH()/2 -spriteCartePerso.getHeight()/2 +Val.convertH(4));
        // The origin sits a third of the way up, so the scaling in state 9 grows the card mostly
        // upward from that point.
        spriteCartePerso.setOrigin(spriteCartePerso.getWidth()/2, spriteCartePerso.getHeight()/3);
        spriteCartePerso.setScale(1);
        
        // Sprite des 16 boules
        for (int i = 0; i < spriteBall.length; i ++){
            spriteBall[i] = new Sprite(Textures.textureBall);
            spriteBall[i].setSize(Val.convertW(11), Val.convertH(11));
            // Only the first eight balls go through this colour choice; the colour branches below
            // tint them.
            if (i < 8){
                color = Hasard.get(0, 6);
                color = 3;
                if (color == 0){
                    spriteBall[i].setColor(0, 0.74509805f, 0.15686275f, 1);
                }
                else if (color == 1){
                    spriteBall[i].setColor(0, 0.6392157f, 0.8235294f, 1);
                }
                else if (color == 2){
                    spriteBall[i].setColor(0.67058825f, 0.07450981f, 0.92156863f, 1);
                }
                else if (color == 3){
                    spriteBall[i].setColor(0.9137255f, 0.02745098f, 0.02745098f, 1);
                }
                else if (color == 4){
                    spriteBall[i].setColor(0.9137255f, 0.44313726f, 0.02745098f, 1);
                }
                else if (color == 5){
                    spriteBall[i].setColor(0.99607843f, 0.7764706f, 0, 1);
                }
            }
            else if (i < 15){
                spriteBall[i].setColor(0.3372549f, 0, 0, 1);
            }
            else {
                spriteBall[i].setColor(0.9137255f, 0.02745098f, 0.02745098f, 1);
            }
        }
        // Fixed layout relative to the machine: three rows of front balls (0 to 7), back balls
        // spread between them (8 to 14), and ball 15 low in the machine where it later rolls out.
        spriteBall[0].setPosition(spriteMachine.getX() +Val.convertW(1), spriteMachine.getY() +Val.convertH(22));
        spriteBall[1].setPosition(spriteMachine.getX() +Val.convertW(11), spriteMachine.getY() +Val.convertH(22));
        spriteBall[2].setPosition(spriteMachine.getX() +Val.convertW(21), spriteMachine.getY() +Val.convertH(22));
        spriteBall[3].setPosition(spriteMachine.getX() +Val.convertW(6), spriteMachine.getY() +Val.convertH(30));
        spriteBall[4].setPosition(spriteMachine.getX() +Val.convertW(16), spriteMachine.getY() +Val.convertH(30));
        spriteBall[5].setPosition(spriteMachine.getX() +Val.convertW(1), spriteMachine.getY() +Val.convertH(38));
        spriteBall[6].setPosition(spriteMachine.getX() +Val.convertW(11), spriteMachine.getY() +Val.convertH(38));
        spriteBall[7].setPosition(spriteMachine.getX() +Val.convertW(21), spriteMachine.getY() +Val.convertH(38));
        spriteBall[8].setPosition(spriteMachine.getX() +Val.convertW(1), spriteMachine.getY() +Val.convertH(27));
        spriteBall[9].setPosition(spriteMachine.getX() +Val.convertW(2), spriteMachine.getY() +Val.convertH(36));
        spriteBall[10].setPosition(spriteMachine.getX() +Val.convertW(9), spriteMachine.getY() +Val.convertH(22));
        spriteBall[11].setPosition(spriteMachine.getX() +Val.convertW(13), spriteMachine.getY() +Val.convertH(31));
        spriteBall[12].setPosition(spriteMachine.getX() +Val.convertW(18), spriteMachine.getY() +Val.convertH(38));
        spriteBall[13].setPosition(spriteMachine.getX() +Val.convertW(19), spriteMachine.getY() +Val.convertH(22));
        spriteBall[14].setPosition(spriteMachine.getX() +Val.convertW(21), spriteMachine.getY() +Val.convertH(29));
        spriteBall[15].setPosition(spriteMachine.getX() +Val.convertW(9), spriteMachine.getY() +Val.convertH(6));
        // Centre origin so the spin in state 4 and the growth in state 6 happen around the ball's
        // middle.
        spriteBall[15].setOrigin(spriteBall[15].getWidth()/2, spriteBall[15].getHeight()/2);
        
        // Quelque paramètre pour les animation des boules par la suite
        for (int i = 0; i < spriteBall.length -1; i ++){
            // The rest height is one unit above the start, so the shake in state 3 swings each
            // ball between its starting Y and two units above it.
            posBallY[i] = spriteBall[i].getY() +Val.convertH(1);
            if (Hasard.get(0, 2) == 0){
                monteBall[i] = true;
            }
            // Each ball gets its own per-frame step, so the balls shake out of step with each
            // other.
            vitesseBall[i] = (Hasard.get(20, 71)/100f);
        }
    }
    
    private void destruction(){
        cam = null;
        // Only the SpriteBatch holds native resources here; the other references are just dropped
        // before the textures they point at are unloaded.
        batcher.dispose();
        batcher = null;
        spriteButtonQuit = null;
        spriteButtonBuyPlay = null;
        spriteButtonShare = null;
        spriteMachine = null;
        spriteFond = null;
        spriteManchot = null;
        spriteCoin = null;
        spriteCartePerso = null;
        for (int i = 0; i < spriteBall.length; i ++){
            spriteBall[i] = null;
        }
        
        Textures.unloadMachine();
        MusicsSounds.disposeMachine();
        
        // Only requests a collection; the JVM may ignore it.
        System.gc();
    }

    @Override
    public void render(float delta) {        
        // While the Bleu overlay is still showing, each frame asks it to hide; the first frame
        // that finds it hidden moves to state 0 and unlocks input.
        if (gameState == -1){
            if (Bleu.isHidden() == false){
                Bleu.hide();
            }
            else {
                gameState = 0;
            }
        }
        if (gameState >= 8){
            FeuArtifice.moveMachine();
        }
        // Each animation step advances gameState itself once its motion is done, so one frame runs
        // exactly one step.
        if (gameState == 1){
            gestionManchotBas();
        }
        else if (gameState == 2){
            gestionManchotHaut();
        }
        else if (gameState == 3){
            gestionBoulesBougent();
        }
        else if (gameState == 4){
            gestionBalleSort();
        }
        else if (gameState >= 5){ 
            gestionFinBall();
        }
        
        Fond.move(cam.position);
 
        // Nettoyage de l'écran
        Gdx.gl.glClearColor(0, 0, 0, 1.0f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);
        
        batcher.begin();
        
        Fond.draw(batcher);
        Fond.drawUi(batcher);
        Coins.drawUi(batcher);
        
        // Quit, buy button and price are shown only while idle; from state 9 on they come back in
        // the result layout drawn further down.
        if (gameState <= 0){
            spriteButtonQuit.draw(batcher);
        }
        if (gameState <= 0){
            spriteButtonBuyPlay.draw(batcher);
            LeGly.setText(Font.get(3), ""+Coins.getPrixAchat());
            // The text and coin are centred as one group: half of (text width + coin width) is
            // taken off the screen centre, and the coin is then placed one unit after the text's
            // right edge.
            Font.get(3).draw(batcher, LeGly.get(), Val.gameW()/2 -(LeGly.get().width + spriteCoin.getWidth())/2 -Val.convertW(0.25f), LeGly.get().height/2 +Val.convertH(8.5f) +Val.getVecIphoneXbottom());
            spriteCoin.setPosition(Val.gameW()/2 -(LeGly.get().width + spriteCoin.getWidth())/2 -Val.convertW(0.25f) +LeGly.get().width +Val.convertW(1), spriteCoin.getY());
            spriteCoin.draw(batcher);
        }
        // The back balls (8 to 14) are drawn before the front ones so the front row overlaps them;
        // all of them vanish once the rolled ball has grown, from state 6 on.
        if (gameState < 6){
            spriteFond.draw(batcher);
            for (int i = 8; i < 15; i ++){
                spriteBall[i].draw(batcher);
            }
            for (int i = 0; i < 8; i ++){
                spriteBall[i].draw(batcher);
            }
        }
        if (gameState >= 8){
            spriteCartePerso.draw(batcher);
            FeuArtifice.draw(batcher);
        }
        
        // Drawn before the machine sprite so, while still inside, the machine frame covers it; it
        // is hidden once the card appears in state 8.
        if (gameState < 8){
            spriteBall[15].draw(batcher);
        }
        
        if (gameState < 6){
            spriteMachine.draw(batcher);
            spriteManchot.draw(batcher);
        }
        
        if (gameState >= 9){
            spriteButtonQuit.draw(batcher);
            spriteButtonBuyPlay.draw(batcher);
            // The share button's animation frame is advanced just before it is drawn.
            gestionShare();
            spriteButtonShare.draw(batcher);
        }
        
        // Drawn last so the overlay covers the whole scene while it fades.
        Bleu.draw(batcher);
        
        batcher.end();
    }

    @Override
    public void show() {
        // creation() must run before this screen receives input, because touchDown reads the
        // sprites it builds.
        creation();
        Gdx.input.setInputProcessor(this);        
        Fond.reset();
        Fond.gestionOpac(true);
        Bleu.full();
        // Set after Bleu.full() so render waits for the overlay to hide again before any touch is
        // accepted.
        gameState = -1;
        
        MusicsSounds.playMusic();
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void pause() {
        // Progress is saved on pause as well as on hide.
        Saves.enregistrement();
        
        MusicsSounds.pauseMusic();
    }

    @Override
    public void resume() {
        MusicsSounds.playMusic();
    }

    @Override
    public void hide() {
        Fond.gestionOpac(false);
        
        Saves.enregistrement();

        // Textures and sounds are released here, not in dispose(), so the screen reloads them on
        // every show().
        destruction();
    }

    @Override
    public void dispose() {
    }

    @Override
    public boolean keyDown(int keycode) {
        // Back only leaves while idle or once the result is shown, never mid-animation; every key
        // is reported as handled.
        if (keycode == Keys.BACK && (gameState == 0 || gameState >= 9)){
            quit();
        }
        
        return true;
    }

    @Override
    public boolean keyUp(int keycode) {
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {

        input.x = screenX; 
        input.y = screenY;
        // Converts the touch from screen pixels to the camera's game coordinates, flipping Y, so
        // it can be tested against sprite rectangles.
        cam.unproject(input);
        
        //Si on touche
        if (spriteButtonQuit.getBoundingRectangle().contains(input.x, input.y) && ((gameState == 0) || (gameState == 9)) && Bleu.isHidden()){
            quit();
        }
        else if (spriteButtonBuyPlay.getBoundingRectangle().contains(input.x, input.y) && gameState == 0 && Bleu.isHidden()){
            buy();
        }
        else if (spriteManchot.getBoundingRectangle().contains(input.x, input.y) && gameState == 0 && Bleu.isHidden()){
            buy();
        }
        else if (spriteButtonBuyPlay.getBoundingRectangle().contains(input.x, input.y) && gameState == 9 && Bleu.isHidden()){
            Saves.setCarteBasePersos(tirage);
            GameScreen.setGameState(-1);
            quit();
            Val.quandPubsAdd(2);
        }
        else if (spriteButtonShare.getBoundingRectangle().contains(input.x, input.y) && gameState == 9 && Bleu.isHidden()){
            clickShare();
        }
        
        // Touches are always reported as handled.
        return true;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return false;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }
    
    private void quit(){
        FeuArtifice.destruction();
        game.goToGameScreen();
        
        MusicsSounds.jouerSonClick();
    }
    
    private void buy(){
        // With too few coins nothing happens: no charge, no draw and no animation.
        if (Coins.get() >= Coins.getPrixAchat()){
            Coins.depense();
            
            // The character is picked and saved before the animation starts, so the reveal only
            // shows a result that is already stored.
            tirageAuSort();
            
            debut();
            
            MusicsSounds.jouerSonClick();
        }
    }

    private void debut(){
        gameState = 1;
        vitesse = 0.4f;
        
        MusicsSounds.jouerSonManchot();
    }  

    private void gestionManchotBas(){
        // The lever speeds up by 10% per frame from 0.4 and is clamped at 5: 0.4, 0.44, 0.484, and
        // so on, reaching the cap after about 27 frames.
        if (vitesse * 1.1f < 5){
            vitesse *= 1.1f;
        }
        else if (vitesse * 1.1f != 5){
            vitesse = 5;
        }
        // The last step snaps exactly to -90 rather than overshooting, then resets the speed for
        // the upward swing.
        if (spriteManchot.getRotation() - vitesse > -90){
            spriteManchot.setRotation(spriteManchot.getRotation() - vitesse);
        }
        else {
            spriteManchot.setRotation(-90);
            vitesse = 0.4f;
            gameState = 2;
        }
    }

    private void gestionManchotHaut(){
        if (vitesse * 1.1f < 5){
            vitesse *= 1.1f;
        }
        else if (vitesse * 1.1f != 5){
            vitesse = 5;
        }
        // Same acceleration as on the way down; reaching 0 resets vitesse to 0 so state 3 can use
        // it as a tick counter.
        if (spriteManchot.getRotation() + vitesse < 0){
            spriteManchot.setRotation(spriteManchot.getRotation() + vitesse);
        }
        else {
            spriteManchot.setRotation(0);
            gameState = 3;
            temps = System.currentTimeMillis();
            vitesse = 0;
        }
    }

    private void gestionBoulesBougent(){
        // Every 100 ms one tick is counted, so the 14th tick, about 1.4 s after the lever returns,
        // ends the shake; frames between ticks move the balls.
        if (System.currentTimeMillis() - temps > 100){
            temps = System.currentTimeMillis();
            vitesse += 1;
            if (vitesse >= 14){
                MusicsSounds.jouerSonSwipMachine();
                
                gameState = 4;
                
                for (int i = 0; i < 15; i ++){
                    // Puts each ball back at its starting Y (rest height minus one unit) so the
                    // machine looks still afterwards.
                    spriteBall[i].setPosition(spriteBall[i].getX(), posBallY[i] - Val.convertH(1));
                }
            }
        }
        else {
            for (int i = 0; i < 15; i ++){
                if (monteBall[i]){
                    spriteBall[i].setPosition(spriteBall[i].getX(), spriteBall[i].getY() + Val.convertH(vitesseBall[i]));
                    // Direction flips once a ball passes one unit from its rest height, each flip
                    // playing a shake sound.
                    if (spriteBall[i].getY() > posBallY[i] + Val.convertH(1)){
                        monteBall[i] = false;
                        MusicsSounds.jouerSonShake();
                    }
                }
                else {
                    spriteBall[i].setPosition(spriteBall[i].getX(),spriteBall[i].getY() - Val.convertH(vitesseBall[i]));
                    if (spriteBall[i].getY() < posBallY[i] - Val.convertH(1)){
                        monteBall[i] = true;
                        MusicsSounds.jouerSonShake();
                    }
                }
            }
        }
    }

    private void gestionBalleSort(){
        if (spriteBall[15].getX() < spriteMachine.getX() +Val.convertW(22)){
            // Eases ball 15 toward x = machine + 23 by a tenth of the remaining gap per frame;
            // from its start at machine + 9 the gap shrinks as 14 × 0.9^n, so the x = machine + 22
            // threshold is crossed on the 26th frame.
            spriteBall[15].setPosition(spriteBall[15].getX() + (spriteMachine.getX() +Val.convertW(23) -spriteBall[15].getX())/10, spriteBall[15].getY());
            // The angle is taken from the ball's current x, so it keeps turning as it rolls and
            // slows as the easing slows.
            spriteBall[15].setRotation(-(spriteBall[15].getX() + (spriteMachine.getX() +Val.convertW(23) -spriteBall[15].getX())/20) -180);
        }
        else if (spriteBall[15].getX() >= spriteMachine.getX() + Val.convertW(21.9f)){
            gameState = 5;
            temps = System.currentTimeMillis();
        }
    }

    private void gestionFinBall(){
        if (gameState == 5){
            // A 400 ms pause with the ball at the exit before it flies to the centre.
            if (System.currentTimeMillis() - temps >= 400){
                MusicsSounds.jouerSonSwipMachine();
                gameState = 6;
                vitesse = 2;
            }
        }
        else if (gameState == 6){
            // Travel speed decays from 2 by a factor of 1.02 each frame down to a floor of 0.2, so
            // the ball slows as it nears the centre.
            if (vitesse/1.02f > 0.2f){
                vitesse /= 1.02f;
            }
            else if (vitesse/1.02f != 0.2f){
                vitesse = 0.2f;
            }
            // Scale grows 10% per frame up to 5; with the centre origin the ball grows around its
            // middle.
            if (spriteBall[15].getScaleX() * 1.1f < 5){
                spriteBall[15].setScale(spriteBall[15].getScaleX() * 1.1f);
            }
            else if (spriteBall[15].getScaleX() * 1.1f != 5){
                spriteBall[15].setScale(5);
            }
            // The spin left over from rolling unwinds 2 degrees per frame and stops at 0.
            if (spriteBall[15].getRotation() - 2 > 0){
                spriteBall[15].setRotation(spriteBall[15].getRotation() - 2);
            }
            else if (spriteBall[15].getRotation() - 2 != 0){
                spriteBall[15].setRotation(0);
            }
            // atan2 of the gap to the centred position gives the heading, so each frame's step
            // points straight at the screen centre whatever the current position.
            angle = (float) Math.atan2((Val.gameH()/2 - spriteBall[15].getHeight()/2) - spriteBall[15].getY(), (Val.gameW()/2 - spriteBall[15].getWidth()/2) - spriteBall[15].getX());
            spriteBall[15].setPosition(spriteBall[15].getX() + (float) Math.cos(angle) * Val.convertW(vitesse), spriteBall[15].getY() + (float) Math.sin(angle) * Val.convertH(vitesse));
            // The ball starts below centre, so reaching one unit under the centred Y ends the
            // flight.
            if (spriteBall[15].getY() >= Val.gameH()/2 -spriteBall[15].getHeight()/2 -Val.convertH(1)){
                gameState = 7;
                temps = System.currentTimeMillis();
            }
        }
        else if (gameState == 7){
            // A 250 ms hold before the reveal.
            if (System.currentTimeMillis() - temps >= 250){
                gameState = 8;
            }
        }
        else if (gameState == 8){
            // This state lasts one frame: it triggers the fireworks, flash and sounds once, and
            // vitesse = 1 becomes the card's starting scale.
            vitesse = 1;
            gameState = 9;
            FeuArtifice.creation();
            FeuArtifice.boomMachine();
            Fond.flash();
            MusicsSounds.jouerSonBox();
            MusicsSounds.jouerSonTada();
        }
        else if (gameState == 9){
            if (spriteButtonBuyPlay.getX() != Val.gameW()/2 -(spriteButtonBuyPlay.getWidth() + spriteButtonShare.getWidth())/2){
                spriteButtonBuyPlay.setRegion(83, 1, 37, 17);
                // The buy button takes its play-looking region and, with the share button placed
                // at its right edge, the pair is centred together.
                spriteButtonBuyPlay.setPosition(Val.gameW()/2 - (spriteButtonBuyPlay.getWidth() + spriteButtonShare.getWidth())/2 -Val.convertW(1), spriteButtonBuyPlay.getY());
                spriteButtonShare.setPosition(spriteButtonBuyPlay.getX() +spriteButtonBuyPlay.getWidth(), spriteButtonShare.getY());
            }
            // The card scale grows 40% per frame up to 3: 1, 1.4, 1.96, 2.744, then 3.
            if (vitesse * 1.4f < 3){
                vitesse *= 1.4f;
            }
            else if (vitesse * 1.4f != 3){
                vitesse = 3;
            }
            spriteCartePerso.setScale(vitesse);
        }
    }
    
    private void tirageAuSort(){
        // When Saves.persosToUnlock() is at least the character count minus one, the index comes
        // straight from Hasard.get(24, count) without checking what is already unlocked.
        if (Saves.persosToUnlock() >= Saves.getPersosNombre() -1){
            tirage = Hasard.get(24, Saves.getPersosNombre());
            Saves.setPersosUnlocked(tirage);
            
            gestionTexture();
            
            Achievements.gestionCharactersUnlocked();
        }
        else {
            // Two passes over the characters: the first counts locked ones so the array can be
            // sized, the second fills it with their indexes; with 5 characters of which 1 and 3
            // are locked the array is {1, 3}.
            int combienDispos = 0;
            for (byte i = 0; i < Saves.getPersosNombre(); i ++){
                if (Saves.isPersoUnlocked(i) == false){
                    combienDispos ++;
                }
            }
            // When nothing is locked, tirage keeps its previous value and the card region is not
            // changed.
            if (combienDispos > 0){
                int tableauQuiTirage_auSort[] = new int[combienDispos];
                combienDispos = 0;
                for (byte i = 0; i < Saves.getPersosNombre(); i ++){
                    if (Saves.isPersoUnlocked(i) == false){
                        tableauQuiTirage_auSort[combienDispos] = i;
                        combienDispos ++;
                    }
                }

                // The pick is made among the locked indexes only, so this branch never returns an
                // already unlocked character.
                tirage = tableauQuiTirage_auSort[Hasard.get(0, tableauQuiTirage_auSort.length)];
                Saves.setPersosUnlocked(tirage);
                
                gestionTexture();
                
                Achievements.gestionCharactersUnlocked();
            }
        }
    }
    
    private void gestionTexture(){
        // Maps the index to a 17 by 17 cell in the character texture; for tirage 12, x = 12 × 51 +
        // 1 − 1 × 510 = 103 and y = 1 × 17 + 1 = 18.
        spriteCartePerso.setRegion(tirage * 51 +1 -(tirage / 10) * 510, (tirage / 10) * 17 + 1, 17, 17);
    }
    
    private void gestionShare(){
        // The interval is five times Val.getCoinsVitesse(), in milliseconds.
        if (System.currentTimeMillis() - tempsShare > Val.getCoinsVitesse()*5){
            tempsShare = System.currentTimeMillis();
            // The region's Y tells which of the two frames is showing, so each tick swaps to the
            // other one.
            if (spriteButtonShare.getRegionY() != 1){
                spriteButtonShare.setRegion(91, 1, 19, 15);
            }
            else {
                spriteButtonShare.setRegion(72, 37, 19, 15);
            }
        }
    }
    
    //G A T    
    public static int getTirage(){
        return tirage;
    }
    
    //CLIQUE
    private void clickShare(){
        if (specific.isStoragePermissionGranted()){
            // Runs inside the touch handler, outside render, so the frame drawn below is read back
            // before the next render clears it.
            System.out.println("fait screenshot et share _______________________________________________________________________________________________________________________");
            
            Fond.gestionScreenshotIn(tirage);
            
            ButtonsMenuPrin.gestionTitreIn(0);
            
            spriteCartePerso.setOrigin(0, 0);
            // Origin (0, 0) makes the card's current scale, up to 3, grow up and to the right from
            // near the bottom-left corner of the picture.
            spriteCartePerso.setPosition(Val.convertW(-4), Val.convertH(0));
            
            batcher.begin();
            
            Fond.draw(batcher);
            ButtonsMenuPrin.drawScreenshot(batcher);
            spriteCartePerso.draw(batcher);
            
            // Shows the index plus one, padded to three digits: tirage 4 gives "005", tirage 41
            // gives "042".
            if (tirage + 1 < 10){
                LeGly.setText(Font.get(0), "00"+(tirage + 1));
            }
            else if (tirage + 1 < 100){
                LeGly.setText(Font.get(0), "0"+(tirage + 1));
            }
            else {
                LeGly.setText(Font.get(0), ""+(tirage + 1));
            }
            Font.get(0).draw(batcher, LeGly.get(), Val.gameW() -Val.convertW(23) -LeGly.get().width/2, Val.convertH(20) +LeGly.get().height);
            
            batcher.end();
            
            // Reads the framebuffer just drawn, without flipping, as RGBA bytes that are copied
            // byte for byte into a Pixmap of the same size and format.
            pixels = ScreenUtils.getFrameBufferPixels(0, 0, Gdx.graphics.getBackBufferWidth(), Gdx.graphics.getBackBufferWidth(), false);
            pixmap = new Pixmap(Gdx.graphics.getBackBufferWidth(), Gdx.graphics.getBackBufferWidth(), Pixmap.Format.RGBA8888);
            BufferUtils.copy(pixels, 0, pixmap.getPixels(), pixels.length);
            png = new PixmapIO.PNG();
            // Level 1 favours encoding speed over file size.
            png.setCompression(1);
            
            // A file that could not be written is not shared.
            boolean ecrit = true;
            try {
                png.write(Gdx.files.external(specific.getImgChaLocation()), pixmap);
            } catch (IOException | GdxRuntimeException e) {
                e.printStackTrace();
                ecrit = false;
            }
            
            // The Pixmap and the encoder hold native memory, so they are disposed once the PNG is
            // written.
            pixmap.dispose();
            png.dispose();
            
            Fond.gestionScreenshotOut();
            
            ButtonsMenuPrin.gestionTitreOut();
            
            // Restores the card's origin and position to the values creation() gives it, so the
            // result screen looks unchanged after the capture.
            spriteCartePerso.setOrigin(spriteCartePerso.getWidth()/2, spriteCartePerso.getHeight()/3);
            spriteCartePerso.setPosition(Val.gameW()/2 -spriteCartePerso.getWidth()/2 -Val.convertW(1), Val.gameH()/2 -spriteCartePerso.getHeight()/2 +Val.convertH(4));
            
            // The share call is made only when the PNG write succeeded.
            if (ecrit) specific.shareCharacter();
        }
        else{
            System.out.println("ne peut pas, demande _______________________________________________________________________________________________________________________");
            
            // The permission check is called again here; its result is not used.
            specific.isStoragePermissionGranted();
        }
    }

}
