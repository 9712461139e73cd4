/*
 * Builds the single line-shaped platform the player draws by dragging, and keeps it as shared
 * static state for the rest of the game. A press in the allowed zone (click) starts the line; each
 * drag (move with x, y) clamps it to taille, points the arc sprite, computes a bounce angle and a
 * thin four-point polygon around it; release (up) fixes it into world coordinates, or drops it if
 * it is too short. While dessine is set, the per-frame move(Vector3) animates the sprites, and
 * either draw or drawUi renders them depending on whether the line is still being dragged.
 * creation() must run before any other method, since every other method uses its sprites and
 * polygons.
 */
package com.cybetro.minipixjump.Elements;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Vector3;
import com.cybetro.minipixjump.Textures.Textures;
import com.cybetro.minipixjump.screens.GameScreen;

public class Plateforme {
	
	/**
	 * When true, the per-frame update rebuilds polyPlateformeUi from xBase/yBase shifted by the
	 * camera; set during a drag, cleared on press, release and removal.
	 */
	private static boolean faitUi = false;
	
	private static float departX, departY;
	
	private static Sprite[] spriteStar = new Sprite[2];
	
	private static Sprite spriteArc;
	
	private static float angle;
	
	private static float angleRebond;
	
	private static long tempsArc;
	
	private static float taille = Val.convertW(22);
	
	private static float longueur = 0;
	
	private static float finX, finY;
	
	/**
	 * Corner points of the platform rectangle in screen coordinates, filled by the drag handler
	 * and reused on release and by the per-frame UI polygon.
	 */
	private static float[] xBase = new float[4];
	
	private static float[] yBase = new float[4];
	
	private static Polygon polyPlateforme;
	private static Polygon polyPlateformeUi;
	private static ShapeRenderer shapePlateforme;
	
	private static boolean dessine = false;
	
	private static float distanceX, distanceY;
	
	/**
	 * Set on the first valid release and cleared only by reset(), so the start-of-game calls in
	 * up() happen once per run.
	 */
	private static boolean ready = false;
	
	/**
	 * True while the finger is down and the line is being drawn; selects drawUi (screen space)
	 * over draw (world space).
	 */
	private static boolean creation = false;
	
	/**
	 * Whether the current press began in the allowed zone; move and up ignore input while it is
	 * false.
	 */
	private static boolean possible = false;
	
	/**
	 * Must run once, after Textures.textureArc exists, before any other method here. Both polygons
	 * start on the same fixed parked coordinates that reset, click and remove restore.
	 */
	public static void creation(){
		
		tempsArc = System.currentTimeMillis();
		
		polyPlateforme = new Polygon(new float[]{
				- Val.convertW(1000), Val.convertH(1000),
				- Val.convertW(1000), Val.convertH(999),
				- Val.convertW(999), Val.convertH(999),
				- Val.convertW(9999), Val.convertH(1000)});
		
		polyPlateformeUi = new Polygon(new float[]{
				- Val.convertW(1000), Val.convertH(1000),
				- Val.convertW(1000), Val.convertH(999),
				- Val.convertW(999), Val.convertH(999),
				- Val.convertW(9999), Val.convertH(1000)});
		
		for(int i = 0; i < spriteStar.length; i++){
			spriteStar[i] = new Sprite(Textures.textureArc);
			spriteStar[i].setSize(Val.convertW(4 / 3f), Val.convertH(0.8f));
			spriteStar[i].setPosition(Val.convertW(-1000), Val.convertH(1000));
			spriteStar[i].setOrigin(spriteStar[i].getWidth() / 2, spriteStar[i].getHeight() / 2);
		}

		spriteArc = new Sprite(Textures.textureArc);
		// The arc's first region differs from the animation frames; after the first timer tick the
		// arc switches to the 3-pixel-high row that the cycle below uses.
		spriteArc.setRegion(82, 29, 1, 6);
		spriteArc.setSize(Val.convertW(spriteArc.getRegionWidth()), Val.convertH(2.4f));
		spriteArc.setPosition(Val.convertW(-1000), Val.convertH(1000));
		spriteArc.setOrigin(0, spriteArc.getHeight() / 2);
	}

