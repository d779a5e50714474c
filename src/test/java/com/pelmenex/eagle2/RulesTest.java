/*
 * Calls MainBird's sound pickers directly on an instance that is never launched. Scores with their
 * own voice give fixed indexes; multiples of ten give 3, and multiples of eleven that are not
 * multiples of ten give 11. Other scores, restarts and deaths are checked only to stay inside the
 * index ranges 0 to 1, 0 to 1 and 0 to 3.
 */
package com.pelmenex.eagle2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

// The rules that pick which score, restart and death sound plays.
public class RulesTest {
    private final MainBird bird = new MainBird();

    @Test
    public void exactScoresHaveTheirOwnVoice() {
        long[] scores = {2, 4, 9, 12, 13, 25, 35, 45};
        int[] voices = {2, 4, 9, 5, 6, 7, 8, 10};
        for (int i = 0; i < scores.length; i++) assertEquals(voices[i], bird.getValueScore(scores[i]));
    }

    @Test
    public void multiplesOfTenComeBeforeMultiplesOfEleven() {
        assertEquals(3, bird.getValueScore(10L));
        assertEquals(3, bird.getValueScore(110L));
        assertEquals(11, bird.getValueScore(22L));
    }

    @Test
    public void otherScoresAndIndexesStayInTheirArrays() {
        for (int i = 0; i < 200; i++) {
            int score = bird.getValueScore(7L);
            assertTrue(score == 0 || score == 1);
            int restart = bird.getValueRestart();
            assertTrue(restart >= 0 && restart < 2);
            int death = bird.getValueDeath();
            assertTrue(death >= 0 && death < 4);
        }
    }
}
