/*
 * Extends LicensingResponse with an optional activation-details child and handles converting it to
 * and from XML. Each optional child is written only when its "specified" flag is set, and the
 * setter keeps that flag equal to whether the value is non-null. serialize always writes xsi:type,
 * then the inherited ErrorResponse, then LicenseDetailsInfo, in that order. The factory's parse
 * reads the children in the same fixed order, each one optional, and rejects any other element
 * that follows. The private helpers look up or declare namespace prefixes on the writer before any
 * name uses them.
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
 * LicenseDetailsInfoResponse bean class
 */
public class LicenseDetailsInfoResponse extends LicensingResponse implements ADBBean {

    /**
     * field for LicenseDetailsInfo
     */
    public ActivationDetails2 licenseDetailsInfo;
    /**
     * whether LicenseDetailsInfo has been set
     */
    public boolean licenseDetailsInfoSpecified = false;

    /**
     * True only after the setter received a non-null value, unless the public flag is set
     * directly.
     */
    public boolean isLicenseDetailsInfoSpecified() {
        return licenseDetailsInfoSpecified;
    }

    /**
     * Getter method
     *
     * @return ActivationDetails2
     */
    public ActivationDetails2 getLicenseDetailsInfo() {
        return this.licenseDetailsInfo;
    }

    /**
     * Setter method
     *
     * @param param LicenseDetailsInfo
     */
    public void setLicenseDetailsInfo(ActivationDetails2 param) {
        try {
            // Passing null clears the flag, so serialize leaves the element out instead of
            // failing.
            this.licenseDetailsInfoSpecified = param != null;
            this.licenseDetailsInfo = param;

        } catch (DeserializationFailure e) {
        }
    }

    /**
     * Unlike a fixed element name, this uses the given qName; ADBDataSource produces the content
     * by calling this bean's serialize.
     */
    @Override
    public OMElement getOMElement(
            final QName qName,
            final OMFactory factory) throws ADBException {
        try {
            return factory.createOMElement(new ADBDataSource(this, qName));
        } catch (DeserializationFailure e) {

        }

        return null;
    }

    @Override
    public void serialize(
            QName qName,
            XMLStreamWriter xmlWriter) throws XMLStreamException, ADBException {
        try {
            // serializeType is false here, but the three-argument serialize writes xsi:type in
            // every case.
            this.serialize(qName, xmlWriter, false);

        } catch (DeserializationFailure e) {
        }

    }

    /**
     * The serializeType argument does not change the output; every call writes xsi:type. Children
     * are written in a fixed order, error response first and then the details, and parse expects
     * that same order.
     */
    @Override
    public void serialize(
            QName qName,
            XMLStreamWriter xmlWriter,
            boolean serializeType) throws XMLStreamException, ADBException {
        String prefix = qName.getPrefix();
        String namespace = qName.getNamespaceURI();
        this.writeStartElement(prefix, namespace, qName.getLocalPart(), xmlWriter);
        // Declares the service namespace if it is unbound, so the
        // "prefix:LicenseDetailsInfoResponse" type value can be resolved.
        String namespacePrefix = this.getOrDeclarePrefix(xmlWriter, "http://licensingwebservices.licensing.bradania.com/");
        if (namespacePrefix != null && namespacePrefix.trim().length() > 0) {
            this.writeAttributeWithNamespace("xsi", "http://www.w3.org/2001/XMLSchema-instance", "type", namespacePrefix + ":LicenseDetailsInfoResponse", xmlWriter);
        } else {
            this.writeAttributeWithNamespace("xsi", "http://www.w3.org/2001/XMLSchema-instance", "type", "LicenseDetailsInfoResponse", xmlWriter);
        }

        // The flag and value come from the superclass. A set flag with a null value throws instead
        // of writing an empty element, so code that sets the public fields directly must keep them
        // consistent.
        if (super.errorResponseSpecified) {
            if (super.errorResponse == null) {
                throw new ADBException("ErrorResponse cannot be null!!");
            }

            // The child writes its own start and end tags under the element name ErrorResponse.
            super.errorResponse.serialize(new QName("http://licensingwebservices.licensing.bradania.com/", "ErrorResponse"), xmlWriter);
        }

        // The same rule applies as for the error response: a set flag with a null value is an
        // error.
        if (this.licenseDetailsInfoSpecified) {
            if (this.licenseDetailsInfo == null) {
                throw new ADBException("LicenseDetailsInfo cannot be null!!");
            }

            this.licenseDetailsInfo.serialize(new QName("http://licensingwebservices.licensing.bradania.com/", "LicenseDetailsInfo"), xmlWriter);
        }

        // Closes only the wrapper; each child closed its own element.
        xmlWriter.writeEndElement();
    }

