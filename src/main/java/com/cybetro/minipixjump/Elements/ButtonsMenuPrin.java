/*
 * Drives the main-menu overlay as a set of static sprites: a title with four letters that bounce
 * under their own gravity, a translucent bubble, and six small buttons, three of which slide out
 * of a stack when the menu toggle is on. creation() must run first, since every other method
 * dereferences the sprites and vectors it builds. Each frame, move() advances the letter physics
 * and the slide animation, draw() renders and also animates the persos button, and the isTouche*
 * methods hit-test input in the same coordinates the sprites are placed in. menuTouche() flips the
 * shared menuUp flag that move() reads, and reset() restores the resting layout.
 */
package com.cybetro.minipixjump.Elements;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.cybetro.minipixjump.Textures.Textures;

public class ButtonsMenuPrin {

    /**
     * Millisecond timestamp of the last persos-button toggle; creation() seeds it and
     * gestionButtonPersos() compares it against the blink interval.
     */
    private static long temps;

    private static Sprite spriteBulle;

    private static Sprite spriteTitre;

    /**
     * Four letter sprites; the four parallel arrays below use the same index, with position and
     * velocity feeding the bounce in move() and baseY giving the height at which each letter is
     * kicked back up.
     */
    private static Sprite[] spriteLettres = new Sprite[4];
    private static Vector2[] position = new Vector2[spriteLettres.length];
    private static Vector2[] velocity = new Vector2[spriteLettres.length];
    private static Vector2[] gravity = new Vector2[spriteLettres.length];
    private static float[] baseY = new float[spriteLettres.length];

    private static Sprite spriteButtonQuit;
    private static Sprite spriteButtonMenu;
    private static Sprite spriteButtonOptions;
    private static Sprite spriteButtonClassement;
    private static Sprite spriteButtonReussites;
    private static Sprite spriteButtonPersos;

    /**
     * Toggled by menuTouche(); move() slides the three stacked buttons up while it is true and
     * back down while it is false.
     */
    private static boolean menuUp = false;
    /**
     * Per-button slide steps in convertH units per move() call. Each grows by 1.7x per step up to
     * 5, and menuTouche() and reset() set them back to 0.1, so these initial values only matter
     * before either is called.
     */
    private static float vitesseOptions = 0.01f;
    private static float vitesseClassement = 0.01f;
    private static float vitesseReussites = 0.01f;

