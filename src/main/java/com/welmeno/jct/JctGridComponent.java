package com.welmeno.jct;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;

//  This interface enables the JctGrid class display drawable objects on it's surface.
// S O R T    M E T H O D S :
// This funcion returns a string which JctxxGrid uses on sort
// RULE:
// For a dual column sorting use String that is a concatenation of the both columns
// You must make sure that a simple comparsion of two such strings will give the result
// of the two objects. You might want to take care on the lengths of the strings if
// you have longer first column and shorter columns then the first column
// of the next value might be placed after the longest first columns.

public interface JctGridComponent
{
/**
* String used when sorting.
*/
  String getSortString();

/**
* Returns true of false if this component can be edited (by the object you are drawing).
*/
  boolean isEditable();
	
/**
* Front End Drawing Method.
* Use this method for painting on the surface of the
* grid and for whatever image you want to paint.
* You have the parent component as a second parameter
* if you have to use it in some way,
* and the depth of the painting (remember that a tile can
* consist of more than one image-layer).
*/
  void paintOnSurface(Graphics g, Component parent, int depth);

/**
* Ask the object to return a bounding box (you must return this info).
*/
  Dimension preferredSize(Component parent);
}
