/*
 * Checks that Langues picks French or Spanish from the default locale and English for any other
 * language, and that the game-over gift bar is laid out in French.
 */
package com.cybetro.minipixjump;

import com.cybetro.minipixjump.Elements.GameOver;
import com.cybetro.minipixjump.Textures.Langues;
import com.cybetro.minipixjump.desktop.DesktopSpecificCode;
import org.junit.After;
import org.junit.Test;

import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class LanguesTest {

	/**
	 * JUnit creates a new instance for each test, so this holds the locale from before every test,
	 * and remet restores it afterwards.
	 */
	private final Locale avant = Locale.getDefault();

	@After
	public void remet() {
		Locale.setDefault(avant);
	}

	private static String gameOver(Locale langue) {
		Locale.setDefault(langue);
		Langues.init(new DesktopSpecificCode());
		return Langues.getString("gameover");
	}

	@Test
	public void francaisEspagnolEtAnglaisPourLesAutres() {
		assertEquals("FIN DE PARTIE", gameOver(Locale.FRENCH));
		// The Spanish text ends with a space, and the comparison is exact.
		assertEquals("FINAL DE PARTIDA ", gameOver(new Locale("es")));
		assertEquals("GAME OVER", gameOver(Locale.GERMAN));
		assertEquals("GAME OVER", gameOver(Locale.ENGLISH));
	}

	@Test
	public void lesBarresDeFinDePartieSontEnFrancais() {
		Locale.setDefault(Locale.FRENCH);
		FinDePartieTest.perd(p -> {
		}, 0);
		Jeu.jusqua(GameOver::getPeutClick, 400);
		// Jeu.textes records every string passed to GlyphLayout.setText since the game started.
		assertTrue(Jeu.textes.contains("Cadeau \n  gratuit"));
	}
}
