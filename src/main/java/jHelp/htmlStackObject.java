package jHelp;

/**
 * One back/forward history entry: a help file name and the index of the object at the top of the
 * view.
 */
class htmlStackObject
{
  private String fileName;
  private int index;

  htmlStackObject (String fileName, int index)
  {
    this.fileName = fileName;
    this.index = index;
  }

  public String getFileName ()
  {
    return fileName;
  }

  public int getIndex ()
  {
    return index;
  }

  /**
   * Same file and same top object.
   */
  public boolean equals (Object o)
  {
    if (!(o instanceof htmlStackObject))
      return false;
    htmlStackObject s = (htmlStackObject) o;
    return index == s.index && (fileName == null ? s.fileName == null : fileName.equals(s.fileName));
  }

  public int hashCode ()
  {
    return (fileName == null ? 0 : fileName.hashCode()) + index;
  }
}
