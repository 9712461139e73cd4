/*
 * A libGDX screen that plays a gift-opening animation and awards coins. In normal mode the box
 * bounces until the player taps it. In rewarded mode, set through the static setRewardedMission,
 * it starts on its own. The box then shakes and shrinks, grows back, and 40 coin sprites burst
 * outward, slow down and fly to the coin counter. A single gameState integer drives every step:
 * render reads it each frame, vibrations and explosion advance it, and touchDown and keyDown
 * accept input only in certain states. show builds every object through creation and hide frees
 * them through destruction, so render and touch input are only valid between those two calls.
 */
package com.cybetro.minipixjump.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.cybetro.minipixjump.Elements.Bleu;
import com.cybetro.minipixjump.Elements.Coins;
import com.cybetro.minipixjump.Elements.Fond;
import com.cybetro.minipixjump.Elements.Hasard;
import com.cybetro.minipixjump.Elements.MusicsSounds;
import com.cybetro.minipixjump.Elements.Saves;
import com.cybetro.minipixjump.Elements.Val;
import com.cybetro.minipixjump.MiniPixJumpGame;
import com.cybetro.minipixjump.Textures.Textures;

public class GiftScreen implements Screen, InputProcessor {

    /**
     * show sets this to -1 each time the screen appears; from there the shown code only moves it
     * forward, so each showing plays the animation once.
     */
    private int gameState = 0; // -1 : entrer scene, 0=touchDown activé, 1=vibrations, 2=explosion, 3=apparition des pieces, 4=explosion des pieces, 5=preparation du retour, 6=retour des pieces vers le compteur, 7=fin

    private OrthographicCamera cam;
    private Vector3 input = new Vector3();
    /**
     * Becomes true only when the box has finished exploding and Val.isRewardedReady() returns
     * true; it controls both drawing and clicking of the rewarded button.
     */
    private boolean peutRewarded = false;
    private int valeurCadeau;
    private Sprite spriteGift;
    /**
     * temps times the shake jitter steps; tempsRewarded times the blinking of the rewarded button.
     */
    private long temps, tempsRewarded;
    /**
     * The arrays below run parallel to spriteCoin, so index i describes the same coin in each, and
     * all of them have 40 entries.
     */
    private Sprite[] spriteCoin = new Sprite[40];
    private long[] tempsCoins = new long[spriteCoin.length];
    /**
     * regionX and regionY hold the texture region of a coin's current animation frame, and etape
     * holds that frame's index from 0 to 7.
     */
    private int[] regionX = new int[spriteCoin.length], regionY = new int[spriteCoin.length], etape = new int[spriteCoin.length];
    private float[] vitesseCoin = new float[spriteCoin.length], angleCoin = new float[spriteCoin.length];
    private long[] tempsCoinsFin = new long[spriteCoin.length];
    /**
     * vitesse falls from 240 to 10 during the shake, and scale = vitesse / 800 + .7, so the box
     * goes from 1.0 to 0.7125 before it explodes.
     */
    private float vitesse, scale;
    /**
     * Counts the coins that have finished the current phase; it is reset to 0 and recounted every
     * frame in states 4 and 6.
     */
    private static int nombreCoinsPret = 0;
    /**
     * Static, so the value survives into a new showing of the screen. When true, the bounce, the
     * quit button and the start button are skipped, the shake starts on its own and the fixed
     * rewarded amount is given.
     */
    private static boolean rewardedMission = false;

    private Sprite spriteButtonPlay, spriteButtonQuit, spriteButtonRewarded;
    private SpriteBatch batcher;
    private MiniPixJumpGame game;
    /**
     * Physics vectors for the bouncing box; creation allocates them and destruction sets them to
     * null.
     */
    private static Vector2 gravity, position, velocity;

    /**
     * Only stores the game and catches the back key; every graphic object is built later in show.
     */
    public GiftScreen(MiniPixJumpGame game) {
        this.game = game;
        Gdx.input.setCatchBackKey(true);
    }

