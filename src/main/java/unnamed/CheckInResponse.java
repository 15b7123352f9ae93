/*
 * Converts an empty check-in response element to and from XML for Axis2 data binding. The bean has
 * no fields and carries nothing beyond its element name and an optional xsi:type. serialize opens
 * the wrapper, may add an xsi:type naming checkInResponse, and closes it at once. Factory.parse
 * checks xsi:type and passes other types to TypeResolver; otherwise it steps one event past the
 * start tag and returns a new empty bean. The prefix helpers match those of the request bean: the
 * response namespace becomes "ns1" and any other namespace gets a unique prefix.
 */
package unnamed;

import java.util.Vector;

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

public class CheckInResponse implements ADBBean {
    /**
     * Element name for getOMElement, set once in the static block. Its prefix "ns1" matches what
     * generatePrefix gives for the same namespace.
     */
    public static final QName MY_QNAME;

    /**
     * The qName argument is not used; ADBDataSource gets the content by calling serialize on this
     * bean.
     */
    public OMElement getOMElement(QName qName, OMFactory factory) throws ADBException {
        try {
            return factory.createOMElement(new ADBDataSource(this, MY_QNAME));
        } catch (CheckInResponseException ignored) {
            return null;
        }
    }

    public void serialize(QName qName, XMLStreamWriter xmlWriter) throws XMLStreamException, ADBException {
        try {
            serialize(qName, xmlWriter, false);
        } catch (CheckInResponseException ignored) {
        }
    }

    /**
     * Output is a single empty element: the start tag with its namespace declaration, plus an
     * xsi:type attribute when serializeType is true, followed at once by the end tag.
     */
    public void serialize(QName qName, XMLStreamWriter xmlWriter, boolean serializeType) throws XMLStreamException, ADBException {
        try {
            writeStartElement(qName.getPrefix(), qName.getNamespaceURI(), qName.getLocalPart(), xmlWriter);
            if (serializeType) {
                String namespaceURI = "http://licensingwebservices.licensing.vendor.example/";
                // getPrefix declares the namespace if needed, so a value such as
                // "ns1:checkInResponse" resolves in the output; an empty prefix gives the bare
                // name.
                String prefix = getPrefix(xmlWriter, namespaceURI);
                if (prefix == null || prefix.trim().length() <= 0) {
                    writeAttribute("xsi", "http://www.w3.org/2001/XMLSchema-instance", "type", "checkInResponse", xmlWriter);
                } else {
                    StringBuilder sb = new StringBuilder();
                    sb.append(prefix);
                    sb.append(":");
                    sb.append("checkInResponse");
                    writeAttribute("xsi", "http://www.w3.org/2001/XMLSchema-instance", "type", sb.toString(), xmlWriter);
                }
            }
            // There are no children, so the end tag directly follows the start tag and any
            // attribute.
            xmlWriter.writeEndElement();
        } catch (CheckInResponseException ignored) {
        }
    }

    /**
     * The response namespace always gets "ns1"; any other namespace gets a fresh prefix from
     * BeanUtil.
     */
    private static String generatePrefix(String namespace) {
        try {
            if (namespace.equals("http://licensingwebservices.licensing.vendor.example/")) {
                return "ns1";
            }
            return BeanUtil.getUniquePrefix();
        } catch (CheckInResponseException ignored) {
            return null;
        }
    }

    /**
     * Reuses a prefix the writer already binds, declaring nothing. Otherwise it uses an empty
     * prefix for the empty namespace, the caller's prefix if one is given, or generatePrefix. It
     * then declares the binding and records it so nested content can find it.
     */
    private void writeStartElement(String prefix, String namespace, String localPart, XMLStreamWriter xmlWriter) throws XMLStreamException {
        try {
            String writerPrefix = xmlWriter.getPrefix(namespace);
            if (writerPrefix != null) {
                xmlWriter.writeStartElement(writerPrefix, localPart, namespace);
                return;
            }
            if (namespace.length() == 0) {
                prefix = "";
            } else if (prefix == null) {
                prefix = generatePrefix(namespace);
            }
            xmlWriter.writeStartElement(prefix, localPart, namespace);
            xmlWriter.writeNamespace(prefix, namespace);
            xmlWriter.setPrefix(prefix, namespace);
        } catch (CheckInResponseException ignored) {
        }
    }

