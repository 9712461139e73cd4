package com.cybetro.minipixjump.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.cybetro.minipixjump.MiniPixJumpGame;

public class DesktopLauncher {

	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Mini Pix Jump");
		// Portrait, as on a phone.
		config.setWindowedMode(360, 640);
		// The game moves by a fixed step per frame (Val.getDelta), made for 60 frames a second.
		config.setForegroundFPS(60);
		new Lwjgl3Application(new MiniPixJumpGame(new DesktopSpecificCode()), config);
	}
}
