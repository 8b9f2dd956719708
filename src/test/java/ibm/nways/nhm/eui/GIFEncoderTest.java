package ibm.nways.nhm.eui;

import static org.junit.Assert.assertEquals;

import ibm.nways.nhm.file_server.RemoteFileServerImpl;
import ibm.nways.nhm.file_server.RemoteOutputStream;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.rmi.registry.LocateRegistry;

import javax.imageio.ImageIO;

import org.junit.Test;

/**
 * A chart image is saved as the report editor saves it: GIFEncoder writing into a RemoteOutputStream
 * of the remote file server. The file must decode (JDK reader) to the same pixels, also when the
 * LZW table fills and is cleared, and when the image has more than 256 colours (reduced).
 */
public class GIFEncoderTest {

	@Test
	public void aChartImageIsWrittenThroughTheFileServerAsAGif() throws Exception {
		File root = Files.createTempDirectory("gif").toFile();
		int port;
		try (ServerSocket s = new ServerSocket(0)) {
			port = s.getLocalPort();
		}
		LocateRegistry.createRegistry(port).rebind("RFSI", new RemoteFileServerImpl(root.getPath()));

		// a noisy picture of 6 colours: long runs and many distinct strings, so codes grow to 12 bits
		// and the table is cleared several times
		Color[] colours = { Color.white, Color.black, Color.red, Color.green, Color.blue, Color.orange };
		BufferedImage im = new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB);
		Graphics g = im.getGraphics();
		g.setColor(Color.white);
		g.fillRect(0, 0, 300, 200);
		g.setColor(Color.red);
		g.drawLine(0, 199, 299, 0);
		g.dispose();
		java.util.Random r = new java.util.Random(7);
		for (int y = 100; y < 200; y++)
			for (int x = 0; x < 300; x++)
				im.setRGB(x, y, colours[r.nextInt(colours.length)].getRGB());

		OutputStream out = new RemoteOutputStream("chart.gif", "localhost", port);
		new GIFEncoder(im).Write(out);
		out.close();

		BufferedImage back = ImageIO.read(new File(root, "chart.gif"));
		assertEquals(300, back.getWidth());
		assertEquals(200, back.getHeight());
		for (int y = 0; y < 200; y++)
			for (int x = 0; x < 300; x++)
				assertEquals("pixel " + x + "," + y, im.getRGB(x, y) & 0xFFFFFF, back.getRGB(x, y) & 0xFFFFFF);
	}

	@Test
	public void moreThan256ColoursAreReducedTo332() throws Exception {
		BufferedImage im = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
		for (int y = 0; y < 64; y++)
			for (int x = 0; x < 64; x++)
				im.setRGB(x, y, (x * 4) << 16 | (y * 4) << 8 | 0x80);
		java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
		new GIFEncoder(im).Write(bytes);
		BufferedImage back = ImageIO.read(new java.io.ByteArrayInputStream(bytes.toByteArray()));
		for (int y = 0; y < 64; y++)
			for (int x = 0; x < 64; x++)
				assertEquals(im.getRGB(x, y) & 0xE0E0C0, back.getRGB(x, y) & 0xFFFFFF);
	}
}
