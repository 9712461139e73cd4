/*
 * Holds the game's global values and hooks. It scales an 80 unit wide virtual space to screen
 * pixels and supplies the physics constants. It tracks difficulty and the game over state, and
 * routes rewarded and interstitial ads through the platform SpecificCode. init must run first,
 * because every conversion and ad call uses the sizes and the platform object it stores.
 */
package com.cybetro.minipixjump.Elements;

import com.cybetro.minipixjump.SpecificCode;
import com.cybetro.minipixjump.screens.GameScreen;

public class Val {
    public static SpecificCode specific;
    private static float gameWidth;
    private static float gameHeight;
    private static float baseWidth;
    private static float baseHeight;
    private static float vitesse=0.8f;private static float gravity=-180f;
    public static void init(float screenWidth,float screenHeight,SpecificCode spe){
        specific=spe;
        gameWidth=screenWidth;
        gameHeight=screenHeight;
        baseWidth=80;
        // baseHeight keeps the screen's aspect ratio. On an 800x1600 screen it is 160, so one unit
        // is 10 pixels on both axes.
        baseHeight=screenHeight/(screenWidth/baseWidth);
    }private static float fusee=260f;
    private static int difficulte=0;
    public static void reset(){
        difficulte=0;
        perdu=false;
    }
    public static void augmentDifficulte(){
        difficulte++;
    }
    public static int getDifficulte(){
        return difficulte;
    }
    private static boolean perdu=false;
    /**
     * The guard makes the game over sequence run once per run: it switches to state 3, calms the
     * danger zone and creates and starts GameOver. reset clears it for the next run.
     */
    public static void setPerdu(){
        if(!perdu){
            GameScreen.setGameState(3);
            Zone.bon();
            perdu=true;
            GameOver.creation();
            GameOver.start();
        }
    }
    public static boolean getPerdu(){
        return perdu;
    }
    public static float gameW(){
        return gameWidth;
    }
    public static float gameH(){
        return gameHeight;
    }
    public static float convertW(float w){
        return gameWidth*w/baseWidth;
    }
    public static float convertH(float h){
        // Scales base height units to pixels; invert is its inverse.
        return gameHeight*h/baseHeight;
    }
    public static float gravity(){
        return convertH(gravity);
    }
    public static float gravityParachute(){
        // A quarter of normal gravity, while gravityBig is nine tenths of it.
        return convertH(gravity/4);
    }
    public static float gravityBig(){
        return convertH((gravity/10)*9);
    }
    public static float fusee(){
        return convertH(fusee);
    }
    private static boolean test=false;
    public static boolean test(){
        return test;
    }
    public static float getVitesse(){
        return vitesse;
    }
    public static float getArcVitesse(){
        // With vitesse 0.8 this gives 25, and getCoinsVitesse gives 100; both shrink if vitesse
        // grows.
        return 20/vitesse;
    }
    public static float getCoinsVitesse(){
        return 80/vitesse;
    }
    public static float getDelta(){
        // Fixed step of about 1/60 s, independent of the real frame time.
        return 0.016f;
    }private static int quelScreen;
    public static float invert(float combien){
        return baseHeight*combien/gameH();
    }private static boolean rewardedCompleted=false;
    public static float getVecIphoneXtop(){
        // Top inset comes from the x of the platform's safe area vector and the bottom inset from
        // its y.
        return specific.getSafeAreaInsets().x;
    }
    public static float getVecIphoneXbottom(){
        return specific.getSafeAreaInsets().y;
    }
    public static void lanceRewarded(int quel){
        // 0 means the game screen and 1 the gift screen; only the matching check below can consume
        // the reward.
        quelScreen=quel;
        rewardedCompleted=false;
        specific.showRewardedAd();
    }
    private static int quandPubs=0;
    public static void rewardedOk(){
        rewardedCompleted=true;
    }public static boolean isRewardedReady(){
        return specific.isRewardedAdReady();
    }
    /**
     * The completed flag is cleared when read, so a single ad grants a single reward.
     */
    public static boolean rewardedGamescreenOk(){
        boolean is=false;
        if(quelScreen==0&&rewardedCompleted){
            is=true;
            rewardedCompleted=false;
        }
        return is;
    }public static boolean rewardedGiftscreenOk(){
        boolean is=false;
        if(quelScreen==1&&rewardedCompleted){
            is=true;
            rewardedCompleted=false;
        }
        return is;
    }public static void quandPubsAdd(int combien){
        // Ads are counted only when Saves allows them. At 6 or more with an interstitial ready,
        // the count resets and the ad shows. If none is ready the count keeps growing, so a later
        // call retries.
        if(Saves.peutJouerPubs()){
            quandPubs+=combien;
            if(quandPubs>=6&&specific.isInterAdReady()){
                quandPubs=0;
                specific.showInterAd(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        }
    }
}
