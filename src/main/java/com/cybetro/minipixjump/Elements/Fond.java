/*
 * Draws a three-layer vertical parallax background and a full-screen overlay used for dimming,
 * flashes and a faint white tint. Each layer is a column of three tiles. move places them from the
 * camera height and lifts any tile that falls out of view to the top of its column, and each
 * lifted front tile raises difficulty and places a bomb and coins. The back layer's atlas frame
 * alternates on a timer, while the middle and front layers keep one region per map group selected
 * from quelPerso. creation must run before reset, move, draw or drawUi, which use the sprites
 * without null checks.
 */
package com.cybetro.minipixjump.Elements;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector3;
import com.cybetro.minipixjump.Textures.Textures;

public class Fond {
    /**
     * Each array is one parallax layer of three tiles, stacked in a column and recycled upward.
     */
    private static Sprite[] spriteFond = new Sprite[3];
    private static Sprite[] spriteMiddle = new Sprite[3];
    private static Sprite[] spriteFront = new Sprite[3];
    private static float posY = 0;
    private static int quelPerso;
    /**
     * Per-tile vertical offsets: the drawn y is the camera parallax shift plus this offset, and
     * move raises it when the tile leaves view.
     */
    private static float[] ouYfond = new float[3];
    private static float[] ouYfront = new float[3];
    private static float[] ouYmiddle = new float[3];
    /**
     * Camera height that counts as zero parallax shift, which is half the game height.
     */
    private static float baseY;
    /**
     * Time of the last back-layer frame swap, compared in move against Val.getCoinsVitesse().
     */
    private static long temps;
    private static Sprite spriteOpac;
    /**
     * opac, fusee and tempsFlash together decide what drawUi paints with the shared overlay
     * sprite.
     */
    private static boolean opac = false;
    private static float alpha;
    private static boolean fusee;
    private static long tempsFlash;

    public static void creation() {

        quelPerso = Saves.getCarteBasePersos();

        temps = System.currentTimeMillis();

        baseY = Val.gameH()/2;
        // Each layer's column starts 200 converted units below the top, and each next tile sits
        // 119.9 units higher, so the 120-high tiles overlap slightly and leave no seam.
        posY = Val.gameH() - Val.convertH(200);
        for (int i = 0; i < 3; i++) {
            spriteFond[i] = new Sprite(Textures.textureFond);
            spriteFond[i].setSize(Val.convertW(80), Val.convertH(120));
            spriteFond[i].setPosition(Val.gameW() / 2 - spriteFond[i].getWidth() / 2, posY);
            ouYfond[i] = posY;
            posY += Val.convertH(119.9f);
        }

        posY = Val.gameH() - Val.convertH(200);
        for (int i = 0; i < 3; i++) {
            spriteMiddle[i] = new Sprite(Textures.textureMiddle);
            spriteMiddle[i].setSize(Val.convertW(80), Val.convertH(120));
            spriteMiddle[i].setPosition(Val.gameW() / 2 - spriteMiddle[i].getWidth() / 2, posY);
            ouYmiddle[i] = posY;
            posY += Val.convertH(119.9f);
        }

        posY = Val.gameH() - Val.convertH(200);
        for (int i = 0; i < 3; i++) {
            spriteFront[i] = new Sprite(Textures.textureFront);
            spriteFront[i].setSize(Val.convertW(80), Val.convertH(120));
            spriteFront[i].setPosition(Val.gameW() / 2 - spriteFront[i].getWidth() / 2, posY);
            ouYfront[i] = posY;
            // Only the top front tile seeds the opening coins.
            if(i == 2) gestionCoinsIntro(i);

            posY += Val.convertH(119.9f);
        }

        spriteOpac = new Sprite(Textures.textureBase);
        spriteOpac.setSize(Val.gameW()+ Val.convertW(2),Val.gameH() + Val.convertH(2));
        // The overlay is 2 converted units larger than the screen and anchored at the top-right
        // corner, so it spills past the left and bottom edges and leaves no gap.
        spriteOpac.setPosition(Val.gameW()-spriteOpac.getWidth(),Val.gameH()-spriteOpac.getHeight());
        spriteOpac.setColor(0,0,0,0.4f);

    }

