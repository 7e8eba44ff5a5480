/*
 * Draws one player's panel at the given position: the name, a red back bar and a green front bar.
 * It also shows a countdown that starts at 60 and ticks once a second from construction. Health is
 * kept in 0..100 and shown by shrinking the green bar's width, so the red bar behind shows the
 * share that was lost. The countdown box sits at fixed coordinates, not relative to x and y, so
 * each panel draws its own timer at the same spot and runs its own Timeline.
 */
package com.example.demo;

import javafx.scene.layout.Pane;
import javafx.scene.paint.Color;
import javafx.scene.shape.Rectangle;
import javafx.scene.text.Text;

public class HUDPanel {
    private Rectangle background;
    private Rectangle timerBackground;
    private Text nameText;
    private Text timerText;
    private Rectangle healthBarBack;
    private Rectangle healthBarFront;
    private final double MAX_HEALTH = 100;
    private double currentHealth = MAX_HEALTH;
    private final double HEALTHBAR_WIDTH = 300;
    
    private int timeLeft = 60;
    private javafx.animation.Timeline timer;

    public HUDPanel(Pane root, String playerName, double x, double y) {
        background = new Rectangle(350, 60);
        background.setFill(Color.rgb(0, 0, 0, 0.4));
        background.setArcWidth(20);
        background.setArcHeight(20);
        background.setTranslateX(x);
        background.setTranslateY(y);

        nameText = new Text(playerName);
        nameText.setFill(Color.WHITE);
        nameText.setStyle("-fx-font-size: 24px; -fx-font-weight: bold;");
        nameText.setTranslateX(x + 10);
        nameText.setTranslateY(y + 25);

        healthBarBack = new Rectangle(HEALTHBAR_WIDTH, 15);
        healthBarBack.setFill(Color.DARKRED);
        healthBarBack.setTranslateX(x + 20);
        healthBarBack.setTranslateY(y + 35);

        // Barre de vie verte
        healthBarFront = new Rectangle(HEALTHBAR_WIDTH, 15);
        healthBarFront.setFill(Color.LIMEGREEN);
        healthBarFront.setTranslateX(x + 20);
        healthBarFront.setTranslateY(y + 35);


        timerBackground = new Rectangle(200, 60);
        timerBackground.setFill(Color.rgb(0, 0, 0, 0.4));
        timerBackground.setArcWidth(20);
        timerBackground.setArcHeight(20);
        timerBackground.setTranslateX(445);
        timerBackground.setTranslateY(30);

        timerText = new Text(String.valueOf(timeLeft));
        timerText.setFill(Color.WHITE);
        timerText.setStyle("-fx-font-size: 40px; -fx-font-weight: bold;");
        timerText.setTranslateX(525); // Centré dans le rectangle
        timerText.setTranslateY(70);

        // The nodes are added in this order so the green bar is painted over the red one.
        root.getChildren().addAll(background, nameText,
                healthBarBack, healthBarFront, timerBackground, timerText);
        
        timer = new javafx.animation.Timeline(
            new javafx.animation.KeyFrame(
                javafx.util.Duration.seconds(1),
                e -> updateTimer()
            )
        );
        // The timer runs until stopped; updateTimer stops it itself once the count is already 0.
        timer.setCycleCount(javafx.animation.Animation.INDEFINITE);
        timer.play();
    }
    
    private void updateTimer() {
        // Starting at 60, the text reads 0 after the sixtieth tick. The stop happens on the
        // following tick, one second later.
        if (timeLeft > 0) {
            timeLeft--;
            timerText.setText(String.valueOf(timeLeft));
        } else {
            timer.stop();
            timerText.setText("0");
        }
    }
    
    public void stopTimer() {
        if (timer != null) {
            timer.stop();
        }
    }

    public void setHealth(double health) {
        // Clamps the value to 0..100 and scales the 300-pixel bar: health 70 gives width 210. A
        // damage of 150 from 100 clamps to 0 and gives width 0.
        currentHealth = Math.max(0, Math.min(health, MAX_HEALTH));
        double healthRatio = currentHealth / MAX_HEALTH;
        healthBarFront.setWidth(HEALTHBAR_WIDTH * healthRatio);
    }

    public void damage(double amount) {
        setHealth(currentHealth - amount);
    }

    public void heal(double amount) {
        setHealth(currentHealth + amount);
    }

    public int getTimeLeft() {
        return timeLeft;
    }
}
