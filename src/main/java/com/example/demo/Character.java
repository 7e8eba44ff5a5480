/*
 * Gives every fighter its per-frame behaviour: update reads the keys, applies gravity and landing,
 * picks and advances an animation, then moves the sprite, attack hitbox and body box to match.
 * Subclasses supply sheet paths, column counts, hitbox proportions and attack keys, and start
 * attacks through startAttack. Attack state is shared by startAttack, by animate, which ends an
 * attack after its last image, and by checkHit, which allows one hit per attack. currentSheet is
 * set to null whenever an animation must restart from its first image.
 */
package com.example.demo;

import java.util.HashMap;
import java.util.Map;

import javafx.geometry.Rectangle2D;
import javafx.scene.image.Image;
import javafx.scene.paint.Color;
import javafx.scene.shape.Rectangle;

/**
 * Base of the fighters: keys, movement, gravity, attacks and animations from a sprite sheet of
 * WIDTH x HEIGHT frames, drawn five times that size. Facing is the sign of the sprite's scaleX.
 */
public abstract class Character extends Entity {
    /**
     * Pixels per update; holding left and right together cancels out and leaves the fighter facing
     * right.
     */
    private static final double SPEED = 5;
    /**
     * A jump starts at -18 and gains 0.8 each update, so it rises for 22 updates to about 194 px
     * above the ground and lands around the 44th.
     */
    private static final double GRAVITY = 0.8;
    private static final double JUMP_SPEED = 18;
    private static final int ANIMATION_FPS = 10;
    // Feuilles deja chargees, par chemin : un changement d'animation ne relit pas l'image
    private static final Map<String, Image> SHEETS = new HashMap<>();

    /**
     * Size of one frame in the sheet; the sprite is drawn at five times this, so every position
     * below uses WIDTH * 5 and HEIGHT * 5.
     */
    protected final int WIDTH;
    protected final int HEIGHT;

    // Touches par defaut
    protected String KEY_LEFT = "k";
    protected String KEY_RIGHT = "m";
    protected String KEY_JUMP = "o";
    protected String KEY_ATTACK1 = "j";
    protected String KEY_ATTACK2 = "h";

    protected int health;
    protected int attackDamage;
    protected Rectangle attackHitbox;
    protected Rectangle spriteDebug;
    protected boolean hitboxActive = false;
    protected boolean isAttacking = false;
    /**
     * Set by checkHit after a landed hit and cleared by startAttack, so each attack deals damage
     * at most once.
     */
    protected boolean hasHitTarget = false;

    private double velocityY = 0;
    private boolean onGround = false;
    /**
     * Until setGroundY is called, landingY is huge and the fighter keeps falling.
     */
    private double groundY = Double.MAX_VALUE;
    private boolean isHit = false;
    private String attackSheet;
    private int attackFrames;
    private int attackFps;
    // Feuille affichee et position dans son animation (en images)
    private String currentSheet;
    /**
     * Fractional position in the animation; the image shown is its integer part.
     */
    private double frame = 0;

    public Character(String sheetPath, double x, double y, int frameWidth, int frameHeight) {
        super(sheetPath, x, y);
        WIDTH = frameWidth;
        HEIGHT = frameHeight;
        currentSheet = sheetPath;
        sprite.setFitWidth(WIDTH * 5);
        sprite.setFitHeight(HEIGHT * 5);
        sprite.setViewport(new Rectangle2D(0, 0, WIDTH, HEIGHT));

        attackHitbox = new Rectangle(0, 0, 0, 0);
        attackHitbox.setVisible(false);
        attackHitbox.setMouseTransparent(true);

        // Boite du corps, dessinee en contour : les attaques adverses sont testees contre elle
        spriteDebug = new Rectangle(WIDTH * 5 * 0.15, HEIGHT * 5 * 0.4);
        spriteDebug.setFill(Color.TRANSPARENT);
        spriteDebug.setStroke(Color.WHITE);
        spriteDebug.setMouseTransparent(true);
    }

