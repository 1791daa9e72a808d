/*
 * Declares the callbacks a game script implements to learn of each lifecycle change, one method
 * per event, each given the LifecycleOwner whose state moved.
 */
package com.pridatra.unity.tools.callbacks;

import androidx.lifecycle.LifecycleOwner;

/**
 * Receives the lifecycle events that {@link AppDefaultLifecycleObserver} forwards on the UI thread.
 * The caller (the game's own script) hands in the implementation.
 */
public interface AppLifecycleObserver {

    void onCreate(LifecycleOwner owner);

    void onStart(LifecycleOwner owner);

    void onResume(LifecycleOwner owner);

    void onPause(LifecycleOwner owner);

    void onStop(LifecycleOwner owner);

    void onDestroy(LifecycleOwner owner);
}