    public static void creation() {

        // Starts the persos-button blink interval from creation time.
        temps = System.currentTimeMillis();

        spriteTitre = new Sprite(Textures.textureTitre);
        spriteTitre.setSize(Val.convertW(74), Val.convertH(36));
        // Title is centred horizontally and on three quarters of the game height, lowered by
        // convertH(9); the letters below are placed relative to its corner.
        spriteTitre.setPosition(Val.gameW()/2-spriteTitre.getWidth()/2, Val.gameH()/4*3-spriteTitre.getHeight()/2-Val.convertH(9));

        int quelle = 0;

        spriteLettres[quelle] = new Sprite(Textures.textureLettres);
        spriteLettres[quelle].setRegion(22, 39, 6, 14);
        spriteLettres[quelle].setSize(Val.convertW(6), Val.convertH(14));
        position[quelle] = new Vector2(spriteTitre.getX()+Val.convertW(39), spriteTitre.getY()+Val.convertH(1) );
        // baseY is an absolute height fixed here from the title's creation position. Letter 0
        // starts exactly on it, so it is kicked up on its first move(). Letters 1 to 3 start 1, 3
        // and 4 units above theirs (3/6/8 against 2/3/4), so they fall first.
        baseY[quelle] = spriteTitre.getY()+Val.convertH(1) ;
        velocity[quelle] = new Vector2(0, 0);
        // All letters get the same gravity value; move() also uses that value as the floor for
        // vertical velocity.
        gravity[quelle] = new Vector2(0, Val.gravityBig());
        spriteLettres[quelle].setPosition(position[quelle].x, position[quelle].y);
        quelle++;
        spriteLettres[quelle] = new Sprite(Textures.textureLettres);
        spriteLettres[quelle].setRegion(29, 39, 9, 14);
        spriteLettres[quelle].setSize(Val.convertW(9), Val.convertH(14));
        position[quelle] = new Vector2(spriteTitre.getX()+Val.convertW(45), spriteTitre.getY()+Val.convertH(3) );
        baseY[quelle] = spriteTitre.getY()+Val.convertH(2) ;
        velocity[quelle] = new Vector2(0, 0);
        gravity[quelle] = new Vector2(0, Val.gravityBig());
        spriteLettres[quelle].setPosition(position[quelle].x, position[quelle].y);
        quelle++;
        spriteLettres[quelle] = new Sprite(Textures.textureLettres);
        spriteLettres[quelle].setRegion(39, 39, 10, 14);
        spriteLettres[quelle].setSize(Val.convertW(10), Val.convertH(14));
        position[quelle] = new Vector2(spriteTitre.getX()+Val.convertW(54), spriteTitre.getY()+Val.convertH(6) );
        baseY[quelle] = spriteTitre.getY()+Val.convertH(3) ;
        velocity[quelle] = new Vector2(0, 0);
        gravity[quelle] = new Vector2(0, Val.gravityBig());
        spriteLettres[quelle].setPosition(position[quelle].x, position[quelle].y);
        quelle++;
        spriteLettres[quelle] = new Sprite(Textures.textureLettres);
        spriteLettres[quelle].setRegion(50, 39, 8, 14);
        spriteLettres[quelle].setSize(Val.convertW(8), Val.convertH(14));
        position[quelle] = new Vector2(spriteTitre.getX()+Val.convertW(64), spriteTitre.getY()+Val.convertH(8) );
        baseY[quelle] = spriteTitre.getY()+Val.convertH(4) ;
        velocity[quelle] = new Vector2(0, 0);
        gravity[quelle] = new Vector2(0, Val.gravityBig());
        spriteLettres[quelle].setPosition(position[quelle].x, position[quelle].y);

        spriteBulle = new Sprite(Textures.textureBulle);
        spriteBulle.setSize(Val.convertW(21), Val.convertH(21));
        spriteBulle.setPosition(Val.gameW()/2-spriteBulle.getWidth()/2, Val.gameH()/2-spriteBulle.getHeight()/2-Val.convertH(11));
        spriteBulle.setAlpha(0.9f);

        spriteButtonQuit = new Sprite(Textures.textureSmallButtons);
        spriteButtonQuit.setRegion(18, 1, 17, 17);
        spriteButtonQuit.setSize(Val.convertW(15.3f), Val.convertH(15.3f));
        spriteButtonQuit.setPosition(Val.convertW(0), Val.gameH()-spriteButtonQuit.getHeight());

        spriteButtonPersos = new Sprite(Textures.textureSmallButtons);
        spriteButtonPersos.setSize(Val.convertW(18), Val.convertH(18));
        // getVecIphoneXbottom() is added to every bottom-anchored y. The same sum is recomputed
        // wherever a rest or target height is compared, so both sides always match.
        spriteButtonPersos.setPosition(Val.convertW(0.8f), Val.convertH(0.75f)+Val.getVecIphoneXbottom());

        spriteButtonMenu = new Sprite(Textures.textureSmallButtons);
        spriteButtonMenu.setRegion(35, 1, 17, 17);
        spriteButtonMenu.setSize(Val.convertW(15.3f), Val.convertH(15.3f));
        spriteButtonMenu.setPosition(Val.gameW()-spriteButtonMenu.getWidth()-Val.convertW(1), Val.convertH(1)+Val.getVecIphoneXbottom());
        // Menu toggle starts flipped vertically, which is the state move() and reset() keep while
        // menuUp is false.
        spriteButtonMenu.setFlip(false, true);

        // Options, Classement and Reussites share the menu button's right column. At rest they sit
        // at heights 1, 16 and 31, and draw() hides each one until it rises above that height.
        spriteButtonOptions = new Sprite(Textures.textureSmallButtons);
        spriteButtonOptions.setRegion(1, 18, 17, 17);
        spriteButtonOptions.setSize(Val.convertW(15.3f), Val.convertH(15.3f));
        spriteButtonOptions.setPosition(Val.gameW()-spriteButtonOptions.getWidth()-Val.convertW(1), Val.convertH(1)+Val.getVecIphoneXbottom());

        spriteButtonClassement = new Sprite(Textures.textureSmallButtons);
        spriteButtonClassement.setRegion(18, 18, 17, 17);
        spriteButtonClassement.setSize(Val.convertW(15.3f), Val.convertH(15.3f));
        spriteButtonClassement.setPosition(Val.gameW()-spriteButtonClassement.getWidth()-Val.convertW(1), Val.convertH(16)+Val.getVecIphoneXbottom());

        spriteButtonReussites = new Sprite(Textures.textureSmallButtons);
        spriteButtonReussites.setRegion(35, 18, 17, 17);
        spriteButtonReussites.setSize(Val.convertW(15.3f), Val.convertH(15.3f));
        spriteButtonReussites.setPosition(Val.gameW()-spriteButtonReussites.getWidth()-Val.convertW(1), Val.convertH(31)+Val.getVecIphoneXbottom());

    }