    /**
     * Returns "ns1" for the service namespace and a fresh BeanUtil prefix otherwise, without
     * checking the writer's current bindings.
     */
    private static String generatePrefix(String namespace) {
        try {
            return namespace.equals("http://licensingwebservices.licensing.bradania.com/") ? "ns1" : BeanUtil.getUniquePrefix();
        } catch (DeserializationFailure e) {
        }

        return null;
    }

    /**
     * Reuses the writer's prefix if the namespace is already bound. Otherwise an empty namespace
     * forces the empty prefix and a null prefix gets generatePrefix; the namespace is then
     * declared on the new element and recorded with setPrefix. The declaration has to follow
     * writeStartElement so that it lands on this element.
     */
    private final void writeStartElement(
            String prefix,
            String namespace,
            String localPart,
            XMLStreamWriter xmlWriter
    ) throws XMLStreamException {

        try {
            String writerPrefix = xmlWriter.getPrefix(namespace);
            if (writerPrefix != null) {
                xmlWriter.writeStartElement(writerPrefix, localPart, namespace);
            } else {
                if (namespace.length() == 0) {
                    prefix = "";
                } else if (prefix == null) {
                    prefix = generatePrefix(namespace);
                }

                xmlWriter.writeStartElement(prefix, localPart, namespace);
                xmlWriter.writeNamespace(prefix, namespace);
                xmlWriter.setPrefix(prefix, namespace);
            }

        } catch (DeserializationFailure e) {
        }
    }

    /**
     * The suggested prefix is used only when the namespace is unbound; it is declared on the
     * currently open start tag before the attribute is written.
     */
    private final void writeAttributeWithNamespace(
            String prefix,
            String namespace,
            String attributeName,
            String value,
            XMLStreamWriter xmlWriter) throws XMLStreamException {

        String attributePrefix = xmlWriter.getPrefix(namespace);
        if (attributePrefix != null) {
            xmlWriter.writeAttribute(attributePrefix, namespace, attributeName, value);
        } else {
            xmlWriter.writeNamespace(prefix, namespace);
            xmlWriter.setPrefix(prefix, namespace);
            xmlWriter.writeAttribute(prefix, namespace, attributeName, value);
        }

    }

    /**
     * An empty namespace gives an unqualified attribute; otherwise getOrDeclarePrefix supplies a
     * bound prefix.
     */
    private final void writeOptionalAttribute(String namespaceUri, String localName, String value, XMLStreamWriter xmlWriter) throws XMLStreamException {
        try {
            if (namespaceUri.equals("")) {
                xmlWriter.writeAttribute(localName, value);
            } else {
                String prefix = this.getOrDeclarePrefix(xmlWriter, namespaceUri);
                xmlWriter.writeAttribute(prefix, namespaceUri, localName, value);
            }
        } catch (DeserializationFailure e) {
        }
    }

