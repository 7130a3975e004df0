/*
 * Stand-in for the Cocos2d-x engine's GL view, not the engine: a GLSurfaceView with no renderer,
 * that prints the EGL config it is given.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;

public class Cocos2dxGLSurfaceView extends GLSurfaceView {
    public Cocos2dxGLSurfaceView(Context context) {
        super(context);
    }

    public void setEGLConfigChooser(int red, int green, int blue, int alpha, int depth, int stencil) {
        System.out.println("Cocos2dxGLSurfaceView: EGL config " + red + ", " + green + ", " + blue + ", " + alpha + ", " + depth + ", " + stencil);
        super.setEGLConfigChooser(red, green, blue, alpha, depth, stencil);
    }
}
