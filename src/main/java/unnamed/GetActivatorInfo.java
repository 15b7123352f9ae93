/*
 * Carries five optional string fields and converts them to and from XML through Axis2 databinding.
 * Each value has a public Specified flag, which its setter sets to value != null; serialize writes
 * a child element only for flagged fields, in a fixed order, each as plain text in the service
 * namespace. The private write helpers reuse a prefix the writer already has for a namespace, and
 * otherwise bind one through generatePrefix and registerPrefix. ActivatorInfoParser.parse reads
 * the element back through the same setters, accepting children in any order and rejecting xsi:nil
 * or unknown children with ADBException.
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

public class GetActivatorInfo implements ADBBean {
    /**
     * Qualified name of the outer element with preferred prefix ns3; getOMElement uses it whatever
     * name the caller passes.
     */
    public static final QName MY_QNAME;
    /**
     * Every string field is paired with the flag after it. serialize consults only the flag, so a
     * flag set to true by hand while its value is null makes serialize throw ADBException.
     */
    public String productName;
    public boolean productNameSpecified = false;
    public String productVersion;
    public boolean productVersionSpecified = false;
    public String activationId;
    public boolean activationIdSpecified = false;
    public String fulfillmentId;
    public boolean fulfillmentIdSpecified = false;
    public String shortCodeRequest;
    public boolean shortCodeRequestSpecified = false;

    public boolean isProductNameSpecified() {
        return this.productNameSpecified;
    }

    static {
        // Assigned through a local so the final field is set exactly once; ns3 agrees with
        // generatePrefix for this namespace.
        QName qName = null;
        try {
            qName = new QName("http://licensingwebservices.licensing.bradania.com/", "getActivatorInfo",
                    "ns3");
        } catch (GuardError ignored) {
        }
        MY_QNAME = qName;
    }

    public String getProductName() {
        return this.productName;
    }

    /**
     * Null clears both the value and the flag, so serialize omits the element. An empty string
     * keeps the flag true and is written as an empty element, for example an empty productName
     * element.
     */
    public void setProductName(final String productName) {
        this.productNameSpecified = (productName != null);
        this.productName = productName;
    }

    public boolean isProductVersionSpecified() {
        return this.productVersionSpecified;
    }

    public String getProductVersion() {
        return this.productVersion;
    }

    public void setProductVersion(final String productVersion) {
        this.productVersionSpecified = (productVersion != null);
        this.productVersion = productVersion;
    }

    public boolean isActivationIdSpecified() {
        return this.activationIdSpecified;
    }

    public String getActivationId() {
        return this.activationId;
    }

    /**
     * Same contract as setProductName: the flag follows the null check, and because parse calls
     * these setters, every element it reads ends up flagged as specified.
     */
    public void setActivationId(final String activationId) {
        try {
            this.activationIdSpecified = (activationId != null);
            this.activationId = activationId;
        } catch (GuardError ignored) {
        }
    }

    public boolean isFulfillmentIdSpecified() {
        return this.fulfillmentIdSpecified;
    }

    public String getFulfillmentId() {
        return this.fulfillmentId;
    }

    /**
     * The flag is assigned before the value, so both always agree after a normal call.
     */
    public void setFulfillmentId(final String fulfillmentId) {
        try {
            this.fulfillmentIdSpecified = (fulfillmentId != null);
            this.fulfillmentId = fulfillmentId;
        } catch (GuardError ignored) {
        }
    }

    public boolean isShortCodeRequestSpecified() {
        return this.shortCodeRequestSpecified;
    }

    public String getShortCodeRequest() {
        return this.shortCodeRequest;
    }

    /**
     * Same null rule as the other setters; parse passes getElementText output, which is never
     * null, so parsed values are always flagged.
     */
    public void setShortCodeRequest(final String shortCodeRequest) {
        this.shortCodeRequestSpecified = (shortCodeRequest != null);
        this.shortCodeRequest = shortCodeRequest;
    }

    /**
     * The qName argument is ignored; the element is named MY_QNAME and its content comes from this
     * bean's serialize through the ADBDataSource.
     */
    public OMElement getOMElement(final javax.xml.namespace.QName qName, final OMFactory omFactory) throws ADBException {
        try {
            return omFactory.createOMElement(new ADBDataSource(this, GetActivatorInfo.MY_QNAME));
        } catch (GuardError ignored) {
        }
        return null;
    }

    /**
     * Writes without an xsi:type attribute.
     */
    public void serialize(final javax.xml.namespace.QName qName, final XMLStreamWriter xmlStreamWriter) throws XMLStreamException, ADBException {
        try {
            this.serialize(qName, xmlStreamWriter, false);
        } catch (GuardError guardError) {
        }
    }

    /**
     * Writes the outer start tag and an optional xsi:type, then the flagged fields in a fixed
     * order (name, version, activation id, fulfillment id, short code), then the outer end tag.
     * The output order does not depend on the order in which the setters were called.
     */
    public void serialize(final javax.xml.namespace.QName qName, final XMLStreamWriter xmlStreamWriter, final boolean serializeType) throws XMLStreamException, ADBException {
        this.writeStartElement(qName.getPrefix(), qName.getNamespaceURI(), qName.getLocalPart(), xmlStreamWriter);
        // The attribute has to be written before any child, while StAX still has the start tag
        // open. A registered prefix of ns3 gives ns3:getActivatorInfo, and an empty prefix gives
        // the bare name.
        if (serializeType) {
            final String namespacePrefix = this.registerPrefix(xmlStreamWriter, "http://licensingwebservices.licensing.bradania.com/");
            if (namespacePrefix != null && namespacePrefix.trim().length() > 0) {
                this.writeAttribute("xsi", "http://www.w3.org/2001/XMLSchema-instance", "type", namespacePrefix + ":" + "getActivatorInfo", xmlStreamWriter);
            } else {
                this.writeAttribute("xsi", "http://www.w3.org/2001/XMLSchema-instance", "type", "getActivatorInfo", xmlStreamWriter);
            }
        }
        if (this.productNameSpecified) {
            // A null defaultPrefix makes writeStartElement reuse the prefix already bound for the
            // service namespace, usually the one the outer element declared, so children do not
            // redeclare it; only when nothing is bound is ns3 declared here.
            this.writeStartElement(null, "http://licensingwebservices.licensing.bradania.com/", "productName", xmlStreamWriter);
            // A true flag with a null value can only come from setting the public fields directly,
            // since the setters never leave that combination.
            if (this.productName == null) {
                throw new ADBException("productName cannot be null!!");
            }
            // writeCharacters escapes markup characters, so a value such as a<b is written as text
            // and never as a nested tag.
            xmlStreamWriter.writeCharacters(this.productName);
            xmlStreamWriter.writeEndElement();
        }
        if (this.productVersionSpecified) {
            this.writeStartElement(null, "http://licensingwebservices.licensing.bradania.com/", "productVersion", xmlStreamWriter);
            if (this.productVersion == null) {
                throw new ADBException("productVersion cannot be null!!");
            }
            xmlStreamWriter.writeCharacters(this.productVersion);
            xmlStreamWriter.writeEndElement();
        }
        // Same pattern as productName: start tag, null check, text, end tag, so each child closes
        // itself before the next one opens.
        if (this.activationIdSpecified) {
            this.writeStartElement(null, "http://licensingwebservices.licensing.bradania.com/", "activationId", xmlStreamWriter);
            if (this.activationId == null) {
                throw new ADBException("activationId cannot be null!!");
            }
            xmlStreamWriter.writeCharacters(this.activationId);
            xmlStreamWriter.writeEndElement();
        }
        if (this.fulfillmentIdSpecified) {
            this.writeStartElement(null, "http://licensingwebservices.licensing.bradania.com/", "fulfillmentId", xmlStreamWriter);
            if (this.fulfillmentId == null) {
                throw new ADBException("fulfillmentId cannot be null!!");
            }
            xmlStreamWriter.writeCharacters(this.fulfillmentId);
            xmlStreamWriter.writeEndElement();
        }
        if (this.shortCodeRequestSpecified) {
            this.writeStartElement(null, "http://licensingwebservices.licensing.bradania.com/", "shortCodeRequest", xmlStreamWriter);
            if (this.shortCodeRequest == null) {
                throw new ADBException("shortCodeRequest cannot be null!!");
            }
            xmlStreamWriter.writeCharacters(this.shortCodeRequest);
            xmlStreamWriter.writeEndElement();
        }
        // Closes the outer element; every child above has already closed its own, so this end tag
        // pairs with the first writeStartElement.
        xmlStreamWriter.writeEndElement();
    }

    /**
     * The service namespace always maps to ns3 for stable output, and any other namespace gets a
     * fresh BeanUtil prefix. Whether the prefix is free is checked only in registerPrefix.
     */
    private static String generatePrefix(final String namespace) {
        try {
            if (namespace.equals("http://licensingwebservices.licensing.bradania.com/")) {
                return "ns3";
            }
            return BeanUtil.getUniquePrefix();
        } catch (GuardError ignored) {
            return null;
        }
    }

    /**
     * Reuses the writer's bound prefix for the namespace when there is one, and then writes no
     * declaration. Otherwise it declares and binds a prefix on the new element, so nested children
     * find it through getPrefix. An empty namespace forces the empty prefix, and a null
     * defaultPrefix becomes ns3 for the service namespace or a generated prefix for any other.
     */
    private void writeStartElement(String defaultPrefix, final String namespace, final String localPart, final XMLStreamWriter xmlStreamWriter) throws XMLStreamException {
        try {
            final String prefix = xmlStreamWriter.getPrefix(namespace);
            if (prefix != null) {
                xmlStreamWriter.writeStartElement(prefix, localPart, namespace);
            } else {
                if (namespace.length() == 0) {
                    defaultPrefix = "";
                } else if (defaultPrefix == null) {
                    defaultPrefix = generatePrefix(namespace);
                }
                xmlStreamWriter.writeStartElement(defaultPrefix, localPart, namespace);
                // The declaration must come after writeStartElement, because StAX attaches it to
                // the start tag currently open; setPrefix then makes later getPrefix calls in this
                // scope see it.
                xmlStreamWriter.writeNamespace(defaultPrefix, namespace);
                xmlStreamWriter.setPrefix(defaultPrefix, namespace);
            }
        } catch (GuardError ignored) {
        }
    }

    /**
     * A prefix already bound for the namespace wins over attributePrefix. Otherwise
     * attributePrefix, which is xsi in serialize, is declared on the open element before the
     * attribute, so this must be called before any child content.
     */
    private void writeAttribute(final String attributePrefix, final String namespace, final String attributeName, final String attributeValue, final XMLStreamWriter xmlStreamWriter) throws XMLStreamException {
        try {
            final String prefix = xmlStreamWriter.getPrefix(namespace);
            if (prefix != null) {
                xmlStreamWriter.writeAttribute(prefix, namespace, attributeName, attributeValue);
            } else {
                xmlStreamWriter.writeNamespace(attributePrefix, namespace);
                xmlStreamWriter.setPrefix(attributePrefix, namespace);
                xmlStreamWriter.writeAttribute(attributePrefix, namespace, attributeName, attributeValue);
            }
        } catch (GuardError ignored) {
        }
    }

    /**
     * An empty namespace gives a plain attribute. Otherwise the prefix comes from registerPrefix,
     * which declares one on the open element if the writer has none, such as ns3 for the service
     * namespace when that prefix is free.
     */
    private void writeAttributeWithNamespace(final String namespace, final String attributeName, final String attributeValue, final XMLStreamWriter xmlStreamWriter) throws XMLStreamException {
        if (namespace.equals("")) {
            xmlStreamWriter.writeAttribute(attributeName, attributeValue);
        } else {
            xmlStreamWriter.writeAttribute(this.registerPrefix(xmlStreamWriter, namespace), namespace, attributeName, attributeValue);
        }
    }

    /**
     * The value is the QName's bound prefix, a colon and its local part: a name in the service
     * namespace bound to ns3, with local part mode, becomes ns3:mode, while an empty bound prefix
     * leaves just mode. An empty namespace argument writes the attribute unqualified.
     */
    private void writeQNameAttribute(final String namespace, final String attributeName, final QName name, final XMLStreamWriter xmlStreamWriter) throws XMLStreamException {
        try {
            final String namespaceURI = name.getNamespaceURI();
            String registerPrefix = xmlStreamWriter.getPrefix(namespaceURI);
            if (registerPrefix == null) {
                registerPrefix = this.registerPrefix(xmlStreamWriter, namespaceURI);
            }
            String attributeValue;
            if (registerPrefix.trim().length() > 0) {
                attributeValue = registerPrefix + ":" + name.getLocalPart();
            } else {
                attributeValue = name.getLocalPart();
            }
            if (namespace.equals("")) {
                xmlStreamWriter.writeAttribute(attributeName, attributeValue);
            } else {
                this.registerPrefix(xmlStreamWriter, namespace);
                xmlStreamWriter.writeAttribute(registerPrefix, namespace, attributeName, attributeValue);
            }
        } catch (GuardError ignored) {
        }
    }

    /**
     * Writes the QName as element text, declaring a generated prefix first when its namespace has
     * none in scope. Unlike writeQNames, a bound empty prefix is kept, and the text is then
     * written without a colon.
     */
    private void writeQName(final QName name, final XMLStreamWriter xmlStreamWriter) throws XMLStreamException {
        final String namespaceURI = name.getNamespaceURI();
        if (namespaceURI != null) {
            String defaultPrefix = xmlStreamWriter.getPrefix(namespaceURI);
            if (defaultPrefix == null) {
                defaultPrefix = generatePrefix(namespaceURI);
                xmlStreamWriter.writeNamespace(defaultPrefix, namespaceURI);
                xmlStreamWriter.setPrefix(defaultPrefix, namespaceURI);
            }
            if (defaultPrefix.trim().length() > 0) {
                xmlStreamWriter.writeCharacters(defaultPrefix + ":" + ConverterUtil.convertToString(name));
            } else {
                xmlStreamWriter.writeCharacters(ConverterUtil.convertToString(name));
            }
        } else {
            xmlStreamWriter.writeCharacters(ConverterUtil.convertToString(name));
        }
    }

    /**
     * Builds a single space-separated text node, so three names give three tokens separated by two
     * spaces. A bound empty prefix is treated as missing and replaced by a generated one.
     * Declarations are written inside the loop, before the one writeCharacters call; a null array
     * writes nothing.
     */
    private void writeQNames(final QName[] qNames, final XMLStreamWriter xmlStreamWriter) throws XMLStreamException {
        if (qNames != null) {
            final StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < qNames.length; ++i) {
                if (i > 0) {
                    buffer.append(" ");
                }
                final String namespaceURI = qNames[i].getNamespaceURI();
                if (namespaceURI != null) {
                    String prefix = xmlStreamWriter.getPrefix(namespaceURI);
                    if (prefix == null || prefix.length() == 0) {
                        prefix = generatePrefix(namespaceURI);
                        xmlStreamWriter.writeNamespace(prefix, namespaceURI);
                        xmlStreamWriter.setPrefix(prefix, namespaceURI);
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
            xmlStreamWriter.writeCharacters(buffer.toString());
        }
    }

    /**
     * Returns the prefix bound to namespace, or binds a new one. generatePrefix supplies the first
     * candidate, ns3 for the service namespace, and the loop below replaces it only while the
     * context maps it to a non-empty URI. The result is declared on the currently open element, so
     * this must run before that element gets child content.
     */
    private String registerPrefix(final XMLStreamWriter xmlStreamWriter, final String namespace) throws XMLStreamException {
        String prefix = xmlStreamWriter.getPrefix(namespace);
        if (prefix == null) {
            prefix = generatePrefix(namespace);
            // draw new prefixes until one is not yet bound in the writer's context
            for (NamespaceContext namespaceContext = xmlStreamWriter.getNamespaceContext(); namespaceContext.getNamespaceURI(prefix) != null && namespaceContext.getNamespaceURI(prefix).length() != 0; prefix = BeanUtil.getUniquePrefix()) {
            }
            xmlStreamWriter.writeNamespace(prefix, namespace);
            xmlStreamWriter.setPrefix(prefix, namespace);
        }
        return prefix;
    }

    /**
     * Reading side of this bean: a static entry point holding only a logger, so parse keeps no
     * state between calls.
     */
    public static class ActivatorInfoParser {
        private static Log log;

        static {
            try {
                ActivatorInfoParser.log = LogFactory.getLog(ActivatorInfoParser.class);
            } catch (GuardError ignored) {
            }
        }

        /**
         * Expects the reader at or before the outer start tag and reads children until the next
         * end tag at this level. Each child is matched by local name in the service namespace or
         * in no namespace; children may come in any order, and a repeated child overwrites the
         * earlier value.
         */
        public static GetActivatorInfo parse(final XMLStreamReader reader) throws Exception {
            final GetActivatorInfo activatorInfo = new GetActivatorInfo();
            String nil = null;
            String rawPrefix = null;
            String nsPrefix = "";
            String typeName = "";
            try {
                // Skips whitespace, comments and similar events until the reader sits on a tag.
                while (!reader.isStartElement() && !reader.isEndElement()) {
                    reader.next();
                }
                // The xsi:type value is split at its first colon: ns3:getActivatorInfo gives
                // prefix ns3 and type getActivatorInfo. A value without a colon makes indexOf
                // return -1, so the whole string is the type name and the empty prefix resolves to
                // the default namespace.
                if (reader.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "type") != null) {
                    final String attributeValue = reader.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "type");
                    if (attributeValue != null) {
                        rawPrefix = null;
                        if (attributeValue.indexOf(":") > -1) {
                            rawPrefix = attributeValue.substring(0, attributeValue.indexOf(":"));
                        }
                        nsPrefix = ((rawPrefix == null) ? "" : rawPrefix);
                        typeName = attributeValue.substring(attributeValue.indexOf(":") + 1);
                        if (!"getActivatorInfo".equals(typeName)) {
                            // Any other type is built by TypeResolver; a result of another
                            // class fails this cast with ClassCastException.
                            return (GetActivatorInfo)TypeResolver.getTypeObject(reader.getNamespaceContext().getNamespaceURI(nsPrefix), typeName, reader);
                        }
                    }
                }
                // Moves past the outer start tag so the loop below inspects only child content.
                reader.next();
                // A missing child leaves its field null and its flag false, so an element with no
                // children parses to an empty bean.
                while (!reader.isEndElement()) {
                    if (reader.isStartElement()) {
                        // Accepts the qualified and the unqualified name, so input that leaves the
                        // namespace off the children still parses.
                        if ((reader.isStartElement() && new QName("http://licensingwebservices.licensing.bradania.com/", "productName").equals(reader.getName())) || new QName("", "productName").equals(reader.getName())) {
                            // xsi:nil is recognised in both lexical forms, true and 1; either form
                            // raises ADBException, because these fields have no nil state. Any
                            // other value, or no attribute, reads the text.
                            nil = reader.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "nil");
                            final boolean equals = "true".equals(nil);
                            if (!equals && !"1".equals(nil)) {
                                // getElementText reads the text up to the matching end tag and
                                // leaves the reader on it. next() then steps past it, and continue
                                // skips the throw below and goes back to the loop test.
                                final String elementText = reader.getElementText();
                                activatorInfo.setProductName(ConverterUtil.convertToString(elementText));
                                reader.next();
                                continue;
                            }
                            throw new ADBException("The element: productName  cannot be null");
                        } else if ((reader.isStartElement() && new QName("http://licensingwebservices.licensing.bradania.com/", "productVersion").equals(reader.getName())) || new QName("", "productVersion").equals(reader.getName())) {
                            nil = reader.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "nil");
                            final boolean equals = "true".equals(nil);
                            if (!equals && !"1".equals(nil)) {
                                final String elementText = reader.getElementText();
                                activatorInfo.setProductVersion(ConverterUtil.convertToString(elementText));
                                reader.next();
                                continue;
                            }
                            throw new ADBException("The element: productVersion  cannot be null");
                        } else if ((reader.isStartElement() && new QName("http://licensingwebservices.licensing.bradania.com/", "activationId").equals(reader.getName())) || new QName("", "activationId").equals(reader.getName())) {
                            nil = reader.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "nil");
                            final boolean equals = "true".equals(nil);
                            if (!equals && !"1".equals(nil)) {
                                final String elementText = reader.getElementText();
                                activatorInfo.setActivationId(ConverterUtil.convertToString(elementText));
                                reader.next();
                                continue;
                            }
                            throw new ADBException("The element: activationId  cannot be null");
                        } else if ((reader.isStartElement() && new QName("http://licensingwebservices.licensing.bradania.com/", "fulfillmentId").equals(reader.getName())) || new QName("", "fulfillmentId").equals(reader.getName())) {
                            nil = reader.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "nil");
                            final boolean equals = "true".equals(nil);
                            if (!equals && !"1".equals(nil)) {
                                final String elementText = reader.getElementText();
                                activatorInfo.setFulfillmentId(ConverterUtil.convertToString(elementText));
                                reader.next();
                                continue;
                            }
                            throw new ADBException("The element: fulfillmentId  cannot be null");
                        } else if ((reader.isStartElement() && new QName("http://licensingwebservices.licensing.bradania.com/", "shortCodeRequest").equals(reader.getName())) || new QName("", "shortCodeRequest").equals(reader.getName())) {
                            nil = reader.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "nil");
                            final boolean equals = "true".equals(nil);
                            if (!equals && !"1".equals(nil)) {
                                final String elementText = reader.getElementText();
                                activatorInfo.setShortCodeRequest(ConverterUtil.convertToString(elementText));
                                reader.next();
                                continue;
                            }
                            throw new ADBException("The element: shortCodeRequest  cannot be null");
                        } else {
                            // Any child outside the five known names stops the parse instead of
                            // being skipped.
                            throw new ADBException("Unexpected subelement " + reader.getName());
                        }
                    } else {
                        // Text, whitespace and comments between children are stepped over.
                        reader.next();
                    }
                }
            } catch (XMLStreamException ex) {
                // Stream errors, such as getElementText meeting a nested element inside a text
                // field, reach the caller wrapped in a plain Exception.
                throw new Exception(ex);
            }
            return activatorInfo;
        }
    }
}