    /**
     * The value becomes prefix:localPart, for example "ns1:code", or just the local part when the
     * prefix is empty. The attribute itself is qualified unless its namespace is empty.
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
            attributePrefix = this.getOrDeclarePrefix(xmlWriter, attributeNamespace);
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
            xmlWriter.writeAttribute(this.getOrDeclarePrefix(xmlWriter, namespace), namespace, attName, attributeValue);
        }

    }

    /**
     * Writes a QName as text, declaring its namespace first when the writer has no prefix for it;
     * a null namespace skips prefix handling.
     */
    private final void writeQNameValue(
            QName qname,
            XMLStreamWriter xmlWriter
    ) throws XMLStreamException {
        String namespaceURI = qname.getNamespaceURI();
        if (namespaceURI != null) {
            String prefix = xmlWriter.getPrefix(namespaceURI);
            if (prefix == null) {
                prefix = generatePrefix(namespaceURI);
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

    }

    /**
     * Writes all names as one space-separated text node. A null array writes nothing and an empty
     * array writes empty text. A bound but empty prefix is declared again with a generated one.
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
                        writerPrefix = generatePrefix(namespaceURI);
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
     * Returns the existing binding when there is one. Otherwise it starts from generatePrefix's
     * candidate and swaps in unique prefixes until one is unbound or bound to an empty namespace,
     * then declares it on the open element.
     */
    private final String getOrDeclarePrefix(
            XMLStreamWriter xmlWriter,
            String namespace
    ) throws XMLStreamException {
        String prefix = xmlWriter.getPrefix(namespace);
        if (prefix == null) {
            prefix = generatePrefix(namespace);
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
    }

    /**
     * Builds instances of the outer bean from a StAX reader.
     */
    public static class LicenseDetailsInfoResponseFactory {
        private static Log log;

        static {
            try {
                log = LogFactory.getLog(LicenseDetailsInfoResponse.LicenseDetailsInfoResponseFactory.class);
            } catch (DeserializationFailure e) {
            }

        }

        /**
         * static method to create the object
         * Precondition:  If this object is an element, the current or next start element starts this object and any intervening reader events are ignorable
         * If this object is not an element, it is a complex type and the reader is at the event just after the outer start element
         * Postcondition: If this object is an element, the reader is positioned at its end element
         * If this object is a complex type, the reader is positioned at the end element of its outer element
         */
        public static LicenseDetailsInfoResponse parse(XMLStreamReader reader) throws Exception {
            LicenseDetailsInfoResponse object = new LicenseDetailsInfoResponse();

            try {
                // Skips non-element events until the reader reaches a start or end tag.
                while (!reader.isStartElement() && !reader.isEndElement()) {
                    reader.next();
                }

                // Output from this class's own serialize carries xsi:type
                // "prefix:LicenseDetailsInfoResponse", which matches here and falls through to
                // normal parsing. Any other type name is resolved through the reader's namespace
                // context and built by TypeResolver; a value with no colon is looked up under the
                // default namespace.
                String fullTypeName = reader.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "type");
                if (fullTypeName != null) {
                    String nsPrefixFromTypeName = null;
                    if (fullTypeName.indexOf(":") > -1) {
                        nsPrefixFromTypeName = fullTypeName.substring(0, fullTypeName.indexOf(":"));
                    }

                    nsPrefixFromTypeName = nsPrefixFromTypeName == null ? "" : nsPrefixFromTypeName;
                    String actualTypeName = fullTypeName.substring(fullTypeName.indexOf(":") + 1);
                    if (!"LicenseDetailsInfoResponse".equals(actualTypeName)) {
                        String actualTypeNamespace = reader.getNamespaceContext().getNamespaceURI(nsPrefixFromTypeName);
                        return (LicenseDetailsInfoResponse) TypeResolver.getTypeObject(actualTypeNamespace, actualTypeName, reader);
                    }
                }

                // Moves past the wrapper's start tag.
                reader.next();

                while (!reader.isStartElement() && !reader.isEndElement()) {
                    reader.next();
                }

                // The optional ErrorResponse must come first; reader.next() then steps past that
                // child.
                if (reader.isStartElement() && (new QName("http://licensingwebservices.licensing.bradania.com/", "ErrorResponse")).equals(reader.getName()) || (new QName("", "ErrorResponse")).equals(reader.getName())) {
                    object.setErrorResponse(ErrorResponse.ErrorResponseParser.parse(reader));
                    reader.next();
                }

                // Skips whitespace between the optional children.
                while (!reader.isStartElement() && !reader.isEndElement()) {
                    reader.next();
                }

                // The optional details element is parsed only after any error response. If it
                // appears first, the error response check above has already been passed and an
                // ErrorResponse that follows hits the unexpected-element check.
                if (reader.isStartElement() && (new QName("http://licensingwebservices.licensing.bradania.com/", "LicenseDetailsInfo")).equals(reader.getName()) || (new QName("", "LicenseDetailsInfo")).equals(reader.getName())) {
                    object.setLicenseDetailsInfo(ActivationDetails2.ActivationDetailsFactory.parse(reader));
                    reader.next();
                }

                while (!reader.isStartElement() && !reader.isEndElement()) {
                    reader.next();
                }

                // Any start tag left at this point, such as a repeated or out-of-order child,
                // fails the parse.
                if (reader.isStartElement()) {
                    throw new ADBException("Unexpected subelement " + reader.getName());
                }

                // Children that were not present leave their fields null with their flags false.
                return object;
            } catch (XMLStreamException e) {
                // Wraps the stream error so parse declares only Exception.
                throw new Exception(e);
            }
        }
    }
}
