/*
 * Declares read access to a date and two boolean flags.
 */
package com.welmeno.jct;

import java.util.Date;

interface MsgInt {
	abstract Date getDate();

	abstract boolean getExpire();

	abstract boolean getNag();

}
