/*
 * Builds the two side walls as collision polygons and checks the character against them. creation
 * must run first to build both polygons; reset puts them at the screen edges, and move keeps them
 * centred on the camera as it rises. touche is the collision test, and drawTest outlines them in
 * test mode.
 */
package com.cybetro.minipixjump.Elements;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Polygon;
import com.cybetro.minipixjump.screens.GameScreen;

public class Walls {
    private static Polygon[] polyWall=new Polygon[2];
    private static ShapeRenderer shapeWall;
    public static void creation(){
        for(int i=0;i<polyWall.length;i++){
            // Each wall is a rectangle 4 units wide and one screen tall, with its vertices centred
            // on the polygon position.
            polyWall[i]=new Polygon(new float[]{
                    Val.convertW(-2),Val.gameH()/2,
                    Val.convertW(-2),-Val.gameH()/2,
                    Val.convertW(2),-Val.gameH()/2,
                    Val.convertW(2),Val.gameH()/2});
            if(i==0){
                polyWall[i].setPosition(Val.convertW(5),Val.gameH()/2);
            }else{
                polyWall[i].setPosition(Val.gameH()-Val.convertW(5),Val.gameH()/2);
            }
        }
    }
    public static void reset(){
        for(int i=0;i<polyWall.length;i++){
            if(i==0){
                // The left wall's centre sits 1.9 units left of the screen, so 0.1 unit of it
                // shows; the right wall's centre sits 2 units past the right edge.
                polyWall[i].setPosition(Val.convertW(-1.9f),Val.gameH()/2);
            }else{
                polyWall[i].setPosition(Val.gameW()-Val.convertW(-2),Val.gameH()/2);
            }
        }
    }
    public static void move(){
        for(int i=0;i<polyWall.length;i++){
            // Only Y follows the camera; X stays as reset set it.
            polyWall[i].setPosition(polyWall[i].getX(),GameScreen.getCameraY()+Val.gameH()/2);
        }
    }
    public static void drawTest(Batch batcher,Matrix4 mat){
        if(Val.test()){
            // The renderer is created only on the first draw in test mode.
            if(shapeWall==null){
                shapeWall=new ShapeRenderer();
            }
            shapeWall.setProjectionMatrix(mat);
            shapeWall.begin(ShapeRenderer.ShapeType.Line);
            shapeWall.setColor(1,0,0,1);
            for(int i=0;i<polyWall.length;i++){
                shapeWall.polygon(polyWall[i].getTransformedVertices());
            }
            shapeWall.end();
        }
    }private static boolean touche=false;
    /**
     * True when the character polygon overlaps either wall.
     */
    public static boolean touche(Polygon polyPerso){
        touche=false;
        for(int i=0;i<polyWall.length;i++){
            if(Intersector.overlapConvexPolygons(polyPerso,polyWall[i])){
                touche=true;
            }else if(touche==false){
                touche=false;
            }
        }
        return touche;
    }
}
