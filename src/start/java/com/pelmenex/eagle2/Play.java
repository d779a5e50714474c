/*
 * Drives a scripted session of the game and prints what a player would notice, one line per
 * change. Before the loop it scans MainBird's fields by reflection. Music fields become named
 * tracks, and each Sound or Sound array becomes labels keyed by the SoundPool ids that
 * Display.soundIds reads. ShadowSoundDevice.played is the state shared with the stubs. Each frame
 * first delivers any scheduled touch, then draws, then maps the new play ids back to labels
 * through that table. The formatted status line is compared with the previous one, so unchanged
 * frames print nothing.
 */
package com.pelmenex.eagle2;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

// The start: launches AndroidLauncher under Robolectric on the display of stubs/, touches the
// screen before the frames listed in -Dtouches (comma-separated frame numbers, about 60 a second),
// runs -Dframes frames (300 by default) and prints each touch, each sound and every change of
// what the player sees: title, playing or game over, score, bird height, pipe position and gap, and music.
@RunWith(RobolectricTestRunner.class)
public class Play {
    /**
     * Indexed by the int in estadoJogo, so 0, 1 and 2 print as title, playing and game over; any
     * other value would throw ArrayIndexOutOfBoundsException.
     */
    private static final String[] STATES = {"title", "playing", "game over"};

    @Test
    public void play() throws Exception {
        Set<Integer> touches = new HashSet<>();
        for (String frame : System.getProperty("touches", "").split(",")) {
            // Blank entries are skipped, so an unset property or a trailing comma adds no touch;
            // for example "10, 40," gives {10, 40}, while a non-number throws
            // NumberFormatException.
            if (!frame.isBlank()) touches.add(Integer.valueOf(frame.trim()));
        }
        Display display = new Display();
        Object game = display.launcher.getApplicationListener();
        Map<Integer, String> sounds = new HashMap<>();
        Map<String, Music> musics = new LinkedHashMap<>();
        // Field names become the printed labels; an element of a Sound array is labelled like
        // name[1], keyed by that element's id.
        for (Field field : MainBird.class.getDeclaredFields()) {
            field.setAccessible(true);
            Object value = field.get(game);
            if (value instanceof Music) musics.put(field.getName(), (Music) value);
            if (value instanceof Sound || value instanceof Sound[]) {
                List<Integer> ids = display.soundIds(field.getName());
                for (int i = 0; i < ids.size(); i++) {
                    sounds.put(ids.get(i), value instanceof Sound ? field.getName() : field.getName() + "[" + i + "]");
                }
            }
        }
        // Display's constructor cleared this list, so it holds only plays from this run.
        List<Integer> played = ShadowSoundDevice.played;
        String shown = "";
        int frames = Integer.getInteger("frames", 300);
        for (int frame = 0; frame < frames; frame++) {
            if (touches.contains(frame)) {
                display.touch();
                System.out.println("frame " + frame + ": touch");
            }
            // The size before drawing marks where this frame's plays begin, so only sounds caused
            // by this frame are printed.
            int heard = played.size();
            display.frame();
            for (int id : played.subList(heard, played.size())) {
                System.out.println("frame " + frame + ": sound " + sounds.get(id));
            }
            String music = "none";
            for (Map.Entry<String, Music> track : musics.entrySet()) {
                // If several tracks play at once, the one put last into musics is shown.
                if (track.getValue().isPlaying()) music = track.getKey();
            }
            // The %+.0f format keeps the sign of the random gap offset, for example +120 or -85.
            String now = String.format("%s, score %d, bird %.0f, pipe %.0f (gap %+.0f), music %s",
                    STATES[(Integer) display.read("estadoJogo")], display.read("pontuacao"),
                    display.read("posicaoInicialVertical"), display.read("posicaoMovimentoCanoHorizontal"),
                    display.read("alturaEntreCanosRandomica"), music);
            // shown starts as a value no formatted line can equal, so frame 0 always prints.
            if (!now.equals(shown)) System.out.println("frame " + frame + ": " + now);
            shown = now;
        }
    }
}
