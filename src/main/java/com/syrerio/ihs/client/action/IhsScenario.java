/*
 * Shows a small window that replays a scripted scenario read from a properties file, or replays
 * the whole script at once without a window. setInitialValues takes the file name, and an optional
 * "immediate" word, from the command's user data. run must come after it, because run loads the
 * file, registers with the application manager as an observer and creates the request thread that
 * every step is queued on. Each numbered stepN_name becomes a button, and pressing one queues the
 * matching stepN_action prefix. The manager's shutdown notice or a window close disposes of the
 * frame.
 */
package com.syrerio.ihs.client.action;

import com.welmeno.jct.JctButton;
import com.welmeno.jct.JctScrollPanel;
import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.IhsProduct;
import com.syrerio.ihs.client.IhsShutdownUpdate;
import com.syrerio.ihs.client.util.IhsDemoProperties;
import com.syrerio.ihs.client.view.IhsResourceList;
import com.syrerio.ihs.reuse.gui.IhsExpandablePanel;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Observable;

public class IhsScenario extends Frame implements IhsIJavaApplication, ActionListener {

  private static final String COPYRIGHT =
    "Licensed Materials-Property Example Vendor\n" +
      "5697-GEM\n" +
      "(c)Example Vendor 1997,2001\n" +
      "All rights reserved";
  private static final String CLASS_NAME = "IhsScenario";
  private static final String RASsetInitialValues = CLASS_NAME + ":setInitialValues";
  private static final String RASrun = CLASS_NAME + ":run";
  static final String RASupdate = CLASS_NAME + ":update";
  private static final String RASactionPerformed = CLASS_NAME + ":actionPerformed(ActionEvent)";
  private static final String RASwindowClosing = "RWindowAdapter" + ":windowClosing(WindowEvent)";

  private Thread thread_;
  private IhsExpandablePanel buttonPanel_ = null;
  private IhsJavaApplicationManager appMgr_ = null;
  private JctScrollPanel scroller_ = null;
  private String scenarioFile_ = null;
  private IhsDemoProperties prop_ = null;
  private IhsScenarioReqThread reqThread_ = null;
  /**
   * Set by setInitialValues when the user data's second word is exactly "immediate"; run then
   * queues all steps and builds no window.
   */
  private boolean immed_ = false;
  /**
   * Created only by run in window mode, so getAudioOn must not be called before that or in
   * immediate mode.
   */
  private Checkbox audioCB_ = null;

  /**
   * Frame placement and size limits in pixels, used by getBounds and by the sizing at the end of
   * run.
   */
  int POS_X = 10;
  int POS_Y = 150;
  int MAX_HEIGHT = 150;
  int WIDTH_OFFSET = 25;

  public IhsScenario() {
    addWindowListener(new RWindowAdapter(this));
  }

  public void actionPerformed(ActionEvent e) {
    boolean tracing = IhsRAS.traceOn(1, 2);
    long stime = (tracing) ? IhsRAS.methodEntry(RASactionPerformed, IhsRAS.toString(e)) : 0;

    Object src = e.getSource();
    if (src instanceof JctButton) {
      JctButton srcButt = (JctButton) src;
      if (prop_ != null) {
        int count = 1;
        boolean done = false;

        // Walks step1_name, step2_name, ... until the first missing name or the first name equal
        // to the button caption. For a caption matching step3_name the queued prefix is
        // "step3_action". A caption shared by two steps always matches the lower step number.
        while (!done) {
          String desc = prop_.getProperty(("step" + count + "_name"));

          if (desc == null) {
            done = true;
          } else if (srcButt.getCaption().equals(desc)) {
            String stepStr = ("step" + count + "_action");
            // process the step belonging to the pressed button
            reqThread_.processStep(prop_, stepStr);
            done = true;
          }

          count++;
        }
      }
    }

    if (tracing) {
      IhsRAS.methodExit(RASactionPerformed, stime);
    }
  }

  /**
   * Reports the checkbox state, which starts from the client's audio setting and is written back
   * to it by RItemAdapter.
   */
  public boolean getAudioOn() {
    return (audioCB_.getState());
  }

  /**
   * Reports a position POS_X from the left and POS_Y above the screen bottom rather than the
   * frame's real location; with a 768-pixel screen and a 120-pixel frame, y is 768 - 120 - 150 =
   * 498.
   */
  public Rectangle getBounds() {
    Toolkit tk = Toolkit.getDefaultToolkit();
    Dimension ss = tk.getScreenSize();

    // -- want to be at POS_X,ss.height-getSize().height-POS_Y
    return (new Rectangle(POS_X, ss.height - getSize().height - POS_Y, getSize().width, getSize().height));
  }

  public Thread getThread() {
    return (thread_);
  }

  public void handleNotify(Object rno) {
    // No notifications expected for this class.
  }

