/*
 * Checks that the menu buttons fold out from the toggle at (321, 39) and ignore taps while folded.
 * Also checks that the characters button at (43, 44) opens the characters screen.
 */
package com.cybetro.minipixjump;

import com.cybetro.minipixjump.screens.OptionsScreen;
import com.cybetro.minipixjump.screens.PersosScreen;
import org.junit.Test;

import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

public class MenuTest {

	@Test
	public void leMenuSortSesBoutonsEtLesBoutonsFermesNeReagissentPas() {
		Jeu.demarre();
		Jeu.menu();
		// Closed: the leaderboard button rests on its row and does nothing.
		Jeu.tape(321, 106);
		verify(Jeu.specific, never()).showLeaderboard();
		Jeu.tape(321, 39);
		Jeu.images(60);
		Jeu.tape(321, 174);
		verify(Jeu.specific).showLeaderboard();
		// And back in.
		Jeu.tape(321, 39);
		Jeu.images(60);
		Jeu.tape(321, 174);
		// verify counts exactly one call, so the tap at 174 after folding added none.
		verify(Jeu.specific).showLeaderboard();

		Jeu.tape(321, 39);
		Jeu.images(60);
		// When unfolded, y 106 holds the options button.
		Jeu.tape(321, 106);
		assertTrue(Jeu.game.getScreen() instanceof OptionsScreen);
	}

	@Test
	public void leBoutonPersosOuvreLEcranDesPersos() {
		Jeu.demarre();
		Jeu.menu();
		Jeu.tape(43, 44);
		assertTrue(Jeu.game.getScreen() instanceof PersosScreen);
	}
}
