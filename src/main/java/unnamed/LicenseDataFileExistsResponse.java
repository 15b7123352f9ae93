/*
 * Holds one boolean result and converts it to and from the XML element of a web-service response.
 * To write it, serialize(qName, writer) calls the three-argument serialize. That method opens the
 * wrapper element, can add an xsi:type attribute, writes one child element holding the boolean as
 * text, and then closes both elements. The private helpers look up a namespace prefix on the
 * writer, or declare one, so each namespace is bound before an element or attribute uses it. To
 * read it, the nested factory's parse moves to the wrapper element, hands off to TypeResolver when
 * xsi:type names a different type, and otherwise fills a new instance from the child element.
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

/**
 * LicenseDataFileExistsResponse bean class
 */
public class LicenseDataFileExistsResponse implements ADBBean {

    /**
     * Element name used by getOMElement, in the service namespace with the preferred prefix "ns1".
     */
    public static final QName MY_QNAME;

    static {
        MY_QNAME = new QName("http://licensingwebservices.licensing.bradania.com/", "licenseDataFileExistsResponse", "ns1");
    }

    /**
     * field for LicenseDataFileExistsResult
     */
    public boolean licenseDataFileExistsResult;

    /**
     * Getter method
     *
     * @return boolean
     */
    public boolean getLicenseDataFileExistsResult() {
        return licenseDataFileExistsResult;
    }

    /**
     * Setter method
     *
     * @param param LicenseDataFileExistsResult
     */
    public void setLicenseDataFileExistsResult(boolean param) {
        // The field is a primitive, so there is no "specified" flag and serialize always writes
        // the child element.
        try {

            this.licenseDataFileExistsResult = param;

        } catch (SerializationFailure e)
        {
        }
    }

    /**
     * The qName argument is not used, because the element is always named MY_QNAME. ADBDataSource
     * fills the element's content by calling back into this bean's serialize.
     */
    @Override
    public OMElement getOMElement(
            final QName qName,
            final OMFactory factory) throws ADBException {
        try {
            return factory.createOMElement(new ADBDataSource(this, MY_QNAME));
        } catch (SerializationFailure e) {

        }
        // Reached only when the catch block above runs.
        return null;
    }

    @Override
    public void serialize(
            QName qName,
            XMLStreamWriter xmlWriter) throws XMLStreamException, ADBException {
        try {
            // Passes false, so this path never writes an xsi:type attribute.
            serialize(qName, xmlWriter, false);

        } catch (SerializationFailure e)
        {
        }
    }

    /**
     * The output has a fixed shape: wrapper start, optional xsi:type, one result child, and then
     * two end elements. For example, with serializeType true and the service namespace already
     * bound to "ns1", the wrapper gets xsi:type="ns1:licenseDataFileExistsResponse".
     */
    @Override
    public void serialize(
            QName qName,
            XMLStreamWriter xmlWriter,
            boolean serializeType) throws XMLStreamException, ADBException {
        try {
            String prefix = qName.getPrefix();
            String namespace = qName.getNamespaceURI();
            this.writeStartElementWithNamespace(prefix, namespace, qName.getLocalPart(), xmlWriter);
            if (serializeType) {
                // Binds the service namespace on the writer if it is unbound, so the prefix
                // written in the type value resolves when the XML is read.
                String namespacePrefix = this.ensurePrefix(xmlWriter, "http://licensingwebservices.licensing.bradania.com/");
                if (namespacePrefix != null && namespacePrefix.trim().length() > 0) {
                    this.writeNamespacedAttribute("xsi", "http://www.w3.org/2001/XMLSchema-instance", "type", namespacePrefix + ":licenseDataFileExistsResponse", xmlWriter);
                } else {
                    // An empty prefix means the service namespace is the default namespace here,
                    // so the type name is written unqualified.
                    this.writeNamespacedAttribute("xsi", "http://www.w3.org/2001/XMLSchema-instance", "type", "licenseDataFileExistsResponse", xmlWriter);
                }
            }

            // Passes a null prefix, so the child reuses whatever prefix the writer already has for
            // the service namespace, or else declares "ns1".
            writeStartElementWithNamespace(null, "http://licensingwebservices.licensing.bradania.com/", "licenseDataFileExistsResult", xmlWriter);
            // The element text is the boolean converted to its string form by ConverterUtil.
            xmlWriter.writeCharacters(ConverterUtil.convertToString(this.licenseDataFileExistsResult));
            // The first end tag closes the result child and the second closes the wrapper;
            // swapping or dropping either produces malformed nesting.
            xmlWriter.writeEndElement();
            xmlWriter.writeEndElement();


        } catch (SerializationFailure e)
        {
        }
    }

