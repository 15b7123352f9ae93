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

/**
 * ADB bean for the activate element. Each optional child has a Specified flag, and serialize
 * writes the child only when that flag is true.
 */
@SuppressWarnings({"unchecked", "unused"})
public class ActivateRequest
  implements ADBBean
{
  // Set once in the static block, with the "ns3" prefix that namespacePrefix also gives the
  // service namespace.
  public static QName MY_QNAME;
  public String activationID;
  public boolean activationIDSpecified = false;
  public String activationRequestXML;
  public boolean activationRequestXMLSpecified = false;
  public RegisteredUserInformation userInfo;
  public boolean userInfoSpecified = false;
  public ActivationDetails activationDetails;
  public boolean activationDetailsSpecified = false;
  public LicensableProduct licensableProduct;
  public boolean licensableProductSpecified = false;
  public AppBuild appBuild;
  public boolean appBuildSpecified = false;
  
  public boolean isActivationIDSpecified()
  {
    return this.activationIDSpecified;
  }
  
  public String getActivationID()
  {
    return this.activationID;
  }
  
  // Every setter here ties the Specified flag to non-null, so passing null drops that child from
  // the output instead of writing an empty element.
  public void setActivationID(String paramString)
  {
    this.activationIDSpecified = (paramString != null);
    this.activationID = paramString;
  }
  
  public boolean isActivationRequestXMLSpecified()
  {
    return this.activationRequestXMLSpecified;
  }
  
  public String getActivationRequestXML()
  {
    return this.activationRequestXML;
  }
  
  public void setActivationRequestXML(String paramString)
  {
    this.activationRequestXMLSpecified = (paramString != null);
    this.activationRequestXML = paramString;
  }
  
  public boolean isUserInfoSpecified()
  {
    return this.userInfoSpecified;
  }
  
  public RegisteredUserInformation getUserInfo()
  {
    return this.userInfo;
  }
  
  public void setUserInfo(RegisteredUserInformation paramRegisteredUserInformation) {
	try{
    this.userInfoSpecified = (paramRegisteredUserInformation != null);
    this.userInfo = paramRegisteredUserInformation;
	}catch(ServiceFaultException e) {
    	
    }
  }
  
  public boolean isActivationDetailsSpecified()
  {
    return this.activationDetailsSpecified;
  }
  
  public ActivationDetails getActivationDetails()
  {
    return this.activationDetails;
  }
  
  public void setActivationDetails(ActivationDetails paramActivationDetails)
  {
    this.activationDetailsSpecified = (paramActivationDetails != null);
    this.activationDetails = paramActivationDetails;
  }
  
  public boolean isLicensableProductSpecified()
  {
    return this.licensableProductSpecified;
  }
  
  public LicensableProduct getLicensableProduct()
  {
    return this.licensableProduct;
  }
  
  public void setLicensableProduct(LicensableProduct paramLicensableProduct) {
    try{
  	this.licensableProductSpecified = (paramLicensableProduct != null);
	    
    this.licensableProduct = paramLicensableProduct;
	}catch(ServiceFaultException e) {
    	
    }
  }
  
  public boolean isAppBuildSpecified()
  {
    return this.appBuildSpecified;
  }
  
  public AppBuild getAppBuild()
  {
    return this.appBuild;
  }
  
  public void setAppBuild(AppBuild paramAppBuild) {
	  try{
    this.appBuildSpecified = (paramAppBuild != null);
    this.appBuild = paramAppBuild;
	  }catch(ServiceFaultException e) {
      	
      }
  }
  
  // The QName argument is not used. The element is always named MY_QNAME, and its content comes
  // from serialize through ADBDataSource.
  public OMElement getOMElement(final QName paramQName, final OMFactory paramOMFactory) throws ADBException {
    try{
	final ADBDataSource localOMDataSource = new ADBDataSource(this, MY_QNAME);
    return paramOMFactory.createOMElement(localOMDataSource);
    }catch(ServiceFaultException e) {
    	return null;
    }
  }
  
  // This form never writes xsi:type.
  public void serialize(final QName paramQName, final XMLStreamWriter paramXMLStreamWriter) throws XMLStreamException, ADBException { 
	try{
	serialize(paramQName, paramXMLStreamWriter, false);
	  }catch(ServiceFaultException e) {
	    	
	    }
  }
  
  // Children are written in this fixed order: activationID, activationRequestXML, userInfo,
  // activationDetails, licensableProduct, appBuild. The parser accepts them in any order, so this
  // order is only the output order.
  public void serialize(final QName paramQName, final XMLStreamWriter paramXMLStreamWriter, final boolean paramBoolean)
    throws XMLStreamException, ADBException
  {
	 
	 try{
    Object localObject1 = null;
    Object localObject2 = null;
    
    writeStartElement(paramQName.getPrefix(), paramQName.getNamespaceURI(), paramQName.getLocalPart(), paramXMLStreamWriter);
    if (paramBoolean)
    {
      // Declares a prefix for the service namespace if the writer has none. A blank prefix gives
      // an unqualified type name, for example "activate" instead of "ns3:activate".
      String str = getOrDeclarePrefix(paramXMLStreamWriter, "http://licensingwebservices.licensing.bradania.com/");
     
        if (  (str != null) && (str.trim().length() > 0))
        {
          writeAttribute("xsi", "http://www.w3.org/2001/XMLSchema-instance", "type", str + ":activate", paramXMLStreamWriter);
        }
        else
        {
          writeAttribute("xsi", "http://www.w3.org/2001/XMLSchema-instance", "type", "activate", paramXMLStreamWriter);
        }
      
    }
    if (this.activationIDSpecified)
    {
      writeStartElement(null, "http://licensingwebservices.licensing.bradania.com/", "activationID", paramXMLStreamWriter);
      // The public fields can be set directly, bypassing the setter, which leaves the flag true
      // with a null value. That case fails here rather than writing an empty element.
      if (this.activationID == null) {
        throw new ADBException("activationID cannot be null!!");
      }
      paramXMLStreamWriter.writeCharacters(this.activationID);
      
      paramXMLStreamWriter.writeEndElement();
    }
    if (this.activationRequestXMLSpecified)
    {
      writeStartElement(null, "http://licensingwebservices.licensing.bradania.com/", "activationRequestXML", paramXMLStreamWriter);
      if (this.activationRequestXML == null) {
        throw new ADBException("activationRequestXML cannot be null!!");
      }
      paramXMLStreamWriter.writeCharacters(this.activationRequestXML);
      
      paramXMLStreamWriter.writeEndElement();
    }
    if (this.userInfoSpecified)
    {
      if (this.userInfo == null) {
        throw new ADBException("userInfo cannot be null!!");
      }
      // Nested beans write their own start and end tags under the QName given here.
      this.userInfo.serialize(new QName("http://licensingwebservices.licensing.bradania.com/", "userInfo"), paramXMLStreamWriter);
    }
    if (this.activationDetailsSpecified)
    {
      if (this.activationDetails == null) {
        throw new ADBException("activationDetails cannot be null!!");
      }
      this.activationDetails.serialize(new QName("http://licensingwebservices.licensing.bradania.com/", "activationDetails"), paramXMLStreamWriter);
    }
    if (this.licensableProductSpecified)
    {
      if (this.licensableProduct == null) {
        throw new ADBException("licensableProduct cannot be null!!");
      }
      this.licensableProduct.serialize(new QName("http://licensingwebservices.licensing.bradania.com/", "licensableProduct"), paramXMLStreamWriter);
    }
    if (this.appBuildSpecified)
    {
      if (this.appBuild == null) {
        throw new ADBException("appBuild cannot be null!!");
      }
      this.appBuild.serialize(new QName("http://licensingwebservices.licensing.bradania.com/", "appBuild"), paramXMLStreamWriter);
    }
    
    // Closes the element opened at the top, so it must follow every child.
    paramXMLStreamWriter.writeEndElement();
    }catch(ServiceFaultException e) {
    	
    }
  }
  
  // The service namespace always maps to "ns3". Any other namespace gets a fresh BeanUtil unique
  // prefix on each call.
  private static String namespacePrefix(final String paramString) { 
	 try{
    if (paramString.equals("http://licensingwebservices.licensing.bradania.com/")) {
      return "ns3";
    }
    return BeanUtil.getUniquePrefix();
	 }catch(ServiceFaultException e) {
	    	return null;
	    }
   
  }
  
  // If the writer already binds the namespace, its prefix is reused. Otherwise an empty namespace
  // forces the empty prefix, a null prefix is generated, and the new binding is both written and
  // registered.
  private final void writeStartElement(String paramString1, final String paramString2, final String paramString3, final XMLStreamWriter paramXMLStreamWriter)
    throws XMLStreamException {
   try{
    final String str = paramXMLStreamWriter.getPrefix(paramString2);
    
    if (str != null)
    {
      paramXMLStreamWriter.writeStartElement(str, paramString3, paramString2);
    }
    else
    {
      if (paramString2.length() == 0) {
        paramString1 = "";
      } else if (paramString1 == null) {
        paramString1 = namespacePrefix(paramString2);
      }
      paramXMLStreamWriter.writeStartElement(paramString1, paramString3, paramString2);
      // The declaration attaches to the start tag just opened, so it must come after
      // writeStartElement.
      paramXMLStreamWriter.writeNamespace(paramString1, paramString2);
      
      // Registering the binding lets later getPrefix calls for this namespace find it, so it is
      // not declared again.
      paramXMLStreamWriter.setPrefix(paramString1, paramString2);
    }
   }catch(ServiceFaultException e) {
 	    	
 	    }
  }
  
  // If the namespace is unbound, it is declared with the caller's prefix before the attribute is
  // written.
  private final void writeAttribute(final String paramString1, final String paramString2, final String paramString3, final String paramString4, final XMLStreamWriter paramXMLStreamWriter)
    throws XMLStreamException
  {
    final String str = paramXMLStreamWriter.getPrefix(paramString2);
    
    if (str != null)
    {
      paramXMLStreamWriter.writeAttribute(str, paramString2, paramString3, paramString4);
    }
    else
    {
      paramXMLStreamWriter.writeNamespace(paramString1, paramString2);
      paramXMLStreamWriter.setPrefix(paramString1, paramString2);
      paramXMLStreamWriter.writeAttribute(paramString1, paramString2, paramString3, paramString4);
    }
  }
  
  // An empty namespace writes a plain unqualified attribute.
  private final void writeAttributeValue(final String paramString1, final String paramString2, final String paramString3, final XMLStreamWriter paramXMLStreamWriter)
    throws XMLStreamException 
  {
	  try{
    if (paramString1.equals("")) {
      paramXMLStreamWriter.writeAttribute(paramString2, paramString3);
    } else {
      paramXMLStreamWriter.writeAttribute(getOrDeclarePrefix(paramXMLStreamWriter, paramString1), paramString1, paramString2, paramString3);
    }
	  }catch(ServiceFaultException e) {
	    	
	    }
  }
  
  // The value is "prefix:local", for example "ns3:x". When the bound prefix is blank, the value is
  // only the local part.
  private final void writeQNameAttribute(final String paramString1, final String paramString2, final QName paramQName, final XMLStreamWriter paramXMLStreamWriter)
    throws XMLStreamException {
	  
	  final String namespaceURI = paramQName.getNamespaceURI();
      String attributePrefix = paramXMLStreamWriter.getPrefix(namespaceURI);
      if (attributePrefix == null){
     	 attributePrefix = getOrDeclarePrefix(paramXMLStreamWriter, namespaceURI);
      }
      String attributeValue;
      if (attributePrefix.trim().length() > 0){
     	 attributeValue = attributePrefix + ":" + paramQName.getLocalPart();
      } else {
     	 attributeValue = paramQName.getLocalPart();
      }
      if (paramString1.equals("")) {
     	 paramXMLStreamWriter.writeAttribute(paramString2, attributeValue);
      } else {
     	getOrDeclarePrefix(paramXMLStreamWriter, paramString1);
         paramXMLStreamWriter.writeAttribute(attributePrefix, paramString1, paramString2, attributeValue);
      }
      
  }
  
  // Writes a QName as element text, declaring a prefix first if the namespace is unbound. Only a
  // null prefix counts as unbound here.
  private final void writeQNameElement(final QName paramQName, final XMLStreamWriter paramXMLStreamWriter)
    throws XMLStreamException
  {
    final String str1 = paramQName.getNamespaceURI();
    if (str1 != null)
    {
      String str2 = paramXMLStreamWriter.getPrefix(str1);
      if (str2 == null)
      {
        str2 = namespacePrefix(str1);
        paramXMLStreamWriter.writeNamespace(str2, str1);
        paramXMLStreamWriter.setPrefix(str2, str1);
      }
      if (str2.trim().length() > 0) {
        paramXMLStreamWriter.writeCharacters(str2 + ":" + ConverterUtil.convertToString(paramQName));
      } else {
        paramXMLStreamWriter.writeCharacters(ConverterUtil.convertToString(paramQName));
      }
    }
    else
    {
      paramXMLStreamWriter.writeCharacters(ConverterUtil.convertToString(paramQName));
    }
  }
  
  // Writes the names as one space-separated text node. A null array writes nothing, and an empty
  // array writes empty text. Unlike writeQNameElement, an empty bound prefix is treated as unbound
  // and replaced.
  private final void writeQNameList(final QName[] paramArrayOfQName, final XMLStreamWriter paramXMLStreamWriter)
    throws XMLStreamException
  {
    if (paramArrayOfQName != null)
    {
      final StringBuffer sb = new StringBuffer();
      Object localObject1 = null;
      Object localObject2 = null;
      
      for (int i = 0; i < paramArrayOfQName.length; i++)
      {
        if (i > 0) {
          sb.append(" ");
        }
        String str2 = paramArrayOfQName[i].getNamespaceURI();
        if (str2 != null)
        {
          String str3 = paramXMLStreamWriter.getPrefix(str2);
          if ((str3 == null) || (str3.length() == 0))
          {
            str3 = namespacePrefix(str2);
            paramXMLStreamWriter.writeNamespace(str3, str2);
            paramXMLStreamWriter.setPrefix(str3, str2);
          }
          if (str3.trim().length() > 0) {
            sb.append(str3).append(":").append(ConverterUtil.convertToString(paramArrayOfQName[i]));
          } else {
            sb.append(ConverterUtil.convertToString(paramArrayOfQName[i]));
          }
        }
        else
        {
          sb.append(ConverterUtil.convertToString(paramArrayOfQName[i]));
        }
      }
      paramXMLStreamWriter.writeCharacters(sb.toString());
    }
  }
  
  // Returns the writer's existing prefix for the namespace, or declares a new one. A new prefix
  // must not already map to a non-empty namespace in the writer's context. If it does, BeanUtil
  // prefixes are tried until a free one is found, so a binding in use is never overwritten.
  private final String getOrDeclarePrefix(final XMLStreamWriter paramXMLStreamWriter, final String paramString)
    throws XMLStreamException
  {
    final String str = paramXMLStreamWriter.getPrefix(paramString);
    if (str == null) {
      
      String prefix = namespacePrefix(paramString);
      
      NamespaceContext ctx = paramXMLStreamWriter.getNamespaceContext();
      String ns;
     while((ns = ctx.getNamespaceURI(prefix)) != null && ns.length() > 0) {
    	 prefix = BeanUtil.getUniquePrefix();
      }
      paramXMLStreamWriter.writeNamespace(prefix, paramString);
      paramXMLStreamWriter.setPrefix(prefix, paramString);
      
      return prefix;
    }
    return str;
  }
  
  public static class ActivateRequestFactory
  {
	  private static Log log = LogFactory.getLog(ActivateRequestFactory.class);
    /**
     * The reader may start anywhere before the element. Leading events are skipped until the first
     * start or end tag.
     */
    public static ActivateRequest parse(XMLStreamReader paramXMLStreamReader)
      throws Exception
    {
      ActivateRequest localActivateRequest = new ActivateRequest();Object localObject1 = null;
      Object localObject2 = null;
      
      String str1 = "";String str2 = "";
      try
      {
        while ((!paramXMLStreamReader.isStartElement()) && (!paramXMLStreamReader.isEndElement())) {
          paramXMLStreamReader.next();
        }
        paramXMLStreamReader.getName();
        // An xsi:type naming any type other than activate hands the whole parse to TypeResolver,
        // and its result is returned cast to this class.
        if (paramXMLStreamReader.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "type") != null)
        {
          String str3 = paramXMLStreamReader.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "type");
          if (str3 != null)
          {
            String str4 = null;
            if (str3.indexOf(":") > -1) {
              str4 = str3.substring(0, str3.indexOf(":"));
            }
            str1 = str4 == null ? "" : str4;
            
            // For "ns3:activate" the prefix is "ns3" and the local name is "activate". Without a
            // colon, indexOf gives -1, the prefix stays "", and the whole string is the type name.
            String str5 = str3.substring(str3.indexOf(":") + 1);
            if ((!"activate".equals(str5)) )
            {
              return 
            	(ActivateRequest)TypeResolver.getTypeObject(
            			paramXMLStreamReader.getNamespaceContext().getNamespaceURI(str1), 
            		str5, paramXMLStreamReader);
            }
          }
        }
        Vector localVector = new Vector();
        // Steps past the wrapper's start tag. The loop runs until the wrapper's end tag, so a
        // wrapper with no children yields a bean with every flag false.
        paramXMLStreamReader.next();
        while (!paramXMLStreamReader.isEndElement())
        {
          if (!paramXMLStreamReader.isStartElement()) {
            paramXMLStreamReader.next();
          }
          else if ((paramXMLStreamReader.isStartElement()) && (new QName("http://licensingwebservices.licensing.bradania.com/", "activationID").equals(paramXMLStreamReader.getName())) || (new QName("", "activationID").equals(paramXMLStreamReader.getName())))
          {
        	// xsi:nil of "true" or "1" is rejected for these text children. getElementText leaves
        	// the reader on the end tag, and next() moves past it.
        	String nillable = paramXMLStreamReader.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "nil");
        	if(!("true".equals(nillable) || "1".equals(nillable))) {
        		localActivateRequest.setActivationID(ConverterUtil.convertToString(paramXMLStreamReader.getElementText()));
                paramXMLStreamReader.next();
        	} else{
        	  throw new ADBException("The element: " + "activationID" + "  cannot be null");
        	}
          } else if ((paramXMLStreamReader.isStartElement()) && (new QName("http://licensingwebservices.licensing.bradania.com/", "activationRequestXML").equals(paramXMLStreamReader.getName())) || (new QName("", "activationRequestXML").equals(paramXMLStreamReader.getName())))
        	  {
          	        String nillable = paramXMLStreamReader.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "nil");
                   	if(!("true".equals(nillable) || "1".equals(nillable))) {
                   		localActivateRequest.setActivationRequestXML(ConverterUtil.convertToString(paramXMLStreamReader.getElementText()));
                        paramXMLStreamReader.next();
                   	} else{
                   	  throw new ADBException("The element: " + "activationRequestXML" + "  cannot be null");
                   	}
          	  }
          else if ((paramXMLStreamReader.isStartElement()) && (new QName("http://licensingwebservices.licensing.bradania.com/", "userInfo").equals(paramXMLStreamReader.getName())) || (new QName("", "userInfo").equals(paramXMLStreamReader.getName())))
          {
            // Nested parsers consume their own element, and the following next() moves past its
            // end tag.
            localActivateRequest.setUserInfo(RegisteredUserInformation.Parser.parse(paramXMLStreamReader));
            paramXMLStreamReader.next();
          }
          else if ((paramXMLStreamReader.isStartElement()) && (new QName("http://licensingwebservices.licensing.bradania.com/", "activationDetails").equals(paramXMLStreamReader.getName())) || (new QName("", "activationDetails").equals(paramXMLStreamReader.getName())))
          {
            localActivateRequest.setActivationDetails(ActivationDetails.Factory.parse(paramXMLStreamReader));
            paramXMLStreamReader.next();
          }
          else if ((paramXMLStreamReader.isStartElement()) && (new QName("http://licensingwebservices.licensing.bradania.com/", "licensableProduct").equals(paramXMLStreamReader.getName())) || (new QName("", "licensableProduct").equals(paramXMLStreamReader.getName())))
          {
            localActivateRequest.setLicensableProduct(((LicensableProduct.LicensableProductFactory) null).parse(paramXMLStreamReader));
            paramXMLStreamReader.next();
          }
          else if ((paramXMLStreamReader.isStartElement()) && (new QName("http://licensingwebservices.licensing.bradania.com/", "appBuild").equals(paramXMLStreamReader.getName())) || (new QName("", "appBuild").equals(paramXMLStreamReader.getName())))
          {
            localActivateRequest.setAppBuild(((AppBuild.AppBuildFactory) null).parse(paramXMLStreamReader));
            paramXMLStreamReader.next();
          }
          else
          {
            // Any other child aborts the whole parse.
            throw new ADBException("Unexpected subelement " + paramXMLStreamReader.getName());
          }
        }
      }
      catch (XMLStreamException localXMLStreamException)
      {
        // Stream errors leave this method wrapped in a plain Exception.
        throw new Exception(localXMLStreamException);
      }
      return localActivateRequest;
    }
  }
  
  static
  {
    try
    {
      MY_QNAME = new QName("http://licensingwebservices.licensing.bradania.com/", "activate", "ns3");
    } catch (ServiceFaultException e) {
        
    }
  }
}
