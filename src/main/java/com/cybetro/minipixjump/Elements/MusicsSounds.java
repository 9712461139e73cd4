/*
 * Central static audio store for the game: it loads sound effects and four looping music tracks
 * through libGDX, and plays them only when Saves allows sounds or music. init must run before
 * stopTousSons or disposeAll, because both call the loaded sounds without null checks. The card,
 * gift and slot-machine sounds are loaded and released separately, each group by its own
 * charger/dispose pair. Music slots 0 to 3 are chosen from a number in four ranges (up to 23,
 * 24–52, 53–87, 88 and above), and chargeUneMusique, dechargePasMusique and reset keep only the
 * current range's slot loaded. Each play method first stops the previous instance it started,
 * using the stored id.
 */
package com.cybetro.minipixjump.Elements;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

public class MusicsSounds {
	
	/**
	 * Four music slots indexed by range; a null slot means the track is not loaded, and
	 * chargeAllMusique fills only the null ones.
	 */
	private static Music[] musicJeu = new Music[4];
	/**
	 * Time in milliseconds of the last throttled play. Coin, shake, card and rocket all share it,
	 * so a coin within 50 ms of a shake is also skipped.
	 */
	private static long temps;
	
	// sons
	private static long idClick, idCoin, idPop, idBox, idBomb, idVol, idSwip, idTada, idSave, idUnsave, idCarte, idGift, idManchot, idCoins;
	private static Sound sonClick, sonCoin, sonPop, sonBox, sonBomb, sonVol, sonSwip, sonTada, sonSave, sonUnsave, sonCarte, sonGift, sonManchot, sonCoins;

	// sons supplémentaires
	private static long idBigCoin, idAspi, idFusee, idShake, idFlap, idScaleUp, idScaleDown;
	private static Sound sonBigCoin, sonAspi, sonFusee, sonShake, sonFlap, sonScaleUp, sonScaleDown;

	/**
	 * Loads the effects that stay loaded for the whole run; carte, gift, coins, manchot and shake
	 * stay null until their charger method runs.
	 */
	public static void init() {
		temps = System.currentTimeMillis();
		sonClick = Gdx.audio.newSound(Gdx.files.internal("sfx/click.mp3"));
		sonCoin = Gdx.audio.newSound(Gdx.files.internal("sfx/coin.mp3"));
		sonPop = Gdx.audio.newSound(Gdx.files.internal("sfx/pop.mp3"));
		sonBox = Gdx.audio.newSound(Gdx.files.internal("sfx/box.mp3"));
		sonBomb = Gdx.audio.newSound(Gdx.files.internal("sfx/bomb.mp3"));
		sonVol = Gdx.audio.newSound(Gdx.files.internal("sfx/vol.mp3"));
		sonSwip = Gdx.audio.newSound(Gdx.files.internal("sfx/swip.mp3"));
		sonTada = Gdx.audio.newSound(Gdx.files.internal("sfx/tada.mp3"));
		sonSave = Gdx.audio.newSound(Gdx.files.internal("sfx/save.mp3"));
		sonUnsave = Gdx.audio.newSound(Gdx.files.internal("sfx/unsave.mp3"));
		sonBigCoin = Gdx.audio.newSound(Gdx.files.internal("sfx/bigCoin.mp3"));
		sonAspi = Gdx.audio.newSound(Gdx.files.internal("sfx/aspi.mp3"));
		sonFusee = Gdx.audio.newSound(Gdx.files.internal("sfx/fusee.mp3"));
		sonScaleUp = Gdx.audio.newSound(Gdx.files.internal("sfx/scaleUp.mp3"));
		sonScaleDown = Gdx.audio.newSound(Gdx.files.internal("sfx/scaleDown.mp3"));
		sonFlap = Gdx.audio.newSound(Gdx.files.internal("sfx/flap.mp3"));
	}
	
	/**
	 * The null check makes repeat calls do nothing, and disposePerso resets the field to null so
	 * the sound can be loaded again later.
	 */
	public static void chargerPerso() {
		if (sonCarte == null) {
			sonCarte = Gdx.audio.newSound(Gdx.files.internal("sfx/carte.mp3"));
		}
	}

	public static void disposePerso() {
		if (sonCarte != null) {
			sonCarte.dispose();
			sonCarte = null;
		}
	}
	
