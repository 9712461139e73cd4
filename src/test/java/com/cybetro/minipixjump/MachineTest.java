/*
 * Checks that the machine lever takes 5000 coins and unlocks a drawn character that can then be
 * played, and that with fewer coins the lever does nothing.
 */
package com.cybetro.minipixjump;

import com.cybetro.minipixjump.Elements.Coins;
import com.cybetro.minipixjump.Elements.GameOver;
import com.cybetro.minipixjump.Elements.Saves;
import com.cybetro.minipixjump.screens.GameScreen;
import com.cybetro.minipixjump.screens.MachineScreen;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MachineTest {

	@Test
	public void leLevierDepense5000EtDebloqueUnPersoQuOnJoue() {
		FinDePartieTest.perd(p -> {
			p.putInteger("coins", 5200);
			// Puts the next gift an hour away.
			p.putInteger("cadeauNiveau", 1);
			p.putLong("tempsCadeau", System.currentTimeMillis() / 1000 + 3600);
		}, 0);
		Jeu.jusqua(GameOver::getPeutClick, 400);
		Jeu.barre(3);
		assertTrue(Jeu.game.getScreen() instanceof MachineScreen);
		Jeu.jusqua(() -> Jeu.etat() == 0, 60);
		// The lever at (180, 39) charges as soon as it is tapped: 5200 − 5000 leaves 200.
		Jeu.tape(180, 39);
		assertEquals(200, Coins.get());
		// State 9 is reached when the draw finishes, within 1500 frames.
		Jeu.jusqua(() -> Jeu.etat() == 9, 1500);
		int tire = MachineScreen.getTirage();
		assertTrue(tire > 0 && Saves.isPersoUnlocked(tire));
		assertEquals(1, Saves.persosUnlocked());
		assertTrue(Jeu.prefs().getBoolean("perso" + tire));

		// Play it.
		Jeu.images(20);
		Jeu.tape(140, 39);
		assertEquals(tire, Saves.getCarteBasePersos());
		assertTrue(Jeu.game.getScreen() instanceof GameScreen);
	}

	@Test
	public void sousLesPrixLeLevierNeFaitRien() {
		// 4999 is one coin short of the 5000 price.
		Jeu.demarre(p -> p.putInteger("coins", 4999));
		Jeu.menu();
		Jeu.game.goToMachineScreen();
		Jeu.jusqua(() -> Jeu.etat() == 0, 60);
		Jeu.tape(180, 39);
		Jeu.images(10);
		assertEquals(0, Jeu.etat());
		assertEquals(4999, Coins.get());
		assertEquals(0, Saves.persosUnlocked());
	}
}
