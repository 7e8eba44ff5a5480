/*
 * Forwards the command-line arguments unchanged to App.main.
 */
package com.example.demo;

public class Launcher {
    public static void main(String[] args) {
        App.main(args);
    }
}
