/*
 * Draws a dark band over the bottom quarter of the screen and makes it blink when the player is in
 * danger. pasBon starts the blink and bon or reset stops it. draw, called every frame, advances
 * the blink, so the blink only moves while the zone is drawn.
 */
package com.cybetro.minipixjump.Elements;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.cybetro.minipixjump.Textures.Textures;

public class Zone {
    private static Sprite spriteZone;
    private static final float max=0.6f,min=0.15f;
    /**
     * count 0 to 4 is the blink step, and 5 or more means idle; temps is when the last step ran.
     */
    private static int count=10;private static long temps;
    public static void creation(){
        spriteZone=new Sprite(Textures.textureBase);
        spriteZone.setSize(Val.gameW(),Val.gameH()/4);
        spriteZone.setPosition(Val.convertW(0),Val.convertH(0));
        spriteZone.setColor(0f,0f,0f,min);
    }
    public static void draw(Batch batcher){
        // Every 200 ms the alpha goes min, max, min, max, min, and the blink then stops when count
        // reaches 5.
        if(System.currentTimeMillis()-temps>=200&&count<5){
            temps=System.currentTimeMillis();
            if(count==0){
                spriteZone.setAlpha(min);
            }else if(count==1){
                spriteZone.setAlpha(max);
            }else if(count==2){
                spriteZone.setAlpha(min);
            }else if(count==3){
                spriteZone.setAlpha(max);
            }else if(count==4){
                spriteZone.setAlpha(min);
            }count++;
        }
        spriteZone.draw(batcher);
    }
    public static void reset(){
        count=10;
        spriteZone.setAlpha(min);
    }
    public static void pasBon(){
        // Starts bright at max, and the first step 200 ms later dims it.
        count=0;
        temps=System.currentTimeMillis();
        spriteZone.setAlpha(max);
    }
    public static void bon(){
        // Setting count to 10 stops any blink at once; Val.setPerdu calls this at game over.
        count=10;
        spriteZone.setAlpha(min);
    }
}
