/*
 * Builds a two-step fighter picker on the given Pane by adding a translucent black overlay, a
 * title and three character buttons in that order, so the buttons sit on top. The first click
 * records player one's pick and retitles the screen for player two. The second click hands both
 * picks to the listener. The screen never removes its own nodes, so taking it down is left to
 * whoever owns the Pane.
 */
package com.example.demo;

import javafx.scene.control.Button;
import javafx.scene.layout.Pane;
import javafx.scene.paint.Color;
import javafx.scene.shape.Rectangle;
import javafx.scene.text.Text;

public class CharacterSelectionScreen {
    private Pane root;
    private Button samuraiButton;
    private Button knightButton;
    private Button warriorButton;
    private CharacterSelectionListener listener;
    /**
     * True until the first pick and never set back, so every click after the first reports
     * firstPlayerChoice paired with the new pick.
     */
    private boolean isFirstPlayer = true;
    private String firstPlayerChoice = "";

    public CharacterSelectionScreen(Pane root, double width, double height, CharacterSelectionListener listener) {
        this.root = root;
        this.listener = listener;
        
        // background semi-transparent
        Rectangle background = new Rectangle(width, height);
        background.setFill(Color.rgb(0, 0, 0, 0.6));
        root.getChildren().add(background);
        
        // Titre
        Text title = new Text("CHOISISSEZ VOTRE COMBATTANT - JOUEUR 1");
        title.setFill(Color.WHITE);
        title.setStyle("-fx-font-size: 36px; -fx-font-weight: bold;");
        // The title is placed at a fixed offset left of centre; with width 1200 the text starts at
        // x = 300.
        title.setX(width / 2 - 300);
        title.setY(100);
        root.getChildren().add(title);
        
        // Boutons de selection
        // Samurai bouton
        samuraiButton = new Button("SAMURAI");
        // The buttons are placed at width/4, 3*width/4 and width/2, each shifted left by 60, all
        // at the same height; with width 1200 that gives 240, 840 and 540.
        samuraiButton.setLayoutX(width / 4 - 60);
        samuraiButton.setLayoutY(height / 2 - 20);
        samuraiButton.setStyle("-fx-font-size: 24px; -fx-font-weight: bold; -fx-background-color: #00AAFF; -fx-text-fill: white;");
        root.getChildren().add(samuraiButton);
        
        // Knight bouton
        knightButton = new Button("KNIGHT");
        knightButton.setLayoutX(3 * width / 4 - 60);
        knightButton.setLayoutY(height / 2 - 20);
        knightButton.setStyle("-fx-font-size: 24px; -fx-font-weight: bold; -fx-background-color: #FF5555; -fx-text-fill: white;");
        root.getChildren().add(knightButton);
        
        // Warrior bouton
        warriorButton = new Button("WARRIOR");
        warriorButton.setLayoutX(width / 2 - 60);
        warriorButton.setLayoutY(height / 2 - 20);
        warriorButton.setStyle("-fx-font-size: 24px; -fx-font-weight: bold; -fx-background-color: #F4320B; -fx-text-fill: white;");
        root.getChildren().add(warriorButton);
        
        // Gestionnaires d'evenements pour les boutons
        samuraiButton.setOnAction(e -> selectCharacter("Samurai", title));
        knightButton.setOnAction(e -> selectCharacter("Knight", title));
        warriorButton.setOnAction(e -> selectCharacter("Warrior", title));
    }
    
    private void selectCharacter(String choice, Text title) {
        // Both players may pick the same character, because nothing filters a repeated choice.
        if (isFirstPlayer) {
            // Premier joueur a choisi
            firstPlayerChoice = choice;
            isFirstPlayer = false;
            title.setText("CHOISISSEZ VOTRE COMBATTANT - JOUEUR 2");
        } else {
            // Second joueur a choisi
            listener.onCharacterSelected(firstPlayerChoice, choice);
        }
    }
    
    public interface CharacterSelectionListener {
        void onCharacterSelected(String player1Choice, String player2Choice);
    }
}
