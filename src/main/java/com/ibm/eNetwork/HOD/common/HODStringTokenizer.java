package com.ibm.eNetwork.HOD.common;

/**
 * Like java.util.StringTokenizer, but the delimiter is a whole string rather than a set of
 * characters: "a[$b[$c" with delimiter "[$" gives "a", "b" and "c". Empty tokens are skipped.
 */
public class HODStringTokenizer
{
  private String str;
  private String delimiter;
  private int position;

  public HODStringTokenizer(String str, String delimiter)
  {
    this.str = str;
    this.delimiter = delimiter;
    position = 0;
    skipDelimiters();
  }

  // moves past any delimiters at the current position
  private void skipDelimiters()
  {
    if (delimiter.length() == 0)
      return;
    while (str.startsWith(delimiter, position))
      position += delimiter.length();
  }

  public boolean hasMoreTokens()
  {
    return position < str.length();
  }

  public String nextToken()
  {
    if (!hasMoreTokens())
      throw new java.util.NoSuchElementException();

    int end = delimiter.length() == 0 ? -1 : str.indexOf(delimiter, position);
    if (end == -1)
      end = str.length();

    String token = str.substring(position, end);
    position = end;
    skipDelimiters();
    return token;
  }
}
