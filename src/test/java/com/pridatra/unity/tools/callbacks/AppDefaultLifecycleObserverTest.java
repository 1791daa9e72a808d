/*
 * Checks under Robolectric that AppDefaultLifecycleObserver hands each of the six lifecycle events
 * to a recording observer, with the same owner and on the main looper, and that it hands on
 * nothing when built with a null activity or a null observer. A dynamic proxy stands in for the
 * observer, so every call is checked and its method name logged in arrival order.
 */
package com.pridatra.unity.tools.callbacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.lifecycle.LifecycleOwner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppDefaultLifecycleObserverTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).get();
    /**
     * Only its identity matters, since the proxy compares each argument against it.
     */
    private final LifecycleOwner owner = () -> null;
    private final List<String> events = new ArrayList<>();
    private final AppLifecycleObserver recorder = (AppLifecycleObserver) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class<?>[] {AppLifecycleObserver.class}, (p, m, args) -> {
                assertSame(owner, args[0]);
                assertSame(Looper.getMainLooper(), Looper.myLooper());
                events.add(m.getName());
                return null;
            });

    @Test
    public void forwardsEachEventOnTheUiThread() throws InterruptedException {
        AppDefaultLifecycleObserver observer = new AppDefaultLifecycleObserver(activity, recorder);
        observer.onCreate(owner);
        observer.onStart(owner);
        observer.onResume(owner);
        observer.onPause(owner);
        // Calling from a worker thread, and joining so the call has returned before the next
        // check.
        Thread other = new Thread(() -> observer.onStop(owner));
        other.start();
        other.join();
        // onStop is still absent because the worker-thread call was not delivered inline and waits
        // in the main looper's queue.
        assertEquals(Arrays.asList("onCreate", "onStart", "onResume", "onPause"), events);
        // Running the queued work delivers onStop, so the main-thread onDestroy that follows lands
        // after it.
        shadowOf(Looper.getMainLooper()).idle();
        observer.onDestroy(owner);
        assertEquals(Arrays.asList("onCreate", "onStart", "onResume", "onPause", "onStop", "onDestroy"),
                events);
    }

    @Test
    public void forwardsNothingWithoutActivityOrObserver() {
        for (AppDefaultLifecycleObserver observer : Arrays.asList(
                new AppDefaultLifecycleObserver(null, recorder), new AppDefaultLifecycleObserver(activity, null))) {
            observer.onCreate(owner);
            observer.onStart(owner);
            observer.onResume(owner);
            observer.onPause(owner);
            observer.onStop(owner);
            observer.onDestroy(owner);
        }
        // Idling first ensures no posted callback is still pending when the empty list is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, events.size());
    }
}
