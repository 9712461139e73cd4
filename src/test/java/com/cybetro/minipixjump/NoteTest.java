/*
 * Checks that the rate card opens the store link and saves that the game was rated. A second run
 * on the same draws must then show neither the card stage nor a rate bar.
 */
package com.cybetro.minipixjump;

import com.badlogic.gdx.Gdx;
import com.cybetro.minipixjump.Elements.GameOver;
import com.cybetro.minipixjump.Elements.Saves;
import org.junit.Test;

import java.util.Random;
import java.util.function.Predicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.verify;

public class NoteTest {

	@Test
	public void laCarteNoteOuvreLaBoutiqueEtNeRevientPlus() {
		// No video card, then the rate card; the same draws would give a rate bar next time.
		Predicate<Random> tirages = r -> r.nextInt(4) != 0 && r.nextInt(8) == 0;
		FinDePartieTest.perd(p -> {
			p.putInteger("bestScore", 100);
			p.putBoolean("perso1", true);
		}, 0, tirages);
		// Card type 2 is the rate card; the first draw skipped the video card.
		assertEquals(2, (int) Jeu.champ(GameOver.class, "typeCarte"));
		Jeu.jusqua(() -> GameOver.getEtape() == 2, 200);
		// The tap on the card at (180, 235) opens the platform's store URI and sets jeuNote.
		Jeu.tape(180, 235);
		verify(Gdx.net).openURI(Jeu.specific.getUri());
		assertTrue(Saves.getJeuNote());
		assertTrue(Jeu.prefs().getBoolean("jeuNote"));

		Jeu.jusqua(GameOver::getPeutClick, 400);
		// (138, 35) is the restart button, as in FinDePartieTest.
		Jeu.tape(138, 35);
		FinDePartieTest.joue(0, tirages);
		assertNotEquals(1, GameOver.getEtape());
		for (int type : Jeu.<int[]>champ(GameOver.class, "typeBarre")) assertNotEquals(2, type);
	}
}
