/*
 * Draws the rescue platform across the bottom of the screen. debut starts etape 1, in which a
 * white bar shrinks from scale 30 to 0.5; draw then swaps it for the animated rescue strip and two
 * stars. fin starts etape 2, in which the white bar collapses toward a chosen point once
 * Box.getSauvetage() is false, and etape then returns to 0. move steps these scale animations each
 * frame, and draw picks the sprite that matches the scale and etape.
 */
package com.cybetro.minipixjump.Elements;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.cybetro.minipixjump.Textures.Textures;

public class BigPlateforme {
	/**
	 * 0 means idle, 1 appearing or shown, 2 disappearing.
	 */
	private static int etape;
	private static Sprite spriteBlanc, spriteSauvetage;
	private static Sprite[] spriteStar = new Sprite[2];
	private static long tempsArc;
	private static float scale;

	public static void creation() {
		etape = 0;
		tempsArc = System.currentTimeMillis();

		spriteSauvetage = new Sprite(Textures.textureArc);
		// This starting region is outside the animation cycle; the first tick in move replaces it
		// with column 83.
		spriteSauvetage.setRegion(82, 29, 1, 6);
		spriteSauvetage.setSize(Val.gameW() - Val.convertW(4), Val.convertH(2.4f));
		spriteSauvetage.setPosition(Val.convertW(2), Val.convertH(1.5f));

		spriteBlanc = new Sprite(Textures.textureBase);
		spriteBlanc.setSize(Val.gameW() - Val.convertW(4), Val.convertH(2.4f));
		spriteBlanc.setPosition(Val.convertW(2), Val.convertH(1.5f));
		spriteBlanc.setOrigin(spriteBlanc.getWidth() / 2, spriteBlanc.getHeight() / 2);
		spriteBlanc.setColor(1, 1, 1, 1);

		for (int i = 0; i < spriteStar.length; i++) {
			spriteStar[i] = new Sprite(Textures.textureArc);
			spriteStar[i].setSize(Val.convertW(0.8f), Val.convertH(0.8f));

			if (i == 0)
				spriteStar[i].setPosition(Val.convertW(1.2f), Val.convertH(2.3f));
			else
				spriteStar[i].setPosition(Val.gameW() - Val.convertW(2), Val.convertH(2.3f));
		}
	}

	public static void reset() {
		etape = 0;
		tempsArc = System.currentTimeMillis();
		scale = 8;
		spriteBlanc.setScale(scale);
	}

	public static void move() {
		if (Box.getSauvetage()) {
			if (etape == 1) {
				// Dividing by 1.5 each frame takes 30 down to 0.52 in ten frames, and the next
				// frame clamps it to 0.5; only then does the animation run.
				if (scale / 1.5f > 0.5f) {
					scale = scale / 1.5f;
				} else if (scale != 0.5f) {
					scale = 0.5f;
				} else {
					// mise a jour de l'animation
					if (System.currentTimeMillis() - tempsArc > Val.getArcVitesse() * 1.5f
							&& spriteBlanc.getScaleX() <= 0.5f) {
						tempsArc = System.currentTimeMillis();

						// The strip steps through columns 83–87, then 82, and repeats, one column
						// every Val.getArcVitesse() × 1.5 ms. The stars use the same column on row
						// 32.
						if (spriteSauvetage.getRegionX() == 82) {
							spriteSauvetage.setRegion(83, 31, 1, 3);

							spriteStar[0].setRegion(83, 32, 1, 1);
							spriteStar[1].setRegion(83, 32, 1, 1);
						} else if (spriteSauvetage.getRegionX() == 83) {
							spriteSauvetage.setRegion(84, 31, 1, 3);

							spriteStar[0].setRegion(84, 32, 1, 1);
							spriteStar[1].setRegion(84, 32, 1, 1);
						} else if (spriteSauvetage.getRegionX() == 84) {
							spriteSauvetage.setRegion(85, 31, 1, 3);

							spriteStar[0].setRegion(85, 32, 1, 1);
							spriteStar[1].setRegion(85, 32, 1, 1);
						} else if (spriteSauvetage.getRegionX() == 85) {
							spriteSauvetage.setRegion(86, 31, 1, 3);

							spriteStar[0].setRegion(86, 32, 1, 1);
							spriteStar[1].setRegion(86, 32, 1, 1);
						} else if (spriteSauvetage.getRegionX() == 86) {
							spriteSauvetage.setRegion(87, 31, 1, 3);

							spriteStar[0].setRegion(87, 32, 1, 1);
							spriteStar[1].setRegion(87, 32, 1, 1);
						} else if (spriteSauvetage.getRegionX() == 87) {
							spriteSauvetage.setRegion(82, 31, 1, 3);

							spriteStar[0].setRegion(82, 32, 1, 1);
							spriteStar[1].setRegion(82, 32, 1, 1);
						}
					}
				}

				if (spriteBlanc.getScaleX() != scale)
					spriteBlanc.setScale(scale);
			}
		} else {
			if (etape == 2) {
				// From fin's scale of 1, thirteen divisions by 1.4 give about 0.0126. The next
				// frame sets scale to 0 and etape back to 0, so draw stops showing the bar.
				if (scale / 1.4f > 0.01f) {
					scale = scale / 1.4f;
				} else if (scale != 0.01f) {
					scale = 0;

					etape = 0;
				}

				spriteBlanc.setScale(scale);
			}
		}
	}

	public static void draw(Batch batcher) {
		if (Box.getSauvetage()) {
			// At 0.5 or below the flash is over and the strip takes its place; a larger scale
			// still shows the white bar.
			if (spriteBlanc.getScaleX() <= 0.5f) {
				spriteSauvetage.draw(batcher);

				for (int i = 0; i < spriteStar.length; i++)
					spriteStar[i].draw(batcher);
			} else
				spriteBlanc.draw(batcher);
		} else {
			if (etape == 2)
				spriteBlanc.draw(batcher);
		}
	}

	public static void debut() {
		etape = 1;
		scale = 30;
		spriteBlanc.setOrigin(spriteBlanc.getWidth() / 2, spriteBlanc.getHeight() / 2);
		spriteBlanc.setScale(scale);
	}

	public static void fin(float x) {
		etape = 2;
		scale = 1;
		// Sprite origins are offsets from the sprite's corner, so x is measured from the bar's
		// left edge, and the collapse converges one unit above the bar's top.
		spriteBlanc.setOrigin(x, spriteBlanc.getHeight() + Val.convertH(1));
		spriteBlanc.setScale(scale);
	}
}
