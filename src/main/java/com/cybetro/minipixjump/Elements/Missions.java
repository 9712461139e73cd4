/*
 * Tracks a chain of daily missions and stores their progress in Preferences. load() restores the
 * saved state only when the saved day of year matches today; otherwise it clears everything. set()
 * starts the next mission, the gestion methods count events toward it, and setAttente() starts a
 * two-hour wait. status is 0 while counting, 1 once the target is reached and 2 while waiting.
 */
package com.cybetro.minipixjump.Elements;

import com.badlogic.gdx.Preferences;

import java.util.Calendar;

public class Missions {

	private static int jourMission;
	private static long tempsMission;
	private static int quelleMission = -1;
	private static int typeMission = -1;
	private static boolean[] missions = new boolean[4];
	private static int totalMurs = 0;
	private static int totalBombes = 0;
	private static int totalSauts = 0;
	/**
	 * Targets per type: type 0 counts murs, type 1 bombes and type 2 sauts.
	 */
	private static int combienMurs = 50;
	private static int combienBombes = 5;
	private static int combienSauts = 30;
	private static int status = 0;
	private static int hasard = 0;

	public static void load(Preferences prefs) {

		jourMission = prefs.getInteger("jourMission", -1);

		if (jourMission == Calendar.getInstance().get(Calendar.DAY_OF_YEAR)) {

			status = prefs.getInteger("status", 0);
			typeMission = prefs.getInteger("typeMission", -1);
			quelleMission = prefs.getInteger("quelleMission", -1);
			tempsMission = prefs.getLong("tempsMission", 0);

			for (byte i = 0; i < missions.length; i++) {

				missions[i] = prefs.getBoolean("missions" + i, false);
			}

			totalMurs = prefs.getInteger("missionsTotalMurs", 0);
			totalBombes = prefs.getInteger("missionsTotalBombes", 0);
			totalSauts = prefs.getInteger("missionsTotalSaut", 0);

		} else {

			jourMission = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);

			typeMission = -1;
			status = 0;
			quelleMission = -1;
			tempsMission = 0;
			for (byte i = 0; i < missions.length; i++) {

				missions[i] = false;
			}

			totalMurs = 0;
			totalBombes = 0;
			totalSauts = 0;
		}

	}

	public static void save(Preferences prefs) {

		prefs.putInteger("jourMission", jourMission);

		prefs.putInteger("status", status);

		prefs.putInteger("typeMission", typeMission);
		prefs.putInteger("quelleMission", quelleMission);
		prefs.putLong("tempsMission", tempsMission);

		for (byte i = 0; i < missions.length; i++) {

			prefs.putBoolean("missions" + i, missions[i]);
		}

		prefs.putInteger("missionsTotalMurs", totalMurs);
		prefs.putInteger("missionsTotalBombes", totalBombes);
		prefs.putInteger("missionsTotalSaut", totalSauts);
	}

	public static long getTime() {

		return tempsMission;
	}

	public static int getQuelleMission() {

		return quelleMission;
	}

	public static int getTypeMission() {

		return typeMission;
	}

	public static void set() {

		// quelleMission starts at -1, so the first set() makes it 0. The loop keeps drawing 0 to 2
		// until the type differs from the previous one, and any draw is accepted when the previous
		// type is -1.
		quelleMission = quelleMission + 1;
		totalMurs = 0;
		totalBombes = 0;
		totalSauts = 0;
		status = 0;

		do {

			hasard = Hasard.get(0, 3);
		} while (hasard == typeMission);

		typeMission = hasard;
	}

	public static void setAttente() {

		// When the mission just finished was index 4, quelleMission moves to 5.
		if ((quelleMission + 1) == 5) {

			quelleMission = 5;
		}

		totalMurs = 0;
		totalBombes = 0;
		totalSauts = 0;
		status = 2;
		// The end of the wait is stored in epoch seconds: now plus 7200 s, which is two hours.
		tempsMission = (System.currentTimeMillis() / 1000) + 7200;
	}

	public static int getStatus() {

		return status;
	}

	public static String getString() {

		String retour = "";

		if (typeMission == 0) {

			retour = totalMurs + "/" + combienMurs;
		} else if (typeMission == 1) {

			retour = totalBombes + "/" + combienBombes;
		} else {

			retour = totalSauts + "/" + combienSauts;
		}

		return retour;
	}

	public static void gestionMurs() {

		if (quelleMission != -1 && status == 0 && typeMission == 0) {

			totalMurs = totalMurs + 1;
		}

		// Setting the count far below zero keeps this test false afterwards, so status moves to 1
		// only once per mission. gestionBombes and gestionSauts follow the same pattern.
		if (totalMurs >= combienMurs && typeMission == 0) {

			totalMurs = -100000;
			status = 1;
		}
	}

	public static void gestionBombes() {

		if (quelleMission != -1 && status == 0 && typeMission == 1) {

			totalBombes = totalBombes + 1;
		}

		if (totalBombes >= combienBombes && typeMission == 1) {

			totalBombes = -100000;
			status = 1;
		}
	}

	public static void gestionSauts() {

		if (quelleMission != -1 && status == 0 && typeMission == 2) {

			totalSauts = totalSauts + 1;
		}

		if (totalSauts >= combienSauts && typeMission == 2) {

			totalSauts = -100000;
			status = 1;
		}
	}
}
