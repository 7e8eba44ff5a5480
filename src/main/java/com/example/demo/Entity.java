/*
 * Base for anything drawn from one image. The constructor loads the image as a classpath resource,
 * wraps it in an ImageView and places it at (x, y) by translation. A missing resource makes
 * getResource return null, and the chained call then throws. Subclasses supply per-frame update,
 * damage and death.
 */
package com.example.demo;

import javafx.scene.image.Image;
import javafx.scene.image.ImageView;

public abstract class Entity {
    protected double x;
    protected double y;
    protected Image spriteSheet;
    protected ImageView sprite;

    public Entity(String resourcePath, double x, double y) {
        this.x = x;
        this.y = y;
        this.spriteSheet = new Image(getClass().getResource(resourcePath).toExternalForm());
        this.sprite = new ImageView(spriteSheet);
        sprite.setTranslateX(x);
        sprite.setTranslateY(y);
    }

    public ImageView getSprite() {
        return sprite;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public abstract void update(EventHandler eventHandler);

    public abstract boolean isDead();

    public abstract void takeDamage(int amount);
}
