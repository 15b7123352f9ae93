/*
 * Holds an application's name, version and build number and maps them to the
 * CurrentApplicationBuild schema type through Axis2 ADB. Each of the three string fields is paired
 * with a Specified flag that its setter sets from whether the value is null. serialize writes a
 * text child in the service namespace only for fields whose flag is set, always in the order name,
 * version, build number. The private prefix helpers reuse a bound prefix or declare "ns3" or a
 * unique one on the open element. The nested factory reads the children back in any order, rejects
 * xsi:nil and unknown elements, and hands off to TypeResolver when xsi:type names another type.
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

public class AppBuild implements ADBBean {

	/**
	 * The fields and flags are public, so they can be assigned out of step; serialize checks for a
	 * set flag with a null value.
	 */
	public String applicationName;
	public boolean applicationNameSpecified = false;
	public String applicationVersion;
	public boolean applicationVersionSpecified = false;
	public String buildNumber;
	public boolean buildNumberSpecified = false;

	public boolean isApplicationNameSpecified() {
		return this.applicationNameSpecified;
	}

	public String getApplicationName() {
		return this.applicationName;
	}

	public void setApplicationName(String param) {
		// Null clears the flag and the element is then omitted; an empty string still sets it and
		// produces an empty element.
		this.applicationNameSpecified = param != null;
		this.applicationName = param;
	}

	public boolean isApplicationVersionSpecified() {
		return this.applicationVersionSpecified;
	}

	public String getApplicationVersion() {
		return this.applicationVersion;
	}

	public void setApplicationVersion(String param) {
		try {
			this.applicationVersionSpecified = param != null;
			this.applicationVersion = param;
		} catch (BuildGuardException t) {
		}
	}

	public boolean isBuildNumberSpecified() {
		return this.buildNumberSpecified;
	}

	public String getBuildNumber() {
		return this.buildNumber;
	}

	public void setBuildNumber(String param) {
		try {
			this.buildNumberSpecified = param != null;
			this.buildNumber = param;
		} catch (BuildGuardException t) {
		}
	}

	public OMElement getOMElement(QName qname, OMFactory factory) throws ADBException {
		try {
			// The element takes the caller's qname; ADBDataSource runs serialize only when its
			// content is read.
			return factory.createOMElement(new ADBDataSource(this, qname));
		} catch (BuildGuardException t) {
			return null;
		}
	}

	public void serialize(QName qname, XMLStreamWriter xmlstreamwriter) throws XMLStreamException, ADBException {
		try {
			// Delegates with no xsi:type attribute.
			this.serialize(qname, xmlstreamwriter, false);
		} catch (BuildGuardException t) {
		}
	}

	public void serialize(QName qname, XMLStreamWriter xmlstreamwriter, boolean serializeType) throws XMLStreamException, ADBException {
		String namespacePrefix = null;
		String namespace = null;

		// The wrapper uses the caller's prefix, or a generated one if the namespace is not yet
		// bound.
		writeStartElement(qname.getPrefix(), qname.getNamespaceURI(), qname.getLocalPart(), xmlstreamwriter);
		if (serializeType) {
			// The namespace may be declared on the wrapper here, so this has to run before the
			// children.
			String namespacePrefix1 = getOrDeclarePrefix(xmlstreamwriter, "http://licensingwebservices.licensing.licensor.example/");
			if ((namespacePrefix1 != null) && (namespacePrefix1.trim().length() > 0)) {
				writeAttributeWithNamespace("xsi", "http://www.w3.org/2001/XMLSchema-instance", "type", namespacePrefix1 + ":CurrentApplicationBuild", xmlstreamwriter);
			} else {
				writeAttributeWithNamespace("xsi", "http://www.w3.org/2001/XMLSchema-instance", "type", "CurrentApplicationBuild", xmlstreamwriter);
			}
		}

		// Example: only applicationName set to "Tool", with the service namespace bound to "ns3"
		// on the wrapper, gives a single child ns3:ApplicationName holding the text Tool.
		if (this.applicationNameSpecified) {
			String namespace1 = "http://licensingwebservices.licensing.licensor.example/";
			// A null prefix lets writeStartElement reuse the bound prefix or fall back to "ns3".
			writeStartElement(null, namespace1, "ApplicationName", xmlstreamwriter);

			if (this.applicationName == null) {
				throw new ADBException("ApplicationName cannot be null!!");
			}
			// StAX writeCharacters escapes markup characters such as < and &.
			xmlstreamwriter.writeCharacters(this.applicationName);

			xmlstreamwriter.writeEndElement();
		}

		if (this.applicationVersionSpecified) {
			String namespace1 = "http://licensingwebservices.licensing.licensor.example/";
			writeStartElement(null, namespace1, "ApplicationVersion", xmlstreamwriter);

			if (this.applicationVersion == null) {
				throw new ADBException("ApplicationVersion cannot be null!!");
			}
			xmlstreamwriter.writeCharacters(this.applicationVersion);

			xmlstreamwriter.writeEndElement();
		}

		if (this.buildNumberSpecified) {
			String namespace1 = "http://licensingwebservices.licensing.licensor.example/";
			writeStartElement(null, namespace1, "BuildNumber", xmlstreamwriter);

			if (this.buildNumber == null) {
				throw new ADBException("BuildNumber cannot be null!!");
			}
			xmlstreamwriter.writeCharacters(this.buildNumber);

			xmlstreamwriter.writeEndElement();
		}

		// Closes the wrapper opened at the start of serialize.
		xmlstreamwriter.writeEndElement();
	}

	private static String generatePrefix(String namespace) {
		try {
			// Service namespace maps to "ns3"; others get a unique prefix from BeanUtil.
			if (namespace.equals("http://licensingwebservices.licensing.licensor.example/")) {
				return "ns3";
			}
			return BeanUtil.getUniquePrefix();
		} catch (BuildGuardException t) {
		}
		return null;
	}

	private void writeStartElement(String prefix, String namespace, String localPart, XMLStreamWriter xmlstreamwriter) throws XMLStreamException {
		try {
			// A prefix already bound is reused with no new declaration; otherwise the prefix is
			// declared on the new element and recorded, and an empty namespace forces "".
			String writerPrefix = xmlstreamwriter.getPrefix(namespace);
			if (writerPrefix != null) {
				xmlstreamwriter.writeStartElement(writerPrefix, localPart, namespace);
			} else {
				if (namespace.length() == 0) {
					prefix = "";
				} else if (prefix == null) {
					prefix = generatePrefix(namespace);
				}

				xmlstreamwriter.writeStartElement(prefix, localPart, namespace);
				xmlstreamwriter.writeNamespace(prefix, namespace);
				xmlstreamwriter.setPrefix(prefix, namespace);
			}
		} catch (BuildGuardException t) {
		}
	}

	private void writeAttributeWithNamespace(String prefix, String namespace, String attName, String attValue, XMLStreamWriter xmlstreamwriter) throws XMLStreamException {
		try {
			String writerPrefix = xmlstreamwriter.getPrefix(namespace);
			if (writerPrefix != null) {
				xmlstreamwriter.writeAttribute(writerPrefix, namespace, attName, attValue);
			} else {
				// The declaration must come before the attribute that uses the prefix, which is
				// given by the caller and not checked for collisions.
				xmlstreamwriter.writeNamespace(prefix, namespace);
				xmlstreamwriter.setPrefix(prefix, namespace);
				xmlstreamwriter.writeAttribute(prefix, namespace, attName, attValue);
			}
		} catch (BuildGuardException t) {
		}
	}

	@SuppressWarnings("unused")
	private void writeOptionalAttribute(String namespace, String localPart, String value, XMLStreamWriter xmlstreamwriter) throws XMLStreamException {
		// An empty namespace gives an unqualified attribute; otherwise getOrDeclarePrefix supplies
		// the prefix.
		if (namespace.equals("")) {
			xmlstreamwriter.writeAttribute(localPart, value);
		} else {
			xmlstreamwriter.writeAttribute(getOrDeclarePrefix(xmlstreamwriter, namespace), namespace, localPart, value);
		}
	}

	@SuppressWarnings("unused")
	private void writeQNameAttribute(String namespace, String attName, QName qname, XMLStreamWriter xmlstreamwriter) throws XMLStreamException {
		String attributeNamespace = qname.getNamespaceURI();
		String attributePrefix = xmlstreamwriter.getPrefix(attributeNamespace);
		if (attributePrefix == null) {
			attributePrefix = getOrDeclarePrefix(xmlstreamwriter, attributeNamespace);
		}

		String attributeValue;
		// The value becomes "prefix:local", or just the local part when the prefix is blank.
		if (attributePrefix.trim().length() > 0) {
			attributeValue = attributePrefix + ":" + qname.getLocalPart();
		} else {
			attributeValue = qname.getLocalPart();
		}

		if (namespace.equals("")) {
			xmlstreamwriter.writeAttribute(attName, attributeValue);
		} else {
			xmlstreamwriter.writeAttribute(getOrDeclarePrefix(xmlstreamwriter, namespace), namespace, attName, attributeValue);
		}
	}

	@SuppressWarnings("unused")
	private void writeQNameValue(QName qname, XMLStreamWriter xmlstreamwriter) throws XMLStreamException {
		String namespaceURI = qname.getNamespaceURI();
		String prefix;
		// When a prefix has to be generated, it is declared on the element currently open before
		// the text is written.
		if (null != namespaceURI) {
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
		try {
			if (qnames != null) {
				StringBuffer stringToWrite = new StringBuffer();
				String namespaceURI = null;
				String prefix;
				// Entries are joined with single spaces; a null array writes nothing.
				for (int i = 0; i < qnames.length; ++i) {
					if (i > 0) {
						stringToWrite.append(" ");
					}
					namespaceURI = qnames[i].getNamespaceURI();
					if (namespaceURI != null) {
						prefix = xmlstreamwriter.getPrefix(namespaceURI);
						// An empty bound prefix, as for a default namespace, is replaced by a
						// generated one so that every entry carries a prefix.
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
		} catch (BuildGuardException t) {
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

	public static class AppBuildFactory {
		private static Log log;
		static {
			try {
				log = LogFactory.getLog(AppBuildFactory.class);
			} catch (BuildGuardException t) {
			}
		}

		@SuppressWarnings("unused")
		public static AppBuild parse(XMLStreamReader reader) throws Exception {
			AppBuild instance = new AppBuild();
			String nillableValue = null;
			String prefix = "";
			String namespaceuri = "";
			try {
				// Skips leading events such as whitespace or comments.
				while (!reader.isStartElement() && !reader.isEndElement())
					reader.next();

				QName typeQName = reader.getName();
				if (reader.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "type") != null) {
					String fullTypeName = reader.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "type");
					if (fullTypeName != null) {
						String nsPrefix = null;
						if (fullTypeName.indexOf(":") > -1) {
							nsPrefix = fullTypeName.substring(0, fullTypeName.indexOf(":"));
						}
						nsPrefix = nsPrefix == null ? "" : nsPrefix;
						// Example: "ns3:CurrentApplicationBuild" gives prefix "ns3"; a value with
						// no colon is taken whole as the type, with the prefix "".
						String type = fullTypeName.substring(fullTypeName.indexOf(":") + 1);
						// xsi:type names another type: let the resolver build that one
						if (!"CurrentApplicationBuild".equals(type)) {
							String nsUri = reader.getNamespaceContext().getNamespaceURI(nsPrefix);
							// The resolver's object is cast to AppBuild, so the named type has to
							// be this class or a subclass.
							return (AppBuild) TypeResolver.getTypeObject(nsUri, type, reader);
						}
					}
				}

				Vector loopDone0 = new Vector();
				// Moves past the wrapper's start tag so the loop sees only its children.
				reader.next();
				while (!reader.isEndElement()) {
					if (reader.isStartElement()) {
						// Each child is accepted in the service namespace or unqualified, in any
						// order; a repeated child overwrites the earlier value.
						if (reader.isStartElement() && new QName("http://licensingwebservices.licensing.licensor.example/", "ApplicationName").equals(reader.getName())
								|| new QName("", "ApplicationName").equals(reader.getName())) {
							nillableValue = reader.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "nil");
							// "true" and "1" are the two XML Schema lexical forms of boolean true,
							// so either one rejects the element.
							if (!"true".equals(nillableValue) && !"1".equals(nillableValue)) {
								// getElementText reads the text content, fails if the child has
								// nested elements, and leaves the reader on the child's end tag,
								// which next then steps past.
								instance.setApplicationName(ConverterUtil.convertToString(reader.getElementText()));
								reader.next();
							} else {
								throw new ADBException("The element: ApplicationName  cannot be null");
							}
						} else if ((reader.isStartElement() && new QName("http://licensingwebservices.licensing.licensor.example/", "ApplicationVersion")
								.equals(reader.getName()) || new QName("", "ApplicationVersion").equals(reader.getName()))) {
							nillableValue = reader.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "nil");
							if (!"true".equals(nillableValue) && !"1".equals(nillableValue)) {
								instance.setApplicationVersion(
										ConverterUtil.convertToString(reader.getElementText()));
								reader.next();
							} else {
								throw new ADBException("The element: ApplicationVersion  cannot be null");
							}
						} else if ((reader.isStartElement() && new QName("http://licensingwebservices.licensing.licensor.example/", "BuildNumber").equals(reader.getName())
								|| new QName("", "BuildNumber").equals(reader.getName()))) {
							nillableValue = reader.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "nil");
							if (!"true".equals(nillableValue) && !"1".equals(nillableValue)) {
								instance.setBuildNumber(ConverterUtil.convertToString(reader.getElementText()));
								reader.next();
							} else {
								throw new ADBException("The element: BuildNumber  cannot be null");
							}
						} else {
							// Any child other than the three known names aborts the parse.
							throw new ADBException("Unexpected subelement " + reader.getName());
						}
						// The matched branch has already advanced the reader, so the loop
						// re-checks the current event without calling next again.
						continue;
					}
					// Text and other events between children are skipped one at a time.
					reader.next();
				}
			} catch (XMLStreamException e) {
				// Only stream errors are wrapped; ADBException from the checks above propagates as
				// is.
				throw new Exception(e);
			}
			return instance;
		}
	}
}
