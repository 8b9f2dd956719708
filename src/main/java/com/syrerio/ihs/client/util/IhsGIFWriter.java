package com.syrerio.ihs.client.util;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.ImageIO;

/**
 * Writes an AWT image to a stream in GIF format (colours reduced to a 256-colour palette).
 */
public class IhsGIFWriter
{
  private static final String COPYRIGHT =
    "Licensed Materials-Property Example Corp\n" +
    "5697-GEM\n" +
    "(c)Example Corp 1997,2001\n" +
    "All rights reserved";

  private Image image_;
  private OutputStream out_;

  public IhsGIFWriter(Image image, OutputStream out)
  {
    image_ = image;
    out_ = out;
  }

  /**
   * Encode the image to the stream. The stream is flushed, not closed.
   */
  public void encode() throws IOException
  {
    if (image_ == null)
      throw new IOException("no image");

    BufferedImage bi;
    if (image_ instanceof BufferedImage)
      bi = (BufferedImage) image_;
    else
    {
      int w = image_.getWidth(null);
      int h = image_.getHeight(null);
      if (w <= 0 || h <= 0)
        throw new IOException("image not loaded");
      bi = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
      Graphics g = bi.getGraphics();
      g.drawImage(image_, 0, 0, null);
      g.dispose();
    }

    if (!ImageIO.write(bi, "gif", out_))
      throw new IOException("no GIF writer");
    out_.flush();
  }
}
