/*
 * Checks rules of the save, gift, mission, platform and coin classes without screen input. Values
 * read back under the keys they were written to, and gift delays rise by level. Daily missions
 * count only their own action, the drawn platform is capped in length with a folded angle, and a
 * coin counts once.
 */
package com.cybetro.minipixjump;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Vector3;
import com.cybetro.minipixjump.Elements.Coins;
import com.cybetro.minipixjump.Elements.Missions;
import com.cybetro.minipixjump.Elements.Plateforme;
import com.cybetro.minipixjump.Elements.Saves;
import com.cybetro.minipixjump.Elements.Score;
import org.junit.Before;
import org.junit.Test;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules the jobs rest on. */
public class ReglesTest {

	@Before
	public void jeu() {
		Jeu.demarre();
	}

	@Test
	public void lesSauvesRelisentChaqueValeurSousLaCleEcrite() {
		Saves.setTempsCadeau();
		long temps = Saves.getTempsCadeau();
		Coins.addCadeau(1234);
		Saves.setJouerMusics(false);
		Saves.setJouerSounds(false);
		Saves.setPasJouerPubs();
		Saves.setJeuNote();
		Saves.setCarteBasePersos(7);
		Saves.setPersosUnlocked(7);

		// Zeroing coins and best score in memory first makes the reload, not leftover state,
		// supply the values checked below.
		Coins.init(0);
		Score.initBest(0);
		Saves.chargementDonnees();
		assertEquals(1234, Coins.get());
		assertFalse(Saves.peutJouerMusics());
		assertFalse(Saves.peutJouerSounds());
		assertFalse(Saves.peutJouerPubs());
		assertTrue(Saves.getJeuNote());
		assertEquals(7, Saves.getCarteBasePersos());
		assertTrue(Saves.isPersoUnlocked(7));
		assertTrue(Saves.isPersoUnlocked(0));
		assertEquals(1, Saves.getCadeauNiveau());
		assertEquals(temps, Saves.getTempsCadeau());
	}

	@Test
	public void leDelaiDuCadeauMonteParNiveaux() {
		// Each setTempsCadeau call moves up one step, two calls per delay, from 180 s to 10800 s;
		// the five-second window allows for the clock turning between set and read.
		int[] attentes = {180, 180, 600, 600, 1800, 1800, 3600, 3600, 10800, 10800};
		for (int attente : attentes) {
			Saves.setTempsCadeau();
			long dans = Saves.getTempsCadeau() - System.currentTimeMillis() / 1000;
			assertTrue(dans > attente - 5 && dans <= attente);
		}
	}

	@Test
	public void lesMissionsNeComptentQueLeurTypeEtTiennentLaJournee() {
		Preferences p = Jeu.prefs();
		p.putInteger("jourMission", Calendar.getInstance().get(Calendar.DAY_OF_YEAR));
		p.putInteger("quelleMission", 0);
		p.putInteger("typeMission", 2);
		Missions.load(p);
		// Mission type 2 counts jumps only: the wall and bomb calls add nothing, so 29 jumps read
		// 29/30 and the 30th completes it (status 1).
		Missions.gestionMurs();
		Missions.gestionBombes();
		for (int i = 0; i < 29; i++) Missions.gestionSauts();
		assertEquals("29/30", Missions.getString());
		assertEquals(0, Missions.getStatus());
		Missions.gestionSauts();
		assertEquals(1, Missions.getStatus());

		Missions.save(p);
		Missions.load(p);
		assertEquals(1, Missions.getStatus());
		assertEquals(2, Missions.getTypeMission());

		// Another day: all starts again.
		p.putInteger("jourMission", Calendar.getInstance().get(Calendar.DAY_OF_YEAR) % 365 + 1);
		Missions.load(p);
		assertEquals(0, Missions.getStatus());
		assertEquals(-1, Missions.getQuelleMission());
		Missions.gestionSauts();
		assertEquals("0/30", Missions.getString());
	}

	@Test
	public void laPlateformeEstCoupeeA22EtSonAngleEstReplie() {
		Vector3 cam = new Vector3(180, 320, 0);
		// Drag (30, 40) units long: 50 units, cut to 22 on the same line.
		Plateforme.click(100, 50);
		Plateforme.move(100 + 30 * 4.5f, 50 + 40 * 4.5f, cam);
		float[] v = Plateforme.getPoly().getTransformedVertices();
		// The cut end is the midpoint of vertices 2 and 3; 22/50 of the drag (30, 40) is (13.2,
		// 17.6), scaled by the same 4.5 as the input.
		assertEquals(100 + 13.2f * 4.5f, (v[4] + v[6]) / 2, 0.01f);
		assertEquals(50 + 17.6f * 4.5f, (v[5] + v[7]) / 2, 0.01f);
		assertEquals(50 * 4.5f, Plateforme.getLongueur(), 0.01f);

		// Drawn direction and expected angle: opposite directions fold to one angle, so 45 and
		// -135 both give -45, while 135 and -45 both give 45.
		float[][] traits = {{45, -45}, {-135, -45}, {135, 45}, {-45, 45}, {0, 0}};
		for (float[] t : traits) {
			Plateforme.click(180, 80);
			double a = Math.toRadians(t[0]);
			Plateforme.move(180 + 40 * (float) Math.cos(a), 80 + 40 * (float) Math.sin(a), cam);
			assertEquals(t[1], Plateforme.getAngle(), 0.01f);
		}
	}

	@Test
	public void unePieceNeCompteQuUneFois() {
		Jeu.images(1);
		Coins.reset();
		Coins.init(0);
		Coins.set(0);
		Polygon tout = new Polygon(new float[]{0, 0, 360, 0, 360, 640, 0, 640});
		// The polygon covers the whole 360 by 640 area, so it touches every coin there; the second
		// touch must add nothing.
		Coins.touche(tout);
		int prises = Coins.get();
		assertTrue(prises > 0);
		Coins.touche(tout);
		assertEquals(prises, Coins.get());
	}
}
