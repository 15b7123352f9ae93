/*
 * Represents an empty updateServedLicenseUserResponse message for Axis2 data binding. The bean has
 * no fields, so serializing writes a single element named by the caller's QName, optionally
 * carrying an xsi:type attribute. The private helpers manage namespace prefixes on a StAX writer:
 * a prefix already bound is reused; otherwise the service namespace gets "ns1" and any other
 * namespace gets a unique prefix from BeanUtil, and a new prefix is both written as a declaration
 * and bound on the writer. ResponseFactory.parse reads the element back, into a new empty instance
 * or, when xsi:type names another type, through TypeResolver.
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

public class UpdateServedLicenseUserResponse
    implements ADBBean
{
    /**
     * Element name used by getOMElement; its namespace is the one getNamespacePrefix maps to
     * "ns1".
     */
    public static final QName MY_QNAME;

    static
    {
        MY_QNAME = new QName("http://licensingwebservices.licensing.bradania.com/", "updateServedLicenseUserResponse", "ns1"
        );
    }

    public UpdateServedLicenseUserResponse()
    {
    }

    public OMElement getOMElement(QName parentQName, OMFactory factory)
        throws ADBException
    {
        // parentQName is not used here. The element always takes MY_QNAME, and its content comes
        // from this bean's serialize through the data source.
        return factory.createOMElement(new ADBDataSource(this, MY_QNAME));
    }

    public void serialize(QName parentQName, XMLStreamWriter xmlWriter)
        throws XMLStreamException, ADBException
    {
        serialize(parentQName, xmlWriter, false);
    }

    public void serialize(QName parentQName, XMLStreamWriter xmlWriter, boolean serializeType)
        throws XMLStreamException, ADBException
    {
        // The start element comes from the caller's QName, so the written element name can differ
        // from MY_QNAME.
        writeStartElementWithNamespace(parentQName.getPrefix(), parentQName.getNamespaceURI(), parentQName.getLocalPart(), xmlWriter);
        if(serializeType)
        {
            // declarePrefix returns the prefix already bound to the service namespace or declares
            // a new one. With "ns1" the attribute reads
            // xsi:type="ns1:updateServedLicenseUserResponse"; a blank prefix gives the bare local
            // name.
            String namespacePrefix = declarePrefix(xmlWriter, "http://licensingwebservices.licensing.bradania.com/"
            );
            if((namespacePrefix != null) && (namespacePrefix.trim().length() > 0))
            {
                writeNamespacedAttribute("xsi", "http://www.w3.org/2001/XMLSchema-instance", "type", namespacePrefix + ":updateServedLicenseUserResponse", xmlWriter);
            }
            else
            {
                writeNamespacedAttribute("xsi", "http://www.w3.org/2001/XMLSchema-instance", "type", "updateServedLicenseUserResponse", xmlWriter);
            }
        }
        // There is no child content, so the element closes right after its start tag and any type
        // attribute.
        xmlWriter.writeEndElement();
    }

    private static String getNamespacePrefix(String namespaceURI)
    {
        if(namespaceURI.equals("http://licensingwebservices.licensing.bradania.com/"))
        {
            return "ns1";
        }
        else
        {
            // Successive calls can return different prefixes, so callers bind the result on the
            // writer to keep reusing it.
            return BeanUtil.getUniquePrefix();
        }
    }

    private final void writeStartElementWithNamespace(String prefix, String namespace, String localPart, XMLStreamWriter writer) throws XMLStreamException
    {
        String writerPrefix = writer.getPrefix(namespace);
        if(writerPrefix != null)
        {
            writer.writeStartElement(writerPrefix, localPart, namespace);
        }
        else
        {
            // An empty namespace always gets the empty prefix; a null prefix is replaced by a
            // derived one only when the namespace is non-empty.
            if(namespace.length() == 0)
            {
                prefix = "";
            }
            else
            if(prefix == null)
            {
                prefix = getNamespacePrefix(namespace);
            }
            writer.writeStartElement(prefix, localPart, namespace);
            // The declaration must follow writeStartElement, because StAX attaches namespace
            // declarations to the element just opened; setPrefix then lets later getPrefix calls
            // find the binding.
            writer.writeNamespace(prefix, namespace);
            writer.setPrefix(prefix, namespace);
        }
    }

    private final void writeNamespacedAttribute(String prefix, String namespace, String attName, String attValue, XMLStreamWriter writer) throws XMLStreamException
    {
        String writerPrefix = writer.getPrefix(namespace);
        if(writerPrefix != null)
        {
            writer.writeAttribute(writerPrefix, namespace, attName, attValue);
        }
        else
        {
            // If the attribute's namespace is unbound, the given prefix, such as "xsi", is
            // declared on the current element and bound before the attribute uses it.
            writer.writeNamespace(prefix, namespace);
            writer.setPrefix(prefix, namespace);
            writer.writeAttribute(prefix, namespace, attName, attValue);
        }
    }

    private final void writeOptionalAttribute(String namespace, String attName, String attValue, XMLStreamWriter writer) throws XMLStreamException
    {
        // Attributes in no namespace are written without a prefix; otherwise declarePrefix
        // supplies the existing prefix or creates one.
        if(namespace.equals(""))
        {
            writer.writeAttribute(attName, attValue);
        }
        else
        {
            String namespacePrefix = declarePrefix(writer, namespace);
            writer.writeAttribute(namespacePrefix, namespace, attName, attValue);
        }
    }

    private final void writeQNameAttribute(String namespace, String attName, QName qname, XMLStreamWriter writer) throws XMLStreamException
    {
        String attributeNamespace = qname.getNamespaceURI();
        String attributePrefix = writer.getPrefix(attributeNamespace);
        if(attributePrefix == null)
        {
            attributePrefix = declarePrefix(writer, attributeNamespace);
        }
        String attributeValue;
        // The value becomes "prefix:local" when the QName's namespace has a non-blank prefix, and
        // only the local part otherwise.
        if(attributePrefix.trim().length() > 0)
        {
            attributeValue = attributePrefix + ":" + qname.getLocalPart();
        }
        else
        {
            attributeValue = qname.getLocalPart();
        }
        if(namespace.equals(""))
        {
            writer.writeAttribute(attName, attributeValue);
        }
        else
        {
            // Makes sure the attribute's own namespace has a binding before the attribute is
            // written.
            declarePrefix(writer, namespace);
            writer.writeAttribute(attributePrefix, namespace, attName, attributeValue);
        }
    }

    private final void writeQNameContent(QName qname, XMLStreamWriter writer) throws XMLStreamException
    {
        String namespaceURI = qname.getNamespaceURI();
        // A QName whose namespace is null is written through ConverterUtil without any prefix
        // handling.
        if(namespaceURI != null)
        {
            String prefix = writer.getPrefix(namespaceURI);
            if(prefix == null)
            {
                prefix = getNamespacePrefix(namespaceURI);
                writer.writeNamespace(prefix, namespaceURI);
                writer.setPrefix(prefix, namespaceURI);
            }
            if(prefix.trim().length() > 0)
            {
                writer.writeCharacters(prefix + ":" + ConverterUtil.convertToString(qname));
            }
            else
            {
                writer.writeCharacters(ConverterUtil.convertToString(qname));
            }
        }
        else
        {
            writer.writeCharacters(ConverterUtil.convertToString(qname));
        }
    }

    private final void writeQNameListContent(QName qnames[], XMLStreamWriter writer)
        throws XMLStreamException
    {
        if(qnames != null)
        {
            StringBuffer stringToWrite = new StringBuffer();
            for(int i = 0; i < qnames.length; i++)
            {
                // Items are joined with single spaces, as in an XML list value; a null array
                // writes nothing, and an empty array writes an empty string.
                if(i > 0)
                {
                    stringToWrite.append(" ");
                }
                String namespaceURI = qnames[i].getNamespaceURI();
                if(namespaceURI != null)
                {
                    String prefix = writer.getPrefix(namespaceURI);
                    // Unlike writeQNameContent, this treats an empty bound prefix as unbound and
                    // replaces it with a derived prefix.
                    if((prefix == null) || (prefix.length() == 0))
                    {
                        prefix = getNamespacePrefix(namespaceURI);
                        writer.writeNamespace(prefix, namespaceURI);
                        writer.setPrefix(prefix, namespaceURI);
                    }
                    if(prefix.trim().length() > 0)
                    {
                        stringToWrite.append(prefix).append(":").append(ConverterUtil.convertToString(qnames[i]));
                    }
                    else
                    {
                        stringToWrite.append(ConverterUtil.convertToString(qnames[i]));
                    }
                }
                else
                {
                    stringToWrite.append(ConverterUtil.convertToString(qnames[i]));
                }
            }

            writer.writeCharacters(stringToWrite.toString());
        }
    }

    private final String declarePrefix(XMLStreamWriter writer, String namespaceName)
        throws XMLStreamException
    {
        String prefix = writer.getPrefix(namespaceName);
        if(prefix == null)
        {
            prefix = getNamespacePrefix(namespaceName);
            // Keeps drawing unique prefixes until the writer's namespace context maps the prefix
            // to no namespace or to an empty one, so a derived "ns1" that is already in use is
            // replaced.
            for(NamespaceContext namespaceContext = writer.getNamespaceContext(); (namespaceContext.getNamespaceURI(prefix) != null) && (namespaceContext.getNamespaceURI(prefix).length() > 0);)
            {
                prefix = BeanUtil.getUniquePrefix();
            }

            writer.writeNamespace(prefix, namespaceName);
            writer.setPrefix(prefix, namespaceName);
        }
        return prefix;
    }

    public static class ResponseFactory
    {
        private static Log log;

        public static UpdateServedLicenseUserResponse parse(XMLStreamReader reader)
            throws Exception
        {
            UpdateServedLicenseUserResponse object = new UpdateServedLicenseUserResponse();
            try
            {
                // Skips whitespace, comments and other events until the reader sits on a start or
                // end element, so the reader must be at or before the element to parse.
                while(!reader.isStartElement() && !reader.isEndElement()) 
                {
                    reader.next();
                }
                if(reader.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "type") != null)
                {
                    String classNameAttrib = reader.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "type");
                    if(classNameAttrib != null)
                    {
                        String nsPrefix = null;
                        if(classNameAttrib.indexOf(":") > -1)
                        {
                            // Splits xsi:type at its first colon: "ns2:other" gives the prefix
                            // "ns2" and the local name "other". Without a colon, indexOf returns
                            // -1, so the substring starts at 0, the whole value is the local name
                            // and the prefix becomes "".
                            nsPrefix = classNameAttrib.substring(0, classNameAttrib.indexOf(":"));
                        }
                        nsPrefix = nsPrefix == null ? "" : nsPrefix;
                        String classNameString = classNameAttrib.substring(classNameAttrib.indexOf(":") + 1);
                        if(!"updateServedLicenseUserResponse".equals(classNameString))
						{
                            // For another type name, the prefix is resolved in the reader's
                            // namespace context, and the object TypeResolver returns is cast to
                            // this class.
                            return (UpdateServedLicenseUserResponse)TypeResolver.getTypeObject(reader.getNamespaceContext().getNamespaceURI(nsPrefix), classNameString, reader
                                );
						}
                    }
                }
                // Advances one event past the start element; the bean has no content, so nothing
                // further is read.
                reader.next();
            }
            catch(XMLStreamException e)
            {
                // Stream errors are wrapped in a plain Exception, so callers see only the declared
                // Exception type.
                throw new Exception(e);
            }
            return object;
        }

        static 
        {
            log = LogFactory.getLog(ResponseFactory.class);
        }
    }
}