    /** Top edge of the ground the fighter lands on, from Ground.getGroundY(). */
    public void setGroundY(double groundY) {
        this.groundY = groundY;
    }

    public double getGroundOffset() {
        return 0;
    }

    @Override
    public void update(EventHandler eventHandler) {
        boolean moving = false;
        // A dead fighter ignores every key but still falls and animates below.
        if (!isDead()) {
            if (eventHandler.isPressed(KEY_LEFT)) {
                x -= SPEED;
                sprite.setScaleX(-1);
                moving = true;
            }
            if (eventHandler.isPressed(KEY_RIGHT)) {
                x += SPEED;
                sprite.setScaleX(1);
                moving = true;
            }
            // onGround comes from the previous update, so a jump starts only while standing; a
            // held key jumps again only after landing.
            if (eventHandler.isPressed(KEY_JUMP) && onGround) {
                velocityY = -JUMP_SPEED;
                onGround = false;
            }
            handleAttackInput(eventHandler);
        }

        // Gravite, puis atterrissage : le bas de l'image sur le sol, decale de getGroundOffset()
        velocityY += GRAVITY;
        y += velocityY;
        // This is the sprite top when its bottom rests on groundY, shifted by getGroundOffset: a
        // Warrior (drawn 640 high) on a ground at 620 lands at y = -20.
        double landingY = groundY - HEIGHT * 5 + getGroundOffset();
        onGround = y >= landingY;
        if (onGround) {
            y = landingY;
            velocityY = 0;
        }

        animate(moving);

        sprite.setTranslateX(x);
        sprite.setTranslateY(y);
        updateAttackHitbox();
        // Warrior example: the 120 x 256 box sits at x + 340, y + 384.
        spriteDebug.setTranslateX(x + (WIDTH * 5 - spriteDebug.getWidth()) / 2);
        spriteDebug.setTranslateY(y + HEIGHT * 5 - spriteDebug.getHeight());
    }

    /**
     * Death and hit play once, the attack runs to its last frame then stops, the others loop.
     */
    private void animate(boolean moving) {
        String sheet;
        int columns;
        int fps = ANIMATION_FPS;
        // Priority runs death, hit, attack, airborne, running, idle, so a hit replaces a running
        // attack's images until the hit animation ends.
        if (isDead()) {
            sheet = getDeathSprite();
            columns = getDeathColumns();
        } else if (isHit) {
            sheet = getHitSprite();
            columns = getHitColumns();
        } else if (isAttacking) {
            sheet = attackSheet;
            columns = attackFrames;
            fps = attackFps;
        } else if (!onGround) {
            sheet = velocityY < 0 ? getJumpSprite() : getFallSprite();
            columns = velocityY < 0 ? getJumpColumns() : getFallColumns();
        } else if (moving) {
            sheet = getRunSprite();
            columns = getRunColumns();
        } else {
            sheet = getIdleSprite();
            columns = getIdleColumns();
        }

        // A new sheet starts at image 0; otherwise frame advances fps/60 per update, so at 10 fps
        // each image shows for 6 updates.
        if (!sheet.equals(currentSheet)) {
            currentSheet = sheet;
            // Images are cached by path in a static map shared by all fighters; getResource
            // resolves the relative path against the runtime class's package.
            spriteSheet = SHEETS.computeIfAbsent(sheet,
                    path -> new Image(getClass().getResource(path).toExternalForm()));
            sprite.setImage(spriteSheet);
            frame = 0;
        } else {
            frame += fps / 60.0;
        }

        // Once frame passes the last column, one-shot animations hold their last image, and hit
        // and attack also clear their flags so the next update picks another sheet; looping ones
        // wrap, e.g. 8.1 of 8 columns becomes 0.1.
        if (frame >= columns) {
            if (isDead()) {
                frame = columns - 1;
            } else if (isHit) {
                isHit = false;
                frame = columns - 1;
            } else if (isAttacking) {
                stopAttack();
                frame = columns - 1;
            } else {
                frame %= columns;
            }
        }
        // Images lie in one row: frame 2.7 shows column 2, which starts at 2 * WIDTH in the sheet.
        sprite.setViewport(new Rectangle2D((int) frame * WIDTH, 0, WIDTH, HEIGHT));
    }

