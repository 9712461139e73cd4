/*
 * Runs a short fireworks show from a fixed pool of 120 particle sprites held in static parallel
 * arrays. creation allocates the pool, and it must run before the other calls, which dereference
 * the arrays. start rebuilds the pool and fires the first of three side bursts, and move fires the
 * next two at 100 ms intervals. Each frame, move or moveMachine integrates gravity and velocity
 * for particles near the screen. boomMachine instead scatters the whole pool around the screen
 * centre at once. draw renders only the visible particles, and destruction empties the pool so the
 * other methods do nothing.
 */
package com.cybetro.minipixjump.Elements;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.cybetro.minipixjump.Textures.Textures;

public class FeuArtifice {
    /**
     * Particle i is described by spriteFeu[i] together with position[i], velocity[i], gravity[i]
     * and rotation[i]; every array shares this length.
     */
    private static Sprite[] spriteFeu = new Sprite[120];
    private static Vector2[] position = new Vector2[spriteFeu.length];
    private static Vector2[] velocity = new Vector2[spriteFeu.length];
    private static Vector2[] gravity = new Vector2[spriteFeu.length];
    private static float[] rotation = new float[spriteFeu.length];
    /**
     * Next slot that boom writes to; it wraps to 0, so successive bursts reuse the oldest slots.
     */
    private static int quelFeu = 0;
    /**
     * Burst stage: 0 means no sequence is running, 1 to 3 pick the side and height of a burst, and
     * move stops advancing at 3.
     */
    private static int etape = 0;
    private static float ouX = 0;
    private static float ouY = 0;
    /**
     * Time of the last burst, which move compares against a 100 ms interval.
     */
    private static long temps;
    private static float angle;
    private static int color;

    public static void creation(){
        etape = 0;
        quelFeu = 0;

        for(int i = 0;i < spriteFeu.length; i++){
            // Particles are parked far off screen, so move skips them and draw hides them until a
            // burst places them.
            position[i] = new Vector2(Val.convertW(-1000),Val.convertH(-1000));
            velocity[i] = new Vector2(0,0);
            gravity[i] = new Vector2(0,Val.gravityBig());

            spriteFeu[i] = new Sprite(Textures.textureBase);
            spriteFeu[i].setSize(Val.convertW(Hasard.get(8,21) / 10f),Val.convertH(Hasard.get(8,21) / 10f));
            // The sprite is placed by its centre, so half its size is subtracted from the logical
            // position; the same offset is reapplied whenever the position changes.
            spriteFeu[i].setPosition(position[i].x - spriteFeu[i].getWidth()/2,position[i].y - spriteFeu[i].getHeight()/2);
        }
    }

    public static void destruction(){
        // When called before creation or twice in a row, the first slot is already null and
        // nothing is done.
        if(spriteFeu[0] == null) return;
        for(int i = 0; i < spriteFeu.length;i++){

            position[i] = null;
            velocity[i] = null;
            gravity[i] = null;
            spriteFeu[i] = null;
        }
    }

    public static void start(){
        // Rebuilds the whole pool, so particles still flying from an earlier show vanish.
        creation();

        temps = System.currentTimeMillis();
        etape = 1;
        boom();
    }

