package ibm.nways.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import ibm.nways.generic.GenericJdm;
import ibm.nways.jdm.GraphicPanel;
import ibm.nways.jdm.StatusType;

import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.Point;

import org.junit.Assume;
import org.junit.Test;

/**
 * Device-picture widgets. WidgetCookies read their positions (VERSION_2: from a position
 * class), show their picture at that place in a CookieTray, carry their numbered fly-over and,
 * with no model behind them, the "not configured" status. Needs a display (xvfb-run -a).
 */
public class WidgetsTest {

	@Test
	public void cookiesPlaceThePicturesInTheTray() throws Exception {
		Assume.assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
		GenericJdm browser = new GenericJdm();
		String bundle = "ibm.nways.widgets.TestWidgetResources";
		CookieTray tray = new CookieTray(bundle, new Point(5, 5), "/ibm/nways/jdm/BannerFill.gif", "tray", browser, null);
		WidgetCookie port1 = new WidgetCookie("port1", bundle, "ibm.nways.widgets.TestPositions", browser, WidgetCookie.VERSION_2);
		WidgetCookie port2 = new WidgetCookie("port2", bundle, "ibm.nways.widgets.TestPositions", browser, WidgetCookie.VERSION_2);
		tray.AddWidget(port1);
		tray.AddWidget(port2);

		assertEquals(new Point(5, 5), tray.getLocation());
		assertEquals(new Point(20, 30), port1.getLocation());
		assertEquals(new Point(40, 30), port2.getLocation());
		// each cookie is the size of its picture
		assertEquals(12, port1.getWidth());
		assertEquals(12, port1.getHeight());
		assertEquals(16, port2.getWidth());
		assertSame(tray, port1.getParent());
		// the numbered fly-over and the status of a widget with no model
		assertEquals("Port 2", port2.GetImage().getFlyOver().getText());
		assertEquals(StatusType.NONMEMBER, port1.GetStatus().getStatusType());
		assertEquals("Port 1", port1.GetStatus().getName().getTranslation());

		// the tray is the device picture of a graphic panel
		Frame f = new Frame("device");
		try {
			GraphicPanel panel = new GraphicPanel(tray);
			f.add(panel);
			f.setSize(200, 150);
			f.setVisible(true);
			tray.setSize(120, 80); // room round the tray's own (small) picture
			panel.selectComponent(port1.GetImage());
			assertSame(tray, panel.getGraphicComponent());
			f.validate();
			Thread.sleep(1000);
			ibm.nways.jdm.DeviceAppletTest.shoot(f, "widgets.png");
		} finally {
			f.dispose();
		}
	}
}
