/*
 * Warrior fighter with 160 x 128 frames (drawn 800 x 640), 100 health and two six-image attacks
 * that each deal 15.
 */
package com.example.demo;

import javafx.scene.paint.Color;

/**
 * Same base as Ninja, with one attack animation per attack key.
 */
public class Warrior extends Character {

    public Warrior(String sheetPath, double x, double y) {
        super(sheetPath, x, y, 160, 128);

        health = 100;
        attackDamage = 15;
        // Hitbox orange pour debug visuel
        attackHitbox.setFill(Color.rgb(244, 50, 11, 0.3));
    }

    @Override
    protected void handleAttackInput(EventHandler eventHandler) {
        // Attack 1 wins when both keys are held, and startAttack ignores either key while an
        // attack runs; Attack 1 at 20 fps advances a third of an image per update and lasts about
        // 18 updates, Attack 2 at 25 fps about 15.
        if (eventHandler.isPressed(KEY_ATTACK1)) {
            // Attack1 : 6 sprites
            startAttack("Warrior/Attack1.png", 6, 20);
        } else if (eventHandler.isPressed(KEY_ATTACK2)) {
            // Attack2 : 6 sprites
            startAttack("Warrior/Attack2.png", 6, 25);
        }
    }

    // Sprite
    @Override
    protected String getIdleSprite() {
        return "Warrior/Idle.png";
    }

    @Override
    protected String getRunSprite() {
        return "Warrior/Run.png";
    }

    @Override
    protected String getJumpSprite() {
        return "Warrior/Jump.png";
    }

    @Override
    protected String getFallSprite() {
        return "Warrior/Fall.png";
    }

    @Override
    protected String getHitSprite() {
        return "Warrior/TakeHit.png";
    }

    @Override
    protected String getDeathSprite() {
        return "Warrior/Death.png";
    }

    // Nb de colonnes de chaque animation
    @Override
    protected int getIdleColumns() {
        // Each count is the number of images animate steps through on that sheet before looping or
        // stopping.
        return 8;
    }

    @Override
    protected int getRunColumns() {
        return 8;
    }

    @Override
    protected int getJumpColumns() {
        return 3;
    }

    @Override
    protected int getFallColumns() {
        return 3;
    }

    @Override
    protected int getHitColumns() {
        return 4;
    }

    @Override
    protected int getAttackColumns() {
        // Equals the frame count passed to startAttack for both attacks.
        return 6;
    }

    @Override
    protected int getDeathColumns() {
        return 7;
    }

    @Override
    protected double getHitboxWidthPercent() {
        // Facing right, these give a 200 x 192 box at y + 352 spanning x + 440 to x + 640; facing
        // left, it spans x + 160 to x + 360.
        return 0.25;
    }

    @Override
    protected double getHitboxHeightPercent() {
        return 0.3;
    }

    @Override
    protected double getHitboxRightOffset() {
        return 0.05;
    }

    @Override
    protected double getHitboxLeftOffset() {
        return 0.05;
    }

    @Override
    protected double getHitboxVerticalOffset() {
        return 0.55;
    }
}
