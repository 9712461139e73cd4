/*
 * Plays a looping swipe hint in which a hand sprite slides right while a trail line grows behind
 * it. Then the trail fades, a pause follows and the hand jumps back. move() advances the state
 * held in etape (0 sliding, 1 fading, 2 waiting), and draw() renders it. stop() ends the loop
 * until reset() turns it back on.
 */
package com.cybetro.minipixjump.Elements;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.cybetro.minipixjump.Textures.Textures;

public class Main {

	private static Sprite spriteMain;
	private static Sprite spriteTrait;
	private static long temps;
	private static float vitesse;
	private static boolean faireMain = true;
	private static int etape = 0;

	public static void creation() {

		etape = 0;
		temps = System.currentTimeMillis();

		spriteMain = new Sprite(Textures.textureMain);
		spriteMain.setSize(Val.convertW(17), Val.convertH(26));
		spriteMain.setPosition(Val.convertW(24), (Val.gameH() / 8f) - Val.convertH(2) - spriteMain.getHeight() / 2);

		spriteTrait = new Sprite(Textures.textureTrait);
		spriteTrait.setSize(Val.convertW(22), Val.convertH(2));
		spriteTrait.setPosition(Val.convertW(29), spriteMain.getY() + Val.convertH(22));
		spriteTrait.setOrigin(0, spriteTrait.getHeight() / 2);
		spriteTrait.setAlpha(0.8f);
		spriteTrait.setScale(0, spriteTrait.getScaleY());
	}

	public static void reset() {

		faireMain = true;
		etape = 0;

		spriteTrait.setAlpha(0.8f);
		spriteTrait.setScale(0, spriteTrait.getScaleY());
		vitesse = 0.01f;
		temps = System.currentTimeMillis();
		spriteMain.setPosition(Val.convertW(24), spriteMain.getY());
	}

	public static void draw(Batch batcher) {

		if (faireMain) {
			if (etape == 0) {
				// The scale is 1 - (45 - x) / 21 in scaled units: 0 with the hand at its start x
				// of 24, and 1 at the end x of 45.
				spriteTrait.setScale(
						1
								- ((Val.convertW(45) - spriteMain.getX()) / Val
										.convertW(21)),
						spriteTrait.getScaleY());

				if (spriteTrait.getColor().a != 0.8f) {

					spriteTrait.setAlpha(0.8f);
				}

				spriteTrait.draw(batcher);
				spriteMain.draw(batcher);

			} else if (etape == 1) {
				spriteTrait.draw(batcher);
				spriteMain.draw(batcher);

				// Alpha drops by 0.05 per drawn frame, so from 0.8 it reaches zero in about 16
				// frames and is then clamped to 0.
				if (spriteTrait.getColor().a - 0.05f > 0) {

					spriteTrait.setAlpha(spriteTrait.getColor().a - 0.05f);
				} else if (spriteTrait.getColor().a != 0) {

					spriteTrait.setAlpha(0);
				}
			}
		}
	}

	public static void move() {

		if (faireMain) {
			// Sliding waits 250 ms after a restart, then runs on every call because temps is not
			// refreshed while sliding.
			if (System.currentTimeMillis() - temps >= 250 && etape == 0) {

				// Speed grows by a factor of 1.2 per call and is capped at 1; from 0.01 it reaches
				// the cap on the 26th call.
				if (vitesse * 1.2f <= 1) {

					vitesse = vitesse * 1.2f;
				} else {

					vitesse = 1;
				}

				if (spriteMain.getX() + Val.convertW(vitesse) > Val.convertW(45)
						&& etape == 0) {
					
					temps = System.currentTimeMillis();
					etape = 1;
				} else {

					spriteMain.setPosition(
							spriteMain.getX() + Val.convertW(vitesse),
							spriteMain.getY());
				}
			} else if (etape == 1) {

				if (System.currentTimeMillis() - temps >= 250) {
					etape = 2;
					temps = System.currentTimeMillis();
				}
			} else if (etape == 2) {

				if (System.currentTimeMillis() - temps >= 250) {
					
					etape = 0;
					vitesse = 0.01f;
					temps = System.currentTimeMillis();
					spriteMain.setPosition(Val.convertW(24), spriteMain.getY());
				}
			}
		}
	}

	public static void stop() {
		
		if (faireMain) {

			faireMain = false;
		}

	}

}
