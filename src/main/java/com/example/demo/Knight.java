/*
 * Knight fighter built on Character with two attacks. ATTACK1 uses the inherited hitbox; ATTACK2
 * uses a second, larger rectangle that this class sizes and places on every update while
 * hitbox2Active is set. The flag is raised when attack two starts and cleared in stopAttack.
 * checkHit tests the inherited box first, then the second one, against the opponent's spriteDebug
 * bounds. The sprite starts mirrored.
 */
package com.example.demo;

import javafx.scene.paint.Color;
import javafx.scene.shape.Rectangle;

public class Knight extends Character {
    
    private Rectangle attackHitbox2;
    /**
     * This flag gates both the drawing and the hit test of attackHitbox2.
     */
    private boolean hitbox2Active = false;

    public Knight(String sheetPath, double x, double y) {
        super(sheetPath, x, y, 180, 128);

        health = 100;
        attackDamage = 18;
        sprite.setScaleX(-1);
        // Hitbox 1 (attack1) - bleu
        attackHitbox.setFill(Color.rgb(0, 0, 255, 0.3));
        attackHitbox.setStroke(Color.BLUE);
        
        // Hitbox 2 (attack2) - bleu aussi
        attackHitbox2 = new Rectangle(0, 0, 200, 80);
        attackHitbox2.setVisible(false);
        attackHitbox2.setMouseTransparent(true);
        attackHitbox2.setFill(Color.rgb(0, 0, 255, 0.2));
        attackHitbox2.setStroke(Color.BLUE);
    }
    
    @Override
    public double getGroundOffset() {
        return 30;
    }

    @Override
    protected void handleAttackInput(EventHandler eventHandler) {
        // A new attack starts only when none is running. If both keys are held, attack one wins.
        if (!isAttacking) {
            if (eventHandler.isPressed(KEY_ATTACK1)) {
                // Attack1 : 7 sprites
                startAttack("Knight/Attack1.png", 7, 20);
                hitbox2Active = false;
                attackHitbox.setVisible(true);
            } else if (eventHandler.isPressed(KEY_ATTACK2)) {
                // Attack2 : 7 sprites
                startAttack("Knight/Attack2.png", 7, 25);
                hitbox2Active = true;
                attackHitbox2.setVisible(true);
            }
        }
    }
    
    @Override
    public void update(EventHandler eventHandler) {
        super.update(eventHandler);
        
        // Shifts spriteDebug 20 px toward the facing side: right when scaleX is positive, left
        // when mirrored.
        double debugOffsetX = 20;
        if(sprite.getScaleX() > 0){
            spriteDebug.setTranslateX(x + (sprite.getFitWidth() * 0.85) / 2 + debugOffsetX);
        }else{
            spriteDebug.setTranslateX(x + (sprite.getFitWidth() * 0.85) / 2 - debugOffsetX);
        }
        spriteDebug.setTranslateY(y + (sprite.getFitHeight() * 0.85)/1.5);
        
        updateHitbox2();
    }
    
    private void updateHitbox2() {
        if (!hitbox2Active) {
            attackHitbox2.setVisible(false);
            return;
        }
        
        // Taille et position de la hitbox 2 selon l'orientation du sprite (echelle x5)
        double hbW = WIDTH * 0.35 * 5;
        // The box is 1.9 HEIGHT tall, and its top sits 2.25 HEIGHT below y.
        double hbH = HEIGHT * 0.38 * 5;
        attackHitbox2.setWidth(hbW);
        attackHitbox2.setHeight(hbH);
        double hbY = y + HEIGHT * 5 * 0.45;
        attackHitbox2.setTranslateY(hbY);
        
        // Measured in WIDTH, the box is 1.75 wide. Facing right it spans x + 3 to x + 4.75;
        // mirrored it spans x + 0.25 to x + 2. The two spans mirror each other about x + 2.5, the
        // middle of a sprite 5 WIDTH wide.
        double hbX;
        if (sprite.getScaleX() > 0) {
            hbX = x + WIDTH * 5 * 0.1 + (WIDTH * 5) / 2;
        } else {
            hbX = x - hbW - WIDTH * 5 * 0.1 + (WIDTH * 5) / 2;
        }
        attackHitbox2.setTranslateX(hbX);
    }
    
    @Override
    protected void stopAttack() {
        super.stopAttack();
        // Clears the flag and hides both boxes, so the next updateHitbox2 keeps the second box
        // hidden.
        hitbox2Active = false;
        attackHitbox2.setVisible(false);
        attackHitbox.setVisible(false);
    }
    
    @Override
    public boolean checkHit(Character opponent) {
        // Once hasHitTarget is set, neither box can land again until something clears it, so one
        // attack deals damage at most once.
        if (hasHitTarget) return false;
        
        // Vérifier hitbox1
        if (super.checkHit(opponent)) return true;
        
        // Vérifier hitbox2
        if (hitbox2Active && attackHitbox2.getBoundsInParent().intersects(
                opponent.getSpriteDebug().getBoundsInParent())) {
            // Attack two deals attackDamage, which the constructor sets to 18.
            opponent.takeDamage(attackDamage);
            hasHitTarget = true;
            return true;
        }
        
        return false;
    }
    
    @Override
    protected String getIdleSprite() {
        return "Knight/Idle.png";
    }
    
    @Override
    protected String getRunSprite() {
        return "Knight/Run.png";
    }
    
    @Override
    protected String getJumpSprite() {
        return "Knight/Jump.png";
    }
    
    @Override
    protected String getFallSprite() {
        return "Knight/Fall.png";
    }
    
    @Override
    protected String getHitSprite() {
        return "Knight/TakeHit.png";
    }
    
    @Override
    protected String getDeathSprite() {
        return "Knight/Death.png";
    }
    
    @Override
    protected int getIdleColumns() {
        return 11;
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
        return 3;
    }
    
    @Override
    protected int getAttackColumns() {
        return 7;
    }
    
    @Override
    protected int getDeathColumns() {
        return 7;
    }
    
    @Override
    protected double getHitboxWidthPercent() {
        return 0.1;
    }
    
    @Override
    protected double getHitboxHeightPercent() {
        return 0.28;
    }
    
    @Override
    protected double getHitboxRightOffset() {
        return 0.1;
    }
    
    @Override
    protected double getHitboxLeftOffset() {
        return 0.1;
    }
    
    @Override
    protected double getHitboxVerticalOffset() {
        return 0.45;
    }
    
    /**
     * No Pane receives attackHitbox2 in this class; this getter is the only way out for it.
     */
    public Rectangle getAttackHitbox2() {
        return attackHitbox2;
    }
}