    /**
     * Returns the letters and sliding buttons to a resting layout without rebuilding sprites, so
     * creation() must have run. Letters 2 and 3 restart at offsets 7 and 12 instead of creation's
     * 6 and 8, so they drop from higher; baseY is not touched.
     */
    public static void reset() {

        for(int i=0; i<spriteLettres.length; i++) {
            if(i == 0) position[i] = new Vector2(spriteTitre.getX()+Val.convertW(39), spriteTitre.getY()+Val.convertH(1));
            else if(i == 1) position[i] = new Vector2(spriteTitre.getX()+Val.convertW(45), spriteTitre.getY()+Val.convertH(3));
            else if (i == 2) position[i] = new Vector2(spriteTitre.getX()+Val.convertW(54), spriteTitre.getY()+Val.convertH(7) );
            else if (i == 3) position[i] = new Vector2(spriteTitre.getX()+Val.convertW(64), spriteTitre.getY()+Val.convertH(12) );

            velocity[i] = new Vector2(0, 0);
            gravity[i] = new Vector2(0, Val.gravityBig());
            spriteLettres[i].setPosition(position[i].x, position[i].y);
        }

        menuUp = false;
        // Speeds go back to the 0.1 starting step also used by menuTouche().
        vitesseOptions = 0.1f;
        vitesseClassement = 0.1f;
        vitesseReussites = 0.1f;

        spriteButtonMenu.setFlip(false, true);

        // Buttons snap straight to their rest heights. There, draw() hides them and the per-button
        // touch checks reject them.
        spriteButtonOptions.setPosition(Val.gameW()-spriteButtonOptions.getWidth()-Val.convertW(1), Val.convertH(1)+Val.getVecIphoneXbottom());
        spriteButtonClassement.setPosition(Val.gameW()-spriteButtonClassement.getWidth()-Val.convertW(1), Val.convertH(16)+Val.getVecIphoneXbottom());
        spriteButtonReussites.setPosition(Val.gameW()-spriteButtonReussites.getWidth()-Val.convertW(1), Val.convertH(31)+Val.getVecIphoneXbottom());

    }

    /**
     * Draw order matters: the bubble goes first so everything else covers it, and the menu button
     * goes last so it covers any sliding button beneath it.
     */
    public static void draw(Batch batcher) {

        spriteBulle.draw(batcher);

        spriteTitre.draw(batcher);
        for(int i=0; i<spriteLettres.length; i++) {
            spriteLettres[i].draw(batcher);
        }
        spriteButtonQuit.draw(batcher);

        // Persos region is updated just before it is drawn, so its blink follows draw calls rather
        // than move().
        gestionButtonPersos();
        spriteButtonPersos.draw(batcher);

        // A sliding button is drawn only once it is strictly above its rest height. At rest it is
        // skipped, which is what hides the collapsed stack.
        if(spriteButtonReussites.getY() > Val.convertH(31)+Val.getVecIphoneXbottom()) spriteButtonReussites.draw(batcher);
        if(spriteButtonClassement.getY() > Val.convertH(16)+Val.getVecIphoneXbottom()) spriteButtonClassement.draw(batcher);
        if(spriteButtonOptions.getY() > Val.convertH(1)+Val.getVecIphoneXbottom()) spriteButtonOptions.draw(batcher);
        spriteButtonMenu.draw(batcher);

    }

