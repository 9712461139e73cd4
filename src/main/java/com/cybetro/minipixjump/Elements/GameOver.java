/*
 * Runs the end-of-run screen as a static state machine keyed by etape. Stage 1 grows an optional
 * card from scale 0.01 to 1, stage 2 shows it with its button and close cross, and stage 3 shrinks
 * it away. Stage 4 slides up to three bars in from the left, one at a time, and then raises the
 * bottom row of four buttons. start chooses a card or goes straight to the bars; debutBarres picks
 * which bar kinds apply and nextBarres assigns them to slots in typeBarre. move is the per-frame
 * step, draw renders the current stage, and gestionClick turns a touch into an integer action
 * code. creation must run before start, move or draw.
 */
package com.cybetro.minipixjump.Elements;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.cybetro.minipixjump.Textures.Langues;
import com.cybetro.minipixjump.Textures.Textures;

public class GameOver {

	/**
	 * Card rectangle, scaled about its centre; move copies scale onto it during stages 1 and 3.
	 */
	private static Sprite recCarte;
	private static Sprite spriteQuit;
	private static Sprite spriteButtonCarte;
	private static Sprite spritePetitCoin;
	/**
	 * Three full-width bars; slot i always pairs with spriteIcone[i] and typeBarre[i].
	 */
	private static Sprite[] spriteBarre = new Sprite[3];
	/**
	 * Sized from spriteBarre so that the two arrays share indexes.
	 */
	private static Sprite[] spriteIcone= new Sprite[spriteBarre.length];
	private static Sprite spriteOptions,spriteRestart,spriteShare,spriteLeaderboard;
	/**
	 * Current card scale, which move grows or shrinks geometrically.
	 */
	private static float scale;
	/**
	 * Speed that each slide restarts from.
	 */
	private static float vitesseDem = 20f;
	/**
	 * Current slide step. move grows it by 1% per frame and caps it at 8 before converting it.
	 */
	private static float vitesse;
	/**
	 * Timestamp of the last plein toggle in gestionTemps.
	 */
	private static long temps;
	/**
	 * typeCarte picks the card: 0 new high score, 1 rewarded, 2 rate. combienBarre is the number
	 * of bar kinds chosen by debutBarres, from 1 to 3.
	 */
	private static int etape,typeCarte = 0,combienBarre;
	/**
	 * Set when the card already offered that kind, so debutBarres does not offer it again as a
	 * bar.
	 */
	private static boolean carteRate=false,carteRewarded = false,newHighScore=false;
	/**
	 * Becomes true only when the button row snaps into its final place; until then, taps on
	 * buttons and bars are ignored.
	 */
	private static boolean peutClick = false;
	/**
	 * Kind shown in each slot: 0 gift, 1 rewarded, 2 rate, 3 machine, 4 missions, 5 gameover, 6
	 * manque. The value 10 marks an empty slot, which is neither moved nor drawn.
	 */
	private static int[] typeBarre = new int[spriteBarre.length];
	/**
	 * Kinds chosen by debutBarres. In the two-bar case, nextBarres clears each flag as it places
	 * that kind.
	 */
	private static boolean gift = false,rate = false,rewarded = false,missions = false,machine = false,manque = false,gameover = false;
	/**
	 * Whether a bar of that kind accepts a tap. peutGift and peutMissions are set only from draw,
	 * once the gift timer runs out or a mission is done.
	 */
	private static boolean peutGift = false,peutRewarded= false,peutRate=false,peutMachine=false,peutMissions=false;
	/**
	 * Flipped by gestionTemps; anim and animCarte show one icon frame while it is true and the
	 * other while it is false.
	 */
	private static boolean plein;
	/**
	 * quandManque counts debutBarres calls; the manque bar is offered only when the count is even.
	 */
	private static int quelClick,quandManque=0;

	/**
	 * Countdown split into units. It is shared and recomputed by gestionTempsCadeau, gestionGift
	 * and gestionMissions.
	 */
	private static int heures=0,minutes=0,secondes=0;
	private static String stringHeures,stringMinutes,stringSecondes;

	/**
	 * Builds every sprite and clears the per-run flags. The card starts at scale 0, so it stays
	 * invisible until debutCarte. Bars, icons and the coin are parked off-screen, and the buttons
	 * wait below the bottom edge.
	 */
	public static void creation() {
		temps = System.currentTimeMillis();
		etape = 0;
		combienBarre = 0;
		carteRate=false;
		carteRewarded=false;
		newHighScore=false;
		peutClick = false;
		//CARTE
		recCarte = new Sprite(Textures.textureBase);
		recCarte.setSize(Val.convertW(52f),Val.convertH(40f));
		// Centres the card on the screen, then lowers it by 5 units.
		recCarte.setPosition(Val.gameW()/2f-recCarte.getWidth()/2f, Val.gameH()/2f-recCarte.getHeight()/2f-Val.convertH(5f));
		//LE JAUNE ! LE JAUNE C'EST BEAU
		recCarte.setColor(1f, 0.88235294117f, 0f, 1f);
		recCarte.setOrigin(recCarte.getWidth()/2f, recCarte.getHeight()/2f);
		recCarte.setScale(0);
		//CROIX
		spriteQuit = new Sprite(Textures.textureSmallButtons);
		spriteQuit.setRegion(18, 1, 17, 17);
		spriteQuit.setSize(Val.convertW(17f), Val.convertH(17f));
		// Places the cross so it overlaps the card's top-left corner.
		spriteQuit.setPosition(recCarte.getX()-Val.convertW(10f),recCarte.getY()+recCarte.getHeight()-Val.convertH(7f));
		//BOUTONS SUR LES CARTES
		spriteButtonCarte = new Sprite(Textures.textureIconesBarres);
		spriteButtonCarte.setSize(Val.convertW(15.95f), Val.convertH(10.45f));
		// Centres the card button horizontally, 1 unit above the card's bottom edge.
		spriteButtonCarte.setPosition(recCarte.getX()+recCarte.getWidth()/2f-spriteButtonCarte.getWidth()/2f,
				recCarte.getY()+Val.convertH(1));
		//BARRES
		for (int i = 0 ; i < spriteBarre.length ; ++i) {
			spriteBarre[i] = new Sprite(Textures.textureBase);
			spriteBarre[i].setSize(Val.gameW(), Val.convertH(14f));
			spriteBarre[i].setPosition(-Val.gameW(), -Val.gameH());
			spriteIcone[i] = new Sprite(Textures.textureIconesBarres);
			spriteIcone[i].setSize(Val.convertW(15.95f), Val.convertH(10.45f));
			spriteIcone[i].setPosition(Val.convertW(-1000f),Val.convertH(-1000f));
		}
		//BOUTONS
		spriteOptions = new Sprite(Textures.textureOptionsFin);
		spriteOptions.setSize(Val.convertW(13.5f), Val.convertH(13.5f));
		spriteOptions.setPosition(Val.convertW(7.5f), -Val.convertH(13f));
		spriteRestart = new Sprite(Textures.textureRestart);
		spriteRestart.setSize(Val.convertW(18.9f), Val.convertH(13.5f));
		// Each button sits right of the previous one with a 1/3 unit gap, so the row depends on
		// spriteOptions being placed first.
		spriteRestart.setPosition(spriteOptions.getX()+spriteOptions.getWidth()+Val.convertW(1/3f), -Val.convertH(13f));
		spriteShare = new Sprite(Textures.textureShare);
		spriteShare.setSize(Val.convertW(18.1f), Val.convertH(13.5f));
		spriteShare.setPosition(spriteRestart.getX()+spriteRestart.getWidth()+Val.convertW(1/3f), -Val.convertH(13f));
		spriteLeaderboard= 	new Sprite(Textures.textureClassementFin);
		spriteLeaderboard.setSize(Val.convertW(13.5f), Val.convertH(13.5f));
		spriteLeaderboard.setPosition(spriteShare.getX()+spriteShare.getWidth()+Val.convertW(1/3f), -Val.convertH(13f));
		//PETIT COIN
		spritePetitCoin = new Sprite(Textures.textureCoinMachine);
		spritePetitCoin.setSize(Val.convertW(5f), Val.convertH(5f));
		spritePetitCoin.setPosition(-Val.gameW(),-Val.gameH());
		//LE JAUNE ! LE JAUNE C'EST BEAU
		spritePetitCoin.setColor(1f, 0.88235294117f, 0f, 1f);
	}

