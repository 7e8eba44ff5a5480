/*
 * Runs the game's screens in one shared Pane: a mode choice, then a fighter choice, then a fight
 * driven by an AnimationTimer. Each step removes every node after the first before building the
 * next, and its callback carries the choice forward. onModeSelected records whether this is
 * training, and startFight builds both fighters, their HUDs and their key input. tick then
 * updates, hits and scores both fighters every frame until one dies or a countdown reaches zero,
 * when endFight freezes input and shows the result.
 */
package com.example.demo;

import java.util.Map;

import javafx.animation.AnimationTimer;
import javafx.application.Application;
import javafx.scene.Scene;
import javafx.scene.layout.Pane;
import javafx.scene.paint.Color;
import javafx.scene.text.Text;
import javafx.stage.Stage;

/**
 * Mode screen, then fighter choice, then the fight on a 1080 x 720 window.
 */
public class App extends Application {
    static final double WIDTH = 1080;
    static final double HEIGHT = 720;

    Pane root;
    Scene scene;
    GameBackground background;
    boolean training;
    Character[] fighters;
    HUDPanel[] huds;
    EventHandler[] inputs;
    AnimationTimer loop;
    Text result;

    public static void main(String[] args) {
        launch(args);
    }

    @Override
    public void start(Stage stage) {
        root = new Pane();
        scene = new Scene(root, WIDTH, HEIGHT);
        background = new GameBackground("background_menu.png", root, WIDTH, HEIGHT);
        new ModeSelectionScreen(root, WIDTH, HEIGHT, this::onModeSelected);
        stage.setTitle("Fighting game");
        stage.setScene(scene);
        stage.show();
    }

    private void onModeSelected(String mode) {
        // Training is on only when the mode string is exactly "1vAI"; any other mode gives a 1v1
        // fight.
        training = mode.equals("1vAI");
        // on garde seulement l'arriere-plan (index 0)
        root.getChildren().remove(1, root.getChildren().size());
        new CharacterSelectionScreen(root, WIDTH, HEIGHT, this::startFight);
    }

    private void startFight(String player1Choice, String player2Choice) {
        root.getChildren().remove(1, root.getChildren().size());
        background.changeBackground("background_fight.png");
        Ground ground = new Ground(root, WIDTH, HEIGHT, 100);

        // Player 1 is centred at x 300 and player 2 at 780 (WIDTH - 300); both start facing right,
        // so the next line turns player 2 to face left.
        fighters = new Character[] {
                createFighter(player1Choice, 1, 300, ground),
                createFighter(player2Choice, 2, WIDTH - 300, ground) };
        fighters[1].getSprite().setScaleX(-1);
        // HUD panels at x 85 and 655 are added after the fighters, so they draw over them.
        huds = new HUDPanel[] {
                new HUDPanel(root, player1Choice, 85, 30),
                new HUDPanel(root, player2Choice, 655, 30) };

        // In 1v1 both players share this single handler; they stay apart because each fighter
        // reacts only to its own key names from KeyConfigManager.
        EventHandler keys = new EventHandler();
        keys.addListeners(scene);
        // En entrainement, le joueur 2 ne recoit aucune touche
        inputs = new EventHandler[] { keys, training ? new EventHandler() : keys };

        // The timer calls tick once per JavaFX pulse; Character advances its animations as if
        // there are 60 of these per second.
        loop = new AnimationTimer() {
            @Override
            public void handle(long now) {
                tick();
            }
        };
        loop.start();
    }

    /**
     * Places the fighter centred on centerX, facing right, on the ground, with its player's keys.
     */
    private Character createFighter(String choice, int player, double centerX, Ground ground) {
        Character fighter;
        if (choice.equals("Knight")) {
            fighter = new Knight("Knight/Idle.png", 0, 0);
        } else if (choice.equals("Warrior")) {
            fighter = new Warrior("Warrior/Idle.png", 0, 0);
        } else {
            fighter = new Ninja("Ninja/_Idle.png", 0, 0);
        }
        // The drawn width is five times the frame width, so the left edge sits half of that to the
        // left of centerX: a Warrior (160 wide, drawn 800) centred at 300 gets x = -100.
        fighter.x = centerX - fighter.WIDTH * 5 / 2.0;
        fighter.getSprite().setScaleX(1);
        fighter.setGroundY(ground.getGroundY());

        // Bindings are read once, here, so a change made in KeyConfigManager after the fight
        // starts does not reach this fighter.
        Map<String, String> controls = KeyConfigManager.getInstance().getPlayerControls(player);
        fighter.KEY_LEFT = controls.get("LEFT");
        fighter.KEY_RIGHT = controls.get("RIGHT");
        fighter.KEY_JUMP = controls.get("JUMP");
        fighter.KEY_ATTACK1 = controls.get("ATTACK1");
        fighter.KEY_ATTACK2 = controls.get("ATTACK2");

        // Later children draw on top, so the body box and attack hitbox appear over the sprite;
        // Knight alone carries a second hitbox that must also be added.
        root.getChildren().addAll(fighter.getSprite(), fighter.getSpriteDebug(), fighter.attackHitbox);
        if (fighter instanceof Knight) {
            root.getChildren().add(((Knight) fighter).getAttackHitbox2());
        }
        return fighter;
    }

    /** One frame of the fight. */
    void tick() {
        // Both fighters move before any hit test, so each check compares hitboxes placed for this
        // same frame.
        fighters[0].update(inputs[0]);
        fighters[1].update(inputs[1]);
        fighters[0].checkHit(fighters[1]);
        fighters[1].checkHit(fighters[0]);
        huds[0].setHealth(fighters[0].health);
        huds[1].setHealth(fighters[1].health);

        boolean dead = fighters[0].isDead() || fighters[1].isDead();
        // The null check on result makes endFight run only once; tick keeps running afterwards, so
        // the fighters still fall and finish their animations, but with no input.
        if (result == null && (dead || huds[0].getTimeLeft() == 0 || huds[1].getTimeLeft() == 0)) {
            endFight();
        }
    }

    /** Countdowns stop, nobody takes input any more, and the result is shown. */
    private void endFight() {
        huds[0].stopTimer();
        huds[1].stopTimer();
        // Fresh handlers have no listeners on the scene, so both fighters stop reacting to keys.
        inputs = new EventHandler[] { new EventHandler(), new EventHandler() };

        int health1 = fighters[0].health;
        int health2 = fighters[1].health;
        // Higher remaining health wins, whatever ended the fight; equal health, including both at
        // 0 after a knockout on both sides in one frame, is a draw.
        String message = health1 > health2 ? "JOUEUR 1 GAGNE !"
                : health2 > health1 ? "JOUEUR 2 GAGNE !" : "MATCH NUL";
        result = new Text(message);
        result.setFill(Color.WHITE);
        result.setStyle("-fx-font-size: 60px; -fx-font-weight: bold;");
        // This places the text at x 290 with its baseline at y 360 on the 1080 x 720 window.
        result.setX(WIDTH / 2 - 250);
        result.setY(HEIGHT / 2);
        root.getChildren().add(result);
    }
}
