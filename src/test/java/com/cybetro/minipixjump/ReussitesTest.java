/*
 * Checks achievements. Flags saved as achievementN are sent to the platform before its list is
 * shown. The character, score and bomb checks each set at most one new flag per call, saving it as
 * a preference and sending it once.
 */
package com.cybetro.minipixjump;

import com.cybetro.minipixjump.Elements.Achievements;
import com.cybetro.minipixjump.Elements.Saves;
import org.junit.Test;
import org.mockito.InOrder;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.inOrder;
import static org.mockito.Mockito.verify;

public class ReussitesTest {

	private static boolean[] reussites() {
		return Jeu.champ(Achievements.class, "achievements");
	}

	@Test
	public void lesReussitesSontSauveesEtRenvoyeesALOuvertureDeLaListe() {
		Jeu.demarre(p -> p.putBoolean("achievement5", true));
		Jeu.menu();
		// Menu button, then the achievements button once the column is out.
		Jeu.tape(321, 39);
		Jeu.images(60);
		Jeu.tape(321, 241);
		// InOrder requires the saved achievement 5 to be submitted before the list is shown.
		InOrder ordre = inOrder(Jeu.specific);
		ordre.verify(Jeu.specific).submitAchievements(5);
		ordre.verify(Jeu.specific).showAchievements();
	}

	@Test
	public void uneReussiteParAppelAuxSeuilsDesPersosScoresEtBombes() {
		Jeu.demarre(p -> {
			for (int i = 1; i <= 25; i++) p.putBoolean("perso" + i, true);
			p.putInteger("totalBombs", 499);
		});
		// Drops the calls made at startup so the single submitAchievements(9) check counts only
		// calls made by this test.
		clearInvocations(Jeu.specific);
		Achievements.gestionCharactersUnlocked();
		assertArrayEquals(new boolean[]{true, false, false, false}, java.util.Arrays.copyOfRange(reussites(), 0, 4));
		Achievements.gestionCharactersUnlocked();
		assertArrayEquals(new boolean[]{true, true, false, false}, java.util.Arrays.copyOfRange(reussites(), 0, 4));
		// A third call adds nothing: 25 unlocked characters do not reach flags 2 and 3.
		Achievements.gestionCharactersUnlocked();
		assertArrayEquals(new boolean[]{true, true, false, false}, java.util.Arrays.copyOfRange(reussites(), 0, 4));

		Achievements.gestionScore(199);
		Achievements.gestionScore(2000);
		Achievements.gestionScore(2000);
		assertArrayEquals(new boolean[]{true, true, false, false}, java.util.Arrays.copyOfRange(reussites(), 4, 8));

		// The 500th bomb: 50 first, one a call.
		Achievements.gestionTotalBombs();
		Achievements.gestionTotalBombs();
		assertArrayEquals(new boolean[]{true, true, false, false}, java.util.Arrays.copyOfRange(reussites(), 8, 12));
		verify(Jeu.specific).submitAchievements(9);
		assertTrue(Jeu.prefs().getBoolean("achievement9"));
		// Reloading the saves must restore flag 9 from the achievement9 preference.
		Saves.chargementDonnees();
		assertTrue(reussites()[9]);
	}
}