  public void run() {
    // Registering as observer is what lets update receive the shutdown notice; the request thread
    // must exist before any button or processAllSteps can queue work.
    appMgr_ = IhsJavaApplicationManager.getJavaAppManager();
    appMgr_.addObserver(this);
    reqThread_ = new IhsScenarioReqThread();

    System.out.println("Looking for scenario: " + scenarioFile_);
    prop_ = new IhsDemoProperties(scenarioFile_, "views");
    // Any exception from here to the end of either branch is caught below and only printed, so a
    // file that fails to load leaves no window and no steps queued.
    try {
      prop_.load();

      if (!immed_) {
        scroller_ = new JctScrollPanel();
        setLayout(new BorderLayout());
        setBackground(Color.lightGray);
        audioCB_ = new Checkbox("Audio");
        audioCB_.setState(IhsClient.getEUClient().getAudioOn());
        audioCB_.addItemListener(new RItemAdapter());

        add(audioCB_, BorderLayout.SOUTH);
        add(scroller_, BorderLayout.CENTER);
        buttonPanel_ = new IhsExpandablePanel();
        scroller_.setScrollable(buttonPanel_);
        setTitle(IhsProduct.getTitle("Scenario " + scenarioFile_, 3));
        setVisible(true);

        int count = 1;
        boolean done = false;

        // -- determine how many buttons
        while (!done) {
          String desc = prop_.getProperty(("step" + count + "_name"));

          if (desc == null) {
            done = true;
          }

          count++;
        }

        // -- set panel layout for these buttons
        buttonPanel_.setLayout(new GridLayout(count - 1, 1));

        done = false;
        count = 1;

        while (!done) {
          String desc = prop_.getProperty(("step" + count + "_name"));

          if (desc == null) {
            done = true;
          } else {
            JctButton jb = new JctButton(desc);
            jb.addActionListener(this);
            buttonPanel_.add(jb);
          }

          count++;
        }

        // -- set the frames size
        int height = (buttonPanel_.getSize().height + getInsets().top > MAX_HEIGHT) ? MAX_HEIGHT
                                                                                    : (buttonPanel_
                                                                                      .getSize().height + getInsets().top);

        // Height is the button panel's height plus the top inset, capped at MAX_HEIGHT (150); the
        // width gets WIDTH_OFFSET (25) extra pixels beside the panel.
        setSize(buttonPanel_.getSize().width + WIDTH_OFFSET, height);
      } else {
        // Immediate mode queues every step on the request thread and returns, with no window
        // shown.
        reqThread_.processAllSteps(prop_);
      }
    } catch (Exception e) {
      System.out.println("Couldn't process scenario due to " + e.toString());
    }
  }

  public void setInitialValues(IhsAAction action, IhsAJavaApplInitialData appData, IhsResourceList list) {
    // -- no - op
  }

  /**
   * Splits userData at the first space: "demo.scn immediate" gives file demo.scn in immediate
   * mode, while "demo.scn fast" or "demo.scn" alone gives window mode. userData must not be null.
   */
  public void setInitialValues(IhsAJavaApplInitialData appData, IhsCmdParameters ihsCommand) {
    String scenarioData = ihsCommand.getCmdInfo().getString("userData");

    int index = scenarioData.indexOf(" ");

    if (index != -1) {
      scenarioFile_ = scenarioData.substring(0, index);
      String immed = scenarioData.substring(index + 1);

      if (immed.equals("immediate")) {
        immed_ = true;
      }
    } else {
      scenarioFile_ = scenarioData;
    }
  }

  public void setThread(Thread t) {
    thread_ = t;
  }

  public void update(Observable o, Object arg) {
    // -- process notifications from the appMgr_
    //    If asked to shutdown, dispose of this frame
    if (arg instanceof IhsShutdownUpdate) {
      dispose();
    }
  }

  /**
   * Static nested listener holding the scenario it closes, whose private fields it reaches
   * directly.
   */
  static class RWindowAdapter extends WindowAdapter {
    private final IhsScenario instanceRef;

    RWindowAdapter(IhsScenario that) {
      instanceRef = that;
    }

    public void windowClosing(WindowEvent e) {

      // -- get a trace
      boolean tracing = IhsRAS.traceOn(1, 2);
      long stime = (tracing) ? IhsRAS.methodEntry(RASwindowClosing, IhsRAS.toString(e)) : 0;

      // The application is removed from the manager and its request thread destroyed before the
      // window goes; both fields are set by run, so a close before run would find them null.
      Window w = (Window) e.getSource();
      // -- remove references
      instanceRef.appMgr_.removeJavaApplication(instanceRef);
      instanceRef.reqThread_.destroy();
      instanceRef.reqThread_ = null;
      // -- remove the frame
      w.dispose();

      // -- exit function
      if (tracing) {
        IhsRAS.methodExit(RASwindowClosing, stime);
      }
    }

  }

  /**
   * Inner class so it can read audioCB_; each checkbox change is written to the client's audio
   * setting.
   */
  class RItemAdapter implements ItemListener {
    public void itemStateChanged(ItemEvent e) {
      if (e.getSource() == audioCB_) {
        IhsClient.getEUClient().setAudio(audioCB_.getState());
      }
    }
  }

}
