/*
 * Simulates and draws up to three bouncing characters: one is live at the start of a run, and all
 * three are live during a multi ball. All state sits in static arrays indexed by character, so
 * creation must run once to build the sprites before reset, move, draw or any getter touches them.
 * Each frame, move applies power-up timers and growth, then rocket thrust or gravity, wall and
 * platform bounces, bomb knockback and pickups, and marks characters dead when they drop below the
 * camera. Box pickups reach toucheBox, which arms the rocket, magnet, parachute, rescue, giant
 * mode or multi ball. metPause and enlevePause freeze the power-up deadlines around a pause and
 * restore them afterwards.
 */
package com.cybetro.minipixjump.Elements;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Vector2;
import com.cybetro.minipixjump.Textures.Textures;
import com.cybetro.minipixjump.screens.GameScreen;

/**
 * Every member is static, so all callers share one group of three characters. Index 0 is the
 * character that starts each run, and indices 1 and 2 become alive only through multi.
 */
public class Perso {

    /**
     * Debug outline renderer, created on the first drawTest call while Val.test() holds and reused
     * after that.
     */
    private static ShapeRenderer shapePerso;
    /**
     * Hitboxes. The length of this array sets the size of every other per-character array, but
     * move and getPosition also name indices 0, 1 and 2 directly, so changing the count means
     * changing those tests as well.
     */
    private static Polygon[] polyPerso = new Polygon[3];
    /**
     * position is the hitbox origin in world units, and velocity is added to it scaled by
     * Val.getDelta() times Val.getVitesse(). The three gravity vectors carry only a y part, and
     * move picks one by parachute and giant mode.
     */
    private static Vector2[] position = new Vector2[polyPerso.length], velocity = new Vector2[polyPerso.length], gravity = new Vector2[polyPerso.length], gravityPara = new Vector2[polyPerso.length], gravityBig = new Vector2[polyPerso.length];
    /**
     * Sprites of convertW(17) by convertH(17), placed from the hitbox position each frame; during
     * a spin their angle is copied to the hitbox.
     */
    private static Sprite[] spritePerso = new Sprite[polyPerso.length];
    /**
     * tombe records whether the falling frame is shown, so gestionTexture swaps regions only on a
     * change. vivant marks which characters move updates and draw renders.
     */
    private static boolean[] tombe = new boolean[polyPerso.length], vivant = new boolean[polyPerso.length];
    /**
     * tempsFusee, tempsAimant and tempsBig are absolute deadlines in System.currentTimeMillis()
     * time, one per power-up and shared by all characters. The tempsSave fields hold the
     * milliseconds that were left when a pause began.
     */
    private static long tempsFusee, tempsAimant, tempsBig, tempsSaveFusee, tempsSaveAimant, tempsSaveBigPerso;
    /**
     * quoi keeps the last code returned by Box.touche. quiFusee, quiAimant and quiPara hold the
     * index of the character that last took that power-up; they start at 0 and are never reset.
     */
    private static int quoi = 0, quiFusee, quiAimant, quiPara;
    private static boolean fusee[] = new boolean[polyPerso.length], aimant[] = new boolean[polyPerso.length], parachute[] = new boolean[polyPerso.length];
    /**
     * Reusable vectors handed out by the rocket, magnet and parachute position getters, refreshed
     * on each call instead of allocating a new one.
     */
    private static Vector2[] vecFusee = new Vector2[polyPerso.length], vecAimant = new Vector2[polyPerso.length], vecPara = new Vector2[polyPerso.length];
    /**
     * ouvert and sauvetage are single flags for the whole group: one parachute canopy and one
     * pending rescue. big, rotation and rotationLeft are kept per character.
     */
    private static boolean ouvert = false, sauvetage = false, big[] = new boolean[polyPerso.length], rotation[] = new boolean[polyPerso.length], rotationLeft[] = new boolean[polyPerso.length];
    /**
     * Set to 3 by toucheBox when a multi ball starts and lowered by one on each death; the multi
     * ball is ended once it reaches 1 or less.
     */
    private static int multiCount; //Pour compter le nbr d'élements en vie lors du multi ball
    /**
     * scale is the animated sprite scale, 1 at normal size and 2 in giant mode. vitesseRot is the
     * spin speed in degrees per frame, shared by every spinning character.
     */
    private static float scale[] = new float[polyPerso.length], vitesseRot;

    /**
     * Builds every character from scratch: timers are set to now, flags are cleared, only
     * character 0 is alive, and each hitbox and sprite is created. Sprites are only created here,
     * so reset, draw and move depend on this having run.
     */
    public static void creation() {
        sauvetage = false;
        ouvert = false;
        tempsFusee = System.currentTimeMillis();
        tempsAimant = System.currentTimeMillis();
        tempsBig = System.currentTimeMillis();
        for (int i = 0; i < polyPerso.length; i++) {
            tombe[i] = false;
            vecFusee[i] = new Vector2(0, 0);
            vecAimant[i] = new Vector2(0, 0);
            vecPara[i] = new Vector2(0, 0);
            fusee[i] = false;
            aimant[i] = false;
            big[i] = false;
            parachute[i] = false;
            if (i == 0) {
                vivant[i] = true;
            } else {
                vivant[i] = false;
            }
            // Hitbox of 3 by 7 converted units spanning y from -1.5 to 5.5 around the position, so
            // most of it sits above the point that is moved. reset replaces it with a 4 by 8 box
            // and applies the per-character scaling that is skipped here.
            polyPerso[i] = new Polygon(new float[]{-Val.convertW(1.5f), Val.convertH(5.5f), -Val.convertW(1.5f), -Val.convertH(1.5f), Val.convertW(1.5f), -Val.convertH(1.5f), Val.convertW(1.5f), Val.convertH(5.5f)});
            // Character 0 starts at the horizontal centre, convertH(15) below mid-screen. The
            // others are parked at -1000 on both axes, far outside the camera, so nothing collides
            // with them.
            if (i == 0)
                position[i] = new Vector2(Val.gameW() / 2f, Val.gameH() / 2f - Val.convertH(15f));
            else
                position[i] = new Vector2(Val.convertW(-1000f), Val.convertH(-1000f));
            velocity[i] = new Vector2(0, 0);
            // Each character gets its own vectors for normal, parachute and giant gravity, read
            // from Val.
            gravity[i] = new Vector2(0, Val.gravity());
            gravityPara[i] = new Vector2(0, Val.gravityParachute());
            gravityBig[i] = new Vector2(0, Val.gravityBig());
            polyPerso[i].setPosition(position[i].x, position[i].y);
            spritePerso[i] = new Sprite(Textures.texturesPersos);
            spritePerso[i].setSize(Val.convertW(17f), Val.convertH(17f));
            // The sprite is centred horizontally on the hitbox, with its middle convertH(4) above
            // the hitbox origin, so the picture sits higher than the moved point, as the hitbox
            // does.
            spritePerso[i].setPosition(polyPerso[i].getX() - spritePerso[i].getWidth() / 2, polyPerso[i].getY() - spritePerso[i].getHeight() / 2 + Val.convertH(4f));
            // The rotation and scale pivot is convertH(4) above the sprite bottom rather than at
            // its centre, so doubling the scale in giant mode grows the picture mostly upward.
            spritePerso[i].setOrigin(spritePerso[i].getWidth() / 2, Val.convertH(4f));
        }
    }

