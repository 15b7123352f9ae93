/*
 * Maps the response element of a purchased-entitlement creation call to and from XML through the
 * Axis2 ADB databinding. On the write side, getOMElement wraps the bean in a data source that
 * serializes it lazily. serialize emits the wrapper element, an optional xsi:type attribute and,
 * when set, one nested result element whose content EntitlementResponse writes. The private prefix
 * helpers share the writer's namespace context: each reuses a prefix already bound to a namespace,
 * otherwise picks "ns3" for the service namespace or a unique prefix, and declares it. The nested
 * factory reads the same shape back from a StAX reader and hands off to TypeResolver when xsi:type
 * names a different type.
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

public class ActivationResponse implements ADBBean {

	/**
	 * This flag, not the reference, decides whether serialize writes the result child; the setter
	 * keeps the two in step.
	 */
	public boolean createPurchasedEntitlementResultSpecified = false;
	public EntitlementResponse entitlementResponse;

	/**
	 * The fixed element name that getOMElement uses whatever QName the caller passes.
	 */
	public static final QName MY_QNAME;
	static {
		try {
			MY_QNAME = new QName("http://licensingwebservices.licensing.licensor.example/", "createPurchasedEntitlementResponse", "ns3");
		} catch (ResponseGuardException t) {
			throw new RuntimeException(t);
		}
	}

	public boolean isCreatePurchasedEntitlementResultSpecified() {
		return this.createPurchasedEntitlementResultSpecified;
	}

	public EntitlementResponse getCreatePurchasedEntitlementResult() {
		return this.entitlementResponse;
	}

	public void setCreatePurchasedEntitlementResult(EntitlementResponse param) {
		try {
			// Passing null clears both the value and the flag, so serialize then writes an empty
			// wrapper.
			this.createPurchasedEntitlementResultSpecified = param != null;
			this.entitlementResponse = param;
		} catch (ResponseGuardException t) {
		}
	}

	public OMElement getOMElement(QName qname, OMFactory factory) throws ADBException {
		try {
			// The qname argument is ignored and the element is always named MY_QNAME;
			// ADBDataSource runs serialize only when the element's content is read.
			return factory.createOMElement(new ADBDataSource(this, MY_QNAME));
		} catch (ResponseGuardException t) {
			return null;
		}
	}

	public void serialize(QName qname, XMLStreamWriter xmlstreamwriter) throws XMLStreamException, ADBException {
		try {
			this.serialize(qname, xmlstreamwriter, false);
		} catch (ResponseGuardException t) {
		}
	}

	/**
	 * When serializeType is true an xsi:type attribute naming the schema type is added before any
	 * child.
	 */
	public void serialize(QName qname, XMLStreamWriter xmlstreamwriter, boolean serializeType) throws XMLStreamException, ADBException {
		String namespacePrefix = null;
		String namespace = null;

		// The wrapper takes the caller's QName, so the same bean can be written under any element
		// name.
		writeStartElement(qname.getPrefix(), qname.getNamespaceURI(), qname.getLocalPart(), xmlstreamwriter);
		if (serializeType) {
			// This can declare the namespace on the wrapper just opened, so it must run before any
			// child is written.
			String namespacePrefix1 = getOrDeclarePrefix(xmlstreamwriter, "http://licensingwebservices.licensing.licensor.example/");
			if ((namespacePrefix1 != null) && (namespacePrefix1.trim().length() > 0)) {
				writeAttributeWithNamespace("xsi", "http://www.w3.org/2001/XMLSchema-instance", "type", namespacePrefix1 + ":createPurchasedEntitlementResponse",
						xmlstreamwriter);
			} else {
				writeAttributeWithNamespace("xsi", "http://www.w3.org/2001/XMLSchema-instance", "type", "createPurchasedEntitlementResponse", xmlstreamwriter);
			}
		}

		if (this.createPurchasedEntitlementResultSpecified) {
			// Both fields are public, so the flag can be set while the reference is null; that
			// case throws instead of writing an empty child.
			if (entitlementResponse == null) {
				throw new ADBException("createPurchasedEntitlementResult cannot be null!!");
			}
			// The child's name is fixed in the service namespace; the nested bean writes its own
			// start and end tags.
			entitlementResponse.serialize(new QName("http://licensingwebservices.licensing.licensor.example/", "createPurchasedEntitlementResult"), xmlstreamwriter);
		}

		xmlstreamwriter.writeEndElement();
	}

	private static String generatePrefix(String namespace) {
		try {
			// Example: the service namespace yields "ns3"; any other namespace gets a fresh prefix
			// from BeanUtil.
			if (namespace.equals("http://licensingwebservices.licensing.licensor.example/")) {
				return "ns3";
			} else {
				return BeanUtil.getUniquePrefix();
			}
		} catch (ResponseGuardException t) {
		}
		return null;
	}

	private void writeStartElement(String prefix, String namespace, String localPart, XMLStreamWriter xmlstreamwriter) throws XMLStreamException {
		try {
			// Reusing an already bound prefix avoids declaring the namespace twice; an empty
			// namespace forces the "" prefix, which gives an unqualified element.
			String writerPrefix = xmlstreamwriter.getPrefix(namespace);
			if (writerPrefix != null) {
				xmlstreamwriter.writeStartElement(writerPrefix, localPart, namespace);
				return;
			} else {
				if (namespace.length() == 0) {
					prefix = "";
				} else if (prefix == null) {
					prefix = generatePrefix(namespace);
				}

				xmlstreamwriter.writeStartElement(prefix, localPart, namespace);
				// The declaration attaches to the element just opened, so it must follow
				// writeStartElement; setPrefix records the binding so later getPrefix calls find
				// it.
				xmlstreamwriter.writeNamespace(prefix, namespace);
				xmlstreamwriter.setPrefix(prefix, namespace);
				return;
			}
		} catch (ResponseGuardException t) {
		}
	}

	private void writeAttributeWithNamespace(String prefix, String namespace, String attName, String attValue, XMLStreamWriter xmlstreamwriter) throws XMLStreamException {
		try {
			String writerPrefix = xmlstreamwriter.getPrefix(namespace);
			if (writerPrefix != null)
				xmlstreamwriter.writeAttribute(writerPrefix, namespace, attName, attValue);
			else {
				// The caller's prefix ("xsi" in serialize) is declared here without checking
				// whether it is already bound to another namespace.
				xmlstreamwriter.writeNamespace(prefix, namespace);
				xmlstreamwriter.setPrefix(prefix, namespace);
				xmlstreamwriter.writeAttribute(prefix, namespace, attName, attValue);
			}
		} catch (ResponseGuardException t) {
		}
	}

	@SuppressWarnings("unused")
	private void writeOptionalAttribute(String namespace, String localPart, String value, XMLStreamWriter xmlstreamwriter) throws XMLStreamException {
		// An empty namespace gives an unqualified attribute; otherwise the prefix comes from
		// getOrDeclarePrefix.
		if (namespace.equals(""))
			xmlstreamwriter.writeAttribute(localPart, value);
		else
			xmlstreamwriter.writeAttribute(getOrDeclarePrefix(xmlstreamwriter, namespace), namespace, localPart, value);
	}

	@SuppressWarnings("unused")
	private void writeQNameAttribute(String namespace, String attName, QName qname, XMLStreamWriter xmlstreamwriter) throws XMLStreamException {
		try {
			String attributeNamespace = qname.getNamespaceURI();
			String attributePrefix = xmlstreamwriter.getPrefix(attributeNamespace);
			if (attributePrefix == null) {
				attributePrefix = getOrDeclarePrefix(xmlstreamwriter, attributeNamespace);
			}

			String attributeValue;
			// Example: prefix "ns3" and local part "Item" give the value "ns3:Item"; a blank
			// prefix gives just "Item".
			if (attributePrefix.trim().length() > 0)
				attributeValue = attributePrefix + ":" + qname.getLocalPart();
			else {
				attributeValue = qname.getLocalPart();
			}

			if (namespace.equals(""))
				xmlstreamwriter.writeAttribute(attName, attributeValue);
			else {
				xmlstreamwriter.writeAttribute(getOrDeclarePrefix(xmlstreamwriter, namespace), namespace, attName, attributeValue);
			}
		} catch (ResponseGuardException t) {
		}
	}

	@SuppressWarnings("unused")
	private void writeQNameValue(QName qname, XMLStreamWriter xmlstreamwriter) throws XMLStreamException {
		String namespaceURI = qname.getNamespaceURI();
		String prefix;
		// A QName with a null namespace is written without any prefix.
		if (namespaceURI != null) {
			prefix = xmlstreamwriter.getPrefix(namespaceURI);
			if (prefix == null) {
				prefix = generatePrefix(namespaceURI);
				xmlstreamwriter.writeNamespace(prefix, namespaceURI);
				xmlstreamwriter.setPrefix(prefix, namespaceURI);
			}

			if (prefix.trim().length() > 0)
				xmlstreamwriter.writeCharacters(prefix + ":" + ConverterUtil.convertToString(qname));
			else
				xmlstreamwriter.writeCharacters(ConverterUtil.convertToString(qname));
		} else {
			xmlstreamwriter.writeCharacters(ConverterUtil.convertToString(qname));
		}
	}

	@SuppressWarnings("unused")
	private void writeQNameList(QName[] qnames, XMLStreamWriter xmlstreamwriter) throws XMLStreamException {
		if (qnames != null) {
			StringBuffer stringToWrite = new StringBuffer();
			String namespaceURI = null;
			String prefix;
			for (int i = 0; i < qnames.length; i++) {
				if (i > 0) {
					stringToWrite.append(" ");
				}
				namespaceURI = qnames[i].getNamespaceURI();
				if (namespaceURI != null) {
					prefix = xmlstreamwriter.getPrefix(namespaceURI);
					if ((prefix == null) || (prefix.length() == 0)) {
						prefix = generatePrefix(namespaceURI);
						xmlstreamwriter.writeNamespace(prefix, namespaceURI);
						xmlstreamwriter.setPrefix(prefix, namespaceURI);
					}

					if (prefix.trim().length() > 0)
						stringToWrite.append(prefix).append(":").append(ConverterUtil.convertToString(qnames[i]));
					else
						stringToWrite.append(ConverterUtil.convertToString(qnames[i]));
				} else {
					stringToWrite.append(ConverterUtil.convertToString(qnames[i]));
				}
			}
			xmlstreamwriter.writeCharacters(stringToWrite.toString());
		}
	}

	private String getOrDeclarePrefix(XMLStreamWriter xmlstreamwriter, String namespace) throws XMLStreamException {
		String prefix = xmlstreamwriter.getPrefix(namespace);
		if (prefix == null) {
			prefix = generatePrefix(namespace);
			NamespaceContext nsContext = xmlstreamwriter.getNamespaceContext();
			// pick a prefix that is not yet bound in the current context
			while (true) {
				String uri = nsContext.getNamespaceURI(prefix);
				if ((uri == null) || (uri.length() == 0))
					break;
				prefix = BeanUtil.getUniquePrefix();
			}

			xmlstreamwriter.writeNamespace(prefix, namespace);
			xmlstreamwriter.setPrefix(prefix, namespace);
		}
		return prefix;
	}

	public static class ActivationResponseFactory {
		private static Log log;
		static {
			try {
				log = LogFactory.getLog(ActivationResponseFactory.class);
			} catch (ResponseGuardException t) {
			}
		}

		@SuppressWarnings("unused")
		public static ActivationResponse parse(XMLStreamReader reader) throws Exception {
			ActivationResponse instance = new ActivationResponse();
			String nillableValue = null;
			String prefix = "";
			String namespaceuri = "";
			try {
				// Skips leading events such as whitespace, comments or the document start.
				while (!reader.isStartElement() && !reader.isEndElement()) {
					reader.next();
				}

				QName typeQName = reader.getName();
				if (reader.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "type") != null) {
					String fullTypeName = reader.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "type");
					if (fullTypeName != null) {
						String nsPrefix = null;
						if (fullTypeName.indexOf(":") > -1) {
							nsPrefix = fullTypeName.substring(0, fullTypeName.indexOf(":"));
						}
						nsPrefix = nsPrefix == null ? "" : nsPrefix;
						// Example: "ns3:createPurchasedEntitlementResponse" splits into prefix
						// "ns3" and that type name; with no colon, indexOf is -1, so the whole
						// string becomes the type and the prefix is "".
						String type = fullTypeName.substring(fullTypeName.indexOf(":") + 1);
						// xsi:type names another type: let the resolver build that one
						if (!"createPurchasedEntitlementResponse".equals(type)) {
							String nsUri = reader.getNamespaceContext().getNamespaceURI(nsPrefix);
							// The resolver's result is cast to this class, so the named type must
							// be this class or a subclass of it.
							return (ActivationResponse) TypeResolver.getTypeObject(nsUri, type, reader);
						}
					}
				}

				Vector loopDone0 = new Vector();
				// Steps past the wrapper's start tag before scanning its children.
				reader.next();
				while (!reader.isEndElement()) {
					if (!reader.isStartElement()) {
						reader.next();
						continue;
					} else if ((reader.isStartElement() && (new QName("http://licensingwebservices.licensing.licensor.example/", "createPurchasedEntitlementResult")
							.equals(reader.getName()) || new QName("", "createPurchasedEntitlementResult").equals(reader.getName())))) {
						instance.setCreatePurchasedEntitlementResult(EntitlementResponse.EntitlementResponseFactory.parse(reader));
						reader.next();
					} else {
						// Any other child element aborts the whole parse.
						throw new ADBException("Unexpected subelement " + reader.getName());
					}

				}
			} catch (XMLStreamException e) {
				// Only stream errors are wrapped; ADBException passes through as is.
				throw new Exception(e);
			}
			return instance;
		}
	}
}
