/*
 * Adapts an androidx DefaultLifecycleObserver to a separate AppLifecycleObserver, passing each of
 * the six lifecycle events on with the same owner. Every event goes through the stored activity's
 * runOnUiThread, which runs the callback at once when already on the UI thread and otherwise
 * queues it. The target therefore receives events on the UI thread, in the order they were posted.
 * If either the activity or the observer is null, events are dropped silently.
 */
package com.pridatra.unity.tools.callbacks;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public class AppDefaultLifecycleObserver implements DefaultLifecycleObserver {

    private AppLifecycleObserver mObserver;
    /**
     * The activity is used only to reach the UI thread; when it is null, no event is passed on
     * even if an observer is set.
     */
    private Activity mActivity;

    public AppDefaultLifecycleObserver(Activity activity, AppLifecycleObserver observer) {
        this.mActivity = activity;
        this.mObserver = observer;
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        // Calls the interface's default implementation, which does nothing, before passing the
        // event on.
        DefaultLifecycleObserver.super.onCreate(owner);
        if (mActivity != null) {
            // The lambda captures owner, so a queued callback still receives the same owner when
            // it runs later.
            mActivity.runOnUiThread(() -> {
                if (mObserver != null) {
                    mObserver.onCreate(owner);
                }
            });
        }
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStart(owner);
        if (mActivity != null) {
            mActivity.runOnUiThread(() -> {
                if (mObserver != null) {
                    mObserver.onStart(owner);
                }
            });
        }
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
        if (mActivity != null) {
            mActivity.runOnUiThread(() -> {
                if (mObserver != null) {
                    mObserver.onResume(owner);
                }
            });
        }
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);
        if (mActivity != null) {
            mActivity.runOnUiThread(() -> {
                if (mObserver != null) {
                    mObserver.onPause(owner);
                }
            });
        }
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStop(owner);
        if (mActivity != null) {
            mActivity.runOnUiThread(() -> {
                if (mObserver != null) {
                    mObserver.onStop(owner);
                }
            });
        }
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onDestroy(owner);
        if (mActivity != null) {
            // When this callback is queued rather than run at once, the observer's onDestroy runs
            // after this method has returned.
            mActivity.runOnUiThread(() -> {
                if (mObserver != null) {
                    mObserver.onDestroy(owner);
                }
            });
        }
    }
}
