// Stand-in for the device's GL binding, which has no driver here: EGLContextImpl makes one, and
// nothing calls it, since libGDX draws through GLES20 (see ShadowGpu).
package com.google.android.gles_jni;

import javax.microedition.khronos.opengles.GL;

public class GLImpl implements GL {
}
