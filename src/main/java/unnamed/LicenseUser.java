/*
 * Holds a user name, machine name and numeric date as a data-binding bean and converts it to and
 * from XML in the service namespace. Each string setter records whether a non-null value was
 * supplied, and serialize checks those flags to decide which optional child elements to emit
 * before always writing a Date element. getOMElement wraps the bean in an ADBDataSource, which
 * calls back into serialize to produce the element content. The nested parser reads the same
 * layout back from a StAX reader, expecting UserName, MachineName and Date in that order, with
 * Date mandatory. The private writing helpers reuse a prefix the writer already knows for a
 * namespace before declaring a new one.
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

/*
* User and machine details exchanged with the licensing web service.
*/
public class LicenseUser implements ADBBean {

    /**
     * Optional element value; userNameSpecified mirrors whether the last setUserName call received
     * non-null, and serialize writes a UserName element only when it is true.
     */
    public String userName;
    public boolean userNameSpecified = false;
    public String machineName;
    public boolean machineNameSpecified = false;
    /**
     * Not optional: serialize writes a Date element every time, so a never-set date goes out as
     * the default 0, while Long.MIN_VALUE is treated as no date and makes serialize throw.
     */
    public long date;

    public boolean isUserNameSpecified() {
        return userNameSpecified;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * Passing null clears the flag, so a later serialize omits UserName entirely; setUserName("")
     * still sets the flag and produces an empty UserName element.
     */
    public void setUserName(String param) {
        try {
            userNameSpecified = param != null;
            userName = param;
        } catch (BeanSerializationException e) {
        }
    }

    public boolean isMachineNameSpecified() {
        return machineNameSpecified;
    }

    public String getMachineName() {
        return machineName;
    }

    /**
     * Same flag rule as setUserName: a non-null value marks MachineName for output and null
     * removes it.
     */
    public void setMachineName(String param) {
        machineNameSpecified = param != null;
        machineName = param;
    } 

    public long getDate() {
        return date;
    }

    /**
     * Any long is accepted here, including Long.MIN_VALUE, which serialize later refuses.
     */
    public void setDate(long param) {
        try {
            date = param;
        } catch (BeanSerializationException e) {
        }
    }

    /**
     * The element name comes from the caller's QName; the data source defers to serialize when the
     * element's content is needed.
     */
    public OMElement getOMElement(QName parentqName, OMFactory factory) throws ADBException {
        try {
            return factory.createOMElement(new ADBDataSource(this, parentqName));
        } catch (BeanSerializationException e) {
            return null;
        }
    }

    /**
     * Delegates with serializeType false, so no xsi:type attribute is written.
     */
    public void serialize(QName parentQName, XMLStreamWriter xmlWriter) throws XMLStreamException, ADBException {
        try {
            serialize(parentQName, xmlWriter, false);
        } catch (BeanSerializationException e) {
        }
    }

    /**
     * Writes the wrapper element named by parentQName, then the flagged optional children and
     * Date, then closes the wrapper; each child is written as start tag, text, end tag before the
     * next one begins.
     */
    public void serialize(final QName parentQName, final XMLStreamWriter xmlWriter, boolean serializeType) throws XMLStreamException, ADBException {
        try {
            writeNamespacedStartElement(parentQName.getPrefix(), parentQName.getNamespaceURI(), parentQName.getLocalPart(), xmlWriter);
            // With serializeType set, the xsi:type value is the schema type name qualified by
            // whatever prefix the service namespace ends up with; an empty prefix yields the bare
            // local name.
            if (serializeType) {
                String namespacePrefix = declareNamespacePrefix(xmlWriter, "http://licensingwebservices.licensing.bradania.com/");
                if ((namespacePrefix != null) && (namespacePrefix.trim().length() > 0)) {
                    writeNamespacedAttribute("xsi", "http://www.w3.org/2001/XMLSchema-instance", "type", namespacePrefix + ":MacrovisionUser", xmlWriter);
                } else {
                    writeNamespacedAttribute("xsi", "http://www.w3.org/2001/XMLSchema-instance", "type", "MacrovisionUser", xmlWriter);
                }
            }
            if (userNameSpecified) {
                writeNamespacedStartElement(null, "http://licensingwebservices.licensing.bradania.com/", "UserName", xmlWriter);
                // The setter keeps flag and value consistent, so this only rejects a flag set on
                // the public field while the value is null; the start tag is already written when
                // it throws.
                if (userName == null) {
                    throw new ADBException("UserName cannot be null!!");
                }
                xmlWriter.writeCharacters(userName);
                xmlWriter.writeEndElement();
            } 
            if (machineNameSpecified) {
                writeNamespacedStartElement(null, "http://licensingwebservices.licensing.bradania.com/", "MachineName", xmlWriter);
                if (machineName == null) {
                    throw new ADBException("MachineName cannot be null!!");
                }
                xmlWriter.writeCharacters(machineName);
                xmlWriter.writeEndElement();
            }
            writeNamespacedStartElement(null, "http://licensingwebservices.licensing.bradania.com/", "Date", xmlWriter);
            // Long.MIN_VALUE is treated as no date; as with UserName, the Date start tag has
            // already been written when this throws.
            if (date == Long.MIN_VALUE) {
                throw new ADBException("Date cannot be null!!");
            }
            // The long is written as decimal text, e.g. date = 1700 produces the text 1700.
            xmlWriter.writeCharacters(ConverterUtil.convertToString(date));
            xmlWriter.writeEndElement();
            // Closes the wrapper opened at the start, after the Date end tag.
            xmlWriter.writeEndElement();
        } catch (BeanSerializationException e) {
        }
    }

    /**
     * The service namespace maps to the fixed prefix ns1; every other namespace gets a prefix from
     * BeanUtil.getUniquePrefix.
     */
    private static String getPrefixForNamespace(String namespace) {
        try {
            if (namespace.equals("http://licensingwebservices.licensing.bradania.com/")) {
                return "ns1";
            }
            return BeanUtil.getUniquePrefix();
        } catch (BeanSerializationException e) {
            return null;
        }
    }

    /**
     * Reuses a prefix the writer already binds to the namespace; otherwise writes the start tag,
     * declares the namespace right after it as StAX requires, and registers the binding so later
     * children reuse it. E.g. a wrapper in the service namespace with a null prefix declares ns1,
     * and the UserName child then finds ns1 already bound.
     */
    private void writeNamespacedStartElement(String prefix, String namespace, String localName, XMLStreamWriter xmlWriter) throws XMLStreamException {
        String writerPrefix = xmlWriter.getPrefix(namespace);
        if (writerPrefix != null) {
            xmlWriter.writeStartElement(writerPrefix, localName, namespace);
        } else {
            // An empty namespace forces the empty prefix so an unqualified name gets no prefix.
            if (namespace.length() == 0) {
                prefix = "";
            } else if (prefix == null) {
                prefix = getPrefixForNamespace(namespace);
            }
            xmlWriter.writeStartElement(prefix, localName, namespace);
            xmlWriter.writeNamespace(prefix, namespace);
            xmlWriter.setPrefix(prefix, namespace);
        }
    }

    /**
     * The given prefix is only used when the namespace has no binding yet; e.g. xsi is declared on
     * the current element when the writer knows no prefix for the schema-instance namespace.
     */
    private void writeNamespacedAttribute(String prefix, String namespace, String attributeName,
            String value, XMLStreamWriter xmlWriter) throws XMLStreamException {

        String writerPrefix = xmlWriter.getPrefix(namespace);
        if (writerPrefix != null) {
            xmlWriter.writeAttribute(writerPrefix, namespace, attributeName, value);
        } else {
            xmlWriter.writeNamespace(prefix, namespace);
            xmlWriter.setPrefix(prefix, namespace);
            xmlWriter.writeAttribute(prefix, namespace, attributeName, value);
        }
    }

    /**
     * Unqualified attributes are written plainly; qualified ones get a prefix from
     * declareNamespacePrefix, which declares it if needed.
     */
    private void writeOptionalAttribute(String namespace, String attributeName,
            String value, XMLStreamWriter xmlWriter) throws XMLStreamException {
        if (namespace.equals("")) {
            xmlWriter.writeAttribute(attributeName, value);
        } else {
            xmlWriter.writeAttribute(declareNamespacePrefix(xmlWriter, namespace), namespace, attributeName, value);
        }

    }

    /**
     * Util method to write an attribute with the ns prefix
     */
    private void writeQNameAttribute(String namespace, String attName,
            QName qname, XMLStreamWriter xmlWriter) throws XMLStreamException {

        // The value is rendered as prefix:local after ensuring the QName's namespace is declared;
        // e.g. a QName in the unbound service namespace becomes ns1:local unless ns1 is already
        // taken.
        String attributeNamespace = qname.getNamespaceURI();
        String attributePrefix = xmlWriter.getPrefix(attributeNamespace);
        if (attributePrefix == null) {
            attributePrefix = declareNamespacePrefix(xmlWriter, attributeNamespace);
        }
        String attributeValue;
        if (attributePrefix.trim().length() > 0) {
            attributeValue = attributePrefix + ":" + qname.getLocalPart();
        } else {
            attributeValue = qname.getLocalPart();
        }

        if (namespace.equals("")) {
            xmlWriter.writeAttribute(attName, attributeValue);
        } else {
            // Ensure that the namespace used by the attribute is declared.
            xmlWriter.writeAttribute(declareNamespacePrefix(xmlWriter, namespace), namespace, attName, attributeValue);
        }
    }

    /**
     *  method to handle Qnames
     */
    private void writeQNameAsText(QName qname, XMLStreamWriter xmlWriter) throws XMLStreamException {
        try {
            // A null namespace skips prefix handling and writes the converted QName as is.
            String namespaceURI = qname.getNamespaceURI();
            if (namespaceURI != null) {
                String prefix = xmlWriter.getPrefix(namespaceURI);
                if (prefix == null) {
                    prefix = getPrefixForNamespace(namespaceURI);
                    xmlWriter.writeNamespace(prefix, namespaceURI);
                    xmlWriter.setPrefix(prefix, namespaceURI);
                }
                // An empty prefix means the default namespace, so no colon is added.
                if (prefix.trim().length() > 0) {
                    xmlWriter.writeCharacters(prefix + ":" + ConverterUtil.convertToString(qname));
                } else {
                    xmlWriter.writeCharacters(ConverterUtil.convertToString(qname));
                }

            } else {
                xmlWriter.writeCharacters(ConverterUtil.convertToString(qname));
            }
        } catch (BeanSerializationException e) {
        }
    }

    /**
     * Builds one space-separated string and writes it in a single call; null input writes nothing
     * and an empty array writes empty text.
     */
    private void writeQNameListAsText(QName[] types, XMLStreamWriter xmlWriter) throws XMLStreamException {
        if (types != null) {
            StringBuffer stringToWrite = new StringBuffer();
            String prefix = null;
            String namespaceURI = null;
            for (int i = 0; i < types.length; i++) {
                if (i > 0) {
                    stringToWrite.append(" ");
                }
                namespaceURI = types[i].getNamespaceURI();
                if (namespaceURI != null) {
                    prefix = xmlWriter.getPrefix(namespaceURI);
                    // Here an empty bound prefix counts as no binding, so a named prefix is
                    // declared even when a default namespace already covers the URI.
                    if ((prefix == null) || (prefix.length() == 0)) {
                        prefix = getPrefixForNamespace(namespaceURI);

                        xmlWriter.writeNamespace(prefix, namespaceURI);
                        xmlWriter.setPrefix(prefix, namespaceURI);
                    }
                    if (prefix.trim().length() > 0) {
                        stringToWrite.append(prefix).append(":").append(ConverterUtil.convertToString(types[i]));
                    } else {
                        stringToWrite.append(ConverterUtil.convertToString(types[i]));
                    }

                } else {
                    stringToWrite.append(ConverterUtil.convertToString(types[i]));
                }
            }
            xmlWriter.writeCharacters(stringToWrite.toString());
        }
    }

    /**
     * Register a namespace prefix
     */
    private String declareNamespacePrefix(XMLStreamWriter xmlWriter, String namespaceURI) throws XMLStreamException {
        // An existing binding is returned with nothing written; otherwise it starts from the
        // preferred prefix and keeps drawing generated ones while the candidate is bound to a
        // non-empty URI in the writer's context, then declares the chosen prefix. E.g. if ns1 were
        // bound to another namespace, a generated prefix replaces it.
        try {
            String prefix = xmlWriter.getPrefix(namespaceURI);
            if (prefix == null) {
                prefix = getPrefixForNamespace(namespaceURI);
                // Need to ensure that the prefix is unique within the scope
                // of the writer.
                NamespaceContext nsContext = xmlWriter.getNamespaceContext();
                while (true) {
                    // Is the prefix unique?
                    String boundUri = nsContext.getNamespaceURI(prefix);
                    if (boundUri == null || boundUri.length() == 0) break;
                    prefix = BeanUtil.getUniquePrefix();
                }
                xmlWriter.writeNamespace(prefix, namespaceURI);
                xmlWriter.setPrefix(prefix, namespaceURI);
            }
            return prefix;
        } catch (BeanSerializationException e) {
            return null;
        }
    }

    /**
     * Reads an instance of this type from an XML stream.
     */
    public static class LicenseUserParser {
        private static Log log;

        static {
            try {
                log = LogFactory.getLog(LicenseUserParser.class);
            } catch (BeanSerializationException e) {
            }
        }

        /**
         * Skips to the first tag, then either hands off to TypeResolver for a different xsi:type
         * or reads the children; on normal return the reader rests on the tag after Date, which
         * must be an end tag.
         */
        public static LicenseUser parse(XMLStreamReader xmlReader) throws Exception {
            LicenseUser object = new LicenseUser();
            try {
                // Skips whitespace and other non-tag events so the attribute lookups run on a tag.
                while (!xmlReader.isStartElement() && !xmlReader.isEndElement()) {
                    xmlReader.next();
                }
                if (xmlReader.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "type") != null) {
                    String fullTypeName = xmlReader.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "type");
                    if (fullTypeName != null) {
                        String nsPrefix = null;
                        // E.g. xsi:type="p:Other" splits into prefix p and local name Other; with
                        // no colon, indexOf is -1, so the whole string becomes the local name and
                        // the prefix is empty.
                        if (fullTypeName.indexOf(":") > -1) {
                            nsPrefix = fullTypeName.substring(0, fullTypeName.indexOf(":"));
                        }
                        nsPrefix = nsPrefix == null ? "" : nsPrefix;
                        String type = fullTypeName.substring(fullTypeName.indexOf(":") + 1);
                        // Only a differing local name triggers delegation; the prefix is resolved
                        // through the reader's context and the resolved object is cast to this
                        // type.
                        if (!"MacrovisionUser".equals(type)) {
                            String namespaceUri = xmlReader.getNamespaceContext().getNamespaceURI(nsPrefix);
                            return (LicenseUser) TypeResolver.getTypeObject(namespaceUri, type, xmlReader);
                        }
                    }
                }

                // Moves past the wrapper's start tag before looking for children.
                xmlReader.next();
                while (!xmlReader.isStartElement() && !xmlReader.isEndElement()) {
                    xmlReader.next();
                }
                // UserName is optional: when the current tag is not UserName the reader stays put
                // and the same tag is tested next as MachineName.
                if (xmlReader.isStartElement() && new QName("http://licensingwebservices.licensing.bradania.com/", "UserName").equals(xmlReader.getName()) ||
                        new QName("", "UserName").equals(xmlReader.getName())) {
                    String tmpNillableAttribValue = xmlReader.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "nil");
                    // An explicit xsi:nil of true or 1 is rejected because this element may not be
                    // nil.
                    if ("true".equals(tmpNillableAttribValue) || "1".equals(tmpNillableAttribValue)) {
                        throw new ADBException("The element: " + "UserName" + "  cannot be null");
                    }
                    // getElementText leaves the reader on the child's end tag, so next() steps
                    // beyond it.
                    String content = xmlReader.getElementText();
                    object.setUserName(
                            ConverterUtil.convertToString(content));
                    xmlReader.next();
                } // End of if for expected property start element
                while (!xmlReader.isStartElement() && !xmlReader.isEndElement()) {
                    xmlReader.next();
                }
                // Like UserName this is optional; whichever tag follows is then tested as Date.
                if (xmlReader.isStartElement() && new QName("http://licensingwebservices.licensing.bradania.com/", "MachineName").equals(xmlReader.getName()) ||
                        new QName("", "MachineName").equals(xmlReader.getName())) {
                    String tmpNillableAttribValue = xmlReader.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "nil");
                    if ("true".equals(tmpNillableAttribValue) || "1".equals(tmpNillableAttribValue)) {
                        throw new ADBException("The element: " + "MachineName" + "  cannot be null");
                    }
                    String content = xmlReader.getElementText();
                    object.setMachineName(ConverterUtil.convertToString(content));
                    xmlReader.next();
                }
                while (!xmlReader.isStartElement() && !xmlReader.isEndElement()) {
                    xmlReader.next();
                }
                // Date must be present at this point; any other tag, or the wrapper's end, fails
                // with the current element's name.
                if (xmlReader.isStartElement() && new QName("http://licensingwebservices.licensing.bradania.com/", "Date").equals(xmlReader.getName()) ||
                        new QName("", "Date").equals(xmlReader.getName())) {
                    String tmpNillableAttribValue = xmlReader.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "nil");
                    if ("true".equals(tmpNillableAttribValue) || "1".equals(tmpNillableAttribValue)) {
                        throw new ADBException("The element: " + "Date" + "  cannot be null");
                    }
                    String content = xmlReader.getElementText();
                    object.setDate(
                            ConverterUtil.convertToLong(content));
                    xmlReader.next();
                } else {
                    throw new ADBException("Unexpected subelement " + xmlReader.getName());
                }
                while (!xmlReader.isStartElement() && !xmlReader.isEndElement()) {
                    xmlReader.next();
                }
                // A further start tag after Date is rejected, so extra children are not silently
                // ignored.
                if (xmlReader.isStartElement()) {
                    throw new ADBException("Unexpected subelement " + xmlReader.getName());
                }
            } catch (XMLStreamException e) {
                // Stream errors are rethrown wrapped in a plain Exception.
                throw new Exception(e);
            }
            return object;
        }
    }
}