	/**
	 * Drops the sprite references. After this, isTouche returns false because it checks
	 * spriteQuit, while move, draw and gestionClick would hit null.
	 */
	public static void destruction() {
		recCarte = null;
		spriteQuit = null;
		spriteButtonCarte = null;
		for (int i = 0 ; i < spriteBarre.length ; ++i) {
			spriteBarre[i] = null;
			spriteIcone[i] = null;
		}
		spriteOptions = null;
		spriteRestart = null;
		spriteShare = null;
		spriteLeaderboard = null;
	}

	/**
	 * Restarts the bar sequence without rebuilding sprites. It re-parks the bars, puts the buttons
	 * back below the screen and lets debutBarres choose the kinds again. carteRate is left
	 * untouched, so a rate card shown earlier still blocks the rate bar.
	 */
	public static void resetBarres() {
		spritePetitCoin.setPosition(-Val.gameW(),-Val.gameH());
		carteRewarded=false;
		peutClick = false;
		temps = System.currentTimeMillis();
		etape = 0;
		for (int i = 0 ; i < spriteBarre.length ; ++i) {
			spriteBarre[i].setPosition(-Val.gameW(), -Val.gameH());
			spriteIcone[i].setPosition(-Val.gameW(), -Val.gameH());
		}
		spriteOptions.setPosition(Val.convertW(7.5f), -Val.convertH(13f));
		spriteRestart.setPosition(spriteOptions.getX()+spriteOptions.getWidth()+Val.convertW(1/3f), -Val.convertH(13f));
		spriteShare.setPosition(spriteRestart.getX()+spriteRestart.getWidth()+Val.convertW(1/3f), -Val.convertH(13f));
		spriteLeaderboard.setPosition(spriteShare.getX()+spriteShare.getWidth()+Val.convertW(1/3f), -Val.convertH(13f));

		debutBarres();
	}

	/**
	 * Advances one frame of the current stage's animation, then re-anchors the icons and updates
	 * the blink timer.
	 */
	public static void move() {
		if (etape == 1) {
			// Growth from 0.01: after 9 frames the scale is 0.01*1.65^9 ≈ 0.906. The next product,
			// about 1.5, would pass 1, so the 10th call snaps the scale to 1 and enters stage 2.
			if (scale*1.65f < 1f) {
				scale *= 1.65f;
			} else if (scale != 1f) {
				scale = 1f;
				etape = 2;
				if (typeCarte == 0) {
					// Fireworks start only for the high-score card.
					FeuArtifice.start();
				}
			}
			if (recCarte.getScaleX() != scale) {
				recCarte.setScale(scale);
			}
		} else if (etape == 3) {
			// Shrinking from 1: after 11 divisions the scale is about 0.0116. The 12th call would
			// go below 0.01, so it snaps to 0.01 and moves on to the bars.
			if (scale/1.5f > 0.01f) {
				scale /= 1.5f;
			} else if (scale != 0.01f) {
				scale = 0.01f;
				debutBarres();
			}
			if (recCarte.getScaleX() != scale) {
				recCarte.setScale(scale);
			}
		} else if (etape == 4) {
			// vitesse equals vitesseDem only on the frame right after a reset, so the sound plays
			// once per slide. It is skipped while the buttons are at their -16 start height.
			if (vitesse == vitesseDem && spriteOptions.getY() != -Val.convertH(16f)) {
				MusicsSounds.jouerSonSwipBarre();
			}
			if (vitesse*1.01f < 8f) {
				vitesse *= 1.01f;
			} else {
				vitesse = 8f;
			}
			vitesse = Val.convertW(vitesse);
			// Bars slide one at a time in slot order. Each moves until the next step would pass
			// x=0, then snaps there and resets the speed, and empty slots are skipped. Snapping
			// slot 2 calls debutBoutons, and the chain then falls through to raising the buttons.
			if (spriteBarre[0].getX() + vitesse < 0 && typeBarre[0] != 10) {
				spriteBarre[0].setPosition(spriteBarre[0].getX() + vitesse, spriteBarre[0].getY());
			} else if (spriteBarre[0].getX() != 0 && typeBarre[0] != 10) {
				spriteBarre[0].setPosition(0, spriteBarre[0].getY());
				vitesse = vitesseDem;
			} else if (spriteBarre[1].getX() + vitesse < 0 && typeBarre[1] != 10) {
				spriteBarre[1].setPosition(spriteBarre[1].getX() + vitesse, spriteBarre[1].getY());
			} else if (spriteBarre[1].getX() != 0 && typeBarre[1] != 10) {
				spriteBarre[1].setPosition(0, spriteBarre[1].getY());
				vitesse = vitesseDem;
			} else if (spriteBarre[2].getX() + vitesse < 0 && typeBarre[2] != 10) {
				spriteBarre[2].setPosition(spriteBarre[2].getX() + vitesse, spriteBarre[2].getY());
			} else if (spriteBarre[2].getX() != 0 && typeBarre[2] != 10) {
				spriteBarre[2].setPosition(0, spriteBarre[2].getY());
				debutBoutons();
			} else if (spriteOptions.getY()+vitesse < Val.convertH(1f)+Val.getVecIphoneXbottom()) {
				spriteOptions.setPosition(spriteOptions.getX(), spriteOptions.getY()+vitesse);
				spriteRestart.setPosition(spriteRestart.getX(), spriteOptions.getY());
				spriteShare.setPosition(spriteShare.getX(), spriteOptions.getY());
				spriteLeaderboard.setPosition(spriteLeaderboard.getX(), spriteOptions.getY());
			} else if (spriteOptions.getY() != Val.convertH(1f)+Val.getVecIphoneXbottom()) {
				// Clicks are enabled only on the frame the row lands.
				peutClick = true;
				spriteOptions.setPosition(spriteOptions.getX(), Val.convertH(1f)+Val.getVecIphoneXbottom());
				spriteRestart.setPosition(spriteRestart.getX(), spriteOptions.getY());
				spriteShare.setPosition(spriteShare.getX(), spriteOptions.getY());
				spriteLeaderboard.setPosition(spriteLeaderboard.getX(), spriteOptions.getY());
			}
		}
		// Keeps each icon right-aligned 2 units inside its bar and centred vertically, even while
		// the bar slides.
		for (int i = 0 ; i < spriteBarre.length ; ++i) {
			spriteIcone[i].setPosition(spriteBarre[i].getX()+spriteBarre[i].getWidth()-spriteIcone[i].getWidth()-Val.convertW(2),
					spriteBarre[i].getY()+spriteBarre[i].getHeight()/2f-spriteIcone[i].getHeight()/2f);
		}
		// Runs in every stage, so the blink keeps going whatever is shown.
		gestionTemps();
	}