    /**
     * Launches 40 particles (a third of the pool). Stage 1 fires from just left of the screen at a
     * fifth of its height, stage 2 from just right at two fifths, and stage 3 from the left at
     * three fifths; for example, with gameH 500, stage 2 starts at y = 500/5*2 = 200 minus
     * convertH(5). Left bursts get positive x speed and the right burst gets negative, so each one
     * crosses the screen.
     */
    private static void boom(){
        if(etape == 1){
            // Only the first stage flashes the background; the sound plays only on the second.
            Fond.flash();
            ouX = Val.convertW(-5);
            ouY = Val.gameH()/5 - Val.convertH(5);
        }
        else if(etape == 2) {
            MusicsSounds.jouerSonWin();
            ouX = Val.gameW() + Val.convertW(5);
            ouY = Val.gameH() / 5 * 2 - Val.convertH(5);
        }
        else if(etape == 3) {
            ouX = Val.convertW(-5);
            ouY = Val.gameH() / 5 * 3 - Val.convertH(5);
        }

        for(int i = 0; i < spriteFeu.length/3;i++) {
            rotation[quelFeu] = Hasard.get(-50,51) / 10f;

            position[quelFeu].x = ouX;
            position[quelFeu].y = ouY;

            if(etape == 1 || etape == 3)
                velocity[quelFeu].x = Val.convertW(Hasard.get(10,60));
            else
                velocity[quelFeu].x = Val.convertW(Hasard.get(-60,-10));
            velocity[quelFeu].y = Val.convertH(Hasard.get(50,151));

            spriteFeu[quelFeu].setPosition(position[quelFeu].x - spriteFeu[quelFeu].getWidth()/2,position[quelFeu].y - spriteFeu[quelFeu].getHeight()/2);

            color = Hasard.get(0,6);
            if (color == 0)
                spriteFeu[quelFeu].setColor(0, 0.7450980392156863f,0.1568627450980392f,1);
            else if (color == 1)
                spriteFeu[quelFeu].setColor(0,0.6392156862745098f,0.8235294117647058f,1);
            else if (color == 2)
                spriteFeu[quelFeu].setColor(0.6705882352941176f,0.07450980392156863f,0.9215686274509803f,1);
            else if (color == 3)
                spriteFeu[quelFeu].setColor(0.9137254901960784f,0.027450980392156862f,0.027450980392156862f,1);
            else if (color == 4)
                spriteFeu[quelFeu].setColor(0.9137254901960784f,0.44313725490196076f,0.027450980392156862f,1);
            else if (color == 5)
                spriteFeu[quelFeu].setColor(0.996078431372549f,0.7764705882352941f,0,1);

            // With 120 slots and 40 particles per burst, the three stages fill the pool exactly
            // once before the index wraps.
            quelFeu++;
            if(quelFeu >= spriteFeu.length)
                quelFeu = 0;
        }
    }

    /**
     * Resets all 120 particles at once, so creation must have filled the arrays. Each particle
     * gets a random point near the screen centre, built from a signed random radius of up to about
     * 60 unconverted units with separate random angles for x and y.
     */
    public static void boomMachine(){

        for(int i = 0; i < spriteFeu.length;i++) {

            ouX = Val.gameW()/2 + (float)Math.cos(Hasard.get(-314,315) / 100f) * Hasard.get(-600,601)/10f;
            ouY = Val.gameH()/2 + (float)Math.sin(Hasard.get(-314,315) / 100f) * Hasard.get(-600,601)/10f;

            rotation[i] = Hasard.get(-50,51) / 10f;

            position[i].x = ouX;
            position[i].y = ouY;

            // atan2 of the offset from the centre gives the outward direction, plus an extra
            // random upward y term, so particles fly away from the middle until gravity pulls them
            // back.
            angle = (float)Math.atan2(position[i].y - Val.gameH()/2,position[i].x - Val.gameW()/2);
            velocity[i].x = (float)Math.cos(angle) * Val.convertW(Hasard.get(0,81));
            velocity[i].y = (float)Math.sin(angle) * Val.convertW(Hasard.get(0,81)) + Val.convertH(Hasard.get(0,80));
            spriteFeu[i].setPosition(position[i].x - spriteFeu[i].getWidth()/2,position[i].y - spriteFeu[i].getHeight()/2);

            color = Hasard.get(0,6);
            if (color == 0)
                spriteFeu[i].setColor(0, 0.7450980392156863f,0.1568627450980392f,1);
            else if (color == 1)
                spriteFeu[i].setColor(0,0.6392156862745098f,0.8235294117647058f,1);
            else if (color == 2)
                spriteFeu[i].setColor(0.6705882352941176f,0.07450980392156863f,0.9215686274509803f,1);
            else if (color == 3)
                spriteFeu[i].setColor(0.9137254901960784f,0.027450980392156862f,0.027450980392156862f,1);
            else if (color == 4)
                spriteFeu[i].setColor(0.9137254901960784f,0.44313725490196076f,0.027450980392156862f,1);
            else if (color == 5)
                spriteFeu[i].setColor(0.996078431372549f,0.7764705882352941f,0,1);
        }
    }


