/*
 * Sets up the game's static parts once in create(), in a fixed order, then builds the five screens
 * and shows the game screen first. The goTo methods switch screens through Game.setScreen, which
 * hides the current screen and shows the new one. That is why each switch runs the show()/hide()
 * rebuild described below. The screens are built once and kept, so switching never creates a new
 * screen object. dispose() hides the current screen, then frees the game screen, the textures and
 * the sounds.
 */
package com.cybetro.minipixjump;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.cybetro.minipixjump.Elements.Achievements;
import com.cybetro.minipixjump.Elements.Aimant;
import com.cybetro.minipixjump.Elements.Best;
import com.cybetro.minipixjump.Elements.BigCoin;
import com.cybetro.minipixjump.Elements.BigPlateforme;
import com.cybetro.minipixjump.Elements.Bleu;
import com.cybetro.minipixjump.Elements.Bomb;
import com.cybetro.minipixjump.Elements.Box;
import com.cybetro.minipixjump.Elements.ButtonsMenuPrin;
import com.cybetro.minipixjump.Elements.Coins;
import com.cybetro.minipixjump.Elements.Fond;
import com.cybetro.minipixjump.Elements.Font;
import com.cybetro.minipixjump.Elements.Fusee;
import com.cybetro.minipixjump.Elements.LeGly;
import com.cybetro.minipixjump.Elements.Main;
import com.cybetro.minipixjump.Elements.MusicsSounds;
import com.cybetro.minipixjump.Elements.Para;
import com.cybetro.minipixjump.Elements.Perso;
import com.cybetro.minipixjump.Elements.Plateforme;
import com.cybetro.minipixjump.Elements.Saves;
import com.cybetro.minipixjump.Elements.Score;
import com.cybetro.minipixjump.Elements.Val;
import com.cybetro.minipixjump.Elements.Walls;
import com.cybetro.minipixjump.Elements.Zone;
import com.cybetro.minipixjump.Textures.Langues;
import com.cybetro.minipixjump.Textures.Textures;
import com.cybetro.minipixjump.screens.GameScreen;
import com.cybetro.minipixjump.screens.GiftScreen;
import com.cybetro.minipixjump.screens.MachineScreen;
import com.cybetro.minipixjump.screens.OptionsScreen;
import com.cybetro.minipixjump.screens.PersosScreen;

/**
 * Sets up every static part once, then moves between the five screens. The screens build their
 * own objects in show() and free them in hide().
 */
public class MiniPixJumpGame extends Game {

	/**
	 * Platform services. They are handed to Val, Langues and Achievements, and to every screen
	 * except GiftScreen.
	 */
	private SpecificCode specific;

	/**
	 * Each screen is created once in create() and reused on every switch.
	 */
	private GameScreen gameScreen;
	private GiftScreen giftScreen;
	private MachineScreen machineScreen;
	private OptionsScreen optionsScreen;
	private PersosScreen persosScreen;

	public MiniPixJumpGame(SpecificCode spe) {
		specific = spe;
	}

	@Override
	public void create() {
		// Val first: Plateforme reads it when its class loads.
		Val.init(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), specific);

		// Saves loads the stored progress here. The tests fill the preferences before create()
		// runs, so saved values such as bestScore and coins show up in the menu.
		Langues.init(specific);
		Achievements.init(specific);
		Saves.chargementDonnees();
		// Textures and fonts are loaded before the element creations below; Textures.dispose() in
		// dispose() frees the textures.
		Textures.load();
		Font.creation();
		LeGly.creation();
		MusicsSounds.init();

		Bleu.creation();
		Zone.creation();
		Walls.creation();
		Plateforme.creation();
		Perso.creation();
		// Score keeps Perso's starting height.
		Score.init();
		// Fond seeds the opening coins and box, so those come first.
		Box.creation();
		Coins.creation();
		BigCoin.creation();
		Bomb.creation();
		Fond.creation();
		Aimant.creation();
		Para.creation();
		Fusee.creation();
		BigPlateforme.creation();
		Best.creation();
		Main.creation();
		ButtonsMenuPrin.creation();

		// The screens are built only after every static part exists.
		gameScreen = new GameScreen(this, specific);
		giftScreen = new GiftScreen(this);
		machineScreen = new MachineScreen(this, specific);
		optionsScreen = new OptionsScreen(this, specific);
		persosScreen = new PersosScreen(this, specific);

		// The game screen opens in state -1, an entry fade, and then reaches the menu (state 0),
		// as DemarrageTest checks.
		setScreen(gameScreen);
	}

	/**
	 * Game.setScreen hides the current screen and shows this one, even when it is already current.
	 */
	public void goToGameScreen() {
		setScreen(gameScreen);
	}

	public void goToGiftScreen() {
		setScreen(giftScreen);
	}

	public void goToMachineScreen() {
		setScreen(machineScreen);
	}

	public void goToOptionsScreen() {
		setScreen(optionsScreen);
	}

	public void goToPersoScreen() {
		setScreen(persosScreen);
	}

	@Override
	public void dispose() {
		// super.dispose() hides whichever screen is current before the game screen, textures and
		// sounds are freed.
		super.dispose();
		gameScreen.dispose();
		Textures.dispose();
		MusicsSounds.disposeAll();
	}
}
