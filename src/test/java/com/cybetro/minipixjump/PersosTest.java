/*
 * Tests the character carousel, with character 2 unlocked and saved as the played one. Swipes
 * change the middle card, side cards show locked characters at half opacity, and the play button
 * either plays an unlocked character or calls buyCharacter. That call unlocks only when
 * DesktopSpecificCode.paye is true.
 */
package com.cybetro.minipixjump;

import com.cybetro.minipixjump.Elements.Saves;
import com.cybetro.minipixjump.desktop.DesktopSpecificCode;
import com.cybetro.minipixjump.screens.GameScreen;
import com.cybetro.minipixjump.screens.PersosScreen;
import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.verify;

public class PersosTest {

	@Before
	public void carrousel() {
		Jeu.demarre(p -> {
			p.putBoolean("perso2", true);
			p.putInteger("carteBasePerso", 2);
		});
		Jeu.menu();
		// Opens the carousel from the menu and waits for screen state 0 before any test input.
		Jeu.tape(43, 44);
		Jeu.jusqua(() -> Jeu.etat() == 0, 60);
	}

	private static int auMilieu() {
		return Jeu.champ(Jeu.game.getScreen(), "quiEnJeu");
	}

	@Test
	public void leCarrouselMontreLePersoSauveEtUnGlissementEnChange() {
		assertEquals(2, auMilieu());
		assertTrue(Jeu.textes.contains("002/124"));
		assertTrue(Jeu.textes.contains("003"));
		// One card to the left: the next character comes to the middle.
		Jeu.glisse(200, 320, 155, 320);
		Jeu.images(120);
		assertEquals(3, auMilieu());

		// Back to 2 and play it.
		Jeu.glisse(155, 320, 200, 320);
		Jeu.images(120);
		assertEquals(2, auMilieu());
		// Resetting the saved card first means the check below can only pass if the tap saved
		// character 2.
		Saves.setCarteBasePersos(0);
		Jeu.tape(139, 39);
		assertEquals(2, Saves.getCarteBasePersos());
		assertTrue(Jeu.game.getScreen() instanceof GameScreen);
	}

	@Test
	public void lesCartesDeCoteGardentLeurOpaciteDUneImageALAutre() {
		Jeu.glisse(200, 320, 155, 320);
		Jeu.images(120);
		com.badlogic.gdx.graphics.g2d.Sprite[] cartes = Jeu.champ(PersosScreen.class, "spriteCarte");
		int[] persos = Jeu.champ(Jeu.game.getScreen(), "quelPerso");
		float[] avant = new float[cartes.length];
		for (int i = 0; i < cartes.length; i++) avant[i] = cartes[i].getColor().a;
		Jeu.images(1);
		int verrouillees = 0;
		for (int i = 0; i < cartes.length; i++) {
			// The middle card is the one scaled to 3; only side cards are checked, unlocked ones
			// at full opacity and locked ones at 0.5, both before and after one more frame.
			if (cartes[i].getScaleX() == 3) continue;
			float a = Saves.isPersoUnlocked(persos[i]) ? 1 : 0.5f;
			if (a == 0.5f) verrouillees++;
			assertEquals(a, avant[i], 0);
			assertEquals(a, cartes[i].getColor().a, 0);
		}
		// At least one side card must be locked, and not all of them, so both opacity cases are
		// really exercised.
		assertTrue(verrouillees > 0 && verrouillees < cartes.length - 1);
	}

	@Test
	public void unPersoVerrouilleResteVerrouilleSansPaiement() {
		Jeu.glisse(200, 320, 155, 320);
		Jeu.images(120);
		Jeu.tape(139, 39);
		// With character 3 in the middle, the tap calls buyCharacter with 4; paye is off, so
		// nothing unlocks and ads stay on.
		verify(Jeu.specific).buyCharacter(4);
		assertFalse(Saves.isPersoUnlocked(3));
		assertTrue(Saves.peutJouerPubs());
	}

	@Test
	public void payeLAchatDebloqueEtRetireLesPubs() {
		DesktopSpecificCode.paye = true;
		Saves.setPersosUnlocked(1);
		Saves.setPersosUnlocked(4);
		Saves.setPersosUnlocked(5);
		Jeu.glisse(200, 320, 155, 320);
		Jeu.images(120);
		Jeu.tape(139, 39);
		assertTrue(Saves.isPersoUnlocked(3));
		// The fifth character unlocked: its achievement.
		verify(Jeu.specific).submitAchievements(0);
		assertFalse(Saves.peutJouerPubs());
		assertTrue(Jeu.prefs().getBoolean("perso3"));
		// Unlocked now: the same button plays it.
		Jeu.images(2);
		Jeu.tape(139, 39);
		assertEquals(3, Saves.getCarteBasePersos());
	}
}
