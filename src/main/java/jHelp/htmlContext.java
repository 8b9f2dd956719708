package jHelp;

/**
 * A link split at '#': the file part and the anchor with its '#', or null when there is none.
 */
class htmlContext
{
  private String fileName;
  private String context;

  htmlContext (String fileName, String context)
  {
    this.fileName = fileName;
    this.context = context;
  }

  public String getFileName ()
  {
    return fileName;
  }

  public String getContext ()
  {
    return context;
  }
}