	/**
	 * Returns every flag to its start state, including ready, and parks the polygons and sprites
	 * again; the zero width keeps the arc from showing a stale length.
	 */
	public static void reset(){
		
		faitUi = false;
		ready = false;
		dessine = false;
		creation = false;
		possible = false;
		
		longueur = 0;
		
		polyPlateforme.setVertices(new float[]{
				- Val.convertW(1000), Val.convertH(1000),
				- Val.convertW(1000), Val.convertH(999),
				- Val.convertW(999), Val.convertH(999),
				- Val.convertW(9999), Val.convertH(1000)});
		
		polyPlateformeUi.setVertices(new float[]{
				- Val.convertW(1000), Val.convertH(1000),
				- Val.convertW(1000), Val.convertH(999),
				- Val.convertW(999), Val.convertH(999),
				- Val.convertW(9999), Val.convertH(1000)});
		
		for(int i = 0; i < spriteStar.length; i++){
			spriteStar[i].setPosition(Val.convertW(-1000), Val.convertH(1000));
		}

		spriteArc.setPosition(Val.convertW(-1000), Val.convertH(1000));
		spriteArc.setSize(0, spriteArc.getHeight());
		
	}
	
	/**
	 * Per-frame update: steps the shimmer animation and, during a drag, keeps the UI polygon
	 * attached to the camera.
	 */
	public static void move(Vector3 vecCam){
		
		if(dessine && !creation){
		
			// Advances one frame only when more than 1.5 times Val.getArcVitesse() milliseconds
			// have passed since tempsArc, so the speed does not depend on frame rate.
			if(System.currentTimeMillis() - tempsArc > Val.getArcVitesse() * 1.5f){
				
				tempsArc = System.currentTimeMillis();
				
				// Cycles the region x through 82, 83, 84, 85, 86, 87 and back to 82, keyed on the
				// arc's current region x; the two end stars always take the same column as the
				// arc.
				if(spriteArc.getRegionX() == 82){
					
					spriteArc.setRegion(83, 31, 1, 3);
					spriteStar[0].setRegion(83, 32, 1, 1);
					spriteStar[1].setRegion(83, 32, 1, 1);
				
				}else if(spriteArc.getRegionX() == 83){
					
					spriteArc.setRegion(84, 31, 1, 3);
					spriteStar[0].setRegion(84, 32, 1, 1);
					spriteStar[1].setRegion(84, 32, 1, 1);
					
				}else if(spriteArc.getRegionX() == 84){
					
					spriteArc.setRegion(85, 31, 1, 3);
				
					spriteStar[0].setRegion(85, 32, 1, 1);
					spriteStar[1].setRegion(85, 32, 1, 1);
					
				}else if(spriteArc.getRegionX() == 85){
					
					spriteArc.setRegion(86, 31, 1, 3);
					spriteStar[0].setRegion(86, 32, 1, 1);
					spriteStar[1].setRegion(86, 32, 1, 1);
					
				}else if(spriteArc.getRegionX() == 86){
					
					spriteArc.setRegion(87, 31, 1, 3);
					spriteStar[0].setRegion(87, 32, 1, 1);
					spriteStar[1].setRegion(87, 32, 1, 1);
					
				}else if(spriteArc.getRegionX() == 87){
					
					spriteArc.setRegion(82, 31, 1, 3);
					spriteStar[0].setRegion(82, 32, 1, 1);
					spriteStar[1].setRegion(82, 32, 1, 1);
					
				}
				
			}
			// Stars follow the arc's rotation so all three pieces stay aligned.
			for(int i = 0; i < spriteStar.length; i++){
				spriteStar[i].setRotation(spriteArc.getRotation());
			}
			
		}
		
		if(dessine && creation){
			
			if(System.currentTimeMillis() - tempsArc > Val.getArcVitesse() * 1.5f){
				
				tempsArc = System.currentTimeMillis();
				
				if(spriteArc.getRegionX() == 82){
					
					spriteArc.setRegion(83, 31, 1, 3);
					spriteStar[0].setRegion(83, 32, 1, 1);
					spriteStar[1].setRegion(83, 32, 1, 1);
				
				}else if(spriteArc.getRegionX() == 83){
					
					spriteArc.setRegion(84, 31, 1, 3);
					spriteStar[0].setRegion(84, 32, 1, 1);
					spriteStar[1].setRegion(84, 32, 1, 1);
					
				}else if(spriteArc.getRegionX() == 84){
					
					spriteArc.setRegion(85, 31, 1, 3);
				
					spriteStar[0].setRegion(85, 32, 1, 1);
					spriteStar[1].setRegion(85, 32, 1, 1);
					
				}else if(spriteArc.getRegionX() == 85){
					
					spriteArc.setRegion(86, 31, 1, 3);
					spriteStar[0].setRegion(86, 32, 1, 1);
					spriteStar[1].setRegion(86, 32, 1, 1);
					
				}else if(spriteArc.getRegionX() == 86){
					
					spriteArc.setRegion(87, 31, 1, 3);
					spriteStar[0].setRegion(87, 32, 1, 1);
					spriteStar[1].setRegion(87, 32, 1, 1);
					
				}else if(spriteArc.getRegionX() == 87){
					
					spriteArc.setRegion(82, 31, 1, 3);
					spriteStar[0].setRegion(82, 32, 1, 1);
					spriteStar[1].setRegion(82, 32, 1, 1);
					
				}
				
			}
			for(int i = 0; i < spriteStar.length; i++){
				spriteStar[i].setRotation(spriteArc.getRotation());
			}
			
		}
		
		// Screen-space corners are shifted by the camera position less half the game size, so the
		// polygon tracks the drawn line even while the camera moves.
		if(faitUi){
			polyPlateformeUi.setVertices(new float[]{
					vecCam.x - Val.gameW() / 2 + xBase[0], vecCam.y - Val.gameH() / 2 + yBase[0],
					vecCam.x - Val.gameW() / 2 + xBase[1], vecCam.y - Val.gameH() / 2 + yBase[1],
					vecCam.x - Val.gameW() / 2 + xBase[2], vecCam.y - Val.gameH() / 2 + yBase[2],
					vecCam.x - Val.gameW() / 2 + xBase[3], vecCam.y - Val.gameH() / 2 + yBase[3]
			});
		}
	}
	