	public static int getEtape() {
		return etape;
	}

	public static boolean getPeutClick() {
		return peutClick;
	}

	/**
	 * Draws the text and icon animation for the slot's kind. An empty slot (10) matches no branch
	 * and draws nothing.
	 */
	public static void remplirBarre(int quelleBarre,Batch batcher) {
		if (typeBarre[quelleBarre] == 0) {
			gestionGift(quelleBarre,batcher);
		} else if (typeBarre[quelleBarre] == 1) {
			gestionRewarded(quelleBarre,batcher);
		} else if (typeBarre[quelleBarre] == 2) {
			gestionRate(quelleBarre,batcher);
		} else if (typeBarre[quelleBarre] == 3) {
			gestionMachine(quelleBarre,batcher);
		} else if (typeBarre[quelleBarre] == 4) {
			gestionMissions(quelleBarre,batcher);
		} else if (typeBarre[quelleBarre] == 6) {
			gestionManque(quelleBarre,batcher);
		} else if (typeBarre[quelleBarre] == 5) {
			gestionGameOver(quelleBarre,batcher);
		}
	}

	/**
	 * Stage 0 draws nothing. The card body shows in stages 1 to 3, but its text, button and cross
	 * only at full size in stage 2.
	 */
	public static void draw(Batch batcher) {
		if (etape == 1 || etape == 2 || etape == 3) {
			recCarte.draw(batcher);
			if (etape == 2) {
				gestionCartes(batcher);
			}
		}
		if (etape == 2) {
			spriteQuit.draw(batcher);
			spriteButtonCarte.draw(batcher);
		}
		if (etape == 4) {
			// Each bar is drawn before its icon and text, so those stay on top.
			if (typeBarre[0] != 10) {
				spriteBarre[0].draw(batcher);
				spriteIcone[0].draw(batcher);
				remplirBarre(0,batcher);
			}
			if (typeBarre[1] != 10) {
				spriteBarre[1].draw(batcher);
				spriteIcone[1].draw(batcher);
				remplirBarre(1,batcher);
			}
			if (typeBarre[2] != 10) {
				spriteBarre[2].draw(batcher);
				spriteIcone[2].draw(batcher);
				remplirBarre(2,batcher);
			}
			spriteOptions.draw(batcher);
			spriteRestart.draw(batcher);
			spriteShare.draw(batcher);
			spriteLeaderboard.draw(batcher);
		}
	}

	/**
	 * Writes the card's text and animates its button. The high-score card places its label above
	 * the button and the best score just above it; the other two cards centre their label a little
	 * above the card's middle.
	 */
	private static void gestionCartes(Batch batcher) {
		if (typeCarte == 0) {
			if (spriteButtonCarte.getColor().g != 50f) {
				spriteButtonCarte.setColor(1f, 0.19607843137f, 0f, 1f);
			}
			LeGly.setText(Font.get(3), Langues.getString("shareCarte"));
			Font.get(3).draw(batcher, LeGly.get(), recCarte.getX()+recCarte.getWidth()/2f-LeGly.get().width/2f-Val.convertW(0.25f),
					recCarte.getY()+(recCarte.getHeight()-(spriteButtonCarte.getHeight()+Val.convertH(5))/2f) + LeGly.get().height/2f-Val.convertH(3));
			LeGly.setText(Font.get(2), ""+Score.getBest());
			Font.get(2).draw(batcher, LeGly.get(), recCarte.getX()+recCarte.getWidth()/2f-LeGly.get().width/2f-Val.convertW(0.25f),
					recCarte.getY()+spriteButtonCarte.getHeight()+LeGly.get().height/2f+Val.convertH(6.2f));
			animCarte(0);
		} else if (typeCarte == 1) {
			if (spriteButtonCarte.getColor().g != 50f) {
				spriteButtonCarte.setColor(1f, 0.19607843137f, 0f, 1f);
			}
			LeGly.setText(Font.get(3), Langues.getString("rewardedCarte"));
			Font.get(3).draw(batcher, LeGly.get(), recCarte.getX()+recCarte.getWidth()/2f-LeGly.get().width/2f-Val.convertW(0.25f),
					recCarte.getY()+recCarte.getHeight()/2f+LeGly.get().height/2f+Val.convertH(5.5f));
			animCarte(1);
		} else if (typeCarte==2) {
			if (spriteButtonCarte.getColor().g != 50f) {
				spriteButtonCarte.setColor(1f, 0.19607843137f, 0f, 1f);
			}
			LeGly.setText(Font.get(3), Langues.getString("notezCarte"));
			Font.get(3).draw(batcher, LeGly.get(), recCarte.getX()+recCarte.getWidth()/2f-LeGly.get().width/2f-Val.convertW(0.25f),
					recCarte.getY()+recCarte.getHeight()/2f+LeGly.get().height/2f+Val.convertH(5.5f));
			animCarte(2);
		}
	}

	/**
	 * Offers at most one card, in priority order: new high score, then rewarded, then rate. If
	 * none applies, it goes straight to the bars.
	 */
	public static void start() {
		carteRate = false;
		carteRewarded = false;
		peutClick = false;
		newHighScore=false;
		// The high-score card does not set carteRate or carteRewarded, so either kind may still
		// appear as a bar afterwards.
		if (Score.newHigh()) {
			recCarte.setColor(1f, 0.88235294117f, 0f, 1f);
			debutCarte();
			typeCarte = 0;
			newHighScore = true;
			MusicsSounds.jouerSonTada();
		} else if (Val.isRewardedReady() && Hasard.get(0, 4) == 0 && Coins.get() <= Saves.persosToUnlock()*Coins.getPrixAchat()-Coins.getRewarded() && Saves.getPersosNombre()-Saves.persosToUnlock() >= 2) {
			carteRewarded = true;
			recCarte.setColor(1f, 0.88235294117f, 0f, 1f);
			debutCarte();
			typeCarte = 1;
			MusicsSounds.jouerSonSwip();
		} else if (!Saves.getJeuNote() && Hasard.get(0, 8)==0 && Score.getBest() > Score.getBestMin() && Saves.getPersosNombre()-Saves.persosToUnlock() >= 2) {
			carteRate = true;
			recCarte.setColor(1f, 0.88235294117f, 0f, 1f);
			debutCarte();
			typeCarte = 2;
			MusicsSounds.jouerSonSwip();
		} else {
			debutBarres();
		}
	}

