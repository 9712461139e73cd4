/*
 * Puts a box on the flying character with chosen dice and checks the bonus that comes out. The
 * bonuses covered are a three-character multi-ball, a big coin worth 100, a running rocket not
 * being drawn again, and the rocket tint drawn every frame.
 */
package com.cybetro.minipixjump;

import com.cybetro.minipixjump.Elements.Box;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.cybetro.minipixjump.Elements.Coins;
import com.cybetro.minipixjump.Elements.Fond;
import com.cybetro.minipixjump.Elements.Perso;
import com.cybetro.minipixjump.Elements.Val;
import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

public class BonusTest {

	@Before
	public void enVol() {
		Jeu.demarre();
		Jeu.enVol();
	}

	@Test
	public void leMultiBallDonneTroisPersosEtFinitAvecLeurChute() {
		// A first nextInt(8) draw of 0 picks the multi-ball.
		Jeu.boite(r -> r.nextInt(8) == 0);
		assertTrue(Box.getMulti());
		// All three characters are alive.
		assertArrayEquals(new boolean[]{true, true, true}, Jeu.champ(Perso.class, "vivant"));
		// The run ends only once every copy has fallen; game over is state 3.
		Jeu.jusqua(Val::getPerdu, 2000);
		assertFalse(Box.getMulti());
		assertEquals(0, (int) Jeu.champ(Perso.class, "multiCount"));
		assertEquals(3, Jeu.etatJeu());
	}

	@Test
	public void laGrossePieceVaAuCompteurEtVaut100() {
		int avant = Coins.get();
		// A draw of 5 picks the big coin.
		Jeu.boite(r -> r.nextInt(8) == 5);
		assertTrue(Box.getBigCoin());
		// The coin first flies to the counter; the 100 is added only when the flag clears.
		Jeu.jusqua(() -> !Box.getBigCoin(), 300);
		assertEquals(avant + 100, Coins.get());
	}

	@Test
	public void unBonusEnCoursNEstPasTireDeNouveau() {
		Jeu.boite(r -> r.nextInt(8) == 1);
		assertTrue(Box.getFusee());
		// The same draws again: the rocket is refused and another bonus comes out.
		Jeu.boite(r -> r.nextInt(8) == 1);
		assertTrue(Box.getFusee());
		assertTrue(Box.getMulti() || Box.getAimant() || Box.getParachute() || Box.getSauvetage() || Box.getBigCoin()
				|| Box.getBigPerso());
	}

	@Test
	public void laTeinteDeLaFuseeSeDessineAChaqueImage() {
		Jeu.boite(r -> r.nextInt(8) == 1);
		// Waits until the background's rocket flag is set.
		Jeu.jusqua(() -> Jeu.<Boolean>champ(Fond.class, "fusee"), 300);
		Batch batch = mock(Batch.class);
		Fond.drawUi(batch);
		Fond.drawUi(batch);
		// Each call draws one quad: 20 floats from offset 0, the vertex layout of one sprite in a
		// libGDX Batch.
		verify(batch, times(2)).draw(any(Texture.class), any(float[].class), eq(0), eq(20));
	}
}
