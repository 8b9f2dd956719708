/*
 * Plays local sound files through javax.sound from a single lazily created instance. Each play
 * opens the file as a Clip, closes the clip when it stops, records it in asVector_ and starts it
 * on a new thread. With a positive duration it first shows a message box and starts an IhsTimer
 * that is given this instance. Closing the box calls stop, which halts every recorded clip and
 * empties the list. The timer's end only removes the box.
 */
package com.syrerio.ihs.reuse.gui;

import com.welmeno.jct.JctMsgBox;
import com.welmeno.jct.JctMsgBoxActionEvent;
import com.welmeno.jct.JctMsgBoxActionListener;
import com.syrerio.ihs.client.IhsClient;

import java.applet.AudioClip;
import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Vector;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.LineEvent;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.UnsupportedAudioFileException;

/**
 * A single shared instance plays local audio files (AU, WAV, AIFF) as javax.sound clips, each start on a
 * fresh thread. It can optionally show a box that stops every clip started since the last stop.
 */
public class IhsAudio implements Runnable, IhsITimer {
    private AudioClip sound_ = null;
    private Thread    runner_ = null;
    private URL baseAudioURL_ = null;
    private Clip as_ = null;
    private JctMsgBox mbox_ = null;
    private Thread t1_ = null;
    private Vector asVector_ = new Vector();

    public int MAX_THREAD_COUNT = 20;

    private static IhsAudio audio_ = null; // singleton

    /**
     * The null check is repeated here under the class lock because the check in getAudio is
     * unsynchronized, so two threads that both saw null still create only one instance.
     */
    private synchronized static void allocateSingleton() {

        if (null == audio_) {

            audio_ = new IhsAudio();
        }
    }

    public static IhsAudio getAudio() {

        if (null == audio_) {

            allocateSingleton();
        }
        return audio_;
    }

    private IhsAudio() {
        IhsClient euClient = IhsClient.getEUClient();

        // An applet derives the base URL from its code base, while an application derives it from
        // its install path.
        if (euClient.isApplication()==false) {
            try {
                baseAudioURL_ = new URL(euClient.getCodeBaseString() +
                        "audio" + "/");
                /* the computed URL is replaced by a fixed location */
                baseAudioURL_ = new URL("file:///C|/generic_unix/TDS/client/audio/");
            } catch (MalformedURLException me) {
                System.out.println("Couldn't load base audio URL");
            }
        } else {
            Object sec = null;
            String prefix;

            if (euClient.getURLInstallPath().startsWith("/"))
                prefix = "file://";
            else
                prefix = "file:///";

            try {
                baseAudioURL_ = new URL(prefix +
                        euClient.getURLInstallPath() +
                        "/" +
                        "audio" +
                        "/");
                /* the computed URL is replaced by a fixed location */
                baseAudioURL_ = new URL("file:///C|/generic_unix/TDS/client/audio/");
            } catch (MalformedURLException me) {
                System.out.println("Couldn't load base audio path");
            }
        }
    }

    public void play(String soundURL, int duration) {
        // A zero or negative duration plays the sound with no box and no timer.
        if (duration > 0) {
            createMsgBox();
            IhsTimer timer = new IhsTimer(this, duration);
            Thread t = new Thread(timer);
            t.start();
        }
        play(soundURL);
    }

    public void play(String path) {
        // With audio switched off in the client, nothing is opened and no thread is created.
        if (IhsClient.getEUClient().getAudioOn()) {
            // This thread is kept only if opening the file fails below. In that case run starts
            // whatever clip as_ still holds from an earlier call, or does nothing if as_ is null.
            t1_ = new Thread(this);

            System.out.println("Playing " + path);
            try {
                // The argument is opened as a local file path. baseAudioURL_ plays no part in it.
                final Clip clip = AudioSystem.getClip();
                try (AudioInputStream ais = AudioSystem.getAudioInputStream(new File(path))) {
                    clip.open(ais);
                }
                // A clip gives its line back once it has played to the end or been stopped.
                clip.addLineListener(event -> {
                    if (event.getType() == LineEvent.Type.STOP)
                        clip.close();
                });
                as_ = clip;
                t1_ = new Thread(clip::start);
                // Every opened clip is kept so that stop() can halt all of them, not just the
                // latest.
                asVector_.addElement(as_);

            } catch (IOException e) {
                System.out.println("IO Exception " + e);
            } catch (UnsupportedAudioFileException | LineUnavailableException | IllegalArgumentException e) {
                // No audio device, or a file format javax.sound cannot play.
                System.out.println("Audio Exception " + e);
            }
            // The thread is started whether or not opening succeeded.
            t1_.start();
        }
    }

    public void run() {
        if (as_ != null) {
            as_.start();
        }
    }

    /**
     * Stopping each clip fires its STOP event, so the listener added in play closes it. Clearing
     * the list afterwards keeps later calls away from closed clips.
     */
    public void stop() {
        System.out.println("Audio interrupted.");
        int i;
        for (i = 0; i < asVector_.size(); i++) {
            ((Clip) asVector_.elementAt(i)).stop();
        }

        asVector_.removeAllElements();
    }

    // IhsITimer
    public void timerFinished() {
        destroyMsgBox();
    }

    class RMsgBoxActionListener implements JctMsgBoxActionListener {
        public void jctMsgBoxAction(JctMsgBoxActionEvent event) {
            IhsAudio.this.stop();
            IhsAudio.this.destroyMsgBox();
        }
    }

    private void createMsgBox() {
        // Only one box exists at a time. A second timed play reuses it but starts another timer,
        // so the first timer to finish hides the box.
        if (mbox_ == null) {
            System.out.println("Displaying message box...");
            mbox_ = new JctMsgBox(IhsClient.getEUClient().getClientFrame(),
                    "Close this message to interrupt audio.",
                    "Audio Interrupt",
                    5,
                    8,
                    false);
            mbox_.addJctMsgBoxActionListener(new RMsgBoxActionListener());
            mbox_.setLocation(0, 0);
            mbox_.setVisible(true);
        }
    }

    public void destroyMsgBox() {
        if (mbox_ != null) {
            mbox_.setVisible(false);
            // Clearing the field lets the next createMsgBox build a new box.
            mbox_ = null;
        }
    }
}
