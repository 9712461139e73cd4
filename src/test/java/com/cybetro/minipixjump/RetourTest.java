/*
 * Checks what the back key does in each state. On the game screen a back before the menu sets
 * state -1 without exiting, and back from the menu exits. At the end of a game back steps through
 * the result screen. Other screens ignore it while fading in, opening a gift or running a draw.
 */
package com.cybetro.minipixjump;

import com.badlogic.gdx.Gdx;
import com.cybetro.minipixjump.Elements.Coins;
import com.cybetro.minipixjump.Elements.GameOver;
import com.cybetro.minipixjump.screens.GameScreen;
import com.cybetro.minipixjump.screens.GiftScreen;
import com.cybetro.minipixjump.screens.MachineScreen;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

public class RetourTest {

	@Test
	public void auJeuRetourQuitteLeMenuMaisPasLeFondu() {
		Jeu.demarre();
		Jeu.retour();
		assertEquals(-1, Jeu.etatJeu());
		// Gdx.app is checked with Mockito verify, so the exit call is recorded.
		verify(Gdx.app, never()).exit();
		Jeu.menu();
		Jeu.retour();
		verify(Gdx.app).exit();
	}

	@Test
	public void enFinDePartieRetourFermeLaCartePuisRejoue() {
		FinDePartieTest.perd(p -> p.putInteger("bestScore", 40), 51);
		Jeu.jusqua(() -> GameOver.getEtape() == 2, 200);
		Jeu.retour();
		assertEquals(3, GameOver.getEtape());
		// Bars sliding in: back waits for them.
		Jeu.jusqua(() -> GameOver.getEtape() == 4, 200);
		Jeu.retour();
		// Back at step 4 sets game state 3; once clicks are allowed, a further back sets -1.
		assertEquals(3, Jeu.etatJeu());
		Jeu.jusqua(GameOver::getPeutClick, 400);
		Jeu.retour();
		assertEquals(-1, Jeu.etatJeu());
	}

	@Test
	public void lesEcransSeQuittentAuRepos() {
		Jeu.demarre();
		Jeu.game.goToOptionsScreen();
		Jeu.retour();
		// Back while the screen state is still -1 does nothing; only in state 0 does it return to
		// the game screen.
		assertEquals(-1, Jeu.etat());
		Jeu.jusqua(() -> Jeu.etat() == 0, 60);
		Jeu.retour();
		assertTrue(Jeu.game.getScreen() instanceof GameScreen);

		Jeu.game.goToPersoScreen();
		Jeu.retour();
		assertEquals(-1, Jeu.etat());
		Jeu.jusqua(() -> Jeu.etat() == 0, 60);
		Jeu.retour();
		assertTrue(Jeu.game.getScreen() instanceof GameScreen);
	}

	@Test
	public void leCadeauNeSeQuittePasPendantSonOuverture() {
		Jeu.demarre();
		GiftScreen.setRewardedMission(false);
		Jeu.game.goToGiftScreen();
		Jeu.jusqua(() -> Jeu.etat() == 0, 60);
		Jeu.tape(180, 320);
		Jeu.retour();
		assertTrue(Jeu.game.getScreen() instanceof GiftScreen);
		Jeu.jusqua(() -> Jeu.etat() >= 3, 300);
		Jeu.retour();
		assertTrue(Jeu.game.getScreen() instanceof GameScreen);
	}

	@Test
	public void laMachineNeSeQuittePasPendantLeTirage() {
		Jeu.demarre(p -> p.putInteger("coins", 5000));
		Jeu.game.goToMachineScreen();
		Jeu.jusqua(() -> Jeu.etat() == 0, 60);
		Jeu.tape(180, 39);
		// The tap spends all 5000 coins; back is then ignored until the draw reaches screen state
		// 9.
		assertEquals(0, Coins.get());
		Jeu.retour();
		assertTrue(Jeu.game.getScreen() instanceof MachineScreen);
		Jeu.jusqua(() -> Jeu.etat() == 9, 1500);
		Jeu.retour();
		assertTrue(Jeu.game.getScreen() instanceof GameScreen);
	}
}
