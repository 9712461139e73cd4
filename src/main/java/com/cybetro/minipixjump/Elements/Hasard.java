/*
 * Draws a random int in [mini, maxi); maxi must exceed mini.
 */
package com.cybetro.minipixjump.Elements;

import java.util.Random;

public class Hasard {

	private static Random rand = new Random();

	public static int get(int mini, int maxi) {

		return rand.nextInt(maxi - mini) + mini;
	}
}
