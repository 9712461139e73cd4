/*
 * Tracks the height score of a run and the best score, and draws the score with an animated arrow
 * beside it. initBest loads the stored best, init (after the character has a position) sets the
 * start height and builds the arrow sprite, and reset starts a new run. gestion is called during
 * play to raise the score from the character's height, update the best and notify achievements.
 * drawUi and drawUiTop then render the current and best values.
 */
package com.cybetro.minipixjump.Elements;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.cybetro.minipixjump.Textures.Langues;
import com.cybetro.minipixjump.Textures.Textures;

public class Score {
    /**
     * Height reached in the current run, in tens of base height units; it only ever rises within a
     * run.
     */
    private static int score=0;
    private static int bestScore=0;
    /**
     * The best score must pass this value before a run counts as a new high score.
     */
    private static int bestScoreMin=50;
    private static boolean newHighScore=false;
    private static Sprite spriteUp;
    private static long tempsUp;
    /**
     * Arrow animation frame, 0 to 4; regionX and regionY hold the texture pixel corner of that 7x7
     * frame.
     */
    private static int etape;
    private static int regionX;
    private static int regionY;
    /**
     * Character Y at the start of the run; score is measured from here.
     */
    private static float base;
    public static void initBest(int combien){
        bestScore=combien;
    }
    public static void init(){
        newHighScore=false;
        tempsUp=System.currentTimeMillis();
        etape=0;
        regionX=38;
        regionY=100;
        // Needs Perso to be positioned already. Unlike reset, this does not clear score.
        base=Perso.getPosition().y;
        spriteUp=new Sprite(Textures.textureUp);
        spriteUp.setSize(Val.convertW(7),Val.convertH(7));
        // Parked far off screen until drawUi places it next to the text.
        spriteUp.setPosition(Val.convertW(-1000),Val.convertH(-1000));
    }
    public static void reset(){
        newHighScore=false;
        tempsUp=System.currentTimeMillis();
        etape=0;
        regionX=38;
        regionY=100;
        base=Perso.getPosition().y;
        score=0;
    }
    public static void gestion(){
        // Height climbed is turned into base units by Val.invert and then divided by 10. For
        // example, with the screen twice baseHeight tall, climbing 200 pixels gives invert(20) =
        // 10.
        if((int)Val.invert((Perso.getPosition().y-base)/10)>score){
            score=(int)Val.invert((Perso.getPosition().y-base)/10);
        }
        if(score>bestScore){
            bestScore=score;
            // Runs whenever the best rises, but the flag is only set once the best is above 50, so
            // short runs never show a new record.
            if(bestScore>getBestMin()){
                newHighScore=true;
            }
            Achievements.gestionScore(bestScore);
        }
    }
    public static boolean newHigh(){
        return newHighScore;
    }
    public static int getBest(){
        return bestScore;
    }
    public static int get(){
        return score;
    }
    public static int getBestMin(){
        return bestScoreMin;
    }
    public static float ouBestY(){
        // Inverse of the conversion in gestion: gives the world Y at which the best score was
        // reached.
        return Val.convertH(bestScore*10)+base;
    }
    public static void drawUi(Batch batcher){
        // With the default speed, getCoinsVitesse is 80 / 0.8 = 100 ms per frame, so the five
        // frames loop every half second.
        if(System.currentTimeMillis()-tempsUp>Val.getCoinsVitesse()){
            tempsUp=System.currentTimeMillis();
            if(etape==0){
                etape=1;
                regionX=45;
                regionY=100;
            }else if(etape==1){
                etape=2;
                regionX=52;
                regionY=100;
            }else if(etape==2){
                etape=3;
                regionX=38;
                regionY=107;
            }else if(etape==3){
                etape=4;
                regionX=45;
                regionY=107;
            }else if(etape==4){
                etape=0;
                regionX=38;
                regionY=100;
            }
        }
        // The region is only reset when the frame changed, not on every draw.
        if(spriteUp.getRegionY()!=regionY||spriteUp.getRegionX()!=regionX){
            spriteUp.setRegion(regionX,regionY,7,7);
        }
        LeGly.setText(Font.get(0),score+"");
        Font.get(0).draw(batcher,LeGly.get(),Val.convertW(2),Val.gameH()-Val.convertH(1.8f)-Val.getVecIphoneXtop());
        // The arrow follows the score text, so it moves right as the number gains digits.
        spriteUp.setPosition(Val.convertW(2)+LeGly.get().width,Val.gameH()-Val.convertH(1.1f)-spriteUp.getHeight()-Val.getVecIphoneXtop());
        spriteUp.draw(batcher);
    }
    public static void drawUiTop(Batch batcher){
        LeGly.setText(Font.get(2),Langues.getString("top")+bestScore);
        Font.get(2).draw(batcher,LeGly.get(),Val.convertW(2),Val.gameH()-Val.convertH(9.3f)-Val.getVecIphoneXtop());
    }
}
