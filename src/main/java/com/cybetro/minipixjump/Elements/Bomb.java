/*
 * Places bombs in rows around a given height according to difficulty, animates and slides them,
 * draws those inside the camera view and reports overlaps with a given polygon. All state lives in
 * static arrays indexed by slot and shared by every method. set fills slots through place, which
 * advances the slot cursor; move steps each bomb's frame timer and position; touche switches a hit
 * bomb into its explosion; draw applies the chosen texture region. creation must run before any
 * other call, since the others read the polygons and sprites it builds.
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
 * Pool of six bombs reused in turn through quelBomb; unused bombs are parked at -1000. etape 0 to
 * 6 loops the idle animation and 7 to 14 plays the explosion, whose last frame parks the bomb
 * again.
 */
public class Bomb {
    /**
     * Slot the next place call fills; it wraps after the last slot, so a seventh placement
     * overwrites the first even if that bomb is still on screen.
     */
    private static int quelBomb = 0;
    /**
     * Hit box: a square reaching 2.5 converted units each way from the bomb's position, much
     * smaller than the 28-unit sprite drawn centred on the same point.
     */
    private static Polygon[] polyBomb = new Polygon[6];
    private static Sprite[] spriteBomb = new Sprite[polyBomb.length];
    /**
     * Time in milliseconds of each bomb's last frame change, compared against the animation
     * interval in move.
     */
    private static long[] tempsBomb = new long[polyBomb.length];
    /**
     * Texture region origin each bomb should show; draw copies it into the sprite only when it
     * differs.
     */
    private static int[] regionX = new int[polyBomb.length];
    private static int[] regionY = new int[polyBomb.length];
    private static int[] etape = new int[polyBomb.length];
    /**
     * Height of the middle row for the current set call.
     */
    private static float ouY;
    private static boolean[] move = new boolean[polyBomb.length];
    private static boolean[] left = new boolean[polyBomb.length];
    private static boolean[] flip = new boolean[polyBomb.length];
    private static boolean touche = false;
    /**
     * The last row picks survive between calls, so a new group still avoids the rows used just
     * before it.
     */
    private static int hasard = 0;
    private static int oldHasard = 0;
    private static int oldOldHasard = 0;
    private static ShapeRenderer shapeBomb;
    /**
     * X position of the most recently hit bomb.
     */
    private static float toucheX;
    /**
     * Number of bombs found inside the camera view during the last draw.
     */
    private static int combienBombes;

    public static void creation() {
        for (int i=0; i < polyBomb.length; i++) {
            etape[i] = 0;
            // Starting each timer now makes the first frame change wait a full interval.
            tempsBomb[i] = System.currentTimeMillis();
            left[i] = false;
            polyBomb[i] = new Polygon(new float[]{
                    - Val.convertW(2.5f), Val.convertH(2.5f),
                    - Val.convertW(2.5f), - Val.convertH(2.5f),
                    Val.convertW(2.5f), - Val.convertH(2.5f),
                    Val.convertW(2.5f), Val.convertH(2.5f)});
            polyBomb[i].setPosition(Val.convertW(-1000f), Val.convertH(-1000f));
            spriteBomb[i] = new Sprite(Textures.textureBomb);
            spriteBomb[i].setSize(Val.convertW(28f), Val.convertH(28f));
            // The sprite is offset by half its size so it is centred on the polygon position;
            // reset, move, place and the end of an explosion repeat this after every
            // repositioning.
            spriteBomb[i].setPosition(polyBomb[i].getX() - spriteBomb[i].getWidth() / 2, polyBomb[i].getY() - spriteBomb[i].getHeight() / 2);
        }
    }

    /**
     * Reset: Remet toutes les bombes à la position -1000 dans polyBomb
     */
    public static void reset() {
        quelBomb = 0;
        for (int i=0; i < polyBomb.length; i++) {
            etape[i] = 0;
            tempsBomb[i] = System.currentTimeMillis();
            left[i] = false;
            move[i] = false;
            polyBomb[i].setPosition(Val.convertW(-1000f), Val.convertH(-1000f));
            spriteBomb[i].setPosition(polyBomb[i].getX() - spriteBomb[i].getWidth() / 2, polyBomb[i].getY() - spriteBomb[i].getHeight() / 2);
        }
    }

