/*
 * Binds a request element that holds one optional productSKU string to and from StAX XML for Axis2
 * data binding. Output starts either at getOMElement, which wraps the bean in an ADBDataSource
 * under MY_QNAME, or at serialize. serialize writes the start tag, an optional xsi:type, the
 * productSKU child only when productSKUSpecified is set, and then the closing tag. The private
 * write helpers share one rule: reuse a prefix the writer already binds to a namespace, otherwise
 * take one from getNamespacePrefix and both declare and register it. The nested parser reads the
 * same shape back, checking xsi:type and accepting productSKU with the service namespace or with
 * none.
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

public class DoesProductSKUExist implements ADBBean {
    /**
     * Element name used by getOMElement, set in the static block to the service namespace with
     * local part doesProductSKUExist and prefix ns3.
     */
    public static final QName MY_QNAME;
    public String productSKU;
    /**
     * Decides whether serialize writes the productSKU child at all; while it is false the output
     * is an empty wrapper element.
     */
    public boolean productSKUSpecified = false;

    public boolean isProductSKUSpecified() {
        return this.productSKUSpecified;
    }

    public String getProductSKU() {
        return this.productSKU;
    }

    public void setProductSKU(String param) {
        // The flag follows the argument, so setProductSKU(null) leaves productSKUSpecified false
        // and serialize writes no productSKU child.
        this.productSKUSpecified = param != null;
        this.productSKU = param;
    }

    public OMElement getOMElement(QName qName, OMFactory factory) throws ADBException {
        try {
            // The element is built from this bean through ADBDataSource, and its name comes from
            // MY_QNAME rather than from the qName argument.
            return factory.createOMElement(new ADBDataSource(this, MY_QNAME));
        } catch (BindingException e) {
            return null;
        }
    }

    public void serialize(QName qName, XMLStreamWriter xmlWriter) throws XMLStreamException, ADBException {
        try {
            // Delegates with serializeType false, so no xsi:type attribute is written.
            serialize(qName, xmlWriter, false);
        } catch (BindingException e) {
        }
    }

    /**
     * With serializeType, an xsi:type attribute naming doesProductSKUExist is added. It gets a prefix
     * when the service namespace has a non-blank one, e.g. "ns3:doesProductSKUExist".
     */
    public void serialize(QName qName, XMLStreamWriter xmlWriter, boolean serializeType) throws XMLStreamException, ADBException {
        // Opens the wrapper under the caller's QName; the last writeEndElement in this method
        // closes it.
        writeStartElementNs(qName.getPrefix(), qName.getNamespaceURI(), qName.getLocalPart(), xmlWriter);
        if (serializeType) {
            // declareNamespace returns the prefix already bound to the service namespace, or binds
            // one, normally ns3 unless that prefix is taken in the current scope.
            String namespacePrefix = declareNamespace(xmlWriter, "http://licensingwebservices.licensing.bradania.com/");
            if (namespacePrefix == null || namespacePrefix.trim().length() <= 0) {
                writeAttributeNs("xsi", "http://www.w3.org/2001/XMLSchema-instance", "type", "doesProductSKUExist", xmlWriter);
            } else {
                writeAttributeNs("xsi", "http://www.w3.org/2001/XMLSchema-instance", "type", namespacePrefix + ":doesProductSKUExist", xmlWriter);
            }
        }
        if (this.productSKUSpecified) {
            // A null prefix lets writeStartElementNs reuse the binding made for the wrapper or
            // derive ns3 through getNamespacePrefix.
            writeStartElementNs(null, "http://licensingwebservices.licensing.bradania.com/", "productSKU", xmlWriter);
            // Both fields are public, so the flag can be true with a null value when they are set
            // directly; that case throws ADBException after the child start tag is already
            // written.
            if (this.productSKU == null) {
                throw new ADBException("productSKU cannot be null!!");
            }
            xmlWriter.writeCharacters(this.productSKU);
            xmlWriter.writeEndElement();
        }
        xmlWriter.writeEndElement();
    }

    private static String getNamespacePrefix(String namespace) {
        try {
            // The service namespace always maps to ns3, and every other namespace gets a fresh
            // prefix from BeanUtil.getUniquePrefix.
            return namespace.equals("http://licensingwebservices.licensing.bradania.com/") ? "ns3" : BeanUtil.getUniquePrefix();
        } catch (BindingException e) {
            return null;
        }
    }

    /**
     * Writes a start tag. If the writer already binds a prefix to the namespace, that prefix is
     * used and nothing is declared. Otherwise an empty namespace forces the empty prefix, and a
     * null prefix is replaced by the one from getNamespacePrefix.
     */
    private final void writeStartElementNs(String prefix, String namespace, String localPart, XMLStreamWriter xmlWriter) throws XMLStreamException {
        try {
            String writerPrefix = xmlWriter.getPrefix(namespace);
            if (writerPrefix != null) {
                xmlWriter.writeStartElement(writerPrefix, localPart, namespace);
                return;
            }
            if (namespace.length() == 0) {
                prefix = "";
            } else if (prefix == null) {
                prefix = getNamespacePrefix(namespace);
            }
            xmlWriter.writeStartElement(prefix, localPart, namespace);
            // writeNamespace puts the xmlns declaration on this element, and setPrefix records it
            // so later getPrefix calls for the same namespace reuse it instead of declaring it
            // again.
            xmlWriter.writeNamespace(prefix, namespace);
            xmlWriter.setPrefix(prefix, namespace);
        } catch (BindingException e) {
        }
    }

    /**
     * Declares the prefix only when the writer has none bound to the namespace; e.g. the first
     * xsi:type in scope adds xmlns:xsi, and later ones reuse it.
     */
    private final void writeAttributeNs(String prefix, String namespace, String attName, String attValue, XMLStreamWriter xmlWriter) throws XMLStreamException {
        String writerPrefix = xmlWriter.getPrefix(namespace);
        if (writerPrefix != null) {
            xmlWriter.writeAttribute(writerPrefix, namespace, attName, attValue);
            return;
        }
        xmlWriter.writeNamespace(prefix, namespace);
        xmlWriter.setPrefix(prefix, namespace);
        xmlWriter.writeAttribute(prefix, namespace, attName, attValue);
    }

    /**
     * An empty namespace writes an unqualified attribute; otherwise declareNamespace supplies an
     * existing prefix or creates one.
     */
    private final void writeOptionalAttribute(String namespace, String attName, String attValue, XMLStreamWriter xmlWriter) throws XMLStreamException {
        try {
            if (namespace.equals("")) {
                xmlWriter.writeAttribute(attName, attValue);
            } else {
                xmlWriter.writeAttribute(declareNamespace(xmlWriter, namespace), namespace, attName, attValue);
            }
        } catch (BindingException e) {
        }
    }

    /**
     * Writes an attribute whose value is a QName rendered as prefix:localPart, binding the QName's
     * namespace first when needed; a blank prefix gives just the local part.
     */
    private final void writeQNameAttribute(String namespace, String attName, QName qName, XMLStreamWriter xmlWriter) throws XMLStreamException {
        try {
            String namespaceURI = qName.getNamespaceURI();
            String prefix = xmlWriter.getPrefix(namespaceURI);
            if (prefix == null) {
                prefix = declareNamespace(xmlWriter, namespaceURI);
            }
            String attributeValue = prefix.trim().length() > 0 ? prefix + ":" + qName.getLocalPart() : qName.getLocalPart();
            if (namespace.equals("")) {
                xmlWriter.writeAttribute(attName, attributeValue);
            } else {
                declareNamespace(xmlWriter, namespace);
                xmlWriter.writeAttribute(prefix, namespace, attName, attributeValue);
            }
        } catch (BindingException e) {
        }
    }

    /**
     * Writes a QName as text, binding its namespace on demand. A non-blank prefix is joined by a
     * colon to the ConverterUtil form of the QName, and a null namespace URI skips the prefix
     * lookup.
     */
    private final void writeQNameCharacters(QName qName, XMLStreamWriter xmlWriter) throws XMLStreamException {
        String namespaceURI = qName.getNamespaceURI();
        if (namespaceURI != null) {
            String prefix = xmlWriter.getPrefix(namespaceURI);
            if (prefix == null) {
                prefix = getNamespacePrefix(namespaceURI);
                xmlWriter.writeNamespace(prefix, namespaceURI);
                xmlWriter.setPrefix(prefix, namespaceURI);
            }
            if (prefix.trim().length() > 0) {
                xmlWriter.writeCharacters(prefix + ":" + ConverterUtil.convertToString(qName));
                return;
            } else {
                xmlWriter.writeCharacters(ConverterUtil.convertToString(qName));
                return;
            }
        }
        xmlWriter.writeCharacters(ConverterUtil.convertToString(qName));
    }

    /**
     * Joins the QNames with single spaces into one text node. A null array writes nothing. Unlike
     * writeQNameCharacters, an empty bound prefix also triggers a new binding.
     */
    private final void writeQNameListCharacters(QName[] qnames, XMLStreamWriter xmlWriter) throws XMLStreamException {
        if (qnames != null) {
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < qnames.length; i++) {
                if (i > 0) {
                    stringBuffer.append(" ");
                }
                String namespaceURI = qnames[i].getNamespaceURI();
                if (namespaceURI != null) {
                    String prefix = xmlWriter.getPrefix(namespaceURI);
                    if (prefix == null || prefix.length() == 0) {
                        prefix = getNamespacePrefix(namespaceURI);
                        xmlWriter.writeNamespace(prefix, namespaceURI);
                        xmlWriter.setPrefix(prefix, namespaceURI);
                    }
                    if (prefix.trim().length() > 0) {
                        stringBuffer.append(prefix).append(":").append(ConverterUtil.convertToString(qnames[i]));
                    } else {
                        stringBuffer.append(ConverterUtil.convertToString(qnames[i]));
                    }
                } else {
                    stringBuffer.append(ConverterUtil.convertToString(qnames[i]));
                }
            }
            xmlWriter.writeCharacters(stringBuffer.toString());
        }
    }

    /**
     * Returns the prefix bound to the namespace, or binds one. It starts from getNamespacePrefix
     * and draws unique prefixes until the NamespaceContext maps the candidate to nothing, so an
     * ns3 already bound to another URI is not reused.
     */
    private final String declareNamespace(XMLStreamWriter xmlWriter, String namespace) throws XMLStreamException {
        try {
            String prefix = xmlWriter.getPrefix(namespace);
            if (prefix == null) {
                prefix = getNamespacePrefix(namespace);
                NamespaceContext namespaceContext = xmlWriter.getNamespaceContext();
                while (true) {
                    String namespaceURI = namespaceContext.getNamespaceURI(prefix);
                    if (namespaceURI == null || namespaceURI.length() == 0) {
                        break;
                    }
                    prefix = BeanUtil.getUniquePrefix();
                }
                xmlWriter.writeNamespace(prefix, namespace);
                xmlWriter.setPrefix(prefix, namespace);
            }
            return prefix;
        } catch (BindingException e) {
            return null;
        }
    }

    static {
        try {
            MY_QNAME = new QName("http://licensingwebservices.licensing.bradania.com/", "doesProductSKUExist", "ns3");
        } finally {
        }
    }

    /**
     * Builds a DoesProductSKUExist from a reader positioned at or before its wrapper element.
     */
    public static class DoesProductSKUExistParser {
        private static Log log;

        public static DoesProductSKUExist parse(XMLStreamReader reader) throws Exception {
            DoesProductSKUExist doesProductSKUExist = new DoesProductSKUExist();
            try {
                // Skips any events before the first start or end tag, which is taken as the
                // wrapper element.
                while (!reader.isStartElement() && !reader.isEndElement()) {
                    reader.next();
                }
                reader.getName();
                // An xsi:type naming another type goes to TypeResolver.getTypeObject with the URI
                // its prefix resolves to; e.g. ns3:other passes the URI bound to ns3 and the name
                // other.
                if (reader.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "type") != null) {
                    String attributeValue = reader.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "type");
                    if (attributeValue != null) {
                        String nsPrefix = null;
                        if (attributeValue.indexOf(":") > -1) {
                            nsPrefix = attributeValue.substring(0, attributeValue.indexOf(":"));
                        }
                        String typePrefix = nsPrefix == null ? "" : nsPrefix;
                        // Without a colon, indexOf gives -1, so the substring starts at 0 and the
                        // whole value becomes the type name, resolved against the empty prefix.
                        String typeName = attributeValue.substring(attributeValue.indexOf(":") + 1);
                        if (!"doesProductSKUExist".equals(typeName)) {
                            return (DoesProductSKUExist) TypeResolver.getTypeObject(reader.getNamespaceContext().getNamespaceURI(typePrefix), typeName, reader);
                        }
                    }
                }
                // Steps past the wrapper start tag; the loop then consumes children until the
                // wrapper's end tag.
                reader.next();
                while (!reader.isEndElement()) {
                    if (reader.isStartElement()) {
                        if (reader.isStartElement() && new QName("http://licensingwebservices.licensing.bradania.com/", "productSKU").equals(reader.getName()) || new QName("", "productSKU").equals(reader.getName())) {
                            String nillableValue = reader.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "nil");
                            // Both lexical forms of a true xsi:nil are refused.
                            if ("true".equals(nillableValue) || "1".equals(nillableValue)) {
                                throw new ADBException("The element: productSKU  cannot be null");
                            }
                            // getElementText leaves the reader on the child's end tag, and next
                            // moves past it, so the loop does not take that end tag for the
                            // wrapper's. A repeated productSKU child overwrites the earlier value.
                            doesProductSKUExist.setProductSKU(ConverterUtil.convertToString(reader.getElementText()));
                            reader.next();
                        } else {
                            // Any other child element stops parsing with ADBException.
                            throw new ADBException("Unexpected subelement " + reader.getName());
                        }
                    } else {
                        reader.next();
                    }
                }
                return doesProductSKUExist;
            } catch (XMLStreamException e) {
                // XMLStreamException from the reader is wrapped in a plain Exception.
                throw new Exception(e);
            }
        }

        static {
            try {
                log = LogFactory.getLog(DoesProductSKUExistParser.class);
            } catch (BindingException e) {
            }
        }
    }
}
