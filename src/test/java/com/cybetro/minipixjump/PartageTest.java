/*
 * Checks that, with nothing left to unlock, tapping share at (223, 35) on game over writes a
 * non-empty PNG to the external path and calls shareScreenshot.
 */
package com.cybetro.minipixjump;

import com.badlogic.gdx.Gdx;
import com.cybetro.minipixjump.Elements.GameOver;
import org.junit.Test;

import java.io.File;

import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.verify;

public class PartageTest {

	@Test
	public void lePartageEcritUnPngEtLeDonneAuPartage() {
		FinDePartieTest.perd(FinDePartieTest::toutDebloque, 0);
		Jeu.jusqua(GameOver::getPeutClick, 400);
		File png = Gdx.files.external(Jeu.specific.getImgScoLocation()).file();
		// Deleting the file first means a file found afterwards was written by this tap.
		png.delete();
		Jeu.tape(223, 35);
		assertTrue(png.isFile() && png.length() > 0);
		verify(Jeu.specific).shareScreenshot();
	}
}