    public static void move() {
        for (int i=0; i < polyBomb.length;i++) {
            // Idle frames step once more than getCoinsVitesse()/2.5 ms have passed, explosion
            // frames below after /2, so the explosion plays slower: with a value of 100, idle
            // frames change after over 40 ms and explosion frames after over 50 ms.
            if (System.currentTimeMillis() - tempsBomb[i] > Val.getCoinsVitesse() / 2.5f && etape[i] < 7) {
                tempsBomb[i] = System.currentTimeMillis();
                if (etape[i] == 0) {
                    etape[i] = 1;
                    regionX[i] = 371;
                    regionY[i] = 222;
                } else if (etape[i] == 1) {
                    etape[i] = 2;
                    regionX[i] = 406;
                    regionY[i] = 222;
                } else if (etape[i] == 2) {
                    etape[i] = 3;
                    regionX[i] = 441;
                    regionY[i] = 222;
                } else  if (etape[i] == 3) {
                    etape[i] = 4;
                    regionX[i] = 476;
                    regionY[i] = 222;
                } else if (etape[i] == 4) {
                    etape[i] = 5;
                    regionX[i] = 371;
                    regionY[i] = 257;
                } else if (etape[i] == 5) {
                    // The sound plays only when the bomb lies inside the camera view, trimmed by 6
                    // converted units at the top and bottom.
                    if (spriteBomb[i].getY() < GameScreen.getCameraY() + Val.gameH() - Val.convertH(6f) && spriteBomb[i].getY() + spriteBomb[i].getHeight() - Val.convertH(6f) > GameScreen.getCameraY()) {
                        MusicsSounds.jouerSonVol();
                    }
                    etape[i] = 6;
                    regionX[i] = 406;
                    regionY[i] = 257;
                } else if (etape[i] == 6) {
                    // Wrapping to 0 loops the idle animation; each branch stores the region
                    // matching its new step.
                    etape[i] = 0;
                    regionX[i] = 441;
                    regionY[i] = 257;
                }
            }
            // A separate if rather than else: a bomb that just wrapped from 6 to 0 fails this
            // test, and one ending its explosion here already passed the first test, so each call
            // advances a bomb at most one frame.
            if (System.currentTimeMillis() - tempsBomb[i] > Val.getCoinsVitesse() / 2f && etape[i] >= 7) {
                tempsBomb[i] = System.currentTimeMillis();
                if (etape[i] == 7) {
                    etape[i] = 8;
                    regionX[i] = 371;
                    regionY[i] = 292;
                } else if (etape[i] == 8) {
                    etape[i] = 9;
                    regionX[i] = 406;
                    regionY[i] = 292;
                } else if (etape[i] == 9) {
                    etape[i] = 10;
                    regionX[i] = 441;
                    regionY[i] = 292;
                } else  if (etape[i] == 10) {
                    etape[i] = 11;
                    regionX[i] = 476;
                    regionY[i] = 292;
                } else if (etape[i] == 11) {
                    etape[i] = 12;
                    regionX[i] = 371;
                    regionY[i] = 327;
                } else if (etape[i] == 12) {
                    etape[i] = 13;
                    regionX[i] = 406;
                    regionY[i] = 327;
                } else if (etape[i] == 13) {
                    etape[i] = 14;
                    regionX[i] = 441;
                    regionY[i] = 327;
                } else if (etape[i] == 14) {
                    etape[i] = 0;
                    regionX[i] = 371;
                    regionY[i] = 222;
                    polyBomb[i].setPosition(Val.convertW(-1000f), Val.convertH(-1000f));
                    spriteBomb[i].setPosition(polyBomb[i].getX() - spriteBomb[i].getWidth() / 2, polyBomb[i].getY() - spriteBomb[i].getHeight() / 2);
                }
            }
            // A sliding bomb moves one converted unit per call and turns back at 6 units from
            // either side; flip is true while it heads right.
            if (move[i]) { // s'il a un mouvement de déplacement lent
                if (left[i]) {
                    if (flip[i]) {
                        flip[i] = false;
                    }
                    polyBomb[i].setPosition(polyBomb[i].getX() - Val.convertW(1f), polyBomb[i].getY());
                    if (polyBomb[i].getX() <= Val.convertW(6f)) {
                        left[i] = false;
                    }
                } else {
                    if (!flip[i]) {
                        flip[i] = true;
                    }
                    polyBomb[i].setPosition(polyBomb[i].getX() + Val.convertW(1f), polyBomb[i].getY());
                    if (polyBomb[i].getX() >= Val.gameW() - Val.convertW(6f)) {
                        left[i] = true;
                    }
                }
                spriteBomb[i].setPosition(polyBomb[i].getX() - spriteBomb[i].getWidth() / 2, polyBomb[i].getY() - spriteBomb[i].getHeight() / 2);
            }
        }
    }

