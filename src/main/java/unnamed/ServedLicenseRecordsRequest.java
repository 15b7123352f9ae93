/*
 * Maps the getServedLicenseRecordsForFeatureName request element, which carries one optional
 * featureName string, to and from a Java object for Axis2 ADB. serialize writes the wrapper, an
 * optional xsi:type attribute and, when the specified flag is set, a featureName text child.
 * Parser.parse reads this back, rejecting any other child and a featureName marked nil.
 * setFeatureName keeps the flag and the value in step, and serialize throws if the flag is true
 * while the value is null. The private helpers reuse prefixes already bound on the writer, or else
 * declare new ones, preferring "ns1" for the service namespace.
 */
package unnamed;

import javax.xml.namespace.NamespaceContext;
import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.stream.XMLStreamWriter;

import org.apache.axiom.om.OMElement;
import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.ADBException;
import org.apache.axis2.databinding.utils.BeanUtil;
import org.apache.axis2.databinding.utils.ConverterUtil;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ServedLicenseRecordsRequest implements ADBBean {
    /**
     * Element name that getOMElement always uses. Its "ns1" prefix matches the one
     * getNamespacePrefix picks for this namespace.
     */
    public static final QName MY_QNAME = new QName(
            "http://licensingwebservices.licensing.bradania.com/",
            "getServedLicenseRecordsForFeatureName",
            "ns1"
    );

    /**
     * Starts false, so a new request serializes with no featureName child.
     */
    public boolean featureNameSpecified = false;
    public String featureName;

    public boolean isFeatureNameSpecified() {
        return this.featureNameSpecified;
    }

    public String getFeatureName() {
        return this.featureName;
    }

    public void setFeatureName(String featureName) {
        // Setting null clears the flag, which makes serialize omit the element instead of
        // throwing.
        this.featureNameSpecified = featureName != null;
        this.featureName = featureName;
    }

    @Override
    public OMElement getOMElement(QName qName, OMFactory omFactory) throws ADBException {
        // qName is ignored. The data source writes this bean under MY_QNAME lazily, when the
        // element's content is first needed.
        return omFactory.createOMElement(new ADBDataSource(this, MY_QNAME));
    }

    @Override
    public void serialize(QName qName, XMLStreamWriter xmlStreamWriter) throws XMLStreamException, ADBException {
        // Passing false means no xsi:type attribute is written.
        this.serialize(qName, xmlStreamWriter, false);
    }

    @Override
    public void serialize(QName qName, XMLStreamWriter xmlStreamWriter, boolean serializeType) throws XMLStreamException, ADBException {
        this.writeStartElement(qName.getPrefix(), qName.getNamespaceURI(), qName.getLocalPart(), xmlStreamWriter);
        if (serializeType) {
            // The type name is written as a QName, so the service namespace is bound first. A
            // blank prefix gives the bare type name.
            String typePrefix = this.findOrDeclarePrefix(xmlStreamWriter, "http://licensingwebservices.licensing.bradania.com/");
            if (typePrefix != null && typePrefix.trim().length() > 0) {
                this.writeNamespacedAttribute("xsi", "http://www.w3.org/2001/XMLSchema-instance", "type", typePrefix + ":getServedLicenseRecordsForFeatureName", xmlStreamWriter);
            } else {
                this.writeNamespacedAttribute("xsi", "http://www.w3.org/2001/XMLSchema-instance", "type", "getServedLicenseRecordsForFeatureName", xmlStreamWriter);
            }
        }

        // Only a flagged field is written. With the setter in use, the null check below fails only
        // after the public fields were changed directly.
        if (this.featureNameSpecified) {
            // A null prefix lets writeStartElement reuse a bound prefix, or else fall back to
            // "ns1".
            this.writeStartElement(null, "http://licensingwebservices.licensing.bradania.com/", "featureName", xmlStreamWriter);
            if (this.featureName == null) {
                throw new ADBException("featureName cannot be null!!");
            }

            // The StAX writer escapes markup characters in text, so any string value is written as
            // character data.
            xmlStreamWriter.writeCharacters(this.featureName);
            xmlStreamWriter.writeEndElement();
        }

        // Closes the wrapper opened at the start of this method.
        xmlStreamWriter.writeEndElement();
    }

    /**
     * Gives "ns1" for the service namespace and a unique BeanUtil prefix otherwise. Whether "ns1"
     * is already taken is checked only in findOrDeclarePrefix.
     */
    private static String getNamespacePrefix(String namespaceURI) {
        return namespaceURI.equals("http://licensingwebservices.licensing.bradania.com/") ? "ns1" : BeanUtil.getUniquePrefix();
    }

    /**
     * Reuses a prefix already bound to the namespace. Otherwise it declares the given one, or a
     * generated one when none is given. An empty namespace URI always gets the empty prefix.
     */
    private void writeStartElement(String prefix, String namespaceURI, String localPart, XMLStreamWriter xmlStreamWriter) throws XMLStreamException {
        String existingPrefix = xmlStreamWriter.getPrefix(namespaceURI);
        if (existingPrefix != null) {
            xmlStreamWriter.writeStartElement(existingPrefix, localPart, namespaceURI);
        } else {
            if (namespaceURI.length() == 0) {
                prefix = "";
            } else if (prefix == null) {
                prefix = getNamespacePrefix(namespaceURI);
            }

            xmlStreamWriter.writeStartElement(prefix, localPart, namespaceURI);
            xmlStreamWriter.writeNamespace(prefix, namespaceURI);
            xmlStreamWriter.setPrefix(prefix, namespaceURI);
        }
    }

    /**
     * Writes a namespaced attribute and declares the given prefix only if the namespace has no
     * binding yet.
     */
    private void writeNamespacedAttribute(String prefix, String namespaceURI, String attrName, String attrValue, XMLStreamWriter xmlStreamWriter) throws XMLStreamException {
        String existingPrefix = xmlStreamWriter.getPrefix(namespaceURI);
        if (existingPrefix != null) {
            xmlStreamWriter.writeAttribute(existingPrefix, namespaceURI, attrName, attrValue);
        } else {
            xmlStreamWriter.writeNamespace(prefix, namespaceURI);
            xmlStreamWriter.setPrefix(prefix, namespaceURI);
            xmlStreamWriter.writeAttribute(prefix, namespaceURI, attrName, attrValue);
        }
    }

    /**
     * An empty namespace gives an unqualified attribute. Otherwise a bound prefix is found or
     * declared first.
     */
    private void writeOptionalAttribute(String namespaceURI, String attrName, String attrValue, XMLStreamWriter xmlStreamWriter) throws XMLStreamException {
        if (namespaceURI.equals("")) {
            xmlStreamWriter.writeAttribute(attrName, attrValue);
        } else {
            xmlStreamWriter.writeAttribute(this.findOrDeclarePrefix(xmlStreamWriter, namespaceURI), namespaceURI, attrName, attrValue);
        }
    }

    /**
     * The value is "prefix:local" for the QName's namespace. For example, local part "id" with
     * prefix "ns1" gives "ns1:id", and an empty prefix gives "id".
     */
    private void writeQNameAttribute(String namespaceUri, String attrName, QName qName, XMLStreamWriter xmlStreamWriter) throws XMLStreamException {
        String attributeNamespace = qName.getNamespaceURI();
        String prefix = xmlStreamWriter.getPrefix(attributeNamespace);
        if (prefix == null) {
            prefix = this.findOrDeclarePrefix(xmlStreamWriter, attributeNamespace);
        }

        String content;
        if (prefix.trim().length() > 0) {
            content = prefix + ":" + qName.getLocalPart();
        } else {
            content = qName.getLocalPart();
        }

        if (namespaceUri.equals("")) {
            xmlStreamWriter.writeAttribute(attrName, content);
        } else {
            this.findOrDeclarePrefix(xmlStreamWriter, namespaceUri);
            xmlStreamWriter.writeAttribute(prefix, namespaceUri, attrName, content);
        }

    }

    /**
     * Writes a QName as element text, declaring a prefix for its namespace if none is bound yet.
     * The prefix is dropped when blank.
     */
    private void writeQNameElementValue(QName qName, XMLStreamWriter xmlStreamWriter) throws XMLStreamException {
        String namespaceUri = qName.getNamespaceURI();
        if (namespaceUri != null) {
            String prefix = xmlStreamWriter.getPrefix(namespaceUri);
            if (prefix == null) {
                prefix = getNamespacePrefix(namespaceUri);
                xmlStreamWriter.writeNamespace(prefix, namespaceUri);
                xmlStreamWriter.setPrefix(prefix, namespaceUri);
            }

            if (prefix.trim().length() > 0) {
                xmlStreamWriter.writeCharacters(prefix + ":" + ConverterUtil.convertToString(qName));
            } else {
                xmlStreamWriter.writeCharacters(ConverterUtil.convertToString(qName));
            }
        } else {
            xmlStreamWriter.writeCharacters(ConverterUtil.convertToString(qName));
        }

    }

    /**
     * Joins the names with single spaces into one text node. A null array writes nothing.
     */
    private void writeQNameListValue(QName[] qNames, XMLStreamWriter xmlStreamWriter) throws XMLStreamException {
        if (qNames != null) {
            StringBuffer sb = new StringBuffer();
            String prefix = null;
            String namespaceUri = null;

            for (int i = 0; i < qNames.length; ++i) {
                if (i > 0) {
                    sb.append(" ");
                }

                namespaceUri = qNames[i].getNamespaceURI();
                if (namespaceUri != null) {
                    prefix = xmlStreamWriter.getPrefix(namespaceUri);
                    // An empty bound prefix counts as unbound here, so a named prefix is declared
                    // for that namespace.
                    if (prefix == null || prefix.length() == 0) {
                        prefix = getNamespacePrefix(namespaceUri);
                        xmlStreamWriter.writeNamespace(prefix, namespaceUri);
                        xmlStreamWriter.setPrefix(prefix, namespaceUri);
                    }

                    if (prefix.trim().length() > 0) {
                        sb.append(prefix).append(":").append(ConverterUtil.convertToString(qNames[i]));
                    } else {
                        sb.append(ConverterUtil.convertToString(qNames[i]));
                    }
                } else {
                    sb.append(ConverterUtil.convertToString(qNames[i]));
                }
            }

            xmlStreamWriter.writeCharacters(sb.toString());
        }

    }

    /**
     * Returns the prefix already in scope for the namespace. Otherwise it picks the preferred
     * prefix and, while that prefix is bound to another non-empty URI, draws unique ones, then
     * declares the result on the writer.
     */
    private String findOrDeclarePrefix(XMLStreamWriter xmlStreamWriter, String namespaceURI) throws XMLStreamException {
        String prefix = xmlStreamWriter.getPrefix(namespaceURI);
        if (prefix == null) {
            prefix = getNamespacePrefix(namespaceURI);

            NamespaceContext namespaceContext = xmlStreamWriter.getNamespaceContext();
            String boundUri = null;
            while ((boundUri = namespaceContext.getNamespaceURI(prefix)) != null && boundUri.length() > 0) {
                prefix = BeanUtil.getUniquePrefix();
            }

            xmlStreamWriter.writeNamespace(prefix, namespaceURI);
            xmlStreamWriter.setPrefix(prefix, namespaceURI);
        }

        return prefix;
    }

    /**
     * Builds a ServedLicenseRecordsRequest from a StAX reader positioned at or before the wrapper
     * element.
     */
    public static class Parser {
        private static Log log = LogFactory.getLog(Parser.class);

        /**
         * Returns with the reader on the wrapper's end element. An XMLStreamException is wrapped
         * in a plain Exception, and an ADBException propagates unchanged.
         */
        public static ServedLicenseRecordsRequest parse(XMLStreamReader xmlStreamReader) throws Exception {
            ServedLicenseRecordsRequest recordsRequest = new ServedLicenseRecordsRequest();

            try {
                // Moves past non-element events to the first start or end element.
                while (!xmlStreamReader.isStartElement() && !xmlStreamReader.isEndElement()) {
                    xmlStreamReader.next();
                }

                // A foreign xsi:type hands parsing to TypeResolver, and its result is cast to this
                // class. A matching one, such as "ns1:getServedLicenseRecordsForFeatureName", lets
                // parsing continue here.
                if (xmlStreamReader.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "type") != null) {
                    String fullTypeName = xmlStreamReader.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "type");
                    if (fullTypeName != null) {
                        String rawPrefix = null;
                        if (fullTypeName.indexOf(":") > -1) {
                            rawPrefix = fullTypeName.substring(0, fullTypeName.indexOf(":"));
                        }

                        // With no colon the whole value is the type name, and the empty prefix
                        // resolves against the default namespace.
                        String nsPrefix = rawPrefix == null ? "" : rawPrefix;
                        String typeName = fullTypeName.substring(fullTypeName.indexOf(":") + 1);
                        if (!"getServedLicenseRecordsForFeatureName".equals(typeName)) {
                            String nsUri = xmlStreamReader.getNamespaceContext().getNamespaceURI(nsPrefix);
                            return (ServedLicenseRecordsRequest) TypeResolver.getTypeObject(nsUri, typeName, xmlStreamReader);
                        }
                    }
                }

                // Steps past the wrapper's start tag so the loop sees only its children.
                xmlStreamReader.next();

                while (!xmlStreamReader.isEndElement()) {
                    if (xmlStreamReader.isStartElement()) {
                        // Throws only when the element matches neither the qualified nor the
                        // unqualified featureName name.
                        if (!xmlStreamReader.isStartElement() || !(new QName("http://licensingwebservices.licensing.bradania.com/", "featureName")).equals(xmlStreamReader.getName())) {
                            if (!(new QName("", "featureName")).equals(xmlStreamReader.getName())) {
                                throw new ADBException("Unexpected subelement " + xmlStreamReader.getName());
                            }
                        }

                        // xsi:nil of "true" or "1" is rejected below. Any other value, or no
                        // attribute, leads to reading the text.
                        String nilValue = xmlStreamReader.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "nil");
                        if (!"true".equals(nilValue) && !"1".equals(nilValue)) {
                            // getElementText reads all text up to the featureName end element and
                            // leaves the reader there. A repeated featureName overwrites the
                            // earlier value.
                            String content = ConverterUtil.convertToString(xmlStreamReader.getElementText());
                            recordsRequest.setFeatureName(content);
                            // Moves off featureName's end element before the loop looks for the
                            // next sibling.
                            xmlStreamReader.next();
                            continue;
                        }

                        // A nil featureName is refused even though the element itself is optional.
                        throw new ADBException("The element: featureName  cannot be null");
                    }

                    // Skips text and other events between child elements.
                    xmlStreamReader.next();
                }
            } catch (XMLStreamException e) {
                // Stream errors are wrapped here, so callers see a plain Exception with the StAX
                // exception as its cause.
                throw new Exception(e);
            }

            return recordsRequest;
        }
    }
}
