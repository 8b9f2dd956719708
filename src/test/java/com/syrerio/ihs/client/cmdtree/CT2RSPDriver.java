package com.syrerio.ihs.client.cmdtree;

import com.syrerio.ihs.client.nls.IhsCtu;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs IhsCT2RSPUtil from its main and answers its prompt windows as a user would: managers
 * NETVIEW and NCPMGR, indicators "1" / "2,3" for the first subset and "4-6" / "7" for the second,
 * preview on: each preview prints "preview NAME HELPLIB" and is confirmed, the one of PIM.SAY after
 * typing the comment "greets". IhsCT2RSPUtil ends the JVM when the RSP file is written; exit 3
 * means it never did, exit 4 that answering failed.
 */
public class CT2RSPDriver {

    private static final String[][] INDICATORS = { { "1", "2,3" }, { "4-6", "7" } };

    /** Frames answered, and frames seen showing once (answered at the next look, once settled). */
    private static final List<Frame> answered = new ArrayList<>();
    private static final List<Frame> seen = new ArrayList<>();

    public static void main(String[] args) throws Exception {
        IhsCT2RSPUtil.main(args);
        long end = System.currentTimeMillis() + 60000;
        try {
            while (System.currentTimeMillis() < end) {
                Thread.sleep(300);
                EventQueue.invokeAndWait(CT2RSPDriver::answerShowingFrames);
            }
        } catch (Throwable t) {
            t.printStackTrace();
            System.exit(4);
        }
        System.exit(3);
    }

    /** Runs on the event thread. */
    private static void answerShowingFrames() {
        for (Frame f : Frame.getFrames()) {
            if (!f.isShowing() || answered.contains(f)) continue;
            if (!seen.contains(f)) {
                seen.add(f);
                continue;
            }
            if (f instanceof IhsRSPUtilWin1) {
                find(f, TextArea.class).get(0).setText("NETVIEW\nNCPMGR\n");
                click(f, IhsCtu.get().getText("Continue"));
            } else if (f instanceof IhsRSPUtilWin5) {
                List<IhsRSPNBCmdMgrPage> pages = find(f, IhsRSPNBCmdMgrPage.class);
                for (int p = 0; p < pages.size(); p++)
                    for (int m = 0; m < 2; m++)
                        ((TextField) pages.get(p).getTextfields().elementAt(m)).setText(INDICATORS[p][m]);
                click(f, IhsCtu.get().getText("OKButton"));
            } else if (f instanceof IhsRSPUtilWin3) {
                click(f, IhsCtu.get().getText("Yes"));
            } else if (f instanceof IhsRSPUtilCmdNB || f instanceof IhsRSPUtilCmdset) {
                List<TextField> fields = find(f, TextField.class);
                String name = fields.get(0).getText();
                System.out.println("preview " + name + " " + fields.get(2).getText());
                if (name.equals("PIM.SAY"))
                    find(f, TextArea.class).get(0).setText("greets");
                click(f, IhsCtu.get().getText("OKButton"));
            } else {
                continue;
            }
            answered.add(f);
        }
    }

    private static void click(Container c, String label) {
        for (Button b : find(c, Button.class)) {
            if (b.getLabel().equals(label)) {
                EventQueue.invokeLater(() -> b.dispatchEvent(
                        new ActionEvent(b, ActionEvent.ACTION_PERFORMED, b.getActionCommand())));
                return;
            }
        }
        throw new IllegalStateException("no button " + label);
    }

    private static <T> List<T> find(Container c, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Component k : c.getComponents()) {
            if (type.isInstance(k)) found.add(type.cast(k));
            if (k instanceof Container) found.addAll(find((Container) k, type));
        }
        return found;
    }
}