    public static void move(){
        // After destruction there is nothing to animate; the last slot is checked because
        // destruction clears every slot.
        if(spriteFeu[spriteFeu.length-1] == null) return;

        // Advances at most one stage per 100 ms, from 1 up to 3. When etape is 0 (creation without
        // start), no bursts fire, and a full show ends two intervals after start.
        if(System.currentTimeMillis() - temps > 100 && etape < 3 && etape >= 1) {
            temps = System.currentTimeMillis();
            etape++;
            boom();
        }

        for(int i = 0; i < spriteFeu.length; i++){
            // Only particles whose top edge is above the bottom edge and whose x lies within a
            // margin around the screen are simulated; particles that leave, including parked ones,
            // stay frozen.
            if(spriteFeu[i].getY() + spriteFeu[i].getHeight() > Val.convertW(-1) && spriteFeu[i].getX() > Val.convertW(-10) && spriteFeu[i].getX() < Val.gameW() + Val.convertH(10)) {

                // Gravity is scaled by frame delta and game speed on a copy, so the stored gravity
                // vector is never scaled in place.
                velocity[i].add(gravity[i].cpy().scl(Val.getDelta() * Val.getVitesse()));
                // Caps the fall: y velocity never drops below the same Val.gravityBig() value that
                // the gravity vector uses.
                if(velocity[i].y < Val.gravityBig())
                    velocity[i].y = Val.gravityBig();

                position[i].add(velocity[i].cpy().scl(Val.getDelta() * Val.getVitesse()));

                // Spin grows by a fixed per-frame step chosen at launch and is not scaled by
                // delta.
                spriteFeu[i].setRotation(spriteFeu[i].getRotation() + rotation[i]);
                spriteFeu[i].setPosition(position[i].x - spriteFeu[i].getWidth()/2,position[i].y - spriteFeu[i].getHeight()/2);
            }
        }
    }

    /**
     * Uses the same physics as move but without the stage timer, for particles launched by
     * boomMachine.
     */
    public static void moveMachine(){
        if(spriteFeu[spriteFeu.length-1] == null) return;

        for(int i = 0; i < spriteFeu.length; i++){
            if(spriteFeu[i].getY() + spriteFeu[i].getHeight() > Val.convertW(-1) && spriteFeu[i].getX() > Val.convertW(-10) && spriteFeu[i].getX() < Val.gameW() + Val.convertH(10)) {

            velocity[i].add(gravity[i].cpy().scl(Val.getDelta() * Val.getVitesse()));
            if(velocity[i].y < Val.gravityBig())
                velocity[i].y = Val.gravityBig();

                position[i].add(velocity[i].cpy().scl(Val.getDelta() * Val.getVitesse()));

                spriteFeu[i].setRotation(spriteFeu[i].getRotation() + rotation[i]);
                spriteFeu[i].setPosition(position[i].x - spriteFeu[i].getWidth()/2,position[i].y - spriteFeu[i].getHeight()/2);
            }
        }
    }


    public static void draw(Batch batcher){
        if(spriteFeu[spriteFeu.length-1] == null) return;

        for(int i = 0; i < spriteFeu.length; i++){
            // Adds a top bound to move's test, so particles above the screen keep being simulated
            // but are not drawn.
            if(spriteFeu[i].getY() < Val.gameH() && spriteFeu[i].getY() + spriteFeu[i].getHeight() > Val.convertW(-1) && spriteFeu[i].getX() > Val.convertW(-10) && spriteFeu[i].getX() < Val.gameW() + Val.convertH(10))
                spriteFeu[i].draw(batcher);
        }
    }
}