	public static boolean getNewHighScore() {
		return newHighScore;
	}

	/**
	 * Starts the growth from 0.01 rather than 0, because move multiplies the scale and 0 would
	 * never grow.
	 */
	public static void debutCarte() {
		etape = 1;
		scale = 0.01f;
		recCarte.setScale(scale);
	}

	/**
	 * move then shrinks the card, and calls debutBarres once it reaches 0.01.
	 */
	public static void finCarte() {
		etape = 3;
	}

	/**
	 * Chooses which bars to show, then places them through nextBarres and enters stage 4.
	 */
	public static void debutBarres() {
		quandManque++;
		// The coin is parked until gestionManque places it again.
		spritePetitCoin.setPosition(-Val.gameW(),-Val.gameH());
		gift = false;rate = false;rewarded = false;machine = false;missions=false;manque=false;gameover=false;
		peutGift = false;peutRewarded= false;peutRate=false;peutMachine=false;peutMissions=false;
		combienBarre = 0;
		// At gift level 0 with coins below the cost of all remaining characters, only the gift bar
		// is offered, so combienBarre is 1.
		if (Saves.getCadeauNiveau() == 0 && Coins.get() < Saves.persosToUnlock()*Coins.getPrixAchat()) {
			gift = true;
			++combienBarre;
		} else  {
			// Otherwise it picks the gift if affordable characters remain, at most one of rate or
			// rewarded, and at most one of machine, manque or missions. gameover appears only when
			// none of these were picked. The gift bar does not set peutGift; gestionGift does that
			// once its timer ends.
			if (Saves.persosToUnlock() > 0 && Coins.get() < Saves.persosToUnlock()*Coins.getPrixAchat()) {
				gift = true;
				++combienBarre;
			}
			if (Score.getBest() > Score.getBestMin() && Hasard.get(0, 8) == 0 && !Saves.getJeuNote() && !carteRate
					&& Saves.getPersosNombre()-Saves.persosToUnlock()>=2) {
				rate = true;
				peutRate = true;
				++combienBarre;
			} else if (Val.isRewardedReady() && Coins.get() <= Saves.persosToUnlock()*Coins.getPrixAchat()-Coins.getRewarded() &&
					Saves.getPersosNombre()-Saves.persosToUnlock()>=2 && !carteRewarded && Hasard.get(0, 10) != 0 && !gestionTempsCadeau()) {
				rewarded = true;
				peutRewarded= true;
				++combienBarre;
			}
			if (Coins.get() >= Coins.getPrixAchat() && Saves.persosToUnlock() > 0) {
				machine = true;
				peutMachine=true;
				++combienBarre;
			} else if (Coins.get() < Coins.getPrixAchat() && Saves.persosToUnlock() > 0 && quandManque%2==0 && Missions.getStatus()!=1) {
				manque = true;
				++combienBarre;
			} else if (Score.getBest() > Score.getBestMin() && Coins.get() <= Saves.persosToUnlock()*Coins.getPrixAchat()-Coins.getRewarded() &&
					Missions.getQuelleMission()!=5) {
				missions = true;
				++combienBarre;
			}
			if (combienBarre == 0) {
				gameover = true;
				++combienBarre;
			}
		}
		// Clears all slots to empty first, so any slot nextBarres does not fill stays hidden.
		typeBarre[0] = 10;
		typeBarre[1] = 10;	typeBarre[2] = 10;
		nextBarres();
		vitesse = vitesseDem;
		etape = 4;
	}

	/**
	 * Maps the chosen kinds onto slots and parks each bar at -gameW so that move slides it in.
	 */
	public static void nextBarres() {
		if (combienBarre == 3) {
			// With three bars, the gift is always among them, so it takes slot 0. Slots are
			// stacked 18 units apart with slot 1 at the centre.
			typeBarre[0] = 0;
			if (rewarded) {
				typeBarre[1] = 1;
			} else if (rate) {
				typeBarre[1] = 2;
			}
			// Machine and manque bars use the second colour; the others are yellow.
			if (machine) {
				typeBarre[2] = 3;
				spriteBarre[2].setColor(1f, 0.19607843137f, 0f, 1f);
			} else if (missions) {
				typeBarre[2] = 4;
				spriteBarre[2].setColor(1f, 0.88235294117f, 0f, 1f);
			} else if (manque) {
				typeBarre[2] = 6;
				spriteBarre[2].setColor(1f, 0.19607843137f, 0f, 1f);
			}
			spriteBarre[0].setPosition(-Val.gameW(), Val.gameH()/2f-spriteBarre[0].getHeight()/2f+Val.convertH(18));
			spriteBarre[1].setPosition(-Val.gameW(), Val.gameH()/2f-spriteBarre[0].getHeight()/2f);
			spriteBarre[2].setPosition(-Val.gameW(), Val.gameH()/2f-spriteBarre[0].getHeight()/2f-Val.convertH(18));
			spriteBarre[0].setColor(1f, 0.88235294117f,0f,1f);	spriteBarre[1].setColor(1f, 0.88235294117f,0f,1f);
		} else if (combienBarre ==2) {
			// With two bars, the first of gift, rate or rewarded goes to slot 1 and its flag is
			// cleared, so the second chain picks the other kind for slot 2. Example: gift with
			// machine gives slot 1 gift and slot 2 machine. Rate with missions gives slot 1 rate
			// and slot 2 missions.
			if (gift) {
				gift = false;
				typeBarre[1] = 0;
			} else if(rate) {
				rate=false;
				typeBarre[1] = 2;
			} else if(rewarded) {
				rewarded = false;
				typeBarre[1] = 1;
			}
			spriteBarre[1].setColor(1f, 0.88235294117f,0f,1f);
			if (rate) {
				rate = false;
				typeBarre[2] = 2;
				spriteBarre[2].setColor(1f, 0.88235294117f,0f,1f);
			} else if(rewarded) {
				rewarded = false;
				typeBarre[2] = 1;
				spriteBarre[2].setColor(1f, 0.88235294117f,0f,1f);
			}else if (machine) {
				machine = false;
				typeBarre[2] = 3;
				spriteBarre[2].setColor(1f, 0.19607843137f, 0f, 1f);
			} else if (missions) {
				missions = false;
				typeBarre[2] = 4;
				spriteBarre[2].setColor(1f, 0.88235294117f, 0f, 1f);
			} else if (manque) {
				manque = false;
				typeBarre[2] = 6;
				spriteBarre[2].setColor(1f, 0.19607843137f, 0f, 1f);
			}
			// Two bars sit 9 units above and below centre, and slot 0 stays empty.
			spriteBarre[1].setPosition(-Val.gameW(), Val.gameH()/2f-spriteBarre[0].getHeight()/2f+Val.convertH(9f));
			spriteBarre[2].setPosition(-Val.gameW(), Val.gameH()/2f-spriteBarre[0].getHeight()/2f-Val.convertH(9f));
		} else if (combienBarre ==1) {
			// With one bar, it goes in slot 2 at the centre.
			if (gift) {
				typeBarre[2] = 0;
			} else if(rate) {
				typeBarre[2] = 2;
			} else if (machine) {
				typeBarre[2] = 3;
			} else if (gameover) {
				typeBarre[2] = 5;
			}
			spriteBarre[2].setPosition(-Val.gameW(), Val.gameH()/2f-spriteBarre[0].getHeight()/2f);
			if (machine) {
				spriteBarre[2].setColor(1f, 0.19607843137f, 0f, 1f);
			}  else {
				spriteBarre[2].setColor(1f, 0.88235294117f,0f,1f);
			}
		}
		vitesse = vitesseDem;
		etape = 4;
	}