    /**
     * Starts a new run with the same layout as creation. It also ends any rocket and magnet
     * effect, resets sprite scale, spin, flip and frame, and rebuilds each hitbox at 4 by 8 with
     * the per-character scaling from gererValsPerso. It dereferences the sprites built by
     * creation, so creation must have run first.
     */
    public static void reset() {
        sauvetage = false;
        ouvert = false;
        tempsFusee = System.currentTimeMillis();
        tempsAimant = System.currentTimeMillis();
        tempsBig = System.currentTimeMillis();
        // The rocket and magnet effects are ended unconditionally, whether or not they were
        // active.
        Fusee.setInactif();
        Aimant.fin();
        for (int i = 0; i < polyPerso.length; i++) {
            tombe[i] = false;
            scale[i] = 1;
            spritePerso[i].setScale(1);
            // A new polygon drops any spin angle left on the old one. It is built before
            // gererValsPerso so the per-character scale applies to the fresh box.
            polyPerso[i] = new Polygon(new float[]{-Val.convertW(2f), Val.convertH(6f), -Val.convertW(2f), -Val.convertH(2f), Val.convertW(2f), -Val.convertH(2f), Val.convertW(2f), Val.convertH(6f)});
            gererValsPerso(i);
            fusee[i] = false;
            rotation[i] = false;
            aimant[i] = false;
            big[i] = false;
            parachute[i] = false;
            if (i == 0) {
                vivant[i] = true;
            } else {
                vivant[i] = false;
            }
            // tombe was just cleared, and pos 0 sets the region without looking at tombe. Each
            // character therefore shows its first frame, and the first falling test in move
            // switches it to the falling frame.
            gestionTexture(i, 0);
            spritePerso[i].setRotation(0);
            // Facing is reset to unflipped.
            if (spritePerso[i].isFlipX()) spritePerso[i].setFlip(false, false);
            if (i == 0)
                position[i] = new Vector2(Val.gameW() / 2f, Val.gameH() / 2f - Val.convertH(15f));
            else
                position[i] = new Vector2(Val.convertW(-1000f), Val.convertH(-1000f));
            velocity[i] = new Vector2(0, 0);
            gravity[i] = new Vector2(0, Val.gravity());
            gravityPara[i] = new Vector2(0, Val.gravityParachute());
            gravityBig[i] = new Vector2(0, Val.gravityBig());
            polyPerso[i].setPosition(position[i].x, position[i].y);
            spritePerso[i].setPosition(polyPerso[i].getX() - spritePerso[i].getWidth() / 2, polyPerso[i].getY() - spritePerso[i].getHeight() / 2 + Val.convertH(4f));
        }
    }

    /**
     * Draws only living characters whose sprite top is above the camera bottom; dead characters
     * and those fully below the view are skipped.
     */
    public static void draw(Batch batcher) {
        for (int i = 0; i < polyPerso.length; i++) {
            if (vivant[i] && spritePerso[i].getY() + spritePerso[i].getHeight() > GameScreen.getCameraY())
                spritePerso[i].draw(batcher);
        }
    }

    /**
     * Debug aid: when Val.test() is on, outlines all three hitboxes in red with the given
     * projection. This includes dead characters, which stay parked off screen or where they died.
     */
    public static void drawTest(Batch batcher, Matrix4 mat) {
        if (Val.test()) {
            if (shapePerso == null)
                shapePerso = new ShapeRenderer();
            shapePerso.setProjectionMatrix(mat);
            shapePerso.begin(ShapeRenderer.ShapeType.Line);
            shapePerso.setColor(1, 0, 0, 1);
            for (int i = 0; i < polyPerso.length; i++) {
                shapePerso.polygon(polyPerso[i].getTransformedVertices());
            }
            shapePerso.end();
        }
    }