    /**
     * Textures and sounds must load first, because the sprites below read fields of Textures.
     */
    private void creation() {

        // avec textures
        Textures.loadGift();
        MusicsSounds.chargerGift();

        // gestion
        peutRewarded = false;
        // Starts the blink timer of the rewarded button.
        tempsRewarded = System.currentTimeMillis();

        // objets
        cam = new OrthographicCamera();
        cam.setToOrtho(false, Val.gameW(), Val.gameH());

        batcher = new SpriteBatch();
        batcher.setProjectionMatrix(cam.combined);

        spriteGift = new Sprite(Textures.textureGift);
        spriteGift.setSize(Val.convertW(32), Val.convertH(41));
        spriteGift.setPosition(Val.gameW() / 2 - spriteGift.getWidth() / 2, Val.gameH() / 2 - spriteGift.getHeight() / 2);
        spriteGift.setOrigin(spriteGift.getWidth() / 2, spriteGift.getHeight() / 2);

        // x is the box's left edge, but y is its vertical centre; gestionRebondGift subtracts half
        // the height when it places the sprite.
        position = new Vector2(Val.gameW() / 2 - spriteGift.getWidth() / 2, Val.gameH() / 2);
        velocity = new Vector2(0, 0);
        gravity = new Vector2(0, Val.gravityBig());

        spriteButtonQuit = new Sprite(Textures.textureSmallButtons);
        spriteButtonQuit.setRegion(35, 1, 17, 17);
        spriteButtonQuit.setSize(Val.convertW(15.3f), Val.convertH(15.3f));
        // Placed at the top-left corner, shifted down by the top screen inset so it stays clear of
        // a notch.
        spriteButtonQuit.setPosition(Val.convertW(1), Val.gameH() - spriteButtonQuit.getHeight() - Val.convertH(1) - Val.getVecIphoneXtop());
        spriteButtonQuit.setOrigin(spriteButtonQuit.getWidth() / 2, spriteButtonQuit.getHeight() / 2);
        spriteButtonQuit.setRotation(-90);

        spriteButtonPlay = new Sprite(Textures.textureButtonGiftPlay);
        spriteButtonPlay.setSize(Val.convertW(33.3f), Val.convertH(15.3f));
        spriteButtonPlay.setPosition(Val.gameW() / 2 - spriteButtonPlay.getWidth() / 2, Val.convertH(1) + Val.getVecIphoneXbottom());

        // The start button and the rewarded button are both centred at the bottom; explosion later
        // puts them side by side when a rewarded ad is ready.
        spriteButtonRewarded = new Sprite(Textures.textureButtonGiftRewarded);// 29,7x15,3
        spriteButtonRewarded.setSize(Val.convertW(29.7f), Val.convertH(15.3f));
        spriteButtonRewarded.setPosition(Val.gameW() / 2 - spriteButtonRewarded.getWidth() / 2, Val.convertH(1) + Val.getVecIphoneXbottom());

        for (int i = 0; i < spriteCoin.length; i++) {

            tempsCoins[i] = System.currentTimeMillis();
            etape[i] = 0;
            regionX[i] = 1;
            regionY[i] = 100;
            spriteCoin[i] = new Sprite(Textures.textureCoin);
            spriteCoin[i].setSize(Val.convertW(7.5f), Val.convertH(7.5f));
            // Coins are parked off screen until explosion scatters them.
            spriteCoin[i].setPosition(-Val.gameW(), -Val.gameH());

        }

    }

    /**
     * Releases what creation built and unloads the gift textures and sounds; the screen can still
     * be shown again, because show calls creation again.
     */
    private void destruction() {

        cam = null;

        batcher.dispose();
        batcher = null;

        spriteGift = null;

        position = null;
        velocity = null;
        gravity = null;

        spriteButtonQuit = null;
        spriteButtonPlay = null;
        spriteButtonRewarded = null;

        for (int i = 0; i < spriteCoin.length; i++) {
            spriteCoin[i] = null;
        }

        Textures.unloadGift();
        MusicsSounds.disposeGift();

        System.gc();

    }

    public static void setRewardedMission(boolean rm) {
        rewardedMission = rm;
    }