	/**
	 * Renders the finished, world-positioned platform; while dragging nothing is drawn here.
	 */
	public static void draw(Batch b){
		if(dessine && !creation){
			spriteArc.draw(b);
			for(int i = 0; i < spriteStar.length; i++){
				spriteStar[i].draw(b);
			}
		}
	}
	
	/**
	 * Renders the platform while it is still being dragged, when its sprites hold screen
	 * coordinates, so it must be drawn with a screen-space projection.
	 */
	public static void drawUi(Batch b){
		if(dessine && creation){
			spriteArc.draw(b);
			for(int i = 0; i < spriteStar.length; i++){
				spriteStar[i].draw(b);
			}
		}
	}
	
	/**
	 * Draws both polygon outlines in red only when Val.test() is on; the ShapeRenderer is created
	 * lazily on first use.
	 */
	public static void drawTest(Batch b, Matrix4 mat){
		
		if(Val.test()){
			
			if(shapePlateforme == null){
				shapePlateforme = new ShapeRenderer();
			}
			
			shapePlateforme.setProjectionMatrix(mat);
			shapePlateforme.begin(ShapeRenderer.ShapeType.Line);
			shapePlateforme.setColor(1, 0, 0, 1);
			shapePlateforme.polygon(polyPlateforme.getTransformedVertices());
			shapePlateforme.polygon(polyPlateformeUi.getTransformedVertices());
			shapePlateforme.end();
			
		}
		
	}
	
