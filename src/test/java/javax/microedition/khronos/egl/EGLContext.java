package javax.microedition.khronos.egl;

import javax.microedition.khronos.opengles.GL;

/** Host stand-in, tests only: Robolectric loads javax.* from the classpath unshadowed, and Android's EGL binding
 *  needs a GPU driver that this host lacks. So there is no EGL here, as on a device without a GPU: a caller that
 *  asks gets an UnsupportedOperationException and falls back on its own sizes (the picture cropper does). */
public abstract class EGLContext {
    public static EGL getEGL() {
        throw new UnsupportedOperationException("no GPU on this host");
    }

    public abstract GL getGL();
}
