/*
 * Maps an empty response element to and from XML using the Axis2 ADB data-binding style. serialize
 * writes only a start tag, an optional xsi:type attribute and the end tag, because the type
 * carries no fields. The private writer helpers share one prefix rule: reuse a prefix the writer
 * already binds, otherwise take "ns1" for the service namespace or a generated prefix from
 * BeanUtil. The nested factory reads the element back, hands off to another type when xsi:type
 * names one, and otherwise returns a fresh empty instance.
 */
package unnamed;

import java.util.Vector;

import javax.xml.namespace.NamespaceContext;
import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.stream.XMLStreamWriter;

import org.apache.axiom.om.OMDataSource;
import org.apache.axiom.om.OMElement;
import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.ADBException;
import org.apache.axis2.databinding.utils.BeanUtil;
import org.apache.axis2.databinding.utils.ConverterUtil;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class AddServedLicenseUserResponse implements ADBBean {

    /**
     * getOMElement always uses this element name and ignores the caller's parentQName. Its "ns1"
     * prefix matches what resolvePrefix returns for the same namespace.
     */
    public static final QName MY_QNAME = new QName("http://licensingwebservices.licensing.bradania.com/",
            "addServedLicenseUserResponse", "ns1");

    /**
     * Wraps this bean in an ADBDataSource, so the returned element's XML is produced by calling
     * back into serialize.
     */
    public OMElement getOMElement(QName parentQName, OMFactory factory) throws ADBException {
        try {
            OMDataSource dataSource = new ADBDataSource(this, MY_QNAME);
            return factory.createOMElement(dataSource);
        } catch (ObjectBindingException e) {
            return null;
        }
    }

    /**
     * Passes serializeType false, so no xsi:type attribute is written.
     */
    @Override
    public void serialize(QName parentQName, XMLStreamWriter writer) throws XMLStreamException, ADBException {
        try {
            this.serialize(parentQName, writer, false);
        } catch (ObjectBindingException e) {
        }

    }

    /**
     * The element is opened and closed with nothing written between, since this type has no child
     * content. Pass serializeType true when a reader must be told the element's concrete type
     * through xsi:type.
     */
    public void serialize(final QName parentQName, final XMLStreamWriter writer, final boolean serializeType)
            throws XMLStreamException, ADBException {
        final String prefixLocalName = null;
        final String namespaceURI = null;

        // The prefix from parentQName is used only when the writer has no binding yet for its
        // namespace.
        writeStartElement(parentQName.getPrefix(), parentQName.getNamespaceURI(), parentQName.getLocalPart(), writer);

        // We can safely assume an element has only one type associated with it.
        if (serializeType) {
            // This must run after writeStartElement, because any namespace declaration that
            // ensurePrefix writes attaches to the currently open start tag.
            final String namespacePrefix = ensurePrefix(writer,
                    "http://licensingwebservices.licensing.bradania.com/");
            // With prefix "ns1" the value is "ns1:addServedLicenseUserResponse". A null or blank
            // prefix (default namespace) gives the bare local name.
            if ((namespacePrefix != null) && (namespacePrefix.trim().length() > 0))
                writeAttribute("xsi", "http://www.w3.org/2001/XMLSchema-instance", "type", namespacePrefix
                        + ":addServedLicenseUserResponse", writer);
            else {
                writeAttribute("xsi", "http://www.w3.org/2001/XMLSchema-instance", "type",
                        "addServedLicenseUserResponse", writer);
            }

        }

        // Closing here also ends the scope of every namespace declared on this element.
        writer.writeEndElement();

    }

    /**
     * Returns "ns1" for the service namespace and a fresh BeanUtil prefix for any other URI. It
     * does not check whether the prefix is already bound; ensurePrefix adds that check.
     */
    private static String resolvePrefix(String namespaceURI) {
        // TODO :FIXME: the logic of selecting the prefix given the namespace uri
        try {
            if (namespaceURI.equals("http://licensingwebservices.licensing.bradania.com/"))
                return "ns1";
            else
                return BeanUtil.getUniquePrefix();
        } catch (ObjectBindingException e) {
            return null;
        }

    }

    /**
     * An existing binding is reused without declaring anything. Otherwise the empty namespace
     * always gets the empty prefix, and a null prefix for a real namespace falls back to
     * resolvePrefix. writeNamespace must follow writeStartElement so the declaration lands on this
     * tag. setPrefix records the binding so later getPrefix calls inside the element find it.
     */
    private final void writeStartElement(String prefix, String namespace, String localPart, XMLStreamWriter writer)
            throws XMLStreamException {
        final String thePrefix = writer.getPrefix(namespace);
        if (thePrefix != null)
            writer.writeStartElement(thePrefix, localPart, namespace);
        else {
            if (namespace.length() == 0)
                prefix = "";
            else if (prefix == null) // can this happen?
                prefix = resolvePrefix(namespace);

            writer.writeStartElement(prefix, localPart, namespace);
            writer.writeNamespace(prefix, namespace);
            writer.setPrefix(prefix, namespace);
        }
    }

    /**
     * The caller's prefix (here always "xsi") is declared only when the writer has no binding for
     * the namespace. Otherwise the bound prefix wins, whatever it is.
     */
    private final void writeAttribute(String prefix, String namespace, String attName, String attValue, XMLStreamWriter writer)
            throws XMLStreamException {
        final String theprefix = writer.getPrefix(namespace);
        if (theprefix != null)
            writer.writeAttribute(theprefix, namespace, attName, attValue);
        else {
            writer.writeNamespace(prefix, namespace);
            writer.setPrefix(prefix, namespace);
            writer.writeAttribute(prefix, namespace, attName, attValue);
        }
    }

    /**
     * An empty namespace gives an unqualified attribute. Any other namespace goes through
     * ensurePrefix, which may first declare a new prefix on the open element.
     */
    private final void writeNamespacedAttribute(String prefix, String namespace, String attName, String attValue,
            XMLStreamWriter writer) throws XMLStreamException {
        try {
            String thePrefix;
            if (namespace.equals(""))
                writer.writeAttribute(attName, attValue);
            else {
                thePrefix = ensurePrefix(writer, namespace);
                writer.writeAttribute(thePrefix, namespace, attName, attValue);
            }
        } catch (ObjectBindingException e) {
        }
    }

    /**
     * Renders the QName value as "prefix:local". For example, a name whose namespace is bound to
     * "ns1", with local part "x", becomes "ns1:x", and a blank prefix gives just "x". The
     * attribute itself is unqualified when namespace is empty.
     */
    private final void writeQNameAttribute(String namespace, String attName, QName qname, XMLStreamWriter writer)
            throws XMLStreamException {
        String attributeNamespace = qname.getNamespaceURI();
        String attributePrefix = writer.getPrefix(attributeNamespace);

        if (attributePrefix == null)
            attributePrefix = ensurePrefix(writer, attributeNamespace);

        String attributeValue;
        if (attributePrefix.trim().length() > 0)
            attributeValue = attributePrefix + ":" + qname.getLocalPart();
        else
            attributeValue = qname.getLocalPart();

        if (namespace.equals(""))
            writer.writeAttribute(attName, attributeValue);
        else {
            writer.writeAttribute(ensurePrefix(writer, namespace), namespace, attName, attributeValue);
        }
    }

    /**
     * Writes the QName as text content. It declares a prefix first when the writer has none, and
     * prepends "prefix:" only when that prefix is not blank.
     */
    private final void writeQNameElement(QName qname, XMLStreamWriter writer) throws XMLStreamException {

        String namespaceURI = qname.getNamespaceURI();
        if (namespaceURI != null) {
            String prefix = writer.getPrefix(namespaceURI);
            if (prefix == null) {
                prefix = resolvePrefix(namespaceURI);
                writer.writeNamespace(prefix, namespaceURI);
                writer.setPrefix(prefix, namespaceURI);
            }

            if (prefix.trim().length() > 0)
                writer.writeCharacters(prefix + ":" + ConverterUtil.convertToString(qname));
            else
                writer.writeCharacters(ConverterUtil.convertToString(qname));
        } else
            writer.writeCharacters(ConverterUtil.convertToString(qname));

    }

    /**
     * Joins all names into one space-separated text node. Unlike writeQNameElement, an empty bound
     * prefix also triggers resolvePrefix. A null array writes nothing.
     */
    private final void writeQNameList(QName[] qNames, XMLStreamWriter writer) throws XMLStreamException {
        if (qNames != null) {
            StringBuffer stringToWrite = new StringBuffer();
            String namespaceURI = null;
            String prefix = null;

            for (int i = 0; i < qNames.length; i++) {
                if (i > 0)
                    stringToWrite.append(" ");

                namespaceURI = qNames[i].getNamespaceURI();
                if (namespaceURI != null) {
                    prefix = writer.getPrefix(namespaceURI);
                    if ((prefix == null) || (prefix.length() == 0)) {
                        prefix = resolvePrefix(namespaceURI);
                        writer.writeNamespace(prefix, namespaceURI);
                        writer.setPrefix(prefix, namespaceURI);
                    }

                    if (prefix.trim().length() > 0)
                        stringToWrite.append(prefix).append(":").append(ConverterUtil.convertToString(qNames[i]));
                    else
                        stringToWrite.append(ConverterUtil.convertToString(qNames[i]));
                } else
                    stringToWrite.append(ConverterUtil.convertToString(qNames[i]));
            }
            writer.writeCharacters(stringToWrite.toString());
        }

    }

    /**
     * When the namespace is unbound, it starts from resolvePrefix and keeps drawing BeanUtil
     * prefixes while the candidate already maps to a non-empty URI. For example, if "ns1" is
     * already bound to another namespace, a generated prefix replaces it. The winner is declared
     * on the open element and registered.
     */
    private final String ensurePrefix(XMLStreamWriter writer, String namespace) throws XMLStreamException {
        String prefix = writer.getPrefix(namespace);
        if (prefix == null) {
            prefix = resolvePrefix(namespace);
            NamespaceContext nsContext = writer.getNamespaceContext();
            while (true) {
                String uri = nsContext.getNamespaceURI(prefix);
                if ((uri == null) || (uri.length() == 0))
                    break;
                prefix = BeanUtil.getUniquePrefix();
            }
            writer.writeNamespace(prefix, namespace);
            writer.setPrefix(prefix, namespace);
        }
        return prefix;
    }

    public static class AddServedLicenseUserResponseFactory {
        private static Log log;
        static {
            try {
                log = LogFactory.getLog(AddServedLicenseUserResponseFactory.class);
            } catch (ObjectBindingException e) {
            }
        }

        /**
         * Skips non-tag events up to the first start or end tag, which it treats as this element.
         * When xsi:type names another type, it resolves that prefix's namespace and returns
         * TypeResolver's object cast to this class. Otherwise it steps one event past the start
         * tag and returns an empty instance. XMLStreamException is rethrown wrapped in a plain
         * Exception.
         */
        public static AddServedLicenseUserResponse parse(XMLStreamReader reader) throws Exception {
            final AddServedLicenseUserResponse retObject = new AddServedLicenseUserResponse();
            int event;
            String nillableValue = null;
            String prefix = "";
            String namespaceuri = "";
            try {
                while (!reader.isStartElement() && !reader.isEndElement())
                    reader.next();

                final QName startQname = reader.getName();

                if (reader.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "type") != null) {
                    final String fullTypeName = reader.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance",
                            "type");
                    if (fullTypeName != null) {
                        String nsPrefix = null;
                        // For "ns1:foo", nsPrefix is "ns1" and type is "foo". Without a colon,
                        // indexOf gives -1, so nsPrefix becomes "" (the default namespace) and
                        // substring(0) keeps the whole value as the type.
                        if (fullTypeName.indexOf(":") > -1)
                            nsPrefix = fullTypeName.substring(0, fullTypeName.indexOf(":"));
                        nsPrefix = nsPrefix == null ? "" : nsPrefix;

                        final String type = fullTypeName.substring(fullTypeName.indexOf(":") + 1);

                        if (!"addServedLicenseUserResponse".equals(type)) {
                            // find namespace for the prefix
                            final String nsUri = reader.getNamespaceContext().getNamespaceURI(nsPrefix);
                            // The returned object must be an instance of this class, or the cast
                            // throws ClassCastException.
                            return (AddServedLicenseUserResponse) TypeResolver.getTypeObject(nsUri, type, reader);
                        }

                    }
                }

                final Vector handledAttributes = new Vector();

                // Moves off the start tag only. For an empty element, the reader is left on its
                // end tag.
                reader.next();
            } catch (XMLStreamException e) {
                throw new Exception(e);
            }

            return retObject;
        }
    }

}// end of class
