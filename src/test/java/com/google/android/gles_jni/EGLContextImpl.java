/*
 * Takes the place of the platform class of the same package and name on the test classpath. The
 * constructor ignores the handle it is given, and getGL always returns null.
 */
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

/**
 * Test-only stand-in: Android's own makes a GL whose native code can't load here.
 */
public class EGLContextImpl extends EGLContext {
    public EGLContextImpl(long context) {
    }

    @Override
    public GL getGL() {
        return null;
    }
}
