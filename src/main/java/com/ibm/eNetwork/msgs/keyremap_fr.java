/*
 * Supplies French display text for the key-remapping screens as a ListResourceBundle.
 * ResourceBundle.getBundle can pick it for a French locale through the _fr suffix on the class
 * name. The class holds one static key/value table. getContents passes that table to the
 * ListResourceBundle lookup code, which builds its lookup map from the table when it first needs
 * it. A caller only asks the loaded bundle for strings by key, with no state to manage and no call
 * order to follow.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * Keep the class name as keyremap_fr, since getBundle finds locale variants by adding the locale
 * suffix to the base name. A key that is missing here is looked up in whatever parent bundle
 * getBundle chains in.
 */
public class keyremap_fr extends ListResourceBundle {
    /**
     * Each row is a {key, value} pair. Keys must match the other locale tables exactly, because
     * only the value is translated: "[pa1]" stays the key while the user sees "AP1". Values may
     * repeat as long as keys do not. For example, "[erinp]" and "[erasefld]" both show "Effacement
     * de zone", and "[tabout]" and "[backtab]" both show "Tabulation arrière". Lookups go through
     * a map, so row order does not matter, and a repeated key would keep only its last value. A
     * null key or value makes ListResourceBundle throw NullPointerException when it loads the
     * table.
     */
    private static final Object[][] contents = { {"[base]", "Base"}, {"vt[pf15]", "Aide"}, {"KEY_WARNING", "Avertissement"}, {"[attn]", "Attention"}, {"[pf19]", "PF19"}, {"[pf7]", "PF7"}, {"[dspsosi]", "Affichage SO/SI"}, {"[sysreq]", "Appel système"}, {"[bof]", "Début de zone"}, {"[insert]", "Insertion"}, {"[newline]", "Nouvelle ligne"},
            {"custom", "Fonctions personnalisées"}, {"KEY_KEY_ASSIGNMENT", "Affectation des touches"}, {"KEY_SEARCH", "Recherche de touche"}, {"[pf13]", "PF13"}, {"[pf1]", "PF1"}, {"[wordleft]", "Tab mot Arrière"}, {"[wordright]", "Tab mot Avant"}, {"KEY_NOT_ASSIGNED", "Aucune affectation"}, {"[pf24]", "PF24"}, {"vt[eof]", "Recherche"},
            {"[help]", "Aide"}, {"KEY_RESET", "Restauration globale"}, {"[pf18]", "PF18"}, {"[pf6]", "PF6"}, {"[latinlayer]", "Présentation clavier latin"}, {"KEY_ASSIGN", "Affectation d'une touche"}, {"[home]", "Pos1"}, {"KEY_CENT", "Cent"}, {"KEY_LOGICAL_NOT", "Opérateur logique Not"}, {"KEY_DEFAULT", "Restauration d'une touche"},
            {"[unmark]", "Désélection d'un bloc"}, {"[altview]", "Affichage alternatif"}, {"[altcsr]", "Curseur alternatif"}, {"[cursorrev]", "Inversion sens curseur"}, {"[moveup]", "Rectangle découpe vers le haut"}, {"[thailayer]", "Présentation clavier Thaï"}, {"[moveright]", "Rectangle découpe vers la droite"}, {"[markup]", "Marquage vers le haut"},
            {"KEY_WON", "Won coréen"}, {"[pf12]", "PF12"}, {"[markdown]", "Marquage vers le bas"}, {"menu", "Options de menu"}, {"[middle]", "Central"}, {"[field+]", "Zone positive"}, {"[isolated]", "Isolated"}, {"[pf23]", "PF23"}, {"[pf5]", "PF5"}, {"[pf17]", "PF17"}, {"user", "Fonctions hôte définies par l'utilisateur"},
            {"[autopush]", "Autopush"}, {"[test]", "Demande de test"}, {"[paste]", "Collage"}, {"[down]", "Curseur vers le bas"}, {"[pageup]", "PgAr"}, {"[pagedn]", "PgAv"}, {"[jump]", "Saut à la session suivante"}, {"KEY_REASSIGN_QUESTION", "%1 est actuellement affecté à \"%2\". Réaffectation à \"%3\" ?"}, {"[pa3]", "AP3"},
            {"KEY_REMOVE", "Retrait d'une touche"}, {"macro", "Macros"}, {"[pf11]", "PF11"}, {"KEY_UPPER_BAR", "Trait supérieur"}, {"vt[home]", "Sélection"}, {"[eof]", "Fin de zone"}, {"KEY_UNASSIGN_KEY", "Commencez par supprimer l'affectation."},
            {"[+cr]", "Curseur graphique"}, {"[push]", "Push"}, {"[markleft]", "Marquage vers la gauche"}, {"[cut]", "Découpage"}, {"KEY_KEY_REPETITION", "Répétition des touches"}, {"[screenrev]", "Vidéo inverse"}, {"[pf22]", "PF22"}, {"KEY_YAMAKKAN", "Thai Yamakkan"}, {"[movedown]", "Rectangle découpe vers le bas"}, {"KEY_POUND", "Livre"},
            {"[pf4]", "PF4"}, {"[pf16]", "PF16"}, {"[up]", "Curseur vers le haut"}, {"KEY_CIRCUMFLEX", "Accent circonflexe"}, {"KEY_EURO", "Euro"}, {"host", "Fonctions hôte"}, {"[fldrev]", "Inversion de zone"}, {"KEY_YES", "Oui"}, {"[tabout]", "Tabulation arrière"}, {"[fldext]", "Fin de la zone"},
            {"KEY_YEN", "Yen simplifié"}, {"[right]", "Curseur vers la droite"}, {"[markright]", "Marquage vers la droite"}, {"KEY_NON_REPEATING", "Touches sans répétition"}, {"[rule]", "Règle"}, {"[left]", "Curseur vers la gauche"}, {"[fieldshape]", "Forme zone"}, {"[pa2]", "AP2"}, {"[pf9]", "PF9"}, {"[pf10]", "PF10"},
            {"[printhost]", "Impression hôte"}, {"[columnhead]", "Ajustement en-têtes de colonne"}, {"applet", "Applets"}, {"char", "Caractères"}, {"KEY_ADD", "Ajout d'une touche"}, {"KEY_RESET_QUESTION", "Cette opération va restaurer les affectations par défaut de toutes les touches. Souhaitez-vous poursuivre ?"}, {"KEY_BROKEN_BAR", "Tirets verticaux"}, {"[pf21]", "PF21"}, {"[dup]", "Zone repro"},
            {"[pf3]", "PF3"}, {"[pf15]", "PF15"}, {"[close]", "Fermeture"}, {"KEY_BACKSLASH", "Barre oblique inverse"}, {"vt[pageup]", "Ecranpréc"}, {"[eraseeof]", "Effacement fin de zone"}, {"[moveleft]", "Rectangle découpe vers la gauche"}, {"vt[pagedn]", "Ecransuiv"}, {"[keypadenter]", "EntréeBlocTouches"}, {"[final]", "Final"}, {"KEY_ANGKHANKHU", "Thai Angkhankhu"},
            {"KEY_KHOMUT", "Thai Khomut"}, {"[tab]", "Tabulation"}, {"[backtab]", "Tabulation arrière"}, {"vt[pf16]", "DO"}, {"[pa1]", "AP1"}, {"[pf8]", "PF8"}, {"[fieldbase]", "Base zone"}, {"KEY_CATEGORY", "Catégorie"}, {"[delete]", "Suppression de caractère"}, {"[erasefld]", "Effacement de zone"}, {"[enter]", "Entrée"},
            {"[autorev]", "Auto Reverse"}, {"[toggleheb]", "Basculement mode 7 bits/8 bits"}, {"KEY_UNASSIGN", "Suppression de l'affectation d'une touche"}, {"[reset]", "Restauration"}, {"[initial]", "Initial"}, {"[backspace]", "Retour arrière"}, {"[pf20]", "PF20"}, {"KEY_TILDE", "Tilde"}, {"KEY_FONGMAN", "Thai Fongman"},
            {"[pf2]", "PF2"}, {"[pf14]", "PF14"}, {"[print]", "Impression écran"}, {"[bidilayer]", "Présentation clavier national"}, {"[csd]", "CSD"}, {"[copy]", "Copie"}, {"KEY_PRESS_KEY", "Appuyez sur une touche."}, {"[fieldmark]", "Marque de zone"}, {"[endpush]", "End Push"}, {"KEY_NO", "Non"},
            {"KEY_KEY", "Touche"}, {"[erinp]", "Effacement de zone"}, {"[clear]", "Effacement"}, {"vt[delete]", "Suppression"}, {"[field-]", "Zone négative"} };
    /**
     * ListResourceBundle calls this when it first needs its lookup map and puts every pair into
     * that map. Editing the array later does not change a bundle that is already loaded.
     */
    public Object[][]getContents(){
        return contents;
    }
}
