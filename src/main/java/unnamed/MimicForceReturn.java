/*
 * Carries an activation id, a fulfillment id, a machine name and a same-machine flag for the
 * element named by MY_QNAME, and converts them to and from XML. Each string setter records whether
 * a non-null value was given, and serialize writes only the flagged strings, followed by a
 * sameMachine element that is always present. getOMElement always names the element MY_QNAME,
 * whatever QName is passed in, and the data source calls serialize for the content. The nested
 * parser accepts the children until the enclosing end tag and rejects unknown ones. Prefixes are
 * shared with the writer: an existing binding is reused, and otherwise ns3 is preferred for the
 * service namespace.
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
 * Mimic force return.
 */
public class MimicForceReturn implements ADBBean {
    /**
     * Element name used by getOMElement; its ns3 prefix matches the one getPrefixForNamespace
     * picks for the same namespace.
     */
    public static final QName MY_QNAME = new QName("http://licensingwebservices.licensing.bradania.com/", "mimicForceReturn", "ns3");
    public String activationId;

    /**
     * True only after setActivationId received non-null; serialize emits activationId only then.
     */
    public boolean activationIdSpecified = false;

    public String fulfillmentID;
    public boolean fulfillmentIDSpecified = false;
    public String machineName;
    public boolean machineNameSpecified = false;
    /**
     * Primitive with no presence flag: false by default and written every time, so a never-set
     * value goes out as false.
     */
    public boolean sameMachine;

    public boolean isActivationIdSpecified() {
        return activationIdSpecified;
    }

    public String getActivationId() {
        return activationId;
    }

    /**
     * E.g. calling setActivationId(null) after a value clears the flag, so the element is dropped
     * from output and the field becomes null.
     */
    public void setActivationId(String param) {
        activationIdSpecified = param != null;
        activationId = param;
    }

    public boolean isFulfillmentIDSpecified() {
        return fulfillmentIDSpecified;
    }

    public String getFulfillmentID() {
        return fulfillmentID;
    }

    /**
     * Null clears fulfillmentIDSpecified, so serialize leaves fulfillmentID out.
     */
    public void setFulfillmentID(String param) {
        try {
            fulfillmentIDSpecified = param != null;
            fulfillmentID = param;
        } catch (BeanInitializationException e) {
        }
    }

    public boolean isMachineNameSpecified() {
        return machineNameSpecified;
    }

    public String getMachineName() {
        return machineName;
    }

    public void setMachineName(String param) {
        try {
            machineNameSpecified = param != null;
            machineName = param;
        } catch (BeanInitializationException e) {
        }
    }

    public boolean getSameMachine() {
        return sameMachine;
    }

    /**
     * Without a presence flag, false cannot be told apart from never set.
     */
    public void setSameMachine(boolean param) {
        try {
            sameMachine = param;
        } catch (BeanInitializationException e) {
        }
    }

    /**
     * The data source is built from MY_QNAME rather than parentqName, so the element name is
     * fixed.
     */
    public OMElement getOMElement(QName parentqName, OMFactory factory) throws ADBException {
        try {
            return factory.createOMElement(new ADBDataSource(this, MY_QNAME));
        } catch (BeanInitializationException e) {
            return null;
        }
    }

    public void serialize(QName parentQName, XMLStreamWriter xmlWriter) throws XMLStreamException, ADBException {
        try {
            serialize(parentQName, xmlWriter, false);
        } catch (BeanInitializationException e) {
        }
    }

