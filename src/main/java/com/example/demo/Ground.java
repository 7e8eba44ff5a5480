/*
 * Computes the floor line as sceneHeight minus groundHeight (720 and 100 give 620) and adds a
 * transparent full-width rectangle covering that strip.
 */
package com.example.demo;

import javafx.scene.layout.Pane;
import javafx.scene.paint.Color;
import javafx.scene.shape.Rectangle;

public class Ground {
    private Rectangle ground;
    private double groundY;

    public Ground(Pane root, double sceneWidth, double sceneHeight, double groundHeight) {
        groundY = sceneHeight - groundHeight;
        ground = new Rectangle(0, groundY, sceneWidth, groundHeight);
        ground.setFill(Color.TRANSPARENT);  // Rendre invisible
        root.getChildren().add(ground);
    }

    public double getGroundY() {
        return groundY;
    }
}
