/*
 * Tests Character behaviour on single fighters without App. place puts a fighter on a ground at
 * 620 with fixed keys and lands it with one update. frames steps fighters together but tests only
 * the first one's hits on the second. Every placed fighter gets the same keys, so one press drives
 * all of them while hits count only one way. withScene builds the scene and registers the key
 * listener on the JavaFX thread before running the test body.
 */
package com.example.demo;

import static org.junit.jupiter.api.Assertions.*;

import javafx.scene.Scene;
import javafx.scene.input.KeyCode;
import javafx.scene.layout.Pane;
import org.junit.jupiter.api.Test;

class CharacterTest {
    private final Pane root = new Pane();
    private Scene scene;
    private final EventHandler keys = new EventHandler();

    /** A fighter on a ground at 620, centred on centerX, facing right, with player 1's keys. */
    private <T extends Character> T place(T fighter, double centerX) {
        // Same placement as App.createFighter; only the body box and hitbox are added, which is
        // all checkHit needs.
        fighter.x = centerX - fighter.WIDTH * 5 / 2.0;
        fighter.getSprite().setScaleX(1);
        fighter.setGroundY(620);
        fighter.KEY_LEFT = "A";
        fighter.KEY_RIGHT = "D";
        fighter.KEY_JUMP = "W";
        fighter.KEY_ATTACK1 = "SPACE";
        fighter.KEY_ATTACK2 = "E";
        root.getChildren().addAll(fighter.getSpriteDebug(), fighter.attackHitbox);
        // One update lands the fighter on the ground.
        fighter.update(keys);
        return fighter;
    }

    private void frames(int count, Character... fighters) {
        for (int i = 0; i < count; i++) {
            for (Character fighter : fighters) fighter.update(keys);
            // Only fighters[0] can score, even though every fighter reacts to the same attack
            // keys.
            fighters[0].checkHit(fighters[1]);
        }
    }

    private void withScene(Runnable work) throws Exception {
        Fx.run(() -> {
            scene = new Scene(root, 1080, 720);
            keys.addListeners(scene);
            work.run();
        });
    }

    @Test
    void walksAndTurnsOnItsKeys() throws Exception {
        withScene(() -> {
            Knight knight = place(new Knight("Knight/Idle.png", 0, 0), 500);
            double x = knight.getX();
            Fx.press(scene, KeyCode.A);
            // One update with A moves x back by 5 and flips the sprite.
            knight.update(keys);
            assertTrue(knight.getX() < x);
            assertTrue(knight.getSprite().getScaleX() < 0);
            Fx.release(scene, KeyCode.A);
            Fx.press(scene, KeyCode.D);
            knight.update(keys);
            // Two updates with D move 10 right, ending 5 right of the start.
            knight.update(keys);
            assertTrue(knight.getX() > x);
            assertTrue(knight.getSprite().getScaleX() > 0);
        });
    }

    @Test
    void jumpsOnlyFromTheGroundAndLands() throws Exception {
        withScene(() -> {
            Ninja ninja = place(new Ninja("Ninja/_Idle.png", 0, 0), 500);
            double ground = ninja.getY();
            Fx.press(scene, KeyCode.W);
            // The fighter is standing, so the jump starts at once.
            ninja.update(keys);
            assertTrue(ninja.getY() < ground);
            // Key still held: no new jump in the air, so it comes back down
            double highest = ground;
            // A jump stays in the air for about 44 updates, so these 41 with W held never land and
            // jump again.
            for (int i = 0; i < 40; i++) {
                ninja.update(keys);
                highest = Math.min(highest, ninja.getY());
            }
            assertTrue(highest < ground - 100);
            Fx.release(scene, KeyCode.W);
            for (int i = 0; i < 20; i++) ninja.update(keys);
            // Landing snaps y to the same landing value, so exact equality holds.
            assertEquals(ground, ninja.getY());
        });
    }

    @Test
    void anAttackInReachHitsOncePerAttack() throws Exception {
        withScene(() -> {
            Ninja ninja = place(new Ninja("Ninja/_Idle.png", 0, 0), 400);
            Knight knight = place(new Knight("Knight/Idle.png", 0, 0), 560);
            Fx.press(scene, KeyCode.SPACE);
            // With centres 160 apart, the Ninja's first attack reaches the Knight once and takes
            // it from 100 to 80.
            frames(10, ninja, knight);
            assertEquals(80, knight.health);
            Fx.release(scene, KeyCode.SPACE);
            frames(10, ninja, knight);
            assertFalse(ninja.isAttacking);
            Fx.press(scene, KeyCode.SPACE);
            // A new attack clears hasHitTarget, so it can hit again.
            frames(5, ninja, knight);
            assertEquals(60, knight.health);
        });
    }

    @Test
    void knightsSecondAttackHitsThroughItsSecondBox() throws Exception {
        withScene(() -> {
            Knight knight = place(new Knight("Knight/Idle.png", 0, 0), 300);
            Ninja ninja = place(new Ninja("Ninja/_Idle.png", 0, 0), 600);
            // Hors de portee de la premiere attaque...
            Fx.press(scene, KeyCode.SPACE);
            frames(5, knight, ninja);
            Fx.release(scene, KeyCode.SPACE);
            // These frames let the missed first attack finish so E can start a new one.
            frames(25, knight, ninja);
            assertEquals(100, ninja.health);
            // ...mais pas de la seconde
            Fx.press(scene, KeyCode.E);
            frames(5, knight, ninja);
            // The Knight's second attack is expected to deal 18.
            assertEquals(100 - 18, ninja.health);
        });
    }

    @Test
    void aFighterAtZeroHealthIsDeadAndIgnoresKeys() throws Exception {
        withScene(() -> {
            Warrior warrior = place(new Warrior("Warrior/Idle.png", 0, 0), 500);
            // 100 - 60 leaves 40; the second takeDamage clamps health to 0.
            warrior.takeDamage(60);
            assertFalse(warrior.isDead());
            warrior.takeDamage(60);
            assertTrue(warrior.isDead());
            double x = warrior.getX();
            Fx.press(scene, KeyCode.D);
            Fx.press(scene, KeyCode.SPACE);
            // Passing the warrior twice updates it twice per frame and checks it against itself;
            // while dead it neither moves nor starts an attack.
            frames(5, warrior, warrior);
            assertEquals(x, warrior.getX());
            assertFalse(warrior.isAttacking);
        });
    }
}
