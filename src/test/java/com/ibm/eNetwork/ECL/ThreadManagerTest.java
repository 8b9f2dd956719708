/*
 * Drives the transport thread manager with counting jobs, whose work the test queues by setting
 * pending. needToRun reports work while pending is positive. Each successful execute uses up one
 * unit and counts done down, so awaiting done shows that the queued work was run. The tests check
 * that a job never runs on two workers at once, that a job whose execute throws gets cleanup, that
 * a job removed before work is queued does not run, and that the manager still runs new jobs
 * afterwards.
 */
package com.ibm.eNetwork.ECL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

/** The thread manager runs the transports' jobs on its workers when they need to run. */
public class ThreadManagerTest {

    /** A job with work queued by the test; each execute takes one unit. */
    static class CountingJob extends Job {
        /**
         * running counts the executes in progress, and maxRunning keeps its highest value, so any
         * overlap between workers shows up.
         */
        final AtomicInteger pending = new AtomicInteger();
        final AtomicInteger running = new AtomicInteger();
        final AtomicInteger maxRunning = new AtomicInteger();
        final CountDownLatch done;
        volatile boolean fail;
        volatile boolean cleanedUp;

        CountingJob(int units) {
            done = new CountDownLatch(units);
        }

        public boolean needToRun() {
            return pending.get() > 0;
        }

        /**
         * The 5 ms sleep widens the window in which a second worker could enter the same job,
         * which would raise maxRunning above 1.
         */
        public void execute() throws Throwable {
            int now = running.incrementAndGet();
            maxRunning.accumulateAndGet(now, Math::max);
            try {
                Thread.sleep(5);
                if (fail)
                    throw new IllegalStateException("read failed");
                // done is counted down only when a queued unit was really taken; with pending at
                // 0, an execute just takes it below zero.
                if (pending.getAndDecrement() > 0)
                    done.countDown();
            } finally {
                running.decrementAndGet();
            }
        }

        public void cleanup() {
            cleanedUp = true;
        }
    }

    @Test
    public void runsJobsThatNeedToRunOneAtATime() throws Exception {
        ThreadManager tm = new ThreadManager(1000, 1, 4, 20L);
        CountingJob a = new CountingJob(5);
        CountingJob b = new CountingJob(5);
        tm.addJob(a);
        tm.addJob(b);
        a.pending.set(5);
        b.pending.set(5);
        assertTrue(a.done.await(5, TimeUnit.SECONDS));
        assertTrue(b.done.await(5, TimeUnit.SECONDS));
        assertEquals("a job never runs on two workers at once", 1, a.maxRunning.get());
        assertEquals(1, b.maxRunning.get());
    }

    @Test
    public void removedOrFailingJobsStopRunning() throws Exception {
        ThreadManager tm = new ThreadManager(1000, 1, 2, 20L);
        CountingJob failing = new CountingJob(1);
        failing.fail = true;
        tm.addJob(failing);
        failing.pending.set(1);
        long end = System.currentTimeMillis() + 5000;
        while (!failing.cleanedUp && System.currentTimeMillis() < end)
            Thread.sleep(10);
        assertTrue("a job that throws is cleaned up", failing.cleanedUp);

        CountingJob removed = new CountingJob(1);
        tm.addJob(removed);
        // Work is queued only after removal, so if the job ran within 300 ms it would count done
        // down and fail the assertion.
        tm.removeJob(removed);
        removed.pending.set(1);
        assertFalse(removed.done.await(300, TimeUnit.MILLISECONDS));

        CountingJob healthy = new CountingJob(1);
        tm.addJob(healthy);
        healthy.pending.set(1);
        assertTrue("the worker stays usable", healthy.done.await(5, TimeUnit.SECONDS));
    }
}