    @Override
    public void render(float delta) {// GAME LOOP

        // When Val reports that a rewarded ad for this screen succeeded, the mission flag is set
        // before control passes to game.goToGiftScreen, so the next showing takes the automatic
        // path.
        if (Val.rewardedGiftscreenOk()) {
            setRewardedMission(true);
            game.goToGiftScreen();
        }

        // State -1 calls Bleu.hide every frame until the overlay reports hidden. It then starts
        // the shake at once in rewarded mode, or opens state 0 so the player can tap.
        if (gameState == -1) {
            if (!Bleu.isHidden()) {
                Bleu.hide();
            } else {
                if (rewardedMission) {
                    startVibrations();
                } else {
                    gameState = 0;
                }
            }
        }

        Fond.move(cam.position);

        // The box bounces only while it waits for a tap in normal mode.
        if ((gameState == -1 || gameState == 0) && !rewardedMission) {
            gestionRebondGift();
        }

        // States 2 to 7 all go through explosion, which picks its step from gameState itself.
        if (gameState == 1) {
            vibrations();
        } else if (gameState >= 2) {
            explosion();
        }

        Gdx.gl.glClearColor(0 / 255f, 0 / 255f, 0 / 255f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);

        batcher.begin();

        Fond.draw(batcher);
        Fond.drawUi(batcher);

        Coins.drawUi(batcher);

        // animCoins draws as well as animating, so it must run between batcher.begin and
        // batcher.end.
        if (gameState >= 3) {
            animCoins();
        }

        if (gameState >= 3) {
            Coins.drawGift(batcher);
        }
        if ((gameState == -1 || gameState == 0) && !rewardedMission) {
            spriteButtonQuit.draw(batcher);
        }

        if ((gameState == -1 || gameState == 0) && !rewardedMission) {
            spriteButtonPlay.draw(batcher);
        }

        // From state 3 on, the start button, now showing its second region, acts as the exit.
        if (gameState >= 3) {
            spriteButtonPlay.draw(batcher);
            if (peutRewarded) {
                gestionRewarded();
                spriteButtonRewarded.draw(batcher);
            }
        }

        // The box disappears as soon as the coins are out.
        if (gameState < 3) {
            spriteGift.draw(batcher);
        }

        // Bleu is drawn last so its overlay covers everything else.
        Bleu.draw(batcher);

        batcher.end();

    }

