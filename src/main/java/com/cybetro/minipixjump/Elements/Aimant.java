/*
 * Runs a pool of 90 streak sprites that are pulled toward the player's magnet point while
 * Box.getAimant() is true. Each time Val.getCoinsVitesse()/30 milliseconds pass, move arms the
 * next two slots of a ring buffer at random points on a circle around Perso.getPositionAimant().
 * Every frame it then steers each armed sprite toward that point, speeds it up and parks it
 * off-screen once it arrives. creation must run first to allocate the sprites, and reset and fin
 * return every slot to the parked state.
 */
package com.cybetro.minipixjump.Elements;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.MathUtils;
import com.cybetro.minipixjump.Textures.Textures;

public class Aimant {
	private static Sprite[] aimant = new Sprite[90];
	/**
	 * A slot is reused when quel wraps past the last index.
	 */
	private static boolean[] move = new boolean[aimant.length];
	private static float angleMove, anglePose;
	private static float[] vitesse = new float[aimant.length];
	private static int quel;
	private static long tempsAimant;

	public static void creation() {
		quel = 0;
		tempsAimant = System.currentTimeMillis();

		for (int i = 0; i < aimant.length; i++) {
			move[i] = false;
			aimant[i] = new Sprite(Textures.textureBase);
			aimant[i].setSize(Val.convertW(8), Val.convertH(0.9f));
			aimant[i].setPosition(Val.convertW(-1000), Val.convertH(-1000));
			// The origin is at the middle of the left edge, so after rotation the sprite extends
			// from its position toward the magnet point.
			aimant[i].setOrigin(0, aimant[i].getHeight() / 2);
		}
	}

	public static void reset() {
		anglePose = -MathUtils.PI;
		quel = 0;
		tempsAimant = System.currentTimeMillis();

		for (int i = 0; i < aimant.length; i++) {
			move[i] = false;
			aimant[i].setPosition(Val.convertW(-1000), Val.convertH(-1000));
		}
	}