    /**
     * When Saves.getPersosNombre()-Saves.persosToUnlock() is exactly 1, the button stays on region
     * x=1. Otherwise it blinks.
     */
    private static void gestionButtonPersos() {

        // The count comparison runs on every draw, so a change in either Saves value shows on the
        // next frame.
        if(Saves.getPersosNombre()-Saves.persosToUnlock() == 1) {
            if(spriteButtonPersos.getRegionX() != 1)
            spriteButtonPersos.setRegion(1, 1, 17, 17);
        } else {
            // The interval is getCoinsVitesse()*5 milliseconds; if that returned 100, the region
            // would switch every 500 ms. Each toggle restarts the interval from the current time.
            if(System.currentTimeMillis()-temps > Val.getCoinsVitesse()*5) {
                temps = System.currentTimeMillis();

                // Alternates between the region at x=1 and the one at x=52 of the same texture.
                if(spriteButtonPersos.getRegionX() != 1)
                    spriteButtonPersos.setRegion(1, 1, 17, 17);
                else
                    spriteButtonPersos.setRegion(52, 1, 17, 17);
            }
        }

    }

    /**
     * Called once per update. It advances the letter bounce, then performs at most one step of the
     * slide animation, so across successive calls the three buttons move strictly one after
     * another.
     */
    public static void move() {

        for(int i=0; i<spriteLettres.length; i++) {
            // Velocity is updated first, then the new velocity moves the position, both scaled by
            // getDelta()*getVitesse(). cpy() is needed because scl() scales in place and would
            // otherwise alter the stored gravity and velocity.
            velocity[i].add(gravity[i].cpy().scl(Val.getDelta()*Val.getVitesse()));
            // Vertical velocity is floored at gravityBig(), the same value as the gravity vector.
            if (velocity[i].y < Val.gravityBig()) velocity[i].y = Val.gravityBig();
            position[i].add(velocity[i].cpy().scl(Val.getDelta()*Val.getVitesse()));
            // Position is not clamped to baseY, so a letter may end a step slightly below it.
            // Assigning convertH(40) replaces any vertical speed it had, so each bounce starts
            // from the same speed.
            if(position[i].y <= baseY[i]) velocity[i].y = Val.convertH(40);
            spriteLettres[i].setPosition(position[i].x, position[i].y);
        }

        if(menuUp) {

            // Menu button loses its vertical flip as soon as the menu opens.
            if(spriteButtonMenu.isFlipY()) spriteButtonMenu.setFlip(false, false);

            // Going up, the order is Options to 16, then Classement to 31, then Reussites to 46;
            // each target is the next button's rest height. A button advances while its next step
            // at the old speed stays below target. The speed grows first, so from 0.1 it runs
            // 0.17, 0.289, 0.491, 0.835, 1.42, 2.41, 4.10, then 5, because 4.10*1.7 is about 6.97.
            if(spriteButtonOptions.getY()+Val.convertH(vitesseOptions) < Val.convertH(16)+Val.getVecIphoneXbottom()) {
                if(vitesseOptions*1.7f < 5) vitesseOptions *= 1.7f;
                else vitesseOptions = 5;
                spriteButtonOptions.setPosition(spriteButtonOptions.getX(), spriteButtonOptions.getY()+Val.convertH(vitesseOptions));
            } else if (spriteButtonOptions.getY() != Val.convertH(16)+Val.getVecIphoneXbottom()) {
                spriteButtonOptions.setPosition(spriteButtonOptions.getX(), Val.convertH(16)+Val.getVecIphoneXbottom());
                // Sound indices 0 to 2 mark the upward stages and 3 to 5 the downward ones.
                MusicsSounds.jouerSonDeroulant(0);
            } else if(spriteButtonClassement.getY()+Val.convertH(vitesseClassement) < Val.convertH(31)+Val.getVecIphoneXbottom()) {
                if(vitesseClassement*1.7f < 5) vitesseClassement *= 1.7f;
                else vitesseClassement = 5;
                spriteButtonClassement.setPosition(spriteButtonClassement.getX(), spriteButtonClassement.getY()+Val.convertH(vitesseClassement));
            } else if (spriteButtonClassement.getY() != Val.convertH(31)+Val.getVecIphoneXbottom()) {
                spriteButtonClassement.setPosition(spriteButtonClassement.getX(), Val.convertH(31)+Val.getVecIphoneXbottom());
                MusicsSounds.jouerSonDeroulant(1);
            } else if(spriteButtonReussites.getY()+Val.convertH(vitesseReussites) < Val.convertH(46)+Val.getVecIphoneXbottom()) {
                if(vitesseReussites*1.7f < 5) vitesseReussites *= 1.7f;
                else vitesseReussites = 5;
                spriteButtonReussites.setPosition(spriteButtonReussites.getX(), spriteButtonReussites.getY()+Val.convertH(vitesseReussites));
            } else if (spriteButtonReussites.getY() != Val.convertH(46)+Val.getVecIphoneXbottom()) {
                spriteButtonReussites.setPosition(spriteButtonReussites.getX(), Val.convertH(46)+Val.getVecIphoneXbottom());
                MusicsSounds.jouerSonDeroulant(2);
            }

        } else {

            // Closing the menu restores the flip set in creation().
            if(!spriteButtonMenu.isFlipY()) spriteButtonMenu.setFlip(false, true);

            // Going down reverses the order: Reussites back to 31, then Classement to 16, then
            // Options to 1. It uses the same speed rule and snaps with sounds 3, 4 and 5. The
            // speeds are shared with the upward path, which is why menuTouche() resets them on
            // each toggle.
            if(spriteButtonReussites.getY()-Val.convertH(vitesseReussites) > Val.convertH(31)+Val.getVecIphoneXbottom()) {
                if(vitesseReussites*1.7f < 5) vitesseReussites *= 1.7f;
                else vitesseReussites = 5;
                spriteButtonReussites.setPosition(spriteButtonReussites.getX(), spriteButtonReussites.getY()-Val.convertH(vitesseReussites));
            } else if (spriteButtonReussites.getY() != Val.convertH(31)+Val.getVecIphoneXbottom()) {
                spriteButtonReussites.setPosition(spriteButtonReussites.getX(), Val.convertH(31)+Val.getVecIphoneXbottom());
                MusicsSounds.jouerSonDeroulant(3);
            } else if(spriteButtonClassement.getY()-Val.convertH(vitesseClassement) > Val.convertH(16)+Val.getVecIphoneXbottom()) {
                if(vitesseClassement*1.7f < 5) vitesseClassement *= 1.7f;
                else vitesseClassement = 5;
                spriteButtonClassement.setPosition(spriteButtonClassement.getX(), spriteButtonClassement.getY()-Val.convertH(vitesseClassement));
            } else if (spriteButtonClassement.getY() != Val.convertH(16)+Val.getVecIphoneXbottom()) {
                spriteButtonClassement.setPosition(spriteButtonClassement.getX(), Val.convertH(16)+Val.getVecIphoneXbottom());
                MusicsSounds.jouerSonDeroulant(4);
            } else if(spriteButtonOptions.getY()-Val.convertH(vitesseOptions) > Val.convertH(1)+Val.getVecIphoneXbottom()) {
                if(vitesseOptions*1.7f < 5) vitesseOptions *= 1.7f;
                else vitesseOptions = 5;
                spriteButtonOptions.setPosition(spriteButtonOptions.getX(), spriteButtonOptions.getY()-Val.convertH(vitesseOptions));
            } else if (spriteButtonOptions.getY() != Val.convertH(1)+Val.getVecIphoneXbottom()) {
                spriteButtonOptions.setPosition(spriteButtonOptions.getX(), Val.convertH(1)+Val.getVecIphoneXbottom());
                MusicsSounds.jouerSonDeroulant(5);
            }

        }

    }

