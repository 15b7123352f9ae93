/*
 * Binds a response element carrying one boolean, doesProductSKUExistResult, to and from StAX XML
 * for Axis2 data binding. getOMElement wraps the bean in an ADBDataSource named by MY_QNAME.
 * serialize writes the wrapper, an optional xsi:type and then the result child on every call,
 * because a primitive boolean has no unset state. The private writers reuse any prefix the writer
 * already binds to a namespace, and otherwise take one from getNamespacePrefix and declare and
 * register it. The nested parser reads the wrapper back, sending other xsi:type names to
 * TypeResolver and converting the child text with ConverterUtil.convertToBoolean.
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

public class DoesProductSKUExistResponse implements ADBBean {
    /**
     * Element name used by getOMElement: service namespace, local part
     * doesProductSKUExistResponse, prefix ns3, set in the static block.
     */
    public static final QName MY_QNAME;
    /**
     * A primitive default of false, so a bean whose setter is never called still serializes false.
     */
    public boolean doesProductSKUExistResult;

    public boolean getDoesProductSKUExistResult() {
        return this.doesProductSKUExistResult;
    }

    public void setDoesProductSKUExistResult(boolean param) {
        try {
            this.doesProductSKUExistResult = param;
        } catch (BindingFailure bindingFailure) {
        }
    }

    public OMElement getOMElement(QName qName, OMFactory factory) throws ADBException {
        try {
            // The qName argument is not consulted; the element is named by MY_QNAME and filled
            // from this bean through ADBDataSource.
            return factory.createOMElement(new ADBDataSource(this, MY_QNAME));
        } catch (BindingFailure bindingFailure) {
            return null;
        }
    }

    public void serialize(QName qName, XMLStreamWriter xmlWriter) throws XMLStreamException, ADBException {
        try {
            // Delegates with serializeType false, so no xsi:type is written.
            serialize(qName, xmlWriter, false);
        } catch (BindingFailure bindingFailure) {
        }
    }

    /**
     * With serializeType, an xsi:type naming doesProductSKUExistResponse is added, prefixed when the
     * service namespace has a non-blank prefix.
     */
    public void serialize(QName qName, XMLStreamWriter xmlWriter, boolean serializeType) throws XMLStreamException, ADBException {
        try {
            // Opens the wrapper under the caller's QName; the second of the two closing
            // writeEndElement calls below ends it.
            writeStartElementNs(qName.getPrefix(), qName.getNamespaceURI(), qName.getLocalPart(), xmlWriter);
            if (serializeType) {
                // Returns the existing prefix for the service namespace, or binds one, usually
                // ns3, via declareNamespace.
                String namespacePrefix = declareNamespace(xmlWriter, "http://licensingwebservices.licensing.bradania.com/");
                if (namespacePrefix == null || namespacePrefix.trim().length() <= 0) {
                    writeAttributeNs("xsi", "http://www.w3.org/2001/XMLSchema-instance", "type", "doesProductSKUExistResponse", xmlWriter);
                } else {
                    writeAttributeNs("xsi", "http://www.w3.org/2001/XMLSchema-instance", "type", namespacePrefix + ":doesProductSKUExistResponse", xmlWriter);
                }
            }
            // A null prefix lets writeStartElementNs reuse the binding for the service namespace
            // or derive ns3.
            writeStartElementNs(null, "http://licensingwebservices.licensing.bradania.com/", "doesProductSKUExistResult", xmlWriter);
            // ConverterUtil turns the boolean into element text, e.g. true.
            xmlWriter.writeCharacters(ConverterUtil.convertToString(this.doesProductSKUExistResult));
            // The first end tag closes the result child and the second closes the wrapper, so
            // their order must match the two start tags.
            xmlWriter.writeEndElement();
            xmlWriter.writeEndElement();
        } catch (BindingFailure bindingFailure) {
        }
    }

    /**
     * ns3 is reserved for the service namespace, and every other namespace receives a fresh prefix
     * from BeanUtil.getUniquePrefix.
     */
    private static String getNamespacePrefix(String namespace) {
        try {
            return namespace.equals("http://licensingwebservices.licensing.bradania.com/") ? "ns3" : BeanUtil.getUniquePrefix();
        } catch (BindingFailure bindingFailure) {
            return null;
        }
    }

    /**
     * Reuses a prefix the writer already binds to the namespace and then declares nothing.
     * Otherwise an empty namespace gets the empty prefix, a null prefix comes from
     * getNamespacePrefix, and the prefix is declared on this element.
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
            // Declaring with writeNamespace and recording with setPrefix keeps later getPrefix
            // lookups for this namespace from declaring it again inside this element.
            xmlWriter.writeNamespace(prefix, namespace);
            xmlWriter.setPrefix(prefix, namespace);
        } catch (BindingFailure bindingFailure) {
        }
    }

    /**
     * Writes a namespaced attribute and declares the given prefix only when none is bound yet,
     * e.g. xmlns:xsi on the first xsi:type in scope.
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
     * Writes an unqualified attribute for an empty namespace; otherwise the prefix comes from
     * declareNamespace.
     */
    private final void writeOptionalAttribute(String namespace, String attName, String attValue, XMLStreamWriter xmlWriter) throws XMLStreamException {
        try {
            if (namespace.equals("")) {
                xmlWriter.writeAttribute(attName, attValue);
            } else {
                xmlWriter.writeAttribute(declareNamespace(xmlWriter, namespace), namespace, attName, attValue);
            }
        } catch (BindingFailure bindingFailure) {
        }
    }

    /**
     * Renders a QName value as prefix:localPart, binding its namespace first when getPrefix finds
     * nothing, and writes it as an attribute that is unqualified when namespace is empty.
     */
    private final void writeQNameAttribute(String namespace, String attName, QName qName, XMLStreamWriter xmlWriter) throws XMLStreamException {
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
    }

    /**
     * Writes a QName as text. With a namespace URI the prefix is looked up or bound first and
     * joined by a colon when non-blank; a null URI writes only the ConverterUtil form.
     */
    private final void writeQNameCharacters(QName qName, XMLStreamWriter xmlWriter) throws XMLStreamException {
        try {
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
                } else {
                    xmlWriter.writeCharacters(ConverterUtil.convertToString(qName));
                }
            } else {
                xmlWriter.writeCharacters(ConverterUtil.convertToString(qName));
            }
        } catch (BindingFailure bindingFailure) {
        }
    }

    /**
     * Builds one space-separated text node from all QNames; e.g. two entries give the first, a
     * space, then the second. A null array writes nothing, and an empty bound prefix is replaced
     * by a new binding.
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
     * Returns the bound prefix, or binds a new one. It starts from getNamespacePrefix and keeps
     * drawing BeanUtil.getUniquePrefix values while the NamespaceContext already maps the
     * candidate to a non-empty URI, then declares and registers the one that is free.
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
        } catch (BindingFailure bindingFailure) {
            return null;
        }
    }

    static {
        try {
            MY_QNAME = new QName("http://licensingwebservices.licensing.bradania.com/", "doesProductSKUExistResponse", "ns3");
        } finally {
        }
    }

    /**
     * Builds a DoesProductSKUExistResponse from a reader positioned at or before its wrapper
     * element.
     */
    public static class DoesProductSKUExistResponseParser {
        private static Log log;

        public static DoesProductSKUExistResponse parse(XMLStreamReader reader) throws Exception {
            DoesProductSKUExistResponse doesProductSKUExistResponse = new DoesProductSKUExistResponse();
            try {
                // Advances past any leading events until the first start or end tag, which is
                // treated as the wrapper.
                while (!reader.isStartElement() && !reader.isEndElement()) {
                    reader.next();
                }
                reader.getName();
                // A type name other than doesProductSKUExistResponse is handed to
                // TypeResolver.getTypeObject together with the URI its prefix maps to, and that
                // result is returned.
                if (reader.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "type") != null) {
                    String attributeValue = reader.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "type");
                    if (attributeValue != null) {
                        String nsPrefix = null;
                        if (attributeValue.indexOf(":") > -1) {
                            nsPrefix = attributeValue.substring(0, attributeValue.indexOf(":"));
                        }
                        String typePrefix = nsPrefix == null ? "" : nsPrefix;
                        // For a value with no colon, indexOf is -1, so the whole value becomes the
                        // name, and the empty prefix resolves to the default namespace.
                        String typeName = attributeValue.substring(attributeValue.indexOf(":") + 1);
                        if (!"doesProductSKUExistResponse".equals(typeName)) {
                            return (DoesProductSKUExistResponse) TypeResolver.getTypeObject(reader.getNamespaceContext().getNamespaceURI(typePrefix), typeName, reader);
                        }
                    }
                }
                // Leaves the wrapper start tag; the loop runs until the wrapper's end tag.
                reader.next();
                while (!reader.isEndElement()) {
                    if (reader.isStartElement()) {
                        // The child is matched either in the service namespace or with no
                        // namespace.
                        if (reader.isStartElement() && new QName("http://licensingwebservices.licensing.bradania.com/", "doesProductSKUExistResult").equals(reader.getName()) || new QName("", "doesProductSKUExistResult").equals(reader.getName())) {
                            String nillableValue = reader.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "nil");
                            // xsi:nil of true or 1 is refused, because the boolean field cannot
                            // hold a nil.
                            if ("true".equals(nillableValue) || "1".equals(nillableValue)) {
                                throw new ADBException("The element: doesProductSKUExistResult  cannot be null");
                            }
                            // getElementText leaves the reader on the child's end tag, and next
                            // steps over it so the loop does not stop there. A repeated result
                            // child overwrites the earlier value.
                            doesProductSKUExistResponse.setDoesProductSKUExistResult(ConverterUtil.convertToBoolean(reader.getElementText()));
                            reader.next();
                        } else {
                            // Any other child element aborts parsing with ADBException.
                            throw new ADBException("Unexpected subelement " + reader.getName());
                        }
                    } else {
                        reader.next();
                    }
                }
                return doesProductSKUExistResponse;
            } catch (XMLStreamException e) {
                // Reader failures are rethrown wrapped in a plain Exception.
                throw new Exception(e);
            }
        }

        static {
            try {
                log = LogFactory.getLog(DoesProductSKUExistResponseParser.class);
            } catch (BindingFailure bindingFailure) {
            }
        }
    }
}