	/**
	 * sonGift alone guards both loads, so gift and coins are always loaded and released together;
	 * disposeGift relies on this when it disposes sonCoins without a check.
	 */
	public static void chargerGift() {
		if(sonGift == null) {
			sonGift = Gdx.audio.newSound(Gdx.files.internal("sfx/gift.mp3"));
			sonCoins = Gdx.audio.newSound(Gdx.files.internal("sfx/coins.mp3"));
		}
	}
	
	public static void disposeGift() {
		if(sonGift != null) {
			sonGift.dispose();
			sonGift = null;
			sonCoins.dispose();
			sonCoins = null;
		}
	}
	
	/**
	 * Same pairing as the gift sounds: sonManchot guards both, and jouerSonShake stays silent
	 * until this has run.
	 */
	public static void chargerMachine() {
		if(sonManchot == null) {
			sonManchot = Gdx.audio.newSound(Gdx.files.internal("sfx/manchot.mp3"));
			sonShake = Gdx.audio.newSound(Gdx.files.internal("sfx/shake.mp3"));
		}
	}
	
	public static void disposeMachine() {
		if(sonManchot != null) {
			sonManchot.dispose();
			sonManchot = null;
			sonShake.dispose();
			sonShake = null;
		}
	}
	
	/**
	 * Loads only the track for the current Saves range, for example value 60 falls in 53–87 and
	 * loads slot 2 at volume 0.64. It does not free a track already in that slot, which is why
	 * reset calls it only when the slot is null.
	 */
	public static void chargeUneMusique() {
		if (Saves.getCarteBasePersos() >= 88) {
			musicJeu[3] = Gdx.audio.newMusic(Gdx.files.internal("mfx/music3.mp3"));
			musicJeu[3].setLooping(true);
			musicJeu[3].setVolume(0.54f);
		} else if (Saves.getCarteBasePersos() >= 53 && Saves.getCarteBasePersos() <= 87) {
			musicJeu[2] = Gdx.audio.newMusic(Gdx.files.internal("mfx/music2.mp3"));
			musicJeu[2].setLooping(true);
			musicJeu[2].setVolume(0.64f);
		} else if (Saves.getCarteBasePersos() >= 24 && Saves.getCarteBasePersos() <= 52) {
			musicJeu[1] = Gdx.audio.newMusic(Gdx.files.internal("mfx/music1.mp3"));
			musicJeu[1].setLooping(true);
			musicJeu[1].setVolume(0.374f);
		} else if (Saves.getCarteBasePersos() <= 23) {
			musicJeu[0] = Gdx.audio.newMusic(Gdx.files.internal("mfx/music0.mp3"));
			musicJeu[0].setLooping(true);
			musicJeu[0].setVolume(0.422f);
		}
	}

	/**
	 * Builds each path as "mfx/music" + i and uses the same per-slot volumes as chargeUneMusique.
	 */
	public static void chargeAllMusique() {
		for (int i = 0; i < musicJeu.length; i++) {
			if (musicJeu[i] == null) {
				musicJeu[i] = Gdx.audio.newMusic(Gdx.files.internal("mfx/music" + i + ".mp3"));
				musicJeu[i].setLooping(true);
				if (i == 0) {
					musicJeu[i].setVolume(0.422f);
				} else if (i == 1) {
					musicJeu[i].setVolume(0.374f);
				} else if (i == 2) {
					musicJeu[i].setVolume(0.64f);
				} else if (i == 3) {
					musicJeu[i].setVolume(0.54f);
				}
			}
		}
	}

	/**
	 * Frees every loaded slot except the one for the current range, for example value 30 keeps
	 * slot 1 and disposes and nulls slots 0, 2 and 3.
	 */
	public static void dechargePasMusique() {
		for (int i = 0; i < musicJeu.length; i++) {
			if (Saves.getCarteBasePersos() >= 88)
			{if (i != 3) { if (musicJeu[i] != null) {musicJeu[i].dispose(); musicJeu[i] = null;}}}
			
			else if (Saves.getCarteBasePersos() >= 53 && Saves.getCarteBasePersos() <= 87)
			{if (i != 2) { if (musicJeu[i] != null) {musicJeu[i].dispose(); musicJeu[i] = null;}}}
			
			else if (Saves.getCarteBasePersos() >= 24 && Saves.getCarteBasePersos() <= 52)
			{if (i != 1) { if (musicJeu[i] != null) {musicJeu[i].dispose(); musicJeu[i] = null;}}}
			
			else if (Saves.getCarteBasePersos() <= 23)
			{if (i != 0) { if (musicJeu[i] != null) {musicJeu[i].dispose(); musicJeu[i] = null;}}}
		}
	}

