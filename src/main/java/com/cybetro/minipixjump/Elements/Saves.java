/*
 * Keeps the player's saved data in a libGDX Preferences store and mirrors it in static fields.
 * chargementDonnees reads everything, including what Score, Coins, Achievements and Missions keep,
 * and enregistrement writes everything back and flushes. Most setters save at once; setTempsCadeau
 * and setCarteBasePersos only change memory until the next save.
 */
package com.cybetro.minipixjump.Elements;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class Saves {
	
	/**
	 * Opened during class initialisation, so Saves must not be touched before Gdx.app exists.
	 */
	private static Preferences prefs = Gdx.app.getPreferences("savesMiniPixJump");
	
	private static int carteBasePersos;
	
	/**
	 * One unlock flag per character; the loops index it with a byte, so its length must stay at
	 * most 127.
	 */
	private static boolean[] persos = new boolean[124];
	
	private static boolean jouerMusics = true, jouerSounds = true, jouerPubs = true;
	
	private static long tempsCadeau = 0;
	private static int cadeauNiveau = 0;
	
	private static boolean jeuNote = false;
	
	public static void chargementDonnees(){
		
		Score.initBest(prefs.getInteger("bestScore", 0));
		
		Coins.init(prefs.getInteger("coins", 0));
		
		jouerMusics = prefs.getBoolean("jouerMusics", true);
		
		jouerSounds = prefs.getBoolean("jouerSons", true);
		
		jouerPubs = prefs.getBoolean("jouerPubs", true);
		
		jeuNote = prefs.getBoolean("jeuNote", false);
		
		cadeauNiveau = prefs.getInteger("cadeauNiveau", 0);
		tempsCadeau = prefs.getLong("tempsCadeau", 0);
		
		carteBasePersos = prefs.getInteger("carteBasePerso", 0);
		for(byte i = 0; i < persos.length; i++){
			// Character 0 is always unlocked, whatever is stored.
			if(i == 0){
				persos[i] = true;
			}else{
				persos[i] = prefs.getBoolean("perso"+ i, false);
			}
		}
		
		Achievements.load(prefs);
		
		Missions.load(prefs);
		
	}
	
	/**
	 * Raises the gift level and sets the next gift time in epoch seconds: levels 1–2 wait 180 s,
	 * 3–4 wait 600, 5–6 wait 1800, 7–8 wait 3600, beyond that 10800.
	 */
	public static void setTempsCadeau(){
		cadeauNiveau++;
		if(cadeauNiveau <= 2){
			tempsCadeau = System.currentTimeMillis() / 1000 + 180;
		}else if(cadeauNiveau <= 4){
			tempsCadeau = System.currentTimeMillis() / 1000 + 600;
		}else if(cadeauNiveau <= 6){
			tempsCadeau = System.currentTimeMillis() / 1000 + 1800;
		}else if(cadeauNiveau <= 8){
			tempsCadeau = System.currentTimeMillis() / 1000 + 3600;
		}else{
			tempsCadeau = System.currentTimeMillis() / 1000 + 10800;
		}
	}
	
	public static long getTempsCadeau(){
		return(tempsCadeau);
	}
	
	public static int getCadeauNiveau(){
		return(cadeauNiveau);
	}
	
	public static int getPersosNombre(){
		return(persos.length);
	}
	
	public static int persosToUnlock(){
		int combien = 0;
		for(byte i = 0; i < persos.length; i++){
			if(!isPersoUnlocked(i)){
				combien++;
			}
		}
		return(combien);
	}
	
	/**
	 * Starts at 1, so the always-unlocked character 0 is not counted.
	 */
	public static int persosUnlocked(){
		int combien = 0;
		for(byte i = 1; i < persos.length; i++){
			if(isPersoUnlocked(i)){
				combien++;
			}
		}
		return(combien);
	}
	
	public static boolean isPersoUnlocked(int quel){
		return(persos[quel]);
	}
	
	public static void setPersosUnlocked(int quel){
		persos[quel] = true;
		enregistrement();
	}
	
	public static int getCarteBasePersos(){
		return(carteBasePersos);
	}
	
	public static void setCarteBasePersos(int quel){
		carteBasePersos = quel;
	}
	
	public static boolean peutJouerMusics(){
		return(jouerMusics);
	}
	
	public static void setJouerMusics(boolean hein){
		jouerMusics = hein;
		enregistrement();
	}
	
	public static boolean peutJouerSounds(){
		return(jouerSounds);
	}
	
	public static void setJouerSounds(boolean hein){
		jouerSounds = hein;
		enregistrement();
	}
	
	public static boolean peutJouerPubs(){
		return(jouerPubs);
	}
	
	public static void setPasJouerPubs(){
		jouerPubs = false;
		enregistrement();
	}
	
	public static boolean getJeuNote(){
		return(jeuNote);
	}
	
	public static void setJeuNote(){
		jeuNote = true;
		enregistrement();
	}
	
	public static void enregistrement(){
		
		prefs.putInteger("bestScore", Score.getBest());
		prefs.putInteger("coins", Coins.get());
		
		prefs.putBoolean("jouerMusics", jouerMusics);
		// The stored key is jouerSons; loading reads the same key, so both must change together.
		prefs.putBoolean("jouerSons", jouerSounds);
		prefs.putBoolean("jouerPubs", jouerPubs);
		
		prefs.putBoolean("jeuNote", jeuNote);
		
		prefs.putInteger("cadeauNiveau", cadeauNiveau);
		prefs.putLong("tempsCadeau", tempsCadeau);
		
		prefs.putInteger("carteBasePerso", carteBasePersos);
		for(byte i = 0; i < persos.length; i++){
			prefs.putBoolean("perso" + i, persos[i]);
		}
		
		Achievements.save(prefs);
		
		Missions.save(prefs);
		
		prefs.flush();
	}

}
