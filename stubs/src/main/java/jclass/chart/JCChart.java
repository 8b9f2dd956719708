/*
 * Each paint clears the hit shapes, their {series, point} pairs and the legend rectangles, then
 * refills them while drawing. A click is therefore resolved by pick against the last drawing: a
 * legend row wins, otherwise the nearest point, bar or slice is reported with its distance in
 * pixels. The x range last drawn is kept in xMin and xMax so that a drag's pixel span can be
 * turned into axis values; the pie layout sets them to 0 and 1. update draws into an offscreen
 * image first. Changes made through the data view or its axes repaint at once unless batching is
 * on.
 */
package jclass.chart;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.geom.Arc2D;
import java.util.Vector;

/**
 * Stand-in for the absent jclass.chart kit: JCChart draws the data of its data view (taken from a
 * Chartable) as a line plot (type 0), bars (9), stacking bars (10, optionally to 100 percent) or
 * pies (11, one per point, a slice per series), with a header, a legend and labelled axes. A click
 * tells the JCPickListeners what it hit (a point or slice of the chart area, or a legend entry);
 * dragging across the plot zooms the x axis to the dragged span (through zoom), reset undoes it.
 */
public class JCChart extends Panel {
    private static final String TOTAL = "Total";
    private final ChartDataView view = new ChartDataView(this);
    private final JCTitle header = new JCTitle(this);
    private final JCLegend legend = new JCLegend(this);
    private final JCChartArea area = new JCChartArea(this);
    private final Vector pickListeners = new Vector();
    private final EventTrigger[] triggers = new EventTrigger[8];
    private boolean batched;
    // hit areas of the last drawing: Shape -> {series, point} ; legend rows
    private final Vector hitShapes = new Vector(), hitInfo = new Vector();
    private final Vector legendRects = new Vector();
    private Rectangle plot = new Rectangle();
    private double xMin, xMax;
    private int dragFrom = -1, dragTo = -1;

    public JCChart() {
        setBackground(Color.white);
        addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                dragFrom = plot.contains(e.getPoint()) ? e.getX() : -1;
                dragTo = -1;
            }

