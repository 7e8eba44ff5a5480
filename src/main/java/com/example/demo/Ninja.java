/*
 * Ninja fighter built on Character. It rebinds the five control keys, sets health and damage,
 * supplies sprite paths and frame counts, and tints the inherited attack hitbox red. Both attack
 * keys start the same four-frame animation with the same arguments, so the two attacks differ only
 * in which key is pressed.
 */
package com.example.demo;

import javafx.scene.paint.Color;

public class Ninja extends Character {

    public Ninja(String sheetPath, double x, double y) {
        super(sheetPath, x, y, 120, 128);

        // Touches spécifiques au Ninja
        KEY_LEFT = "q";
        KEY_RIGHT = "d";
        KEY_JUMP = "z";
        KEY_ATTACK1 = "e";
        KEY_ATTACK2 = "r";

        health = 100;
        // Health matches Knight's 100, while attackDamage is 20 against Knight's 18.
        attackDamage = 20;
        // Hitbox rouge pour debug visuel

        attackHitbox.setFill(Color.rgb(255, 0, 0, 0.3));
    }

    @Override
    protected void handleAttackInput(EventHandler eventHandler) {
        // Unlike Knight, this override does not check isAttacking before calling startAttack. If
        // both keys are held, the first branch is taken.
        if (eventHandler.isPressed(KEY_ATTACK1)) {
            // Attack1 : 4 sprites
            startAttack("Ninja/_Attack.png", 4, 20);
        } else if (eventHandler.isPressed(KEY_ATTACK2)) {
            // Attack2 : même animation que Attack1
            startAttack("Ninja/_Attack.png", 4, 20);
        }
    }
    
    // Sprite
    @Override
    protected String getIdleSprite() {
        
        return "Ninja/_Idle.png";
    }
    
    @Override
    protected String getRunSprite() {
        
        return "Ninja/_Run.png";
    }
    
    @Override
    protected String getJumpSprite() {
        
        return "Ninja/_Jump.png";
    }
    
    @Override
    protected String getFallSprite() {
        
        return "Ninja/_Fall.png";
    }
    
    @Override
    protected String getHitSprite() {
        
        return "Ninja/_TakeHit.png";
    }
    
    @Override
    protected String getDeathSprite() {
        
        return "Ninja/_DeathNoMovement.png.png";
    }
    
    // Nb de colonnes de chaque animation
    @Override
    protected int getIdleColumns() {
        return 10;
    }
    
    @Override
    protected int getRunColumns() {
        return 10;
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
        return 4;
    }
    
    @Override
    protected int getDeathColumns() {
        return 10;
    }
    
    @Override
    protected double getHitboxWidthPercent() { 
        return 0.3; 
    }
    
    @Override
    protected double getHitboxHeightPercent() { 
        return 0.01; 
    }
    
    @Override
    protected double getHitboxRightOffset() { 
        return 0.0; 
    }
    
    @Override
    protected double getHitboxLeftOffset() { 
        return 0.0; 
    }
    
    @Override
    protected double getHitboxVerticalOffset() {
        return 0.7;
    }
}