    /**
     * Returns "ns1" for the service namespace and a fresh prefix from BeanUtil for any other
     * namespace. It does not check whether that prefix is already bound on the writer;
     * ensurePrefix does that check.
     */
    private static String defaultPrefix(String namespaceUri) {
        try {
            return namespaceUri.equals("http://licensingwebservices.licensing.bradania.com/") ? "ns1" : BeanUtil.getUniquePrefix();
        } catch (SerializationFailure e)
        {
        }
        return null;
    }

    /**
     * If the writer already binds the namespace, it reuses that prefix and declares nothing.
     * Otherwise an empty namespace forces the empty prefix and a null prefix gets defaultPrefix.
     * The namespace is then declared on the element just opened, and setPrefix records it so later
     * getPrefix calls find it. The declaration must come after writeStartElement because StAX
     * attaches namespace declarations to the element that is currently open.
     */
    private final void writeStartElementWithNamespace(
            String prefix,
            String namespace,
            String localPart,
            XMLStreamWriter xmlWriter
    ) throws XMLStreamException {
        String writerPrefix = xmlWriter.getPrefix(namespace);
        if (writerPrefix != null) {
            xmlWriter.writeStartElement(writerPrefix, localPart, namespace);
        } else {
            if (namespace.length() == 0) {
                prefix = "";
            } else if (prefix == null) {
                prefix = defaultPrefix(namespace);
            }

            xmlWriter.writeStartElement(prefix, localPart, namespace);
            xmlWriter.writeNamespace(prefix, namespace);
            xmlWriter.setPrefix(prefix, namespace);
        }

    }

    /**
     * The given prefix, such as "xsi", is used only when the writer has no binding for the
     * namespace; otherwise the existing prefix is used. Like a namespace declaration, it must be
     * called while the start tag is still open.
     */
    private final void writeNamespacedAttribute(
            String prefix,
            String namespace,
            String attributeName,
            String value,
            XMLStreamWriter xmlWriter) throws XMLStreamException {

        try {
            String attributePrefix = xmlWriter.getPrefix(namespace);
            if (attributePrefix != null) {
                xmlWriter.writeAttribute(attributePrefix, namespace, attributeName, value);
            } else {
                xmlWriter.writeNamespace(prefix, namespace);
                xmlWriter.setPrefix(prefix, namespace);
                xmlWriter.writeAttribute(prefix, namespace, attributeName, value);
            }

        } catch (SerializationFailure e)
        {
        }
    }

    /**
     * An empty namespace gives an unqualified attribute; any other namespace gets a prefix from
     * ensurePrefix, which declares one if needed.
     */
    private final void writeAttributeWithPrefix(String namespaceUri, String localName, String value, XMLStreamWriter xmlWriter) throws XMLStreamException {
        if (namespaceUri.equals("")) {
            xmlWriter.writeAttribute(localName, value);
        } else {
            String prefix = this.ensurePrefix(xmlWriter, namespaceUri);
            xmlWriter.writeAttribute(prefix, namespaceUri, localName, value);
        }

    }

    /**
     * Builds the attribute value as prefix:localPart, declaring the QName's namespace if it is
     * unbound. For example, prefix "ns1" and local part "id" give "ns1:id", while an empty prefix
     * leaves just "id".
     */
    private final void writeQNameAttribute(
            String namespace,
            String attName,
            QName qname,
            XMLStreamWriter xmlWriter
    ) throws XMLStreamException {
        String attributeNamespace = qname.getNamespaceURI();
        String attributePrefix = xmlWriter.getPrefix(attributeNamespace);
        if (attributePrefix == null) {
            attributePrefix = this.ensurePrefix(xmlWriter, attributeNamespace);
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
            xmlWriter.writeAttribute(this.ensurePrefix(xmlWriter, namespace), namespace, attName, attributeValue);
        }

    }