    /**
     * Advances every living character by one frame, and does nothing until Plateforme.isReady() is
     * true. For each character it first updates power-up timers and growth. It then takes either
     * the rocket path, which moves straight up with no gravity, or the normal path of gravity,
     * walls, rescue, frame, spin, platform bounce, bomb knockback and death; both paths collect
     * coins and boxes. After the loop, the run is lost once all three characters are dead.
     */
    public static void move() {
        if (Plateforme.isReady()) {
            for (int i = 0; i < polyPerso.length; i++) {
                if (vivant[i]) {
                    // Magnet expiry uses the single tempsAimant deadline; the flag is kept per
                    // character, so only this character's flag is cleared.
                    if (tempsAimant <= System.currentTimeMillis() && aimant[i]) {
                        aimant[i] = false;
                        Box.finAimant();
                    }
                    // Growth is animated by 10 percent a frame and clamped: from 1 the scale goes
                    // 1.1, 1.21, and so on up to 1.9487, then the eighth step would pass 2, so it
                    // is set to exactly 2. Because the expiry check is an else branch, giant mode
                    // cannot end until growth has finished.
                    if (big[i] && spritePerso[i].getScaleX() != 2f) {
                        if (scale[i] * 1.1f < 2f)
                            scale[i] *= 1.1f;
                        else if (scale[i] != 2f) scale[i] = 2f;
                        spritePerso[i].setScale(scale[i]);
                    } else if (tempsBig <= System.currentTimeMillis() && big[i]) {
                        big[i] = false;
                        Box.finBigPerso();
                        gererValsPerso(i);
                        MusicsSounds.jouerSonScaleDown();
                    } else if (!big[i] && spritePerso[i].getScaleX() != 1f) {
                        if (scale[i] / 1.1f > 1f)
                            scale[i] /= 1.1f;
                        else if (scale[i] != 1f) scale[i] = 1f;
                        spritePerso[i].setScale(scale[i]);
                    }
                    // Rocket phase, while the 1250 ms deadline set in toucheBox is still ahead.
                    // Vertical speed is forced to Val.fusee() each frame, no gravity is applied,
                    // and no wall, platform, rescue or death check runs for this character.
                    if (tempsFusee > System.currentTimeMillis() && fusee[i]) {
                        velocity[i].y = Val.fusee();
                        // cpy() leaves the stored velocity unscaled; only the step added to the
                        // position is multiplied by frame delta and Val.getVitesse().
                        position[i].add(velocity[i].cpy().scl(Val.getDelta() * Val.getVitesse()));
                        polyPerso[i].setPosition(position[i].x, position[i].y);
                        if (big[i])
                            spritePerso[i].setPosition(polyPerso[i].getX() - spritePerso[i].getWidth() / 2, polyPerso[i].getY() - spritePerso[i].getHeight() / 2 + Val.convertH(4f));
                        else
                            spritePerso[i].setPosition(polyPerso[i].getX() - spritePerso[i].getWidth() / 2, polyPerso[i].getY() - spritePerso[i].getHeight() / 2 + Val.convertH(4f));
                        // Pickups are tested against the hitbox that was just moved this frame.
                        Coins.touche(polyPerso[i]);
                        toucheBox(i);
                        // A bomb during the rocket cancels the rocket and any open parachute,
                        // divides vertical speed by 1.3 and throws the character sideways away
                        // from the bomb. This path records no mission, achievement or sound,
                        // unlike the bomb check on the normal path.
                        if (Bomb.touche(polyPerso[i])) {
                            if (fusee[i]) {
                                Fusee.setInactif();
                                fusee[i] = false;
                                Box.finFusee();
                            }
                            if (parachute[i] && ouvert) {
                                parachute[i] = false;
                                Box.finParachute();
                                ouvert = false;
                            }
                            velocity[i].y /= 1.3f;
                            // Giants use the Hasard.get bounds -54,-36 and 36,54, which are 0.9
                            // times the -60,-40 and 40,60 used at normal size, then times 3 and
                            // convertW. Here an x exactly equal to the bomb's leaves a giant's vx
                            // unchanged, while a normal character is pushed right.
                            if (big[i]) {
                                if (Bomb.getToucheX() > polyPerso[i].getX()) {
                                    velocity[i].x = Val.convertW(Hasard.get(-54, -36) * 3f);
                                } else if (Bomb.getToucheX() < polyPerso[i].getX()) {
                                    velocity[i].x = Val.convertW(Hasard.get(36, 54) * 3f);
                                }
                            } else {
                                if (Bomb.getToucheX() > polyPerso[i].getX()) {
                                    velocity[i].x = Val.convertW(Hasard.get(-60, -40) * 3f);
                                } else {
                                    velocity[i].x = Val.convertW(Hasard.get(40, 60) * 3f);
                                }
                            }
                        }
                    } else {
                        // Once the rocket deadline has passed, the rocket flag, the Fusee effect
                        // and the Box state are all cleared on the first normal frame.
                        if (fusee[i]) {
                            Fusee.setInactif();
                            fusee[i] = false;
                            Box.finFusee();
                        }
                        // The canopy opens only once falling starts (vy < 0). ouvert is shared, so
                        // Para.ouverture runs once per opening. While rising, a parachute holder
                        // keeps normal gravity.
                        if (parachute[i]) {
                            if (velocity[i].y < 0) {
                                if (!ouvert) {
                                    ouvert = true;
                                    Para.ouverture();
                                }
                                // Opening the canopy stops any spin and levels the hitbox with the
                                // sprite.
                                if (rotation[i]) {
                                    rotation[i] = false;
                                    spritePerso[i].setRotation(0);
                                    polyPerso[i].setRotation(spritePerso[i].getRotation());
                                }
                                velocity[i].add(gravityPara[i].cpy().scl(Val.getDelta() * Val.getVitesse()));
                                // The same Val.gravityParachute() value serves as the acceleration
                                // and as the floor for vy, so a parachute fall never goes below
                                // it.
                                if (velocity[i].y < Val.gravityParachute()) velocity[i].y = Val.gravityParachute();
                                // Sideways drift fades by dividing by 1.05 each frame until it is
                                // within 5 either way; for example, 60 becomes about 57.1, then
                                // 54.4.
                                if (velocity[i].x > 5f || velocity[i].x < -5f) velocity[i].x /= 1.05f;
                            } else {
                                velocity[i].add(gravity[i].cpy().scl(Val.getDelta() * Val.getVitesse()));
                            }
                        } else {
                            // Giants fall with gravityBig, and their vy is floored at
                            // Val.gravityBig().
                            if (big[i]) {
                                velocity[i].add(gravityBig[i].cpy().scl(Val.getDelta() * Val.getVitesse()));
                                if (velocity[i].y < Val.gravityBig()) velocity[i].y = Val.gravityBig();
                            } else {
                                velocity[i].add(gravity[i].cpy().scl(Val.getDelta() * Val.getVitesse()));
                            }
                        }
                        // This floor at Val.gravity() applies in every mode, so whichever floor is
                        // higher, this one or the mode's own, is the one that takes effect.
                        if (velocity[i].y < Val.gravity()) velocity[i].y = Val.gravity();
                        // The hitbox is not moved to the new position until after the wall and
                        // rescue checks, so Walls.touche tests the polygon where it stood at the
                        // end of the previous frame.
                        position[i].add(velocity[i].cpy().scl(Val.getDelta() * Val.getVitesse()));
                        // A wall hit reverses vx only when moving toward that side: left half with
                        // vx <= 0, or right half with vx >= 0. Staying in contact on the next
                        // frame therefore does not flip it back. A weak rebound gets convertW(10)
                        // extra; if that is 10, vx = -4 becomes 4 and then 14. At exactly
                        // mid-width no bounce happens.
                        if (Walls.touche(polyPerso[i])) {
                            if (position[i].x < Val.gameW() / 2f && velocity[i].x <= 0) {
                                Missions.gestionMurs();
                                velocity[i].x = -velocity[i].x;
                                if (velocity[i].x < Val.convertW(10f)) velocity[i].x += Val.convertW(10f);
                                MusicsSounds.jouerSonPopWall();
                            } else if (position[i].x > Val.gameW() / 2f && velocity[i].x >= 0) {
                                Missions.gestionMurs();
                                velocity[i].x = -velocity[i].x;
                                if (velocity[i].x > Val.convertW(-10f)) velocity[i].x -= Val.convertW(10f);
                                MusicsSounds.jouerSonPopWall();
                            }
                        }
                        // Rescue: while a rescue is pending, the first character whose position
                        // drops within convertH(6.5) of the camera bottom is thrown up at
                        // convertH(270) with no sideways speed. The shared flag is then cleared,
                        // so each pickup saves only one character.
                        if (sauvetage && position[i].y < GameScreen.getCameraY() + Val.convertH(6.5f)) {
                            Missions.gestionSauts();
                            if (parachute[i]) {
                                parachute[i] = false;
                                Box.finParachute();
                                ouvert = false;
                            }
                            sauvetage = false;
                            Box.finSauvetage();
                            BigPlateforme.fin(position[i].x);
                            velocity[i].y = Val.convertH(270f);
                            velocity[i].x = 0;
                            MusicsSounds.jouerSonUnsave();
                        }
                        polyPerso[i].setPosition(position[i].x, position[i].y);
                        // vy <= 0 shows the falling frame and vy > 0 the rising one.
                        // gestionTexture ignores repeats, so the region is reset only when the
                        // direction of travel changes.
                        if (velocity[i].y <= 0) {
                            gestionTexture(i, 2);
                        } else if (velocity[i].y > 0) {
                            gestionTexture(i, 1);
                        }
                        // Facing follows the sign of vx. At vx = 0 the current facing is kept,
                        // which is why toucheBox leaves a tiny ±0.001 instead of zero.
                        if (velocity[i].x < 0) {
                            if (!spritePerso[i].isFlipX()) spritePerso[i].setFlip(true, false);
                        } else if (velocity[i].x > 0) {
                            if (spritePerso[i].isFlipX()) spritePerso[i].setFlip(false, false);
                        }
                        if (big[i])
                            spritePerso[i].setPosition(polyPerso[i].getX() - spritePerso[i].getWidth() / 2, polyPerso[i].getY() - spritePerso[i].getHeight() / 2 + Val.convertH(4f));
                        else
                            spritePerso[i].setPosition(polyPerso[i].getX() - spritePerso[i].getWidth() / 2, polyPerso[i].getY() - spritePerso[i].getHeight() / 2 + Val.convertH(4f));
                        // Spin: vitesseRot grows by 5 percent a frame from 1.01 (1.0605, 1.1135,
                        // and so on) up to 3 degrees a frame. The spin stops, with the angle reset
                        // to 0, once a full turn is reached in either direction. The hitbox copies
                        // the sprite angle so collisions turn with the picture.
                        if (rotation[i]) {
                            if (vitesseRot * 1.05f < 3f) {
                                vitesseRot *= 1.05f;
                            } else if (vitesseRot != 3f) {
                                vitesseRot = 3f;
                            }
                            if (rotationLeft[i]) {
                                spritePerso[i].setRotation(spritePerso[i].getRotation() - vitesseRot);
                            } else {
                                spritePerso[i].setRotation(spritePerso[i].getRotation() + vitesseRot);
                            }
                            if (spritePerso[i].getRotation() >= 360.f || spritePerso[i].getRotation() <= -360.f) {
                                rotation[i] = false;
                                spritePerso[i].setRotation(0);
                            }
                            polyPerso[i].setRotation(spritePerso[i].getRotation());
                        }
                        // Platform bounce: an overlap with either platform polygon counts only
                        // while the sprite bottom plus convertH(4) is above the camera bottom. vx
                        // is the platform angle times 3 (2.7 for giants), and vy is 90 minus the
                        // absolute angle, times 3 (81 for giants); the two angle-sign branches
                        // reduce to that. With angle -20, a normal character gets vx =
                        // convertW(-60) and vy = convertH(210).
                        if ((Intersector.overlapConvexPolygons(polyPerso[i], Plateforme.getPoly()) || Intersector.overlapConvexPolygons(polyPerso[i], Plateforme.getPolyUi())) && spritePerso[i].getY() + Val.convertH(4f) > GameScreen.getCameraY()) {
                            Missions.gestionSauts();
                            if (big[i])
                                velocity[i].x = Val.convertW(((Plateforme.getAngle() * 3f) / 10f) * 9f);
                            else
                                velocity[i].x = Val.convertW(Plateforme.getAngle() * 3f);
                            // A platform whose Plateforme.getLongueur() is at least half of
                            // getSize() gives the normal bounce. A shorter one gives a higher
                            // bounce based on 110 (99 for giants) and starts a spin. For example,
                            // angle 10 on a short platform gives vy = convertH(300).
                            if (Plateforme.getLongueur() >= Plateforme.getSize() / 2f) {
                                if (Plateforme.getAngle() <= 0) {
                                    if (big[i])
                                        velocity[i].y = Val.convertH((81f + Plateforme.getAngle()) * 3);
                                    else
                                        velocity[i].y = Val.convertH((90f + Plateforme.getAngle()) * 3);
                                } else {
                                    if (big[i])
                                        velocity[i].y = Val.convertH((81f - Plateforme.getAngle()) * 3);
                                    else
                                        velocity[i].y = Val.convertH((90f - Plateforme.getAngle()) * 3);
                                }
                            } else {
                                // A spin already running keeps its direction and speed. A new one
                                // starts at 1.01 degrees a frame, with rotationLeft set when the
                                // vx just computed sends the character right, so its angle
                                // decreases.
                                if (!rotation[i]) {
                                    rotation[i] = true;
                                    vitesseRot = 1.01f;
                                    if (velocity[i].x > 0) {
                                        rotationLeft[i] = true;
                                    } else {
                                        rotationLeft[i] = false;
                                    }
                                }
                                if (Plateforme.getAngle() <= 0) {
                                    if (big[i])
                                        velocity[i].y = Val.convertH((99f + Plateforme.getAngle()) * 3);
                                    else
                                        velocity[i].y = Val.convertH((110f + Plateforme.getAngle()) * 3);
                                } else {
                                    if (big[i])
                                        velocity[i].y = Val.convertH((99f - Plateforme.getAngle()) * 3);
                                    else
                                        velocity[i].y = Val.convertH((110f - Plateforme.getAngle()) * 3);
                                }
                            }
                            // A held parachute is dropped on landing if Box still reports it
                            // active. The platform is then removed. The new velocity takes effect
                            // on the next frame's step; the position is not changed here.
                            if (parachute[i] && Box.getParachute()) {
                                parachute[i] = false;
                                Box.finParachute();
                                ouvert = false;
                            }
                            Plateforme.remove();
                            MusicsSounds.jouerSonPop();
                        }
                        // Normal-path bomb: the same knockback as on the rocket path, plus mission
                        // and achievement counts and a sound. Here an x exactly equal to the
                        // bomb's sends every character right, giant or not.
                        if (Bomb.touche(polyPerso[i])) {
                            Missions.gestionBombes();
                            if (fusee[i]) {
                                Fusee.setInactif();
                                fusee[i] = false;
                                Box.finFusee();
                            }
                            if (parachute[i] && ouvert) {
                                parachute[i] = false;
                                Box.finParachute();
                                ouvert = false;
                            }
                            velocity[i].y /= 1.3f;
                            if (big[i]) {
                                if (Bomb.getToucheX() > polyPerso[i].getX()) {
                                    velocity[i].x = Val.convertW(Hasard.get(-54, -36) * 3f);
                                } else {
                                    velocity[i].x = Val.convertW(Hasard.get(36, 54) * 3f);
                                }
                            } else {
                                if (Bomb.getToucheX() > polyPerso[i].getX()) {
                                    velocity[i].x = Val.convertW(Hasard.get(-60, -40) * 3f);
                                } else {
                                    velocity[i].x = Val.convertW(Hasard.get(40, 60) * 3f);
                                }
                            }
                            Achievements.gestionTotalBombs();
                            MusicsSounds.jouerSonBomb();
                        }
                        // Coins and boxes are checked after all bounces. A multi ball picked up
                        // here replaces all three characters' positions and velocities before the
                        // later indices are stepped in this same loop.
                        Coins.touche(polyPerso[i]);
                        toucheBox(i);
                        // A character dies once its sprite top is below the camera bottom. Its
                        // hitbox (4x8, as reset builds it) and power-ups are reset so a later multi
                        // ball revives it clean.
                        if (spritePerso[i].getY() + spritePerso[i].getHeight() < GameScreen.getCameraY() && vivant[i]) {
                            multiCount--;
                            vivant[i] = false;
                            polyPerso[i] = new Polygon(new float[]{-Val.convertW(2f), Val.convertH(6f), -Val.convertW(2f), -Val.convertH(2f), Val.convertW(2f), -Val.convertH(2f), Val.convertW(2f), Val.convertH(6f)});
                            gererValsPerso(i);
                            if (big[i]) {
                                big[i] = false;
                                Box.finBigPerso();
                            }
                            if (parachute[i]) {
                                parachute[i] = false;
                                Box.finParachute();
                                ouvert = false;
                            }
                            if (aimant[i]) {
                                aimant[i] = false;
                                Aimant.fin();
                                Box.finAimant();
                            }
                            // With multiCount starting at 3, the second death brings it to 1, and
                            // the multi ball is ended through Box.finMulti while one character
                            // remains.
                            if (multiCount <= 1 && Box.getMulti()) Box.finMulti();
                        }
                    }
                }
            }
            // Game over fires once: after the loop, if all three are dead and Val.getPerdu() is
            // not yet set, the loss is flagged and the platform removed.
            if (!vivant[0] && !vivant[1] && !vivant[2] && !Val.getPerdu()) {
                Val.setPerdu();
                Plateforme.remove();
            }
        }
    }