	public static void click(float x, float y){
		
		// A press only starts a platform below a quarter of the game height and while the game is
		// not lost; a press elsewhere before losing calls Zone.pasBon() instead.
		if(y < Val.gameH() / 4 && !Val.getPerdu()){
			
			Zone.bon();
			
			faitUi = false;
			
			possible = true;
			
			creation = true;
			
			longueur = 0;
			
			// Clears any previous platform first, so only one platform exists at a time.
			polyPlateforme.setVertices(new float[]{
					- Val.convertW(1000), Val.convertH(1000),
					- Val.convertW(1000), Val.convertH(999),
					- Val.convertW(999), Val.convertH(999),
					- Val.convertW(9999), Val.convertH(1000)});
			
			polyPlateformeUi.setVertices(new float[]{
					- Val.convertW(1000), Val.convertH(1000),
					- Val.convertW(1000), Val.convertH(999),
					- Val.convertW(999), Val.convertH(999),
					- Val.convertW(9999), Val.convertH(1000)});
			
			for(int i = 0; i < spriteStar.length; i++){
				spriteStar[i].setPosition(Val.convertW(-1000), Val.convertH(1000));
			}

			spriteArc.setPosition(Val.convertW(-1000), Val.convertH(1000));
			spriteArc.setSize(0, spriteArc.getHeight());
			
			dessine = true;
			
			departX = x;
			departY = y;
			
			// The start star is centred on the press point and the arc's left edge sits there,
			// matching its origin at (0, half height) so it rotates about the press.
			spriteStar[0].setPosition(departX - spriteStar[0].getWidth() / 2, departY - spriteStar[0].getHeight() / 2);
			spriteArc.setPosition(departX, departY - spriteArc.getHeight() / 2);
			
		}else if(!Val.getPerdu()){
			Zone.pasBon();
			possible = false;
		}else{
			possible = false;
		}
	}
	
	/**
	 * Drag handler: updates the line from the press point to the finger, in screen coordinates.
	 */
	public static void move(float x, float y, Vector3 vecCam){
		
		if(possible){
		
			distanceX = x - departX;
			distanceY = y - departY;
			
			longueur = (float)Math.sqrt(distanceX * distanceX + distanceY * distanceY);
	
			// Clamps the end point to taille along the drag direction; for example if taille came
			// to 44 and the finger were 100 to the right, finX = departX + 44 while longueur still
			// reports 100.
			if(longueur > taille){
				angle = (float)Math.atan2(distanceY, distanceX);
				finX = departX + (float)Math.cos(angle) * taille;
				finY = departY + (float)Math.sin(angle) * taille;
			}else{
				finX = x;
				finY = y;
			}
			
			distanceX = finX - departX;
			distanceY = finY - departY;
		
			spriteStar[1].setPosition(finX - spriteStar[1].getWidth() / 2,
					finY - spriteStar[1].getHeight() / 2);
	
			spriteArc.setSize((float)Math.sqrt(distanceX * distanceX + distanceY * distanceY),
					spriteArc.getHeight());
			
			// Sprite rotation is wanted in degrees from 0 to 360, so negative atan2 results get
			// 360 added.
			angle = (float)Math.toDegrees(Math.atan2(distanceY, distanceX));
			
			if(angle < 0){
				angle += 360;
			}
			
			spriteArc.setRotation(angle);
			
			angle = (float)Math.atan2(distanceY, distanceX);
			
			angleRebond = (float)Math.toDegrees(angle);
			
			// Folds the line's direction into its tilt and negates it, giving a value from -90 to
			// 90: 30 gives -30, -45 gives 45, -135 becomes 45 then -45, 150 becomes -30 then 30.
			if(angleRebond >= -90 && angleRebond < 0){
				angleRebond = -angleRebond;
			}else if(angleRebond >= -180 && angleRebond <= -90){
				angleRebond += 180;
				angleRebond = -angleRebond;
			}else if(angleRebond <= 90 && angleRebond >= 0){
				angleRebond = -angleRebond;
			}else if(angleRebond <= 180 && angleRebond >= 90){
				angleRebond -= 180;
				angleRebond = -angleRebond;
			}
			
			//   /
			//  /
			// /______
			
			xBase[0] = departX + (float)Math.cos(angle + Math.PI / 2) * Val.convertW(1);
			yBase[0] = departY + (float)Math.sin(angle + Math.PI / 2) * Val.convertW(1);

			// ______
			//       \
			//        \

			xBase[1] = departX + (float)Math.cos(angle - Math.PI / 2) * Val.convertW(1);
			yBase[1] = departY + (float)Math.sin(angle - Math.PI / 2) * Val.convertW(1);
			
			// \
			//  \
			//   \______
			
			xBase[2] = finX + (float)Math.cos(angle - Math.PI / 2) * Val.convertW(1);
			yBase[2] = finY + (float)Math.sin(angle - Math.PI / 2) * Val.convertW(1);
			
			//______
			//       /
			//      /
			
			xBase[3] = finX + (float)Math.cos(angle + Math.PI / 2) * Val.convertW(1);
			yBase[3] = finY + (float)Math.sin(angle + Math.PI / 2) * Val.convertW(1);
			
			polyPlateforme.setVertices(new float[]{
					xBase[0], yBase[0],
					xBase[1], yBase[1],
					xBase[2], yBase[2],
					xBase[3], yBase[3]
			});
			
			// Lets the per-frame update mirror this polygon into polyPlateformeUi.
			faitUi = true;
			
		}
	}
	