	/**
	 * Drops the buttons to -16 and resets the speed so they rise from a fixed start after the last
	 * bar lands.
	 */
	private static void debutBoutons() {
		if (spriteOptions.getY() != Val.convertH(1f)) {
			vitesse = vitesseDem;
			spriteOptions.setPosition(spriteOptions.getX(), -Val.convertH(16));
			spriteRestart.setPosition(spriteRestart.getX(), -Val.convertH(16));
			spriteShare.setPosition(spriteShare.getX(), -Val.convertH(16));
			spriteLeaderboard.setPosition(spriteLeaderboard.getX(), -Val.convertH(16));
		}
	}

	/**
	 * Returns true once the gift time has been reached. The saved value is compared with
	 * currentTimeMillis/1000, so it is treated as epoch seconds. Example: 3725 seconds left gives
	 * 1 h, 2 m, 5 s. 10 seconds past gives 0, 0 and -10, which returns true.
	 */
	public static boolean gestionTempsCadeau() {
		heures = (int)(Saves.getTempsCadeau()-System.currentTimeMillis()/1000)/3600;
		minutes = (int)(Saves.getTempsCadeau()-System.currentTimeMillis()/1000-heures*3600)/60;
		secondes = (int)(Saves.getTempsCadeau()-System.currentTimeMillis()/1000-heures*3600-minutes*60);
		return (heures <= 0 && minutes <= 0 && secondes <= 0);
	}

	/**
	 * Shows a countdown to the next gift while time remains, and a claimable gift once it is over.
	 */
	public static void gestionGift(int quelleBarre,Batch batcher) {

		heures = (int)(Saves.getTempsCadeau()-System.currentTimeMillis()/1000)/3600;
		minutes = (int)(Saves.getTempsCadeau()-System.currentTimeMillis()/1000-heures*3600)/60;
		secondes = (int)(Saves.getTempsCadeau()-System.currentTimeMillis()/1000-heures*3600-minutes*60);
		stringHeures = String.valueOf(heures);
		// Units are zero-padded only when a larger unit is shown. Example: 1 h 5 m 7 s becomes
		// "1", "05", "07"; 0 h 5 m 7 s becomes "5", "07".
		if (minutes < 10 && heures > 0) {
			stringMinutes = "0" +String.valueOf(minutes);
		} else {
			stringMinutes = String.valueOf(minutes);
		}
		if (secondes < 10 && (minutes > 0 || heures > 0)) {
			stringSecondes = "0" +String.valueOf(secondes);
		} else {
			stringSecondes = String.valueOf(secondes);
		}

		if (heures > 0) {
			// The icon is hidden with alpha 0 during the countdown. The setColor call in the final
			// branch restores alpha 1.
			if (spriteIcone[quelleBarre].getColor().a != 0) {
				spriteIcone[quelleBarre].setAlpha(0);
			}
			LeGly.setText(Font.get(3), Langues.getString("prochainCadeau"));
			Font.get(3).draw(batcher, LeGly.get(), spriteBarre[quelleBarre].getX()+spriteBarre[quelleBarre].getWidth()/2f-LeGly.get().width/2f-Val.convertW(0.25f),
					spriteBarre[quelleBarre].getY()+LeGly.get().height/2f+Val.convertH(9.5f));
			LeGly.setText(Font.get(3),stringHeures+Langues.getString("h")+stringMinutes+Langues.getString("m")+stringSecondes+Langues.getString("s") );
			Font.get(3).draw(batcher, LeGly.get(), spriteBarre[quelleBarre].getX()+spriteBarre[quelleBarre].getWidth()/2f-LeGly.get().width/2f-Val.convertW(0.25f),
					spriteBarre[quelleBarre].getY()+LeGly.get().height/2f+Val.convertH(4.5f));
		} else if(minutes > 0) {
			if (spriteIcone[quelleBarre].getColor().a != 0) {
				spriteIcone[quelleBarre].setAlpha(0);
			}
			LeGly.setText(Font.get(3), Langues.getString("prochainCadeau"));
			Font.get(3).draw(batcher, LeGly.get(), spriteBarre[quelleBarre].getX()+spriteBarre[quelleBarre].getWidth()/2f-LeGly.get().width/2f-Val.convertW(0.25f),
					spriteBarre[quelleBarre].getY()+LeGly.get().height/2f+Val.convertH(9.5f));
			LeGly.setText(Font.get(3),stringMinutes+Langues.getString("m")+stringSecondes+Langues.getString("s") );
			Font.get(3).draw(batcher, LeGly.get(), spriteBarre[quelleBarre].getX()+spriteBarre[quelleBarre].getWidth()/2f-LeGly.get().width/2f-Val.convertW(0.25f),
					spriteBarre[quelleBarre].getY()+LeGly.get().height/2f+Val.convertH(4.5f));
		} else if (secondes > 0) {
			if (spriteIcone[quelleBarre].getColor().a != 0) {
				spriteIcone[quelleBarre].setAlpha(0);
			}
			LeGly.setText(Font.get(3), Langues.getString("prochainCadeau"));
			Font.get(3).draw(batcher, LeGly.get(), spriteBarre[quelleBarre].getX()+spriteBarre[quelleBarre].getWidth()/2f-LeGly.get().width/2f-Val.convertW(0.25f),
					spriteBarre[quelleBarre].getY()+LeGly.get().height/2f+Val.convertH(9.5f));
			LeGly.setText(Font.get(3),stringSecondes+Langues.getString("s") );
			Font.get(3).draw(batcher, LeGly.get(), spriteBarre[quelleBarre].getX()+spriteBarre[quelleBarre].getWidth()/2f-LeGly.get().width/2f-Val.convertW(0.25f),
					spriteBarre[quelleBarre].getY()+LeGly.get().height/2f+Val.convertH(4.5f));
		} else {
			if (!peutGift) {
				// From here, gestionClick accepts a tap on this gift bar.
				peutGift =true;
			}
			if (spriteIcone[quelleBarre].getColor().g != 50f) {
				spriteIcone[quelleBarre].setColor(1f, 0.19607843137f, 0f, 1f);
			}
			anim(0,quelleBarre);
			LeGly.setText(Font.get(3), Langues.getString("cadeauGratuit"));
			// Text is shifted 8.5 units left to leave room for the icon on the right.
			Font.get(3).draw(batcher, LeGly.get(), spriteBarre[quelleBarre].getX()+spriteBarre[quelleBarre].getWidth()/2f-LeGly.get().width/2f-Val.convertW(8.5f),
					spriteBarre[quelleBarre].getY()+LeGly.get().height/2f+Val.convertH(7.0f));
		}
	}

