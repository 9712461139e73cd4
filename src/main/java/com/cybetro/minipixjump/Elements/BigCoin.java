/*
 * Animates one large coin that appears at a given point and flies to the coin counter at the top
 * of the screen. setActif spawns it and plays its sound. Each move call then advances its spin
 * frame, grows it and speeds it toward the counter near the camera's top edge. On arrival it hides
 * the coin and calls Box.finBigCoin and Coins.addBigCoin. creation must run before any other
 * method.
 */
package com.cybetro.minipixjump.Elements;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.cybetro.minipixjump.Textures.Textures;
import com.cybetro.minipixjump.screens.GameScreen;

public class BigCoin {

	private static Sprite spriteBigCoin;
	private static float scale, vitesse = 1;
	private static long tempsBigCoin;
	/**
	 * regionX and regionY select the current 9×9 frame of the coin texture.
	 */
	private static int etape, regionX, regionY;
	private static boolean actif = false;
	private static float angle;

	public static void creation() {
		tempsBigCoin = System.currentTimeMillis();
		etape = 0;
		regionX = 1;
		regionY = 100;
		spriteBigCoin = new Sprite(Textures.textureCoin);
		spriteBigCoin.setSize(Val.convertW(21), Val.convertH(21));
		spriteBigCoin.setPosition(Val.convertW(-1000), Val.convertH(-1000));
		spriteBigCoin.setOrigin(spriteBigCoin.getWidth() / 2, spriteBigCoin.getHeight() / 2);
	}

	public static void reset() {
		actif = false;
		tempsBigCoin = System.currentTimeMillis();
		etape = 0;
		regionX = 1;
		regionY = 100;
		vitesse = 0.01f;

		spriteBigCoin.setPosition(Val.convertW(-1000), Val.convertH(-1000));
	}

	public static void move() {
		if (actif) {
			// Frames advance every Val.getCoinsVitesse()/2 ms through x = 1, 10, 19, 28, first on
			// row 100 and then on row 109, then loop; etape stays in 0..7, so the etape < 8 test
			// never blocks.
			if (System.currentTimeMillis() - tempsBigCoin > Val.getCoinsVitesse() / 2 && etape < 8) {
				tempsBigCoin = System.currentTimeMillis();

				if (etape == 0) {
					etape = 1;
					regionX = 10;
					regionY = 100;
				} else if (etape == 1) {
					etape = 2;
					regionX = 19;
					regionY = 100;
				} else if (etape == 2) {
					etape = 3;
					regionX = 28;
					regionY = 100;
				} else if (etape == 3) {
					etape = 4;
					regionX = 1;
					regionY = 109;
				} else if (etape == 4) {
					etape = 5;
					regionX = 10;
					regionY = 109;
				} else if (etape == 5) {
					etape = 6;
					regionX = 19;
					regionY = 109;
				} else if (etape == 6) {
					etape = 7;
					regionX = 28;
					regionY = 109;
				} else if (etape == 7) {
					etape = 0;
					regionX = 1;
					regionY = 100;
				}
			}

			// Starting from setActif's 0.05, scale grows 20% per frame and is clamped to 1 on the
			// 17th frame.
			if (scale * 1.2f < 1)
				scale = scale * 1.2f;
			else if (scale != 1)
				scale = 1;
			
			spriteBigCoin.setScale(scale);
			
			

			// Speed grows 3% per frame from 1 and is clamped to 60 on about the 139th frame. It
			// goes through convertW and convertH per axis when applied.
			if (vitesse * 1.03f < 60)
				vitesse = vitesse * 1.03f;
			else if (vitesse * 1.03f != 60)
				vitesse = 60;

			// Aims so the coin's centre lands six units below the camera's top edge, centred
			// horizontally on the counter's x.
			angle = (float) Math
					.atan2(GameScreen.getCameraY() + Val.gameH() - Val.convertH(6) - spriteBigCoin.getHeight() / 2
							- spriteBigCoin.getY(),
							Coins.getCoinUiX() - spriteBigCoin.getWidth() / 2 - spriteBigCoin.getX());

			spriteBigCoin.setPosition(spriteBigCoin.getX() + (float) Math.cos(angle) * Val.convertW(vitesse),
					spriteBigCoin.getY() + (float) Math.sin(angle) * Val.convertH(vitesse));

			// Arrival is judged on height alone, one unit below the aim point.
			if (spriteBigCoin.getY() >= GameScreen.getCameraY() + Val.gameH() - Val.convertH(7)
					- spriteBigCoin.getHeight() / 2) {
				actif = false;
				spriteBigCoin.setPosition(Val.convertW(-1000), Val.convertH(-1000));

				Box.finBigCoin();
				Coins.addBigCoin();
			}
		}
	}

	public static void draw(Batch batcher) {
		if (actif) {
			if (spriteBigCoin.getRegionX() != regionX || spriteBigCoin.getRegionY() != regionY)
				spriteBigCoin.setRegion(regionX, regionY, 9, 9);

			spriteBigCoin.draw(batcher);
		}
	}

	public static void setActif(float x, float y) {
		scale = 0.05f;
		spriteBigCoin.setScale(scale);
		actif = true;
		vitesse = 1;

		// Centres the coin on (x, y), shifted one unit to the left.
		spriteBigCoin.setPosition(x - spriteBigCoin.getWidth() / 2 - Val.convertW(1),
				y - spriteBigCoin.getHeight() / 2);
		
		MusicsSounds.jouerSonBigCoin();
	}

}
