/*
 * Checks that the options screen toggles music and sound and saves them, calls restore, opens the
 * three social links and returns to the game screen.
 */
package com.cybetro.minipixjump;

import com.badlogic.gdx.Gdx;
import com.cybetro.minipixjump.Elements.Saves;
import com.cybetro.minipixjump.screens.GameScreen;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.verify;

public class OptionsTest {

	@Test
	public void musiqueSonRestaurationLiensEtRetour() {
		Jeu.demarre();
		Jeu.menu();
		Jeu.game.goToOptionsScreen();
		Jeu.jusqua(() -> Jeu.etat() == 0, 60);

		// The music toggle is at x 124 and the sound toggle at x 236, both on row 383; each tap
		// flips and saves its setting.
		Jeu.tape(124, 383);
		Jeu.tape(236, 383);
		assertFalse(Saves.peutJouerMusics());
		assertFalse(Saves.peutJouerSounds());
		assertFalse(Jeu.prefs().getBoolean("jouerMusics", true));
		assertFalse(Jeu.prefs().getBoolean("jouerSons", true));
		// A second tap turns sound back on.
		Jeu.tape(236, 383);
		assertTrue(Jeu.prefs().getBoolean("jouerSons", false));

		Jeu.tape(180, 302);
		verify(Jeu.specific).restore();
		// The desktop restore unlocks no character and leaves ads on.
		assertEquals(0, Saves.persosUnlocked());
		assertTrue(Saves.peutJouerPubs());

		Jeu.tape(110, 212);
		Jeu.tape(180, 212);
		Jeu.tape(249, 212);
		verify(Gdx.net).openURI(Jeu.specific.getFacebook());
		verify(Gdx.net).openURI(Jeu.specific.getTwitter());
		verify(Gdx.net).openURI(Jeu.specific.getGoogle());

		// The back button sits at the top left.
		Jeu.tape(39, 601);
		assertTrue(Jeu.game.getScreen() instanceof GameScreen);
		// Reloading from the preferences shows that music stays off.
		Saves.chargementDonnees();
		assertFalse(Saves.peutJouerMusics());
	}
}
