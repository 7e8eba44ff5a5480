/*
 * Drives the whole App on the JavaFX thread: fight clicks through the mode and fighter buttons by
 * their text, then stops the AnimationTimer so each test advances frames by calling tick itself.
 * Keys are sent as events on the scene through Fx, so they reach the listener that App's
 * EventHandler registered. The checks cover fighter creation and placement, separate bindings per
 * player, training mode, a landed hit and the end of a fight. close resets the shared key
 * configuration and stops the loop and HUD countdowns after each test.
 */
package com.example.demo;

import static org.junit.jupiter.api.Assertions.*;

import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.input.KeyCode;
import javafx.stage.Stage;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class AppTest {
    private App app;
    private Stage stage;

    /** Starts App, clicks the mode and the two picks, then drives the loop by hand. */
    private void fight(String mode, String pick1, String pick2) throws Exception {
        Fx.run(() -> {
            app = new App();
            stage = new Stage();
            app.start(stage);
            click(mode);
            click(pick1);
            click(pick2);
            // Stopping the timer makes frame counts predictable; five ticks let both fighters
            // land.
            app.loop.stop();
            for (int i = 0; i < 5; i++) app.tick();
        });
    }

    private void click(String text) {
        // Buttons carry the button style class, so lookupAll finds each one still in the scene
        // graph; fire runs its action at once.
        for (Node node : app.root.lookupAll(".button")) {
            if (((Button) node).getText().equals(text)) {
                ((Button) node).fire();
                return;
            }
        }
        fail("no button " + text);
    }

    /** Holds a key for some frames, then lets it go. */
    private void hold(KeyCode code, int frames) {
        Fx.press(app.scene, code);
        for (int i = 0; i < frames; i++) app.tick();
        Fx.release(app.scene, code);
    }

    @AfterEach
    void close() throws Exception {
        // KeyConfigManager is a single shared instance, so a binding changed in one test would
        // otherwise carry into the next.
        KeyConfigManager.getInstance().resetToDefaults();
        Fx.run(() -> {
            // The null checks cover a test that failed before the fight was built.
            if (app.loop != null) app.loop.stop();
            if (app.huds != null) {
                app.huds[0].stopTimer();
                app.huds[1].stopTimer();
            }
            stage.close();
        });
    }

    @Test
    void modeAndTwoPicksStartAFight() throws Exception {
        // The SAMURAI button is expected to give a Ninja.
        fight("JOUER EN 1V1", "SAMURAI", "KNIGHT");
        Fx.run(() -> {
            assertInstanceOf(Ninja.class, app.fighters[0]);
            assertInstanceOf(Knight.class, app.fighters[1]);
            assertTrue(app.root.getChildren().contains(app.fighters[0].getSprite()));
            assertTrue(app.root.getChildren().contains(((Knight) app.fighters[1]).getAttackHitbox2()));
            assertTrue(app.root.lookupAll(".button").isEmpty(), "selection screen gone");
            // Player 1 on the left facing right, player 2 on the right facing left, both standing
            assertTrue(app.fighters[0].getX() < app.fighters[1].getX());
            assertEquals(1, app.fighters[0].getSprite().getScaleX());
            assertEquals(-1, app.fighters[1].getSprite().getScaleX());
            double body = app.fighters[0].getSpriteDebug().getBoundsInParent().getMaxY();
            // The body box bottom should rest on the ground line at 620, within 1 px.
            assertEquals(620, body, 1);
            assertEquals(2, app.huds.length);
        });
    }

    @Test
    void eachPlayersKeysMoveOnlyTheirFighterEvenWithTheSamePick() throws Exception {
        fight("JOUER EN 1V1", "KNIGHT", "KNIGHT");
        Fx.run(() -> {
            double x1 = app.fighters[0].getX();
            double x2 = app.fighters[1].getX();
            // D and Space act for player 1 and M for player 2; both Knights read the same handler,
            // yet only the matching fighter moves.
            hold(KeyCode.D, 10);
            assertTrue(app.fighters[0].getX() > x1);
            assertEquals(x2, app.fighters[1].getX());
            x1 = app.fighters[0].getX();
            hold(KeyCode.M, 10);
            assertTrue(app.fighters[1].getX() > x2);
            assertEquals(x1, app.fighters[0].getX());
            hold(KeyCode.SPACE, 1);
            assertTrue(app.fighters[0].isAttacking, "Space starts player 1's first attack");
        });
    }

    @Test
    void aBindingChangedBeforeTheFightIsUsed() throws Exception {
        // This must be set before fight, because bindings are copied into the fighters when they
        // are created.
        KeyConfigManager.getInstance().setKeyBinding(1, "RIGHT", "L");
        fight("JOUER EN 1V1", "SAMURAI", "WARRIOR");
        Fx.run(() -> {
            double x1 = app.fighters[0].getX();
            hold(KeyCode.D, 10);
            assertEquals(x1, app.fighters[0].getX());
            hold(KeyCode.L, 10);
            assertTrue(app.fighters[0].getX() > x1);
        });
    }

    @Test
    void inTrainingPlayerTwoIgnoresTheKeys() throws Exception {
        fight("ENTRAINEMENT", "SAMURAI", "KNIGHT");
        Fx.run(() -> {
            double x1 = app.fighters[0].getX();
            double x2 = app.fighters[1].getX();
            // Player 2's keys reach a handler with no listeners, so player 2 stays put while
            // player 1 still moves.
            hold(KeyCode.M, 10);
            hold(KeyCode.K, 10);
            assertEquals(x2, app.fighters[1].getX());
            hold(KeyCode.D, 10);
            assertTrue(app.fighters[0].getX() > x1);
        });
    }

    @Test
    void warriorPickFightsAndHits() throws Exception {
        fight("JOUER EN 1V1", "WARRIOR", "SAMURAI");
        Fx.run(() -> {
            assertInstanceOf(Warrior.class, app.fighters[0]);
            // on rapproche les deux combattants
            hold(KeyCode.D, 50);
            hold(KeyCode.SPACE, 10);
            // One attack hits only once, so ten frames of Space remove exactly one attackDamage
            // from the opponent's 100.
            assertEquals(100 - app.fighters[0].attackDamage, app.fighters[1].health);
        });
    }

    @Test
    void aDeathEndsTheFight() throws Exception {
        fight("JOUER EN 1V1", "SAMURAI", "KNIGHT");
        Fx.run(() -> {
            app.fighters[1].takeDamage(100);
            // The next tick sees the death and ends the fight.
            app.tick();
            assertNotNull(app.result);
            assertEquals("JOUEUR 1 GAGNE !", app.result.getText());
            assertTrue(app.root.getChildren().contains(app.result));
            double x1 = app.fighters[0].getX();
            hold(KeyCode.D, 10);
            assertEquals(x1, app.fighters[0].getX(), "no input after the end");
        });
        // Sleeps away from the FX thread for more than a second, so a countdown still running
        // would have dropped below 60.
        Thread.sleep(1300);
        Fx.run(() -> {
            assertEquals(60, app.huds[0].getTimeLeft(), "countdowns stopped");
            assertEquals(60, app.huds[1].getTimeLeft(), "countdowns stopped");
        });
    }
}