	/**
	 * Rewarded bar: icon frames use anim type 1, and the text is offset like the gift's.
	 */
	public static void gestionRewarded(int quelleBarre,Batch batcher) {
		if (spriteIcone[quelleBarre].getColor().g != 50f) {
			spriteIcone[quelleBarre].setColor(1f, 0.19607843137f, 0f, 1f);
		}
		anim(1,quelleBarre);
		LeGly.setText(Font.get(3), Langues.getString("video"));
		Font.get(3).draw(batcher, LeGly.get(), spriteBarre[quelleBarre].getX()+spriteBarre[quelleBarre].getWidth()/2f-LeGly.get().width/2f-Val.convertW(8.5f),
				spriteBarre[quelleBarre].getY()+LeGly.get().height/2f+Val.convertH(7.0f));
	}

	/**
	 * Rate bar: icon frames use anim type 2.
	 */
	public static void gestionRate(int quelleBarre,Batch batcher) {
		if (spriteIcone[quelleBarre].getColor().g != 50f) {
			spriteIcone[quelleBarre].setColor(1f, 0.19607843137f, 0f, 1f);
		}
		anim(2,quelleBarre);
		LeGly.setText(Font.get(3), Langues.getString("notez"));
		Font.get(3).draw(batcher, LeGly.get(), spriteBarre[quelleBarre].getX()+spriteBarre[quelleBarre].getWidth()/2f-LeGly.get().width/2f-Val.convertW(8.5f),
				spriteBarre[quelleBarre].getY()+LeGly.get().height/2f+Val.convertH(7.0f));
	}

	/**
	 * Machine bar: the icon is yellow and uses font 4 with anim type 3.
	 */
	public static void gestionMachine(int quelleBarre,Batch batcher) {
		if (spriteIcone[quelleBarre].getColor().g != 225f) {
			spriteIcone[quelleBarre].setColor(1f, 0.88235294117f, 0f, 1f);
		}
		anim(3,quelleBarre);
		LeGly.setText(Font.get(4), Langues.getString("machine"));
		Font.get(4).draw(batcher, LeGly.get(), spriteBarre[quelleBarre].getX()+spriteBarre[quelleBarre].getWidth()/2f-LeGly.get().width/2f-Val.convertW(8.5f),
				spriteBarre[quelleBarre].getY()+LeGly.get().height/2f+Val.convertH(7.0f));
	}

	/**
	 * Shows the mission state, asking Missions for a mission first when none exists (-1). Status 2
	 * counts down to Missions.getTime, status 1 makes the bar tappable, and status 0 shows the
	 * current mission's type and progress text.
	 */
	public static void gestionMissions(int quelleBarre,Batch batcher) {
		if (Missions.getQuelleMission() == -1) {
			Missions.set();
		}
		if (Missions.getStatus() == 2) {
			//TEMPS
			heures = (int)(Missions.getTime()-System.currentTimeMillis()/1000)/3600;
			minutes = (int)(Missions.getTime()-System.currentTimeMillis()/1000-heures*3600)/60;
			secondes = (int)(Missions.getTime()-System.currentTimeMillis()/1000-heures*3600-minutes*60);
			stringHeures = String.valueOf(heures);
			if (minutes < 10 && heures > 0) {
				stringMinutes = "0" +String.valueOf(minutes);
			} else {
				stringMinutes = String.valueOf(minutes);
			}
			if (secondes < 10 && (minutes > 0 || heures > 0)) {
				stringSecondes = "0" +String.valueOf(secondes);
			} else {
				stringSecondes = String.valueOf(secondes);
			}
			if (spriteIcone[quelleBarre].getColor().g != 50f) {
				spriteIcone[quelleBarre].setColor(1f, 0.19607843137f, 0f, 1f);
			}
			// The icon is held on one still frame while waiting.
			if (spriteIcone[quelleBarre].getRegionX() != 171 || spriteIcone[quelleBarre].getRegionY() != 1) {
				spriteIcone[quelleBarre].setRegion(171, 1, 29, 19);
			}
			LeGly.setText(Font.get(3), Langues.getString("prochaineMission"));
			Font.get(3).draw(batcher, LeGly.get(), spriteBarre[quelleBarre].getX()+spriteBarre[quelleBarre].getWidth()/2f-LeGly.get().width/2f-Val.convertW(8.5f),
					spriteBarre[quelleBarre].getY()+LeGly.get().height/2f+Val.convertH(9.5f));
			if (heures > 0) {
				LeGly.setText(Font.get(3),stringHeures+Langues.getString("h")+stringMinutes+Langues.getString("m")+stringSecondes+Langues.getString("s") );
				Font.get(3).draw(batcher, LeGly.get(), spriteBarre[quelleBarre].getX()+spriteBarre[quelleBarre].getWidth()/2f-LeGly.get().width/2f-Val.convertW(8.5f),
						spriteBarre[quelleBarre].getY()+LeGly.get().height/2f+Val.convertH(4.5f));
			} else if(minutes > 0) {
				LeGly.setText(Font.get(3),stringMinutes+Langues.getString("m")+stringSecondes+Langues.getString("s"));
				Font.get(3).draw(batcher, LeGly.get(), spriteBarre[quelleBarre].getX()+spriteBarre[quelleBarre].getWidth()/2f-LeGly.get().width/2f-Val.convertW(8.5f),
						spriteBarre[quelleBarre].getY()+LeGly.get().height/2f+Val.convertH(4.5f));
			} else if(secondes > 0) {
				LeGly.setText(Font.get(3), stringSecondes+Langues.getString("s") );
				Font.get(3).draw(batcher, LeGly.get(), spriteBarre[quelleBarre].getX()+spriteBarre[quelleBarre].getWidth()/2f-LeGly.get().width/2f-Val.convertW(8.5f),
						spriteBarre[quelleBarre].getY()+LeGly.get().height/2f+Val.convertH(4.5f));
			} else {
				// When the wait has run out, asks Missions to set the next one.
				Missions.set();
			}
		} else if (Missions.getStatus() == 1) {
			peutMissions=true;
			if (spriteIcone[quelleBarre].getColor().g != 50f) {
				spriteIcone[quelleBarre].setColor(1f, 0.19607843137f, 0f, 1f);
			}
			// A completed mission reuses the gift's blinking frames.
			anim(0,quelleBarre);
			LeGly.setText(Font.get(3), Langues.getString("missionAccomplie"));
			Font.get(3).draw(batcher, LeGly.get(), spriteBarre[quelleBarre].getX()+spriteBarre[quelleBarre].getWidth()/2f-LeGly.get().width/2f-Val.convertW(8.5f),
					spriteBarre[quelleBarre].getY()+LeGly.get().height/2f+Val.convertH(7.0f));
		} else if (Missions.getStatus() == 0) {
			if (spriteIcone[quelleBarre].getColor().g != 50f) {
				spriteIcone[quelleBarre].setColor(1f, 0.19607843137f, 0f, 1f);
			}
			if (spriteIcone[quelleBarre].getRegionX() != 171 || spriteIcone[quelleBarre].getRegionY() != 1) {
				// Changes frame only during plein, so the icon settles on this frame at the next
				// blink.
				if (plein) {
					spriteIcone[quelleBarre].setRegion(171, 1, 29, 19);
				}
			}
			if (Missions.getTypeMission() == 0) {
				LeGly.setText(Font.get(3), Langues.getString("missionMurs"));
			} else 	if (Missions.getTypeMission() == 1) {
				LeGly.setText(Font.get(3), Langues.getString("missionBombes"));
			} else 	if (Missions.getTypeMission() == 2) {
				LeGly.setText(Font.get(3), Langues.getString("missionSauts"));
			}
			Font.get(3).draw(batcher, LeGly.get(), spriteBarre[quelleBarre].getX()+spriteBarre[quelleBarre].getWidth()/2f-LeGly.get().width/2f-Val.convertW(8.5f),
					spriteBarre[quelleBarre].getY()+LeGly.get().height/2f+Val.convertH(9.5f));
			LeGly.setText(Font.get(3), Missions.getString());
			Font.get(3).draw(batcher, LeGly.get(), spriteBarre[quelleBarre].getX()+spriteBarre[quelleBarre].getWidth()/2f-LeGly.get().width/2f-Val.convertW(8.5f),
					spriteBarre[quelleBarre].getY()+LeGly.get().height/2f+Val.convertH(4.5f));
		}
	}