	public static void pauseMusic() {
		for (int i = 0; i < musicJeu.length; i++) {
			if (musicJeu[i] != null) {
				musicJeu[i].pause();
			}
		}
	}

	public static void stopMusic() {
		for (int i = 0; i < musicJeu.length; i++) {
			if (musicJeu[i] != null) {
				musicJeu[i].stop();
			}
		}
	}

	/**
	 * Picks the slot from Fond.getQuelPerso rather than from Saves, and the chosen slot must
	 * already be loaded, since isPlaying is called on it directly. A track that is already playing
	 * is left alone, so repeat calls do not restart it. The other slots are paused rather than
	 * stopped, so they resume where they were.
	 */
	public static void playMusic() {
		if (Saves.peutJouerMusics()) {

			// 3 pour 88 - 2 à partir de 53 - 1 à partir de 24 - sinon fond de base 0
			if (Fond.getQuelPerso() >= 88 && musicJeu[3].isPlaying() == false) {
				if (musicJeu[0] != null)
					musicJeu[0].pause();
				if (musicJeu[1] != null)
					musicJeu[1].pause();
				if (musicJeu[2] != null)
					musicJeu[2].pause();
				musicJeu[3].play();
			} else if (Fond.getQuelPerso() >= 53 && Fond.getQuelPerso() <= 87
					&& musicJeu[2].isPlaying() == false) {
				if (musicJeu[0] != null)
					musicJeu[0].pause();
				if (musicJeu[1] != null)
					musicJeu[1].pause();
				if (musicJeu[3] != null)
					musicJeu[3].pause();
				musicJeu[2].play();
			} else if (Fond.getQuelPerso() >= 24 && Fond.getQuelPerso() <= 52
					&& musicJeu[1].isPlaying() == false) {
				if (musicJeu[0] != null)
					musicJeu[0].pause();
				if (musicJeu[2] != null)
					musicJeu[2].pause();
				if (musicJeu[3] != null)
					musicJeu[3].pause();
				musicJeu[1].play();
			} else if (Fond.getQuelPerso() <= 23 && musicJeu[0].isPlaying() == false) {
				if (musicJeu[1] != null)
					musicJeu[1].pause();
				if (musicJeu[2] != null)
					musicJeu[2].pause();
				if (musicJeu[3] != null)
					musicJeu[3].pause();
				musicJeu[0].play();
			}
		}
	}

	/**
	 * Acts only when the slot for the current Saves range is null, that is, after the range
	 * changed. Example: a value going from 50 to 53 finds slot 2 null, stops all tracks, disposes
	 * slot 1, loads slot 2 and plays it if music is allowed. Freeing comes before loading, so only
	 * one track is held at a time.
	 */
	public static void reset() {
		
		// 3 pour 88 - 2 pour les persos 2 - 1 pour les persos 1 - sinon fond de base 0
		if(Saves.getCarteBasePersos() >= 88 && musicJeu[3] == null) { 
			stopMusic(); dechargePasMusique(); chargeUneMusique(); 
			if (Saves.peutJouerMusics()) { musicJeu[3].play(); } } 
		else if(Saves.getCarteBasePersos() >= 53 && Saves.getCarteBasePersos() <= 87 && musicJeu[2] == null) { 
			stopMusic(); dechargePasMusique(); chargeUneMusique(); 
			if (Saves.peutJouerMusics()) { musicJeu[2].play(); } } 
		else if(Saves.getCarteBasePersos() >= 24 && Saves.getCarteBasePersos() <= 52 &&  musicJeu[1] == null) { 
			stopMusic(); dechargePasMusique(); chargeUneMusique(); 
			if (Saves.peutJouerMusics()) { musicJeu[1].play(); } } 
		else if(Saves.getCarteBasePersos() <= 23 && musicJeu[0] == null) { 
			stopMusic(); dechargePasMusique(); chargeUneMusique(); 
			if (Saves.peutJouerMusics()) { musicJeu[0].play(); } }
	}

	/**
	 * Stops the last instance of most of the sounds loaded by init; click, swip, tada and the
	 * separately loaded sounds are not stopped here.
	 */
	public static void stopTousSons() {
		sonCoin.stop(idCoin);
		sonPop.stop(idPop);
		sonBox.stop(idBox);
		sonBomb.stop(idBomb);
		sonVol.stop(idVol);
		sonSave.stop(idSave);
		sonUnsave.stop(idUnsave);
		sonBigCoin.stop(idBigCoin);
		sonAspi.stop(idAspi);
		sonFlap.stop(idFlap);
		sonFusee.stop(idFusee);
		sonScaleUp.stop(idScaleUp);
		sonScaleDown.stop(idScaleDown);
	}

