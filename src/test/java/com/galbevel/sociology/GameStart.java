package com.galbevel.sociology;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Starts the game shell and replays the game's calls from a file, one "Name message" a line
 * (-Dcalls=FILE, default stubs/game-calls.txt); the engine prints each reply to the game.
 * Not a test: README names the command that runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart {

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("started " + activity.nativeAndroid.getGameUrl());
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls", "stubs/game-calls.txt")))) {
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            String[] call = line.split(" ", 2);
            System.out.println("> " + line);
            activity.nativeAndroid.callFromGame(call[0], call.length > 1 ? call[1] : "");
            shadowOf(Looper.getMainLooper()).idle();
            Intent opened = shadowOf(activity).getNextStartedActivity();
            if (opened != null) {
                System.out.println("opens " + opened.getAction() + " " + opened.getData());
            }
        }
    }
}
