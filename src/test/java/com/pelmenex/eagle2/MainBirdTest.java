/*
 * Checks MainBird's behaviour through the real activity, reading its private fields by reflection
 * through Display. Each test gets a fresh Display and one drawn frame from launch. Helpers build
 * on touchAndFrame: playUntilScore keeps the bird alive until the first point, and
 * gameOverByFalling lets it drop. Sound checks compare the ids recorded in
 * ShadowSoundDevice.played with the ids of MainBird's Sound fields, so each check names which
 * sound and in what order.
 */
package com.pelmenex.eagle2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.utils.viewport.Viewport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

// Each job from the launched AndroidLauncher, with the display of stubs/ drawing frames and
// delivering touches. Bird moves are counted in frames; the pipe moves by the real clock.
@RunWith(RobolectricTestRunner.class)
public class MainBirdTest {
    private Display display;
    /**
     * The same static list the stub appends to; Display's constructor clears it in launch, so each
     * test sees only its own plays.
     */
    private final List<Integer> played = ShadowSoundDevice.played;

    @Before
    public void launch() throws Exception {
        display = new Display();
        // Every test starts after one drawn frame, with the title state already set.
        display.frame();
    }

    private Object read(String name) throws Exception {
        return display.read(name);
    }

    private Music music(String name) throws Exception {
        return (Music) read(name);
    }

    private List<Integer> soundIds(String name) throws Exception {
        return display.soundIds(name);
    }

    private void touchAndFrame() throws Exception {
        display.touch();
        display.frame();
    }

    // Starts a round and keeps the bird inside the first gap (457 to 562, the gap is 362 to 602)
    // with a flap every 29 frames, until that pipe passes it.
    private void playUntilScore() throws Exception {
        touchAndFrame();
        // Capped at 400 frames so a missed pipe ends the loop instead of hanging; the assertion
        // inside fails at once if the bird dies first.
        for (int frame = 1; (Long) read("pontuacao") == 0 && frame < 400; frame++) {
            // Flaps on frames 10, 39, 68 and so on, since frame % 29 equals 10 once every 29
            // frames.
            if (frame % 29 == 10) display.touch();
            display.frame();
            assertEquals(1, read("estadoJogo"));
        }
    }

    private void gameOverByFalling() throws Exception {
        touchAndFrame();
        // Capped at 200 frames; with no further touch the bird only falls until the state becomes
        // 2.
        for (int frame = 0; !read("estadoJogo").equals(2) && frame < 200; frame++) display.frame();
    }

    @Test
    public void launchShowsTitleAndLoopsIntro() throws Exception {
        assertEquals(0, read("estadoJogo"));
        assertEquals(512f, read("posicaoInicialVertical"));
        assertTrue(music("intro").isPlaying());
        assertTrue(music("intro").isLooping());
        assertFalse(music("battle").isPlaying());
        assertTrue(played.isEmpty());
    }

    @Test
    public void touchOnTitleStartsRound() throws Exception {
        touchAndFrame();
        assertEquals(1, read("estadoJogo"));
        display.frame();
        assertFalse(music("intro").isPlaying());
        assertTrue(music("battle").isPlaying());
        assertTrue(music("battle").isLooping());
        display.frame();
        // Two frames after the start touch the bird is 3 below its start height of 512.
        assertEquals(509f, read("posicaoInicialVertical"));
        assertTrue((Float) read("posicaoMovimentoCanoHorizontal") < 765);
    }

    @Test
    public void touchWhilePlayingFlaps() throws Exception {
        touchAndFrame();
        for (int frame = 0; frame < 5; frame++) display.frame();
        float height = (Float) read("posicaoInicialVertical");
        touchAndFrame();
        // Nothing else has played since launch, so the whole list must equal flap's single id.
        assertEquals(soundIds("flap"), played);
        assertEquals(-15f, read("velocidadeQueda"));
        display.frame();
        assertTrue((Float) read("posicaoInicialVertical") > height);
    }

    @Test
    public void passingPipeScoresWithVoice() throws Exception {
        playUntilScore();
        assertEquals(1L, read("pontuacao"));
        // The most recent play must be one of the score voices.
        assertTrue(soundIds("scores").contains(played.get(played.size() - 1)));
    }

    @Test
    public void fallingToFloorEndsGameOnce() throws Exception {
        gameOverByFalling();
        for (int frame = 0; frame < 60; frame++) display.frame();
        assertEquals(2, read("estadoJogo"));
        assertTrue((Float) read("posicaoInicialVertical") <= 0);
        assertFalse(music("battle").isPlaying());
        assertTrue(music("gameOverMusic").isPlaying());
        // Still exactly two plays 60 frames after game over, hit first and then one death voice,
        // so the end of the round is handled only once.
        assertEquals(2, played.size());
        assertEquals(soundIds("hit"), played.subList(0, 1));
        assertTrue(soundIds("deaths").contains(played.get(1)));
    }

    @Test
    public void touchOnGameOverRestartsAtTitle() throws Exception {
        playUntilScore();
        // The bird drops to the floor while the pipe that scored is still beside it.
        java.lang.reflect.Field height = MainBird.class.getDeclaredField("posicaoInicialVertical");
        height.setAccessible(true);
        // Written on the running listener, the same object read looks at, so the next frame sees
        // the bird on the floor.
        height.set(display.launcher.getApplicationListener(), 0f);
        display.frame();
        assertEquals(2, read("estadoJogo"));
        // Cleared so the next touch's restart voice is the only play counted.
        played.clear();
        touchAndFrame();
        assertEquals(1, played.size());
        assertTrue(soundIds("restarts").contains(played.get(0)));
        assertEquals(0L, read("pontuacao"));
        assertEquals(512f, read("posicaoInicialVertical"));
        assertEquals(765f, read("posicaoMovimentoCanoHorizontal"));
        assertEquals(false, read("marcouPonto"));
        // The title state and intro music are checked one frame after the restart touch.
        display.frame();
        assertEquals(0, read("estadoJogo"));
        assertFalse(music("gameOverMusic").isPlaying());
        assertTrue(music("intro").isPlaying());
    }

    @Test
    public void resizeUpdatesViewport() throws Exception {
        // Goes to the renderer's onSurfaceChanged, as a rotation or window change on a device
        // would.
        display.resize(1530, 2048);
        Viewport viewport = (Viewport) read("viewport");
        assertEquals(1530, viewport.getScreenWidth());
        assertEquals(2048, viewport.getScreenHeight());
    }

    @Test
    public void wingFramesCycle() throws Exception {
        // 60 frames take over a second, so the frame index passes 5 and starts again from 0.
        Set<Integer> frames = new HashSet<>();
        for (int frame = 0; frame < 60; frame++) {
            display.frame();
            float variacao = (Float) read("variacao");
            assertTrue(variacao <= 5);
            // Truncated to int so fractional positions count as the frame they fall in.
            frames.add((int) variacao);
        }
        // Only frames 0 to 4 are required, since 5 is reached only at the edge of a cycle.
        assertTrue(frames.containsAll(Set.of(0, 1, 2, 3, 4)));
    }
}