    /**
     * Returns every tile to its starting offset, clears the flash, tint and dimming, then
     * reapplies the saved map's regions through cartes, which also plays the music.
     */
    public static void reset(){

        quelPerso = Saves.getCarteBasePersos();
        fusee = false;
        tempsFlash = 0;

        opac = false;
        spriteOpac.setColor(0,0,0,0.4f);

        posY = Val.gameH() - Val.convertH(200);
        for (int i = 0; i < 3; i++) {
            spriteFond[i].setPosition(Val.gameW() / 2 - spriteFond[i].getWidth() / 2, posY);
            ouYfond[i] = posY;
            posY += Val.convertH(119.9f);
        }

        posY = Val.gameH() - Val.convertH(200);
        for (int i = 0; i < 3; i++) {
            spriteMiddle[i].setPosition(Val.gameW() / 2 - spriteMiddle[i].getWidth() / 2, posY);
            ouYmiddle[i] = posY;
            posY += Val.convertH(119.9f);
        }

        posY = Val.gameH() - Val.convertH(200);
        for (int i = 0; i < 3; i++) {
            spriteFront[i].setPosition(Val.gameW() / 2 - spriteFront[i].getWidth() / 2, posY);
            ouYfront[i] = posY;
            // The opening coins are placed again only when the last run was not lost.
            if(i == 2 && !Val.getPerdu()) gestionCoinsIntro(i);
            posY += Val.convertH(119.9f);
        }

        cartes(quelPerso);
    }

    public static void draw(Batch batcher) {
        for (int i = 0; i < spriteFond.length; i++) {
            spriteFond[i].draw(batcher);
        }
        for (int i = 0; i < spriteMiddle.length; i++) {
            spriteMiddle[i].draw(batcher);
        }
        for (int i = 0; i < spriteFront.length; i++) {
            spriteFront[i].draw(batcher);
        }
    }

    /**
     * Checks in priority order: dimming once any flash is over 100 ms old, then the rocket tint,
     * then a white half-alpha flash within 100 ms of flash(). The colour is reset only when it
     * differs, and nothing is drawn if no case applies.
     */
    public static void drawUi(Batch batcher){
        if(opac && System.currentTimeMillis() - tempsFlash > 100){
            if(spriteOpac.getColor().r != 0)
                spriteOpac.setColor(0,0,0,0.4f);
            spriteOpac.draw(batcher);
        }
        else if(fusee) {
            if(spriteOpac.getColor().r != 1 || spriteOpac.getColor().a != alpha)
                spriteOpac.setColor(1, 1, 1, alpha);
            spriteOpac.draw(batcher);
        }
        else if(System.currentTimeMillis() - tempsFlash <= 100) {
            if(spriteOpac.getColor().r != 1 || spriteOpac.getColor().a != 0.5f)
            spriteOpac.setColor(1,1,1,0.5f);
            spriteOpac.draw(batcher);
        }
    }

    public static void fusee(){
        fusee = true;
        // Alpha is Hasard.get(0,13)/100, a faint white tint of no more than 0.13.
        alpha = Hasard.get(0,13) / 100f;
    }

    public static void finFusee(){
        fusee = false;
    }

    public static void flash(){
        tempsFlash = System.currentTimeMillis();
        // Cancels the tint so that drawUi can reach its flash branch.
        fusee = false;
    }

