/*
 * Holds one optional entitlement result and converts it to and from XML through Axis2 databinding.
 * Writing starts at getOMElement, which wraps the bean in an ADBDataSource under MY_QNAME, or at
 * serialize, which writes the outer element and an optional xsi:type attribute, then hands the
 * child to EntitlementResponse.serialize. The private write helpers share one rule: reuse the
 * prefix the writer already has for a namespace, and otherwise bind a new one through
 * generatePrefix and registerPrefix before writing. Reading goes through ResponseParser.parse,
 * which fills the bean via setGenerateEntitlementResult, so the specified flag follows the parsed
 * value.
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

public class GenerateEntitlementResponse implements ADBBean {
    /**
     * Qualified name of the outer element, with ns3 as its preferred prefix; getOMElement always
     * names the element with this value.
     */
    public static final QName MY_QNAME;
    /**
     * The child payload; serialize writes it only while entitlementResultSpecified is true.
     */
    public EntitlementResponse entitlementResult;

    /**
     * serialize reads only this flag to decide whether the child is written. The setter keeps it
     * equal to entitlementResult != null, but both fields are public, and a true flag with a null
     * value makes serialize throw ADBException.
     */
    public boolean entitlementResultSpecified = false;

    public boolean isGenerateEntitlementResultSpecified() {
        return entitlementResultSpecified;
    }

    static {
        // Assigned through a local so the final field is set exactly once; the ns3 prefix here
        // matches what generatePrefix returns for the same namespace.
        QName qName = null;
        try {
            qName = new QName("http://licensingwebservices.licensing.bradania.com/",
                    "generateEntitlementResponse", "ns3");
        } catch (GuardException ignored) {
        }
        MY_QNAME = qName;
    }

    public EntitlementResponse getGenerateEntitlementResult() {
        return entitlementResult;
    }

    /**
     * Passing null clears the value and the flag together, so a later serialize leaves the child
     * element out instead of throwing.
     */
    public void setGenerateEntitlementResult(EntitlementResponse param) {
        this.entitlementResultSpecified = param != null;
        this.entitlementResult = param;
    }

    /**
     * The qName argument is not consulted; the element is always named MY_QNAME, and its content
     * comes from this bean's serialize through the ADBDataSource.
     */
    public OMElement getOMElement(javax.xml.namespace.QName qName, OMFactory omFactory) throws ADBException {
        try {
            return omFactory.createOMElement(new ADBDataSource(this, MY_QNAME));
        } catch (GuardException ignored) {
        }
        return null;
    }

    /**
     * Writes without an xsi:type attribute.
     */
    public void serialize(final javax.xml.namespace.QName qName, XMLStreamWriter xmlWriter) throws XMLStreamException, ADBException {
        try {
            this.serialize(qName, xmlWriter, false);
        } catch (GuardException ignored) {
        }
    }

    /**
     * Order matters: start tag, then xsi:type, then the child, then the end tag. writeStartElement
     * leaves the element open so that the attribute and the child land inside it.
     */
    public void serialize(final javax.xml.namespace.QName qName, final XMLStreamWriter xmlWriter, final boolean serializeType) throws XMLStreamException, ADBException {
        String namespace = null;
        String localName = null;
        this.writeStartElement(qName.getPrefix(), qName.getNamespaceURI(), qName.getLocalPart(), xmlWriter);
        // xsi:type has to be written here, before the child, because StAX accepts attributes only
        // while the start tag is still open. With prefix ns3 the value becomes
        // ns3:generateEntitlementResponse, and an empty prefix leaves the bare local name.
        if (serializeType) {
            final String namespacePrefix = this.registerPrefix(xmlWriter, "http://licensingwebservices.licensing.bradania.com/");
            if (namespacePrefix != null && namespacePrefix.trim().length() > 0) {
                this.writeAttribute("xsi", "http://www.w3.org/2001/XMLSchema-instance", "type", namespacePrefix + ":" + "generateEntitlementResponse", xmlWriter);
            } else {
                this.writeAttribute("xsi", "http://www.w3.org/2001/XMLSchema-instance", "type", "generateEntitlementResponse", xmlWriter);
            }
        }
        if (this.entitlementResultSpecified) {
            if (this.entitlementResult == null) {
                throw new ADBException("generateEntitlementResult cannot be null!!");
            }
            // The child always uses the fixed name generateEntitlementResult in the service
            // namespace, whatever qName the outer element was given.
            this.entitlementResult.serialize(new QName("http://licensingwebservices.licensing.bradania.com/", "generateEntitlementResult"), xmlWriter);
        }
        xmlWriter.writeEndElement();
    }

    /**
     * The service namespace always gets ns3, so output prefixes stay stable, and any other
     * namespace gets a fresh prefix from BeanUtil.getUniquePrefix. This method does not check
     * whether the prefix is already bound; registerPrefix does that.
     */
    private static String generatePrefix(final String namespace) {
        try {
            if (namespace.equals("http://licensingwebservices.licensing.bradania.com/")) {
                return "ns3";
            }
            return BeanUtil.getUniquePrefix();
        } catch (GuardException ignored) {
            return null;
        }
    }

    /**
     * Reuses a prefix the writer already has for the namespace, and then writes no declaration.
     * Otherwise it declares the namespace on the new element and binds it with setPrefix, so later
     * children and attributes in the same scope find it through getPrefix. An empty namespace
     * forces the empty prefix, and a null defaultPrefix is replaced through generatePrefix, for
     * example ns3 for the service namespace.
     */
    private void writeStartElement(String defaultPrefix, final String namespace, final String localPart, final XMLStreamWriter xmlWriter) throws XMLStreamException {
        try {
            final String prefix = xmlWriter.getPrefix(namespace);
            if (prefix != null) {
                xmlWriter.writeStartElement(prefix, localPart, namespace);
            } else {
                if (namespace.length() == 0) {
                    defaultPrefix = "";
                } else if (defaultPrefix == null) {
                    defaultPrefix = generatePrefix(namespace);
                }
                xmlWriter.writeStartElement(defaultPrefix, localPart, namespace);
                // The declaration must follow writeStartElement, because StAX attaches namespace
                // declarations to the start tag that is currently open.
                xmlWriter.writeNamespace(defaultPrefix, namespace);
                xmlWriter.setPrefix(defaultPrefix, namespace);
            }
        } catch (GuardException ignored) {
        }
    }

    /**
     * When the namespace already has a bound prefix, that prefix is used and attributePrefix is
     * ignored. Otherwise attributePrefix, which is xsi in serialize, is first declared on the open
     * element, so this must run before any child content is written.
     */
    private void writeAttribute(final String attributePrefix, final String namespace, final String attributeName, final String attributeValue, final XMLStreamWriter xmlWriter) throws XMLStreamException {
        try {
            final String prefix = xmlWriter.getPrefix(namespace);
            if (prefix != null) {
                xmlWriter.writeAttribute(prefix, namespace, attributeName, attributeValue);
            } else {
                xmlWriter.writeNamespace(attributePrefix, namespace);
                xmlWriter.setPrefix(attributePrefix, namespace);
                xmlWriter.writeAttribute(attributePrefix, namespace, attributeName, attributeValue);
            }
        } catch (GuardException ignored) {
        }
    }

    /**
     * An empty namespace gives an unqualified attribute; any other namespace is bound through
     * registerPrefix before the attribute is written.
     */
    private void writeAttributeWithNamespace(final String namespace, final String attributeName, final String attributeValue, final XMLStreamWriter xmlWriter) throws XMLStreamException {
        try {
            if (namespace.equals("")) {
                xmlWriter.writeAttribute(attributeName, attributeValue);
            } else {
                xmlWriter.writeAttribute(this.registerPrefix(xmlWriter, namespace), namespace, attributeName, attributeValue);
            }
        } catch (GuardException ignored) {
        }
    }

    /**
     * Builds the value as prefix:localPart from the QName's own namespace. For example, a QName
     * whose namespace is bound to ns3, with local part status, yields ns3:status, while an empty
     * bound prefix yields just status.
     */
    private void writeQNameAttribute(final String namespace, final String attributeName, final QName name, final XMLStreamWriter xmlWriter) throws XMLStreamException {
        try {
            final String namespaceURI = name.getNamespaceURI();
            String attributePrefix = xmlWriter.getPrefix(namespaceURI);
            if (attributePrefix == null) {
                attributePrefix = this.registerPrefix(xmlWriter, namespaceURI);
            }
            String attributeValue;
            if (attributePrefix.trim().length() > 0) {
                attributeValue = attributePrefix + ":" + name.getLocalPart();
            } else {
                attributeValue = name.getLocalPart();
            }
            if (namespace.equals("")) {
                xmlWriter.writeAttribute(attributeName, attributeValue);
            } else {
                this.registerPrefix(xmlWriter, namespace);
                xmlWriter.writeAttribute(attributePrefix, namespace, attributeName, attributeValue);
            }
        } catch (GuardException ignored) {
        }
    }

    /**
     * Writes the QName as element text. If its namespace has no prefix in scope, one is generated
     * and declared on the current element first, because the prefixed text would not resolve
     * without that declaration.
     */
    private void writeQName(final QName name, final XMLStreamWriter xmlWriter) throws XMLStreamException {
        try {
            final String namespaceURI = name.getNamespaceURI();
            if (namespaceURI != null) {
                String prefix = xmlWriter.getPrefix(namespaceURI);
                if (prefix == null) {
                    prefix = generatePrefix(namespaceURI);
                    xmlWriter.writeNamespace(prefix, namespaceURI);
                    xmlWriter.setPrefix(prefix, namespaceURI);
                }
                if (prefix.trim().length() > 0) {
                    xmlWriter.writeCharacters(prefix + ":" + ConverterUtil.convertToString(name));
                } else {
                    xmlWriter.writeCharacters(ConverterUtil.convertToString(name));
                }
            } else {
                xmlWriter.writeCharacters(ConverterUtil.convertToString(name));
            }
        } catch (GuardException ignored) {
        }
    }

    /**
     * Joins all names into one space-separated text node, such as ns3:a ns3:b. Unlike writeQName,
     * an empty bound prefix counts as unbound and is replaced. All declarations are written inside
     * the loop, before the single writeCharacters call closes off attribute writing. A null array
     * writes nothing, and an empty array writes an empty text node.
     */
    private void writeQNames(final QName[] qNames, final XMLStreamWriter xmlWriter) throws XMLStreamException {
        if (qNames != null) {
            final StringBuffer buffer = new StringBuffer();
            String namespace = null;
            String localName = null;
            for (int i = 0; i < qNames.length; ++i) {
                if (i > 0) {
                    buffer.append(" ");
                }
                final String namespaceURI = qNames[i].getNamespaceURI();
                if (namespaceURI != null) {
                    String prefix = xmlWriter.getPrefix(namespaceURI);
                    if (prefix == null || prefix.length() == 0) {
                        prefix = generatePrefix(namespaceURI);
                        xmlWriter.writeNamespace(prefix, namespaceURI);
                        xmlWriter.setPrefix(prefix, namespaceURI);
                    }
                    if (prefix.trim().length() > 0) {
                        buffer.append(prefix).append(":").append(ConverterUtil.convertToString(qNames[i]));
                    } else {
                        buffer.append(ConverterUtil.convertToString(qNames[i]));
                    }
                } else {
                    buffer.append(ConverterUtil.convertToString(qNames[i]));
                }
            }
            xmlWriter.writeCharacters(buffer.toString());
        }
    }

    /**
     * Returns the prefix bound to namespace, creating one when needed. The first candidate comes
     * from generatePrefix, so the service namespace tries ns3 first; if ns3 already names a
     * different, non-empty URI in the writer's context, the loop below moves on to unique
     * prefixes. The chosen prefix is then declared on the open element and bound for the rest of
     * its scope.
     */
    private String registerPrefix(final XMLStreamWriter xmlWriter, final String namespace) throws XMLStreamException {
        try {
            String prefix = xmlWriter.getPrefix(namespace);
            if (prefix == null) {
                prefix = generatePrefix(namespace);
                // draw new prefixes until one is not yet bound in the writer's context
                for (NamespaceContext namespaceContext = xmlWriter.getNamespaceContext(); namespaceContext.getNamespaceURI(prefix) != null && namespaceContext.getNamespaceURI(prefix).length() != 0; prefix = BeanUtil.getUniquePrefix()) {
                }
                xmlWriter.writeNamespace(prefix, namespace);
                xmlWriter.setPrefix(prefix, namespace);
            }
            return prefix;
        } catch (GuardException ignored) {
            return null;
        }
    }

    /**
     * Reading side of this bean: a static entry point with only a logger, so no state is kept
     * between calls to parse.
     */
    public static class ResponseParser {
        private static Log log;

        static {
            try {
                ResponseParser.log = LogFactory.getLog(ResponseParser.class);
            } catch (GuardException ignored) {
            }
        }

        /**
         * Expects the reader at or before the outer element's start tag and consumes child content
         * until the next end tag at this level. A child matches by local name in either the
         * service namespace or no namespace; anything else raises ADBException, and stream errors
         * are rethrown wrapped in a plain Exception.
         */
        public static GenerateEntitlementResponse parse(final XMLStreamReader reader) throws Exception {
            final GenerateEntitlementResponse generateEntitlementResponse = new GenerateEntitlementResponse();
            String nil = null;
            String rawPrefix = null;
            String nsPrefix = "";
            String typeName = "";
            try {
                // Skips events such as whitespace or comments until the reader sits on a tag.
                while (!reader.isStartElement() && !reader.isEndElement()) {
                    reader.next();
                }
                final QName name = reader.getName();
                // The xsi:type value is split at its first colon: ns3:generateEntitlementResponse
                // gives prefix ns3 and type name generateEntitlementResponse. Without a colon,
                // indexOf returns -1, so the whole string becomes the type name and the prefix is
                // empty, which resolves against the default namespace.
                if (reader.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "type") != null) {
                    final String attributeValue = reader.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "type");
                    if (attributeValue != null) {
                        rawPrefix = null;
                        if (attributeValue.indexOf(":") > -1) {
                            rawPrefix = attributeValue.substring(0, attributeValue.indexOf(":"));
                        }
                        nsPrefix = ((rawPrefix == null) ? "" : rawPrefix);
                        typeName = attributeValue.substring(attributeValue.indexOf(":") + 1);
                        if (!"generateEntitlementResponse".equals(typeName)) {
                            // Any other xsi:type is handed to TypeResolver and the result cast
                            // here; a mapped object of another class fails the cast with
                            // ClassCastException.
                            return (GenerateEntitlementResponse)TypeResolver.getTypeObject(reader.getNamespaceContext().getNamespaceURI(nsPrefix), typeName, reader);
                        }
                    }
                }
                new Vector();
                // Steps past the outer start tag, so the loop below sees only child content.
                reader.next();
                // The loop stops at the first end tag it meets. An element with no child leaves
                // the result null and its flag false.
                while (!reader.isEndElement()) {
                    if (reader.isStartElement()) {
                        // Both the qualified and the unqualified child name are accepted, so input
                        // that leaves the namespace off the child still parses.
                        if ((reader.isStartElement() && new QName("http://licensingwebservices.licensing.bradania.com/", "generateEntitlementResult").equals(reader.getName())) || new QName("", "generateEntitlementResult").equals(reader.getName())) {
                            // The nested parser consumes the child, and next() moves on from where
                            // it stopped. A repeated child overwrites the earlier value instead of
                            // raising an error.
                            generateEntitlementResponse.setGenerateEntitlementResult(EntitlementResponse.EntitlementResponseFactory.parse(reader));
                            reader.next();
                        } else {
                            throw new ADBException("Unexpected subelement " + reader.getName());
                        }
                    } else {
                        reader.next();
                    }
                }
            } catch (XMLStreamException ex) {
                throw new Exception(ex);
            }
            return generateEntitlementResponse;
        }
    }
}
