/*
 * Covers the game area with one tinted sprite whose opacity full restores and repeated hide calls
 * lower by a growing step down to zero; creation must run first, since the other methods use the
 * sprite.
 */
package com.cybetro.minipixjump.Elements;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.cybetro.minipixjump.Textures.Textures;

public class Bleu {
    private static Sprite spriteBleu;
    private static float alpha = 1f;
    private static float change = .01f;

    /**
     * Création de la bleusité du ciel...
     */
    public static void creation() {
        spriteBleu = new Sprite(Textures.textureBase);
        // Two converted units larger and centred, so the sprite reaches one unit past every edge
        // of the game area.
        spriteBleu.setSize(Val.gameW() + Val.convertW(2f), Val.gameH() + Val.convertH(2f));
        spriteBleu.setPosition(Val.gameW() / 2 - spriteBleu.getWidth() / 2, Val.gameH() / 2 - spriteBleu.getHeight() / 2);
        spriteBleu.setColor(55f / 255f, 37f / 255f, 40f / 255f, 1f);
    }

    public static void draw(Batch batcher) {
        spriteBleu.draw(batcher);
    }

    /**
     * Remet à 100% la bleusité du ciel
     */
    public static void full() {
        alpha = 1f;
        change = .01f;
        spriteBleu.setAlpha(alpha);
    }

    /**
     * Limite le bleu du ciel
     */
    public static void hide() {
        // The step grows by 18% per call, so the fade speeds up: the first call takes alpha from 1
        // to 0.9882 and the second to about 0.9743.
        change = change * 1.18f;
        if (alpha - change > 0f) {
            alpha = alpha - change;
        }
        else {
            if (alpha != 0f) {
                alpha = 0f;
            }
        }
        spriteBleu.setAlpha(alpha);
    }

    public static boolean isHidden() {
        return alpha > 0f ? false : true;
    }
}