	/**
	 * Resets pitch to 1 because jouerSonDeroulant plays the same sound and id at other pitches.
	 */
	public static void jouerSonClick() {
		if (sonClick != null && Saves.peutJouerSounds()) {
			sonClick.stop(idClick);
			idClick = sonClick.play(0.70f);
			sonClick.setPitch(idClick, 1f);
		}
	}

	
	/**
	 * quel 0–2 raise the pitch (1.1, 1.2, 1.3) and 3–5 lower it (0.95, 0.90, 0.85), all at volume
	 * 0.2. Any other value only stops the current click.
	 */
	public static void jouerSonDeroulant(int quel) {
		if (sonClick != null && Saves.peutJouerSounds()) {
			sonClick.stop(idClick);
			 if (quel == 0) { idClick = sonClick.play(0.20f);  sonClick.setPitch(idClick, 1.1f); }
			 else if (quel == 1) { idClick = sonClick.play(0.20f);  sonClick.setPitch(idClick, 1.2f); }
			 else if (quel == 2) { idClick = sonClick.play(0.20f);  sonClick.setPitch(idClick, 1.3f); }
			 else if (quel == 3) { idClick = sonClick.play(0.20f);  sonClick.setPitch(idClick, 0.95f); }
			 else if (quel == 4) { idClick = sonClick.play(0.20f);  sonClick.setPitch(idClick, 0.90f); }
			 else if (quel == 5) { idClick = sonClick.play(0.20f);  sonClick.setPitch(idClick, 0.85f); }
		}
	}
	
	
	public static void jouerSonCoin() {
		// 50 ms throttle: with coins 30 ms apart the second is skipped and temps is not updated,
		// so the next coin plays once 50 ms have passed since the first.
		if (sonCoin != null && Saves.peutJouerSounds() && System.currentTimeMillis() - temps > 50) {
			temps = System.currentTimeMillis();
			sonCoin.stop(idCoin);
			idCoin = sonCoin.play(1f);
		}
	}

	public static void jouerSonPop() {
		if (sonPop != null && Saves.peutJouerSounds()) {
			sonPop.stop(idPop);
			idPop = sonPop.play(1f);
			sonPop.setPitch(idPop, 1f);
		}
	}

	/**
	 * Same pop at pitch 1.3; it shares idPop, so a wall pop cuts off a running regular pop.
	 */
	public static void jouerSonPopWall() {
		if (sonPop != null && Saves.peutJouerSounds()) {
			sonPop.stop(idPop);
			idPop = sonPop.play(1f);
			sonPop.setPitch(idPop, 1.3f);
		}
	}
	
	public static void jouerSonShake() {
		if (sonShake != null && Saves.peutJouerSounds() && System.currentTimeMillis() - temps > 50) {
			temps = System.currentTimeMillis();
			sonShake.stop(idShake);
			idShake = sonShake.play(1f);
			// Random pitch: Hasard.get(80, 121) divided by 100, for example 95 gives 0.95.
			sonShake.setPitch(idShake, Hasard.get(80, 121) / 100f);
		}
	}
	
	public static void jouerSonCarte() {
		if (sonCarte != null && Saves.peutJouerSounds() && System.currentTimeMillis() - temps > 50) {
			temps = System.currentTimeMillis();
			sonCarte.stop(idCarte);
			idCarte = sonCarte.play(1f);
		}
	}

	public static void jouerSonBox() {
		if (sonBox != null && Saves.peutJouerSounds()) {
			sonBox.stop(idBox);
			idBox = sonBox.play(1f);
			sonBox.setPitch(idBox, 0.9f);
		}
	}

	/**
	 * Reuses the box sound at pitch 1.3 instead of 0.9.
	 */
	public static void jouerSonWin() {
		if (sonBox != null && Saves.peutJouerSounds()) {
			sonBox.stop(idBox);
			idBox = sonBox.play(1f);
			sonBox.setPitch(idBox, 1.3f);
		}
	}

	public static void jouerSonBomb() {
		if (sonBomb != null && Saves.peutJouerSounds()) {
			sonBomb.stop(idBomb);
			idBomb = sonBomb.play(1f);
		}
	}

	public static void jouerSonVol() {
		if (sonVol != null && Saves.peutJouerSounds()) {
			sonVol.stop(idVol);
			idVol = sonVol.play(1f);
		}
	}

