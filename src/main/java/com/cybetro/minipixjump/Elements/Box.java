/*
 * Runs a fixed pool of three collectible power-up boxes, all held in static arrays indexed by
 * slot. `set` places boxes in turn and `move` advances each box's sprite-sheet animation on a
 * timer. `draw` renders the boxes inside the camera band. `touche` tests the player polygon
 * against the boxes and picks a random power-up that is not already active. It raises that
 * power-up's flag and starts a collect animation in the slot. `creation` must run before any other
 * method because it builds the polygons and sprites, while `reset` returns slots and flags to
 * their start state and other code reads and clears the flags through the getter and fin pairs.
 */
package com.cybetro.minipixjump.Elements;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Polygon;
import com.cybetro.minipixjump.Textures.Textures;
import com.cybetro.minipixjump.screens.GameScreen;

/**
 * Every member is static, so the whole game shares one set of boxes and flags.
 */
public class Box {

    /**
     * Created lazily by `drawTest` the first time test drawing is enabled.
     */
    private static ShapeRenderer shapeBox;
    /**
     * Pool size three; every other per-slot array takes its length from this one, so changing it
     * resizes the whole pool.
     */
    private static Polygon[] polyBox = new Polygon[3];
    private static Sprite[] spriteBox = new Sprite[polyBox.length];
    private static int[] type = new int[polyBox.length];
    /**
     * Per slot, the time in milliseconds of the last animation step, compared against
     * `Val.getCoinsVitesse` in `move`.
     */
    private static long[] tempsBox = new long[polyBox.length];
    private static int[] regionX = new int[polyBox.length];
    private static int[] regionY = new int[polyBox.length];
    /**
     * Animation step: 0 to 7 is the idle loop, 9 to 20 is the collect burst started by `touche`.
     */
    private static int[] etape = new int[polyBox.length];

    /**
     * Next slot that `set` will overwrite, wrapping round the pool.
     */
    private static int quelleBox = 0;

    /**
     * `ty` carries `touche`'s result, with 100 meaning nothing was collected.
     */
    private static int oldBox = 100, ty;

    /**
     * Each flag is true while its power-up is active; `touche` sets it, and its fin method or
     * `reset` clears it.
     */
    private static boolean multi = false, fusee = false,
            aimant = false, parachute = false, sauvetage = false,
            bigCoin = false, bigPerso = false;

    public static void creation() {

        for (int i = 0; i < polyBox.length; i++) {
            tempsBox[i] = System.currentTimeMillis();
            etape[i] = 0; // de 0 à 20
            type[i] = 100;
            polyBox[i] = new Polygon(new float[]{
                    -Val.convertW(4.5f), Val.convertH(4.5f),
                    -Val.convertW(4.5f), -Val.convertH(4.5f),
                    Val.convertW(4.5f), -Val.convertH(4.5f),
                    Val.convertW(4.5f), Val.convertH(4.5f)});
            // Parking the hit square far off screen keeps an unused slot from overlapping the
            // player.
            polyBox[i].setPosition(Val.convertW(-1000), Val.convertH(-1000));

            spriteBox[i] = new Sprite(Textures.textureBox);
            spriteBox[i].setSize(Val.convertW(45), Val.convertH(45));
            // The sprite's lower-left corner is offset by half its size so the sprite stays
            // centred on the polygon's position.
            spriteBox[i].setPosition(polyBox[i].getX() - spriteBox[i].getWidth() / 2, polyBox[i].getY() - spriteBox[i].getHeight() / 2);

        }

    }

    /**
     * Leaves `quelleBox` unchanged, so the next `set` continues the rotation where it was.
     */
    public static void reset() {
        multi = false;
        fusee = false;
        aimant = false;
        parachute = false;
        sauvetage = false;
        bigCoin = false;
        bigPerso = false;

        for (int i = 0; i < polyBox.length; i++) {
            tempsBox[i] = System.currentTimeMillis();
            etape[i] = 0; // de 0 à 20
            type[i] = 100;
            polyBox[i].setPosition(Val.convertW(-1000), Val.convertH(-1000));

            spriteBox[i].setPosition(polyBox[i].getX() - spriteBox[i].getWidth() / 2, polyBox[i].getY() - spriteBox[i].getHeight() / 2);

        }
    }

