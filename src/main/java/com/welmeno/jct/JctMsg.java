/*
 * Implements MsgInt with fixed answers: one constant date, and false for both the expire and nag
 * flags.
 */
package com.welmeno.jct;

import java.util.Date;

/**
 * JctMsg
 */
class JctMsg implements MsgInt {

public JctMsg() {
//=============
	super();
}//JctMsg

/**
 * Builds a new Date on each call with the deprecated constructor, whose year counts from 1900 and
 * month from zero, hence 8-1.
 */
public Date getDate () {
//========================

	return new java.util.Date( 97, 8-1, 30);
}//getDate 

public boolean getExpire() {
//=========================

	return false;
}//getExpire

public boolean getNag() {
//=======================

	return false;
}//getNag

}//JctMsg