            public void mouseReleased(MouseEvent e) {
                if (dragFrom >= 0 && dragTo >= 0 && Math.abs(dragTo - dragFrom) > 4 && view.chartType != 11 && plot.width > 0) {
                    double a = xMin + (Math.min(dragFrom, dragTo) - plot.x) * (xMax - xMin) / plot.width;
                    double b = xMin + (Math.max(dragFrom, dragTo) - plot.x) * (xMax - xMin) / plot.width;
                    dragFrom = dragTo = -1;
                    zoom(a, b, view.getXAxis(), true);
                    repaint();
                } else {
                    dragFrom = dragTo = -1;
                    pick(e.getPoint());
                }
            }
        });
        addMouseMotionListener(new MouseMotionAdapter() {
            public void mouseDragged(MouseEvent e) {
                if (dragFrom >= 0) { dragTo = e.getX(); repaint(); }
            }
        });
    }

    /** The font, or the default dialog font while none is set or inherited. */
    public java.awt.Font getFont() {
        java.awt.Font f = super.getFont();
        return f != null ? f : new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12);
    }

    public ChartDataView getDataView(int i) { return i == 0 ? view : null; }
    public JCChartArea getChartArea() { return area; }
    public JCTitle getHeader() { return header; }
    public JCLegend getLegend() { return legend; }

    public Frame getFrame() {
        Component c = this;
        while (c != null && !(c instanceof Frame)) c = c.getParent();
        return (Frame) c;
    }

    public Applet getApplet() {
        Component c = this;
        while (c != null && !(c instanceof Applet)) c = c.getParent();
        return (Applet) c;
    }

    public void addPickListener(JCPickListener l) { pickListeners.addElement(l); }
    public void setTrigger(int i, EventTrigger t) { if (i >= 0 && i < triggers.length) triggers[i] = t; }

    /** While batched, changes are gathered and drawn when batching ends. */
    public void setIsBatched(boolean b) {
        batched = b;
        if (!b) repaint();
    }

    void redraw() {
        if (!batched) repaint();
    }

    /** Shows only the span left..right of the axis. */
    public void zoom(double left, double right, JCAxis axis, boolean animate) {
        axis.zoomMin = Math.min(left, right);
        axis.zoomMax = Math.max(left, right);
        redraw();
    }

    /** Undoes zooming. */
    public void reset() {
        view.xAxis.zoomMin = view.xAxis.zoomMax = Double.NaN;
        view.yAxis.zoomMin = view.yAxis.zoomMax = Double.NaN;
        redraw();
    }

    public Dimension getPreferredSize() { return new Dimension(400, 300); }

    // ---- picking
    private void pick(Point p) {
        if (pickListeners.isEmpty()) return;
        JCDataIndex idx = null;
        for (int i = 0; i < legendRects.size() && idx == null; i++) {
            Object[] lr = (Object[]) legendRects.elementAt(i);
            if (((Rectangle) lr[0]).contains(p)) {
                int s = ((Integer) lr[1]).intValue();
                idx = new JCDataIndex(legend, view, view.getSeries(s), s, -1, 0);
            }
        }
        if (idx == null) {
            int best = -1;
            double bestD = Double.MAX_VALUE;
            for (int i = 0; i < hitShapes.size(); i++) {
                Shape s = (Shape) hitShapes.elementAt(i);
                Rectangle b = s.getBounds();
                double d = s.contains(p) ? 0 : Math.hypot(Math.max(0, Math.max(b.x - p.x, p.x - b.x - b.width)),
                        Math.max(0, Math.max(b.y - p.y, p.y - b.y - b.height)));
                if (d < bestD) { bestD = d; best = i; }
            }
            if (best >= 0) {
                int[] sp = (int[]) hitInfo.elementAt(best);
                idx = new JCDataIndex(area, view, view.getSeries(sp[0]), sp[0], sp[1], (int) Math.round(bestD));
            } else
                idx = new JCDataIndex(area, view, null, -1, -1, Integer.MAX_VALUE);
        }
        JCPickEvent ev = new JCPickEvent(this, idx);
        Vector v = (Vector) pickListeners.clone();
        for (int i = 0; i < v.size(); i++) ((JCPickListener) v.elementAt(i)).pick(ev);
    }

    // ---- drawing
    public void update(Graphics g) {
        Dimension d = getSize();
        if (d.width <= 0 || d.height <= 0) return;
        Image buf = createImage(d.width, d.height);
        Graphics bg = buf.getGraphics();
        bg.setFont(getFont());
        paint(bg);
        bg.dispose();
        g.drawImage(buf, 0, 0, null);
    }

    private static boolean hole(double v) {
        return v == ChartDataView.HOLE || Double.isNaN(v);
    }

    private static Color or(Color c, Color d) {
        return c != null ? c : d;
    }

    public synchronized void paint(Graphics g) {
        Dimension d = getSize();
        g.setColor(getBackground());
        g.fillRect(0, 0, d.width, d.height);
        hitShapes.removeAllElements();
        hitInfo.removeAllElements();
        legendRects.removeAllElements();
        Font base = getFont() != null ? getFont() : new Font("Dialog", Font.PLAIN, 12);
        g.setFont(base);
        FontMetrics fm = g.getFontMetrics();
        int top = 5, right = d.width - 5;
        if (header.showing && header.getLabel().getText().length() > 0) {
            g.setFont(header.font != null ? header.font : base.deriveFont(Font.BOLD));
            FontMetrics hf = g.getFontMetrics();
            String t = header.getLabel().getText();
            g.setColor(Color.black);
            g.drawString(t, (d.width - hf.stringWidth(t)) / 2, top + hf.getAscent());
            top += hf.getHeight() + 5;
            g.setFont(base);
        }
        ChartDataViewSeries[] all = view.series;
        if (legend.showing && all.length > 0) {
            // a pie's legend ends with the Total entry (index -10), which brings hidden series back
            int entries = all.length + (view.chartType == 11 ? 1 : 0);
            int lw = fm.stringWidth(TOTAL);
            for (int i = 0; i < all.length; i++) lw = Math.max(lw, fm.stringWidth(String.valueOf(all[i].name)));
            lw += 25;
            int ly = top + 10;
            for (int i = 0; i < entries; i++) {
                boolean total = i == all.length;
                int lx = right - lw;
                Rectangle r = new Rectangle(lx, ly, lw, fm.getHeight());
                legendRects.addElement(new Object[] {r, new Integer(total ? -10 : i)});
                JCChartStyle st = total ? view.pieFormat.otherStyle : all[i].style;
                g.setColor(or(st != null ? st.fill : null, Color.gray));
                g.fillRect(lx, ly + 2, 12, fm.getHeight() - 4);
                g.setColor(Color.black);
                g.drawRect(lx, ly + 2, 12, fm.getHeight() - 4);
                g.setColor(total || all[i].showing ? Color.black : Color.lightGray);
                g.drawString(total ? TOTAL : String.valueOf(all[i].name), lx + 16, ly + fm.getAscent());
                ly += fm.getHeight() + 2;
            }
            right -= lw + 10;
        }
        int left = 60, bottom = d.height - fm.getHeight() - 10;
        JCAxisTitle yt = view.yAxis.title;
        if (yt != null && yt.getText().length() > 0 && view.chartType != 11) {
            Graphics2D g2 = (Graphics2D) g.create();
            g2.setColor(Color.black);
            g2.rotate(-Math.PI / 2);
            g2.drawString(yt.getText(), -(top + bottom + fm.stringWidth(yt.getText())) / 2, fm.getAscent() + 2);
            g2.dispose();
            left += fm.getHeight();
        }
        plot = new Rectangle(left, top + 5, Math.max(1, right - left), Math.max(1, bottom - top - 5));
        Vector shown = new Vector();
        for (int i = 0; i < all.length; i++) if (all[i].showing) shown.addElement(new Integer(i));
        if (view.chartType == 11) drawPies(g, all, shown);
        else drawXY(g, fm, all, shown);
        if (dragFrom >= 0 && dragTo >= 0) {
            g.setColor(Color.gray);
            g.drawRect(Math.min(dragFrom, dragTo), plot.y, Math.abs(dragTo - dragFrom), plot.height);
        }
    }

    private void drawXY(Graphics g, FontMetrics fm, ChartDataViewSeries[] all, Vector shown) {
        boolean bars = view.chartType == 9 || view.chartType == 10;
        boolean stack = view.chartType == 10, pct = stack && view.barFormat.percent100;
        int points = 0;
        for (int k = 0; k < shown.size(); k++) points = Math.max(points, all[((Integer) shown.elementAt(k)).intValue()].y.length);
        // value ranges
        double x0 = Double.MAX_VALUE, x1 = -Double.MAX_VALUE, y0 = 0, y1 = 0;
        double[] sum = new double[points];
        for (int k = 0; k < shown.size(); k++) {
            ChartDataViewSeries s = all[((Integer) shown.elementAt(k)).intValue()];
            for (int p = 0; p < s.y.length; p++) {
                double xv = bars ? p : s.getX(p), yv = s.y[p];
                if (hole(yv) || hole(xv)) continue;
                x0 = Math.min(x0, xv); x1 = Math.max(x1, xv);
                if (stack) sum[p] += Math.max(0, yv);
                else { y0 = Math.min(y0, yv); y1 = Math.max(y1, yv); }
            }
        }
        if (stack) for (int p = 0; p < points; p++) y1 = Math.max(y1, pct ? 100 : sum[p]);
        if (x0 > x1) { x0 = 0; x1 = 1; }
        if (bars) { x0 -= 0.5; x1 += 0.5; }
        if (!Double.isNaN(view.xAxis.zoomMin)) { x0 = view.xAxis.zoomMin; x1 = view.xAxis.zoomMax; }
        if (x1 == x0) { x0 -= 1; x1 += 1; }
        if (y1 == y0) y1 = y0 + 1;
        y1 += (y1 - y0) * 0.05;
        xMin = x0; xMax = x1;
        Rectangle r = plot;
        // axes, grid and labels
        g.setColor(Color.black);
        g.drawRect(r.x, r.y, r.width, r.height);
        for (int t = 0; t <= 5; t++) {
            double v = y0 + (y1 - y0) * t / 5;
            int y = r.y + r.height - (int) Math.round((v - y0) / (y1 - y0) * r.height);
            g.setColor(Color.lightGray);
            g.drawLine(r.x + 1, y, r.x + r.width - 1, y);
            g.setColor(Color.black);
            String lab = view.yAxis.label(v, t);
            g.drawString(lab, r.x - fm.stringWidth(lab) - 4, y + fm.getAscent() / 2);
        }
        int ticks = Math.max(1, Math.min(6, r.width / 110));
        int lastEnd = -1000;
        int step = Math.max(1, (points + ticks - 1) / Math.max(1, ticks));
        for (int t = 0; bars ? t < points : t <= ticks; t += bars ? step : 1) {
            double v = bars ? t : x0 + (x1 - x0) * t / ticks;
            int idx = (int) Math.round(v);
            String lab;
            if (bars && shown.size() > 0 && view.xAxis.annotationMethod != 3) {
                double xv = all[((Integer) shown.elementAt(0)).intValue()].getX(idx);
                lab = hole(xv) ? String.valueOf(idx) : view.xAxis.label(xv, idx);
            } else
                lab = view.xAxis.label(v, idx);
            int x = r.x + (int) Math.round((v - x0) / (x1 - x0) * r.width);
            int lx = Math.max(0, Math.min(x - fm.stringWidth(lab) / 2, getSize().width - fm.stringWidth(lab) - 2));
            if (lx > lastEnd + 4) {
                g.drawLine(x, r.y + r.height, x, r.y + r.height + 3);
                g.drawString(lab, lx, r.y + r.height + 4 + fm.getAscent());
                lastEnd = lx + fm.stringWidth(lab);
            }
        }
        Graphics cg = g.create();
        cg.clipRect(r.x + 1, r.y + 1, r.width - 1, r.height - 1);
        double[] base = new double[points];
        int n = Math.max(1, shown.size());
        for (int k = 0; k < shown.size(); k++) {
            int si = ((Integer) shown.elementAt(k)).intValue();
            ChartDataViewSeries s = all[si];
            int px = -1, py = -1;
            for (int p = 0; p < s.y.length; p++) {
                double yv = s.y[p];
                if (hole(yv)) { px = -1; continue; }
                if (bars) {
                    double slot = (double) r.width / (x1 - x0);
                    int cx = r.x + (int) Math.round((p - x0) * slot);
                    int bw, bx;
                    double from, to;
                    if (stack) {
                        double v = Math.max(0, yv) * (pct && sum[p] > 0 ? 100 / sum[p] : 1);
                        from = base[p]; to = base[p] + v; base[p] = to;
                        bw = (int) (slot * 0.7); bx = cx - bw / 2;
                    } else {
                        from = Math.min(0, yv); to = Math.max(0, yv);
                        bw = Math.max(1, (int) (slot * 0.8 / n)); bx = cx - (int) (slot * 0.4) + k * bw;
                    }
                    int ya = r.y + r.height - (int) Math.round((to - y0) / (y1 - y0) * r.height);
                    int yb = r.y + r.height - (int) Math.round((from - y0) / (y1 - y0) * r.height);
                    Rectangle bar = new Rectangle(bx, ya, bw, Math.max(1, yb - ya));
                    cg.setColor(or(s.style.fill, Color.gray));
                    cg.fillRect(bar.x, bar.y, bar.width, bar.height);
                    cg.setColor(Color.black);
                    cg.drawRect(bar.x, bar.y, bar.width, bar.height);
                    hitShapes.addElement(bar);
                    hitInfo.addElement(new int[] {si, p});
                } else {
                    double xv = s.getX(p);
                    if (hole(xv)) continue;
                    int x = r.x + (int) Math.round((xv - x0) / (x1 - x0) * r.width);
                    int y = r.y + r.height - (int) Math.round((yv - y0) / (y1 - y0) * r.height);
                    cg.setColor(or(s.style.line, Color.black));
                    if (px >= 0) cg.drawLine(px, py, x, y);
                    cg.setColor(or(s.style.symbol, Color.black));
                    if (s.style.shape % 2 == 0) cg.fillOval(x - 3, y - 3, 7, 7); else cg.fillRect(x - 3, y - 3, 7, 7);
                    px = x; py = y;
                    hitShapes.addElement(new Rectangle(x - 3, y - 3, 7, 7));
                    hitInfo.addElement(new int[] {si, p});
                }
            }
        }
        cg.dispose();
    }

    private void drawPies(Graphics g, ChartDataViewSeries[] all, Vector shown) {
        int points = 0;
        for (int k = 0; k < shown.size(); k++) points = Math.max(points, all[((Integer) shown.elementAt(k)).intValue()].y.length);
        if (points == 0) return;
        Rectangle r = plot;
        int cell = Math.min(r.width / points, r.height);
        Graphics2D g2 = (Graphics2D) g;
        JCPieChartFormat f = view.pieFormat;
        for (int p = 0; p < points; p++) {
            // slices: shown series with a value at p, largest first when sorted
            Vector sl = new Vector();
            double total = 0;
            for (int k = 0; k < shown.size(); k++) {
                int si = ((Integer) shown.elementAt(k)).intValue();
                double v = all[si].getY(p);
                if (hole(v) || v <= 0 || !all[si].included) continue;
                total += v;
                int at = sl.size();
                if (f.sortOrder == 1)
                    for (at = 0; at < sl.size() && all[((Integer) sl.elementAt(at)).intValue()].getY(p) >= v; at++) ;
                sl.insertElementAt(new Integer(si), at);
            }
            if (total <= 0) continue;
            double other = 0;
            for (int i = sl.size() - 1; i >= f.minSlices; i--) {
                double v = all[((Integer) sl.elementAt(i)).intValue()].getY(p);
                if (f.thresholdMethod == 1 ? v * 100 / total < f.threshold : v < f.threshold) {
                    other += v;
                    sl.removeElementAt(i);
                }
            }
            int dia = Math.max(10, cell * 17 / 20);
            int cx = r.x + p * cell + cell / 2, cy = r.y + r.height / 2;
            double start = 90;
            for (int i = 0; i <= sl.size(); i++) {
                boolean isOther = i == sl.size();
                if (isOther && other <= 0) break;
                int si = isOther ? -10 : ((Integer) sl.elementAt(i)).intValue();
                double v = isOther ? other : all[si].getY(p);
                double ext = v * 360 / total;
                int ox = 0, oy = 0;
                if (f.exploded(p, si)) {
                    double mid = Math.toRadians(start + ext / 2);
                    ox = (int) (10 * Math.cos(mid)); oy = (int) (-10 * Math.sin(mid));
                }
                Arc2D arc = new Arc2D.Double(cx - dia / 2 + ox, cy - dia / 2 + oy, dia, dia, start, ext, Arc2D.PIE);
                Color c = isOther ? (f.otherStyle != null ? f.otherStyle.fill : Color.white) : all[si].style.fill;
                g2.setColor(or(c, Color.gray));
                g2.fill(arc);
                g2.setColor(Color.black);
                g2.draw(arc);
                hitShapes.addElement(arc);
                hitInfo.addElement(new int[] {si, p});
                start += ext;
            }
        }
        xMin = 0; xMax = 1;
    }
}
