// Stand-in for the device's display and its GL thread, which Robolectric doesn't have: it gives
// the launched AndroidLauncher a 765x1024 surface, draws frames about 60 times a second on the
// calling thread and delivers touches to the launcher's view between frames. It also stands in for
// the audio decoder's part in MediaPlayer: every track is 3 seconds long.
package com.pelmenex.eagle2;

import android.opengl.GLSurfaceView;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public class Display {
    public final AndroidLauncher launcher;
    private final GLSurfaceView.Renderer renderer;
    // The GL10 the GL thread hands over: libGDX only asks it for the version strings.
    private final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
            (proxy, method, args) -> "OpenGL ES 2.0");

    public Display() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        ShadowSoundDevice.played.clear();
        launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        renderer = (GLSurfaceView.Renderer) launcher.getGraphics();
        renderer.onSurfaceCreated(gl, null);
        resize(765, 1024);
    }

    public void resize(int width, int height) {
        renderer.onSurfaceChanged(gl, width, height);
    }

    public void frame() throws InterruptedException {
        Thread.sleep(16);
        renderer.onDrawFrame(gl);
    }

    public void touch() {
        View view = ((AndroidGraphics) launcher.getGraphics()).getView();
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 380, 500, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 380, 500, 0));
    }

    // The value of a field of the running MainBird, or of an object it holds.
    public Object read(Object owner, String name) throws ReflectiveOperationException {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    public Object read(String name) throws ReflectiveOperationException {
        return read(launcher.getApplicationListener(), name);
    }

    // The SoundPool ids of the Sound, or of each Sound of the array, in a field of MainBird.
    public List<Integer> soundIds(String name) throws ReflectiveOperationException {
        Object value = read(name);
        Object[] sounds = value instanceof Object[] ? (Object[]) value : new Object[] {value};
        List<Integer> ids = new ArrayList<>();
        for (Object sound : sounds) ids.add((Integer) read(sound, "soundId"));
        return ids;
    }
}
