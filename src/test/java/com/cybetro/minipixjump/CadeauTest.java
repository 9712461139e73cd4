/*
 * Opens the gift screen from the game-over gift bar and checks the coins and the wait before the
 * next gift. The first gift gives 5000 to 5400 with a 3-minute wait; later gifts give 2000 to 5500
 * with a 10-minute wait. Near the end, the gift is capped at what remains to unlock everything. A
 * big coin landing late is never taken back.
 */
package com.cybetro.minipixjump;

import com.badlogic.gdx.Preferences;
import com.cybetro.minipixjump.Elements.Coins;
import com.cybetro.minipixjump.Elements.GameOver;
import com.cybetro.minipixjump.Elements.Saves;
import com.cybetro.minipixjump.screens.GiftScreen;
import org.junit.Test;

import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CadeauTest {

	/** Loses a run, taps the gift bar, waits for the box and opens it. */
	static void ouvreLeCadeau(Consumer<Preferences> saves) {
		ouvreLeCadeau(saves, () -> {
		});
	}

	/** The same; avant runs once the bars are in, before the gift bar is tapped. */
	static void ouvreLeCadeau(Consumer<Preferences> saves, Runnable avant) {
		// Loses at score 0, waits for the bars, runs avant, taps the gift bar, waits for the gift
		// screen's state 0, taps the screen centre (180, 320) and waits for state 3 or more.
		FinDePartieTest.perd(saves, 0);
		Jeu.jusqua(GameOver::getPeutClick, 400);
		avant.run();
		Jeu.barre(0);
		assertTrue(Jeu.game.getScreen() instanceof GiftScreen);
		Jeu.jusqua(() -> Jeu.etat() == 0, 60);
		Jeu.tape(180, 320);
		Jeu.jusqua(() -> Jeu.etat() >= 3, 300);
	}

	/**
	 * Seconds left until the next gift: the saved time in epoch seconds minus now.
	 */
	private static long dans() {
		return Saves.getTempsCadeau() - System.currentTimeMillis() / 1000;
	}

	@Test
	public void lePremierCadeauDonne5000A5400EtLeSuivantAttend3Minutes() {
		ouvreLeCadeau(p -> {
		});
		assertTrue(Coins.get() >= 5000 && Coins.get() <= 5400 && Coins.get() % 100 == 0);
		assertEquals(Coins.get(), Jeu.prefs().getInteger("coins"));
		assertEquals(1, Saves.getCadeauNiveau());
		// The 10-second margin below 180 allows for the time the run itself took.
		assertTrue(dans() > 170 && dans() <= 180);
	}

	@Test
	public void lesCadeauxSuivantsDonnent2000A5500() {
		ouvreLeCadeau(p -> {
			p.putInteger("cadeauNiveau", 3);
			// Level 3 selects the later gifts, and a time of 1 second is long past, so the gift is
			// due.
			p.putLong("tempsCadeau", 1);
		});
		assertTrue(Coins.get() >= 2000 && Coins.get() <= 5500 && Coins.get() % 100 == 0);
		assertTrue(dans() > 590 && dans() <= 600);
	}

	@Test
	public void presDuBoutLeCadeauDonneCeQuiManquePourToutDebloquer() {
		ouvreLeCadeau(p -> {
			p.putInteger("cadeauNiveau", 3);
			p.putLong("tempsCadeau", 1);
			p.putInteger("coins", 612000);
		});
		// Unlocking all 123 characters at 5000 each costs 615000; from 612000 the gift gives the
		// missing 3000, which is inside the 2000 to 5500 range.
		assertEquals(123 * 5000, Coins.get());
	}

	@Test
	public void uneGrossePieceArriveeApresLesBarresNeFaitPasPerdreDePieces() {
		int[] avant = new int[1];
		ouvreLeCadeau(p -> {
			p.putInteger("cadeauNiveau", 3);
			p.putLong("tempsCadeau", 1);
			// 614950 plus the big coin's 100 makes 615050, already above 615000. What is "missing"
			// would be negative, and the coins must stay as they are.
			p.putInteger("coins", 614950);
		}, () -> {
			// A big coin still flying when the run ended lands after the bars: past the total.
			Coins.addBigCoin();
			avant[0] = Coins.get();
		});
		assertTrue(avant[0] > 123 * 5000);
		assertEquals(avant[0], Coins.get());
	}
}