    /**
     * The caller's prefix is used only when the namespace is still unbound; otherwise the existing
     * binding wins.
     */
    private void writeAttribute(String prefix, String namespace, String attName, String attValue, XMLStreamWriter xmlWriter) throws XMLStreamException {
        try {
            String writerPrefix = xmlWriter.getPrefix(namespace);
            if (writerPrefix == null) {
                xmlWriter.writeNamespace(prefix, namespace);
                xmlWriter.setPrefix(prefix, namespace);
                xmlWriter.writeAttribute(prefix, namespace, attName, attValue);
                return;
            }
            xmlWriter.writeAttribute(writerPrefix, namespace, attName, attValue);
        } catch (CheckInResponseException ignored) {
        }
    }

    /**
     * An empty namespace writes an unqualified attribute; otherwise getPrefix supplies the prefix
     * and declares it if needed.
     */
    private void writeOptionalAttribute(String namespace, String attName, String attValue, XMLStreamWriter xmlWriter) throws XMLStreamException {
        if (!namespace.equals("")) {
            xmlWriter.writeAttribute(getPrefix(xmlWriter, namespace), namespace, attName, attValue);
        } else {
            xmlWriter.writeAttribute(attName, attValue);
        }
    }

    /**
     * Builds the value as "prefix:local", or as just the local part when the QName's namespace has
     * an empty prefix.
     */
    private void writeQNameAttribute(String namespace, String attName, QName qName, XMLStreamWriter xmlWriter) throws XMLStreamException {
        String namespaceURI = qName.getNamespaceURI();
        String prefix = xmlWriter.getPrefix(namespaceURI);
        if (prefix == null) {
            prefix = getPrefix(xmlWriter, namespaceURI);
        }
        String value;
        if (prefix.trim().length() > 0) {
            StringBuilder sb = new StringBuilder();
            sb.append(prefix);
            sb.append(":");
            sb.append(qName.getLocalPart());
            value = sb.toString();
        } else {
            value = qName.getLocalPart();
        }
        if (!namespace.equals("")) {
            getPrefix(xmlWriter, namespace);
            xmlWriter.writeAttribute(prefix, namespace, attName, value);
            return;
        }
        xmlWriter.writeAttribute(attName, value);
    }

    /**
     * Puts the QName's bound or newly declared prefix in front with a colon; a null namespace
     * writes ConverterUtil's text alone.
     */
    private void writeQNameCharacters(QName qName, XMLStreamWriter xmlWriter) throws XMLStreamException {
        String text;
        String namespaceURI = qName.getNamespaceURI();
        if (namespaceURI != null) {
            String prefix = xmlWriter.getPrefix(namespaceURI);
            if (prefix == null) {
                prefix = generatePrefix(namespaceURI);
                xmlWriter.writeNamespace(prefix, namespaceURI);
                xmlWriter.setPrefix(prefix, namespaceURI);
            }
            if (prefix.trim().length() > 0) {
                StringBuilder sb = new StringBuilder();
                sb.append(prefix);
                sb.append(":");
                sb.append(ConverterUtil.convertToString(qName));
                text = sb.toString();
            } else {
                text = ConverterUtil.convertToString(qName);
            }
            xmlWriter.writeCharacters(text);
            return;
        }
        xmlWriter.writeCharacters(ConverterUtil.convertToString(qName));
    }

