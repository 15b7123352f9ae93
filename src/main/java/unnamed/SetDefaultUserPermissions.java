/*
 * Binds an XML request element that carries at most one nested permissions element to a Java bean,
 * writing it through an XMLStreamWriter and reading it back from an XMLStreamReader. getOMElement
 * wraps the bean in an ADBDataSource whose content comes from serialize. serialize opens the
 * element, optionally adds xsi:type, hands the child to ServedLicenseUserPermissions and closes
 * the element. The private writer helpers share one prefix rule: reuse a prefix the writer already
 * binds for the namespace, otherwise take ns1 for the service namespace or a generated one. The
 * nested Builder reads the element, may hand off to another type named by xsi:type, and parses
 * children up to an end tag.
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

public class SetDefaultUserPermissions implements ADBBean {
    /**
     * Qualified element name for this bean, assigned in the static block at the end of the class
     * with preferred prefix ns1.
     */
    public static final QName MY_QNAME;
    public ServedLicenseUserPermissions permissions;
    /**
     * Becomes true only when setPermissions receives a non-null value. serialize writes the
     * permissions child only while this is set, so a bean never given permissions serializes as an
     * empty element.
     */
    public boolean permissionsSpecified = false;

    public boolean isPermissionsSpecified() {
        return this.permissionsSpecified;
    }

    public ServedLicenseUserPermissions getPermissions() {
        return this.permissions;
    }

    public void setPermissions(ServedLicenseUserPermissions param) {
        try {
            // Passing null clears the flag as well as the field, so a later serialize omits the
            // child instead of failing on it.
            this.permissionsSpecified = param != null;
            this.permissions = param;
        } catch (GuardedException e) {
        }
    }

    public OMElement getOMElement(QName qName, OMFactory factory) throws ADBException {
        try {
            // The element is always named by MY_QNAME, whatever qName is passed. Its content is
            // produced by this bean's serialize through the data source.
            return factory.createOMElement(new ADBDataSource(this, MY_QNAME));
        } catch (GuardedException e) {
            return null;
        }
    }

    public void serialize(QName parentQName, XMLStreamWriter xmlWriter) throws XMLStreamException, ADBException {
        try {
            // Delegates with serializeType false, so no xsi:type attribute is written.
            serialize(parentQName, xmlWriter, false);
        } catch (GuardedException e) {
        }
    }

    public void serialize(QName parentQName, XMLStreamWriter xmlWriter, boolean serializeType) throws XMLStreamException, ADBException {
        // The element's name comes from parentQName, so the caller chooses the wrapper name rather
        // than this bean.
        startElement(parentQName.getPrefix(), parentQName.getNamespaceURI(), parentQName.getLocalPart(), xmlWriter);
        if (serializeType) {
            // The service namespace is bound first so the type value can carry its prefix. For
            // example, with ns1 bound the attribute is xsi:type="ns1:setDefaultUserPermissions",
            // and with an empty prefix only the bare local name is written.
            String namespacePrefix = declarePrefix(xmlWriter, "http://licensingwebservices.licensing.bradania.com/");
            if (namespacePrefix == null || namespacePrefix.trim().length() <= 0) {
                writeNamespacedAttribute("xsi", "http://www.w3.org/2001/XMLSchema-instance", "type", "setDefaultUserPermissions", xmlWriter);
            } else {
                writeNamespacedAttribute("xsi", "http://www.w3.org/2001/XMLSchema-instance", "type", namespacePrefix + ":setDefaultUserPermissions", xmlWriter);
            }
        }
        if (this.permissionsSpecified) {
            // Both members are public, so the flag can be set directly while the field stays null.
            // That state is rejected rather than written as an empty child.
            if (this.permissions == null) {
                throw new ADBException("permissions cannot be null!!");
            }
            // The child always goes under the service namespace with local name permissions,
            // independent of the parent element's namespace.
            this.permissions.serialize(new QName("http://licensingwebservices.licensing.bradania.com/", "permissions"), xmlWriter);
        }
        // Must come after the child is written so that the child nests inside this element and the
        // start and end tags balance.
        xmlWriter.writeEndElement();
    }

    private static String namespacePrefix(String namespace) {
        try {
            // Returns ns1 for the service namespace, matching MY_QNAME's prefix. Any other
            // namespace gets a prefix from BeanUtil.getUniquePrefix, which is called anew on each
            // call.
            return namespace.equals("http://licensingwebservices.licensing.bradania.com/") ? "ns1" : BeanUtil.getUniquePrefix();
        } catch (GuardedException e) {
            return null;
        }
    }

    private void startElement(String prefix, String namespace, String localPart, XMLStreamWriter xmlWriter) throws XMLStreamException {
        try {
            // If the namespace is already bound in the writer's scope, that prefix is reused and
            // no new xmlns declaration is emitted.
            String writerPrefix = xmlWriter.getPrefix(namespace);
            if (writerPrefix != null) {
                xmlWriter.writeStartElement(writerPrefix, localPart, namespace);
                return;
            }
            // An empty namespace forces the empty prefix, so the element is unqualified. A
            // caller-supplied prefix is kept, and only a null one is replaced by namespacePrefix.
            if (namespace.length() == 0) {
                prefix = "";
            } else if (prefix == null) {
                prefix = namespacePrefix(namespace);
            }
            xmlWriter.writeStartElement(prefix, localPart, namespace);
            // writeNamespace puts the xmlns attribute on the just-opened start tag, and setPrefix
            // records the binding so later getPrefix calls, including those of nested children,
            // reuse it. Both calls must follow writeStartElement.
            xmlWriter.writeNamespace(prefix, namespace);
            xmlWriter.setPrefix(prefix, namespace);
        } catch (GuardedException e) {
        }
    }

    private void writeNamespacedAttribute(String prefix, String namespace, String attributeName, String value, XMLStreamWriter xmlWriter) throws XMLStreamException {
        try {
            // Reuses whichever prefix the writer already binds to the namespace, even when it
            // differs from the prefix requested.
            String writerPrefix = xmlWriter.getPrefix(namespace);
            if (writerPrefix != null) {
                xmlWriter.writeAttribute(writerPrefix, namespace, attributeName, value);
                return;
            }
            // The requested prefix is declared on the current element without consulting the
            // namespace context. With xsi, this binds the schema-instance namespace there.
            xmlWriter.writeNamespace(prefix, namespace);
            xmlWriter.setPrefix(prefix, namespace);
            xmlWriter.writeAttribute(prefix, namespace, attributeName, value);
        } catch (GuardedException e) {
        }
    }

    private void writeAttribute(String namespace, String attName, String value, XMLStreamWriter xmlWriter) throws XMLStreamException {
        // An empty namespace yields an unqualified attribute. Otherwise declarePrefix supplies the
        // prefix and may first add an xmlns declaration.
        if (namespace.equals("")) {
            xmlWriter.writeAttribute(attName, value);
        } else {
            xmlWriter.writeAttribute(declarePrefix(xmlWriter, namespace), namespace, attName, value);
        }
    }

    private void writeQNameAttribute(String namespace, String attName, QName qname, XMLStreamWriter xmlWriter) throws XMLStreamException {
        String attributeNamespace = qname.getNamespaceURI();
        String writerPrefix = xmlWriter.getPrefix(attributeNamespace);
        if (writerPrefix == null) {
            writerPrefix = declarePrefix(xmlWriter, attributeNamespace);
        }
        // For example, a QName whose namespace is bound to tns, with local part Foo, gives the
        // value "tns:Foo". An empty prefix gives just "Foo".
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
        // A QName with a null namespace URI is written through ConverterUtil alone, with no prefix
        // lookup or declaration.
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
        try {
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
                        // Unlike writeQNameText, an empty bound prefix also leads to a fresh
                        // declaration here, so items are never written relying on a default
                        // namespace.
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
                // Items are separated by single spaces with none before the first, and the whole
                // list goes out as one text node. A null array writes nothing, and an empty array
                // writes an empty string.
                xmlWriter.writeCharacters(stringToWrite.toString());
            }
        } catch (GuardedException e) {
        }
    }

    private String declarePrefix(XMLStreamWriter xmlWriter, String namespace) throws XMLStreamException {
        // An already-bound namespace returns its prefix at once, so repeated calls add no
        // duplicate declarations.
        String prefix = xmlWriter.getPrefix(namespace);
        if (prefix != null) {
            return prefix;
        }
        String newPrefix = namespacePrefix(namespace);
        NamespaceContext nsContext = xmlWriter.getNamespaceContext();
        // pick a prefix that is not yet bound in the writer's context
        while (true) {
            // A null or empty URI means the candidate is free. Any bound candidate is replaced, so
            // an existing binding of ns1 to another namespace is never overwritten.
            String uri = nsContext.getNamespaceURI(newPrefix);
            if (uri == null || uri.length() == 0) {
                break;
            }
            newPrefix = BeanUtil.getUniquePrefix();
        }
        // Declares the chosen prefix on the current element and records it, so later lookups on
        // this writer return it.
        xmlWriter.writeNamespace(newPrefix, namespace);
        xmlWriter.setPrefix(newPrefix, namespace);
        return newPrefix;
    }

    public static class Builder {
        private static Log log;

        static {
            try {
                Builder.log = LogFactory.getLog(Builder.class);
            } catch (GuardedException e) {
            }
        }

        /**
         * Accepts a reader positioned at or before the element's start tag. On a normal return the
         * reader is left on the element's end tag, not past it.
         */
        public static SetDefaultUserPermissions parse(XMLStreamReader reader) throws Exception {
            SetDefaultUserPermissions object = new SetDefaultUserPermissions();
            String rawPrefix = null;
            try {
                // Skips leading events such as whitespace or document start. Stopping at an end
                // tag too keeps the loop from running past the enclosing element.
                while (!reader.isStartElement() && !reader.isEndElement()) {
                    reader.next();
                }
                reader.getName();
                if (reader.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "type") != null) {
                    String fqn = reader.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "type");
                    if (fqn != null) {

                        // For example, xsi:type="p:other" gives rawPrefix p and typeName other.
                        // Without a colon, indexOf returns -1, so substring(0) keeps the whole
                        // value and the prefix stays empty.
                        if (fqn.indexOf(":") > -1) {
                            rawPrefix = fqn.substring(0, fqn.indexOf(":"));
                        }

                        String prefix = rawPrefix == null ? "" : rawPrefix;

                        String typeName = fqn.substring(fqn.indexOf(":") + 1);
                        if (!"setDefaultUserPermissions".equals(typeName)) {
                            // A different declared type is resolved through TypeResolver, using
                            // the namespace bound to the prefix in the reader's scope. That object
                            // is returned in place of this bean, and the cast throws if it is not
                            // this class.
                            return (SetDefaultUserPermissions) TypeResolver.getTypeObject(reader.getNamespaceContext().getNamespaceURI(prefix), typeName, reader);
                        }
                    }
                }

                // Steps past the start tag into the element's content.
                reader.next();

                while (!reader.isEndElement()) {
                    if (reader.isStartElement()) {
                        // The child is accepted either qualified in the service namespace or
                        // unqualified. Any other child element aborts parsing.
                        if ((reader.isStartElement() && new QName("http://licensingwebservices.licensing.bradania.com/", "permissions").equals(reader.getName())) || new QName("", "permissions").equals(reader.getName())) {
                            object.setPermissions(ServedLicenseUserPermissions.Builder.parse(reader));
                            // The child's parse leaves the reader on the child's end tag, so this
                            // step moves on to the next sibling event.
                            reader.next();
                        } else {
                            throw new ADBException("Unexpected subelement " + reader.getName());
                        }
                    } else {
                        // Text and other non-element events between children are skipped.
                        reader.next();
                    }
                }
                return object;
            } catch (XMLStreamException e) {
                // Stream errors are rethrown wrapped in a plain Exception, matching the declared
                // throws clause.
                throw new Exception(e);
            }
        }
    }

    static {
        // Runs at class load, so MY_QNAME is set before getOMElement or any parse can use it.
        MY_QNAME = new QName("http://licensingwebservices.licensing.bradania.com/", "setDefaultUserPermissions", "ns1");
    }
}
