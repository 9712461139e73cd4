/*
 * Tracks twelve achievements and a running bomb counter, and stores them in libGDX Preferences
 * under the keys "achievement0" to "achievement11" and "totalBombs". The gestion methods test
 * progress against fixed thresholds and call set, which records the flag, calls
 * Saves.enregistrement and reports the unlock through the SpecificCode object given to init. init
 * must run before set or show, because both dereference that object.
 */
package com.cybetro.minipixjump.Elements;

import com.badlogic.gdx.Preferences;
import com.cybetro.minipixjump.SpecificCode;

public class Achievements {
	private static SpecificCode specific;
	/**
	 * Indices 0–3 are character-count milestones, 4–7 are score milestones and 8–11 are bomb-count
	 * milestones, as the gestion methods assign them.
	 */
	private static boolean[] achievements = new boolean[12];
	private static int totalBombs = 0;
	
	public static void init(SpecificCode spe){
		specific = spe;
	}
	
	
	public static void load(Preferences prefs){
		for(byte i = 0; i < achievements.length; i++)
			achievements[i] = prefs.getBoolean("achievement" + i, false);
		
		totalBombs = prefs.getInteger("totalBombs", 0);
	}

	public static void save(Preferences prefs){
		for(byte i = 0; i < achievements.length; i++)
			prefs.putBoolean("achievement" + i, achievements[i]);
		
		prefs.putInteger("totalBombs", totalBombs);
	}
	
	/**
	 * quel must be in 0..11, or the array write throws before anything is saved or submitted.
	 */
	public static void set(int quel){
		achievements[quel] = true;
		Saves.enregistrement();
		specific.submitAchievements(quel);
	}
	
	/**
	 * Each locally unlocked achievement is reported again before the platform view opens.
	 */
	public static void show(){
		for(byte i = 0; i < achievements.length; i++)
			if(achievements[i])
		        specific.submitAchievements(i);

		specific.showAchievements();
	}
	
	
	/**
	 * The else-if chain unlocks at most one milestone per call, the lowest one not yet held: with
	 * 25 characters and none held, the first call sets 0 and a second call sets 1.
	 */
	public static void gestionCharactersUnlocked(){
		if(Saves.persosUnlocked() >= 5 && !achievements[0]) {
			set(0);
			System.out.println("5 characters unlocked = " + achievements[0]);
		}
		
		else if(Saves.persosUnlocked() >= 20 && !achievements[1]) {
			set(1);
			System.out.println("20 characters unlocked = " + achievements[1]);
		}
		
		else if(Saves.persosUnlocked() >= 50 && !achievements[2]) {
			set(2);
			System.out.println("50 characters unlocked = " + achievements[2]);
		}
		
		else if(Saves.persosUnlocked() >= 100 && !achievements[3]) {
			set(3);
			System.out.println("100 characters unlocked = " + achievements[3]);
		}
	}
	
	public static void gestionScore(int score){
		if(score >= 200 && !achievements[4]) {
			set(4);
			System.out.println("score >= 200 = " + achievements[4]);
		}
		
		else if(score >= 600 && !achievements[5]) {
			set(5);
			System.out.println("score >= 600 = " + achievements[5]);
		}
		
		else if(score >= 1200 && !achievements[6]) {
			set(6);
			System.out.println("score >= 1200 = " + achievements[6]);
		}
		
		else if(score >= 2000 && !achievements[7]) {
			set(7);
			System.out.println("score >= 2000 = " + achievements[7]);
		}		
	}
	
	/**
	 * The counter is incremented before the tests, so the 50th call is the first one that can
	 * unlock index 8.
	 */
	public static void gestionTotalBombs(){
		totalBombs = totalBombs + 1;
		
		if(totalBombs >= 50 && !achievements[8]){
			set(8);
			System.out.println("total bombs >= 50 = " + achievements[8]);
		}
		
		else if(totalBombs >= 100 && !achievements[9]){
			set(9);
			System.out.println("total bombs >= 100 = " + achievements[9]);
		}
		
		else if(totalBombs >= 200 && !achievements[10]){
			set(10);
			System.out.println("total bombs >= 200 = " + achievements[10]);
		}
		
		else if(totalBombs >= 500 && !achievements[11]){
			set(11);
			System.out.println("total bombs >= 500 = " + achievements[11]);
		}
	}
}
