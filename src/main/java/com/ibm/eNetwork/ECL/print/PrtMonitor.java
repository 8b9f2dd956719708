package com.ibm.eNetwork.ECL.print;

import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.HODDialog;
import com.ibm.eNetwork.HOD.common.Environment;

import java.awt.Button;
import java.awt.Frame;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

/**
 * Monitors print progress and shows a dialog telling the user that
 * intervention is required when no progress is made within the
 * monitoring interval.
 */
public class PrtMonitor implements Runnable, WindowListener
{

    /**
     * Used only to give each monitor thread a distinct name.
     */
    private static int nextID = 0;

    private int timeInterval;
    private Thread myThread;
    private boolean progress, active, autoHide;
    private boolean interrupt;
    private HODDialog myDialog;
    private Environment env;
    private String portName;
    private boolean terminate = false;


    /**
     * Create a new instance with a set monitoring interval
     */
    public PrtMonitor(int interval, boolean autoHide,
                          Environment e, String port)
    {
        // The thread starts immediately but idles until start(). As a daemon, it does not keep the
        // JVM alive.
        myThread = new Thread(this);
        try
        {
            myThread.setName("PrtMonitor-" + (nextID++));
        } catch (Exception ex) {}
        myThread.setDaemon(true);

        active = false;
        progress = true;
        interrupt = false;
        myDialog = null;
        timeInterval = interval;
        this.autoHide = autoHide;
        env = e;
        portName = port;

        myThread.start();
    }

    /**
     * Reset and start the monitor
     */
    public void start()
    {
        synchronized(this)
        {
            active = true;
            // Marks the wakeup as a notification so run() does not treat it as a timeout.
            interrupt = true;

            notify();
        }
    }

    /**
     * Stop the monitor.
     */
    public void stop()
    {
        synchronized(this)
        {
            // Once inactive, stop and setProgress do nothing, including the auto-hide.
            if (!active)
            {
                return;
            }

            active = false;
            progress = true;
            interrupt = true;

            notify();
        }
        checkAutoHide();
    }

    /**
     * Indicate that progress has been made (reset the timer)
     */
    public void setProgress()
    {
        synchronized(this)
        {
            if (!active)
            {
                return;
            }

            progress = true;
            interrupt = true;

            notify();
        }
        checkAutoHide();
    }

    /**
     * Force the dialog to close if autoHide is set
     */
    private synchronized void checkAutoHide()
    {
        if (autoHide && myDialog != null)
        {
            myDialog.dispose();
            myDialog = null;
        }
    }

    /**
     * Disposes and terminates the monitor thread.  This method must be
     * called to ensure clean termination of the thread.
     */
    public void dispose()
    {
        if (myThread != null)
        {
            // terminate is set before the interrupt so the loop exits after waking. If the thread
            // has not ended within 200 ms, it is stopped forcibly.
            terminate = true;
            myThread.interrupt();

            try
            {
                myThread.join(200);
            }
            catch (InterruptedException ie)
            {
            }

            if (myThread.isAlive())
            {
                myThread.stop();
            }

            myThread = null;
        }

        if (myDialog != null)
        {
            myDialog.dispose();
            myDialog = null;
        }
    }

    /**
     * Dispose the PrtMonitor if it was not already disposed by the
     * developer.
     */
    protected void finalize()
    {
        dispose();
    }

    /**
     * Run sequence: While inactive, wait idly.  While active, wait for the
     * monitoring interval; if it times out without being interrupted and
     * no dialog is shown, display a dialog telling the user that
     * intervention is required.  Closing the dialog resets the timer.
     */
    public void run()
    {
        while (!terminate)
        {
            synchronized(this)
            {
                // Any notify from start, stop or setProgress sets interrupt again. So interrupt
                // still false after the wait means the interval elapsed.
                interrupt = false;
                progress = false;

                try
                {
                    if (!active)
                    {
                        // Long idle wait while inactive; continue re-checks terminate without
                        // showing a dialog.
                        wait(1000 * 60 * 15); // 15 minutes
                        continue;
                    }
                    else
                    {
                        // The interval is in milliseconds. A value of 0 waits until notified, so
                        // it never times out, and a negative value throws
                        // IllegalArgumentException.
                        wait(timeInterval);
                    }
                }
                catch (InterruptedException ie)
                {
                    interrupt = true;
                }
            }

            // At most one dialog at a time; it is built outside the lock.
            if (!interrupt && myDialog == null)
            {
                Frame f;
                if (env.isApplet())
                    f = AWTUtil.findParentFrame(env.getApplet());
                else
                    f = new Frame();

                HODDialog dlg = new HODDialog(env.nls("KEY_PRINT_INTERV_LPT", portName), f);
                myDialog = dlg;
                dlg.addWindowListener(this);
                if (dlg != null)
                {
                    dlg.addButton(new Button(env.nls("KEY_OK")));
                    dlg.setTitle(env.nls("KEY_PRINT_INTERV_REQUIRED"));
                    dlg.pack();
                    AWTUtil.center(dlg, f);
                    dlg.show();
                }
            }
        }
    }

    /**
     * Method required by WindowListener interface
     */
    public void windowOpened(WindowEvent we)
    {
    }

    /**
     * Method required by WindowListener interface
     */
    public void windowClosing(WindowEvent we)
    {
    }

    /**
     * Reset the timer and continue waiting
     */
    public void windowClosed(WindowEvent we)
    {
        // Clearing the reference lets a later timeout show a new dialog; setProgress then restarts
        // the interval if the monitor is active.
        myDialog = null;
        if (!env.isApplet() && we.getWindow().getOwner() != null)
            we.getWindow().getOwner().dispose();
        setProgress();
    }

    /**
     * Method required by WindowListener interface
     */
    public void windowIconified(WindowEvent we)
    {
    }

    /**
     * Method required by WindowListener interface
     */
    public void windowDeiconified(WindowEvent we)
    {
    }

    /**
     * Method required by WindowListener interface
     */
    public void windowActivated(WindowEvent we)
    {
    }

    /**
     * Method required by WindowListener interface
     */
    public void windowDeactivated(WindowEvent we)
    {
    }

}