    /**
     * Returns the highest character's position vector itself, not a copy. Character 0 wins
     * whenever it is at least as high as both others, while 1 must be strictly highest, so a tie
     * between 1 and 2 above 0 returns 2. Dead characters are not skipped.
     */
    public static Vector2 getPosition() {
        if (position[0].y >= position[1].y && position[0].y >= position[2].y) return position[0];
        else if (position[1].y > position[0].y && position[1].y > position[2].y) return position[1];
        else return position[2];
    }

    /**
     * Refreshes the magnet holder's scratch vector from its hitbox position and returns it. The
     * same vector comes back on every call, so a caller that keeps it sees it change on the next
     * call.
     */
    public static Vector2 getPositionAimant() {
        vecAimant[quiAimant].x = polyPerso[quiAimant].getX();
        vecAimant[quiAimant].y = polyPerso[quiAimant].getY();
        return vecAimant[quiAimant];
    }

    /**
     * Same as the magnet getter, for the character recorded by the last parachute pickup.
     */
    public static Vector2 getPositionPara() {
        vecPara[quiPara].x = polyPerso[quiPara].getX();
        vecPara[quiPara].y = polyPerso[quiPara].getY();
        return vecPara[quiPara];
    }

    /**
     * Same as the magnet getter, for the character recorded by the last rocket pickup.
     */
    public static Vector2 getPositionFusee() {
        vecFusee[quiFusee].x = polyPerso[quiFusee].getX();
        vecFusee[quiFusee].y = polyPerso[quiFusee].getY();
        return vecFusee[quiFusee];
    }

