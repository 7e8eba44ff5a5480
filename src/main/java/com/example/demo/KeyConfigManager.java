/*
 * Lazily created single instance that holds, for each player number, a map from action names
 * (LEFT, RIGHT, JUMP, ATTACK1, ATTACK2) to key names. Players 1 and 2 are filled at construction,
 * and setKeyBinding may add more players. getPlayerControls returns the stored map for a known
 * player, so changes made through it are kept.
 */
package com.example.demo;

import java.util.HashMap;
import java.util.Map;

public class KeyConfigManager {
    private static KeyConfigManager instance = null;
    
    
    private Map<Integer, Map<String, String>> playerControls;
    
    private KeyConfigManager() {
        playerControls = new HashMap<>();
        
        //on initialise avec les configurations par defaut
        initializeDefaultControls();
    }
    
    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static KeyConfigManager getInstance() {
        if (instance == null) {
            instance = new KeyConfigManager();
        }
        return instance;
    }
    
    private void initializeDefaultControls() {
        //joueur 1 
        Map<String, String> player1Controls = new HashMap<>();
        player1Controls.put("LEFT", "A");
        player1Controls.put("RIGHT", "D");
        player1Controls.put("JUMP", "W");
        player1Controls.put("ATTACK1", "SPACE");
        player1Controls.put("ATTACK2", "E");
        playerControls.put(1, player1Controls);
        
        //joueur 2
        Map<String, String> player2Controls = new HashMap<>();
        player2Controls.put("LEFT", "K");
        player2Controls.put("RIGHT", "M");
        player2Controls.put("JUMP", "O");
        player2Controls.put("ATTACK1", "J");
        player2Controls.put("ATTACK2", "H");
        playerControls.put(2, player2Controls);
    }
    
    /**
     * An unknown player number gets a new empty map first, so the binding is kept. An existing
     * action is overwritten.
     */
    public void setKeyBinding(int playerNumber, String action, String keyCode) {
        if (!playerControls.containsKey(playerNumber)) {
            playerControls.put(playerNumber, new HashMap<>());
        }
        
        playerControls.get(playerNumber).put(action, keyCode);
    }
    
    /**
     * There are two different misses: an unknown player gives null, and a known player without the
     * action gives the string N/A.
     */
    public String getKeyBinding(int playerNumber, String action) {
        if (!playerControls.containsKey(playerNumber)) {
            return null;
        }
        
        return playerControls.get(playerNumber).getOrDefault(action, "N/A");
    }
    
    public Map<String, String> getPlayerControls(int playerNumber) {
        // For an unknown player, the empty map returned is not stored, so writing to it changes
        // nothing.
        return playerControls.getOrDefault(playerNumber, new HashMap<>());
    }
    
    public void resetToDefaults() {
        playerControls.clear();
        initializeDefaultControls();
    }
    
    /**
     * Player 1 gets Q, D, Z, E, R here, unlike the A, D, W, SPACE, E set that the constructor and
     * resetToDefaults install. Any other number is ignored.
     */
    public void resetPlayerControls(int playerNumber) {
        if (playerNumber == 1) {
            Map<String, String> player1Controls = new HashMap<>();
            player1Controls.put("LEFT", "Q");
            player1Controls.put("RIGHT", "D");
            player1Controls.put("JUMP", "Z");
            player1Controls.put("ATTACK1", "E");
            player1Controls.put("ATTACK2", "R");
            playerControls.put(1, player1Controls);
        } else if (playerNumber == 2) {
            Map<String, String> player2Controls = new HashMap<>();
            player2Controls.put("LEFT", "K");
            player2Controls.put("RIGHT", "M");
            player2Controls.put("JUMP", "O");
            player2Controls.put("ATTACK1", "J");
            player2Controls.put("ATTACK2", "H");
            playerControls.put(2, player2Controls);
        }
    }
}
