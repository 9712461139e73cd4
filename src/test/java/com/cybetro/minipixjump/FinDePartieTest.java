package com.cybetro.minipixjump;

import com.cybetro.minipixjump.Elements.GameOver;
import com.cybetro.minipixjump.Elements.Perso;
import com.cybetro.minipixjump.Elements.Score;
import com.cybetro.minipixjump.Elements.Val;
import com.badlogic.gdx.Preferences;
import org.junit.Test;

import java.util.Random;
import java.util.function.Consumer;
import java.util.function.Predicate;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class FinDePartieTest {

	/** Plays until the character is lost, climbing until the score reaches score. */
	static void perd(Consumer<Preferences> saves, int score) {
		perd(saves, score, null);
	}

	/** The same; once the character falls for good, the panel's draws follow these. */
	static void perd(Consumer<Preferences> saves, int score, Predicate<Random> tirages) {
		Jeu.demarre(saves);
		joue(score, tirages);
	}

	/** One more run of the game already started. */
	static void joue(int score, Predicate<Random> tirages) {
		Jeu.menuVide();
		Jeu.plateforme();
		Jeu.rebonds(() -> Score.get() >= Math.max(score, 1) && Jeu.vitesseY() < 0, 3000);
		if (tirages != null) Jeu.hasard(Jeu.graine(tirages));
		Jeu.jusqua(Val::getPerdu, 2000);
	}

	/** Every character is unlocked and nothing is left to offer. */
	static void toutDebloque(Preferences p) {
		for (int i = 1; i < 124; i++) p.putBoolean("perso" + i, true);
	}

	@Test
	public void sansRienAOffrirLaBarreGameOverPuisRejouer() {
		perd(FinDePartieTest::toutDebloque, 0);
		assertEquals(3, Jeu.etatJeu());
		assertEquals(4, GameOver.getEtape());
		assertArrayEquals(new int[]{10, 10, 5}, Jeu.champ(GameOver.class, "typeBarre"));
		// Lost once: more frames change nothing.
		Jeu.jusqua(GameOver::getPeutClick, 400);
		assertEquals(3, Jeu.etatJeu());

		// Restart.
		Jeu.tape(138, 35);
		assertEquals(-1, Jeu.etatJeu());
		assertFalse(Val.getPerdu());
		assertEquals(0, Score.get());
		Jeu.menu();
		assertTrue(Perso.getPosition().y > 0);
	}

	@Test
	public void unNouveauRecordAuDelaDe50OuvreLaCarte() {
		perd(p -> p.putInteger("bestScore", 40), 51);
		assertTrue(GameOver.getNewHighScore());
		assertEquals(0, (int) Jeu.champ(GameOver.class, "typeCarte"));
		Jeu.jusqua(() -> GameOver.getEtape() == 2, 200);
		// The cross closes the card and the bars follow.
		Jeu.tape(56, 394);
		Jeu.jusqua(() -> GameOver.getEtape() == 4, 200);
	}

	@Test
	public void unRecordSous50NOuvrePasLaCarte() {
		perd(p -> p.putInteger("bestScore", 10), 15);
		assertFalse(GameOver.getNewHighScore());
		assertEquals(4, GameOver.getEtape());
		// First run, the gift is free: its bar alone.
		assertArrayEquals(new int[]{10, 10, 0}, Jeu.champ(GameOver.class, "typeBarre"));
	}
}