    /**
     * Space-separated QNames written as one text node. A null or empty bound prefix leads to a new
     * declaration, and a null array writes nothing.
     */
    private void writeQNameListCharacters(QName[] qnames, XMLStreamWriter xmlWriter) throws XMLStreamException {
        if (qnames != null) {
            StringBuffer stringBuffer = new StringBuffer();
            int i = 0;
            while (i < qnames.length) {
                if (i > 0) {
                    stringBuffer.append(" ");
                }
                String namespaceURI = qnames[i].getNamespaceURI();
                if (namespaceURI != null) {
                    String prefix = xmlWriter.getPrefix(namespaceURI);
                    if (prefix == null || prefix.length() == 0) {
                        prefix = generatePrefix(namespaceURI);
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
                i++;
            }
            xmlWriter.writeCharacters(stringBuffer.toString());
        }
    }

    /**
     * Returns the existing prefix for namespace. If there is none, it declares generatePrefix's
     * choice, or a BeanUtil prefix if that choice is already bound.
     */
    private String getPrefix(XMLStreamWriter xmlWriter, String namespace) throws XMLStreamException {
        try {
            String prefix = xmlWriter.getPrefix(namespace);
            if (prefix != null) {
                return prefix;
            }
            String candidate = generatePrefix(namespace);
            NamespaceContext namespaceContext = xmlWriter.getNamespaceContext();
            // pick a prefix that is not yet bound in the writer's context
            while (true) {
                // A candidate is free when the context maps it to null or to an empty URI; each
                // clash draws a new BeanUtil prefix.
                String namespaceURI = namespaceContext.getNamespaceURI(candidate);
                if (namespaceURI == null || namespaceURI.length() == 0) {
                    break;
                }
                candidate = BeanUtil.getUniquePrefix();
            }
            xmlWriter.writeNamespace(candidate, namespace);
            xmlWriter.setPrefix(candidate, namespace);
            return candidate;
        } catch (CheckInResponseException ignored) {
            return null;
        }
    }

    static {
        // Uses a local variable so that the final MY_QNAME gets exactly one assignment.
        QName qName = null;
        try {
            qName = new QName("http://licensingwebservices.licensing.vendor.example/", "checkInResponse", "ns1");
        } catch (CheckInResponseException ignored) {
        }
        MY_QNAME = qName;
    }

    public static class Factory {
        private static Log log;

        /**
         * Reads only the wrapper; no child elements are looked for, and the returned bean has no
         * state.
         */
        public static CheckInResponse parse(XMLStreamReader reader) throws Exception {
            CheckInResponse checkInResponse = new CheckInResponse();
            try {
                // Advances past events such as whitespace or comments to the first start or end
                // element.
                while (!reader.isStartElement() && !reader.isEndElement()) {
                    reader.next();
                }
                reader.getName();
                // A type name other than "checkInResponse" after the colon is resolved through its
                // prefix's namespace and built by TypeResolver. A value without a colon gives
                // prefix "" and keeps the whole value as the type name.
                if (reader.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "type") != null) {
                    String attributeValue = reader.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "type");
                    if (attributeValue != null) {
                        String nsPrefix = null;
                        if (attributeValue.indexOf(":") > -1) {
                            nsPrefix = attributeValue.substring(0, attributeValue.indexOf(":"));
                        }
                        String typePrefix = nsPrefix == null ? "" : nsPrefix;
                        String typeName = attributeValue.substring(attributeValue.indexOf(":") + 1);
                        if (!"checkInResponse".equals(typeName)) {
                            return (CheckInResponse) TypeResolver.getTypeObject(reader.getNamespaceContext().getNamespaceURI(typePrefix), typeName, reader);
                        }
                    }
                }
                new Vector<>();
                // Moves just one event past the start tag. Children or the wrapper's end element
                // stay unread, and the reader is left there for the caller.
                reader.next();
                return checkInResponse;
            } catch (XMLStreamException e) {
                // Stream errors reach the caller wrapped in a plain Exception.
                throw new Exception(e);
            }
        }

        static {
            try {
                // Runs once, when Factory is loaded.
                log = LogFactory.getLog(Factory.class);
            } catch (CheckInResponseException ignored) {
            }
        }
    }
}