    public static void move(Vector3 cam) {
        // The back layer changes frame once per Val.getCoinsVitesse() milliseconds, whatever the
        // frame rate.
        if(System.currentTimeMillis() - temps > Val.getCoinsVitesse()) {
            temps = System.currentTimeMillis();
            for (int i = 0; i < spriteFond.length; i++) {
                gestionTexturesFond(i);
            }
        }

        for (int i = 0; i < spriteFond.length; i++) {
            // A tile follows the camera by 1/1.5, 1/2 or 1/4 of its movement for the back, middle
            // and front layers, so relative to the view the back layer drifts slowest and the
            // front fastest.
            spriteFond[i].setPosition(spriteFond[i].getX() - Val.convertW(0),(cam.y - baseY)/1.5f+ouYfond[i]);

            // Once a tile's top falls below the recycle line, its offset grows by 359.7, which is
            // three times the 119.9 spacing, so it lands just above the other two tiles of its
            // column.
            if(spriteFond[i].getY()+spriteFond[i].getHeight() < cam.y - Val.gameH()/1.5f){
                ouYfond[i] += Val.convertH(359.7f);
                spriteFond[i].setPosition(spriteFond[i].getX(),(cam.y - baseY)/1.5f+ouYfond[i]);
            }

            if(spriteFond[i].getX() <= -spriteFond[i].getWidth())
                spriteFond[i].setPosition(Val.gameW(),spriteFond[i].getY());
        }

        for (int i = 0; i < spriteMiddle.length; i++) {
            spriteMiddle[i].setPosition(spriteMiddle[i].getX() - Val.convertW(0),(cam.y - baseY)/2+ouYmiddle[i]);
            if(spriteMiddle[i].getY()+spriteMiddle[i].getHeight() < cam.y - Val.gameH()/2){
                ouYmiddle[i] += Val.convertH(359.7f);
                spriteMiddle[i].setPosition(spriteMiddle[i].getX(),(cam.y - baseY)/2+ouYmiddle[i]);
            }

            if(spriteMiddle[i].getX() <= -spriteMiddle[i].getWidth())
                spriteMiddle[i].setPosition(Val.gameW(),spriteMiddle[i].getY());
        }

        for (int i = 0; i < spriteFront.length; i++) {
            spriteFront[i].setPosition(spriteFront[i].getX() - Val.convertW(0),(cam.y - baseY)/4+ouYfront[i]);
            // Unlike the other layers, the front layer's recycle line is cam.y - baseY with no
            // divisor.
            if(spriteFront[i].getY()+spriteFront[i].getHeight() < cam.y - baseY){
                ouYfront[i] += Val.convertH(359.7f);
                spriteFront[i].setPosition(spriteFront[i].getX(),(cam.y - baseY)/4+ouYfront[i]);

                // Each recycled front tile raises difficulty and places a bomb and coins at its
                // new height, unless the run is lost.
                if(i < 3 && !Val.getPerdu())
                    gestionCoins(i);
            }

            if(spriteFront[i].getX() <= -spriteFront[i].getWidth())
                spriteFront[i].setPosition(Val.gameW(),spriteFront[i].getY());
        }
    }

    private static void gestionCoinsIntro(int quel){
        Coins.set(spriteFront[quel].getY() - Val.convertH(120) * Val.convertH(40) / spriteFront[quel].getY());
    }

    private static void gestionCoins(int quel){
        Val.augmentDifficulte();
        Bomb.set(spriteFront[quel].getY());
        Coins.set(spriteFront[quel].getY());
    }

    /**
     * Switches dimming on or off; drawUi still lets a running flash finish before dimming.
     */
    public static void gestionOpac(boolean quoi){
        if(quoi)
            opac = true;
        else
            opac = false;
    }

