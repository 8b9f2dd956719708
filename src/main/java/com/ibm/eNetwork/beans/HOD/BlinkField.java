package com.ibm.eNetwork.beans.HOD;

//
//  Field object that defines a blinking character rectangle
//
public class    BlinkField
{
   int startX=0, startY=0; // x,y pos of start of rect
   int sizeX=0, sizeY=0;      // height and width of character rect
   int lenX = 0;       // length of this section of blink text
   int start;         // offset to start of blink text
   int length=0;         // number of chars in blink text

public BlinkField()
{
  start = 0;
}

/**
 * Overwrites every field with the given values, without range checks. start and length are what
 * getStart and getLength return.
 */
public void init(int startX, int startY, int sizeX, int sizeY,
      int lenX, int start, int length)
{
  this.startX = startX;
  this.startY = startY;
  this.sizeX = sizeX;
  this.sizeY = sizeY;
  this.lenX = lenX;
  this.start = start;
  this.length = length;
}

public int getStart() {
  return start;
}

public int getLength() {
  return length;
}

};
