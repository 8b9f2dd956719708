/*
 * Stand-in for com.ibm.xml.nano.NanoParser, a small outside SAX 1 XML parser of which only its
 * message bundle (NanoParserResources) ships with the product. This one hands the document on to
 * the JDK's SAX parser and reports it through the SAX 1 DocumentHandler/ErrorHandler the caller set.
 */
package com.ibm.xml.nano;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderAdapter;

public class NanoParser extends XMLReaderAdapter {

    public NanoParser() throws SAXException {
        super(newReader());
    }

    private static XMLReader newReader() throws SAXException {
        try {
            SAXParserFactory factory = SAXParserFactory.newInstance();
            factory.setNamespaceAware(true);
            return factory.newSAXParser().getXMLReader();
        } catch (javax.xml.parsers.ParserConfigurationException e) {
            throw new SAXException(e);
        }
    }
}