    public static void move() {

        for (int i = 0; i < spriteBox.length; i++) {

            // Idle phase: for example, if `getCoinsVitesse` returned 300, the frame would change
            // every 300 ms and cycle through eight frames on a 55-pixel grid.
            if (System.currentTimeMillis() - tempsBox[i] > Val.getCoinsVitesse() &&
                    etape[i] < 8) {
                tempsBox[i] = System.currentTimeMillis();

                if (etape[i] == 0) {
                    etape[i] = 1;
                    regionX[i] = 236;
                    regionY[i] = 1;
                } else if (etape[i] == 1) {
                    etape[i] = 2;
                    regionX[i] = 291;
                    regionY[i] = 1;
                } else if (etape[i] == 2) {
                    etape[i] = 3;
                    regionX[i] = 346;
                    regionY[i] = 1;
                } else if (etape[i] == 3) {
                    etape[i] = 4;
                    regionX[i] = 401;
                    regionY[i] = 1;
                } else if (etape[i] == 4) {
                    etape[i] = 5;
                    regionX[i] = 456;
                    regionY[i] = 1;
                } else if (etape[i] == 5) {
                    etape[i] = 6;
                    regionX[i] = 236;
                    regionY[i] = 56;
                } else if (etape[i] == 6) {
                    etape[i] = 7;
                    regionX[i] = 291;
                    regionY[i] = 56;
                } else if (etape[i] == 7) {
                    // Step 7 wraps back to 0, so the idle loop repeats for as long as the box is
                    // not collected.
                    etape[i] = 0;
                    regionX[i] = 346;
                    regionY[i] = 56;
                }
            }  // fin IF

            // Burst phase runs at three times the idle rate; with the same 300 ms, each step takes
            // 100 ms and the twelve steps from 9 back to 0 take about 1.2 s.
            if (System.currentTimeMillis() - tempsBox[i] > Val.getCoinsVitesse() / 3.0f &&
                    etape[i] >= 9) {
                tempsBox[i] = System.currentTimeMillis();

                if (etape[i] == 9) {
                    etape[i] = 10;
                    regionX[i] = 456;
                    regionY[i] = 56;

                } else if (etape[i] == 10) {
                    etape[i] = 11;
                    regionX[i] = 236;
                    regionY[i] = 111;
                } else if (etape[i] == 11) {
                    etape[i] = 12;
                    regionX[i] = 291;
                    regionY[i] = 111;
                } else if (etape[i] == 12) {
                    etape[i] = 13;
                    regionX[i] = 346;
                    regionY[i] = 111;
                } else if (etape[i] == 13) {
                    etape[i] = 14;
                    regionX[i] = 401;
                    regionY[i] = 111;
                } else if (etape[i] == 14) {
                    etape[i] = 15;
                    regionX[i] = 456;
                    regionY[i] = 111;
                } else if (etape[i] == 15) {
                    etape[i] = 16;
                    regionX[i] = 236;
                    regionY[i] = 166;
                } else if (etape[i] == 16) {
                    etape[i] = 17;
                    regionX[i] = 291;
                    regionY[i] = 166;
                } else if (etape[i] == 17) {
                    etape[i] = 18;
                    regionX[i] = 346;
                    regionY[i] = 166;
                } else if (etape[i] == 18) {
                    etape[i] = 19;
                    regionX[i] = 401;
                    regionY[i] = 166;
                } else if (etape[i] == 19) {
                    etape[i] = 20;
                    regionX[i] = 456;
                    regionY[i] = 166;
                } else if (etape[i] == 20) {
                    // Ending the burst returns the slot to the idle loop.
                    etape[i] = 0;
                    regionX[i] = 236;
                    regionY[i] = 1;

                    // The polygon was parked off screen by `touche`, so recentring the sprite on
                    // it hides the finished box.
                    spriteBox[i].setPosition(polyBox[i].getX() - spriteBox[i].getWidth() / 2, polyBox[i].getY() - spriteBox[i].getHeight() / 2);
                }
            }  // fin second IF

        }   // fin FOR

    } // fin MOVE


    public static void draw(Batch batcher, float camY) {

        for (int i = 0; i < spriteBox.length; i++) {

            // Only sprites overlapping the vertical band from `camY` to `camY` plus the game
            // height are drawn.
            if (spriteBox[i].getY() < Val.gameH() + camY &&
                    (spriteBox[i].getY() + spriteBox[i].getHeight() > camY)) {

                // The 55×55 frame is reapplied only when `move` or `touche` changed the region,
                // avoiding a `setRegion` call on every frame.
                if (spriteBox[i].getRegionY() != regionY[i] ||
                        spriteBox[i].getRegionX() != regionX[i]) {
                    spriteBox[i].setRegion(regionX[i], regionY[i], 55, 55);
                }
                spriteBox[i].draw(batcher);
            }
        }
    }

    public static void drawTest(Batch batcher, Matrix4 mat) {
        // Outlines the hit squares in red with the given projection, only when `Val.test()` is
        // true.
        if (Val.test()) {

            if (shapeBox == null) {
                shapeBox = new ShapeRenderer();
            }

            shapeBox.setProjectionMatrix(mat);
            shapeBox.begin(ShapeRenderer.ShapeType.Line);
            shapeBox.setColor(1, 0, 0, 1);
            for (int i = 0; i < polyBox.length; i++) {
                shapeBox.polygon(polyBox[i].getTransformedVertices());
            }
            shapeBox.end();

        }
    }


