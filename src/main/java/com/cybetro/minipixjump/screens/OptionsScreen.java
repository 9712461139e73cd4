/*
 * Shows the options menu, with toggles for music and sound, a restore button and three link
 * buttons. show builds the camera, batch and sprites, and the layout is anchored on the restore
 * button. render keeps calling Bleu.hide until the overlay reports hidden, then sets gameState to
 * 0, which is what unlocks touch and back-key handling. touchDown unprojects the touch and acts on
 * the first button whose bounds contain it. hide saves the settings and tears everything down. The
 * static restorCharater shares the peutSonRestor flag with creation.
 */
package com.cybetro.minipixjump.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.cybetro.minipixjump.Elements.Bleu;
import com.cybetro.minipixjump.Elements.Fond;
import com.cybetro.minipixjump.Elements.Font;
import com.cybetro.minipixjump.Elements.LeGly;
import com.cybetro.minipixjump.Elements.MusicsSounds;
import com.cybetro.minipixjump.Elements.Saves;
import com.cybetro.minipixjump.Elements.Val;
import com.cybetro.minipixjump.MiniPixJumpGame;
import com.cybetro.minipixjump.SpecificCode;
import com.cybetro.minipixjump.Textures.Langues;
import com.cybetro.minipixjump.Textures.Textures;

public class OptionsScreen implements Screen, InputProcessor {
	/**
	 * Is -1 while the Bleu overlay is still showing and 0 once it has been hidden; keyDown and
	 * touchDown act only at 0, and show resets it to -1 on every visit.
	 */
	private int gameState = -1;

	private MiniPixJumpGame game;
	public SpecificCode specific;

	/**
	 * Static because restorCharater is static; creation sets it back to true on each show, so the
	 * jingle plays at most once per visit.
	 */
	private static boolean peutSonRestor = true;

	private OrthographicCamera cam;
	private SpriteBatch batcher;

	private Sprite spriteButtonQuit, spriteButtonMusic, spriteButtonSound, spriteButtonRestor, spriteButtonF, spriteButtonT,
			spriteButtonG;

	/**
	 * Reused for every touch; cam.unproject overwrites it in place.
	 */
	private Vector3 input = new Vector3();

	public OptionsScreen(MiniPixJumpGame game, SpecificCode spe) {
		this.game = game;
		this.specific = spe;
		// Catching the back key lets keyDown handle BACK itself instead of the platform's default
		// back action.
		Gdx.input.setCatchBackKey(true);
	}