    /**
     * Whether the single shared parachute canopy is open.
     */
    public static boolean paraOuvert() {
        return ouvert;
    }

    /**
     * Horizontal speed of the character recorded by the last parachute pickup.
     */
    public static float vitesseX() {
        return velocity[quiPara].x;
    }

    /**
     * Animated sprite scale of the character recorded by the last parachute pickup.
     */
    public static float getScale() {
        return scale[quiPara];
    }

    /**
     * Starts a multi ball from character quel: its open parachute is dropped, then all three are
     * made alive at quel's position, with spins cleared and fresh normal gravity. quel rises
     * straight up at convertH(234), the first other index gets (-20, 187.5) and the next gets (20,
     * 150), all through convertH. With quel = 1, character 0 goes up-left, 1 straight up and 2
     * up-right.
     */
    public static void multi(int quel) { //MULTI BALL !
        boolean pris = false; //Pour savoir si on a déjà pris un personnage pour la vitesse
        if (parachute[quel] && ouvert) {
            parachute[quel] = false;
            Box.finParachute();
            ouvert = false;
        }
        for (int i = 0; i < polyPerso.length; i++) {
            vivant[i] = true;
            rotation[i] = false;
            spritePerso[i].setRotation(0);
            polyPerso[i].setRotation(spritePerso[i].getRotation());
            // Each character gets its own new Vector2. position[quel] is also replaced, with the
            // same values, so later iterations still read the right starting point.
            position[i] = new Vector2(position[quel].x, position[quel].y);
            if (i == quel) {
                velocity[i] = new Vector2(0, Val.convertH(234f));
            } else {
                if (!pris) {
                    pris = true;
                    velocity[i] = new Vector2(Val.convertH(-20f), Val.convertH(187.5f));
                } else {
                    velocity[i] = new Vector2(Val.convertH(20f), Val.convertH(150f));
                }
            }
            gravity[i] = new Vector2(0, Val.gravity());
            polyPerso[i].setPosition(position[i].x, position[i].y);
            spritePerso[i].setPosition(polyPerso[i].getX() - spritePerso[i].getWidth() / 2, polyPerso[i].getY() - spritePerso[i].getHeight() / 2 + Val.convertH(4f));
            // tombe is set to true so that gestionTexture(i, 1) actually switches each character
            // to the rising frame.
            tombe[i] = true;
            gestionTexture(i, 1);
        }
    }

    /**
     * Asks Box which pickup, if any, touches the hitbox of quel, and applies it. Codes 0, 1, 2, 3,
     * 4 and 6 are handled; any other value, 5 included, does nothing here.
     */
    public static void toucheBox(int quel) {
        quoi = Box.touche(polyPerso[quel]);
        if (quoi == 0) { //Multiball
            // The counter is set before multi revives the other two, so each later death lowers it
            // from 3.
            multiCount = 3;
            multi(quel);
        } else if (quoi == 1) { // Fusée
            // Rocket: drops any parachute, sets the 1250 ms deadline read by move, and clears any
            // spin.
            Fusee.setActif();
            parachute[quel] = false;
            ouvert = false;
            quiFusee = quel;
            fusee[quel] = true;
            tempsFusee = System.currentTimeMillis() + 1250;
            rotation[quel] = false;
            spritePerso[quel].setRotation(0);
            polyPerso[quel].setRotation(spritePerso[quel].getRotation());
            // vx is cut to ±0.001 rather than 0, so that after the rocket ends the facing check in
            // move keeps the character turned the same way while sideways drift is almost nil.
            if (velocity[quel].x < 0)
                velocity[quel].x = -0.001f;
            else if (velocity[quel].x >= 0)
                velocity[quel].x = 0.001f;
            // Shows the rising frame; this takes effect only if the falling frame was showing.
            gestionTexture(quel, 1);
        } else if (quoi == 2) { // Aimant
            // Magnet: Aimant.fin ends any earlier magnet effect, then a single 8000 ms deadline is
            // set, replacing any earlier one.
            Aimant.fin();
            quiAimant = quel;
            aimant[quel] = true;
            tempsAimant = System.currentTimeMillis() + 8000;
        } else if (quoi == 3) { // Parachute
            // The parachute holder is recorded, and ouvert is cleared so that move opens the
            // canopy on this character's next descent.
            quiPara = quel;
            ouvert = false;
            parachute[quel] = true;
        } else if (quoi == 4) { // Sauvetage
            // Rescue is armed here and carried out in move when a character nears the camera
            // bottom.
            sauvetage = true;
            BigPlateforme.debut();
            MusicsSounds.jouerSonSave();
        } else if (quoi == 6) { // Big perso
            // Giant mode: an 8000 ms deadline is set, and the sprite scale restarts at 1 so move
            // animates it up to 2. The hitbox jumps to its giant size at once.
            big[quel] = true;
            tempsBig = System.currentTimeMillis() + 8000;
            scale[quel] = 1f;
            spritePerso[quel].setScale(scale[quel]);
            gererValsPersoBig(quel);
            MusicsSounds.jouerSonScaleUp();
        }
    }