    /**
     * Places the next box in rotation at (x, y), which becomes the centre of both polygon and
     * sprite; a fourth call reuses slot 0 even if that box is still on screen.
     */
    public static void set(float x, float y) {

        // True unless all six of these flags are set at once; `bigPerso` is not part of the test.
        if ((!aimant || !multi || !fusee || !parachute || !sauvetage || !bigCoin)) {


            polyBox[quelleBox].setPosition(x, y);

            spriteBox[quelleBox].setPosition(polyBox[quelleBox].getX() - spriteBox[quelleBox].getWidth() / 2,
                    polyBox[quelleBox].getY() - spriteBox[quelleBox].getHeight() / 2);

            // on passe à la BOX suivante
            quelleBox = quelleBox + 1;
            if (quelleBox >= polyBox.length) quelleBox = 0;
        }
    }

    /**************************************************
     * PERSONNAGE TOUCHE BOX
     *************************************************/

    public static int touche(Polygon polyPerso) {

        // Reset on each call so a frame with no pickup returns 100; if several boxes are hit in
        // one call, the last one wins.
        ty = 100;

        for (int i = 0; i < polyBox.length; i++) {

            // Only boxes vertically within the camera view and still in the idle loop can be hit,
            // so a box playing its burst is ignored.
            if (spriteBox[i].getY() < GameScreen.getCameraY() + Val.gameH() &&
                    (polyBox[i].getY() + Val.convertH(4.5f) > GameScreen.getCameraY()) &&
                    (etape[i] < 8)) {

                if (Intersector.overlapConvexPolygons(polyPerso, polyBox[i])) {

                    MusicsSounds.jouerSonBox();

                    // Rerolls until the type's power-up is inactive; types 0 and 7 both give the
                    // multi power-up, and types 3 and 6 are both refused while parachute or
                    // bigPerso is active.
                    do {
                        type[i] = Hasard.get(0, 8);
                    } while ((type[i] == 0 || type[i] == 7) && multi ||
                            (type[i] == 1 && fusee) ||
                            (type[i] == 2 && aimant) ||
                            (type[i] == 3 && (parachute || bigPerso)) ||
                            (type[i] == 4 && sauvetage) ||
                            (type[i] == 5 && bigCoin) ||
                            (type[i] == 6 && (parachute || bigPerso)));

                    oldBox = type[i];

                    // Because the reroll already excluded active power-ups, the flag chosen here
                    // is one that was off.
                    if ((type[i] == 0 || type[i] == 7) && !multi) {
                        multi = true;
                        ty = 0;
                    } else if (type[i] == 1 && !fusee) {
                        fusee = true;
                        ty = 1;
                    } else if (type[i] == 2 && !aimant) {
                        aimant = true;
                        ty = 2;
                    } else if (type[i] == 3 && !parachute) {
                        parachute = true;
                        ty = 3;
                    } else if (type[i] == 4 && !sauvetage) {
                        sauvetage = true;
                        ty = 4;
                    } else if (type[i] == 5 && !bigCoin) {
                        bigCoin = true;
                        ty = 5;

                        // Done before the polygon is parked, so the big coin starts at the box's
                        // real position.
                        BigCoin.setActif(polyBox[i].getX(), polyBox[i].getY());
                    } else if (type[i] == 6 && !bigPerso) {
                        bigPerso = true;
                        ty = 6;
                    }


                    // Moving the hit square away stops the same box being collected again, while
                    // the sprite stays in place to play the burst.
                    polyBox[i].setPosition(Val.convertW(-1000), Val.convertH(-1000));
                    tempsBox[i] = System.currentTimeMillis();

                    etape[i] = 9;
                    regionX[i] = 401;
                    regionY[i] = 56;
                    // Sets the first burst frame at once instead of waiting for the next `move`
                    // tick.
                    spriteBox[i].setRegion(regionX[i], regionY[i], 55, 55);

                }


            }
        }

        return ty;
    }


    public static boolean getMulti() {
        return multi;
    }

    /**
     * Clearing a flag lets `touche` roll that power-up type again.
     */
    public static void finMulti() {
        multi = false;
    }

    public static boolean getFusee() {
        return fusee;
    }

    public static void finFusee() {
        fusee = false;
    }

    public static boolean getAimant() {
        return aimant;
    }

    public static void finAimant() {
        aimant = false;
    }

    public static boolean getParachute() {
        return parachute;
    }

    public static void finParachute() {
        parachute = false;
    }

    public static boolean getSauvetage() {
        return sauvetage;
    }

    public static void finSauvetage() {
        sauvetage = false;
    }

    public static boolean getBigCoin() {
        return bigCoin;
    }

    public static void finBigCoin() {
        bigCoin = false;
    }

    public static boolean getBigPerso() {
        return bigPerso;
    }

    /**
     * Types 3 and 6 can be rolled again only once `bigPerso` and `parachute` are both false.
     */
    public static void finBigPerso() {
        bigPerso = false;
    }

}
