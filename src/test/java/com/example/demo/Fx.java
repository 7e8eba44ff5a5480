/*
 * Test helper that starts the JavaFX toolkit on first use and runs work on its thread, blocking
 * the caller until that work finishes; press and release send key events straight to a scene.
 */
package com.example.demo;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javafx.event.Event;
import javafx.scene.Scene;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;

/** Starts the JavaFX toolkit once and runs test code on its thread. */
final class Fx {
    private static boolean started;

    static synchronized void run(Runnable work) throws Exception {
        if (!started) {
            // Platform.startup may be called only once per JVM, hence the flag; implicit exit is
            // off so that closing a test's stage does not stop the toolkit.
            Platform.startup(() -> { });
            Platform.setImplicitExit(false);
            started = true;
        }
        // The caller must not be the FX thread, since the queued work could never run while get
        // blocks; get gives up after 20 s.
        CompletableFuture<Void> done = new CompletableFuture<>();
        Platform.runLater(() -> {
            try {
                work.run();
                done.complete(null);
            } catch (Throwable t) {
                done.completeExceptionally(t);
            }
        });
        try {
            done.get(20, TimeUnit.SECONDS);
        } catch (java.util.concurrent.ExecutionException e) {
            // Assertion failures are Errors and are rethrown unchanged, so JUnit reports them
            // directly.
            if (e.getCause() instanceof Error) throw (Error) e.getCause();
            throw (Exception) e.getCause();
        }
    }

    static void press(Scene scene, KeyCode code) {
        // The event text is the key's character in lower case, e.g. D gives d.
        Event.fireEvent(scene, new KeyEvent(KeyEvent.KEY_PRESSED, KeyEvent.CHAR_UNDEFINED, code.getChar().toLowerCase(), code, false, false, false, false));
    }

    static void release(Scene scene, KeyCode code) {
        Event.fireEvent(scene, new KeyEvent(KeyEvent.KEY_RELEASED, KeyEvent.CHAR_UNDEFINED, code.getChar().toLowerCase(), code, false, false, false, false));
    }
}