	/**
	 * Shows how many coins are still missing, followed by a small coin. The count is the purchase
	 * price minus the current coins, which debutBarres only allows when it is positive.
	 */
	public static void gestionManque(int quelleBarre,Batch batcher) {
		if (spriteIcone[quelleBarre].getColor().a != 0) {
			spriteIcone[quelleBarre].setAlpha(0);
		}
		LeGly.setText(Font.get(4), Langues.getString("manque")+(Coins.getPrixAchat()-Coins.get()));
		// Shifts the text left by half the coin's width so the text and coin together stay
		// centred.
		Font.get(4).draw(batcher, LeGly.get(), spriteBarre[quelleBarre].getX()+spriteBarre[quelleBarre].getWidth()/2f-LeGly.get().width/2f-Val.convertW(0.25f)-spritePetitCoin.getWidth()/2f,
				spriteBarre[quelleBarre].getY()+LeGly.get().height/2f+Val.convertH(7.0f));
		spritePetitCoin.setPosition(spriteBarre[quelleBarre].getX()+spriteBarre[quelleBarre].getWidth()/2f + LeGly.get().width/2f-Val.convertW(1.75f),
				spriteBarre[quelleBarre].getY()+LeGly.get().height/2f+Val.convertH(2.5f));
		spritePetitCoin.draw(batcher);
	}

	/**
	 * Bar shown when nothing else applies; icon frames use anim type 5.
	 */
	public static void gestionGameOver(int quelleBarre,Batch batcher) {
		if (spriteIcone[quelleBarre].getColor().g != 50f) {
			spriteIcone[quelleBarre].setColor(1f, 0.19607843137f, 0f, 1f);
		}
		anim(5,quelleBarre);
		LeGly.setText(Font.get(3), Langues.getString("gameover"));
		Font.get(3).draw(batcher, LeGly.get(), spriteBarre[quelleBarre].getX()+spriteBarre[quelleBarre].getWidth()/2f-LeGly.get().width/2f-Val.convertW(8.5f),
				spriteBarre[quelleBarre].getY()+LeGly.get().height/2f+Val.convertH(7.0f));
	}

	/**
	 * Flips plein each time more than getCoinsVitesse*5 milliseconds have passed since the last
	 * flip.
	 */
	private static void gestionTemps() {
		if (System.currentTimeMillis()-temps > Val.getCoinsVitesse()*5f) {
			temps=System.currentTimeMillis();
			if (plein) {
				plein=false;
			} else {
				plein=true;
			}
		}
	}

	/**
	 * Each type has two frames. While plein is true it shows the first frame (142,1 for type 0),
	 * and while false the second (171,1). setRegion is called only when the frame must change. The
	 * first frame of type 0 is 27x17, while every other frame is 29x19.
	 */
	private static void anim(int type,int quelleIcone) {
		if (type == 0) {
			if ((spriteIcone[quelleIcone].getRegionX() == 142 && spriteIcone[quelleIcone].getRegionY() == 1) || !plein ) {
				if (spriteIcone[quelleIcone].getRegionX() != 171 || spriteIcone[quelleIcone].getRegionY() != 1) {
					if (!plein) {
						spriteIcone[quelleIcone].setRegion(171, 1, 29, 19);
					}
				}
			} else {
				spriteIcone[quelleIcone].setRegion(142, 1, 27, 17);
			}
		} else if (type == 1) {
			if ((spriteIcone[quelleIcone].getRegionX() == 200 && spriteIcone[quelleIcone].getRegionY() == 1) || !plein ) {
				if (spriteIcone[quelleIcone].getRegionX() != 142 || spriteIcone[quelleIcone].getRegionY() != 20) {
					if (!plein) {
						spriteIcone[quelleIcone].setRegion(142, 20, 29, 19);
					}
				}
			} else {
				spriteIcone[quelleIcone].setRegion(200, 1, 29, 19);
			}
		} else if (type == 2) {
			if ((spriteIcone[quelleIcone].getRegionX() == 171 && spriteIcone[quelleIcone].getRegionY() == 20) || !plein) {
				if (spriteIcone[quelleIcone].getRegionX() != 200 || spriteIcone[quelleIcone].getRegionY() != 20) {
					if (!plein) {
						spriteIcone[quelleIcone].setRegion(200, 20, 29, 19);
					}
				}
			} else {
				spriteIcone[quelleIcone].setRegion(171, 20, 29, 19);
			}
		} else if (type == 3) {
			if ((spriteIcone[quelleIcone].getRegionX() == 142 && spriteIcone[quelleIcone].getRegionY() == 39) || !plein ) {
				if (spriteIcone[quelleIcone].getRegionX() != 171 || spriteIcone[quelleIcone].getRegionY() != 39) {
					if (!plein) {
						spriteIcone[quelleIcone].setRegion(171, 39, 29, 19);
					}
				}
			} else {
				spriteIcone[quelleIcone].setRegion(142, 39, 29, 19);
			}
		} else if (type == 4) {
			if ((spriteIcone[quelleIcone].getRegionX() == 200 && spriteIcone[quelleIcone].getRegionY() == 58) || !plein ) {
				if (spriteIcone[quelleIcone].getRegionX() != 171 || spriteIcone[quelleIcone].getRegionY() != 58) {
					if (!plein) {
						spriteIcone[quelleIcone].setRegion(171, 58, 29, 19);
					}
				}
			} else {
				spriteIcone[quelleIcone].setRegion(200, 58, 29, 19);
			}
		} else if (type == 5) {
			if ((spriteIcone[quelleIcone].getRegionX() == 200 && spriteIcone[quelleIcone].getRegionY() == 39) || !plein ) {
				if (spriteIcone[quelleIcone].getRegionX() != 142 || spriteIcone[quelleIcone].getRegionY() != 58) {
					if (!plein) {
						spriteIcone[quelleIcone].setRegion(142, 58, 29, 19);
					}
				}
			} else {
				spriteIcone[quelleIcone].setRegion(200, 39, 29, 19);
			}
		}
	}