    /**
     * Saves the time left on each power-up that Box reports active, so enlevePause can push those
     * deadlines forward by the paused duration. For example, a rocket with 800 ms left is stored
     * as 800 and, on resume, given now plus 800.
     */
    public static void metPause() {
        if (Box.getFusee())
            tempsSaveFusee = tempsFusee - System.currentTimeMillis();
        if (Box.getAimant())
            tempsSaveAimant = tempsAimant - System.currentTimeMillis();
        if (Box.getBigPerso())
            tempsSaveBigPerso = tempsBig - System.currentTimeMillis();
    }

    /**
     * Only power-ups that Box reports active are given new deadlines, from the values metPause
     * saved.
     */
    public static void enlevePause() {
        if (Box.getFusee())
            tempsFusee = System.currentTimeMillis() + tempsSaveFusee;
        if (Box.getAimant())
            tempsAimant = System.currentTimeMillis() + tempsSaveAimant;
        if (Box.getBigPerso())
            tempsBig = System.currentTimeMillis() + tempsSaveBigPerso;
    }

    /**
     * Picks the sprite region from the card index c = Saves.getCarteBasePersos(). Cells are 51
     * pixels wide, ten to a row, each holding three 17-pixel frames: x is 1 + 51 times (c mod 10),
     * plus 0, 17 or 34, and y is 1 + 17 times (c / 10) with integer division. For c = 23, x = 1 +
     * 1173 - 1020 = 154 and y = 35.
     */
    private static void gestionTexture(int quel, int pos) {
        if (pos == 0) {
            if (spritePerso[quel] != null)
                spritePerso[quel].setRegion(1 + Saves.getCarteBasePersos() * 51 - (Saves.getCarteBasePersos() / 10) * 510, 1 + (Saves.getCarteBasePersos() / 10) * 17, 17, 17);
        } else if (pos == 1) {
            // pos 1 applies only while the falling frame is showing, and pos 2 only while it is
            // not, so repeated calls with the same pos do nothing. pos 0 always applies and leaves
            // tombe unchanged.
            if (tombe[quel]) {
                tombe[quel] = false;
                if (spritePerso[quel] != null)
                    spritePerso[quel].setRegion(18 + Saves.getCarteBasePersos() * 51 - (Saves.getCarteBasePersos() / 10) * 510, 1 + (Saves.getCarteBasePersos() / 10) * 17, 17, 17);
            }
        } else if (pos == 2) {
            if (!tombe[quel]) {
                tombe[quel] = true;
                if (spritePerso[quel] != null)
                    spritePerso[quel].setRegion(35 + Saves.getCarteBasePersos() * 51 - (Saves.getCarteBasePersos() / 10) * 510, 1 + (Saves.getCarteBasePersos() / 10) * 17, 17, 17);
            }
        }
    }

