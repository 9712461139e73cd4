package com.cybetro.minipixjump;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.cybetro.minipixjump.Elements.Bomb;
import com.cybetro.minipixjump.Elements.Box;
import com.cybetro.minipixjump.Elements.Coins;
import com.cybetro.minipixjump.Elements.Hasard;
import com.cybetro.minipixjump.Elements.LeGly;
import com.cybetro.minipixjump.Elements.Perso;
import com.cybetro.minipixjump.desktop.DesktopSpecificCode;
import com.cybetro.minipixjump.screens.GameScreen;

import java.lang.reflect.Field;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.when;

/**
 * Runs the game as MiniPixJumpGame joins it, on libGDX's headless backend with a mocked GL, a 360 x
 * 640 screen and a mocked Gdx.net, and plays it as a player does. Points are game coordinates (y up,
 * one base unit is 4.5 pixels).
 */
public class Jeu {

	public static final int W = 360, H = 640;

	public static MiniPixJumpGame game;
	public static DesktopSpecificCode specific;
	/** Every text the game laid out since the start, in order. */
	public static final List<String> textes = new ArrayList<String>();

	private static HeadlessApplication app;

	/** Starts the game on empty saves. */
	public static void demarre() {
		demarre(p -> {
		});
	}

	/** Empties the saves, lets the test fill them, then starts the game. */
	public static void demarre(Consumer<Preferences> saves) {
		if (app == null) {
			HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
			config.preferencesDirectory = "prefs-" + System.nanoTime() + "/";
			app = new HeadlessApplication(new ApplicationAdapter() {
			}, config);
			Gdx.app = spy(app);
			GL20 gl = mock(GL20.class);
			when(gl.glCreateShader(anyInt())).thenReturn(1);
			when(gl.glCreateProgram()).thenReturn(1);
			doAnswer(inv -> {
				if ((int) inv.getArgument(1) == GL20.GL_COMPILE_STATUS) ((IntBuffer) inv.getArgument(2)).put(0, 1);
				return null;
			}).when(gl).glGetShaderiv(anyInt(), anyInt(), any(IntBuffer.class));
			doAnswer(inv -> {
				if ((int) inv.getArgument(1) == GL20.GL_LINK_STATUS) ((IntBuffer) inv.getArgument(2)).put(0, 1);
				return null;
			}).when(gl).glGetProgramiv(anyInt(), anyInt(), any(IntBuffer.class));
			Gdx.gl = Gdx.gl20 = gl;
			Graphics graphics = mock(Graphics.class);
			when(graphics.getWidth()).thenReturn(W);
			when(graphics.getHeight()).thenReturn(H);
			when(graphics.getBackBufferWidth()).thenReturn(W);
			when(graphics.getBackBufferHeight()).thenReturn(H);
			Gdx.graphics = graphics;
			Gdx.net = mock(Net.class);
		}
		Preferences prefs = Gdx.app.getPreferences("savesMiniPixJump");
		prefs.clear();
		saves.accept(prefs);
		prefs.flush();
		DesktopSpecificCode.paye = false;
		// As in a new process, whatever the last test left.
		GameScreen.setGameState(-1);
		specific = spy(new DesktopSpecificCode());
		// The same dice every run, so a test plays the same game each time.
		hasard(1);
		game = new MiniPixJumpGame(specific);
		game.create();
		textes.clear();
		ecrit(new GlyphLayout() {
			@Override
			public void setText(BitmapFont font, CharSequence str) {
				textes.add(str.toString());
				super.setText(font, str);
			}
		});
	}

