package com.cybetro.minipixjump.desktop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.cybetro.minipixjump.Elements.Val;
import com.cybetro.minipixjump.SpecificCode;
import com.cybetro.minipixjump.screens.OptionsScreen;
import com.cybetro.minipixjump.screens.PersosScreen;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;

/**
 * Stand-in for the phone platform on desktop. The ads, the app store, the games service
 * (achievements and leaderboard), the share sheet and the store and social pages do not exist
 * here: each member does the plain local part of its job and prints one line of what reached the
 * platform. Billing answers unpaid.
 */
public class DesktopSpecificCode implements SpecificCode {

	/**
	 * Off: every purchase is refused. Only test code turns it on.
	 */
	public static boolean paye = false;

	private final List<Integer> achats = new ArrayList<Integer>();
	private final Set<Integer> reussites = new TreeSet<Integer>();

	@Override
	public String getLangue() {
		return Locale.getDefault().getLanguage();
	}

	@Override
	public Vector2 getSafeAreaInsets() {
		// A window has no notch.
		return new Vector2(0, 0);
	}

	@Override
	public boolean isStoragePermissionGranted() {
		return true;
	}

	@Override
	public String getImgScoLocation() {
		return "MiniPixJump/score.png";
	}

	@Override
	public String getImgChaLocation() {
		return "MiniPixJump/character.png";
	}

	@Override
	public void shareScreenshot() {
		System.out.println("share: " + Gdx.files.external(getImgScoLocation()).file().getAbsolutePath());
	}

	@Override
	public void shareCharacter() {
		System.out.println("share: " + Gdx.files.external(getImgChaLocation()).file().getAbsolutePath());
	}

	// The real store and social pages are not known here.
	@Override
	public String getUri() {
		return "https://example.com/minipixjump/store";
	}

	@Override
	public String getFacebook() {
		return "https://example.com/minipixjump/facebook";
	}

	@Override
	public String getTwitter() {
		return "https://example.com/minipixjump/twitter";
	}

	@Override
	public String getGoogle() {
		return "https://example.com/minipixjump/google";
	}

	@Override
	public boolean isRewardedAdReady() {
		return true;
	}

	@Override
	public void showRewardedAd() {
		System.out.println("rewarded video watched to its end");
		// The phone's ad callback grants the reward the same way.
		Val.rewardedOk();
	}

	@Override
	public boolean isInterAdReady() {
		return true;
	}

	@Override
	public void showInterAd(Runnable then) {
		System.out.println("interstitial ad shown");
		then.run();
	}

	@Override
	public void buyCharacter(int quel) {
		if (!paye) {
			System.out.println("purchase of character " + quel + " not completed");
			return;
		}
		System.out.println("purchase of character " + quel + " completed");
		achats.add(quel);
		PersosScreen.unlockCharater(quel);
	}

	@Override
	public void restore() {
		if (!paye || achats.isEmpty()) {
			System.out.println("no purchase to restore");
			return;
		}
		for (int quel : achats) {
			OptionsScreen.restorCharater(quel);
		}
		System.out.println("purchases restored: " + achats);
	}

	@Override
	public void submitAchievements(int quel) {
		reussites.add(quel);
	}

	@Override
	public void showAchievements() {
		System.out.println("achievements unlocked: " + reussites);
	}

	@Override
	public void showLeaderboard() {
		System.out.println("leaderboard asked for");
	}
}
