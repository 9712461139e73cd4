package com.cybetro.minipixjump;

import com.badlogic.gdx.math.Vector2;

/**
 * What the game asks of the platform it runs on: language, screen insets, share sheet, store and
 * social links, ads, purchases and the games service.
 */
public interface SpecificCode {

	String getLangue();

	/**
	 * x is the top inset and y the bottom inset.
	 */
	Vector2 getSafeAreaInsets();

	boolean isStoragePermissionGranted();

	/**
	 * Paths for Gdx.files.external where the score and character screenshots are written.
	 */
	String getImgScoLocation();

	String getImgChaLocation();

	void shareScreenshot();

	void shareCharacter();

	String getUri();

	String getFacebook();

	String getTwitter();

	String getGoogle();

	boolean isRewardedAdReady();

	void showRewardedAd();

	boolean isInterAdReady();

	void showInterAd(Runnable then);

	/**
	 * quel is the 1-based character number.
	 */
	void buyCharacter(int quel);

	void restore();

	void submitAchievements(int quel);

	void showAchievements();

	void showLeaderboard();
}
