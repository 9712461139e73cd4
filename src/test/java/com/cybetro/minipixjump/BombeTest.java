/*
 * Checks that a bomb hit from below pushes the rising character sideways, advances a bomb mission
 * and grants achievement 8.
 */
package com.cybetro.minipixjump;

import com.badlogic.gdx.math.Polygon;
import com.cybetro.minipixjump.Elements.Bomb;
import com.cybetro.minipixjump.Elements.Missions;
import com.cybetro.minipixjump.Elements.Perso;
import com.cybetro.minipixjump.Elements.Val;
import org.junit.Test;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.verify;

public class BombeTest {

	@Test
	public void uneBombeRepousseLePersoEtCompte() {
		// Today's mission is type 1 with 49 bombs already counted, so this one hit makes 50.
		Jeu.demarre(p -> {
			p.putInteger("jourMission", Calendar.getInstance().get(Calendar.DAY_OF_YEAR));
			p.putInteger("quelleMission", 0);
			p.putInteger("typeMission", 1);
			p.putInteger("totalBombs", 49);
		});
		Jeu.enVol();
		// Difficulty 10 places one still bomb, 30 units above.
		for (int i = 0; i < 10; i++) Val.augmentDifficulte();
		// Jeu.graine finds the first seed whose first two nextInt(3) draws are both 0. The bomb
		// placement draws next from that seed.
		Jeu.hasard(Jeu.graine(r -> r.nextInt(3) == 0 && r.nextInt(3) == 0));
		Bomb.set(Perso.getPosition().y + 135);
		Polygon bombe = Jeu.<Polygon[]>champ(Bomb.class, "polyBomb")[0];
		// The character rises just left of it.
		Perso.getPosition().set(bombe.getX() - 5, bombe.getY() - 20);
		// Waits up to 20 frames for the horizontal velocity to go negative, meaning the character
		// was pushed left, away from the bomb on its right.
		Jeu.jusqua(() -> Jeu.<com.badlogic.gdx.math.Vector2[]>champ(Perso.class, "velocity")[0].x < 0, 20);
		// One of the mission's five bombs is counted.
		assertEquals("1/5", Missions.getString());
		verify(Jeu.specific).submitAchievements(8);
		assertTrue(Jeu.prefs().getBoolean("achievement8"));
	}
}