	public static void move() {
		if (Box.getAimant()) {
			if (System.currentTimeMillis() - tempsAimant > Val.getCoinsVitesse() / 30) {
				tempsAimant = System.currentTimeMillis();
				
				// 1
				move[quel] = true;

				// The angle is roughly between -π and π radians, so the spawn point can be
				// anywhere on a circle of radius convertW(35).
				anglePose = (float) Hasard.get(-314, 315) / 100;

				vitesse[quel] = Val.convertW((float) Hasard.get(10, 20) / 10);
				aimant[quel].setPosition(Perso.getPositionAimant().x + (float) Math.cos(anglePose) * Val.convertW(35),
						Perso.getPositionAimant().y + (float) Math.sin(anglePose) * Val.convertW(35));

				if (Hasard.get(0, 3) == 0) {
					aimant[quel].setAlpha(0.3f);
					// Y scale starts at 0 and grows in the update loop, so the streak opens over a
					// few frames.
					aimant[quel].setScale(0.9f, 0);
				} else if (Hasard.get(0, 2) == 0) {
					aimant[quel].setAlpha(0.5f);
					aimant[quel].setScale(1f, 0);
				} else {
					aimant[quel].setAlpha(0.7f);
					aimant[quel].setScale(1.1f, 0);
				}

				// Slots are armed in order, so the sound plays on slots 0, 16, 32, 48, 64 and 80.
				if (quel % 16 == 0)
					MusicsSounds.jouerSonAspi();

				quel++;
				if (quel >= aimant.length)
					quel = 0;
				
				// 2
				move[quel] = true;

				anglePose = (float) Hasard.get(-314, 315) / 100;

				vitesse[quel] = Val.convertW((float) Hasard.get(10, 20) / 10);
				aimant[quel].setPosition(Perso.getPositionAimant().x + (float) Math.cos(anglePose) * Val.convertW(35),
						Perso.getPositionAimant().y + (float) Math.sin(anglePose) * Val.convertW(35));

				if (Hasard.get(0, 3) == 0) {
					aimant[quel].setAlpha(0.3f);
					aimant[quel].setScale(0.9f, 0);
				} else if (Hasard.get(0, 2) == 0) {
					aimant[quel].setAlpha(0.5f);
					aimant[quel].setScale(1f, 0);
				} else {
					aimant[quel].setAlpha(0.7f);
					aimant[quel].setScale(1.1f, 0);
				}

				if (quel % 16 == 0)
					MusicsSounds.jouerSonAspi();

				quel++;
				if (quel >= aimant.length)
					quel = 0;
			}
		}


		for (int i = 0; i < aimant.length; i++) {
			if (move[i]) {
				// Once the game is lost, speed stops growing, but streaks keep moving at their
				// last speed.
				if (!Val.getPerdu()) {
					// Speed grows 10% per frame from a start between convertW(1.0) and
					// convertW(2.0), and is capped at 100.
					if (vitesse[i] * 1.1f < 100)
						vitesse[i] = vitesse[i] * 1.1f;
					else
						vitesse[i] = 100;
				}

				// The heading is recomputed each frame from the current magnet point, so a streak
				// keeps homing if that point moves.
				angleMove = (float) Math.atan2(Perso.getPositionAimant().y - aimant[i].getY(),
						Perso.getPositionAimant().x - aimant[i].getX());

				aimant[i].setRotation((float) Math.toDegrees(angleMove));

				aimant[i].setPosition(aimant[i].getX() + (float) Math.cos(angleMove) * vitesse[i],
						aimant[i].getY() + (float) Math.sin(angleMove) * vitesse[i]);

				// A slot is freed and parked at (-1000, -1000) once it is within convertW(4) of
				// the magnet point.
				if ((float) Math.sqrt(
						(Perso.getPositionAimant().x - aimant[i].getX())
								* (Perso.getPositionAimant().x - aimant[i].getX())
								+ (Perso.getPositionAimant().y - aimant[i].getY())
										* (Perso.getPositionAimant().y - aimant[i].getY())) < Val.convertW(4)) {
					move[i] = false;
					aimant[i].setPosition(Val.convertW(-1000), Val.convertH(-1000));
				}

				// Y scale climbs 0, 0.2, 0.4, 0.6, 0.8 and is then clamped to 1, so a new streak
				// is fully open after about five frames.
				if (aimant[i].getScaleY() + 0.2f < 1)
					aimant[i].setScale(aimant[i].getScaleX(), aimant[i].getScaleY() + 0.2f);
				else if (aimant[i].getScaleY() != 1)
					aimant[i].setScale(aimant[i].getScaleX(), 1);

				// Within 0.8 × convertW(25) of the target, X scale becomes distance /
				// convertW(25), so the streak shortens as it closes in: at convertW(10) away it is
				// drawn at 0.4 length.
				if ((float) Math.sqrt((Perso.getPositionAimant().x - aimant[i].getX())
						* (Perso.getPositionAimant().x - aimant[i].getX())
						+ (Perso.getPositionAimant().y - aimant[i].getY())
								* (Perso.getPositionAimant().y - aimant[i].getY())) / Val.convertW(25) <= 0.8f) {
					aimant[i]
							.setScale(
									(float) Math.sqrt(
											(Perso.getPositionAimant().x - aimant[i].getX())
													* (Perso.getPositionAimant().x - aimant[i].getX())
													+ (Perso.getPositionAimant().y - aimant[i].getY())
															* (Perso.getPositionAimant().y - aimant[i].getY()))
											/ Val.convertW(25),
									aimant[i].getScaleY());
				}
			}
		}
	}

	/**
	 * Parked sprites at x = convertW(-1000) fail the x test and are skipped, and nothing is drawn
	 * once the game is lost.
	 */
	public static void draw(Batch batcher) {
		for (int i = 0; i < aimant.length; i++)
			if (aimant[i].getX() >= Val.convertW(-10) && !Val.getPerdu())
				aimant[i].draw(batcher);
	}

	public static void fin() {
		anglePose = -MathUtils.PI;
		quel = 0;
		tempsAimant = System.currentTimeMillis();

		for (int i = 0; i < aimant.length; i++) {
			move[i] = false;
			aimant[i].setPosition(Val.convertW(-1000), Val.convertH(-1000));
		}

	}
}
