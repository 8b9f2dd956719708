package jHelp;

/**
 * One matched word of a search: its object index and its box on the page image.
 */
class htmlFoundText
{
  int index, x, y, width, height;

  htmlFoundText (int index, int x, int y, int width, int height)
  {
    this.index = index;
    this.x = x;
    this.y = y;
    this.width = width;
    this.height = height;
  }
}