    /**
     * Writes the wrapper under parentQName and an optional xsi:type, then activationId,
     * fulfillmentID and machineName in that fixed order when flagged, and finally sameMachine.
     */
    public void serialize(final QName parentQName, final XMLStreamWriter xmlWriter, boolean serializeType) throws XMLStreamException, ADBException {
        writeNamespacedStartElement(parentQName.getPrefix(), parentQName.getNamespaceURI(), parentQName.getLocalPart(), xmlWriter);
        // The type attribute uses whichever prefix declareNamespacePrefix settles on, e.g.
        // ns3:mimicForceReturn when ns3 is free; an empty prefix gives the unqualified name.
        if (serializeType) {
            String namespacePrefix = declareNamespacePrefix(xmlWriter, "http://licensingwebservices.licensing.bradania.com/");
            if ((namespacePrefix != null) && (namespacePrefix.trim().length() > 0)) {
                writeNamespacedAttribute("xsi", "http://www.w3.org/2001/XMLSchema-instance", "type", namespacePrefix + ":mimicForceReturn", xmlWriter);
            } else {
                writeNamespacedAttribute("xsi", "http://www.w3.org/2001/XMLSchema-instance", "type", "mimicForceReturn", xmlWriter);
            }
        }
        if (activationIdSpecified) {
            writeNamespacedStartElement(null, "http://licensingwebservices.licensing.bradania.com/", "activationId", xmlWriter);
            // Rejects a flag set directly on the public field while the value is null; the start
            // tag is already out when this throws.
            if (activationId == null) {
                throw new ADBException("activationId cannot be null!!");
            }
            xmlWriter.writeCharacters(activationId);
            xmlWriter.writeEndElement();
        } 
        if (fulfillmentIDSpecified) {
            writeNamespacedStartElement(null, "http://licensingwebservices.licensing.bradania.com/", "fulfillmentID", xmlWriter);
            if (fulfillmentID == null) {
                throw new ADBException("fulfillmentID cannot be null!!");
            }
            xmlWriter.writeCharacters(fulfillmentID);
            xmlWriter.writeEndElement();
        } 
        if (machineNameSpecified) {
            writeNamespacedStartElement(null, "http://licensingwebservices.licensing.bradania.com/", "machineName", xmlWriter);
            if (machineName == null) {
                throw new ADBException("machineName cannot be null!!");
            }
            xmlWriter.writeCharacters(machineName);
            xmlWriter.writeEndElement();
        } writeNamespacedStartElement(null, "http://licensingwebservices.licensing.bradania.com/", "sameMachine", xmlWriter);
        // E.g. true is written as the text true; a primitive needs no null check.
        xmlWriter.writeCharacters(ConverterUtil.convertToString(sameMachine));
        xmlWriter.writeEndElement();
        // Closes the wrapper, after the sameMachine end tag.
        xmlWriter.writeEndElement();
    }

    /**
     * Fixed ns3 for the service namespace; every other namespace gets a prefix from
     * BeanUtil.getUniquePrefix.
     */
    private static String getPrefixForNamespace(String namespace) {
        try {
            if (namespace.equals("http://licensingwebservices.licensing.bradania.com/")) {
                return "ns3";
            }
            return BeanUtil.getUniquePrefix();
        } catch (BeanInitializationException e) {
            return null;
        }
    }

    /**
     * An existing binding wins; otherwise the namespace is declared right after the start tag and
     * bound for later children. E.g. when serializing under MY_QNAME the wrapper declares ns3, and
     * each child then reuses ns3 without a new declaration.
     */
    private void writeNamespacedStartElement(String prefix, String namespace, String localName, XMLStreamWriter xmlWriter) throws XMLStreamException {
        String writerPrefix = xmlWriter.getPrefix(namespace);
        if (writerPrefix != null) {
            xmlWriter.writeStartElement(writerPrefix, localName, namespace);
        } else {
            if (namespace.length() == 0) {
                prefix = "";
            } else if (prefix == null) {
                prefix = getPrefixForNamespace(namespace);
            }
            xmlWriter.writeStartElement(prefix, localName, namespace);
            xmlWriter.writeNamespace(prefix, namespace);
            xmlWriter.setPrefix(prefix, namespace);
        }
    }

