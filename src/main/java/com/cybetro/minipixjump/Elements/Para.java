/*
 * Draws a parachute sprite that follows the player. creation builds it off screen, and ouverture
 * starts it at scale 0.05 and plays the flap sound. move grows the scale by 1.3× up to 1 while
 * Box's parachute and Perso's flag are on, and otherwise shrinks it by 1.3× each call.
 */
package com.cybetro.minipixjump.Elements;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.cybetro.minipixjump.Textures.Textures;

public class Para {

	private static Sprite spritePara;
	private static float scale;

	public static void creation() {
		spritePara = new Sprite(Textures.texturePara);
		spritePara.setSize(Val.convertW(21), Val.convertH(20));
		spritePara.setPosition(Val.convertW(-1000), Val.convertH(-1000));
		// The origin sits at the bottom center, so scaling and rotation pivot at the point where
		// the sprite attaches.
		spritePara.setOrigin(spritePara.getWidth() / 2, Val.convertH(1));
	}

	public static void reset() {
		spritePara.setPosition(Val.convertW(-1000), Val.convertH(-1000));
	}

	public static void move() {
		if (Box.getParachute() && Perso.paraOuvert()) {
			// Growth from 0.05: 0.065, then 0.0845, and so on, set to exactly 1 once the next step
			// would reach 1.
			if (scale * 1.3f < 1) {
				scale *= 1.3f;
			} else {
				if (scale != 1) {
					scale = 1;
				}
			}
			spritePara.setRotation(Val.invert(Perso.vitesseX() / 3));
			spritePara.setScale(scale);
			// The offset works out to (Perso scale − 1) × convertH(6): none at scale 1, and it
			// raises the sprite by convertH(6) at scale 2.
			spritePara.setPosition(Perso.getPositionPara().x - spritePara.getWidth() / 2,
					Perso.getPositionPara().y - Val.convertH(1.5f)
							+ (Val.convertH(6) - (2 - Perso.getScale()) * (Val.convertH(6))));

		} else {
			if (scale != 0) {
				if (scale / 1.3f > 0) {
					scale /= 1.3f;
				} else {
					if (scale != 0) {
						scale = 0;
					}
				}
				spritePara.setScale(scale);
				spritePara.setPosition(Perso.getPositionPara().x - spritePara.getWidth() / 2,
						Perso.getPositionPara().y - Val.convertH(1.5f)
								+ (Val.convertH(6) - (2 - Perso.getScale()) * (Val.convertH(6))));
			}
		}
	}

	public static void draw(Batch batcher) {
		if (Box.getParachute() && !Val.getPerdu()) {
			spritePara.draw(batcher);
		}
	}

	public static void ouverture() {
		scale = 0.05f;
		spritePara.setScale(scale);
		if (Box.getBigPerso()) {
			spritePara.setPosition(Perso.getPositionPara().x - spritePara.getWidth() / 2,
					Perso.getPositionPara().y + Val.convertH(4));
		} else {
			spritePara.setPosition(Perso.getPositionPara().x - spritePara.getWidth() / 2,
					Perso.getPositionPara().y - Val.convertH(1.5f));
		}
		MusicsSounds.jouerSonPara();
	}
}