	/**
	 * Same two-frame scheme for the card button. Types 1 and 2 share anim's frames, but the
	 * high-score card (type 0) uses the frames of anim type 4.
	 */
	private static void animCarte(int type) {
		if (type == 1) {
			if ((spriteButtonCarte.getRegionX() == 200 && spriteButtonCarte.getRegionY() == 1) || !plein ) {
				if (spriteButtonCarte.getRegionX() != 142 || spriteButtonCarte.getRegionY() != 20) {
					if (!plein) {
						spriteButtonCarte.setRegion(142, 20, 29, 19);
					}
				}
			} else {
				spriteButtonCarte.setRegion(200, 1, 29, 19);
			}
		} else if (type == 2) {
			if ((spriteButtonCarte.getRegionX() == 171 && spriteButtonCarte.getRegionY() == 20) || !plein) {
				if (spriteButtonCarte.getRegionX() != 200 || spriteButtonCarte.getRegionY() != 20) {
					if (!plein) {
						spriteButtonCarte.setRegion(200, 20, 29, 19);
					}
				}
			} else {
				spriteButtonCarte.setRegion(171, 20, 29, 19);
			}
		} else if (type == 0) {
			if ((spriteButtonCarte.getRegionX() == 200 && spriteButtonCarte.getRegionY() == 58) || !plein ) {
				if (spriteButtonCarte.getRegionX() != 171 || spriteButtonCarte.getRegionY() != 58) {
					if (!plein) {
						spriteButtonCarte.setRegion(171, 58, 29, 19);
					}
				}
			} else {
				spriteButtonCarte.setRegion(200, 58, 29, 19);
			}
		}
	}

	/**
	 * Returns true if the point lies on any interactive sprite, whatever the stage. Parked bars
	 * and buttons lie off-screen and do not match on-screen points.
	 */
	public static boolean isTouche(float x, float y) {
		boolean etat = true;
		if (spriteQuit != null) {
			if (!spriteQuit.getBoundingRectangle().contains(x,y) && !spriteBarre[0].getBoundingRectangle().contains(x,y) &&
					!spriteBarre[1].getBoundingRectangle().contains(x,y) && !spriteBarre[2].getBoundingRectangle().contains(x,y)
					&& !spriteOptions.getBoundingRectangle().contains(x,y) && !spriteRestart.getBoundingRectangle().contains(x,y)
					&& !spriteShare.getBoundingRectangle().contains(x,y) && !spriteLeaderboard.getBoundingRectangle().contains(x,y) &&
					!spriteButtonCarte.getBoundingRectangle().contains(x,y)) {
				etat = false;
			}
		} else {
			etat = false;
		}
		return etat;
	}

	/**
	 * Returns an action code: 100 none, 0 options, 1 restart, 10 share (button or high-score
	 * card), 2 rewarded, 3 rate, 4 gift, 5 machine, 6 missions, 8 leaderboard. The first match
	 * wins. The quit cross starts closing the card and still returns 100.
	 */
	public static int gestionClick(float x,float y) {
		quelClick = 100;
		//QUIT
		if (spriteQuit.getBoundingRectangle().contains(x,y) && etape == 2) {
			finCarte();
			MusicsSounds.jouerSonClick();
			//CARTES
		} else if (spriteButtonCarte.getBoundingRectangle().contains(x, y) && etape == 2) {
			if (typeCarte == 0) {
				quelClick = 10;
			} else if (typeCarte == 1) {
				quelClick = 2;
			} else if (typeCarte == 2) {
				quelClick =3;
			}
			//BOUTONS
		} else if (spriteOptions.getBoundingRectangle().contains(x,y) && peutClick) {
			quelClick = 0;
		} else if (spriteRestart.getBoundingRectangle().contains(x,y) && peutClick) {
			quelClick = 1;
		} else if (spriteShare.getBoundingRectangle().contains(x, y) && peutClick) {
			quelClick = 10;
		} else if(spriteLeaderboard.getBoundingRectangle().contains(x,y) && peutClick){
			quelClick = 8;
		} //BARRES
		else if (spriteBarre[0].getBoundingRectangle().contains(x,y) && typeBarre[0] == 0 && peutClick && peutGift) {
			quelClick = 4;
		} else if (spriteBarre[1].getBoundingRectangle().contains(x,y) && typeBarre[1] == 0 && peutClick && peutGift) {
			quelClick = 4;
		} else if (spriteBarre[2].getBoundingRectangle().contains(x,y) && typeBarre[2] == 0 && peutClick && peutGift) {
			quelClick = 4;
		} else if (spriteBarre[1].getBoundingRectangle().contains(x,y) && typeBarre[1] == 1 && peutClick && peutRewarded) {
			quelClick= 2;
		} else if (spriteBarre[2].getBoundingRectangle().contains(x,y) && typeBarre[2] == 1 && peutClick && peutRewarded) {
			quelClick= 2;
		} else if (spriteBarre[1].getBoundingRectangle().contains(x,y) && typeBarre[1] == 2 && peutClick && peutRate) {
			quelClick = 3;
		} else if (spriteBarre[2].getBoundingRectangle().contains(x,y) && typeBarre[2] == 2 && peutClick && peutRate) {
			quelClick = 3;
		} else if (spriteBarre[1].getBoundingRectangle().contains(x,y) && typeBarre[1] == 3 && peutClick && peutMachine) {
			quelClick = 5;
		} else if (spriteBarre[2].getBoundingRectangle().contains(x,y) && typeBarre[2] == 3 && peutClick && peutMachine) {
			quelClick = 5;
		} else if (spriteBarre[1].getBoundingRectangle().contains(x,y) && typeBarre[1] == 4 && peutClick && peutMissions) {
			quelClick = 6;
		} else if (spriteBarre[2].getBoundingRectangle().contains(x,y) && typeBarre[2] == 4 && peutClick && peutMissions) {
			quelClick = 6;
		}
		return quelClick;
	}
}