    @Override
    public void show() {

        // Objects are built before the input processor is installed, so touchDown never sees null
        // sprites.
        creation();

        Gdx.input.setInputProcessor(this);

        Fond.reset();
        Fond.gestionOpac(true);
        // -1 makes render wait for the overlay raised by Bleu.full to hide before it accepts
        // input.
        gameState = -1;
        Bleu.full();

        MusicsSounds.playMusic();

    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void pause() {
        // Progress is saved whenever the application pauses.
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
        destruction();
    }

    @Override
    public void dispose() {
    }

    @Override
    public boolean keyDown(int keycode) {
        // Back leaves only while waiting (0) or after the coins appear (3 and up), so the
        // animation can't be cut off midway; returning true consumes the key in every case.
        if (keycode == Input.Keys.BACK) {
            if (gameState == 0 || gameState >= 3) {
                quit();
            }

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
        // Converts screen pixels, whose y grows downward, into world coordinates that match the
        // sprite bounds.
        cam.unproject(input);

        // Each branch also requires Bleu.isHidden(), so nothing responds while the overlay is
        // showing. In state 0, tapping either the start button or the box starts the shake.
        if (spriteButtonQuit.getBoundingRectangle().contains(input.x, input.y) && gameState == 0 && Bleu.isHidden()) { // si jeux n'est pas lancé
            game.goToGameScreen();
            MusicsSounds.jouerSonClick();
        } else if ((spriteButtonPlay.getBoundingRectangle().contains(input.x, input.y) || spriteGift.getBoundingRectangle().contains(input.x, input.y)) && gameState == 0 && Bleu.isHidden()) { // si jeux n'est pas lancé
            MusicsSounds.jouerSonClick();
            startVibrations();
        } else if (spriteButtonPlay.getBoundingRectangle().contains(input.x, input.y) && gameState >= 3 && Bleu.isHidden()) {
            // After the coins appear, the start button acts as exit, and the rewarded button needs
            // peutRewarded as well.
            quit();
        } else if (spriteButtonRewarded.getBoundingRectangle().contains(input.x, input.y) && gameState >= 3 && peutRewarded && Bleu.isHidden()) {
            clickRewarded();
        }

        return true;
    }

    private void clickRewarded() {
        MusicsSounds.jouerSonClick();
        // Starts a rewarded ad through Val; render later checks Val.rewardedGiftscreenOk to
        // restart the screen in rewarded mode.
        Val.lanceRewarded(1);
    }

    private void quit() {
        game.goToGameScreen();
        MusicsSounds.jouerSonClick();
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

    /**
     * Puts the buttons, the box and the coins back to their starting regions, positions and
     * timers; unlike creation, the start button's y here has no bottom inset.
     */
    private void reset() {

        spriteButtonPlay.setRegion(68, 1, 37, 17);
        spriteButtonPlay.setPosition(Val.gameW() / 2 - spriteButtonPlay.getWidth() / 2, Val.convertH(1));
        peutRewarded = false;
        tempsRewarded = System.currentTimeMillis();
        spriteGift.setScale(1);
        spriteGift.setPosition(Val.gameW() / 2 - spriteGift.getWidth() / 2, Val.gameH() / 2 - spriteGift.getHeight() / 2);

        for (int i = 0; i < spriteCoin.length; i++) {

            tempsCoins[i] = System.currentTimeMillis();
            etape[i] = 0;
            regionX[i] = 1;
            regionY[i] = 100;
            spriteCoin[i].setPosition(-Val.gameW(), -Val.gameH());

        }

    }

    /**
     * Euler integration scaled by Val.getDelta() * Val.getVitesse(). velocity.y is kept from going
     * below Val.gravityBig(), and each time the box's centre reaches half the screen height it is
     * given an upward velocity of convertH(40), which makes the bounce.
     */
    private void gestionRebondGift() {
        velocity.add(gravity.cpy().scl(Val.getDelta() * Val.getVitesse()));
        if (velocity.y < Val.gravityBig()) {
            velocity.y = Val.gravityBig();
        }
        position.add(velocity.cpy().scl(Val.getDelta() * Val.getVitesse()));
        if (position.y <= Val.gameH() / 2) {
            velocity.y = Val.convertH(40);
        }
        spriteGift.setPosition(position.x, position.y - spriteGift.getHeight() / 2);
    }

    private void startVibrations() {
        // Starting at 240 with scale 1 makes the first shrink step begin from full size.
        vitesse = 240f;
        scale = 1f;
        temps = System.currentTimeMillis();
        gameState = 1;
        MusicsSounds.jouerSonGift();
    }

    /**
     * Every getCoinsVitesse()/2 ms the box jumps to a random offset, Hasard.get(-8, 9) divided by
     * 10 converted units, from its centred spot. Independently, vitesse is divided by 1.04 every
     * frame: going from 240 to 10 takes about ln(24)/ln(1.04) ≈ 81 frames. The last step clamps
     * vitesse to exactly 10 and calls startExplosion, which moves on to state 2.
     */
    private void vibrations() {
        //si temps ecoule
        if (System.currentTimeMillis() - temps > Val.getCoinsVitesse() / 2) {

            temps = System.currentTimeMillis();
            spriteGift.setPosition(Val.gameW() / 2 - spriteGift.getWidth() / 2 + Val.convertW(Hasard.get(-8, 9) / 10f), Val.gameH() / 2 - spriteGift.getHeight() / 2 + Val.convertH(Hasard.get(-8, 9) / 10f));

        }

        // reduction vibrations et accelerer secousses
        if (vitesse / 1.04f > 10f) {
            vitesse /= 1.04f;
            scale = vitesse / 800 + .7f;
            spriteGift.setScale(scale);
        } else if (vitesse != 10f) {
            vitesse = 10f;
            scale = vitesse / 800 + .7f;
            spriteGift.setScale(scale);
            startExplosion();

        }
    }

    /**
     * The box is re-centred after the jitter, and the reward is chosen and saved right away,
     * before any coin is drawn.
     */
    private void startExplosion() {

        temps = System.currentTimeMillis();
        gameState = 2;
        spriteGift.setPosition(Val.gameW() / 2 - spriteGift.getWidth() / 2, Val.gameH() / 2 - spriteGift.getHeight() / 2);
        if (rewardedMission) {
            cadeauBasique();
        } else {
            tirageAuSort();
        }
        MusicsSounds.jouerSonBox();
    }

    /**
     * In state 2 the scale is multiplied by 1.2 per frame while the result stays below 1.2: 0.7125
     * goes to 0.855, then 1.026, and the next step would give 1.231, so it is clamped to 1.2 and
     * state 3 begins. Because scale then stays exactly at 1.2f, the first two branches are skipped
     * afterwards, and the remaining ones dispatch on gameState alone.
     */
    private void explosion() {

        if (scale * 1.2f < 1.2f) {
            scale *= 1.2f;
            spriteGift.setScale(scale);
        } else if (scale != 1.2f) {
            scale = 1.2f;
            spriteGift.setScale(scale);
            gameState = 3;
            MusicsSounds.jouerSonCoins();
        } else if (gameState == 3) {
            spriteButtonPlay.setRegion(68, 18, 37, 17);
            if (Val.isRewardedReady()) {
                peutRewarded = true;
                // Centres the start and rewarded buttons as a pair, start button on the left.
                spriteButtonPlay.setPosition(Val.gameW() / 2 - (spriteButtonPlay.getWidth() + spriteButtonRewarded.getWidth()) / 2, spriteButtonPlay.getY());
                spriteButtonRewarded.setPosition(spriteButtonPlay.getX() + spriteButtonPlay.getWidth(), spriteButtonRewarded.getY());
            }
            for (int i = 0; i < spriteCoin.length; i++) {
                // Gives each coin a random burst speed of roughly convertW(0.125) to convertW(5)
                // and a random starting frame, and scatters it around the centre.
                vitesseCoin[i] = Val.convertW(Hasard.get(10, 401) / 80f);
                etape[i] = Hasard.get(0, 8);// étape d'animation de départ aléatoire
                spriteCoin[i].setPosition(Val.gameW() / 2 - spriteCoin[i].getWidth() / 2 + Val.convertW(Hasard.get(-150, 160) / 10f), Val.gameH() / 2 - spriteCoin[i].getHeight() / 2 + Val.convertH(Hasard.get(-200, 210) / 10f));
            }
            Fond.flash();
            gameState = 4;
        } else if (gameState == 4) {// vol des coins
            nombreCoinsPret = 0;
            for (int i = 0; i < spriteCoin.length; i++) {
                // Each coin's speed is divided by 1.2 every frame until it would drop below
                // convertW(.3), then it is set to 0. A stopped coin stays stopped, so
                // nombreCoinsPret reaches 40 once every coin has stopped, and state 5 begins.
                if (vitesseCoin[i] / 1.2f > Val.convertW(.3f)) {
                    vitesseCoin[i] /= 1.2f;
                } else {
                    vitesseCoin[i] = 0f;
                    nombreCoinsPret++;
                    if (nombreCoinsPret == spriteCoin.length) {
                        gameState = 5;
                    }
                }
                // The angle points from the screen centre to the coin, offset by half its size, so
                // each coin is pushed straight outward.
                angleCoin[i] = (float) Math.atan2((spriteCoin[i].getY() - spriteCoin[i].getHeight() / 2) - (Val.gameH() / 2), (spriteCoin[i].getX() - spriteCoin[i].getWidth() / 2) - (Val.gameW() / 2));
                spriteCoin[i].setPosition(spriteCoin[i].getX() + (float) Math.cos(angleCoin[i]) * (vitesseCoin[i]), spriteCoin[i].getY() + (float) Math.sin(angleCoin[i]) * (vitesseCoin[i]));
            }
        } else if (gameState == 5) {
            for (int i = 0; i < spriteCoin.length; i++) {
                vitesseCoin[i] = Val.convertW(.4f);
                // Each coin waits a random delay of up to about a second, which staggers their
                // departures.
                tempsCoinsFin[i] = System.currentTimeMillis() + Hasard.get(0, 1001);
            }
            gameState = 6;
        } else if (gameState == 6) {// coins vers coin
            nombreCoinsPret = 0;
            for (int i = 0; i < spriteCoin.length; i++) {
                // A coin flies only while it is below the counter's row and its delay has passed.
                // It speeds up by 1.12 per frame up to convertW(3.5), re-aiming each frame at the
                // counter's x from Coins.getCoinUiX().
                if (spriteCoin[i].getY() < Val.gameH() - Val.convertH(6) - spriteCoin[i].getHeight() / 2) {
                    if (tempsCoinsFin[i] <= System.currentTimeMillis()) {
                        if (vitesseCoin[i] * 1.12f < Val.convertW(3.5f)) {
                            vitesseCoin[i] *= 1.12f;
                        } else if (vitesseCoin[i] != Val.convertW(3.5f)) {
                            vitesseCoin[i] = Val.convertW(3.5f);
                        }
                        angleCoin[i] = (float) Math.atan2((Val.gameH() - Val.convertH(6) - spriteCoin[i].getHeight() / 2) - spriteCoin[i].getY(), Coins.getCoinUiX() - spriteCoin[i].getWidth() / 2 - spriteCoin[i].getX());
                        spriteCoin[i].setPosition(spriteCoin[i].getX() + (float) Math.cos(angleCoin[i]) * (vitesseCoin[i]), spriteCoin[i].getY() + (float) Math.sin(angleCoin[i]) * (vitesseCoin[i]));
                    }
                } else {
                    // An arriving coin is moved to y = 2 * gameH. Checking for that y first makes
                    // its sound play only once, and because it stays there it keeps counting
                    // toward the 40 needed for state 7.
                    if (spriteCoin[i].getY() != Val.gameH() * 2) {
                        MusicsSounds.jouerSonCoin();
                    }
                    nombreCoinsPret++;
                    spriteCoin[i].setPosition(spriteCoin[i].getX(), Val.gameH() * 2);
                    if (nombreCoinsPret == spriteCoin.length) {
                        gameState = 7;
                    }
                }
            }
        } else if (gameState == 7) {
        }
    }

    /**
     * Each coin steps through 8 frames of 9x9 pixels, at x 1, 10, 19 and 28 on rows 100 and 109,
     * one frame every getCoinsVitesse()/2 ms on its own timer. setRegion runs only when the frame
     * actually changes.
     */
    private void animCoins() {

        for (int i = 0; i < spriteCoin.length; i++) {
            // si temps ecoulé
            if (System.currentTimeMillis() - tempsCoins[i] > Val.getCoinsVitesse() / 2) {

                tempsCoins[i] = System.currentTimeMillis();

                if (etape[i] == 0) {
                    etape[i] = 1;
                    regionX[i] = 10;
                    regionY[i] = 100;
                } else if (etape[i] == 1) {
                    etape[i] = 2;
                    regionX[i] = 19;
                    regionY[i] = 100;
                } else if (etape[i] == 2) {
                    etape[i] = 3;
                    regionX[i] = 28;
                    regionY[i] = 100;
                } else if (etape[i] == 3) {
                    etape[i] = 4;
                    regionX[i] = 1;
                    regionY[i] = 109;
                } else if (etape[i] == 4) {
                    etape[i] = 5;
                    regionX[i] = 10;
                    regionY[i] = 109;
                } else if (etape[i] == 5) {
                    etape[i] = 6;
                    regionX[i] = 19;
                    regionY[i] = 109;
                } else if (etape[i] == 6) {
                    etape[i] = 7;
                    regionX[i] = 28;
                    regionY[i] = 109;
                } else if (etape[i] == 7) {
                    etape[i] = 0;
                    regionX[i] = 1;
                    regionY[i] = 100;
                }

            }

            if (spriteCoin[i].getRegionX() != regionX[i] || spriteCoin[i].getRegionY() != regionY[i]) {
                spriteCoin[i].setRegion(regionX[i], regionY[i], 9, 9);
            }
            spriteCoin[i].draw(batcher);
        }

    }

    /**
     * Every 5 * getCoinsVitesse() ms the button switches between its regions at y 1 and y 18,
     * which makes it blink.
     */
    private void gestionRewarded() {
        if (System.currentTimeMillis() - tempsRewarded > Val.getCoinsVitesse() * 5) {
            tempsRewarded = System.currentTimeMillis();
            if (spriteButtonRewarded.getRegionY() == 1) {
                spriteButtonRewarded.setRegion(34, 18, 33, 17);
            } else {
                spriteButtonRewarded.setRegion(34, 1, 33, 17);
            }
        }
    }

    /**
     * The target is persosToUnlock() * getPrixAchat(). If the coins are at least getCadeauMax()
     * short of it, a random multiple of 100 is drawn: from the purchase price up to the maximum on
     * the first gift (getTempsCadeau() == 0), or from getCadeauMin() up to one step past the
     * maximum otherwise. If not, exactly the missing difference is given, never below 0. For
     * example, with a price of 1000, 3 characters to unlock, a maximum of 500 and 2600 coins, 2600
     * > 2500, so the gift is 400.
     */
    private void tirageAuSort() {

        //si pas assez de coins pour acheter le prochain perso
        if (Coins.get() <= Saves.persosToUnlock() * Coins.getPrixAchat() - Coins.getCadeauMax()) {

            //si c'est premier cadeau
            if (Saves.getTempsCadeau() == 0) {
                valeurCadeau = Hasard.get(Coins.getPrixAchat() / 100, Coins.getCadeauMax() / 100) * 100;
            } else {
                valeurCadeau = Hasard.get(Coins.getCadeauMin() / 100, (Coins.getCadeauMax() + 100) / 100) * 100;
            }
        } else {// tirer la différence
            valeurCadeau = Math.max(0, Saves.persosToUnlock() * Coins.getPrixAchat() - Coins.get());
        }

        Coins.addCadeau(valeurCadeau);

        // Records when the gift was taken, then saves it at once together with the coins.
        Saves.setTempsCadeau();

        Saves.enregistrement();

    }

    /**
     * Rewarded mode always gives the fixed amount Coins.getRewarded() and saves it.
     */
    private void cadeauBasique() {

        Coins.addCadeau(Coins.getRewarded());

        Saves.enregistrement();

    }

}