	/**
	 * Runs from show and must come before any render or touchDown, since both dereference cam,
	 * batcher and the sprites. Positions chain from the restore button: music sits 2 units left of
	 * it and 16 up, sound directly right of music, and F, T and G sit 22 units below it.
	 */
	private void creation() {
		peutSonRestor = true;
		Textures.loadOptions();

		this.cam = new OrthographicCamera();
		// The camera spans the game's virtual width and height, so every position below is in
		// those units rather than screen pixels.
		this.cam.setToOrtho(false, Val.gameW(), Val.gameH());
		this.batcher = new SpriteBatch();
		this.batcher.setProjectionMatrix(this.cam.combined);

		this.spriteButtonQuit = new Sprite(Textures.textureSmallButtons);
		this.spriteButtonQuit.setRegion(35, 1, 17, 17);
		this.spriteButtonQuit.setSize(Val.convertW(15.3f), Val.convertH(15.3f));
		// Inset 1 unit from the left and top edges, then lowered further by Val.getVecIphoneXtop.
		this.spriteButtonQuit.setPosition(Val.convertW(1), Val.gameH() - this.spriteButtonQuit.getHeight() - Val.convertH(1)
				- Val.getVecIphoneXtop());
		// With the origin at the centre, the -90 degree rotation turns the sprite in place instead
		// of swinging it around a corner.
		this.spriteButtonQuit.setOrigin(this.spriteButtonQuit.getWidth() / 2, this.spriteButtonQuit.getHeight() / 2);
		this.spriteButtonQuit.setRotation(-90f);

		this.spriteButtonRestor = new Sprite(Textures.textureBase);
		this.spriteButtonRestor.setSize(Val.convertW(46), Val.convertH(14));
		this.spriteButtonRestor.setPosition(Val.gameW() / 2 - this.spriteButtonRestor.getWidth() / 2, Val.gameH() / 2
				- this.spriteButtonRestor.getHeight() / 2 - Val.convertH(4));
		this.spriteButtonRestor.setColor(1, 225f / 255f, 0, 1);

		this.spriteButtonMusic = new Sprite(Textures.textureButtonsOptions);
		// The region comes from the saved setting so the icon matches the current state on entry;
		// touchDown swaps between the same two regions when the setting is toggled.
		if (Saves.peutJouerMusics()) {
			this.spriteButtonMusic.setRegion(1, 1, 25, 18);
		} else {
			this.spriteButtonMusic.setRegion(26, 1, 25, 18);
		}
		this.spriteButtonMusic.setSize(Val.convertW(25), Val.convertH(18));
		this.spriteButtonMusic.setPosition(this.spriteButtonRestor.getX() - Val.convertW(2),
				this.spriteButtonRestor.getY() + Val.convertH(16));

		this.spriteButtonSound = new Sprite(Textures.textureButtonsOptions);
		if (Saves.peutJouerSounds()) {
			this.spriteButtonSound.setRegion(1, 19, 25, 18);
		} else {
			this.spriteButtonSound.setRegion(26, 19, 25, 18);
		}
		this.spriteButtonSound.setSize(Val.convertW(25), Val.convertH(18));
		this.spriteButtonSound.setPosition(this.spriteButtonMusic.getX() + this.spriteButtonMusic.getWidth(),
				this.spriteButtonMusic.getY());

		this.spriteButtonF = new Sprite(Textures.textureButtonF);
		this.spriteButtonF.setSize(Val.convertW(16), Val.convertH(18));
		this.spriteButtonF.setPosition(this.spriteButtonRestor.getX(), this.spriteButtonRestor.getY() - Val.convertH(22));
		this.spriteButtonT = new Sprite(Textures.textureButtonT);
		this.spriteButtonT.setSize(Val.convertW(16), Val.convertH(18));
		// Each button starts 1 unit before the previous one's right edge, so F, T and G overlap
		// slightly.
		this.spriteButtonT.setPosition(this.spriteButtonF.getX() + this.spriteButtonF.getWidth() - Val.convertW(1),
				this.spriteButtonF.getY());
		this.spriteButtonG = new Sprite(Textures.textureButtonG);
		this.spriteButtonG.setSize(Val.convertW(16), Val.convertH(18));
		this.spriteButtonG.setPosition(this.spriteButtonT.getX() + this.spriteButtonT.getWidth() - Val.convertW(1),
				this.spriteButtonF.getY());

	}

	/**
	 * Runs from hide; until show calls creation again, render or touchDown would hit null fields.
	 * It also releases the batch and the textures that creation loaded.
	 */
	private void destruction() {
		this.cam = null;
		this.batcher.dispose();
		this.batcher = null;

		this.spriteButtonQuit = null;
		this.spriteButtonRestor = null;
		this.spriteButtonMusic = null;
		this.spriteButtonSound = null;
		this.spriteButtonF = null;
		this.spriteButtonT = null;
		this.spriteButtonG = null;

		Textures.unloadOptions();
		System.gc();
	}

	@Override
	public void render(float delta) {

		// Bleu.hide is called on each frame until Bleu.isHidden returns true; only on the frame
		// after that does input become active.
		if (this.gameState == -1) {
			if (!Bleu.isHidden()) {
				Bleu.hide();
			} else {
				this.gameState = 0;
			}
		}

		// Fond is moved relative to the camera position before anything is drawn.
		Fond.move(this.cam.position);

		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);
		this.batcher.begin();

		Fond.draw(this.batcher);
		Fond.drawUi(this.batcher);
		this.spriteButtonQuit.draw(this.batcher);

		this.spriteButtonMusic.draw(this.batcher);
		this.spriteButtonSound.draw(this.batcher);
		this.spriteButtonRestor.draw(this.batcher);
		// Centres the label on the restore button: x is the button's centre minus half the text
		// width plus 0.25 units, and y is the button's bottom plus half the text height plus 7
		// units.
		LeGly.setText(Font.get(3), Langues.getString("restor"));
		Font.get(3).draw(
				this.batcher,
				LeGly.get(),
				this.spriteButtonRestor.getX() + this.spriteButtonRestor.getWidth() / 2.0f - LeGly.get().width / 2.0f
						+ Val.convertW(0.25f), this.spriteButtonRestor.getY() + LeGly.get().height / 2.0f + Val.convertH(7));

		this.spriteButtonF.draw(this.batcher);
		this.spriteButtonT.draw(this.batcher);
		this.spriteButtonG.draw(this.batcher);

		// Drawn last so the overlay covers the buttons while it is showing.
		Bleu.draw(this.batcher);

