/*
 * Maps the getRegisteredUserInfoResponse XML element to and from a Java object for Axis2 ADB.
 * serialize writes the wrapper element, an optional xsi:type attribute and, when set, one
 * getRegisteredUserInfoResult child that RegisteredUserInfoResponse2 writes itself. The nested
 * Parser reads the same shape back. The specified flag and the result field are shared state: the
 * setter keeps them in step, and serialize throws if the flag is true while the field is null. The
 * private helpers reuse a namespace prefix already bound on the writer, or else declare one,
 * preferring "ns3" for the service namespace.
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

public class RegisteredUserInfoResponse extends LicensingResponse implements ADBBean {

    /**
     * Element name that getOMElement always uses, whatever name its caller passes.
     */
    public static final QName MY_QNAME = new QName(
            "http://licensingwebservices.licensing.bradania.com/",
            "getRegisteredUserInfoResponse",
            "ns3"
    );

    /**
     * Decides whether serialize writes the child element. It starts false, so a new bean
     * serializes as an empty wrapper.
     */
    public boolean registeredUserInfoSpecified = false;
    public RegisteredUserInfoResponse2 registeredUserInfo;

    public boolean isGetRegisteredUserInfoResultSpecified() {
        return this.registeredUserInfoSpecified;
    }

    public RegisteredUserInfoResponse2 getGetRegisteredUserInfoResult() {
        return this.registeredUserInfo;
    }

    public void setGetRegisteredUserInfoResult(RegisteredUserInfoResponse2 result) {
        // Passing null clears the flag, so serialize leaves the child element out instead of
        // throwing.
        this.registeredUserInfoSpecified = result != null;
        this.registeredUserInfo = result;
    }

    @Override
    public OMElement getOMElement(QName name, OMFactory factory) throws ADBException {
        // The name argument is ignored. The data source writes this bean under MY_QNAME only when
        // the element's content is later read or written.
        return factory.createOMElement(new ADBDataSource(this, MY_QNAME));
    }

    @Override
    public void serialize(QName name, XMLStreamWriter writer) throws XMLStreamException, ADBException {
        // Passing false means no xsi:type attribute is written.
        this.serialize(name, writer, false);
    }

    @Override
    public void serialize(QName name, XMLStreamWriter writer, boolean serializeType) throws XMLStreamException, ADBException {
        this.writeStartElement(name.getPrefix(), name.getNamespaceURI(), name.getLocalPart(), writer);
        if (serializeType) {
            // An xsi:type value is a QName, so the service namespace must be bound on the writer
            // before its prefix can be used. If that prefix is empty, the bare type name is
            // written instead.
            String typePrefix = this.getOrDeclarePrefix(writer, "http://licensingwebservices.licensing.bradania.com/");
            if (typePrefix != null && typePrefix.trim().length() > 0) {
                this.writeAttributeWithNamespace("xsi", "http://www.w3.org/2001/XMLSchema-instance", "type", typePrefix+":getRegisteredUserInfoResponse", writer);
            } else {
                this.writeAttributeWithNamespace("xsi", "http://www.w3.org/2001/XMLSchema-instance", "type", "getRegisteredUserInfoResponse", writer);
            }
        }

        // The setter keeps flag and field in step, so the null check below is only reached when
        // the public fields were assigned directly.
        if (this.registeredUserInfoSpecified) {
            if (this.registeredUserInfo == null) {
                throw new ADBException("getRegisteredUserInfoResult cannot be null!!");
            }

            // The child is always written in the service namespace, with no xsi:type of its own.
            this.registeredUserInfo.serialize(new QName("http://licensingwebservices.licensing.bradania.com/", "getRegisteredUserInfoResult"), writer);
        }

        // Closes the wrapper element opened at the start of this method.
        writer.writeEndElement();
    }

    /**
     * Gives "ns3" for the service namespace and a fresh BeanUtil prefix for any other namespace.
     * It does not check whether "ns3" is already bound; getOrDeclarePrefix does that check.
     */
    private static String generatePrefix(String namespace) {
        return namespace.equals("http://licensingwebservices.licensing.bradania.com/") ? "ns3" : BeanUtil.getUniquePrefix();
    }

    private void writeStartElement(String prefix, String namespace, String localPart, XMLStreamWriter xmlWriter) throws XMLStreamException {
        // If the namespace already has a prefix in scope, that prefix wins over the one passed in,
        // and no xmlns declaration is repeated.
        String existingPrefix = xmlWriter.getPrefix(namespace);
        if (existingPrefix != null) {
            xmlWriter.writeStartElement(existingPrefix, localPart, namespace);
        } else {
            // An empty namespace URI means no namespace, so the prefix must be empty whatever the
            // caller passed.
            if (namespace.length() == 0) {
                prefix = "";
            } else if (prefix == null) {
                prefix = generatePrefix(namespace);
            }

            xmlWriter.writeStartElement(prefix, localPart, namespace);
            // The declaration goes into the output, and setPrefix records the binding so later
            // getPrefix lookups on this writer find it.
            xmlWriter.writeNamespace(prefix, namespace);
            xmlWriter.setPrefix(prefix, namespace);
        }
    }

    /**
     * Declares the given prefix only when the attribute's namespace is not yet bound. xsi is the
     * usual case here.
     */
    private void writeAttributeWithNamespace(String prefix, String namespace, String attName, String value, XMLStreamWriter w) throws XMLStreamException {
        String existingPrefix = w.getPrefix(namespace);
        if (existingPrefix != null) {
            w.writeAttribute(existingPrefix, namespace, attName, value);
        } else {
            w.writeNamespace(prefix, namespace);
            w.setPrefix(prefix, namespace);
            w.writeAttribute(prefix, namespace, attName, value);
        }
    }

    /**
     * An empty namespace gives an unqualified attribute. Any other namespace is first given a
     * bound prefix.
     */
    private void writeOptionalAttribute(String namespace, String attName, String value, XMLStreamWriter w) throws XMLStreamException {
        if (namespace.equals("")) {
            w.writeAttribute(attName, value);
        } else {
            w.writeAttribute(this.getOrDeclarePrefix(w, namespace), namespace, attName, value);
        }
    }

    /**
     * Builds a "prefix:local" attribute value. For example, a QName in the service namespace with
     * local part "x" and prefix "ns3" bound gives "ns3:x", while an empty bound prefix gives just
     * "x".
     */
    private void writeQNameAttribute(String namespace, String attName, QName qname, XMLStreamWriter w) throws XMLStreamException {
        String namespaceURI = qname.getNamespaceURI();
        String prefix = w.getPrefix(namespaceURI);
        if (prefix == null) {
            prefix = this.getOrDeclarePrefix(w, namespaceURI);
        }

        String value;
        if (prefix.trim().length() > 0) {
            value = prefix + ":" + qname.getLocalPart();
        } else {
            value = qname.getLocalPart();
        }

        if (namespace.equals("")) {
            w.writeAttribute(attName, value);
        } else {
            this.getOrDeclarePrefix(w, namespace);
            w.writeAttribute(prefix, namespace, attName, value);
        }
    }

    /**
     * Writes a QName as element text. It declares a prefix for the QName's namespace first if none
     * is bound, and leaves the prefix off when the bound prefix is blank.
     */
    private void writeQNameValue(QName qname, XMLStreamWriter xmlWriter) throws XMLStreamException {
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
     * Writes the names as one space-separated text node. A null array writes nothing, and an empty
     * array writes an empty text node.
     */
    private void writeQNameList(QName[] names, XMLStreamWriter xmlWriter) throws XMLStreamException {
        if (names != null) {
            StringBuffer sb = new StringBuffer();

            for(int i = 0; i < names.length; ++i) {
                if (i > 0) {
                    sb.append(" ");
                }

                String namespaceURI = names[i].getNamespaceURI();
                if (namespaceURI != null) {
                    String prefix = xmlWriter.getPrefix(namespaceURI);
                    // Unlike writeQNameValue, an empty bound prefix is treated as unbound here, so
                    // a named prefix is declared for that namespace.
                    if (prefix == null || prefix.length() == 0) {
                        prefix = generatePrefix(namespaceURI);
                        xmlWriter.writeNamespace(prefix, namespaceURI);
                        xmlWriter.setPrefix(prefix, namespaceURI);
                    }

                    if (prefix.trim().length() > 0) {
                        sb.append(prefix).append(":").append(ConverterUtil.convertToString(names[i]));
                    } else {
                        sb.append(ConverterUtil.convertToString(names[i]));
                    }
                } else {
                    sb.append(ConverterUtil.convertToString(names[i]));
                }
            }

            xmlWriter.writeCharacters(sb.toString());
        }

    }

    /**
     * Returns the prefix in scope for the namespace, or declares a new one. If the preferred
     * prefix is already bound to a different non-empty URI, new unique prefixes are drawn until a
     * free one is found. For example, when "ns3" is taken, a BeanUtil prefix is used instead.
     */
    private String getOrDeclarePrefix(XMLStreamWriter xmlWriter, String namespace) throws XMLStreamException {
        String prefix = xmlWriter.getPrefix(namespace);
        if (prefix == null) {
            prefix = generatePrefix(namespace);

            NamespaceContext nsContext = xmlWriter.getNamespaceContext();
            String uri;
            while((uri = nsContext.getNamespaceURI(prefix)) != null && uri.length() > 0) {
                prefix = BeanUtil.getUniquePrefix();
            }

            xmlWriter.writeNamespace(prefix, namespace);
            xmlWriter.setPrefix(prefix, namespace);
        }

        return prefix;
    }

    /**
     * Builds a RegisteredUserInfoResponse from a StAX reader that is positioned at or before the
     * wrapper element.
     */
    public static class Parser {
        private static Log log = LogFactory.getLog(Parser.class);

        /**
         * Returns with the reader on the wrapper's end element. A stream error is rethrown wrapped
         * in a plain Exception, while an ADBException passes through as it is.
         */
        public static RegisteredUserInfoResponse parse(XMLStreamReader input) throws Exception {
            RegisteredUserInfoResponse resp = new RegisteredUserInfoResponse();

            String fullTypeName;
            try {
                // Skips non-element events such as whitespace, comments or the document start, up
                // to the first start or end element.
                while(!input.isStartElement() && !input.isEndElement()) {
                    input.next();
                }

                // When xsi:type names another type, the whole parse is handed to TypeResolver and
                // its result is cast to this class. For example,
                // "ns3:getRegisteredUserInfoResponse" splits into prefix "ns3" and the matching
                // local name, so parsing carries on here.
                if (input.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "type") != null) {
                    fullTypeName = input.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "type");
                    if (fullTypeName != null) {
                        String rawPrefix = null;
                        if (fullTypeName.indexOf(":") > -1) {
                            rawPrefix = fullTypeName.substring(0, fullTypeName.indexOf(":"));
                        }

                        // With no colon, indexOf gives -1, so the type name below is the whole
                        // string and the empty prefix looks up the default namespace.
                        String nsPrefix = rawPrefix == null ? "" : rawPrefix;
                        String typeName = fullTypeName.substring(fullTypeName.indexOf(":") + 1);
                        if (!"getRegisteredUserInfoResponse".equals(typeName)) {
                            String namespaceUri = input.getNamespaceContext().getNamespaceURI(nsPrefix);
                            return (RegisteredUserInfoResponse)TypeResolver.getTypeObject(namespaceUri, typeName, input);
                        }
                    }
                }

                // Steps past the wrapper's start element so the loop sees only its children.
                input.next();

                while(!input.isEndElement()) {
                    if (input.isStartElement()) {
                        // The child is accepted either in the service namespace or with no
                        // namespace. A repeated child replaces the value parsed before it.
                        if ((input.isStartElement() && new QName("http://licensingwebservices.licensing.bradania.com/", "getRegisteredUserInfoResult").equals(input.getName())) || (new QName("", "getRegisteredUserInfoResult").equals(input.getName()))) {
                            resp.setGetRegisteredUserInfoResult(RegisteredUserInfoResponse2.Parser.parse(input));
                            // Advances one event after the child parser returns, before looking
                            // for the next sibling.
                            input.next();
                            continue;
                        }
                        // Any other child element stops the parse.
                        throw new ADBException("Unexpected subelement " + input.getName());
                    }

                    input.next();
                }
            } catch (XMLStreamException e) {
                throw new Exception(e);
            }

            return resp;
        }
    }
}