    public static void draw(Batch batcher, float camY) {
        combienBombes = 0;
        for (int i=0; i < spriteBomb.length; i++) {
            // Only bombs overlapping the vertical span from camY to camY plus the game height are
            // counted and drawn.
            if (spriteBomb[i].getY() < Val.gameH() + camY && spriteBomb[i].getY() + spriteBomb[i].getHeight() > camY) {
                combienBombes++;
                // The sprite region is replaced only when move, touche or place has chosen a
                // different 35 by 35 area.
                if (spriteBomb[i].getRegionX() != regionX[i] || spriteBomb[i].getRegionY() != regionY[i]) {
                    spriteBomb[i].setRegion(regionX[i], regionY[i], 35, 35);
                }
                if (flip[i]) {
                    // A negative width with x shifted right by the width mirrors the bomb
                    // horizontally in place.
                    batcher.draw(spriteBomb[i], spriteBomb[i].getX() + spriteBomb[i].getWidth(), spriteBomb[i].getY(), -spriteBomb[i].getWidth(), spriteBomb[i].getHeight());
                } else if (!flip[i]) {
                    batcher.draw(spriteBomb[i], spriteBomb[i].getX(), spriteBomb[i].getY(), spriteBomb[i].getWidth(), spriteBomb[i].getHeight());
                }
            }
        }
    }

    public static void drawTest(Batch batcher, Matrix4 mat) {
        // partie test
        if (Val.test()) {
            // The debug renderer is built once, on first use while Val.test() holds, and outlines
            // all six hit boxes in red, parked ones included.
            if (shapeBomb == null) {
                shapeBomb = new ShapeRenderer();
            }
            shapeBomb.setProjectionMatrix(mat);
            shapeBomb.begin(ShapeRenderer.ShapeType.Line);
            shapeBomb.setColor(1f, 0f, 0f, 1);
            for (int i=0;i<polyBomb.length;i++) {
                shapeBomb.polygon(polyBomb[i].getTransformedVertices());
            }
            shapeBomb.end();
        }
    }

    public static boolean touche(Polygon polyPerso) {
        touche = false;
        for (int i=0;i<polyBomb.length;i++) {
            // A hit needs overlap, the bomb inside the camera view and etape below 7, so a bomb
            // already exploding cannot be hit again. Every bomb is checked, several can start
            // exploding in one call, and the result is true if any did.
            if (Intersector.overlapConvexPolygons(polyPerso, polyBomb[i]) && spriteBomb[i].getY() < GameScreen.getCameraY() + Val.gameH() && spriteBomb[i].getY() + spriteBomb[i].getHeight() > GameScreen.getCameraY() && etape[i] < 7) {
                toucheX = polyBomb[i].getX();
                // Stopping the slide keeps the explosion where the hit happened; the region is
                // applied at once so the first explosion frame shows before the next move call.
                move[i] = false;
                etape[i] = 7;
                tempsBomb[i] = System.currentTimeMillis();
                regionX[i] = 476;
                regionY[i] = 257;
                spriteBomb[i].setRegion(regionX[i], regionY[i], 35, 35);
                touche = true;
            } else if (!touche) {
                touche = false;
            }
        }
        return touche;
    }

    public static float getToucheX() {
        return toucheX;
    }

    public static void set(float y) {
        // Rows are spaced by 19 converted units: high at y, middle at y minus 19 and low at y
        // minus 38.
        ouY = y - Val.convertH(19f);
        // Higher difficulty gives more bombs per call: from 80 three always sliding, from 70 three
        // with random sliding, from 60 two or three, from 50 one to three, from 40 one or two,
        // from 30 one, two or none, from 20 one or none, from 10 one static bomb or none, and
        // below 10 nothing.
        if (Val.getDifficulte() >= 80) {
            set3Bombs(1);
        } else if (Val.getDifficulte() >= 70) {
            set3Bombs(2);
        } else if (Val.getDifficulte() >= 60) {
            if (Hasard.get(0, 2) == 0) {
                set2Bombs(2);
            } else {
                set3Bombs(2);
            }
        } else if (Val.getDifficulte() >= 50) {
            hasard = Hasard.get(0, 3);
            if (hasard == 0) {
                set1Bomb(2);
            } else if (hasard == 1) {
                set2Bombs(2);
            } else {
                set3Bombs(2);
            }
        } else if (Val.getDifficulte() >= 40) {
            if (Hasard.get(0, 2) == 0) {
                set1Bomb(2);
            } else {
                set2Bombs(2);
            }
        } else if (Val.getDifficulte() >= 30) {
            hasard = Hasard.get(0, 3);
            if (hasard == 0) {
                set1Bomb(2);
            } else if (hasard == 1) {
                set2Bombs(2);
            }
        } else if (Val.getDifficulte() >= 20) {
            if (Hasard.get(0, 2) == 0) {
                set1Bomb(2);
            }
        } else if (Val.getDifficulte() >= 10) {
            if (Hasard.get(0, 3) == 0) {
                set1Bomb(0);
            }
        }
    }

