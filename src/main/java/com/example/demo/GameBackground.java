package com.example.demo;

import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.Pane;

public class GameBackground {
    
    private ImageView backgroundView;
    
    public GameBackground(String imagePath, Pane root, double width, double height) {
        //on charge l'image d'arriere-plan
        Image backgroundImage = new Image(getClass().getResource(imagePath).toExternalForm());
        backgroundView = new ImageView(backgroundImage);
        
        //on dimensionne l'image d'arriere-plan pour s'adapter a la fenêtre
        backgroundView.setFitWidth(width);
        backgroundView.setFitHeight(height);
        // With the ratio off, the image stretches to exactly width by height, even if that
        // distorts it.
        backgroundView.setPreserveRatio(false);
        
        //on ajoute l'image d'arriere-plan à la fenêtre en premier (pour qu'elle soit derrière les autres éléments)
        root.getChildren().add(0, backgroundView);
    }
    
    /**
     * Only the image changes; fit size and position in root stay as the constructor set them.
     */
    public void changeBackground(String newImagePath) {
        //on change l'image d'arriere-plan
        backgroundView.setImage(new Image(getClass().getResource(newImagePath).toExternalForm()));
    }
}
