/*
 * Checks that a pause freezes the character and keeps the magnet bonus time, and that taps and the
 * back key move the game between play (state 1) and pause (state 2).
 */
package com.cybetro.minipixjump;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.cybetro.minipixjump.Elements.Box;
import com.cybetro.minipixjump.Elements.Perso;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class PauseTest {

	@Test
	public void laPauseGardeLeTempsDesBonusEtUneTapeRepart() throws InterruptedException {
		Jeu.demarre();
		Jeu.enVol();
		// A magnet box: 8 s of magnet.
		Jeu.boite(r -> r.nextInt(8) == 2);
		assertTrue(Box.getAimant());
		long reste = (long) Jeu.champ(Perso.class, "tempsAimant") - System.currentTimeMillis();

		// The pause button, top right.
		Sprite bouton = Jeu.champ(Jeu.game.getScreen(), "spriteButtonPause");
		float coin = bouton.getY();
		Jeu.tape(330, 582);
		assertEquals(2, Jeu.etatJeu());
		float y = Perso.getPosition().y;
		Thread.sleep(400);
		Jeu.images(30);
		assertEquals(y, Perso.getPosition().y, 0);

		Jeu.tape(180, 320);
		assertEquals(1, Jeu.etatJeu());
		assertEquals(coin, bouton.getY(), 0);
		long resteApres = (long) Jeu.champ(Perso.class, "tempsAimant") - System.currentTimeMillis();
		// The test slept 400 ms while paused; the magnet end time must have moved forward with it,
		// so the remaining time loses less than 200 ms.
		assertTrue(resteApres > reste - 200);

		// Back pauses too.
		Jeu.retour();
		assertEquals(2, Jeu.etatJeu());
	}
}
