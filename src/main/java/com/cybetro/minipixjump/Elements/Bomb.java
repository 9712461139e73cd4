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
 * Pool of six bombs reused in turn through quelBump; unused bombs are parked at -1000. etape 0 to
 * 6 loops the idle animation and 7 to 14 plays the explosion, whose last frame parks the bomb
 * again.
 */
public class Bomb {
    private static int quelBump = 0;
    private static Polygon[] polyBump = new Polygon[6];
    private static Sprite[] spriteBump = new Sprite[polyBump.length];
    private static long[] tempsBomb = new long[polyBump.length];
    private static int[] regionX = new int[polyBump.length];
    private static int[] regionY = new int[polyBump.length];
    private static int[] etape = new int[polyBump.length];
    private static float ouY;
    private static boolean[] move = new boolean[polyBump.length];
    private static boolean[] left = new boolean[polyBump.length];
    private static boolean[] flip = new boolean[polyBump.length];
    private static boolean touche = false;
    private static int hasard = 0;
    private static int oldHasard = 0;
    private static int oldOldHasard = 0;
    private static ShapeRenderer shapeBump;
    private static float toucheX;
    private static int combienBombes;

    public static void creation() {
        for (int i=0; i < polyBump.length; i++) {
            etape[i] = 0;
            tempsBomb[i] = System.currentTimeMillis();
            left[i] = false;
            // The hit box is a 5 by 5 square centred on the bomb position, much smaller than the
            // 28 by 28 sprite centred on the same point.
            polyBump[i] = new Polygon(new float[]{
                    - Val.convertW(2.5f), Val.convertH(2.5f),
                    - Val.convertW(2.5f), - Val.convertH(2.5f),
                    Val.convertW(2.5f), - Val.convertH(2.5f),
                    Val.convertW(2.5f), Val.convertH(2.5f)});
            polyBump[i].setPosition(Val.convertW(-1000f), Val.convertH(-1000f));
            spriteBump[i] = new Sprite(Textures.textureBomb);
            spriteBump[i].setSize(Val.convertW(28f), Val.convertH(28f));
            spriteBump[i].setPosition(polyBump[i].getX() - spriteBump[i].getWidth() / 2, polyBump[i].getY() - spriteBump[i].getHeight() / 2);
        }
    }

    /**
     * Reset: Remet toutes les bombes à la position -1000 dans polyBump
     */
    public static void reset() {
        quelBump = 0;
        for (int i=0; i < polyBump.length; i++) {
            etape[i] = 0;
            tempsBomb[i] = System.currentTimeMillis();
            left[i] = false;
            move[i] = false;
            polyBump[i].setPosition(Val.convertW(-1000f), Val.convertH(-1000f));
            spriteBump[i].setPosition(polyBump[i].getX() - spriteBump[i].getWidth() / 2, polyBump[i].getY() - spriteBump[i].getHeight() / 2);
        }
    }