    /**
     * && binds tighter than ||, so a sliding button counts only when it is hit and also away from
     * its rest height. Quit, persos and menu count whenever hit. A button still in mid-slide is
     * already touchable.
     */
    public static boolean isTouche(float x, float y) {
        return spriteButtonQuit.getBoundingRectangle().contains(x, y) ||
                spriteButtonPersos.getBoundingRectangle().contains(x, y) ||
                spriteButtonMenu.getBoundingRectangle().contains(x, y) ||
                spriteButtonOptions.getBoundingRectangle().contains(x, y) && spriteButtonOptions.getY() != Val.convertH(1)+Val.getVecIphoneXbottom() ||
                spriteButtonClassement.getBoundingRectangle().contains(x, y) && spriteButtonClassement.getY() != Val.convertH(16)+Val.getVecIphoneXbottom() ||
                spriteButtonReussites.getBoundingRectangle().contains(x, y) && spriteButtonReussites.getY() != Val.convertH(31)+Val.getVecIphoneXbottom();
    }

    public static boolean isToucheQuit(float x, float y) {
        return spriteButtonQuit.getBoundingRectangle().contains(x, y);
    }

    public static boolean isTouchePersos(float x, float y) {
        return spriteButtonPersos.getBoundingRectangle().contains(x, y);
    }