    /**
     * Toggles the back tile between two atlas regions of the map group, chosen by the quelPerso
     * thresholds 88, 53 and 24. Any region other than the group's first frame is replaced by that
     * first frame, so a map change shows up on the next swap.
     */
    private static void gestionTexturesFond(int quel){

        if(quelPerso >= 88) {
            if (spriteFond[quel].getRegionX() == 1 && spriteFond[quel].getRegionY() == 243)
                spriteFond[quel].setRegion(1, 364, 80, 120);
            else
                spriteFond[quel].setRegion(1, 243, 80, 120);
        }else if(quelPerso >= 53) {
            if (spriteFond[quel].getRegionX() == 163 && spriteFond[quel].getRegionY() == 1)
                spriteFond[quel].setRegion(163, 122, 80, 120);
            else
                spriteFond[quel].setRegion(163, 1, 80, 120);
        } else if(quelPerso >= 24) {
            if (spriteFond[quel].getRegionX() == 325 && spriteFond[quel].getRegionY() == 1)
                spriteFond[quel].setRegion(325, 122, 80, 120);
            else
                spriteFond[quel].setRegion(325, 1, 80, 120);
        }
        else {
            if(spriteFond[quel].getRegionX() == 1 && spriteFond[quel].getRegionY() == 1)
                spriteFond[quel].setRegion(1, 122, 80, 120);
            else
                spriteFond[quel].setRegion(1, 1, 80, 120);
        }
    }

    /**
     * Middle tiles have one region per map group and are set only when the current region differs.
     */
    private static void gestionTexturesMiddle(int quel){

        if(quelPerso >= 88) {
            if (spriteMiddle[quel].getRegionX() != 82 || spriteMiddle[quel].getRegionY() != 364)
                spriteMiddle[quel].setRegion(82, 364, 80, 120);
        } else if(quelPerso >= 53) {
            if (spriteMiddle[quel].getRegionX() != 244 || spriteMiddle[quel].getRegionY() != 122)
                spriteMiddle[quel].setRegion(244, 122, 80, 120);
        } else if(quelPerso >= 24) {
            if (spriteMiddle[quel].getRegionX() != 406 || spriteMiddle[quel].getRegionY() != 122)
                spriteMiddle[quel].setRegion(406, 122, 80, 120);
        }
        else {
            if(spriteMiddle[quel].getRegionX() != 82 || spriteMiddle[quel].getRegionY() != 122)
                spriteMiddle[quel].setRegion(82, 122, 80, 120);
        }


    }

    /**
     * Front tiles follow the same rule as the middle ones, using their own region for each group.
     */
    private static void gestionTexturesFront(int quel){

        if(quelPerso >= 88) {
            if (spriteFront[quel].getRegionX() != 82 || spriteFront[quel].getRegionY() != 243)
                spriteFront[quel].setRegion(82, 243, 80, 120);
        } else if(quelPerso >= 53) {
            if (spriteFront[quel].getRegionX() != 244 || spriteFront[quel].getRegionY() != 1)
                spriteFront[quel].setRegion(244, 1, 80, 120);
        } else if(quelPerso >= 24) {
            if (spriteFront[quel].getRegionX() != 406 || spriteFront[quel].getRegionY() != 1)
                spriteFront[quel].setRegion(406, 1, 80, 120);
        }
        else {
            if(spriteFront[quel].getRegionX() != 82 || spriteFront[quel].getRegionY() != 1)
                spriteFront[quel].setRegion(82, 1, 80, 120);
        }


    }

    /**
     * Stores the map group, restarts the music and applies all three layers' regions at once
     * instead of waiting for the timed back-layer swap.
     */
    public static void cartes(int quelle){
        quelPerso = quelle;

        MusicsSounds.playMusic();

        for (int i = 0; i < spriteFond.length; i++) {
            gestionTexturesFond(i);
            gestionTexturesMiddle(i);
            gestionTexturesFront(i);
        }
    }

    public static int getQuelPerso() {
        return quelPerso;
    }

    /**
     * Shows a given map's regions without touching the music; gestionScreenshotOut restores the
     * saved map in the same way.
     */
    public static void gestionScreenshotIn(int quel) {
        quelPerso = quel;

        for (int i = 0; i < spriteFond.length; i++) {
            gestionTexturesFond(i);
            gestionTexturesMiddle(i);
            gestionTexturesFront(i);
        }
    }

    public static void gestionScreenshotOut(){

        quelPerso = Saves.getCarteBasePersos();

        for (int i = 0; i < spriteFond.length; i++) {
            gestionTexturesFond(i);
            gestionTexturesMiddle(i);
            gestionTexturesFront(i);
        }
    }
}
