/*
 * Drives a started game through the Jeu helper and checks two opening rules: a drawn platform
 * starts play (state 1) and bounces the character, with the score following the height reached,
 * while a stroke too high on the screen draws nothing and leaves the game unstarted and not lost.
 */
package com.cybetro.minipixjump;

import com.cybetro.minipixjump.Elements.Perso;
import com.cybetro.minipixjump.Elements.Plateforme;
import com.cybetro.minipixjump.Elements.Score;
import com.cybetro.minipixjump.Elements.Val;
import com.cybetro.minipixjump.Elements.Zone;
import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class PartieTest {

	@Before
	public void menuSansHasard() {
		Jeu.demarre();
		Jeu.menuVide();
	}

	@Test
	public void unePlateformeFaitRebondirEtLeScoreSuitLaHauteur() {
		float depart = Perso.getPosition().y;
		Jeu.plateforme();
		assertTrue(Plateforme.isReady());
		assertEquals(1, Jeu.etatJeu());
		// Waits for the rise after the bounce and then for its peak, so the height is read at the
		// top of the jump.
		Jeu.jusqua(() -> Jeu.vitesseY() > 0, 200);
		Jeu.jusqua(() -> Jeu.vitesseY() <= 0, 300);
		int hauteur = (int) Val.invert((Perso.getPosition().y - depart) / 10);
		assertTrue(hauteur > 10);
		assertTrue(Score.get() >= hauteur && Score.get() <= hauteur + 1);
		assertEquals(Score.get(), Score.getBest());
	}

	@Test
	public void unTraitHorsDuQuartBasNeDessineRienEtFaitClignoterLaZone() {
		Jeu.glisse(130, 400, 230, 400);
		assertFalse(Plateforme.isReady());
		assertEquals(0, Jeu.etatJeu());
		assertEquals(0, (int) Jeu.champ(Zone.class, "count"));
		Jeu.images(100);
		assertEquals(0, Jeu.etatJeu());
		assertFalse(Val.getPerdu());
	}
}