	private static void ecrit(GlyphLayout gly) {
		try {
			Field f = LeGly.class.getDeclaredField("gly");
			f.setAccessible(true);
			f.set(null, gly);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	public static Preferences prefs() {
		return Gdx.app.getPreferences("savesMiniPixJump");
	}

	/** n frames, as the host draws them. */
	public static void images(int n) {
		for (int i = 0; i < n; i++) game.render();
	}

	/** Frames until the condition holds; the game's timers run on the clock, so each frame waits a little. */
	public static void jusqua(BooleanSupplier condition, int maxImages) {
		for (int i = 0; i < maxImages && !condition.getAsBoolean(); i++) {
			game.render();
			try {
				Thread.sleep(4);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		assertTrue("the game never got there", condition.getAsBoolean());
	}

	public static InputProcessor ecran() {
		return (InputProcessor) game.getScreen();
	}

	public static void tape(float x, float y) {
		ecran().touchDown((int) x, (int) (H - y), 0, 0);
		ecran().touchUp((int) x, (int) (H - y), 0, 0);
	}

	public static void glisse(float x1, float y1, float x2, float y2) {
		ecran().touchDown((int) x1, (int) (H - y1), 0, 0);
		for (int i = 1; i <= 4; i++) {
			ecran().touchDragged((int) (x1 + (x2 - x1) * i / 4), (int) (H - (y1 + (y2 - y1) * i / 4)), 0);
		}
		ecran().touchUp((int) x2, (int) (H - y2), 0, 0);
	}

	public static void retour() {
		ecran().keyDown(Input.Keys.BACK);
	}

	/** State of the game screen: -1 fade, 0 menu, 1 run, 2 pause, 3 game over. */
	public static int etatJeu() {
		return champ(GameScreen.class, "gameState");
	}

	/** State of the screen shown now. */
	public static int etat() {
		return champ(game.getScreen(), "gameState");
	}

	/** Past the entry fade, in the menu. */
	public static void menu() {
		jusqua(() -> etatJeu() == 0, 60);
	}

	/** In the menu, on an empty field: no coin, box or bomb on the way. */
	public static void menuVide() {
		menu();
		Box.reset();
		Coins.reset();
		Bomb.reset();
	}

	/** A run begun: the character just bounced off the first platform. */
	public static void enVol() {
		menuVide();
		plateforme();
		jusqua(() -> vitesseY() > 0, 200);
	}

	/** A box on the character, opened on the next frame with these draws. */
	public static void boite(java.util.function.Predicate<Random> tirages) {
		Box.set(Perso.getPosition().x, Perso.getPosition().y + 10);
		hasard(graine(tirages));
		images(1);
	}

	/** Taps the game-over bar that shows this type (0 gift, 1 video, 2 rate, 3 machine, 4 missions). */
	public static void barre(int type) {
		int[] types = champ(com.cybetro.minipixjump.Elements.GameOver.class, "typeBarre");
		com.badlogic.gdx.graphics.g2d.Sprite[] barres = champ(com.cybetro.minipixjump.Elements.GameOver.class, "spriteBarre");
		for (int i = 0; i < types.length; i++) {
			if (types[i] == type) {
				tape(W / 2f, barres[i].getY() + barres[i].getHeight() / 2);
				return;
			}
		}
		throw new AssertionError("no bar of type " + type);
	}

	/** Draws a flat platform under the character, in the bottom quarter. */
	public static void plateforme() {
		float x = Perso.getPosition().x;
		glisse(x - 45, 30, x + 45, 30);
	}

	/** Plays on: a platform under the character each time it falls near the bottom. */
	public static void rebonds(BooleanSupplier fin, int maxImages) {
		jusqua(() -> {
			float y = Perso.getPosition().y - GameScreen.getCameraY();
			if (etatJeu() == 1 && y < 110 && y > 45 && vitesseY() < 0) plateforme();
			return fin.getAsBoolean();
		}, maxImages);
	}

	public static float vitesseY() {
		return Jeu.<com.badlogic.gdx.math.Vector2[]>champ(Perso.class, "velocity")[0].y;
	}

	/** Makes the next draws of the game's dice follow this seed. */
	public static void hasard(long seed) {
		Jeu.<Random>champ(Hasard.class, "rand").setSeed(seed);
	}

	/** The first seed whose draws pass the test. */
	public static long graine(java.util.function.Predicate<Random> tirages) {
		long s = 0;
		while (!tirages.test(new Random(s))) s++;
		return s;
	}

	/** Reads a private field: static when o is a class. */
	@SuppressWarnings("unchecked")
	public static <T> T champ(Object o, String nom) {
		try {
			Class<?> c = o instanceof Class ? (Class<?>) o : o.getClass();
			Field f = c.getDeclaredField(nom);
			f.setAccessible(true);
			return (T) f.get(o instanceof Class ? null : o);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