		this.batcher.end();
	}

	@Override
	public void show() {
		creation();
		Gdx.input.setInputProcessor(this);
		Fond.reset();
		Fond.gestionOpac(true);
		Bleu.full();
		gameState = -1;

		MusicsSounds.playMusic();
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void pause() {
		// The settings are saved before the app pauses.
		Saves.enregistrement();
		MusicsSounds.pauseMusic();
	}

	@Override
	public void resume() {
		MusicsSounds.playMusic();
	}

	@Override
	public void hide() {
		Fond.gestionOpac(false);
		Saves.enregistrement();
		destruction();
	}

	@Override
	public void dispose() {
	}

	@Override
	public boolean keyDown(int keycode) {

		// The method returns true for every key, so all key presses are consumed here.
		if (keycode == Keys.BACK && gameState == 0) {
			quit();
		}

		return true;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		input.x = screenX;
		input.y = screenY;
		// Turns screen pixels, whose y axis points down, into camera coordinates so they can be
		// compared with the sprite bounding rectangles.
		cam.unproject(input);

		// In this else-if chain only the first button hit is handled, and each branch also
		// requires gameState 0 and a hidden overlay.
		if (this.spriteButtonQuit.getBoundingRectangle().contains(input.x, input.y) && gameState == 0 && Bleu.isHidden()) {
			quit();
		} else if (this.spriteButtonMusic.getBoundingRectangle().contains(input.x, input.y) && gameState == 0 && Bleu.isHidden()) {
			// Flips the saved music flag, swaps the icon region, and pauses or resumes music to
			// match; the click sound plays in both branches.
			if (Saves.peutJouerMusics()) {
				this.spriteButtonMusic.setRegion(26, 1, 25, 18);
				Saves.setJouerMusics(false);

				MusicsSounds.pauseMusic();
				MusicsSounds.jouerSonClick();

			} else {
				this.spriteButtonMusic.setRegion(1, 1, 25, 18);
				Saves.setJouerMusics(true);

				MusicsSounds.playMusic();
				MusicsSounds.jouerSonClick();

			}
		} else if (this.spriteButtonSound.getBoundingRectangle().contains(input.x, input.y) && gameState == 0 && Bleu.isHidden()) {
			// Same toggle for sound effects, but no music call is made.
			if (Saves.peutJouerSounds()) {
				this.spriteButtonSound.setRegion(26, 19, 25, 18);
				Saves.setJouerSounds(false);

				MusicsSounds.jouerSonClick();
			} else {
				this.spriteButtonSound.setRegion(1, 19, 25, 18);
				Saves.setJouerSounds(true);

				MusicsSounds.jouerSonClick();
			}
		} else if (this.spriteButtonF.getBoundingRectangle().contains(input.x, input.y) && gameState == 0 && Bleu.isHidden()) {
			// Opens the link returned by specific in the platform's handler.
			Gdx.net.openURI(specific.getFacebook());

			MusicsSounds.jouerSonClick();
		} else if (this.spriteButtonT.getBoundingRectangle().contains(input.x, input.y) && gameState == 0 && Bleu.isHidden()) {
			Gdx.net.openURI(specific.getTwitter());

			MusicsSounds.jouerSonClick();
		} else if (this.spriteButtonG.getBoundingRectangle().contains(input.x, input.y) && gameState == 0 && Bleu.isHidden()) {
			Gdx.net.openURI(specific.getGoogle());

			MusicsSounds.jouerSonClick();
		} else if (this.spriteButtonRestor.getBoundingRectangle().contains(input.x, input.y) && gameState == 0
				&& Bleu.isHidden()) {
			// Delegates the restore to specific.
			specific.restore();

			MusicsSounds.jouerSonClick();
		}

		return true;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}

	private void quit() {
		// Switches to the game screen, plays the click, and adds 1 to the Val.quandPubsAdd
		// counter.
		game.goToGameScreen();
		MusicsSounds.jouerSonClick();
		Val.quandPubsAdd(1);
	}

	/**
	 * quel is 1-based and setPersosUnlocked receives quel - 1, so quel 2 passes 1. If
	 * peutJouerPubs is set it is cleared, and the settings are saved at once.
	 */
	public static void restorCharater(int quel) {
		if (Saves.peutJouerPubs()) {
			Saves.setPasJouerPubs();
		}

		Saves.setPersosUnlocked(quel - 1);
		Saves.enregistrement();

		// Plays the jingle only once per visit of the options screen
		if (peutSonRestor) {
			MusicsSounds.jouerSonTada();
		}

		peutSonRestor = false;
	}

}
