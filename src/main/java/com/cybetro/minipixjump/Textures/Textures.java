/*
 * Keeps the game's libGDX textures, and the pixel rectangles cut from them, in public static
 * fields so that any screen can draw a sprite without passing objects around. Each load method
 * reads a PNG from the internal assets, sets nearest-neighbour filtering and carves TextureRegions
 * by pixel rectangle. Each optional group has an unload method that disposes its GPU texture and
 * nulls its fields. These fields are shared global state: a region can be drawn only after its
 * group's load call and before that group is unloaded or disposed. dispose() releases every group
 * that is still loaded.
 */
package com.cybetro.minipixjump.Textures;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * No instance is ever needed, because every member is static and is reached as Textures.field or
 * Textures.method().
 */
public class Textures {


    /*-----------------------------------------------------Sprites/Intro----------------------------------------------*/
    public static Texture texturesIntro;
    /**
     * A 34x64 region at the top-left corner of the intro sheet. loadIntro sets it and disposeIntro
     * clears it.
     */
    public static TextureRegion textureLB;

    /*----------------------------------------------------Sprites/Main-----------------------------------------------*/
    public static Texture textures;
    /**
     * No region in this class is cut from texturesPersos, so callers use or slice the whole
     * texture themselves.
     */
    public static Texture texturesPersos;
    public static Texture texturesFonds;
    public static TextureRegion textureBox;
    public static TextureRegion textureBase;
    public static TextureRegion textureBulle;
    public static TextureRegion textureBomb;
    public static TextureRegion textureStar;
    public static TextureRegion textureArc;
    public static TextureRegion textureCoin;
    public static TextureRegion textureCoinMachine;
    public static TextureRegion textureLettres;
    public static TextureRegion textureTrait;
    public static TextureRegion textureUp;
    public static TextureRegion textureMain;
    public static TextureRegion texturePause;
    public static TextureRegion textureRestart;
    public static TextureRegion texturePara;
    public static TextureRegion textureFusee;
    public static TextureRegion textureShare;
    public static TextureRegion textureOptionsFin;
    public static TextureRegion textureClassementFin;
    public static TextureRegion textureIconesBarres;

    public static TextureRegion textureTitre;

    /**
     * The three background layers are the same 80x120 size and are stacked down the backgrounds
     * sheet at y = 1, 202 and 323.
     */
    public static TextureRegion textureFond;
    public static TextureRegion textureFront;
    public static TextureRegion textureMiddle;

    public static TextureRegion textureSmallButtons;

    /*---------------------------------------------------Sprites/Options---------------------------------------------*/
    public static Texture texturesOptions;
    public static TextureRegion textureButtonsOptions;
    public static TextureRegion textureButtonF;
    public static TextureRegion textureButtonT;
    public static TextureRegion textureButtonG;
    /*---------------------------------------------------Sprites/Menu------------------------------------------------*/
    public static TextureRegion textureMachine;
    public static TextureRegion textureManchot;
    public static TextureRegion textureBuyMachine;
    public static TextureRegion textureBall;

    /**
     * The gift sheet and its three regions form one group, filled by loadGift and cleared by
     * unloadGift.
     */
    public static Texture texturesGift;
    public static TextureRegion textureGift;
    public static TextureRegion textureButtonGiftPlay;
    public static TextureRegion textureButtonGiftRewarded;

    public static Texture texturesMachine;
    public static Texture texturesMenuPersos;
    public static TextureRegion textureCombien;
    public static TextureRegion textureLock;
    public static TextureRegion textureCart;


