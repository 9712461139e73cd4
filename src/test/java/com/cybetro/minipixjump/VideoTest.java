/*
 * Checks that each rewarded video, whether from the end-of-game card, the gift screen button or a
 * result bar, credits 1000 coins through the gift screen. showRewardedAd in DesktopSpecificCode
 * calls Val.rewardedOk at once.
 */
package com.cybetro.minipixjump;

import com.cybetro.minipixjump.Elements.Coins;
import com.cybetro.minipixjump.Elements.GameOver;
import com.cybetro.minipixjump.screens.GiftScreen;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

public class VideoTest {

	private static void cadeauOuvert() {
		// The gift screen must be up within 5 frames of the video, then the wait runs until screen
		// state 3.
		Jeu.jusqua(() -> Jeu.game.getScreen() instanceof GiftScreen, 5);
		Jeu.jusqua(() -> Jeu.etat() >= 3, 400);
	}

	@Test
	public void laCarteVideoPuisLeBoutonDuCadeauCreditentChacun1000() {
		// The random rule makes the end card type 1, the video card.
		FinDePartieTest.perd(p -> p.putBoolean("perso1", true), 0, r -> r.nextInt(4) == 0);
		assertEquals(1, (int) Jeu.champ(GameOver.class, "typeCarte"));
		Jeu.jusqua(() -> GameOver.getEtape() == 2, 200);
		Jeu.tape(180, 235);
		verify(Jeu.specific).showRewardedAd();
		cadeauOuvert();
		assertEquals(1000, Coins.get());

		// The gift screen offers another video once the coins are out.
		Jeu.jusqua(() -> (boolean) Jeu.champ(Jeu.game.getScreen(), "peutRewarded"), 400);
		Jeu.tape(255, 39);
		verify(Jeu.specific, times(2)).showRewardedAd();
		Jeu.images(1);
		// The second video restarts the gift screen, which is back at state -1 one frame later.
		assertEquals(-1, Jeu.etat());
		cadeauOuvert();
		assertEquals(2000, Coins.get());
	}

	@Test
	public void laBarreVideoCrediteAussi1000() {
		FinDePartieTest.perd(p -> {
			p.putBoolean("perso1", true);
			p.putBoolean("jeuNote", true);
			p.putInteger("cadeauNiveau", 1);
			p.putLong("tempsCadeau", System.currentTimeMillis() / 1000 + 3600);
		}, 0, r -> r.nextInt(4) != 0 && r.nextInt(10) != 0);
		Jeu.jusqua(GameOver::getPeutClick, 400);
		Jeu.barre(1);
		cadeauOuvert();
		assertEquals(1000, Coins.get());
	}
}
