/*
 * Gives every test the one local HospitalBackend server, put back to its seed each time, and a
 * polling wait for background work.
 */
package com.talvetor.testing;

import static org.junit.Assert.fail;

import com.talvetor.backend.HospitalBackend;

import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

/**
 * The backend stand-in for tests, and a wait for the app's background work.
 */
public final class AppTest {

    private static HospitalBackend backend;

    public static synchronized HospitalBackend backend() throws Exception {
        if (backend == null) {
            // Port 0 takes any free port; the server is started once and then reused by every
            // test.
            backend = HospitalBackend.start(0);
        }
        backend.reset();
        System.setProperty("hospital.backend.url", backend.baseUrl());
        return backend;
    }

    public static void await(String what, BooleanSupplier done) throws InterruptedException {
        // Polls every 10 ms for up to 10 seconds, idling the main looper each round so posted
        // callbacks run, and idles once more after success.
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                fail("timed out waiting for " + what);
            }
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        ShadowLooper.idleMainLooper();
    }
}
