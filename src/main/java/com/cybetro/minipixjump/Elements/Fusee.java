/*
 * Animates puffs trailing the character while the rocket is active, reusing a pool of six sprites
 * in turn. move() spawns a puff at Perso.getPositionFusee() every half of Val.getCoinsVitesse()
 * milliseconds and steps each puff's frame every sixth of it. draw() then copies the chosen frame
 * onto each sprite. Parked puffs sit at x -1000, which both methods skip through the -20 test.
 * creation() must run before reset() or move(), since they reuse the sprites it builds.
 */
package com.cybetro.minipixjump.Elements;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.cybetro.minipixjump.Textures.Textures;

public class Fusee {

	/**
	 * Per-puff arrays share one index: tempsBoom holds the last frame change, etape the frame
	 * step, regionX and regionY the atlas cell, and flip the mirror choice.
	 */
	private static Sprite spriteBoom[] = new Sprite[6];
	private static long tempsBoom[] = new long[spriteBoom.length];
	private static long temps;
	private static int regionX[] = new int[spriteBoom.length];
	private static int regionY[] = new int[spriteBoom.length];
	private static int etape[] = new int[spriteBoom.length];
	private static boolean flip[] = new boolean[spriteBoom.length];
	/**
	 * quel is the next slot to respawn, and it wraps after the last one so the oldest puff is
	 * reused.
	 */
	private static int quel;
	private static boolean actif = false;

	public static void creation() {

		quel = 0;
		actif = false;
		temps = System.currentTimeMillis();

		for (int i = 0; i < spriteBoom.length; i++) {

			tempsBoom[i] = System.currentTimeMillis();
			etape[i] = 0;
			regionX[i] = 1;
			regionY[i] = 149;

			spriteBoom[i] = new Sprite(Textures.textureFusee);
			spriteBoom[i].setSize(Val.convertW(16), Val.convertH(16));
			spriteBoom[i].setPosition(Val.convertW(-1000), Val.convertH(-1000));
			spriteBoom[i].setOrigin(spriteBoom[i].getWidth() / 2, spriteBoom[i].getHeight() / 2);
		}
	}

	public static void reset() {

		quel = 0;
		actif = false;
		temps = System.currentTimeMillis();

		for (int i = 0; i < spriteBoom.length; i++) {

			tempsBoom[i] = System.currentTimeMillis();
			etape[i] = 0;
			regionX[i] = 1;
			regionY[i] = 149;

			spriteBoom[i].setPosition(Val.convertW(-1000), Val.convertH(-1000));
		}
	}

	public static void move() {

		if (actif) {

			if (System.currentTimeMillis() - temps > Val.getCoinsVitesse() / 2f) {

				temps = System.currentTimeMillis();

				etape[quel] = 0;
				// Hasard.get(0, 2) returns 0 or 1, so each puff is mirrored with even odds.
				if (Hasard.get(0, 2) % 2 == 0) {
					flip[quel] = true;
				} else {
					flip[quel] = false;
				}
				// Integer draws are divided by ten, giving a horizontal jitter of -1.5 to 1.5
				// scaled units and a vertical offset of -4.5 to -2.7.
				spriteBoom[quel].setPosition(
						Perso.getPositionFusee().x - spriteBoom[quel].getWidth() / 2 + Val.convertW(0.5f)
								+ Val.convertW(Hasard.get(-15, 16) / 10f),
						Perso.getPositionFusee().y - Val.convertH(8) + Val.convertW(Hasard.get(-45, -26) / 10f));

				quel = quel + 1;
				if (quel >= spriteBoom.length) {
					quel = 0;
				}
			}

			for (int i = 0; i < spriteBoom.length; i++) {

				if (System.currentTimeMillis() - tempsBoom[i] > Val.getCoinsVitesse() / 6f
						&& spriteBoom[i].getX() > -Val.convertW(20)) {

					tempsBoom[i] = System.currentTimeMillis();

					// Steps 1 to 7 walk the 14-pixel cells at x 1, 15 and 29 on rows 149, 163 and
					// 177. Step 0 also starts the background effect and the sound, step 5 ends the
					// background effect, and step 8 parks the puff off screen until it respawns.
					if (etape[i] == 0) {
						Fond.fusee();
						MusicsSounds.jouerSonFusee();
						etape[i] = 1;
						regionX[i] = 1;
						regionY[i] = 149;
					} else if (etape[i] == 1) {
						etape[i] = 2;
						regionX[i] = 15;
						regionY[i] = 149;
					} else if (etape[i] == 2) {
						etape[i] = 3;
						regionX[i] = 29;
						regionY[i] = 149;
					} else if (etape[i] == 3) {
						etape[i] = 4;
						regionX[i] = 1;
						regionY[i] = 163;
					} else if (etape[i] == 4) {
						etape[i] = 5;
						regionX[i] = 15;
						regionY[i] = 163;
					} else if (etape[i] == 5) {
						Fond.finFusee();
						etape[i] = 6;
						regionX[i] = 29;
						regionY[i] = 163;
					} else if (etape[i] == 6) {
						etape[i] = 7;
						regionX[i] = 1;
						regionY[i] = 177;
					} else if (etape[i] == 7) {
						etape[i] = 8;
						regionX[i] = 15;
						regionY[i] = 177;
					} else if (etape[i] == 8) {
						etape[i] = 8;
						spriteBoom[i].setPosition(Val.convertW(-1000), Val.convertH(-1000));
					}
				}

				// Every puff, parked or not, rises 0.4 scaled units per call, so its drift speed
				// follows the call rate.
				spriteBoom[i].setPosition(spriteBoom[i].getX(), spriteBoom[i].getY() + Val.convertH(0.4f));
			}
		}
	}

	public static void draw(Batch batcher) {

		if (actif) {

			for (int i = 0; i < spriteBoom.length; i++) {

				// The region is reset only when the frame changed. A flipped puff reads its region x
				// from its right edge, so it is reset every frame; setRegion drops the flip, so the
				// flip is applied after it.
				if (spriteBoom[i].getRegionX() != regionX[i] || spriteBoom[i].getRegionY() != regionY[i]) {
					spriteBoom[i].setRegion(regionX[i], regionY[i], 14, 14);
				}
				spriteBoom[i].setFlip(flip[i], false);

				if (spriteBoom[i].getX() > -Val.convertW(20)) {
					spriteBoom[i].draw(batcher);
				}
			}
		}
	}

	public static void setActif() {

		actif = true;
	}

	public static void setInactif() {
	
		Fond.finFusee();
		actif = false;
		// Zeroing temps makes the first move() after setActif() spawn a puff at once.
		temps = 0;
	}
}
