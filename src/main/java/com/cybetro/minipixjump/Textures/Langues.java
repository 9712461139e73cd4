/*
 * Gives interface text in French, Spanish or English, picked from the first two letters of the
 * device language reported by the platform. init must run before getString. getString looks up a
 * fixed set of keys and writes the result into a shared static field, which it returns.
 */
package com.cybetro.minipixjump.Textures;

import com.cybetro.minipixjump.SpecificCode;

public class Langues {
    /**
     * Two letter language code, such as fr or es; any other code gets the English text.
     */
    private static String langue;private static SpecificCode specific;
    public static void init(SpecificCode spe){
        specific=spe;
        // Needs a language string of at least two characters from the platform.
        langue=""+specific.getLangue().charAt(0)+specific.getLangue().charAt(1);
    }public static String string;
    /**
     * Checks every key block in turn; only a matching block writes the text. A key matching none
     * returns whatever the previous call left.
     */
    public static String getString(String quelle){
        if(string==null){
            string=new String();
        }
        // Card labels use line breaks and leading spaces to lay the text out over several lines.
        if(quelle=="notezCarte"){
            if(langue.contentEquals("fr")){
                string="Notez\n le\n  jeu";
            }else if(langue.contentEquals("es")){
                string="Calificar\n juego";
            }else {
                string="Rate\n the\n  game";
            }
        }
        if(quelle=="rewardedCarte"){
            if(langue.contentEquals("fr")){
                string="Regardez\n  une vidéo";
            }else if(langue.contentEquals("es")){
                string="Mirar\n  video";
            }else {
                string="Watch\n  a video";
            }
        }
        if(quelle=="shareCarte"){
            if(langue.contentEquals("fr")){
                string="Nouveau\n meilleur\n  score";
            }else if(langue.contentEquals("es")){
                string="Nuevo\n mejor\n  puntaje";
            }else {
                string="New\n high\n  score";
            }
        }
        // The trailing space separates the label from the number Score.drawUiTop appends after it.
        if(quelle=="top"){
            if(langue.contentEquals("fr")){
                string="TOP ";
            }else if(langue.contentEquals("es")){
                string="RÉCORD ";
            }else {
                string="TOP ";
            }
        }
        if(quelle=="bestScore"){
            if(langue.contentEquals("fr")){
                string="top";
            }else if(langue.contentEquals("es")){
                string="récord";
            }else {
                string="top ";
            }
        }
        // Time unit suffixes, identical in all languages except Spanish, which uses min and seg.
        if(quelle=="h"){
            if(langue.contentEquals("fr")){
                string="h";
            }else if(langue.contentEquals("es")){
                string="h";
            }else {
                string="h";
            }
        }if(quelle=="m"){
            if(langue.contentEquals("fr")){
                string="m";
            }else if(langue.contentEquals("es")){
                string="min";
            }else {
                string="m";
            }
        }if(quelle=="s"){
            if(langue.contentEquals("fr")){
                string="s";
            }else if(langue.contentEquals("es")){
                string="seg";
            }else {
                string="s";
            }
        } if(quelle=="prochainCadeau"){
            if(langue.contentEquals("fr")){
                string="Prochain cadeau dans";
            }else if(langue.contentEquals("es")){
                string="Próximo premio en";
            }else {
                string="Next gift in";
            }
        }  if(quelle=="cadeauGratuit"){
            if(langue.contentEquals("fr")){
                string="Cadeau \n  gratuit";
            }else if(langue.contentEquals("es")){
                string="Premio\ngratis";
            }else {
                string="Free\ngift";
            }
        }  if(quelle=="video"){
            if(langue.contentEquals("fr")){
                string="  Gagnez\ndes pièces";
            }else if(langue.contentEquals("es")){
                string="Obtener\n  monedas";
            }else {
                string="Free coins";
            }
        }   if(quelle=="notez"){
            if(langue.contentEquals("fr")){
                string="Notez le jeu";
            }else if(langue.contentEquals("es")){
                string="Calificar juego";
            }else {
                string="Rate the game";
            }
        }
        if(quelle=="machine"){
            if(langue.contentEquals("fr")){
                string="Réclamez\n   un prix";
            }else if(langue.contentEquals("es")){
                string="Obtener \n  un personaje";
            }else {
                string=" Win\na prize";
            }
        }   if(quelle=="manque"){
            if(langue.contentEquals("fr")){
                string="Manque ";
            }else if(langue.contentEquals("es")){
                string="Faltan ";
            }else {
                string="You need ";
            }
        }
        // The Spanish value keeps a trailing space the other languages lack.
        if(quelle=="gameover"){
            if(langue.contentEquals("fr")){
                string="FIN DE PARTIE";
            }else if(langue.contentEquals("es")){
                string="FINAL DE PARTIDA ";
            }else {
                string="GAME OVER";
            }
        }
        if(quelle=="prochaineMission"){
            if(langue.contentEquals("fr")){
                string="Mission dans";
            }else if(langue.contentEquals("es")){
                string="Misión siguiente";
            }else {
                string="Next mission";
            }
        }
        if(quelle=="missionAccomplie"){
            if(langue.contentEquals("fr")){
                string="Mission  \n   accomplie";
            }else if(langue.contentEquals("es")){
                string="Misión  \n   cumplida";
            }else {
                string="Mission  \n   completed";
            }
        }
        // Mission labels for walls touched, bombs touched and jumps done, in that order.
        if(quelle=="missionMurs"){
            if(langue.contentEquals("fr")){
                string="Murs touchés";
            }else if(langue.contentEquals("es")){
                string="Paredes tocadas";
            }else {
                string="Walls touched";
            }
        }
        if(quelle=="missionBombes"){
            if(langue.contentEquals("fr")){
                string="Bombes touchées";
            }else if(langue.contentEquals("es")){
                string="Bombas tocadas";
            }else {
                string="Bombs touched";
            }
        }
        if(quelle=="missionSauts"){
            if(langue.contentEquals("fr")){
                string="Sauts effectués";
            }else if(langue.contentEquals("es")){
                string="Saltos logrados";
            }else {
                string="Jumps done";
            }
        }
        // Shown with the store, telling players that buying also turns off popup ads.
        if(quelle=="buyRemoveAds"){
            if(langue.contentEquals("fr")){
                string="  Tout achat\nretire les pubs";
            }else if(langue.contentEquals("es")){
                string="Cualquier compra \noculta publicidad";
            }else {
                string=" Purchasing also\ndisables popup ads";
            }
        }
        if(quelle=="restor"){
            if(langue.contentEquals("fr")){
                string="Restaurer\n les achats";
            }else if(langue.contentEquals("es")){
                string="Restaurar\n compras";
            }else {
                string=" Restore\npurchases";
            }
        }
        if(quelle=="newBestScore"){
            if(langue.contentEquals("fr")){
                string="Mon record";
            }else if(langue.contentEquals("es")){
                string="Mi record";
            }else {
                string="My best score";
            }
        }
        // Returns the shared field, not a new string.
        return string;
    }
}