	public static void jouerSonSwip() {
		if (sonSwip != null && Saves.peutJouerSounds()) {
			sonSwip.stop(idSwip);
			idSwip = sonSwip.play(1f);
			sonSwip.setPitch(idSwip, 0.9f);
		}
	}

	/**
	 * The swipe variants differ only in pitch (0.9, 0.8, 1.05) and share idSwip, so each cuts off
	 * the others.
	 */
	public static void jouerSonSwipMachine() {
		if (sonSwip != null && Saves.peutJouerSounds()) {
			sonSwip.stop(idSwip);
			idSwip = sonSwip.play(1f);
			sonSwip.setPitch(idSwip, 0.8f);
		}
	}

	public static void jouerSonSwipBarre() {
		if (sonSwip != null && Saves.peutJouerSounds()) {
			sonSwip.stop(idSwip);
			idSwip = sonSwip.play(1f);
			sonSwip.setPitch(idSwip, 1.05f);
		}
	}

	public static void jouerSonTada() {
		if (sonTada != null && Saves.peutJouerSounds()) {
			sonTada.stop(idTada);
			idTada = sonTada.play(1f);
		}
	}
	
	public static void jouerSonGift() {
		if (sonGift != null && Saves.peutJouerSounds()) {
			sonGift.stop(idGift);
			idGift = sonGift.play(1f);
		}
	}

	public static void jouerSonCoins() {
		if (sonCoins != null && Saves.peutJouerSounds()) {
			sonCoins.stop(idCoins);
			idCoins = sonCoins.play(1f);
		}
	}
	
	public static void jouerSonManchot() {
		if (sonManchot != null && Saves.peutJouerSounds()) {
			sonManchot.stop(idManchot);
			idManchot = sonManchot.play(1f);
		}
	}
	
	public static void jouerSonSave() {
		if (sonSave != null && Saves.peutJouerSounds()) {
			sonSave.stop(idSave);
			idSave = sonSave.play(1f);
		}
	}

	public static void jouerSonUnsave() {
		if (sonUnsave != null && Saves.peutJouerSounds()) {
			sonUnsave.stop(idUnsave);
			idUnsave = sonUnsave.play(1f);
		}
	}
	
	public static void jouerSonBigCoin() {
		if (sonBigCoin != null && Saves.peutJouerSounds()) {
			sonBigCoin.stop(idBigCoin);
			idBigCoin = sonBigCoin.play(1f);
		}
	}
	
	public static void jouerSonAspi() {
		if (sonAspi != null && Saves.peutJouerSounds()) {
			sonAspi.stop(idAspi);
			idAspi = sonAspi.play(1f);
		}
	}
	
	/**
	 * Plays the flap sound; Para.ouverture calls it when the parachute opens.
	 */
	public static void jouerSonPara() {
		if (sonFlap != null && Saves.peutJouerSounds()) {
			sonFlap.stop(idFlap);
			idFlap = sonFlap.play(1f);
		}
	}

	public static void jouerSonFusee() {
		if (sonFusee != null && Saves.peutJouerSounds() && System.currentTimeMillis() - temps > 50) {
			temps = System.currentTimeMillis();
			sonFusee.stop(idFusee);
			idFusee = sonFusee.play(1f);
		}
	}
	
	public static void jouerSonScaleUp() {
		if (sonScaleUp != null && Saves.peutJouerSounds()) {
			sonScaleUp.stop(idScaleUp);
			idScaleUp = sonScaleUp.play(1f);
		}
	}
	
	public static void jouerSonScaleDown() {
		if (sonScaleDown != null && Saves.peutJouerSounds()) {
			sonScaleDown.stop(idScaleDown);
			idScaleDown = sonScaleDown.play(1f);
		}
	}
	
	/**
	 * Releases the music slots and the sounds loaded by init.
	 */
	public static void disposeAll() {
		for (int i = 0; i < musicJeu.length; i++) {
			if (musicJeu[i] != null) {
				musicJeu[i].dispose();
				musicJeu[i] = null;
			}
		}
		// Covers only the sounds loaded by init; the card, gift and machine sounds are released by
		// their own dispose methods.
		for (Sound son : new Sound[]{sonClick, sonCoin, sonPop, sonBox, sonBomb, sonVol, sonSwip, sonTada, sonSave, sonUnsave,
				sonBigCoin, sonAspi, sonFusee, sonScaleUp, sonScaleDown, sonFlap}) son.dispose();
	}

}
