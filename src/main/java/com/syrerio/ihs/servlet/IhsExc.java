/*
 * Defines a checked exception that carries an HTTP-style status code, a reason phrase and a list
 * of detail lines for a rejected request, and can write them into a response object.
 */
package com.syrerio.ihs.servlet;

import com.ibm.reuse.net.HTTPResponse;

public class IhsExc
{
    public static class REQ_ERROR extends Exception
    {
        private java.lang.String    phrase_;
        private java.util.Vector    details_;
    
        /**
         * Constructors without a code default to "400". Those taking detail strings start from an
         * empty Vector and append the strings in order.
         */
        public REQ_ERROR(java.lang.String p)
            { this("400", p, new java.util.Vector()); }
    
        public REQ_ERROR(java.lang.String c, java.lang.String p)
            { this(c, p, new java.util.Vector()); }
    
        public REQ_ERROR(java.lang.String c, java.lang.String p, java.lang.String d)
            { this(c, p, new java.util.Vector()); details_.addElement(d); }
    
        public REQ_ERROR(java.lang.String c, java.lang.String p, java.lang.String d1, java.lang.String d2)
            { this(c, p, new java.util.Vector()); details_.addElement(d1); details_.addElement(d2); }
    
        public REQ_ERROR(java.lang.String p, java.util.Vector d)
            { this("400", p, d); }
    
    
        /**
         * The code is stored as the exception message, which is why getCode returns getMessage.
         * The details Vector is kept by reference, so later changes by the caller show up here.
         */
        public REQ_ERROR(java.lang.String c, java.lang.String p, java.util.Vector d)
        {
            super(c);
            phrase_  = p;
            details_ = d;
        }
    
        public final java.lang.String getCode()    { return getMessage(); }
        public final java.lang.String getPhrase()  { return phrase_; }
        public final java.util.Vector getDetails() { return details_; }
    
        /**
         * Passes the code, phrase and details unchanged to the response's error method.
         */
        public final void setResponse(HTTPResponse resp)
            { resp.error(getCode(), getPhrase(), getDetails()); }
    
        public java.lang.String toString()
        {
            return new StringBuffer(400)
                .append(getClass().getName()).append("@").append(Integer.toHexString(hashCode())).append("\n")
                .append("  code: ").append(getCode()).append(", phr: ").append(getPhrase()).append("\n")
                .append("  dtls: ").append(getDetails())
                .toString();
        }
    }
}