    /**
     * bouge chooses the sliding mode: 0 static, 1 sliding, 2 decided by Hasard. The row is picked
     * freely and the remembered picks are left unchanged.
     */
    private static void set1Bomb(int bouge) {
        if (bouge == 0) {
            move[quelBomb] = false;
        } else if (bouge == 1) {
            move[quelBomb] = true;
        } else if (bouge == 2) {
            if (Hasard.get(0, 2) == 0) {
                move[quelBomb] = true;
            } else {
                move[quelBomb] = false;
            }
        }
        hasard = Hasard.get(0, 3);
        if (hasard == 0) {
            setPlacementHaut();
        } else if (hasard == 1) {
            setPlacementMilieu();
        } else if (hasard == 2) {
            setPlacementBas();
        }
    }

    private static void set2Bombs(int bouge) {
        for (int i=0; i < 2; i++) {
            if (bouge == 0) {
                move[quelBomb] = false;
            } else if (bouge == 1) {
                move[quelBomb] = true;
            } else if (bouge == 2) {
                if (Hasard.get(0, 2) == 0) {
                    move[quelBomb] = true;
                } else {
                    move[quelBomb] = false;
                }
            }
            // Redrawing until the row differs from the previous pick puts the two bombs on
            // different rows.
            do {
                hasard = Hasard.get(0, 3);
            } while (hasard == oldHasard);
            oldHasard = hasard;
            if (hasard == 0) {
                setPlacementHaut();
            } else if (hasard == 1) {
                setPlacementMilieu();
            } else if (hasard == 2) {
                setPlacementBas();
            }
        }
    }

    private static void set3Bombs(int bouge) {
        for (int i=0; i < 3; i++) {
            if (bouge == 0) {
                move[quelBomb] = false;
            } else if (bouge == 1) {
                move[quelBomb] = true;
            } else if (bouge == 2) {
                if (Hasard.get(0, 2) == 0) {
                    move[quelBomb] = true;
                } else {
                    move[quelBomb] = false;
                }
            }
            // The three bombs of one call always land on different rows, since each pick avoids
            // the two before it; at start both remembered picks are 0.
            do {
                hasard = Hasard.get(0, 3);
            } while (hasard == oldHasard || hasard == oldOldHasard);
            oldOldHasard = oldHasard;
            oldHasard = hasard;
            if (hasard == 0) {
                setPlacementHaut();
            } else if (hasard == 1) {
                setPlacementMilieu();
            } else if (hasard == 2) {
                setPlacementBas();
            }
        }
    }

    private static void setPlacementMilieu() {
        // X is drawn by Hasard between 9 converted units and the width minus 9, truncated to int,
        // inside the 6-unit bounds where sliding bombs turn.
        place(Hasard.get((int)Val.convertW(9f), (int)(Val.gameW() - Val.convertW(9f))), ouY);
    }

    private static void setPlacementHaut() {
        place(Hasard.get((int)Val.convertW(9f), (int)(Val.gameW() - Val.convertW(9f))), ouY + Val.convertH(19f));
    }

    private static void setPlacementBas() {
        place(Hasard.get((int)Val.convertW(9f), (int)(Val.gameW() - Val.convertW(9f))), ouY - Val.convertH(19f));
    }

    private static void place(float x, float y) {
        polyBomb[quelBomb].setPosition(x, y);
        spriteBomb[quelBomb].setPosition(polyBomb[quelBomb].getX() - spriteBomb[quelBomb].getWidth() / 2, polyBomb[quelBomb].getY() - spriteBomb[quelBomb].getHeight() / 2);
        regionX[quelBomb] = 441;
        regionY[quelBomb] = 222;
        spriteBomb[quelBomb].setRegion(regionX[quelBomb], regionY[quelBomb], 35, 35);
        // The random facing holds for a static bomb; move resets flip from the slide direction on
        // the next step of a sliding one.
        if (Hasard.get(0, 2) == 0) { // direction de la bombe
            flip[quelBomb] = true;
            spriteBomb[quelBomb].setFlip(true, false);
        } else {
            flip[quelBomb] = false;
            spriteBomb[quelBomb].setFlip(false, false);
        }

        // etape entre 0 et 6, pas 7 à 14 réservées à l'explosion
        etape[quelBomb] = Hasard.get(0, 7);
        tempsBomb[quelBomb] = System.currentTimeMillis();

        quelBomb++;
        if (quelBomb >=  polyBomb.length) {
            quelBomb = 0;
        }
    }
}