    /**
     * The supplied prefix is only a fallback: if the namespace already has a prefix, that one is
     * used and nothing new is declared.
     */
    private void writeNamespacedAttribute(String prefix, String namespace, String attributeName,
            String value, XMLStreamWriter xmlWriter) throws XMLStreamException {

        String writerPrefix = xmlWriter.getPrefix(namespace);
        if (writerPrefix != null) {
            xmlWriter.writeAttribute(writerPrefix, namespace, attributeName, value);
        } else {
            xmlWriter.writeNamespace(prefix, namespace);
            xmlWriter.setPrefix(prefix, namespace);
            xmlWriter.writeAttribute(prefix, namespace, attributeName, value);
        }
    }

    /**
     * An empty namespace gives an unqualified attribute; otherwise the attribute carries a prefix
     * that declareNamespacePrefix ensures is declared.
     */
    private void writeOptionalAttribute(String namespace, String attributeName,
            String value, XMLStreamWriter xmlWriter) throws XMLStreamException {
        if (namespace.equals("")) {
            xmlWriter.writeAttribute(attributeName, value);
        } else {
            xmlWriter.writeAttribute(declareNamespacePrefix(xmlWriter, namespace), namespace, attributeName, value);
        }

    }

    /**
     * Util method to write an attribute with the ns prefix
     */
    private void writeQNameAttribute(String namespace, String attName,
            QName qname, XMLStreamWriter xmlWriter) throws XMLStreamException {

        // Builds prefix:local for the value, declaring the QName's namespace first if it is
        // unbound; an empty prefix leaves only the local part.
        String attributeNamespace = qname.getNamespaceURI();
        String attributePrefix = xmlWriter.getPrefix(attributeNamespace);
        if (attributePrefix == null) {
            attributePrefix = declareNamespacePrefix(xmlWriter, attributeNamespace);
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
            // Ensure that the namespace used by the attribute is declared.
            xmlWriter.writeAttribute(declareNamespacePrefix(xmlWriter, namespace), namespace, attName, attributeValue);
        }
    }

