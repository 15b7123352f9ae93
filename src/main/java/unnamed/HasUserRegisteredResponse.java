/*
 * Converts one boolean result to and from XML for the Axis2 ADB data binding. On the way out,
 * getOMElement wraps the bean in an ADBDataSource, and serialize writes an outer element named by
 * the caller's QName with a single child, hasUserRegisteredResult, holding the boolean as text.
 * The private helpers pick a prefix or declare one on the shared XMLStreamWriter each time an
 * element or attribute is written, so a binding made earlier in the same scope is reused. On the
 * way in, the nested factory's parse walks an XMLStreamReader from the outer element through its
 * content. If xsi:type names another type, it hands off to TypeResolver; otherwise it fills a new
 * bean from the child element.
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

public class HasUserRegisteredResponse implements ADBBean {
    /**
     * A primitive, so it is never null and defaults to false; serialize always writes it, which
     * means a bean whose setter was never called goes out as false.
     */
    public boolean hasUserRegisteredResult;
    public HasUserRegisteredResponse() {
    }
    public boolean getHasUserRegisteredResult() {
        return hasUserRegisteredResult;
    }
    public void setHasUserRegisteredResult(boolean value) {
        try {
            hasUserRegisteredResult = value;
        } catch (GuardException ignored) {
        }
    }

    private static final String NAMESPACE = "http://soap.example/";
    private static final String TYPE_NAME = "hasUserRegisteredResponse";

    public static final QName MY_QNAME;

    static {
        QName name = null;
        try {
            // The prefix ns1 matches what getPrefixForNamespace returns for the same namespace, so
            // the outer element and its child tend to share one declaration.
            name = new QName(NAMESPACE, TYPE_NAME, "ns1");

        } catch (GuardException ignored) {
        }
        MY_QNAME = name;
    }

    /**
     * The name argument is not used; the element is always named MY_QNAME, and the data source
     * calls back into serialize when the element's content is needed.
     */
    public OMElement getOMElement(QName name, OMFactory omFactory)
            throws ADBException {
        try {
            return omFactory.createOMElement(new ADBDataSource(this, MY_QNAME));

        } catch (GuardException ignored) {
            return null;
        }
    }

    /**
     * Passes serializeType as false, so no xsi:type attribute is written on this path.
     */
    public void serialize(QName name, XMLStreamWriter xmlStreamWriter)
            throws XMLStreamException, ADBException {
        try {

            serialize(name, xmlStreamWriter, false);

        } catch (GuardException ignored) {
        }
    }

    /**
     * The xsi:type attribute must be written while the outer start tag is still open, before the
     * child start element, because a StAX writer only accepts attributes straight after a start
     * element.
     */
    public void serialize(QName name, XMLStreamWriter writer,
                          boolean serializeType) throws XMLStreamException, ADBException {

        String prefix = null;
        String namespace = null;

        prefix = name.getPrefix();
        namespace = name.getNamespaceURI();
        writeStartElement(prefix, namespace, name.getLocalPart(), writer);
        if (serializeType) {

            // This may add a namespace declaration to the open outer element. With name equal to
            // MY_QNAME, writeStartElement has already bound ns1, so the value becomes
            // ns1:hasUserRegisteredResponse.
            String namespacePrefix = getOrCreatePrefix(writer, "http://soap.example/");

            // An empty prefix means the namespace is the default one, so the type name is written
            // unqualified.
            if ((namespacePrefix != null) && (namespacePrefix.trim().length() > 0)) {
                writeNamespacedAttribute("xsi", "http://www.w3.org/2001/XMLSchema-instance", "type", namespacePrefix + ":hasUserRegisteredResponse", writer);
            } else {
                writeNamespacedAttribute("xsi", "http://www.w3.org/2001/XMLSchema-instance", "type", "hasUserRegisteredResponse", writer);
            }

        }


        // A null prefix lets writeStartElement reuse the writer's binding. For example, if the
        // caller passed a QName with an empty prefix, the outer element declared a default
        // namespace, getPrefix returns "", and the child inherits it with no new declaration.
        writeStartElement(null, "http://soap.example/", "hasUserRegisteredResult", writer);


        // The boolean is written as its lexical text form through ConverterUtil.
        writer.writeCharacters(ConverterUtil.convertToString(hasUserRegisteredResult));

        writer.writeEndElement();

        // Closes the outer element opened at the start of serialize; the child was closed just
        // above.
        writer.writeEndElement();

    }

    /**
     * Returns a fixed ns1 for the service namespace and a fresh prefix from BeanUtil for any other
     * namespace. It does not check whether the prefix is already bound; getOrCreatePrefix adds
     * that check.
     */
    private static java.lang.String getPrefixForNamespace(java.lang.String namespace) {
        try {
            if (namespace.equals("http://soap.example/"))
                return "ns1";
            else return BeanUtil.getUniquePrefix();
        } catch (GuardException ignored) {
            return null;
        }
    }

    /**
     * Reuses the writer's prefix when one is bound. Otherwise an empty namespace forces an empty
     * prefix, and a null prefix is derived. The declaration is then written and bound, and this
     * must come after writeStartElement so that it lands on the new element.
     */
    private final void writeStartElement(java.lang.String prefix, java.lang.String namespace, java.lang.String localPart, javax.xml.stream.XMLStreamWriter writer) throws javax.xml.stream.XMLStreamException {
        java.lang.String writerPrefix = writer.getPrefix(namespace);
        if (writerPrefix != null) {
            writer.writeStartElement(writerPrefix, localPart, namespace);
        } else {
            if (namespace.length() == 0) {
                prefix = "";
            } else if (prefix == null) {
                prefix = getPrefixForNamespace(namespace);
            }
            writer.writeStartElement(prefix, localPart, namespace);
            writer.writeNamespace(prefix, namespace);
            writer.setPrefix(prefix, namespace);
        }
    }


    /**
     * Declares the given prefix (xsi from serialize) on the current element only when the
     * namespace has no binding yet.
     */
    private final void writeNamespacedAttribute(java.lang.String prefix, java.lang.String namespace, java.lang.String attName, java.lang.String value, javax.xml.stream.XMLStreamWriter writer) throws javax.xml.stream.XMLStreamException {
        java.lang.String writerPrefix = writer.getPrefix(namespace);
        if (writerPrefix != null) {
            writer.writeAttribute(writerPrefix, namespace, attName, value);
        } else {
            writer.writeNamespace(prefix, namespace);
            writer.setPrefix(prefix, namespace);
            writer.writeAttribute(prefix, namespace, attName, value);
        }
    }

    /**
     * An empty namespace gives an unqualified attribute. Any other namespace gets a prefix from
     * getOrCreatePrefix, which may first add a declaration.
     */
    private final void writeAttribute(java.lang.String namespace, java.lang.String attName, java.lang.String value, javax.xml.stream.XMLStreamWriter writer) throws javax.xml.stream.XMLStreamException {
        if (namespace.equals("")) {
            writer.writeAttribute(attName, value);
        } else {
            String namespacePrefix = getOrCreatePrefix(writer, namespace);
            writer.writeAttribute(namespacePrefix, namespace, attName, value);
        }
    }


    private final void writeQNameAttribute(java.lang.String namespace, java.lang.String attName,
                                           javax.xml.namespace.QName qname, javax.xml.stream.XMLStreamWriter writer) throws javax.xml.stream.XMLStreamException {
        java.lang.String attributeNamespace = qname.getNamespaceURI();
        java.lang.String attributePrefix = writer.getPrefix(attributeNamespace);
        if (attributePrefix == null) {
            attributePrefix = getOrCreatePrefix(writer, attributeNamespace);
        }
        String attributeValue;
        if (attributePrefix.trim().length() > 0) {
            attributeValue = attributePrefix + ":" + qname.getLocalPart();
        } else {
            attributeValue = qname.getLocalPart();
        }

        if (namespace.equals("")) {
            writer.writeAttribute(attName, attributeValue);
        } else {
            writer.writeAttribute(getOrCreatePrefix(writer, namespace), namespace, attName, attributeValue);
        }
    }

    /**
     * Writes the QName as element text. A missing binding is declared on the current element
     * first, and a non-blank prefix is joined to the converted name with a colon.
     */
    private final void writeQName(javax.xml.namespace.QName qname, javax.xml.stream.XMLStreamWriter writer)
            throws javax.xml.stream.XMLStreamException {
        String namespaceURI;
        String prefix;

        namespaceURI = qname.getNamespaceURI();
        if (namespaceURI != null) {
            prefix = writer.getPrefix(namespaceURI);
            if (prefix == null) {
                prefix = getPrefixForNamespace(namespaceURI);
                writer.writeNamespace(prefix, namespaceURI);
                writer.setPrefix(prefix, namespaceURI);
            }

            if (prefix.trim().length() > 0) {
                writer.writeCharacters(prefix + ":" + ConverterUtil.convertToString(qname));
            } else {
                writer.writeCharacters(ConverterUtil.convertToString(qname));
            }
        } else {
            String text = ConverterUtil.convertToString(qname);
            writer.writeCharacters(text);
        }

    }


    /**
     * Writes the QNames as one space-separated text node. Unlike writeQName, an empty bound prefix
     * also triggers a new declaration here. A null array writes nothing, and an empty array writes
     * empty text.
     */
    private final void writeQNames(javax.xml.namespace.QName[] qnames, javax.xml.stream.XMLStreamWriter writer)
            throws javax.xml.stream.XMLStreamException {
        if (qnames != null) {
            java.lang.StringBuffer stringToWrite = new StringBuffer();
            java.lang.String namespaceURI = null;
            java.lang.String prefix = null;

            for (int i = 0; i < qnames.length; i++) {
                if (i > 0) {
                    stringToWrite.append(" ");
                }
                namespaceURI = qnames[i].getNamespaceURI();
                if (namespaceURI != null) {
                    prefix = writer.getPrefix(namespaceURI);
                    if ((prefix == null) || (prefix.length() == 0)) {
                        prefix = getPrefixForNamespace(namespaceURI);
                        writer.writeNamespace(prefix, namespaceURI);
                        writer.setPrefix(prefix, namespaceURI);
                    }

                    if (prefix.trim().length() > 0) {
                        stringToWrite.append(prefix).append(":").append(ConverterUtil.convertToString(qnames[i]));
                    } else {
                        stringToWrite.append(ConverterUtil.convertToString(qnames[i]));
                    }
                } else {
                    stringToWrite.append(ConverterUtil.convertToString(qnames[i]));
                }
            }
            writer.writeCharacters(stringToWrite.toString());
        }

    }

    /**
     * Picks a prefix that is not yet mapped. If getPrefixForNamespace's choice, say ns1, already
     * maps to a different non-empty URI, the loop keeps drawing unique prefixes from BeanUtil
     * until getNamespaceURI returns null or empty. The result is then declared on the currently
     * open element.
     */
    private final java.lang.String getOrCreatePrefix(javax.xml.stream.XMLStreamWriter writer, java.lang.String namespace) throws javax.xml.stream.XMLStreamException {
        try {
            String prefix = writer.getPrefix(namespace);
            if (prefix == null) {
                prefix = getPrefixForNamespace(namespace);
                NamespaceContext namespaceContext = writer.getNamespaceContext();
                while (true) {
                    String boundNamespace = namespaceContext.getNamespaceURI(prefix);
                    if (!(boundNamespace != null) || boundNamespace.length() == 0) break;
                    prefix = BeanUtil.getUniquePrefix();
                }
                writer.writeNamespace(prefix, namespace);
                writer.setPrefix(prefix, namespace);
            }

            return prefix;
        } catch (GuardException ignored) {
            return null;
        }
    }

    public static class HasUserRegisteredResponseFactory {

        private static Log log;

        static {
            try {
                log = LogFactory.getLog(HasUserRegisteredResponseFactory.class);
            } catch (GuardException ignored) {
            }

        }

        /**
         * Expects the reader at or before the outer start element and leaves it on the outer end
         * element. If the child is absent, the bean keeps false. XMLStreamException is rethrown
         * wrapped in a plain Exception.
         */
        public static HasUserRegisteredResponse parse(XMLStreamReader reader) throws Exception {
            HasUserRegisteredResponse object = new HasUserRegisteredResponse();

            try {
                // Skips events such as the document start or whitespace until the reader reaches
                // an element boundary.
                while (!reader.isStartElement() && !reader.isEndElement()) {
                    reader.next();
                }

                // For xsi:type="ns1:hasUserRegisteredResponse", the prefix is ns1 and the type
                // matches, so parsing goes on here. For other:Derived, the prefix is resolved to a
                // URI and TypeResolver's object is returned in place of this bean.
                if ((reader.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "type") != null)) {
                    String fullName = reader.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "type");
                    if (fullName != null) {
                        String nsPrefix = null;
                        if (fullName.indexOf(":") > -1) {
                            nsPrefix = fullName.substring(0, fullName.indexOf(":"));
                        }
                        nsPrefix = nsPrefix == null ? "" : nsPrefix;
                        // With no colon, indexOf gives -1, so the substring starts at 0 and the
                        // whole value is the type, with an empty prefix.
                        String type = fullName.substring(fullName.indexOf(":") + 1);

                        if (!TYPE_NAME.equals(type)) {
                            String nsUri = reader.getNamespaceContext().getNamespaceURI(nsPrefix);

                            return (HasUserRegisteredResponse) TypeResolver.getTypeObject(nsUri, type, reader);
                        }
                    }

                }

                // Moves past the outer start element into its content.
                reader.next();

                while (!reader.isEndElement()) {
                    if (reader.isStartElement()) {

                        // Accepts the child either in the service namespace or with no namespace.
                        if ((reader.isStartElement() && new QName("http://soap.example/", "hasUserRegisteredResult").equals(reader.getName()))
                                || (new QName("", "hasUserRegisteredResult").equals(reader.getName()))) {

                            java.lang.String nillableValue = reader.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance",
                                    "nil");
                            // A nil value is refused because the primitive field cannot hold null.
                            if (("true".equals(nillableValue)) || ("1".equals(nillableValue))) {
                                throw new ADBException("The element: " + "hasUserRegisteredResult" + "  cannot be null");
                            }


                            // getElementText leaves the reader on the child's end element, and the
                            // next call moves past it so the loop can reach the outer end element.
                            object.setHasUserRegisteredResult(ConverterUtil.convertToBoolean(reader.getElementText()));

                            reader.next();

                        }
                        else {
                            // Any other child element aborts the parse.
                            throw new ADBException("Unexpected subelement " + reader.getName());
                        }
                    } else reader.next();
                }

            } catch (XMLStreamException e) {
                throw new Exception(e);
            }

            return object;
        }
    }
}
