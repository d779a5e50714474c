// Stand-in for the device's audio decoder behind android.media.SoundPool: each sound loaded from
// an asset gets its own id, and every play is kept in order, by sound id.
package com.pelmenex.eagle2;

import android.content.res.AssetFileDescriptor;
import android.media.SoundPool;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSoundPool;

import java.util.ArrayList;
import java.util.List;

@Implements(SoundPool.class)
public class ShadowSoundDevice extends ShadowSoundPool {
    public static final List<Integer> played = new ArrayList<>();
    private int loaded;

    @Implementation
    protected int load(AssetFileDescriptor descriptor, int priority) {
        return ++loaded;
    }

    @Override
    @Implementation
    protected int _play(int soundId, float left, float right, int priority, int loop, float rate, int playerId) {
        played.add(soundId);
        return super._play(soundId, left, right, priority, loop, rate, playerId);
    }
}
