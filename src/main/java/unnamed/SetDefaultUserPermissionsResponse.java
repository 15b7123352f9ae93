/*
 * Binds an XML response element with no child content to a Java bean, writing it through an
 * XMLStreamWriter and reading it from an XMLStreamReader. getOMElement wraps the bean in an
 * ADBDataSource whose content comes from serialize. serialize writes only a start tag, an optional
 * xsi:type attribute and the end tag. The private helpers share one prefix rule: reuse the
 * writer's existing binding for a namespace, otherwise use ns1 for the service namespace or a
 * generated prefix. The nested Builder checks xsi:type, possibly handing off to another type, and
 * otherwise steps one event past the start tag and returns an empty bean.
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

public class SetDefaultUserPermissionsResponse implements ADBBean {
    /**
     * Element name with preferred prefix ns1, assigned in the static block at the bottom of the
     * class.
     */
    public static final QName MY_QNAME;

    public OMElement getOMElement(QName qName, OMFactory factory) throws ADBException {
        try {
            // Whatever qName the caller passes, the element takes MY_QNAME, and its content is
            // produced through this bean's serialize.
            return factory.createOMElement(new ADBDataSource(this, MY_QNAME));
        } catch (GuardedError e) {
            return null;
        }
    }

    public void serialize(QName parentQName, XMLStreamWriter xmlWriter) throws XMLStreamException, ADBException {
        try {
            // Writes the element without a type attribute.
            serialize(parentQName, xmlWriter, false);
        } catch (GuardedError e) {
        }
    }

    public void serialize(QName parentQName, XMLStreamWriter xmlWriter, boolean serializeType) throws XMLStreamException, ADBException {
        try {
            // The element is named by parentQName, so the wrapper name is decided by the caller.
            startElement(parentQName.getPrefix(), parentQName.getNamespaceURI(), parentQName.getLocalPart(), xmlWriter);
            if (serializeType) {
                // With the service namespace bound to ns1, the attribute reads
                // xsi:type="ns1:setDefaultUserPermissionsResponse". An empty prefix leaves only
                // the local name.
                String namespacePrefix = declarePrefix(xmlWriter, "http://licensingwebservices.licensing.bradania.com/");
                if (namespacePrefix == null || namespacePrefix.trim().length() <= 0) {
                    writeNamespacedAttribute("xsi", "http://www.w3.org/2001/XMLSchema-instance", "type", "setDefaultUserPermissionsResponse", xmlWriter);
                } else {
                    writeNamespacedAttribute("xsi", "http://www.w3.org/2001/XMLSchema-instance", "type", namespacePrefix + ":setDefaultUserPermissionsResponse", xmlWriter);
                }
            }
            // Closed immediately, because the response has no fields to write between its tags.
            xmlWriter.writeEndElement();
        } catch (GuardedError e) {
        }
    }

    private static String namespacePrefix(String namespace) {
        try {
            // The service namespace maps to ns1, the same prefix MY_QNAME prefers. Any other
            // namespace asks BeanUtil.getUniquePrefix for a prefix on every call.
            return namespace.equals("http://licensingwebservices.licensing.bradania.com/") ? "ns1" : BeanUtil.getUniquePrefix();
        } catch (GuardedError e) {
            return null;
        }
    }

    private void startElement(String prefix, String namespace, String localPart, XMLStreamWriter xmlWriter) throws XMLStreamException {
        // An existing binding in the writer's scope is reused, and no xmlns attribute is added.
        String writerPrefix = xmlWriter.getPrefix(namespace);
        if (writerPrefix != null) {
            xmlWriter.writeStartElement(writerPrefix, localPart, namespace);
            return;
        }
        // An empty namespace makes the element unqualified with the empty prefix. Otherwise a
        // given prefix is kept, and only null is replaced.
        if (namespace.length() == 0) {
            prefix = "";
        } else if (prefix == null) {
            prefix = namespacePrefix(namespace);
        }
        xmlWriter.writeStartElement(prefix, localPart, namespace);
        // These two calls follow writeStartElement so the declaration lands on this start tag and
        // the binding is visible to later getPrefix calls.
        xmlWriter.writeNamespace(prefix, namespace);
        xmlWriter.setPrefix(prefix, namespace);
    }

    private void writeNamespacedAttribute(String prefix, String namespace, String attributeName, String value, XMLStreamWriter xmlWriter) throws XMLStreamException {
        // A prefix already bound for the namespace wins over the one requested.
        String writerPrefix = xmlWriter.getPrefix(namespace);
        if (writerPrefix != null) {
            xmlWriter.writeAttribute(writerPrefix, namespace, attributeName, value);
            return;
        }
        // Binds the requested prefix on the current element before writing the attribute with it.
        xmlWriter.writeNamespace(prefix, namespace);
        xmlWriter.setPrefix(prefix, namespace);
        xmlWriter.writeAttribute(prefix, namespace, attributeName, value);
    }

    private void writeAttribute(String namespace, String attName, String value, XMLStreamWriter xmlWriter) throws XMLStreamException {
        try {
            // An empty namespace gives a plain attribute. Any other namespace is qualified via
            // declarePrefix, which may declare it first.
            if (namespace.equals("")) {
                xmlWriter.writeAttribute(attName, value);
            } else {
                xmlWriter.writeAttribute(declarePrefix(xmlWriter, namespace), namespace, attName, value);
            }
        } catch (GuardedError e) {
        }
    }

    private void writeQNameAttribute(String namespace, String attName, QName qname, XMLStreamWriter xmlWriter) throws XMLStreamException {
        String attributeNamespace = qname.getNamespaceURI();
        String writerPrefix = xmlWriter.getPrefix(attributeNamespace);
        if (writerPrefix == null) {
            writerPrefix = declarePrefix(xmlWriter, attributeNamespace);
        }
        // The value is prefix:localPart when a non-empty prefix exists. For example, with prefix q
        // and local part Item it is "q:Item", and otherwise just "Item".
        String attributeValue = writerPrefix.trim().length() > 0 ? writerPrefix + ":" + qname.getLocalPart() : qname.getLocalPart();
        if (namespace.equals("")) {
            xmlWriter.writeAttribute(attName, attributeValue);
            return;
        }
        declarePrefix(xmlWriter, namespace);
        xmlWriter.writeAttribute(writerPrefix, namespace, attName, attributeValue);
    }

    private void writeQNameText(QName qname, XMLStreamWriter xmlWriter) throws XMLStreamException {
        String attributeNamespace = qname.getNamespaceURI();
        // A null namespace URI skips prefix handling, and the QName is written through
        // ConverterUtil as is.
        if (attributeNamespace != null) {
            String writerPrefix = xmlWriter.getPrefix(attributeNamespace);
            if (writerPrefix == null) {
                writerPrefix = namespacePrefix(attributeNamespace);
                xmlWriter.writeNamespace(writerPrefix, attributeNamespace);
                xmlWriter.setPrefix(writerPrefix, attributeNamespace);
            }
            if (writerPrefix.trim().length() > 0) {
                xmlWriter.writeCharacters(writerPrefix + ":" + ConverterUtil.convertToString(qname));
            } else {
                xmlWriter.writeCharacters(ConverterUtil.convertToString(qname));
            }
        } else {
            xmlWriter.writeCharacters(ConverterUtil.convertToString(qname));
        }
    }

    private void writeQNameList(QName[] qnames, XMLStreamWriter xmlWriter) throws XMLStreamException {
        if (qnames != null) {
            StringBuffer stringToWrite = new StringBuffer();
            String writerPrefix = null;
            for (int i = 0; i < qnames.length; i++) {
                if (i > 0) {
                    stringToWrite.append(" ");
                }
                String namespaceURI = qnames[i].getNamespaceURI();
                if (namespaceURI != null) {
                    writerPrefix = xmlWriter.getPrefix(namespaceURI);
                    // Both an unbound and an empty prefix cause a new prefix to be declared before
                    // the item is appended.
                    if (writerPrefix == null || writerPrefix.length() == 0) {
                        writerPrefix = namespacePrefix(namespaceURI);
                        xmlWriter.writeNamespace(writerPrefix, namespaceURI);
                        xmlWriter.setPrefix(writerPrefix, namespaceURI);
                    }
                    if (writerPrefix.trim().length() > 0) {
                        stringToWrite.append(writerPrefix).append(":").append(ConverterUtil.convertToString(qnames[i]));
                    } else {
                        stringToWrite.append(ConverterUtil.convertToString(qnames[i]));
                    }
                } else {
                    stringToWrite.append(ConverterUtil.convertToString(qnames[i]));
                }
            }
            // The joined, space-separated items are written as one text node. A null array writes
            // nothing.
            xmlWriter.writeCharacters(stringToWrite.toString());
        }
    }

    private String declarePrefix(XMLStreamWriter xmlWriter, String namespace) throws XMLStreamException {
        try {
            // Returns the existing prefix when the namespace is already in scope, so no second
            // declaration is made.
            String prefix = xmlWriter.getPrefix(namespace);
            if (prefix != null) {
                return prefix;
            }
            String newPrefix = namespacePrefix(namespace);
            NamespaceContext nsContext = xmlWriter.getNamespaceContext();
            // pick a prefix that is not yet bound in the writer's context
            while (true) {
                // A candidate is kept only when the context maps it to no URI or an empty one.
                // Otherwise a generated prefix is tried next.
                String uri = nsContext.getNamespaceURI(newPrefix);
                if (uri == null || uri.length() == 0) {
                    break;
                }
                newPrefix = BeanUtil.getUniquePrefix();
            }
            // Declares and records the chosen prefix so subsequent lookups on this writer resolve
            // to it.
            xmlWriter.writeNamespace(newPrefix, namespace);
            xmlWriter.setPrefix(newPrefix, namespace);
            return newPrefix;
        } catch (GuardedError e) {
            return null;
        }
    }

    public static class Builder {
        private static Log log;

        static {
            try {
                Builder.log = LogFactory.getLog(Builder.class);
            } catch (GuardedError e) {
            }
        }

        /**
         * Expects the reader at or before the element's start tag. It returns after one event past
         * that tag, which for an empty element is its end tag.
         */
        public static SetDefaultUserPermissionsResponse parse(XMLStreamReader reader) throws Exception {
            SetDefaultUserPermissionsResponse object = new SetDefaultUserPermissionsResponse();
            String rawPrefix = null;
            try {
                // Advances over leading events until a start or end tag is reached.
                while (!reader.isStartElement() && !reader.isEndElement()) {
                    reader.next();
                }
                reader.getName();
                if (reader.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "type") != null) {
                    String fqn = reader.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "type");
                    if (fqn != null) {
                        // For example, xsi:type="r:x" yields prefix r and typeName x. A value
                        // without a colon keeps the whole string as the type name with an empty
                        // prefix.
                        if (fqn.indexOf(":") > -1) {
                            rawPrefix = fqn.substring(0, fqn.indexOf(":"));
                        }
                        String prefix = rawPrefix == null ? "" : rawPrefix;
                        String typeName = fqn.substring(fqn.indexOf(":") + 1);
                        // Any other type name is resolved by TypeResolver, against the namespace
                        // bound to the prefix in the reader's scope, and returned instead. The
                        // cast throws if the result is of another class.
                        if (!"setDefaultUserPermissionsResponse".equals(typeName)) {
                            return (SetDefaultUserPermissionsResponse) TypeResolver.getTypeObject(reader.getNamespaceContext().getNamespaceURI(prefix), typeName, reader);
                        }
                    }
                }
                // Moves one event past the start tag. No children are read, because this bean has
                // no fields to fill.
                reader.next();
                return object;
            } catch (XMLStreamException e) {
                throw new Exception(e);
            }
        }
    }

    static {
        // Set at class load, before any serialize or parse can read MY_QNAME.
        MY_QNAME = new QName("http://licensingwebservices.licensing.bradania.com/", "setDefaultUserPermissionsResponse", "ns1");
    }
}