    /**
     * Sets the hitbox scale for the chosen card, 0 to 123; any other index leaves the current
     * scale as it is. Scaling works about the polygon origin, so on the 4 by 8 box from reset,
     * card 20 with (1.0, 1.4) multiplies both y extents by 1.4.
     */
    private static void gererValsPerso(int quel) {
        if (Saves.getCarteBasePersos() == 0) {
            polyPerso[quel].setScale(1.1f, 1.0f);
        } else if (Saves.getCarteBasePersos() == 1) {
            polyPerso[quel].setScale(1.2f, 0.8f);
        } else if (Saves.getCarteBasePersos() == 2) {
            polyPerso[quel].setScale(1.0f, 1.1f);
        } else if (Saves.getCarteBasePersos() == 3) {
            polyPerso[quel].setScale(1.0f, 1.1f);
        } else if (Saves.getCarteBasePersos() == 4) {
            polyPerso[quel].setScale(1.0f, 1.2f);
        } else if (Saves.getCarteBasePersos() == 5) {
            polyPerso[quel].setScale(1.0f, 1.1f);
        } else if (Saves.getCarteBasePersos() == 6) {
            polyPerso[quel].setScale(1.1f, 1.0f);
        } else if (Saves.getCarteBasePersos() == 7) {
            polyPerso[quel].setScale(1.0f, 0.8f);
        } else if (Saves.getCarteBasePersos() == 8) {
            polyPerso[quel].setScale(1.0f, 1.1f);
        } else if (Saves.getCarteBasePersos() == 9) {
            polyPerso[quel].setScale(1.0f, 0.9f);
        } else if (Saves.getCarteBasePersos() == 10) {
            polyPerso[quel].setScale(1.0f, 1.1f);
        } else if (Saves.getCarteBasePersos() == 11) {
            polyPerso[quel].setScale(1.0f, 1.0f);
        } else if (Saves.getCarteBasePersos() == 12) {
            polyPerso[quel].setScale(1.0f, 1.1f);
        } else if (Saves.getCarteBasePersos() == 13) {
            polyPerso[quel].setScale(1.2f, 1.1f);
        } else if (Saves.getCarteBasePersos() == 14) {
            polyPerso[quel].setScale(1.2f, 1.2f);
        } else if (Saves.getCarteBasePersos() == 15) {
            polyPerso[quel].setScale(1.2f, 1.1f);
        } else if (Saves.getCarteBasePersos() == 16) {
            polyPerso[quel].setScale(1.0f, 1.0f);
        } else if (Saves.getCarteBasePersos() == 17) {
            polyPerso[quel].setScale(1.0f, 1.1f);
        } else if (Saves.getCarteBasePersos() == 18) {
            polyPerso[quel].setScale(1.0f, 1.0f);
        } else if (Saves.getCarteBasePersos() == 19) {
            polyPerso[quel].setScale(1.3f, 0.9f);
        } else if (Saves.getCarteBasePersos() == 20) {
            polyPerso[quel].setScale(1.0f, 1.4f);
        } else if (Saves.getCarteBasePersos() == 21) {
            polyPerso[quel].setScale(1.0f, 1.2f);
        } else if (Saves.getCarteBasePersos() == 22) {
            polyPerso[quel].setScale(1.0f, 1.1f);
        } else if (Saves.getCarteBasePersos() == 23) {
            polyPerso[quel].setScale(1.0f, 0.9f);
        } else if (Saves.getCarteBasePersos() == 24) {
            polyPerso[quel].setScale(1.1f, 0.9f);
        } else if (Saves.getCarteBasePersos() == 25) {
            polyPerso[quel].setScale(1.0f, 1.1f);
        } else if (Saves.getCarteBasePersos() == 26) {
            polyPerso[quel].setScale(1.0f, 1.2f);
        } else if (Saves.getCarteBasePersos() == 27) {
            polyPerso[quel].setScale(1.0f, 1.1f);
        } else if (Saves.getCarteBasePersos() == 28) {
            polyPerso[quel].setScale(1.0f, 1.1f);
        } else if (Saves.getCarteBasePersos() == 29) {
            polyPerso[quel].setScale(1.0f, 1.0f);
        } else if (Saves.getCarteBasePersos() == 30) {
            polyPerso[quel].setScale(1.1f, 1.2f);
        } else if (Saves.getCarteBasePersos() == 31) {
            polyPerso[quel].setScale(1.1f, 0.9f);
        } else if (Saves.getCarteBasePersos() == 32) {
            polyPerso[quel].setScale(1.0f, 1.1f);
        } else if (Saves.getCarteBasePersos() == 33) {
            polyPerso[quel].setScale(1.0f, 0.9f);
        } else if (Saves.getCarteBasePersos() == 34) {
            polyPerso[quel].setScale(1.0f, 0.9f);
        } else if (Saves.getCarteBasePersos() == 35) {
            polyPerso[quel].setScale(1.0f, 1.1f);
        } else if (Saves.getCarteBasePersos() == 36) {
            polyPerso[quel].setScale(1.0f, 0.9f);
        } else if (Saves.getCarteBasePersos() == 37) {
            polyPerso[quel].setScale(1.0f, 0.8f);
        } else if (Saves.getCarteBasePersos() == 38) {
            polyPerso[quel].setScale(1.0f, 0.8f);
        } else if (Saves.getCarteBasePersos() == 39) {
            polyPerso[quel].setScale(1.1f, 0.8f);
        } else if (Saves.getCarteBasePersos() == 40) {
            polyPerso[quel].setScale(1.0f, 1.1f);
        } else if (Saves.getCarteBasePersos() == 41) {
            polyPerso[quel].setScale(1.1f, 1.3F);
        } else if (Saves.getCarteBasePersos() == 42) {
            polyPerso[quel].setScale(1.1f, 1.1f);
        } else if (Saves.getCarteBasePersos() == 43) {
            polyPerso[quel].setScale(1.1f, 1.1f);
        } else if (Saves.getCarteBasePersos() == 44) {
            polyPerso[quel].setScale(1.0f, 1.0f);
        } else if (Saves.getCarteBasePersos() == 45) {
            polyPerso[quel].setScale(1.1f, 1.1f);
        } else if (Saves.getCarteBasePersos() == 46) {
            polyPerso[quel].setScale(1.1f, 1.1f);
        } else if (Saves.getCarteBasePersos() == 47) {
            polyPerso[quel].setScale(1.0f, 1.1f);
        } else if (Saves.getCarteBasePersos() == 48) {
            polyPerso[quel].setScale(1.2f, 0.8f);
        } else if (Saves.getCarteBasePersos() == 49) {
            polyPerso[quel].setScale(1.0f, 1.1f);
        } else if (Saves.getCarteBasePersos() == 50) {
            polyPerso[quel].setScale(1.0f, 1.1f);
        } else if (Saves.getCarteBasePersos() == 51) {
            polyPerso[quel].setScale(1.1f, 1.1f);
        } else if (Saves.getCarteBasePersos() == 52) {
            polyPerso[quel].setScale(1.1f, 1.1f);
        } else if (Saves.getCarteBasePersos() == 53) {
            polyPerso[quel].setScale(1.1f, 1.2f);
        } else if (Saves.getCarteBasePersos() == 54) {
            polyPerso[quel].setScale(1.1f, 1.1f);
        } else if (Saves.getCarteBasePersos() == 55) {
            polyPerso[quel].setScale(1.0f, 1.3f);
        } else if (Saves.getCarteBasePersos() == 56) {
            polyPerso[quel].setScale(1.1f, 1.0f);
        } else if (Saves.getCarteBasePersos() == 57) {
            polyPerso[quel].setScale(1.1f, 1.0f);
        } else if (Saves.getCarteBasePersos() == 58) {
            polyPerso[quel].setScale(1.0f, 0.9f);
        } else if (Saves.getCarteBasePersos() == 59) {
            polyPerso[quel].setScale(1.1f, 1.2f);
        } else if (Saves.getCarteBasePersos() == 60) {
            polyPerso[quel].setScale(1.1f, 1.1f);
        } else if (Saves.getCarteBasePersos() == 61) {
            polyPerso[quel].setScale(1.1f, 1.1f);
        } else if (Saves.getCarteBasePersos() == 62) {
            polyPerso[quel].setScale(1.1f, 1.1f);
        } else if (Saves.getCarteBasePersos() == 63) {
            polyPerso[quel].setScale(1.0f, 1.0f);
        } else if (Saves.getCarteBasePersos() == 64) {
            polyPerso[quel].setScale(1.1f, 1.1f);
        } else if (Saves.getCarteBasePersos() == 65) {
            polyPerso[quel].setScale(1.1f, 1.0f);
        } else if (Saves.getCarteBasePersos() == 66) {
            polyPerso[quel].setScale(1.0f, 1.2f);
        } else if (Saves.getCarteBasePersos() == 67) {
            polyPerso[quel].setScale(1.1f, 0.9f);
        } else if (Saves.getCarteBasePersos() == 68) {
            polyPerso[quel].setScale(1.0f, 1.0f);
        } else if (Saves.getCarteBasePersos() == 69) {
            polyPerso[quel].setScale(1.1f, 1.2f);
        } else if (Saves.getCarteBasePersos() == 70) {
            polyPerso[quel].setScale(1.0f, 1.0f);
        } else if (Saves.getCarteBasePersos() == 71) {
            polyPerso[quel].setScale(1.2f, 1.1f);
        } else if (Saves.getCarteBasePersos() == 72) {
            polyPerso[quel].setScale(1.0f, 1.2f);
        } else if (Saves.getCarteBasePersos() == 73) {
            polyPerso[quel].setScale(1.0f, 0.9f);
        } else if (Saves.getCarteBasePersos() == 74) {
            polyPerso[quel].setScale(1.0f, 0.9f);
        } else if (Saves.getCarteBasePersos() == 75) {
            polyPerso[quel].setScale(1.0f, 0.9f);
        } else if (Saves.getCarteBasePersos() == 76) {
            polyPerso[quel].setScale(1.0f, 0.8f);
        } else if (Saves.getCarteBasePersos() == 77) {
            polyPerso[quel].setScale(1.0f, 1.3f);
        } else if (Saves.getCarteBasePersos() == 78) {
            polyPerso[quel].setScale(1.1f, 1.2f);
        } else if (Saves.getCarteBasePersos() == 79) {
            polyPerso[quel].setScale(1.0f, 1.2f);
        } else if (Saves.getCarteBasePersos() == 80) {
            polyPerso[quel].setScale(1.0f, 1.0f);
        } else if (Saves.getCarteBasePersos() == 81) {
            polyPerso[quel].setScale(1.0f, 1.0f);
        } else if (Saves.getCarteBasePersos() == 82) {
            polyPerso[quel].setScale(1.0f, 1.3f);
        } else if (Saves.getCarteBasePersos() == 83) {
            polyPerso[quel].setScale(1.0f, 1.1f);
        } else if (Saves.getCarteBasePersos() == 84) {
            polyPerso[quel].setScale(1.1f, 1.1f);
        } else if (Saves.getCarteBasePersos() == 85) {
            polyPerso[quel].setScale(1.0f, 0.9f);
        } else if (Saves.getCarteBasePersos() == 86) {
            polyPerso[quel].setScale(1.2f, 1.2f);
        } else if (Saves.getCarteBasePersos() == 87) {
            polyPerso[quel].setScale(1.0f, 1.1f);
        } else if (Saves.getCarteBasePersos() == 88) {
            polyPerso[quel].setScale(1.1f, 0.9f);
        } else if (Saves.getCarteBasePersos() == 89) {
            polyPerso[quel].setScale(1.0f, 1.1f);
        } else if (Saves.getCarteBasePersos() == 90) {
            polyPerso[quel].setScale(1.1f, 1.1f);
        } else if (Saves.getCarteBasePersos() == 91) {
            polyPerso[quel].setScale(1.0f, 0.8f);
        } else if (Saves.getCarteBasePersos() == 92) {
            polyPerso[quel].setScale(1.0f, 0.9f);
        } else if (Saves.getCarteBasePersos() == 93) {
            polyPerso[quel].setScale(1.0f, 0.9f);
        } else if (Saves.getCarteBasePersos() == 94) {
            polyPerso[quel].setScale(1.2f, 1.1f);
        } else if (Saves.getCarteBasePersos() == 95) {
            polyPerso[quel].setScale(1.1f, 1.0f);
        } else if (Saves.getCarteBasePersos() == 96) {
            polyPerso[quel].setScale(1.0f, 1.0f);
        } else if (Saves.getCarteBasePersos() == 97) {
            polyPerso[quel].setScale(1.0f, 1.1f);
        } else if (Saves.getCarteBasePersos() == 98) {
            polyPerso[quel].setScale(1.1f, 1.1f);
        } else if (Saves.getCarteBasePersos() == 99) {
            polyPerso[quel].setScale(1.0f, 0.9f);
        } else if (Saves.getCarteBasePersos() == 100) {
            polyPerso[quel].setScale(1.1f, 0.9f);
        } else if (Saves.getCarteBasePersos() == 101) {
            polyPerso[quel].setScale(1.1f, 1.1f);
        } else if (Saves.getCarteBasePersos() == 102) {
            polyPerso[quel].setScale(1.0f, 0.9f);
        } else if (Saves.getCarteBasePersos() == 103) {
            polyPerso[quel].setScale(1.0f, 0.8f);
        } else if (Saves.getCarteBasePersos() == 104) {
            polyPerso[quel].setScale(1.0f, 1.3f);
        } else if (Saves.getCarteBasePersos() == 105) {
            polyPerso[quel].setScale(1.1f, 0.9f);
        } else if (Saves.getCarteBasePersos() == 106) {
            polyPerso[quel].setScale(1.0f, 1.1f);
        } else if (Saves.getCarteBasePersos() == 107) {
            polyPerso[quel].setScale(1.2f, 0.9f);
        } else if (Saves.getCarteBasePersos() == 108) {
            polyPerso[quel].setScale(1.0f, 1.1f);
        } else if (Saves.getCarteBasePersos() == 109) {
            polyPerso[quel].setScale(1.0f, 0.9f);
        } else if (Saves.getCarteBasePersos() == 110) {
            polyPerso[quel].setScale(1.1f, 0.9f);
        } else if (Saves.getCarteBasePersos() == 111) {
            polyPerso[quel].setScale(1.2f, 1.2f);
        } else if (Saves.getCarteBasePersos() == 112) {
            polyPerso[quel].setScale(1.0f, 1.1f);
        } else if (Saves.getCarteBasePersos() == 113) {
            polyPerso[quel].setScale(1.0f, 1.0f);
        } else if (Saves.getCarteBasePersos() == 114) {
            polyPerso[quel].setScale(1.0f, 0.9f);
        } else if (Saves.getCarteBasePersos() == 115) {
            polyPerso[quel].setScale(1.2f, 1.2f);
        } else if (Saves.getCarteBasePersos() == 116) {
            polyPerso[quel].setScale(1.1f, 1.1f);
        } else if (Saves.getCarteBasePersos() == 117) {
            polyPerso[quel].setScale(1.0f, 0.9f);
        } else if (Saves.getCarteBasePersos() == 118) {
            polyPerso[quel].setScale(1.2f, 0.8f);
        } else if (Saves.getCarteBasePersos() == 119) {
            polyPerso[quel].setScale(1.0f, 0.9f);
        } else if (Saves.getCarteBasePersos() == 120) {
            polyPerso[quel].setScale(1.2f, 1.1f);
        } else if (Saves.getCarteBasePersos() == 121) {
            polyPerso[quel].setScale(1.0f, 0.9f);
        } else if (Saves.getCarteBasePersos() == 122) {
            polyPerso[quel].setScale(1.1f, 1.1f);
        } else if (Saves.getCarteBasePersos() == 123) {
            polyPerso[quel].setScale(1.1f, 1.0f);
        }
    }

    /**
     * Giant hitbox: applies the card's normal scale, then doubles the width and multiplies the
     * height by 2.36. For card 0, with (1.1, 1.0), that gives (2.2, 2.36). Because setScale
     * replaces the scale rather than compounding it, calling this twice gives the same result.
     */
    private static void gererValsPersoBig(int quel) {
        gererValsPerso(quel);
        polyPerso[quel].setScale(polyPerso[quel].getScaleX() * 2f, polyPerso[quel].getScaleY() * 2.36f);
    }
}
