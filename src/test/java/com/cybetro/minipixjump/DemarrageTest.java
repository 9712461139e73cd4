/*
 * Starts the game on saves holding a best score of 321 and 777 coins. It checks that the game
 * screen opens in the fade state and that the menu then shows both saved values.
 */
package com.cybetro.minipixjump;

import com.cybetro.minipixjump.Elements.Coins;
import com.cybetro.minipixjump.Elements.Score;
import com.cybetro.minipixjump.screens.GameScreen;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class DemarrageTest {

	@Test
	public void leJeuOuvreLeMenuAvecLaProgressionSauvee() {
		Jeu.demarre(p -> {
			p.putInteger("bestScore", 321);
			p.putInteger("coins", 777);
		});
		assertTrue(Jeu.game.getScreen() instanceof GameScreen);
		assertEquals(-1, Jeu.etatJeu());
		Jeu.menu();
		assertEquals(321, Score.getBest());
		assertEquals(777, Coins.get());
	}
}
