/*
 * Counts exits from the options screen and checks that an interstitial ad is asked for on the
 * sixth exit, not again on the next five, and never when the saved jouerPubs flag is false.
 */
package com.cybetro.minipixjump;

import org.junit.Test;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

public class PubsTest {

	/** Opens the options and leaves them with back: one count toward an ad. */
	private static void passeParLesOptions() {
		Jeu.game.goToOptionsScreen();
		Jeu.jusqua(() -> Jeu.etat() == 0, 60);
		Jeu.retour();
	}

	@Test
	public void uneInterstitielleToutesLesSixSorties() {
		Jeu.demarre();
		for (int i = 0; i < 5; i++) passeParLesOptions();
		verify(Jeu.specific, never()).showInterAd(any());
		passeParLesOptions();
		verify(Jeu.specific, times(1)).showInterAd(any());
		// Exits seven to eleven stay short of the next sixth, so the count stays at one.
		for (int i = 0; i < 5; i++) passeParLesOptions();
		verify(Jeu.specific, times(1)).showInterAd(any());
	}

	@Test
	public void plusAucuneApresUnAchat() {
		Jeu.demarre(p -> p.putBoolean("jouerPubs", false));
		for (int i = 0; i < 12; i++) passeParLesOptions();
		verify(Jeu.specific, never()).showInterAd(any());
	}
}
