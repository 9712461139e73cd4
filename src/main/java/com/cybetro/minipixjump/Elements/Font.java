/*
 * Builds six pixel fonts from one TrueType file and hands them out by index. creation() must run
 * once before get(), because the array slots stay null until then. Each font is rendered at a size
 * scaled by Val.convertW, with nearest filtering so glyphs stay sharp when scaled.
 */
package com.cybetro.minipixjump.Elements;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.FreeTypeFontParameter;

public class Font {

	private static FreeTypeFontGenerator generator;
	/**
	 * One parameter set per font slot, and the font array takes its size from this one. Adding a
	 * style therefore means growing this array and adding a block in creation().
	 */
	private static FreeTypeFontParameter[] parameter = new FreeTypeFontParameter[6];
	private static BitmapFont[] font = new BitmapFont[parameter.length];

	public static void creation() {
		
		generator = new FreeTypeFontGenerator(Gdx.files.internal("font/start.ttf"));

		int i = 0;
		parameter[i] = new FreeTypeFontParameter();
		parameter[i].magFilter = TextureFilter.Nearest;
		parameter[i].minFilter = TextureFilter.Nearest;
		// Sizes and spacing are cast to int, so fractional scaled values are truncated. A negative
		// spaceX pulls glyphs closer together.
		parameter[i].size = (int) Val.convertW(6f);
		parameter[i].color = new Color(1, 1, 1, 1f);
		parameter[i].spaceX = (int) Val.convertW(0f);
		font[i] = generator.generateFont(parameter[i]);

		i = 1;
		parameter[i] = new FreeTypeFontParameter();
		parameter[i].magFilter = TextureFilter.Nearest;
		parameter[i].minFilter = TextureFilter.Nearest;
		parameter[i].size = (int) Val.convertW(6f);
		parameter[i].color = new Color(1, 225/255f, 0, 1f);
		parameter[i].spaceX = (int) Val.convertW(0f);
		font[i] = generator.generateFont(parameter[i]);
		
		i = 2;
		parameter[i] = new FreeTypeFontParameter();
		parameter[i].magFilter = TextureFilter.Nearest;
		parameter[i].minFilter = TextureFilter.Nearest;
		parameter[i].size = (int) Val.convertW(4.5f);
		parameter[i].color = new Color(1, 1, 1, 1f);
		parameter[i].spaceX = (int) Val.convertW(-0.1f);
		font[i] = generator.generateFont(parameter[i]);
		
		i = 3;
		parameter[i] = new FreeTypeFontParameter();
		parameter[i].magFilter = TextureFilter.Nearest;
		parameter[i].minFilter = TextureFilter.Nearest;
		parameter[i].size = (int) Val.convertW(4.5f);
		parameter[i].color = new Color(1, 50/255f, 0, 1f);
		// Slots 3 to 5 also add one scaled unit of vertical spacing, which only shows in
		// multi-line text.
		parameter[i].spaceY = (int) Val.convertW(1f);
		parameter[i].spaceX = (int) Val.convertW(-0.8f);
		font[i] = generator.generateFont(parameter[i]);
		
		i = 4;
		parameter[i] = new FreeTypeFontParameter();
		parameter[i].magFilter = TextureFilter.Nearest;
		parameter[i].minFilter = TextureFilter.Nearest;
		parameter[i].size = (int) Val.convertW(4.5f);
		parameter[i].color = new Color(1, 225/255f, 0, 1f);
		parameter[i].spaceY = (int) Val.convertW(1f);
		parameter[i].spaceX = (int) Val.convertW(-0.8f);
		font[i] = generator.generateFont(parameter[i]);
		
		i = 5;
		parameter[i] = new FreeTypeFontParameter();
		parameter[i].magFilter = TextureFilter.Nearest;
		parameter[i].minFilter = TextureFilter.Nearest;
		parameter[i].size = (int) Val.convertW(11f);
		parameter[i].color = new Color(1, 225/255f, 0, 1f);
		parameter[i].spaceY = (int) Val.convertW(1f);
		parameter[i].spaceX = (int) Val.convertW(-0.8f);
		font[i] = generator.generateFont(parameter[i]);
		// The fonts keep their own glyph pages, so the generator can go.
		generator.dispose();

	}

	/**
	 * Returns the font in slot quelle, 0 to 5; any other index throws
	 * ArrayIndexOutOfBoundsException, and a call before creation() returns null. Sizes are 6 for
	 * slots 0 and 1, 4.5 for slots 2 to 4 and 11 for slot 5.
	 */
	public static BitmapFont get(int quelle) {

		return font[quelle];
	}

}