    /*--------------------------------------------------Allocation---------------------------------------------------*/
    public static void loadIntro() {
        // Constructing a Texture uploads the image to the GPU, so this and every other load method
        // must run on the rendering thread once the GL context exists.
        texturesIntro = new Texture(Gdx.files.internal("gfx/texturesIntro.png"));
        // Nearest filtering for both minification and magnification keeps the edges of the pixel
        // art hard when it is scaled. Linear filtering would blur them.
        texturesIntro.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);
        // The TextureRegion arguments are x, y, width and height in pixels, measured from the
        // top-left of the image. For example, (0, 0, 34, 64) covers columns 0 to 33 and rows 0 to
        // 63.
        textureLB = new TextureRegion(texturesIntro, 0, 0, 34, 64);
    }

    public static void load() {
        // Loads the main sprite sheet, the characters sheet and the backgrounds sheet together.
        // This class has no unload method for them, so they stay in memory until dispose().
        textures = new Texture(Gdx.files.internal("gfx/textures.png"));
        textures.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);


        // Every region below refers to the same textures object. Drawing any of them after
        // textures has been disposed would use a freed GPU texture.
        textureBase = new TextureRegion(textures, 1, 36, 2, 2);
        textureSmallButtons = new TextureRegion(textures, 1, 1, 17, 17);
        textureCoinMachine = new TextureRegion(textures, 92, 37, 7, 7);
        textureTitre = new TextureRegion(textures, 1, 63, 74, 36);
        textureLettres = new TextureRegion(textures, 22, 39, 6, 14);
        textureMain = new TextureRegion(textures, 4, 36, 17, 26);
        textureTrait = new TextureRegion(textures, 22, 36, 22, 2);
        textureUp = new TextureRegion(textures, 38, 100, 7, 7);
        texturePause = new TextureRegion(textures, 54, 20, 13, 14);
        textureBulle = new TextureRegion(textures, 64, 103, 21, 21);
        textureStar = new TextureRegion(textures, 82, 17, 11, 11);
        textureArc = new TextureRegion(textures, 82, 29, 6, 6);
        textureCoin = new TextureRegion(textures, 1, 100, 7, 7);
        textureBox = new TextureRegion(textures, 236, 1, 55, 55);
        textureBomb = new TextureRegion(textures, 371, 222, 35, 35);
        texturePara = new TextureRegion(textures, 1, 128, 21, 20);
        textureFusee = new TextureRegion(textures, 1, 149, 14, 14);
        textureRestart = new TextureRegion(textures, 69, 1, 21, 15);
        textureShare = new TextureRegion(textures, 91, 1, 19, 15);
        textureOptionsFin = new TextureRegion(textures, 110, 1, 15, 15);
        textureClassementFin = new TextureRegion(textures, 125, 1, 15, 15);
        textureIconesBarres = new TextureRegion(textures, 142, 1, 27, 17);


        // The characters sheet gets the same nearest filter as the other sheets so the characters
        // scale without blurring.
        texturesPersos = new Texture(Gdx.files.internal("gfx/persos.png"));
        texturesPersos.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);

        texturesFonds = new Texture(Gdx.files.internal("gfx/texturesFonds.png"));
        texturesFonds.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);

        textureFond = new TextureRegion(texturesFonds, 1, 1, 80, 120);
        textureFront = new TextureRegion(texturesFonds, 1, 202, 80, 120);
        textureMiddle = new TextureRegion(texturesFonds, 1, 323, 80, 120);

    }

    public static void loadOptions() {
        // The options sheet is loaded on demand and is meant to be paired with unloadOptions when
        // the options screen is no longer needed.
        texturesOptions = new Texture(Gdx.files.internal("gfx/texturesOptions.png"));
        texturesOptions.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);
        textureButtonsOptions = new TextureRegion(texturesOptions, 142, 77, 41, 17);
        textureButtonF = new TextureRegion(texturesOptions, 1, 38, 16, 18);
        textureButtonT = new TextureRegion(texturesOptions, 18, 38, 16, 18);
        textureButtonG = new TextureRegion(texturesOptions, 35, 38, 16, 18);

    }

    public static void unloadOptions() {
        // The null guard makes this a no-op when the options have not been loaded or were already
        // unloaded, so calling it twice does nothing. The regions are nulled along with the
        // texture because they only refer to it.
        if (texturesOptions != null) {
            texturesOptions.dispose();
            texturesOptions = null;
            textureButtonsOptions = null;
            textureButtonF = null;
            textureButtonT = null;
            textureButtonG = null;
        }
    }

    public static void loadGift() {
        texturesGift = new Texture(Gdx.files.internal("gfx/texturesGift.png"));
        texturesGift.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);
        // The two 17-pixel-tall buttons sit beside the 32x41 gift image in the top row, at x = 34
        // and x = 68.
        textureButtonGiftRewarded = new TextureRegion(texturesGift, 34, 1, 33, 17);
        textureGift = new TextureRegion(texturesGift, 1, 1, 32, 41);
        textureButtonGiftPlay = new TextureRegion(texturesGift, 68, 1, 37, 17);
    }

    public static void unloadGift() {
        if (texturesGift != null) {
            texturesGift.dispose();
            texturesGift = null;
            textureButtonGiftRewarded = null;
            textureGift = null;
            textureButtonGiftPlay = null;
        }
    }

    /**
     * Its counterpart is unloadMenuPersos, despite the difference in names. Both work on
     * texturesMenuPersos.
     */
    public static void loadPersos() {
        texturesMenuPersos = new Texture(Gdx.files.internal("gfx/texturesMenuPersos.png"));
        texturesMenuPersos.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);
        // The cart region starts at y = 17, one row below the bottom edge of the 17-pixel-tall
        // region that begins at y = 1.
        textureCombien = new TextureRegion(texturesMenuPersos, 1, 1, 41, 17);
        textureLock = new TextureRegion(texturesMenuPersos, 43, 1, 9, 12);
        textureCart = new TextureRegion(texturesMenuPersos, 1, 17, 37, 17);
    }

    public static void unloadMenuPersos() {
        if (texturesMenuPersos != null) {
            texturesMenuPersos.dispose();
            texturesMenuPersos = null;
            textureCombien = null;
            textureLock = null;
            textureCart = null;
        }
    }

    public static void loadMachine() {
        // Machine assets are loaded separately from the main sheet and are freed by unloadMachine.
        texturesMachine = new Texture(Gdx.files.internal("gfx/texturesMachine.png"));
        texturesMachine.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);
        textureMachine = new TextureRegion(texturesMachine, 1, 1, 33, 68);
        textureManchot = new TextureRegion(texturesMachine, 35, 1, 7, 29);
        textureBuyMachine = new TextureRegion(texturesMachine, 43, 1, 39, 17);
        textureBall = new TextureRegion(texturesMachine, 43, 19, 11, 11);
    }

    public static void unloadMachine() {
        if (texturesMachine != null) {
            texturesMachine.dispose();
            texturesMachine = null;
            textureMachine = null;
            textureManchot = null;
            textureBuyMachine = null;
            textureBall = null;
        }
    }

    public static void disposeIntro() {
        // The intro sheet can be freed as soon as the intro has been shown. The guard makes
        // repeated calls harmless.
        if (texturesIntro != null) {
            texturesIntro.dispose();
            texturesIntro = null;
            textureLB = null;
        }
    }

    /**
     * Releases every texture group that is still loaded. Each null check skips groups that were
     * never loaded or were already unloaded, so this can run after any mix of load and unload
     * calls.
     */
    public static void dispose() {
        if (texturesIntro != null) {
            texturesIntro.dispose();
            texturesIntro = null;
        }
        if (textures != null) {
            textures.dispose();
            textures = null;
        }
        if (texturesPersos != null) {
            texturesPersos.dispose();
            texturesPersos = null;
        }
        if (texturesFonds != null) {
            texturesFonds.dispose();
            texturesFonds = null;
        }
        // The optional groups are released through their own unload methods, which also null their
        // regions. For these groups, the outer check repeats the guard inside each method.
        if (texturesOptions != null) {
            unloadOptions();
        }
        if (texturesGift != null) {
            unloadGift();
        }
        if (texturesMachine != null) {
            unloadMachine();
        }
        if (texturesMenuPersos != null) {
            unloadMenuPersos();
        }
    }
}