    /**
     * The box is moved every update whether or not an attack is active; checkHit decides whether
     * it counts.
     */
    private void updateAttackHitbox() {
        double hbW = WIDTH * 5 * getHitboxWidthPercent();
        attackHitbox.setWidth(hbW);
        attackHitbox.setHeight(HEIGHT * 5 * getHitboxHeightPercent());
        attackHitbox.setTranslateY(y + HEIGHT * 5 * getHitboxVerticalOffset());
        // Facing right, the box starts just right of the sprite centre; facing left, it ends just
        // left of it, as a mirror image.
        if (sprite.getScaleX() > 0) {
            attackHitbox.setTranslateX(x + WIDTH * 5 * getHitboxRightOffset() + (WIDTH * 5) / 2);
        } else {
            attackHitbox.setTranslateX(x - hbW - WIDTH * 5 * getHitboxLeftOffset() + (WIDTH * 5) / 2);
        }
    }

    /**
     * Starts an attack animation of frames images played at fps; a running attack is not
     * restarted.
     */
    protected void startAttack(String sheet, int frames, int fps) {
        if (isAttacking) return;
        isAttacking = true;
        hitboxActive = true;
        hasHitTarget = false;
        attackSheet = sheet;
        attackFrames = frames;
        attackFps = fps;
        // Meme feuille que l'attaque precedente : on repart quand meme de la premiere image
        currentSheet = null;
    }

    protected void stopAttack() {
        isAttacking = false;
        hitboxActive = false;
    }

    /**
     * One hit per attack: an active attackHitbox that meets the opponent's body box deals
     * attackDamage once.
     */
    public boolean checkHit(Character opponent) {
        if (hasHitTarget) return false;

        // Both bounds are in parent coordinates, so the boxes must share a parent (root here) for
        // the overlap test to mean anything.
        if (hitboxActive && attackHitbox.getBoundsInParent().intersects(
                opponent.getSpriteDebug().getBoundsInParent())) {
            opponent.takeDamage(attackDamage);
            hasHitTarget = true;
            return true;
        }
        return false;
    }

    @Override
    public void takeDamage(int amount) {
        // Health is clamped at 0: 10 health taking 15 becomes 0, not -5.
        health = Math.max(0, health - amount);
        isHit = true;
        // This restarts the hit animation even if one is already playing.
        currentSheet = null;
    }

    @Override
    public boolean isDead() {
        // This is also true before a subclass sets health, since health starts at 0.
        return health <= 0;
    }

    public Rectangle getSpriteDebug() {
        return spriteDebug;
    }

    protected abstract void handleAttackInput(EventHandler eventHandler);

    protected abstract String getIdleSprite();
    protected abstract String getRunSprite();
    protected abstract String getJumpSprite();
    protected abstract String getFallSprite();
    protected abstract String getHitSprite();
    protected abstract String getDeathSprite();

    protected abstract int getIdleColumns();
    protected abstract int getRunColumns();
    protected abstract int getJumpColumns();
    protected abstract int getFallColumns();
    protected abstract int getHitColumns();
    protected abstract int getAttackColumns();
    protected abstract int getDeathColumns();

    protected abstract double getHitboxWidthPercent();
    protected abstract double getHitboxHeightPercent();
    protected abstract double getHitboxRightOffset();
    protected abstract double getHitboxLeftOffset();
    protected abstract double getHitboxVerticalOffset();
}