    /**
     * Writes a QName as element text and declares its namespace first when unbound. A null
     * namespace skips prefix handling entirely.
     */
    private final void writeQNameElement(
            QName qname,
            XMLStreamWriter xmlWriter
    ) throws XMLStreamException {
        try {
            String namespaceURI = qname.getNamespaceURI();
            if (namespaceURI != null) {
                String prefix = xmlWriter.getPrefix(namespaceURI);
                if (prefix == null) {
                    prefix = defaultPrefix(namespaceURI);
                    xmlWriter.writeNamespace(prefix, namespaceURI);
                    xmlWriter.setPrefix(prefix, namespaceURI);
                }

                if (prefix.trim().length() > 0) {
                    xmlWriter.writeCharacters(prefix + ":" + ConverterUtil.convertToString(qname));
                } else {
                    xmlWriter.writeCharacters(ConverterUtil.convertToString(qname));
                }
            } else {
                xmlWriter.writeCharacters(ConverterUtil.convertToString(qname));
            }

        } catch (SerializationFailure e)
        {
        }
    }

    /**
     * Joins the names with single spaces into one text node. For example, two names whose
     * namespaces map to "ns1" and "ns2" become "ns1:… ns2:…". A null array writes nothing and an
     * empty array writes empty text. A prefix that is bound but empty is treated as unbound and
     * declared again.
     */
    private final void writeQNameList(
            QName[] qNameList,
            XMLStreamWriter xmlWriter
    ) throws XMLStreamException {
        if (qNameList != null) {
            StringBuffer stringToWrite = new StringBuffer();
            String writerPrefix = null;
            String namespaceURI = null;

            for (int i = 0; i < qNameList.length; ++i) {
                if (i > 0) {
                    stringToWrite.append(" ");
                }

                namespaceURI = qNameList[i].getNamespaceURI();
                if (namespaceURI != null) {
                    writerPrefix = xmlWriter.getPrefix(namespaceURI);
                    if (writerPrefix != null && writerPrefix.length() != 0) {
                        if (writerPrefix.trim().length() > 0) {
                            stringToWrite.append(writerPrefix).append(":").append(ConverterUtil.convertToString(qNameList[i]));
                        } else {
                            stringToWrite.append(ConverterUtil.convertToString(qNameList[i]));
                        }
                    } else {
                        writerPrefix = defaultPrefix(namespaceURI);
                        xmlWriter.writeNamespace(writerPrefix, namespaceURI);
                        xmlWriter.setPrefix(writerPrefix, namespaceURI);
                        if (writerPrefix.trim().length() > 0) {
                            stringToWrite.append(writerPrefix).append(":").append(ConverterUtil.convertToString(qNameList[i]));
                        } else {
                            stringToWrite.append(ConverterUtil.convertToString(qNameList[i]));
                        }
                    }
                } else {
                    stringToWrite.append(ConverterUtil.convertToString(qNameList[i]));
                }
            }

            xmlWriter.writeCharacters(stringToWrite.toString());
        }

    }

    /**
     * Returns the prefix already bound to the namespace. Otherwise it takes defaultPrefix's
     * candidate, replaces it with unique prefixes until it finds one that maps to no namespace or
     * an empty one, and then declares it. Callers rely on getting a usable prefix back; null comes
     * only from the catch block.
     */
    private final String ensurePrefix(
            XMLStreamWriter xmlWriter,
            String namespace
    ) throws XMLStreamException {
        try {
            String prefix = xmlWriter.getPrefix(namespace);
            if (prefix == null) {
                prefix = defaultPrefix(namespace);
                NamespaceContext nsContext = xmlWriter.getNamespaceContext();

                // pick another prefix while the candidate is already bound
                if (nsContext.getNamespaceURI(prefix) != null && nsContext.getNamespaceURI(prefix).length() != 0) {
                    do {
                        prefix = BeanUtil.getUniquePrefix();
                    } while (nsContext.getNamespaceURI(prefix) != null && nsContext.getNamespaceURI(prefix).length() != 0);
                }

                xmlWriter.writeNamespace(prefix, namespace);
                xmlWriter.setPrefix(prefix, namespace);
            }

            return prefix;
        } catch (SerializationFailure e)
        {
        }
        return null;
    }