    /**
     *  method to handle Qnames
     */
    private void writeQNameAsText(QName qname, XMLStreamWriter xmlWriter) throws XMLStreamException {
        try {
            // A null namespace skips prefix handling entirely.
            String namespaceURI = qname.getNamespaceURI();
            if (namespaceURI != null) {
                String prefix = xmlWriter.getPrefix(namespaceURI);
                // With no binding, the preferred prefix is declared directly, without the
                // uniqueness loop that declareNamespacePrefix runs.
                if (prefix == null) {
                    prefix = getPrefixForNamespace(namespaceURI);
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
        } catch (BeanInitializationException e) {
        }
    }

    /**
     * E.g. for two QNames in the same unbound namespace, the first declares a prefix and the
     * second finds it through getPrefix, so both entries share that prefix and are separated by
     * one space.
     */
    private void writeQNameListAsText(QName[] types, XMLStreamWriter xmlWriter) throws XMLStreamException {
        if (types != null) {
            StringBuffer stringToWrite = new StringBuffer();
            String prefix = null;
            String namespaceURI = null;
            for (int i = 0; i < types.length; i++) {
                if (i > 0) {
                    stringToWrite.append(" ");
                }
                namespaceURI = types[i].getNamespaceURI();
                if (namespaceURI != null) {
                    prefix = xmlWriter.getPrefix(namespaceURI);
                    // An empty bound prefix counts as unbound here, so a named prefix is declared
                    // even when a default namespace already covers the URI.
                    if ((prefix == null) || (prefix.length() == 0)) {
                        prefix = getPrefixForNamespace(namespaceURI);

                        xmlWriter.writeNamespace(prefix, namespaceURI);
                        xmlWriter.setPrefix(prefix, namespaceURI);
                    }
                    if (prefix.trim().length() > 0) {
                        stringToWrite.append(prefix).append(":").append(ConverterUtil.convertToString(types[i]));
                    } else {
                        stringToWrite.append(ConverterUtil.convertToString(types[i]));
                    }

                } else {
                    stringToWrite.append(ConverterUtil.convertToString(types[i]));
                }
            }
            xmlWriter.writeCharacters(stringToWrite.toString());
        }
    }

    /**
     * Register a namespace prefix
     */
    private String declareNamespacePrefix(XMLStreamWriter xmlWriter, String namespaceURI) throws XMLStreamException {
        // An already bound namespace returns its prefix with nothing written; otherwise the
        // candidate is checked against the writer's namespace context and replaced by generated
        // prefixes until one is unbound or bound only to an empty URI.
        String prefix = xmlWriter.getPrefix(namespaceURI);
        if (prefix == null) {
            prefix = getPrefixForNamespace(namespaceURI);
            // Need to ensure that the prefix is unique within the scope
            // of the writer.
            NamespaceContext nsContext = xmlWriter.getNamespaceContext();
            while (true) {
                // Is the prefix unique?
                String boundUri = nsContext.getNamespaceURI(prefix);
                if (boundUri == null || boundUri.length() == 0) break;
                prefix = BeanUtil.getUniquePrefix();
            }
            // Declaration and binding follow the loop, so the prefix recorded is the one finally
            // chosen.
            xmlWriter.writeNamespace(prefix, namespaceURI);
            xmlWriter.setPrefix(prefix, namespaceURI);
        }
        return prefix;
    }

    /**
     * Reads an instance of this type from an XML stream.
     */
    public static class MimicForceReturnParser {
        private static Log log;

        static {
            try {
                log = LogFactory.getLog(MimicForceReturnParser.class);
            } catch (BeanInitializationException e) {
            }
        }

        /**
         * Positions on the first tag, delegates for a different xsi:type, then reads children
         * until an end tag; on normal return the reader rests on that end tag.
         */
        public static MimicForceReturn parse(XMLStreamReader xmlReader) throws Exception {
            MimicForceReturn object = new MimicForceReturn();
            try {
                // Skips non-tag events so getAttributeValue runs on a tag.
                while (!xmlReader.isStartElement() && !xmlReader.isEndElement()) {
                    xmlReader.next();
                }
                if (xmlReader.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "type") != null) {
                    String fullTypeName = xmlReader.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "type");
                    if (fullTypeName != null) {
                        String nsPrefix = null;
                        if (fullTypeName.indexOf(":") > -1) {
                            nsPrefix = fullTypeName.substring(0, fullTypeName.indexOf(":"));
                        }
                        nsPrefix = nsPrefix == null ? "" : nsPrefix;
                        // E.g. xsi:type="mimicForceReturn" with no colon gives an empty prefix and
                        // that same local name, so parsing continues here instead of delegating.
                        String type = fullTypeName.substring(fullTypeName.indexOf(":") + 1);
                        if (!"mimicForceReturn".equals(type)) {
                            String namespaceUri = xmlReader.getNamespaceContext().getNamespaceURI(nsPrefix);
                            // The prefix is resolved through the reader's current context, and the
                            // resolver's result is cast to this type.
                            return (MimicForceReturn) TypeResolver.getTypeObject(namespaceUri, type, xmlReader);
                        }
                    }
                }

                // Child elements may come in any order; each handled one advances the reader past itself.
                xmlReader.next();
                // The loop stops at the first end tag seen between children, which is the
                // wrapper's close; each handled child leaves the reader past its own end tag, so
                // none is mistaken for it.
                while (!xmlReader.isEndElement()) {
                    if (xmlReader.isStartElement()) {
                        boolean isactivationId = false;
                        // Each name is accepted either in the service namespace or with no
                        // namespace; a tag that fails one test moves on to the next check, in the
                        // order activationId, fulfillmentID, machineName, sameMachine.
                        if (xmlReader.isStartElement() && new QName("http://licensingwebservices.licensing.bradania.com/", "activationId").equals(xmlReader.getName()) ||
                                new QName("", "activationId").equals(xmlReader.getName())) {
                            isactivationId = true;
                        }
                        if (isactivationId) {
                            String tmpNillableAttribValue = xmlReader.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "nil");
                            // xsi:nil of true or 1 is refused because these elements may not be
                            // nil.
                            if ("true".equals(tmpNillableAttribValue) || "1".equals(tmpNillableAttribValue)) {
                                throw new ADBException("The element: " + "activationId" + "  cannot be null");
                            }
                            // getElementText ends on the child's end tag; the next() that follows
                            // moves off it so the loop does not stop there.
                            String content = xmlReader.getElementText();
                            object.setActivationId(
                                    ConverterUtil.convertToString(content));
                            xmlReader.next();
                        } else {
                            boolean isfulfillmentID = false;
                            if (xmlReader.isStartElement() && new QName("http://licensingwebservices.licensing.bradania.com/", "fulfillmentID").equals(xmlReader.getName()) ||
                                    new QName("", "fulfillmentID").equals(xmlReader.getName())) {
                                isfulfillmentID = true;
                            }
                            if (isfulfillmentID) {
                                String tmpNillableAttribValue = xmlReader.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "nil");
                                if ("true".equals(tmpNillableAttribValue) || "1".equals(tmpNillableAttribValue)) {
                                    throw new ADBException("The element: " + "fulfillmentID" + "  cannot be null");
                                }
                                String content = xmlReader.getElementText();
                                // A repeated child overwrites the earlier value, because no count
                                // of children is kept.
                                object.setFulfillmentID(
                                        ConverterUtil.convertToString(content));
                                xmlReader.next();
                            } else {
                                boolean ismachineName = false;
                                if (xmlReader.isStartElement() && new QName("http://licensingwebservices.licensing.bradania.com/", "machineName").equals(xmlReader.getName()) ||
                                        new QName("", "machineName").equals(xmlReader.getName())) {
                                    ismachineName = true;
                                }
                                if (ismachineName) {
                                    String tmpNillableAttribValue = xmlReader.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "nil");
                                    if ("true".equals(tmpNillableAttribValue) || "1".equals(tmpNillableAttribValue)) {
                                        throw new ADBException("The element: " + "machineName" + "  cannot be null");
                                    }
                                    String content = xmlReader.getElementText();
                                    object.setMachineName(
                                            ConverterUtil.convertToString(content));
                                    xmlReader.next();
                                } else {
                                    boolean issameMachine = false;
                                    if (xmlReader.isStartElement() && new QName("http://licensingwebservices.licensing.bradania.com/", "sameMachine").equals(xmlReader.getName()) ||
                                            new QName("", "sameMachine").equals(xmlReader.getName())) {
                                        issameMachine = true;
                                    }
                                    if (issameMachine) {
                                        String tmpNillableAttribValue = xmlReader.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "nil");
                                        if ("true".equals(tmpNillableAttribValue) || "1".equals(tmpNillableAttribValue)) {
                                            throw new ADBException("The element: " + "sameMachine" + "  cannot be null");
                                        }
                                        String content = xmlReader.getElementText();
                                        // The element text goes through
                                        // ConverterUtil.convertToBoolean, e.g. the text true sets
                                        // the flag.
                                        object.setSameMachine(
                                                ConverterUtil.convertToBoolean(content));
                                        xmlReader.next();
                                    } else {
                                        // A start tag matching none of the four names aborts
                                        // parsing and reports that name.
                                        throw new ADBException("Unexpected subelement " + xmlReader.getName());
                                    }
                                }
                            }
                        }
                    } else {
                        // Whitespace and other non-tag events between children are skipped one at
                        // a time.
                        xmlReader.next();
                    }
                }
            } catch (XMLStreamException e) {
                // XML stream failures surface as a generic Exception wrapping the cause.
                throw new Exception(e);
            }
            return object;
        }
    }
}