    public static void move() {
        for (int i=0; i < polyBump.length;i++) {
            // Idle frames change every getCoinsVitesse() / 2.5 ms. Explosion frames below wait
            // getCoinsVitesse() / 2, so the explosion runs slower.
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
                    // The fuse sound only plays when the bomb is inside the camera view, with a 6
                    // unit margin.
                    if (spriteBump[i].getY() < GameScreen.getCameraY() + Val.gameH() - Val.convertH(6f) && spriteBump[i].getY() + spriteBump[i].getHeight() - Val.convertH(6f) > GameScreen.getCameraY()) {
                        MusicsSounds.jouerSonVol();
                    }
                    etape[i] = 6;
                    regionX[i] = 406;
                    regionY[i] = 257;
                } else if (etape[i] == 6) {
                    etape[i] = 0;
                    regionX[i] = 441;
                    regionY[i] = 257;
                }
            }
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
                    // After the explosion the bomb is sent back off screen, so it can no longer be
                    // drawn or hit.
                    polyBump[i].setPosition(Val.convertW(-1000f), Val.convertH(-1000f));
                    spriteBump[i].setPosition(polyBump[i].getX() - spriteBump[i].getWidth() / 2, polyBump[i].getY() - spriteBump[i].getHeight() / 2);
                }
            }
            // Drifts 1 unit per call and bounces between 6 and gameW - 6. flip follows the
            // direction, so it is true while moving right.
            if (move[i]) { // s'il a un mouvement de déplacement lent
                if (left[i]) {
                    if (flip[i]) {
                        flip[i] = false;
                    }
                    polyBump[i].setPosition(polyBump[i].getX() - Val.convertW(1f), polyBump[i].getY());
                    if (polyBump[i].getX() <= Val.convertW(6f)) {
                        left[i] = false;
                    }
                } else {
                    if (!flip[i]) {
                        flip[i] = true;
                    }
                    polyBump[i].setPosition(polyBump[i].getX() + Val.convertW(1f), polyBump[i].getY());
                    if (polyBump[i].getX() >= Val.gameW() - Val.convertW(6f)) {
                        left[i] = true;
                    }
                }
                spriteBump[i].setPosition(polyBump[i].getX() - spriteBump[i].getWidth() / 2, polyBump[i].getY() - spriteBump[i].getHeight() / 2);
            }
        }
    }

    public static void draw(Batch batcher, float camY) {
        combienBombes = 0;
        for (int i=0; i < spriteBump.length; i++) {
            // Only bombs inside the camera view are drawn and counted in combienBombes.
            if (spriteBump[i].getY() < Val.gameH() + camY && spriteBump[i].getY() + spriteBump[i].getHeight() > camY) {
                combienBombes++;
                // The texture region is reset only when the frame has changed.
                if (spriteBump[i].getRegionX() != regionX[i] || spriteBump[i].getRegionY() != regionY[i]) {
                    spriteBump[i].setRegion(regionX[i], regionY[i], 35, 35);
                }
                if (flip[i]) {
                    // A negative width starting from the right edge draws the sprite mirrored
                    // horizontally.
                    batcher.draw(spriteBump[i], spriteBump[i].getX() + spriteBump[i].getWidth(), spriteBump[i].getY(), -spriteBump[i].getWidth(), spriteBump[i].getHeight());
                } else if (!flip[i]) {
                    batcher.draw(spriteBump[i], spriteBump[i].getX(), spriteBump[i].getY(), spriteBump[i].getWidth(), spriteBump[i].getHeight());
                }
            }
        }
    }

    public static void drawTest(Batch batcher, Matrix4 mat) {
        // partie test
        if (Val.test()) {
            if (shapeBump == null) {
                shapeBump = new ShapeRenderer();
            }
            shapeBump.setProjectionMatrix(mat);
            shapeBump.begin(ShapeRenderer.ShapeType.Line);
            shapeBump.setColor(1f, 0f, 0f, 1);
            for (int i=0;i<polyBump.length;i++) {
                shapeBump.polygon(polyBump[i].getTransformedVertices());
            }
            shapeBump.end();
        }
    }

    public static boolean touche(Polygon polyPerso) {
        touche = false;
        for (int i=0;i<polyBump.length;i++) {
            // Only visible bombs that are not already exploding can hit. This keeps one bomb from
            // being hit twice during its explosion.
            if (Intersector.overlapConvexPolygons(polyPerso, polyBump[i]) && spriteBump[i].getY() < GameScreen.getCameraY() + Val.gameH() && spriteBump[i].getY() + spriteBump[i].getHeight() > GameScreen.getCameraY() && etape[i] < 7) {
                // When several bombs hit in the same call, toucheX keeps the x of the last one.
                toucheX = polyBump[i].getX();
                // Stops the drift so the explosion plays where the hit happened.
                move[i] = false;
                etape[i] = 7;
                tempsBomb[i] = System.currentTimeMillis();
                regionX[i] = 476;
                regionY[i] = 257;
                spriteBump[i].setRegion(regionX[i], regionY[i], 35, 35);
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
        // Rows are at ouY + 19, ouY and ouY - 19, so for a given y they sit at y, y - 19 and y -
        // 38.
        ouY = y - Val.convertH(19f);
        // Higher difficulty means more bombs, and more often. Below 10 nothing is placed. At 80
        // and above every bomb of the three moves.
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
     * bouge: 0 keeps the bomb still, 1 makes it drift, 2 picks one of the two at random.
     */
    private static void set1Bomb(int bouge) {
        if (bouge == 0) {
            move[quelBump] = false;
        } else if (bouge == 1) {
            move[quelBump] = true;
        } else if (bouge == 2) {
            if (Hasard.get(0, 2) == 0) {
                move[quelBump] = true;
            } else {
                move[quelBump] = false;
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
                move[quelBump] = false;
            } else if (bouge == 1) {
                move[quelBump] = true;
            } else if (bouge == 2) {
                if (Hasard.get(0, 2) == 0) {
                    move[quelBump] = true;
                } else {
                    move[quelBump] = false;
                }
            }
            // oldHasard is kept between calls, so even the first bomb avoids the row used by the
            // previous placement. The loop only ends when the draw can give another row.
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
                move[quelBump] = false;
            } else if (bouge == 1) {
                move[quelBump] = true;
            } else if (bouge == 2) {
                if (Hasard.get(0, 2) == 0) {
                    move[quelBump] = true;
                } else {
                    move[quelBump] = false;
                }
            }
            // Avoids the last two rows. oldHasard and oldOldHasard start equal, and set2Bombs does
            // not update oldOldHasard. The loop ends only if the draw range holds a row other than
            // those two.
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
        // x stays 9 units from each edge, inside the 6 unit drift bounds.
        place(Hasard.get((int)Val.convertW(9f), (int)(Val.gameW() - Val.convertW(9f))), ouY);
    }

    private static void setPlacementHaut() {
        place(Hasard.get((int)Val.convertW(9f), (int)(Val.gameW() - Val.convertW(9f))), ouY + Val.convertH(19f));
    }

    private static void setPlacementBas() {
        place(Hasard.get((int)Val.convertW(9f), (int)(Val.gameW() - Val.convertW(9f))), ouY - Val.convertH(19f));
    }

    private static void place(float x, float y) {
        polyBump[quelBump].setPosition(x, y);
        spriteBump[quelBump].setPosition(polyBump[quelBump].getX() - spriteBump[quelBump].getWidth() / 2, polyBump[quelBump].getY() - spriteBump[quelBump].getHeight() / 2);
        regionX[quelBump] = 441;
        regionY[quelBump] = 222;
        spriteBump[quelBump].setRegion(regionX[quelBump], regionY[quelBump], 35, 35);
        // A random initial facing. move() overrides it as soon as the bomb drifts.
        if (Hasard.get(0, 2) == 0) { // direction de la bombe
            flip[quelBump] = true;
            spriteBump[quelBump].setFlip(true, false);
        } else {
            flip[quelBump] = false;
            spriteBump[quelBump].setFlip(false, false);
        }

        // etape entre 0 et 6, pas 7 à 14 réservées à l'explosion
        etape[quelBump] = Hasard.get(0, 7);
        // Restarts the frame timer, so the first frame change waits a full interval.
        tempsBomb[quelBump] = System.currentTimeMillis();

        quelBump++;
        // Wraps at the pool size: a seventh placement reuses the oldest slot, even if that bomb is
        // still on screen or exploding.
        if (quelBump >=  polyBump.length) {
            quelBump = 0;
        }
    }
}
