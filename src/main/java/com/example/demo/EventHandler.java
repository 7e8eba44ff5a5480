package com.example.demo;

import java.util.HashSet;
import java.util.Set;

import javafx.scene.Scene;
import javafx.scene.input.KeyEvent;

/**
 * Tracks held keys by the lowercased name of each key event's key code ("a", "space").
 */
public class EventHandler {

    private final Set<String> pressedKeys = new HashSet<>();

    public void addListeners(Scene scene) {
        // Press and release both lowercase, so the release removes the same entry the press added.
        scene.setOnKeyPressed((KeyEvent e) -> pressedKeys.add(e.getCode().getName().toLowerCase()));
        scene.setOnKeyReleased((KeyEvent e) -> pressedKeys.remove(e.getCode().getName().toLowerCase()));
    }

    //on use isPressed dans les controles du joueur
    public boolean isPressed(String key) {
        return pressedKeys.contains(key.toLowerCase());
    }
}