	/**
	 * Release handler: fixes the platform in world coordinates, or removes it when the distance
	 * from the press point to the release point is under Val.convertW(1).
	 */
	public static void up(float x, float y, Vector3 vecCam){
		
		if(possible){
		
			faitUi = false;
			creation = false;
			
			distanceX = x - departX;
			distanceY = y - departY;
			
			if((float)Math.sqrt(distanceX * distanceX + distanceY * distanceY) >= Val.convertW(1)){
				
				// The first valid platform of a run calls Main.stop() and sets game state 1; later
				// ones skip this because ready stays true.
				if(!ready){
					
					Main.stop();
					
					ready = true;
					
					GameScreen.setGameState(1);
					
				}
				
				// Star, arc and polygon positions go from screen to world by adding the camera
				// position less half the game size, the same shift used for the UI polygon.
				spriteStar[0].setPosition(vecCam.x - Val.gameW() / 2 + departX - spriteStar[0].getWidth() / 2,
						vecCam.y - Val.gameH() / 2 + departY - spriteStar[0].getHeight() / 2);
				
				spriteStar[1].setPosition(vecCam.x - Val.gameW() / 2 + finX - spriteStar[1].getWidth() / 2,
						vecCam.y - Val.gameH() / 2 + finY - spriteStar[1].getHeight() / 2);
				
				spriteArc.setPosition(vecCam.x - Val.gameW() / 2 + departX,
						vecCam.y - Val.gameH() / 2 + departY - spriteArc.getHeight() / 2);
				
				polyPlateforme.setVertices(new float[]{
						vecCam.x - Val.gameW() / 2 + xBase[0], vecCam.y - Val.gameH() / 2 + yBase[0],
						vecCam.x - Val.gameW() / 2 + xBase[1], vecCam.y - Val.gameH() / 2 + yBase[1],
						vecCam.x - Val.gameW() / 2 + xBase[2], vecCam.y - Val.gameH() / 2 + yBase[2],
						vecCam.x - Val.gameW() / 2 + xBase[3], vecCam.y - Val.gameH() / 2 + yBase[3]
				});
				
			}else{
				remove();
			}
			
		}
		
	}
	
	public static boolean isReady(){
		return ready;
	}
	
	/**
	 * Hides the platform and parks both polygons but leaves ready and the sprites' positions
	 * untouched.
	 */
	public static void remove(){
		faitUi = false;
		possible = false;
		dessine = false;
		creation = false;
		polyPlateforme.setVertices(new float[]{
				- Val.convertW(1000), Val.convertH(1000),
				- Val.convertW(1000), Val.convertH(999),
				- Val.convertW(999), Val.convertH(999),
				- Val.convertW(9999), Val.convertH(1000)});
		polyPlateformeUi.setVertices(new float[]{
				- Val.convertW(1000), Val.convertH(1000),
				- Val.convertW(1000), Val.convertH(999),
				- Val.convertW(999), Val.convertH(999),
				- Val.convertW(9999), Val.convertH(1000)});
	}
	
	/**
	 * Bounce tilt from the last drag, from -90 to 90 degrees as folded in the drag handler.
	 */
	public static float getAngle(){
		return(angleRebond);
	}
	
	public static Polygon getPoly(){
		return(polyPlateforme);
	}
	
	public static Polygon getPolyUi(){
		return(polyPlateformeUi);
	}
	
	public static float getLongueur(){
		return(longueur);
	}
	
	public static float getSize(){
		return(taille);
	}

}
