package com.example.demo;

import java.util.HashSet;
import java.util.Set;

import javafx.scene.Scene;
import javafx.scene.input.KeyEvent;

/**
 * Tracks held keys by the lowercased text each key event produces.
 */
public class EventHandler {

    private final Set<String> pressedKeys = new HashSet<>();

    public void addListeners(Scene scene) {
        // Press and release both lowercase, so the release removes the same entry the press added.
        scene.setOnKeyPressed((KeyEvent e) -> pressedKeys.add(e.getText().toLowerCase()));
        scene.setOnKeyReleased((KeyEvent e) -> pressedKeys.remove(e.getText().toLowerCase()));
    }

    //on use isPressed dans les controles du joueur
    public boolean isPressed(String key) {
        return pressedKeys.contains(key.toLowerCase());
    }
}
