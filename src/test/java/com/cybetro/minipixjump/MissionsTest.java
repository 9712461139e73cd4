/*
 * Checks that a finished daily mission (status 1) shows the missions bar. That bar opens a gift of
 * 1000 coins, sets status 2 in memory and in the saves, and schedules the next mission two hours
 * later.
 */
package com.cybetro.minipixjump;

import com.cybetro.minipixjump.Elements.Coins;
import com.cybetro.minipixjump.Elements.GameOver;
import com.cybetro.minipixjump.Elements.Missions;
import com.cybetro.minipixjump.screens.GiftScreen;
import org.junit.Test;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MissionsTest {

	@Test
	public void uneMissionAccomplieOuvreUnCadeauDe1000EtLaSuivanteAttendDeuxHeures() {
		FinDePartieTest.perd(p -> {
			p.putInteger("jourMission", Calendar.getInstance().get(Calendar.DAY_OF_YEAR));
			p.putInteger("quelleMission", 0);
			p.putInteger("typeMission", 0);
			p.putInteger("status", 1);
			p.putInteger("bestScore", 100);
			p.putInteger("cadeauNiveau", 1);
			p.putLong("tempsCadeau", System.currentTimeMillis() / 1000 + 3600);
		}, 0);
		Jeu.jusqua(GameOver::getPeutClick, 400);
		Jeu.barre(4);
		assertTrue(Jeu.game.getScreen() instanceof GiftScreen);
		assertEquals(2, Missions.getStatus());
		long attente = Missions.getTime() - System.currentTimeMillis() / 1000;
		// 7200 seconds is two hours; the 10-second margin allows for the run.
		assertTrue(attente > 7190 && attente <= 7200);
		// The box opens by itself.
		Jeu.jusqua(() -> Jeu.etat() >= 3, 400);
		assertEquals(1000, Coins.get());
		assertEquals(2, Jeu.prefs().getInteger("status"));
	}
}