    /**
     * Builds instances of the outer bean from a StAX reader.
     */
    public static class LicenseDataFileExistsResponseFactory {

        private static Log log;

        static {
            try {
                log = LogFactory.getLog(LicenseDataFileExistsResponseFactory.class);
            } catch (SerializationFailure e)
            {
            }
        }

        /**
         * static method to create the object
         * Precondition:  If this object is an element, the current or next start element starts this object and any intervening reader events are ignorable
         * If this object is not an element, it is a complex type and the reader is at the event just after the outer start element
         * Postcondition: If this object is an element, the reader is positioned at its end element
         * If this object is a complex type, the reader is positioned at the end element of its outer element
         */
        public static LicenseDataFileExistsResponse parse(XMLStreamReader reader) throws Exception {
            LicenseDataFileExistsResponse object = new LicenseDataFileExistsResponse();

            try {
                // Skips whitespace, comments and other non-element events until the reader sits on
                // a start or end tag.
                while (!reader.isStartElement() && !reader.isEndElement()) {
                    reader.next();
                }

                // Handles an xsi:type attribute. For "ns2:Other", the prefix is "ns2" and the name
                // is "Other"; the namespace for "ns2" comes from the reader's context, and
                // TypeResolver builds that type instead. Without a colon, indexOf returns -1, so
                // substring(0) keeps the whole value and the prefix becomes "", the default
                // namespace.
                String fullTypeName = reader.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "type");
                if (fullTypeName != null) {
                    String nsPrefixFromTypeName = null;
                    if (fullTypeName.indexOf(":") > -1) {
                        nsPrefixFromTypeName = fullTypeName.substring(0, fullTypeName.indexOf(":"));
                    }

                    nsPrefixFromTypeName = nsPrefixFromTypeName == null ? "" : nsPrefixFromTypeName;
                    String actualTypeName = fullTypeName.substring(fullTypeName.indexOf(":") + 1);
                    if (!"licenseDataFileExistsResponse".equals(actualTypeName)) {
                        String actualTypeNamespace = reader.getNamespaceContext().getNamespaceURI(nsPrefixFromTypeName);
                        return (LicenseDataFileExistsResponse) TypeResolver.getTypeObject(actualTypeNamespace, actualTypeName, reader);
                    }
                }

                // Steps past the wrapper's start tag so the loop below sees only its contents.
                reader.next();

                // Consumes content until the wrapper's end tag. If the child is repeated, each
                // copy is parsed and the last one wins; if it is absent, the result stays false.
                while (!reader.isEndElement()) {
                    if (reader.isStartElement()) {
                        // Accepts the child either in the service namespace or with no namespace.
                        if (reader.isStartElement() && (new QName("http://licensingwebservices.licensing.bradania.com/", "licenseDataFileExistsResult")).equals(reader.getName()) || (new QName("", "licenseDataFileExistsResult")).equals(reader.getName())) {
                            // An xsi:nil value of "true" or "1" is rejected because a primitive
                            // boolean cannot hold null.
                            String nillableValue = reader.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "nil");
                            if (!"true".equals(nillableValue) && !"1".equals(nillableValue)) {
                                // getElementText leaves the reader on the child's end tag, and
                                // next() then moves past it.
                                String content = reader.getElementText();
                                object.setLicenseDataFileExistsResult(ConverterUtil.convertToBoolean(content));
                                reader.next();
                            } else {
                                throw new ADBException("The element: licenseDataFileExistsResult  cannot be null");
                            }
                        } else {
                            // Any element other than the result child stops parsing with an error.
                            throw new ADBException("Unexpected subelement " + reader.getName());
                        }
                    } else {
                        // Skips text and other events between children.
                        reader.next();
                    }
                }

            } catch (XMLStreamException e) {
                // Wraps the stream error so parse declares only Exception.
                throw new Exception(e);
            }
            // The reader is left on the wrapper's end tag.
            return object;
        }
    }
}
