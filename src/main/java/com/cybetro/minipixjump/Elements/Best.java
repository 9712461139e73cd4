/*
 * Draws a flashing bar at the stored best-score height, with a "bestScore" label at each side. The
 * bar sits at Score.ouBestY() and is drawn only near the camera's view and above a floor derived
 * from Score.getBestMin(). Its colour and label font switch between a red style and a yellow style
 * every Val.getCoinsVitesse() × 2 milliseconds.
 */
package com.cybetro.minipixjump.Elements;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.cybetro.minipixjump.Textures.Langues;
import com.cybetro.minipixjump.Textures.Textures;
import com.cybetro.minipixjump.screens.GameScreen;

public class Best {
	private static Sprite spriteBest;
	private static long temps;
	private static boolean rouge = true;

	public static void creation() {
		temps = 0;
		spriteBest = new Sprite(Textures.textureBase);
		// The bar is two units wider than the game and centred, so it starts at x = -1 and runs
		// past both screen edges.
		spriteBest.setSize(Val.gameW() + Val.convertW(2), Val.convertH(1));
		spriteBest.setPosition(Val.gameW() / 2 - spriteBest.getWidth() / 2, Score.ouBestY());
		spriteBest.setColor(1, 1, 1, 1);
	}

	public static void reset() {
		temps = 0;
		spriteBest.setPosition(Val.gameW() / 2 - spriteBest.getWidth() / 2, Score.ouBestY() + Val.convertH(12));
	}

	public static void draw(Batch batcher) {
		// Visible band: up to six units beyond the top or bottom of the camera's frame.
		if (spriteBest.getY() < GameScreen.getCameraY() + Val.gameH() + Val.convertH(6)
				&& spriteBest.getY() > GameScreen.getCameraY() - Val.convertH(6)
				&& spriteBest.getY() > Val.gameH() / 2 + Val.convertH(Score.getBestMin() * 10)) {
			// temps starts at 0, so the first visible frame flips rouge at once and the bar shows
			// yellow first.
			if (System.currentTimeMillis() - temps > Val.getCoinsVitesse() * 2) {
				temps = System.currentTimeMillis();
				if (rouge)
					rouge = false;
				else
					rouge = true;
			}

			if (rouge && spriteBest.getColor().g != 50) {
				spriteBest.setColor(1f, 50f / 255f, 0f, 1);

				LeGly.setText(Font.get(4), Langues.getString("bestScore"));
				// The left label sits above the bar; the right copy is measured again so its width
				// can right-align it below the bar.
				Font.get(4).draw(batcher, LeGly.get(), Val.convertW(1), spriteBest.getY() + Val.convertH(6));
				LeGly.setText(Font.get(4), Langues.getString("bestScore"));
				Font.get(4).draw(batcher, LeGly.get(), Val.gameW() - LeGly.get().width - Val.convertW(1),
						spriteBest.getY() - Val.convertH(1));
			} else if (!rouge && spriteBest.getColor().g != 225) {
				spriteBest.setColor(1f, 225f / 255f, 0f, 1);

				LeGly.setText(Font.get(3), Langues.getString("bestScore"));
				Font.get(3).draw(batcher, LeGly.get(), Val.convertW(1), spriteBest.getY() + Val.convertH(6));

				LeGly.setText(Font.get(3), Langues.getString("bestScore"));
				Font.get(3).draw(batcher, LeGly.get(), Val.gameW() - LeGly.get().width - Val.convertW(1),
						spriteBest.getY() - Val.convertH(1));
			}
			
			spriteBest.draw(batcher);
		}
	}
}