    public static boolean isToucheMenu(float x, float y) {
        return spriteButtonMenu.getBoundingRectangle().contains(x, y);
    }

    public static boolean isToucheOptions(float x, float y) {
        // Options cannot be pressed at its rest height, where draw() hides it; Classement and
        // Reussites below follow the same rule with their own rest heights.
        return spriteButtonOptions.getBoundingRectangle().contains(x, y) && spriteButtonOptions.getY() != Val.convertH(1)+Val.getVecIphoneXbottom();
    }

    public static boolean isToucheClassement(float x, float y) {
        return spriteButtonClassement.getBoundingRectangle().contains(x, y) && spriteButtonClassement.getY() != Val.convertH(16)+Val.getVecIphoneXbottom();
    }

    public static boolean isToucheReussites(float x, float y) {
        return spriteButtonReussites.getBoundingRectangle().contains(x, y) && spriteButtonReussites.getY() != Val.convertH(31)+Val.getVecIphoneXbottom();
    }

    /**
     * All three speeds are reset to 0.1 before menuUp flips. A toggle during a slide therefore
     * restarts the reversed slide from the slow first step instead of carrying over the previous
     * speed.
     */
    public static void menuTouche() {
        vitesseOptions = 0.1f;
        vitesseClassement = 0.1f;
        vitesseReussites = 0.1f;

        if(menuUp) menuUp = false;
        else menuUp = true;
    }

    /**
     * Moves the title according to y and places the letters on it at offsets 1 to 4, the same
     * offsets baseY used in creation(). Velocity, gravity and baseY are left as they were.
     */
    public static void gestionTitreIn(float y) {

        spriteTitre.setPosition(Val.gameW()/2-spriteTitre.getWidth()/2, Val.gameW()+y-spriteTitre.getHeight()-Val.convertH(3));
        int quelle = 0;
        position[quelle] = new Vector2(spriteTitre.getX()+Val.convertW(39), spriteTitre.getY()+Val.convertH(1) );
        spriteLettres[quelle].setPosition(position[quelle].x, position[quelle].y);
        quelle++;
        position[quelle] = new Vector2(spriteTitre.getX()+Val.convertW(45), spriteTitre.getY()+Val.convertH(2) );
        spriteLettres[quelle].setPosition(position[quelle].x, position[quelle].y);
        quelle++;
        position[quelle] = new Vector2(spriteTitre.getX()+Val.convertW(54), spriteTitre.getY()+Val.convertH(3) );
        spriteLettres[quelle].setPosition(position[quelle].x, position[quelle].y);
        quelle++;
        position[quelle] = new Vector2(spriteTitre.getX()+Val.convertW(64), spriteTitre.getY()+Val.convertH(4) );
        spriteLettres[quelle].setPosition(position[quelle].x, position[quelle].y);

    }

    /**
     * Puts the title back at its creation() position, with the letters at the same 1/3/6/8 offsets
     * used there.
     */
    public static void gestionTitreOut() {

        spriteTitre.setPosition(Val.gameW()/2-spriteTitre.getWidth()/2, Val.gameH()/4*3-spriteTitre.getHeight()/2-Val.convertH(9));
        int quelle = 0;
        position[quelle] = new Vector2(spriteTitre.getX()+Val.convertW(39), spriteTitre.getY()+Val.convertH(1) );
        spriteLettres[quelle].setPosition(position[quelle].x, position[quelle].y);
        quelle++;
        position[quelle] = new Vector2(spriteTitre.getX()+Val.convertW(45), spriteTitre.getY()+Val.convertH(3) );
        spriteLettres[quelle].setPosition(position[quelle].x, position[quelle].y);
        quelle++;
        position[quelle] = new Vector2(spriteTitre.getX()+Val.convertW(54), spriteTitre.getY()+Val.convertH(6) );
        spriteLettres[quelle].setPosition(position[quelle].x, position[quelle].y);
        quelle++;
        position[quelle] = new Vector2(spriteTitre.getX()+Val.convertW(64), spriteTitre.getY()+Val.convertH(8) );
        spriteLettres[quelle].setPosition(position[quelle].x, position[quelle].y);

    }

    /**
     * Draws only the title and its letters, leaving out the bubble and every button.
     */
    public static void drawScreenshot(Batch batcher) {

        spriteTitre.draw(batcher);
        for(int i=0; i<spriteLettres.length; i++) {
            spriteLettres[i].draw(batcher);
        }

    }

}
