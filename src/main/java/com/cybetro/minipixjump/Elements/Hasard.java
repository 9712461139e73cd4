package com.cybetro.minipixjump.Elements;

import java.util.Random;

public class Hasard {

	private static Random rand = new Random();
	private static int max = 0;
	private static int min = 0;
	private static int ecart = 0;
	private static int hasard = 0;

	/**
	 * Returns mini inclusive to maxi exclusive. maxi must exceed mini, or nextInt throws.
	 */
	public static int get(int mini, int maxi) {
		
		max = maxi;
		min = mini;
		ecart = max - min;
		hasard = rand.nextInt(ecart) + min;

		return hasard;
	}
}
