/*
 * Keeps one shared GlyphLayout that callers fill with setText and read through get to measure
 * text; creation() must run first.
 */
package com.cybetro.minipixjump.Elements;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;

public class LeGly {

	private static GlyphLayout gly;

	public static void creation() {

		gly = new GlyphLayout();
	}

	public static void setText(BitmapFont font, String string) {

		gly.setText(font, string);
	}

	public static GlyphLayout get() {

		return gly;
	}

}
