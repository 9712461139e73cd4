/*
 * Tracks the player's coin balance and drives a fixed pool of 126 collectible coins, all held in
 * static fields. `creation` builds each coin's square hit polygon and sprite once, and must run
 * before any other method that reads the arrays or the UI sprite. `set` lays out one randomly
 * chosen pattern above a given height, places a Box with it, and hands out pool slots round-robin.
 * Each frame, `move` advances the spin and collect animations and pulls coins toward the player
 * while the magnet is on. `touche` turns overlaps into pickups, and `draw`, `drawUi` and
 * `drawGift` render the coins, the balance counter and the last gift amount.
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

public class Coins {

    /**
     * Current balance: +1 per pickup in touche, +100 from addBigCoin, +gift from addCadeau, minus
     * prixAchat in depense.
     */
    private static int coins = 0;
    /**
     * Amount removed by depense; the other price and gift values below are only handed out through
     * their getters here.
     */
    private static int prixAchat = 5000;
    private static int rewarded = 1000;
    private static int cadeauMin = 2000;
    private static int cadeauMax = 5500;

    /**
     * Animation state of the single UI coin icon, shared by drawUi and drawGift, so whichever of
     * them runs advances the same frame sequence.
     */
    private static int etapeUi;
    private static int regionXui;
    private static int regionYui;
    private static long tempsCoinUi;
    private static Sprite spriteCoinUi;
    /**
     * Next pool slot that placerCoin will overwrite; it wraps to 0 after the last slot, so the
     * oldest placed coin is reused first.
     */
    private static int quelCoin = 0;
    /**
     * Layout origin shared by the placement methods: ouY is the base height passed to set, and ouX
     * is the running x of the row being placed.
     */
    private static float ouX;
    private static float ouY;
    private static ShapeRenderer shapeCoin;
    /**
     * oldPlacement starts at 1000, a value set can never roll, so the first pattern after creation
     * or reset is always accepted.
     */
    private static int placement;
    private static int oldPlacement;
    private static int placementBox = 0;
    /**
     * All per-coin arrays are sized from this one and share indices, so slot i of each array
     * describes the same coin.
     */
    private static Polygon[] polyCoin = new Polygon[126];
    private static Sprite[] spriteCoin = new Sprite[polyCoin.length];
    private static long[] tempsCoins = new long[polyCoin.length];
    private static int[] regionX = new int[polyCoin.length];
    private static int[] regionY = new int[polyCoin.length];
    /**
     * Animation step per coin: 0 to 7 cycle the spin frames, 9 to 12 play the pickup frames before
     * the coin is parked and set back to 0.
     */
    private static int[] etape = new int[polyCoin.length];
    /**
     * True once a coin has come within magnet range; it then keeps homing in gestionAimant even
     * after the magnet turns off.
     */
    private static boolean[] aimant = new boolean[polyCoin.length];
    /**
     * Homing speed per coin, grown by 5% per update in gestionAimant up to 60.
     */
    private static float[] vitesse = new float[polyCoin.length];
    private static float angle;
    /**
     * Last gift amount, kept so drawGift can show it as "+gift".
     */
    private static int gift = 0;

    //***********************************************
    //*****************COINS**************************
    //************************************************

    public static void init(int combien){
        // Overwrites the balance outright; nothing here clamps the value.
        coins = combien;
    }

    public static int get(){
        return coins;
    }

    public static int getPrixAchat(){
        return prixAchat;
    }

    public static int getRewarded(){
        return rewarded;
    }

    public static int getCadeauMax(){
        return cadeauMax;
    }

    public static int getCadeauMin(){
        return cadeauMin;
    }

    public static void addBigCoin(){
        coins += 100;
    }

    /**
     * The amount is stored as well as added, so a later drawGift shows this exact number.
     */
    public static void addCadeau(int combien){
        gift = combien;
        coins += gift;
    }

    /**
     * There is no balance check here, so coins goes below zero if it is smaller than prixAchat at
     * the call.
     */
    public static void depense(){
        coins -= prixAchat;
    }

    /**
     * Allocates every polygon and sprite once; reset later reuses these objects instead of
     * creating new ones.
     */
    public static void creation(){
        oldPlacement = 1000;
        for (int i = 0; i < polyCoin.length; i++) {
            tempsCoins[i] = System.currentTimeMillis();
            etape[i] = 0;
            regionX[i] = 1;
            regionY[i] = 100;
            aimant[i] = false;
            // Square hitbox centred on the polygon position: vertices at ±2.5 layout units give a
            // 5 by 5 box, smaller than the 7.5 unit sprite.
            polyCoin[i] = new Polygon(new float[]{
                    -Val.convertW(2.5F),
                    Val.convertH(2.5F),
                    -Val.convertW(2.5F),
                    -Val.convertH(2.5F),
                    Val.convertW(2.5F),
                    -Val.convertH(2.5F),
                    Val.convertW(2.5F),
                    Val.convertH(2.5F),
            });
            // Parked far outside the playfield, so the coin is neither inside the camera band in
            // draw nor reachable by the player in touche.
            polyCoin[i].setPosition(Val.convertW(-1000), Val.convertH(-1000));
            spriteCoin[i] = new Sprite(Textures.textureCoin);
            spriteCoin[i].setSize(Val.convertW(7.5F), Val.convertH(7.5F));
            // The sprite is centred on the polygon position and raised by 4 height units, so the
            // art sits above the hitbox centre.
            spriteCoin[i].setPosition(polyCoin[i].getX() - (spriteCoin[i].getWidth() / 2), polyCoin[i].getY() - (spriteCoin[i].getHeight() / 2) + Val.convertH(4));
        }
        tempsCoinUi = System.currentTimeMillis();
        etapeUi = 0;
        regionXui = 1;
        regionYui = 100;
        // The UI icon gets its own sprite because drawUi and drawGift resize and scale it
        // independently of the world coins.
        spriteCoinUi = new Sprite(Textures.textureCoin);
        spriteCoinUi.setSize(Val.convertW(7.2F), Val.convertH(7.2F));
        spriteCoinUi.setPosition(Val.convertW(-1000), Val.convertH(-1000));
    }

    /**
     * Returns every coin to the parked, unanimated state without reallocating, and rewinds
     * quelCoin so the next layout fills the pool from slot 0.
     */
    public static void reset(){
        oldPlacement = 1000;
        quelCoin = 0;
        for (int i = 0; i < polyCoin.length; i++) {
            tempsCoins[i] = System.currentTimeMillis();
            etape[i] = 0;
            regionX[i] = 1;
            regionY[i] = 100;
            aimant[i] = false;
            polyCoin[i].setPosition(Val.convertW(-1000), Val.convertH(-1000));
            spriteCoin[i].setPosition(polyCoin[i].getX() - (spriteCoin[i].getWidth() / 2), polyCoin[i].getY() - (spriteCoin[i].getHeight() / 2) + Val.convertH(4));
        }
        tempsCoinUi = System.currentTimeMillis();
        etapeUi = 0;
        regionXui = 1;
        regionYui = 100;
    }

    /**
     * Runs once per frame over the whole pool, including parked coins, whose timers and frames
     * keep advancing off-screen.
     */
    public static void move(){
        for (int i = 0; i < polyCoin.length; i++) {
            // Spin frames advance every getCoinsVitesse()/2 ms through eight 9-pixel cells: x 1,
            // 10, 19, 28 on row 100, then the same x on row 109. For example, if getCoinsVitesse()
            // returned 200, a frame would change after more than 100 ms.
            if (System.currentTimeMillis() - tempsCoins[i] > Val.getCoinsVitesse() / 2.0F && etape[i] < 8) {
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
            // Pickup frames run faster, every getCoinsVitesse()/3 ms, along row 118. With the same
            // 200 the step is after about 66.7 ms, so steps 9 to 12 finish in roughly 270 ms.
            if (System.currentTimeMillis() - tempsCoins[i] > Val.getCoinsVitesse() / 3.0F && etape[i] >= 9) {
                tempsCoins[i] = System.currentTimeMillis();
                if (etape[i] == 9) {
                    etape[i] = 10;
                    regionX[i] = 10;
                    regionY[i] = 118;
                } else if (etape[i] == 10) {
                    etape[i] = 11;
                    regionX[i] = 19;
                    regionY[i] = 118;
                } else if (etape[i] == 11) {
                    etape[i] = 12;
                    regionX[i] = 28;
                    regionY[i] = 118;
                } else if (etape[i] == 12) {
                    // Last pickup frame: the slot goes back to spin step 0 and is parked
                    // off-screen, ready for placerCoin to reuse.
                    etape[i] = 0;
                    regionX[i] = 1;
                    regionY[i] = 100;
                    aimant[i] = false;
                    polyCoin[i].setPosition(Val.convertW(-1000), Val.convertH(-1000));
                    spriteCoin[i].setPosition(polyCoin[i].getX() - (spriteCoin[i].getWidth() / 2), polyCoin[i].getY() - (spriteCoin[i].getHeight() / 2));
                }
            }
            // While the magnet is on, a coin not yet attracted is only tested for range. When the
            // magnet is off, gestionAimant still runs, so coins already attracted keep flying to
            // the player.
            if (Box.getAimant()) {
                if (!aimant[i]) {
                    // Euclidean distance from the coin to a point 3 height units below
                    // Perso.getPositionAimant(), the same target gestionAimant steers toward,
                    // compared against a 35 width-unit radius.
                    if ((float) Math.sqrt((polyCoin[i].getX() - Perso.getPositionAimant().x) * (polyCoin[i].getX() - Perso.getPositionAimant().x) + (polyCoin[i].getY() - Perso.getPositionAimant().y + Val.convertH(3)) * (polyCoin[i].getY() - Perso.getPositionAimant().y + Val.convertH(3))) < Val.convertW(35)) {
                        aimant[i] = true;
                        // Each attracted coin starts slowly at 1 width unit per update and
                        // accelerates in gestionAimant.
                        vitesse[i] = Val.convertW(1);
                    }
                } else {
                    gestionAimant(i);
                }
            } else {
                gestionAimant(i);
            }
        }
    }

    /**
     * Moves one attracted coin a step of vitesse toward the magnet point. The coin is collected
     * through the normal overlap test in touche, not here.
     */
    private static void gestionAimant(int quel){
        if (aimant[quel]) {
            // After Val.getPerdu() turns true the speed stops growing, but the coin still moves at
            // its current speed.
            if (!Val.getPerdu()) {
                // Growth is 5% per call with a hard cap of 60. For example, 2.0 becomes 2.1, then
                // 2.205, and after 10 calls about 3.26.
                if (vitesse[quel] * 1.05F < 60.0F) {
                    vitesse[quel] *= 1.05F;
                } else {
                    vitesse[quel] = 60.0F;
                }
            }
            // atan2 of dy over dx gives the heading from the coin to the target, and cos and sin
            // split the speed into x and y steps.
            angle = (float) Math.atan2((Perso.getPositionAimant().y - Val.convertH(3)) - polyCoin[quel].getY(), Perso.getPositionAimant().x - polyCoin[quel].getX());
            polyCoin[quel].setPosition(polyCoin[quel].getX() + (float) Math.cos(angle) * vitesse[quel], polyCoin[quel].getY() + (float) Math.sin(angle) * vitesse[quel]);
            spriteCoin[quel].setPosition(polyCoin[quel].getX() - (spriteCoin[quel].getWidth() / 2), polyCoin[quel].getY() - (spriteCoin[quel].getHeight() / 2) + Val.convertH(4));
        }
    }

    //dessin verticale
    public static void draw(Batch batcher, float camY) {
        // Only sprites that overlap the vertical band from camY to camY + gameH are drawn, which
        // skips parked coins and coins scrolled out of view.
        for (int i = 0; i < spriteCoin.length; i++) {
            if (spriteCoin[i].getY() < Val.gameH() + camY && spriteCoin[i].getY() + spriteCoin[i].getHeight() > camY) {
                // The texture region is reset only when the animation frame changed since the last
                // draw; each world frame is a 9 by 9 pixel cell.
                if (spriteCoin[i].getRegionX() != regionX[i] || spriteCoin[i].getRegionY() != regionY[i]) {
                    spriteCoin[i].setRegion(regionX[i], regionY[i], 9, 9);
                }
                spriteCoin[i].draw(batcher);
            }
        }
    }

    public static void drawUi(Batch batcher) {
        // The same eight-frame spin as the world coins, timed by tempsCoinUi; calling drawGift in
        // the same frame advances this shared sequence too.
        if (System.currentTimeMillis() - tempsCoinUi > Val.getCoinsVitesse() / 2.0F) {
            tempsCoinUi = System.currentTimeMillis();
            if (etapeUi == 0) {
                etapeUi = 1;
                regionXui = 10;
                regionYui = 100;
            } else if (etapeUi == 1) {
                etapeUi = 2;
                regionXui = 19;
                regionYui = 100;
            } else if (etapeUi == 2) {
                etapeUi = 3;
                regionXui = 28;
                regionYui = 100;
            } else if (etapeUi == 3) {
                etapeUi = 4;
                regionXui = 1;
                regionYui = 109;
            } else if (etapeUi == 4) {
                etapeUi = 5;
                regionXui = 10;
                regionYui = 109;
            } else if (etapeUi == 5) {
                etapeUi = 6;
                regionXui = 19;
                regionYui = 109;
            } else if (etapeUi == 6) {
                etapeUi = 7;
                regionXui = 28;
                regionYui = 109;
            } else if (etapeUi == 7) {
                etapeUi = 0;
                regionXui = 1;
                regionYui = 100;
            }
        }
        if (spriteCoinUi.getRegionY() != regionYui || spriteCoinUi.getRegionX() != regionXui) {
            // The UI icon samples 7 by 7 pixels from the frame cell, not the full 9 by 9.
            spriteCoinUi.setRegion(regionXui, regionYui, 7, 7);
        }
        // drawGift leaves the icon at scale 1.9, so the scale is restored here before drawing the
        // counter.
        if (spriteCoinUi.getScaleX() != 1) {
            spriteCoinUi.setScale(1);
        }

        // LeGly holds the laid-out text; its width right-aligns the number against the screen edge
        // and places the icon just to its left. Both are lowered by Val.getVecIphoneXtop().
        LeGly.setText(Font.get(1), "" + coins);
        Font.get(1).draw(batcher, LeGly.get(), Val.gameW() - Val.convertW(1.5F) - LeGly.get().width, Val.gameH() - Val.convertH(1.8F) - Val.getVecIphoneXtop());
        spriteCoinUi.setPosition(Val.gameW() - Val.convertW(7.2F) - LeGly.get().width - (spriteCoinUi.getWidth() / 2), Val.gameH() + Val.convertH(0.1F) - spriteCoinUi.getHeight() - Val.getVecIphoneXtop());
        spriteCoinUi.draw(batcher);
    }

    /**
     * Shows "+gift" near screen centre with Font.get(5) and an enlarged coin icon, using the same
     * shared UI animation state as drawUi.
     */
    public static void drawGift(Batch batcher) {
        if (System.currentTimeMillis() - tempsCoinUi > Val.getCoinsVitesse() / 2.0F) {
            tempsCoinUi = System.currentTimeMillis();
            if (etapeUi == 0) {
                etapeUi = 1;
                regionXui = 10;
                regionYui = 100;
            } else if (etapeUi == 1) {
                etapeUi = 2;
                regionXui = 19;
                regionYui = 100;
            } else if (etapeUi == 2) {
                etapeUi = 3;
                regionXui = 28;
                regionYui = 100;
            } else if (etapeUi == 3) {
                etapeUi = 4;
                regionXui = 1;
                regionYui = 109;
            } else if (etapeUi == 4) {
                etapeUi = 5;
                regionXui = 10;
                regionYui = 109;
            } else if (etapeUi == 5) {
                etapeUi = 6;
                regionXui = 19;
                regionYui = 109;
            } else if (etapeUi == 6) {
                etapeUi = 7;
                regionXui = 28;
                regionYui = 109;
            } else if (etapeUi == 7) {
                etapeUi = 0;
                regionXui = 1;
                regionYui = 100;
            }
        }
        if (spriteCoinUi.getRegionY() != regionYui || spriteCoinUi.getRegionX() != regionXui) {
            spriteCoinUi.setRegion(regionXui, regionYui, 7, 7);
        }
        if (spriteCoinUi.getScaleX() != 1.9F) {
            spriteCoinUi.setScale(1.9F);
        }

        LeGly.setText(Font.get(5), "+"+gift);
        Font.get(5).draw(batcher, LeGly.get(), Val.gameW()/2 - Val.convertW(6) - LeGly.get().width/2, Val.gameH()/2 + Val.convertH(5.6F));
        // The icon's left edge is placed 3 width units before the right end of the text, so it
        // sits against the number.
        spriteCoinUi.setPosition(Val.gameW()/2 - Val.convertW(6) - LeGly.get().width/2 + LeGly.get().width - Val.convertW(3), Val.gameH()/2 - spriteCoinUi.getHeight()/2);
        spriteCoinUi.draw(batcher);
    }

    /**
     * Returns the centre x of the UI icon as last positioned by drawUi or drawGift.
     */
    public static float getCoinUiX(){
        return spriteCoinUi.getX() + spriteCoinUi.getWidth()/2;
    }

    //dessin test
    public static void drawTest(Batch batcher, Matrix4 mat) {
        // Debug outlines are drawn only when Val.test() is true; the ShapeRenderer is created on
        // first use and kept for later calls.
        if (Val.test()) {
            if (shapeCoin == null) {
                shapeCoin = new ShapeRenderer();
            }
            shapeCoin.setProjectionMatrix(mat);
            shapeCoin.begin(ShapeRenderer.ShapeType.Line);
            shapeCoin.setColor(1, 0, 0, 1);
            for (int i = 0; i < polyCoin.length; i++) {
                // Every hitbox is outlined, including parked ones at the off-screen position.
                shapeCoin.polygon(polyCoin[i].getTransformedVertices());
            }
            shapeCoin.end();
        }
    }

    /**
     * Checks every coin's hitbox against the player polygon and counts a pickup only when the coin
     * is still spinning.
     */
    public static void touche(Polygon polyPerso) {
        for (int i = 0; i < polyCoin.length; i++) {
            if (Intersector.overlapConvexPolygons(polyPerso, polyCoin[i])) {
                // The coin's top must be above the camera's bottom edge, so coins below the view
                // are not counted.
                if(spriteCoin[i].getY() + spriteCoin[i].getHeight() > GameScreen.getCameraY()){
                    // Steps 9 to 12 are excluded, so a coin already in its pickup animation cannot
                    // be counted twice while the player stays on it.
                    if(etape[i] < 8) {
                        aimant[i] = false;
                        MusicsSounds.jouerSonCoin();
                        coins++;
                        tempsCoins[i] = System.currentTimeMillis();
                        etape[i] = 9;
                        regionX[i] = 1;
                        regionY[i] = 118;
                        // The first pickup frame is applied to the sprite at once instead of
                        // waiting for draw.
                        spriteCoin[i].setRegion(regionX[i], regionY[i], 9, 9);
                    }
                }
            }
        }
    }

    /**
     * y is the base height for the whole pattern; every placement offset is added to it.
     */
    public static void set(float y) {
        ouY = y;
        // Rerolls until the pattern differs from the previous one, so the same layout never
        // appears twice in a row.
        do {
            placement = Hasard.get(0, 18);
        } while (placement == oldPlacement);
        oldPlacement = placement;

        if (placement == 0) {
            placement0();
        } else if (placement == 1) {
            placement1();
        } else if (placement == 2) {
            placement2();
        } else if (placement == 3) {
            placement3();
        } else if (placement == 4) {
            placement4();
        } else if (placement == 5) {
            placement5();
        } else if (placement == 6) {
            placement6();
        } else if (placement == 7) {
            placement7();
        } else if (placement == 8) {
            placement8();
        } else if (placement == 9) {
            placement9();
        } else if (placement == 10) {
            placement10();
        } else if (placement == 11) {
            placement11();
        } else if (placement == 12) {
            placement12();
        } else if (placement == 13) {
            placement13();
        } else if (placement == 14) {
            placement14();
        } else if (placement == 15) {
            placement15();
        } else if (placement == 16) {
            placement16();
        } else if (placement == 17) {
            placement17();
        }
    }

    /**
     * Like most patterns, one Box goes at one of a few fixed spots picked by Hasard. Here the
     * coins form 10 rows of 4, at y 96 down to 24 in steps of 8 and x 10, 18, 26, 34, which makes
     * 40 coins.
     */
    private static void placement0() {
        placementBox = Hasard.get(0, 3);
        if (placementBox == 0) {
            Box.set(Val.convertW(58), ouY + Val.convertH(88));
        } else if (placementBox == 1) {
            Box.set(Val.convertW(58), ouY + Val.convertH(60));
        } else if (placementBox == 2) {
            Box.set(Val.convertW(58), ouY + Val.convertH(32));
        }

        float y = 96;
        for (int i = 0; i < 10; i++) {
            placerPlusieursCoins(4, 10, y);
            y -= 8;
        }
    }

    /**
     * Same 10 by 4 block shifted to x 28 to 52, with the Box on either side of it.
     */
    private static void placement1() {
        placementBox = Hasard.get(0, 6);
        if (placementBox == 0) {
            Box.set(Val.convertW(13), ouY + Val.convertH(88));
        } else if (placementBox == 1) {
            Box.set(Val.convertW(13), ouY + Val.convertH(60));
        } else if (placementBox == 2) {
            Box.set(Val.convertW(13), ouY + Val.convertH(32));
        } else if (placementBox == 3) {
            Box.set(Val.convertW(67), ouY + Val.convertH(88));
        } else if (placementBox == 4) {
            Box.set(Val.convertW(67), ouY + Val.convertH(60));
        } else if (placementBox == 5) {
            Box.set(Val.convertW(67), ouY + Val.convertH(32));
        }

        float y = 96;
        for (int i = 0; i < 10; i++) {
            placerPlusieursCoins(4, 28, y);
            y -= 8;
        }
    }

    /**
     * Same 10 by 4 block at x 46 to 70, with the Box to its left at x 22.
     */
    private static void placement2() {
        placementBox = Hasard.get(0, 3);
        if (placementBox == 0) {
            Box.set(Val.convertW(22), ouY + Val.convertH(88));
        } else if (placementBox == 1) {
            Box.set(Val.convertW(22), ouY + Val.convertH(60));
        } else if (placementBox == 2) {
            Box.set(Val.convertW(22), ouY + Val.convertH(32));
        }

        float y = 96;
        for (int i = 0; i < 10; i++) {
            placerPlusieursCoins(4, 46, y);
            y -= 8;
        }
    }

    /**
     * Fixed Box at the top; below it 1 + 3 + 5 + 7 + 3 + 3 + 3 = 25 coins centred on x 40.
     */
    private static void placement3() {
        Box.set(Val.convertW(40), ouY + Val.convertH(94));
        placerCoin(Val.convertW(40), ouY + Val.convertH(72));
        placerPlusieursCoins(3, 32, 64);
        placerPlusieursCoins(5, 24, 56);
        placerPlusieursCoins(7, 16, 48);
        placerPlusieursCoins(3, 32, 40);
        placerPlusieursCoins(3, 32, 32);
        placerPlusieursCoins(3, 32, 24);
    }

    /**
     * Two blocks of 3 + 5 + 5 + 5 + 3 = 21 coins each, 42 in total, the largest layout. The upper
     * block is on the left and the lower on the right, and the Box goes into an empty corner.
     */
    private static void placement4() {
        placementBox = Hasard.get(0, 2);
        if (placementBox == 0) {
            Box.set(Val.convertW(61), ouY + Val.convertH(84));
        } else if (placementBox == 1) {
            Box.set(Val.convertW(19), ouY + Val.convertH(36));
        }

        placerPlusieursCoins(3, 16, 100);
        placerPlusieursCoins(5, 8, 92);
        placerPlusieursCoins(5, 8, 84);
        placerPlusieursCoins(5, 8, 76);
        // 42 coins from the largest layouts means the 126-slot pool holds at least three full
        // layouts before quelCoin wraps onto older coins.
        placerPlusieursCoins(3, 16, 68);
        placerPlusieursCoins(3, 48, 52);
        placerPlusieursCoins(5, 40, 44);
        placerPlusieursCoins(5, 40, 36);
        placerPlusieursCoins(5, 40, 28);
        placerPlusieursCoins(3, 48, 20);
    }

    /**
     * Mirror of placement4: the upper block is on the right and the lower on the left.
     */
    private static void placement5() {
        placementBox = Hasard.get(0, 2);
        if (placementBox == 0) {
            Box.set(Val.convertW(19), ouY + Val.convertH(84));
        } else if (placementBox == 1) {
            Box.set(Val.convertW(61), ouY + Val.convertH(36));
        }

        placerPlusieursCoins(3, 48, 100);
        placerPlusieursCoins(5, 40, 92);
        placerPlusieursCoins(5, 40, 84);
        placerPlusieursCoins(5, 40, 76);
        placerPlusieursCoins(3, 48, 68);
        placerPlusieursCoins(3, 16, 52);
        placerPlusieursCoins(5, 8, 44);
        placerPlusieursCoins(5, 8, 36);
        placerPlusieursCoins(5, 8, 28);
        placerPlusieursCoins(3, 16, 20);
    }

    /**
     * 2 + 2 + 7 + 7 + 7 + 5 + 3 + 1 = 34 coins centred on x 40, with the Box below or beside them.
     */
    private static void placement6() {
        placementBox = Hasard.get(0, 3);
        if (placementBox == 0) {
            Box.set(Val.convertW(14), ouY + Val.convertH(36));
        } else if (placementBox == 1) {
            Box.set(Val.convertW(40), ouY + Val.convertH(28));
        } else if (placementBox == 2) {
            Box.set(Val.convertW(66), ouY + Val.convertH(36));
        }

        placerPlusieursCoins(2, 24, 94);
        placerPlusieursCoins(2, 48, 94);
        placerPlusieursCoins(7, 16, 86);
        placerPlusieursCoins(7, 16, 78);
        placerPlusieursCoins(7, 16, 70);
        placerPlusieursCoins(5, 24, 62);
        placerPlusieursCoins(3, 32, 54);
        placerCoin(Val.convertW(40), ouY + Val.convertH(46));
    }

    /**
     * 32 coins around an empty middle: full rows of 6 at x 20 to 60, with two-coin side columns at
     * y 64 and 56. The Box sits at (40, 60) inside the gap.
     */
    private static void placement7() {
        Box.set(Val.convertW(40), ouY + Val.convertH(60));
        placerPlusieursCoins(6, 20, 80);
        placerPlusieursCoins(6, 20, 72);
        placerPlusieursCoins(2, 20, 64);
        placerPlusieursCoins(2, 52, 64);
        placerPlusieursCoins(2, 20, 56);
        placerPlusieursCoins(2, 52, 56);
        placerPlusieursCoins(6, 20, 48);
        placerPlusieursCoins(6, 20, 40);
    }

    /**
     * Two columns of coin pairs, at x 18 and 26 and at x 54 and 62, each 10 rows high (40 coins),
     * with the Box between them.
     */
    private static void placement8() {
        placementBox = Hasard.get(0, 3);
        if (placementBox == 0) {
            Box.set(Val.convertW(40), ouY + Val.convertH(84));
        } else if (placementBox == 1) {
            Box.set(Val.convertW(40), ouY + Val.convertH(60));
        } else if (placementBox == 2) {
            Box.set(Val.convertW(40), ouY + Val.convertH(36));
        }

        float y = 96;
        for (int i = 0; i < 10; i++) {
            placerPlusieursCoins(2, 18, y);
            y -= 8;
        }

        float y2 = 96;
        for (int i = 0; i < 10; i++) {
            placerPlusieursCoins(2, 54, y2);
            y2 -= 8;
        }
    }

    /**
     * Four rows of 10 coins spanning x 4 to 76, two at the top and two at the bottom, with the Box
     * in the empty band at y 60.
     */
    private static void placement9() {
        placementBox = Hasard.get(0, 3);
        if (placementBox == 0) {
            Box.set(Val.convertW(16), ouY + Val.convertH(60));
        } else if (placementBox == 1) {
            Box.set(Val.convertW(40), ouY + Val.convertH(60));
        } else if (placementBox == 2) {
            Box.set(Val.convertW(64), ouY + Val.convertH(60));
        }

        placerPlusieursCoins(10, 4, 96);
        placerPlusieursCoins(10, 4, 88);
        placerPlusieursCoins(10, 4, 32);
        placerPlusieursCoins(10, 4, 24);
    }

    /**
     * Three 3 by 3 blocks (27 coins) stepping from the upper left to the lower right, with the Box
     * in one of the two empty corners.
     */
    private static void placement10() {
        placementBox = Hasard.get(0, 2);
        if (placementBox == 0) {
            Box.set(Val.convertW(16), ouY + Val.convertH(32));
        } else if (placementBox == 1) {
            Box.set(Val.convertW(64), ouY + Val.convertH(88));
        }

        placerPlusieursCoins(3, 8, 98);
        placerPlusieursCoins(3, 8, 90);
        placerPlusieursCoins(3, 8, 82);
        placerPlusieursCoins(3, 32, 68);
        placerPlusieursCoins(3, 32, 60);
        placerPlusieursCoins(3, 32, 52);
        placerPlusieursCoins(3, 56, 38);
        placerPlusieursCoins(3, 56, 30);
        placerPlusieursCoins(3, 56, 22);
    }

    /**
     * Mirror of placement10: the blocks step from the upper right to the lower left.
     */
    private static void placement11() {
        placementBox = Hasard.get(0, 2);
        if (placementBox == 0) {
            Box.set(Val.convertW(64), ouY + Val.convertH(32));
        } else if (placementBox == 1) {
            Box.set(Val.convertW(16), ouY + Val.convertH(88));
        }

        placerPlusieursCoins(3, 56, 98);
        placerPlusieursCoins(3, 56, 90);
        placerPlusieursCoins(3, 56, 82);
        placerPlusieursCoins(3, 32, 68);
        placerPlusieursCoins(3, 32, 60);
        placerPlusieursCoins(3, 32, 52);
        placerPlusieursCoins(3, 8, 38);
        placerPlusieursCoins(3, 8, 30);
        placerPlusieursCoins(3, 8, 22);
    }

    /**
     * Four 3 by 3 blocks in the corners (36 coins), with the Box at one of five spots between
     * them.
     */
    private static void placement12() {
        placementBox = Hasard.get(0, 5);
        if (placementBox == 0) {
            Box.set(Val.convertW(40), ouY + Val.convertH(90));
        } else if (placementBox == 1) {
            Box.set(Val.convertW(16), ouY + Val.convertH(60));
        } else if (placementBox == 2) {
            Box.set(Val.convertW(40), ouY + Val.convertH(60));
        } else if (placementBox == 3) {
            Box.set(Val.convertW(64), ouY + Val.convertH(60));
        } else if (placementBox == 4) {
            Box.set(Val.convertW(40), ouY + Val.convertH(30));
        }

        placerPlusieursCoins(3, 8, 98);
        placerPlusieursCoins(3, 8, 90);
        placerPlusieursCoins(3, 8, 82);
        placerPlusieursCoins(3, 56, 98);
        placerPlusieursCoins(3, 56, 90);
        placerPlusieursCoins(3, 56, 82);
        placerPlusieursCoins(3, 8, 38);
        placerPlusieursCoins(3, 8, 30);
        placerPlusieursCoins(3, 8, 22);
        placerPlusieursCoins(3, 56, 38);
        placerPlusieursCoins(3, 56, 30);
        placerPlusieursCoins(3, 56, 22);
    }

    /**
     * Staggered grid with 16-unit spacing: rows of 4 at x 16 to 64 alternate with rows of 5 at x 8
     * to 72, giving 40 coins. The Box goes above or below them.
     */
    private static void placement13() {
        placementBox = Hasard.get(0, 6);
        if (placementBox == 0) {
            Box.set(Val.convertW(24), ouY + Val.convertH(102));
        } else if (placementBox == 1) {
            Box.set(Val.convertW(40), ouY + Val.convertH(102));
        } else if (placementBox == 2) {
            Box.set(Val.convertW(56), ouY + Val.convertH(102));
        } else if (placementBox == 3) {
            Box.set(Val.convertW(24), ouY + Val.convertH(18));
        } else if (placementBox == 4) {
            Box.set(Val.convertW(40), ouY + Val.convertH(18));
        } else if (placementBox == 5) {
            Box.set(Val.convertW(56), ouY + Val.convertH(18));
        }

        placerPlusieursCoinsLarge(4, 16, 92);
        placerPlusieursCoinsLarge(5, 8, 84);
        placerPlusieursCoinsLarge(4, 16, 76);
        placerPlusieursCoinsLarge(5, 8, 68);
        placerPlusieursCoinsLarge(4, 16, 60);
        placerPlusieursCoinsLarge(5, 8, 52);
        placerPlusieursCoinsLarge(4, 16, 44);
        placerPlusieursCoinsLarge(5, 8, 36);
        placerPlusieursCoinsLarge(4, 16, 28);
    }

    /**
     * Diamond of 1 + 3 + 5 + 7 + 9 + 7 + 5 + 3 + 1 = 41 coins centred on x 40, with the Box in one
     * of four outer corners.
     */
    private static void placement14() {
        placementBox = Hasard.get(0, 4);
        if (placementBox == 0) {
            Box.set(Val.convertW(14), ouY + Val.convertH(94));
        } else if (placementBox == 1) {
            Box.set(Val.convertW(66), ouY + Val.convertH(94));
        } else if (placementBox == 2) {
            Box.set(Val.convertW(14), ouY + Val.convertH(26));
        } else if (placementBox == 3) {
            Box.set(Val.convertW(66), ouY + Val.convertH(26));
        }

        placerCoin(Val.convertW(40), ouY + Val.convertH(92));
        placerPlusieursCoins(3, 32, 84);
        placerPlusieursCoins(5, 24, 76);
        placerPlusieursCoins(7, 16, 68);
        placerPlusieursCoins(9, 8, 60);
        placerPlusieursCoins(7, 16, 52);
        placerPlusieursCoins(5, 24, 44);
        placerPlusieursCoins(3, 32, 36);
        placerCoin(Val.convertW(40), ouY + Val.convertH(28));

    }

    /**
     * A two-coin column at x 20 and 28 for 8 rows, on top of two 6-coin rows, giving 28 coins,
     * with the Box to the right of the column.
     */
    private static void placement15() {
        placementBox = Hasard.get(0, 3);
        if (placementBox == 0) {
            Box.set(Val.convertW(58), ouY + Val.convertH(94));
        } else if (placementBox == 1) {
            Box.set(Val.convertW(58), ouY + Val.convertH(72));
        } else if (placementBox == 2) {
            Box.set(Val.convertW(58), ouY + Val.convertH(50));
        }

        placerPlusieursCoins(2, 20, 96);
        placerPlusieursCoins(2, 20, 88);
        placerPlusieursCoins(2, 20, 80);
        placerPlusieursCoins(2, 20, 72);
        placerPlusieursCoins(2, 20, 64);
        placerPlusieursCoins(2, 20, 56);
        placerPlusieursCoins(2, 20, 48);
        placerPlusieursCoins(2, 20, 40);
        placerPlusieursCoins(6, 20, 32);
        placerPlusieursCoins(6, 20, 24);
    }

    /**
     * 3 rows of 3, then 7, 5, 3 and 1 coins narrowing to x 40, giving 25 coins, with the fixed Box
     * below them.
     */
    private static void placement16() {
        Box.set(Val.convertW(40), ouY + Val.convertH(26));
        placerPlusieursCoins(3, 32, 96);
        placerPlusieursCoins(3, 32, 88);
        placerPlusieursCoins(3, 32, 80);
        placerPlusieursCoins(7, 16, 72);
        placerPlusieursCoins(5, 24, 64);
        placerPlusieursCoins(3, 32, 56);
        placerCoin(Val.convertW(40), ouY + Val.convertH(48));
    }

    /**
     * 36 coins around the fixed Box at (40, 60), mixing rows, short columns and two single coins.
     */
    private static void placement17() {
        Box.set(Val.convertW(40), ouY + Val.convertH(60));
        placerPlusieursCoins(6, 24, 94);
        placerPlusieursCoins(7, 16, 86);
        placerPlusieursCoins(2, 16, 78);
        placerPlusieursCoins(2, 16, 70);
        placerCoin(Val.convertW(24), ouY + Val.convertH(62));
        placerCoin(Val.convertW(56), ouY + Val.convertH(58));
        placerPlusieursCoins(2, 56, 50);
        placerPlusieursCoins(2, 56, 42);
        placerPlusieursCoins(7, 14, 34);
        placerPlusieursCoins(6, 14, 26);
    }

    /**
     * Fills slot quelCoin and advances it. When the pool wraps, a coin still on screen or still
     * flying to the player is moved without notice.
     */
    private static void placerCoin(float x, float y) {
        // A random starting step keeps neighbouring coins from spinning in step with each other.
        etape[quelCoin] = Hasard.get(0, 8);
        tempsCoins[quelCoin] = System.currentTimeMillis();
        aimant[quelCoin] = false;
        // Clearing the flag and resetting the speed keeps a reused slot from carrying homing state
        // from its previous coin.
        vitesse[quelCoin] = Val.convertW(1);
        polyCoin[quelCoin].setPosition(x, y);
        spriteCoin[quelCoin].setPosition(polyCoin[quelCoin].getX() - (spriteCoin[quelCoin].getWidth() / 2), polyCoin[quelCoin].getY() - (spriteCoin[quelCoin].getHeight() / 2));
        quelCoin++;
        if (quelCoin >= polyCoin.length) {
            quelCoin = 0;
        }

    }

    /**
     * x and y are layout units: x is converted directly, y is converted and added to ouY, and each
     * next coin is 8 width units to the right. For example, (3, 32, 64) places coins at x 32, 40
     * and 48.
     */
    private static void placerPlusieursCoins(int combien, float x, float y) {
        ouX = Val.convertW(x);
        for (int i = 0; i < combien; i++) {
            placerCoin(ouX, ouY + Val.convertH(y));
            ouX += Val.convertW(8);
        }
    }

    /**
     * Same as placerPlusieursCoins but with 16-unit spacing, so (4, 16, 92) gives x 16, 32, 48 and
     * 64.
     */
    private static void placerPlusieursCoinsLarge(int combien, float x, float y) {
        ouX = Val.convertW(x);
        for (int i = 0; i < combien; i++) {
            placerCoin(ouX, ouY + Val.convertH(y));
            ouX += Val.convertW(16);
        }
    }

}
