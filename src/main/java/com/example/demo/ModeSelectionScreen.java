/*
 * Shows a mode picker on the given Pane: a dark, nearly opaque overlay, a title and two cards.
 * Each card holds a coloured heading, a wrapped description and a button. Clicking a button passes
 * the fixed string 1v1 or 1vAI to the listener, and that is all this class does on selection. The
 * overlay is added first and everything else in one later call, so the cards draw above it.
 */
package com.example.demo;

import javafx.geometry.Insets;
import javafx.scene.control.Button;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.scene.shape.Rectangle;
import javafx.scene.text.Font;
import javafx.scene.text.Text;

public class ModeSelectionScreen {
    private Pane root;
    private Button button1v1;
    private Button button1vAI;

    public ModeSelectionScreen(Pane root, double width, double height, ModeSelectionListener listener) {
        this.root = root;
        
            Rectangle background = new Rectangle(width, height);
            background.setFill(Color.rgb(10, 10, 40, 0.9));
            root.getChildren().add(background);
        
            Text title = new Text("CHOISISSEZ LE MODE");
            title.setFill(Color.CYAN);
            title.setFont(Font.font("Arial Black", 50));
            title.setTranslateX(width / 2 - 250);
            title.setTranslateY(100);
        
            // Card 1v1
            VBox card1v1 = createCard("1 VS 1", "Affrontez un ami dans un duel \u00e9pique ! Deux joueurs, un seul vainqueur.", 
                                   Color.CYAN);
            // Each 300-wide card is centred on a quarter point of the width; with width 1200 the
            // cards start at 150 and 750.
            card1v1.setTranslateX(width / 4 - 150);
            card1v1.setTranslateY(200);
            button1v1 = new Button("JOUER EN 1V1");
            button1v1.setStyle("-fx-font-size: 18px; -fx-background-color: cyan; -fx-text-fill: black;");
            card1v1.getChildren().add(button1v1);
            button1v1.setOnAction(e -> listener.onModeSelected("1v1"));
        
            // Card 1v AI
            VBox card1vAI = createCard("ENTRAINEMENT", "Testez vos combos d'attaques sur un adversaire.", 
                                 Color.ORANGE);
            card1vAI.setTranslateX(3 * width / 4 - 150);
            card1vAI.setTranslateY(200);
            button1vAI = new Button("ENTRAINEMENT");
            button1vAI.setStyle("-fx-font-size: 18px; -fx-background-color: orange; -fx-text-fill: black;");
            card1vAI.getChildren().add(button1vAI);
            button1vAI.setOnAction(e -> listener.onModeSelected("1vAI"));
        
            // The title is added only here, together with both cards, after each card already
            // holds its button.
            root.getChildren().addAll(title, card1v1, card1vAI);
    }
    private VBox createCard(String titleText, String description, Color color) {
        VBox card = new VBox(10);
        card.setPrefSize(300, 250);
        // The border colour comes from toRgbString, because the CSS string needs text, not a
        // Color.
        card.setStyle("-fx-background-color: rgba(255,255,255,0.05); " +
                     "-fx-border-color: " + toRgbString(color) + "; " +
                     "-fx-border-width: 2px; " +
                     "-fx-border-radius: 10px; " +
                     "-fx-background-radius: 10px;");
        card.setPadding(new Insets(20));

        Text title = new Text(titleText);
        title.setFill(color);
        title.setFont(Font.font("Arial Black", 24));

        Text desc = new Text(description);
        desc.setFill(Color.LIGHTGRAY);
        // 260 is the card's 300 width minus 20 of padding on each side.
        desc.setWrappingWidth(260);
        desc.setFont(Font.font("Arial", 16));

        card.getChildren().addAll(title, desc);
        
        return card;
    }

    private String toRgbString(Color c) {
        // Scales each 0..1 channel to 0..255 and truncates: CYAN gives rgb(0,255,255) and ORANGE
        // gives rgb(255,165,0). Opacity is dropped.
        return "rgb(" + (int)(c.getRed()*255) + "," + (int)(c.getGreen()*255) + "," + (int)(c.getBlue()*255) + ")";
    }
    
    public Button getButton1v1() {
        return button1v1;
    }
    
    public Button getButton1vAI() {
        return button1vAI;
    }
    
    public interface ModeSelectionListener {
        void onModeSelected(String mode);
    }
}
