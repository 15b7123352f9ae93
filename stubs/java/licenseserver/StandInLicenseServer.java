/*
 * Stand-in for the two SOAP web services the licensing client talks to: the licensing service
 * (LicensingServiceStub, /EPProductLicenseSecuredService/EPProductLicenseSecuredService.asmx) and
 * the served licence tracker (LicensingServiceStub2, /ServedLicenseTracker/ServedLicenseTrackerService.asmx),
 * written from the calls the client makes. It holds no licence, activation ID or product and
 * grants, lends or returns nothing: the connectivity probes answer true, every other licensing call
 * gets the refusal the client checks for (an ErrorResponse with the code that fits the request,
 * false, or no result). The tracker keeps the users who register while it runs, lets a registered
 * user ask for a checkout (which the FLEXlm stand-in then refuses) and records check-out, check-in,
 * borrow and return calls. HTTPS on 127.0.0.1 with a self-signed certificate made at first start.
 *
 * Usage: java licenseserver.StandInLicenseServer PORT [KEYSTORE_FOLDER]   (default target/standin)
 * The client trusts it with -Djavax.net.ssl.trustStore=FOLDER/truststore.p12
 * -Djavax.net.ssl.trustStorePassword=changeit and reaches it as localhost:PORT.
 */

package licenseserver;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.helpers.DefaultHandler;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

public class StandInLicenseServer {

	/** Password of both key stores; nothing secret is kept in them. */
	public static final String STORE_PASSWORD = "changeit";

	private static final String SOAP = "http://schemas.xmlsoap.org/soap/envelope/";
	private static final Pattern FIRST_TEXT = Pattern.compile(">([^<>]+)</");

	private final HttpsServer server;
	private final File trustStore;
	private final Map<String, Function<Element, String>> licensing = new HashMap<>();
	private final Map<String, Function<Element, String>> tracker = new HashMap<>();
	// Names of the users registered while it runs.
	private final Set<String> users = ConcurrentHashMap.newKeySet();
	private final List<String> trackerCalls = new ArrayList<>();

	public static void main(String[] args) throws Exception {
		if (args.length < 1) {
			System.err.println("usage: StandInLicenseServer PORT [KEYSTORE_FOLDER]");
			System.exit(2);
		}
		StandInLicenseServer s = start(Integer.parseInt(args[0]), new File(args.length > 1 ? args[1] : "target/standin"));
		System.out.println("Stand-in licence server on https://localhost:" + s.getPort() + "/ (trust store "
				+ s.getTrustStore() + ", password " + STORE_PASSWORD + ")");
	}

	/** Starts the server on 127.0.0.1:port (0 = a free port), with its key stores in folder. */
	public static StandInLicenseServer start(int port, File folder) throws Exception {
		return new StandInLicenseServer(port, folder);
	}

	private StandInLicenseServer(int port, File folder) throws Exception {
		File keyStore = new File(folder, "standin.p12");
		trustStore = new File(folder, "truststore.p12");
		if (!keyStore.isFile() || !trustStore.isFile()) {
			makeCertificate(folder, keyStore);
		}
		KeyStore ks = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(keyStore)) {
			ks.load(in, STORE_PASSWORD.toCharArray());
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(ks, STORE_PASSWORD.toCharArray());
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(kmf.getKeyManagers(), null, null);

		defineOperations();
		server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(ssl));
		server.createContext("/EPProductLicenseSecuredService/EPProductLicenseSecuredService.asmx", x -> handle(x, licensing));
		server.createContext("/ServedLicenseTracker/ServedLicenseTrackerService.asmx", x -> handle(x, tracker));
		server.start();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public File getTrustStore() {
		return trustStore;
	}

	public void stop() {
		server.stop(0);
	}

	/** The tracker's check-out, check-in, borrow and return calls so far, e.g. "checkOut alice FEATURE". */
	public List<String> getTrackerCalls() {
		synchronized (trackerCalls) {
			return new ArrayList<>(trackerCalls);
		}
	}

	// A self-signed certificate for localhost made by the JDK's keytool, and a trust store holding it.
	private static void makeCertificate(File folder, File keyStore) throws IOException, InterruptedException {
		folder.mkdirs();
		File cert = new File(folder, "standin.cer");
		keyStore.delete();
		new File(folder, "truststore.p12").delete();
		keytool("-genkeypair", "-alias", "standin", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
				"-dname", "CN=localhost", "-ext", "SAN=dns:localhost,ip:127.0.0.1", "-storetype", "PKCS12",
				"-keystore", keyStore.getPath(), "-storepass", STORE_PASSWORD, "-keypass", STORE_PASSWORD);
		keytool("-exportcert", "-alias", "standin", "-keystore", keyStore.getPath(), "-storepass", STORE_PASSWORD,
				"-file", cert.getPath());
		keytool("-importcert", "-noprompt", "-alias", "standin", "-file", cert.getPath(), "-storetype", "PKCS12",
				"-keystore", new File(folder, "truststore.p12").getPath(), "-storepass", STORE_PASSWORD);
	}

	private static void keytool(String... args) throws IOException, InterruptedException {
		List<String> command = new ArrayList<>(List.of(new File(System.getProperty("java.home"), "bin/keytool").getPath()));
		command.addAll(List.of(args));
		Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
		String output = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		if (p.waitFor() != 0) {
			throw new IOException("keytool " + args[0] + " failed: " + output);
		}
	}

	/**
	 * Each operation maps its request element to the content of its response element. A thrown
	 * exception is answered with a SOAP fault carrying its message.
	 */
	private void defineOperations() {
		licensing.put("canConnectToActivationServer", r -> el("canConnectToActivationServerResult", "true"));
		licensing.put("activate", r -> el("activateResult", isXml(arg(r, "activationRequestXML"))
				? unknownId("errorResponse", arg(r, "activationID"))
				: error("errorResponse", "INVALID_REQUEST_XML", "the activation request XML is missing or malformed")));
		licensing.put("getDemoProduct", r -> el("getDemoProductResult", arg(r, "productName") == null
				? error("errorResponse", "INVALID_ARGUMENT", "the entitlement names no product")
				: error("errorResponse", "INVALID_PRODUCT_FOR_ACT_ID", "product " + arg(r, "productName") + " version "
						+ arg(r, "productVersion") + " is not known to this server")));
		// The result of these two is itself the ErrorResponse.
		licensing.put("storeForceReturnXml", r -> isXml(arg(r, "returnXml"))
				? unknownFulfillment("storeForceReturnXmlResult", arg(r, "fulfillmentID"))
				: error("storeForceReturnXmlResult", "INVALID_REQUEST_XML", "the return XML is missing or malformed"));
		licensing.put("deactivate", r -> isXml(arg(r, "returnRequestXML"))
				? unknownId("errorResponse", arg(r, "activationID"))
				: error("errorResponse", "INVALID_REQUEST_XML", "the return request XML is missing or malformed"));
		licensing.put("setCurrentBuild", r -> {
			// The response has no room for an error, so the refusal is a fault.
			throw new IllegalArgumentException(arg(r, "activationID") == null ? "INVALID_ARGUMENT: no activation ID was sent"
					: "INVALID_ACTIVATION_ID: activation ID " + arg(r, "activationID") + " is not known to this server");
		});
		licensing.put("repair", r -> isXml(arg(r, "repairXML"))
				? unknownFulfillment("errorResponse", arg(r, "oldFulfillmentID"))
				: error("errorResponse", "INVALID_REQUEST_XML", "the repair XML is missing or malformed"));
		licensing.put("updateContactInformation", r -> el("updateContactInformationResult", "false"));
		licensing.put("getLicenseDetailsInformation", r -> el("getLicenseDetailsInformationResult",
				unknownId("ErrorResponse", arg(r, "activationID"))));
		licensing.put("getRegisteredUserInfo", r -> el("getRegisteredUserInfoResult", noRegistration(arg(r, "activationID"))));
		licensing.put("getActivatorInfo", r -> el("getActivatorInfoResult", noRegistration(arg(r, "activationId"))));
		licensing.put("getContactInfo", r -> el("getContactInfoResult", noRegistration(arg(r, "activationId"))));
		licensing.put("isValidForceReturnPin", r -> el("isValidForceReturnPinResult", el("forceReturnEligible", "false")));
		licensing.put("isForceReturnEligibleForActivationId", r -> el("isForceReturnEligibleForActivationIdResult",
				el("forceReturnEligible", "false")));
		licensing.put("mimicForceReturn", r -> unknownId("mimicForceReturnResult", arg(r, "activationId")));
		// It knows no product for any activation ID: an empty list.
		licensing.put("getProductNameAndVersionFromActID", r -> el("getProductNameAndVersionFromActIDResult", ""));
		licensing.put("createForceReturnPin", r -> el("createForceReturnPinResult", "false"));
		licensing.put("recoverActivationId", r -> el("recoverActivationIdResult", "false"));

		tracker.put("canConnectToServer", r -> el("canConnectToServerResult", "true"));
		tracker.put("hasUserRegistered", r -> el("hasUserRegisteredResult", "" + registered(r)));
		tracker.put("getNewServedLicenseUser", r -> el("getNewServedLicenseUserResult", ""));
		tracker.put("addServedLicenseUser", r -> {
			if (arg(r, "userName") == null) {
				throw new IllegalArgumentException("a user without a user name cannot be registered");
			}
			users.add(arg(r, "userName"));
			return "";
		});
		for (String op : new String[] {"checkOut", "checkIn", "borrow", "returnBorrow"}) {
			tracker.put(op, r -> record(op, r));
		}
		tracker.put("getFulfillmentIDForUserAndFeature", r -> "");
		tracker.put("canUserCheckOutFeature", r -> el("canUserCheckOutFeatureResult", "" + registered(r)));
		tracker.put("canUserBorrowFeature", r -> el("canUserBorrowFeatureResult", "false"));
		tracker.put("getDaysUserCanBorrowFeature", r -> el("getDaysUserCanBorrowFeatureResult", "0"));
	}

	private boolean registered(Element r) {
		return arg(r, "userName") != null && users.contains(arg(r, "userName"));
	}

	private String record(String op, Element r) {
		synchronized (trackerCalls) {
			trackerCalls.add(op + " " + arg(r, "userName") + " " + arg(r, "featureName"));
		}
		return "";
	}

	private void handle(HttpExchange x, Map<String, Function<Element, String>> operations) throws IOException {
		String op = "?";
		String ns = "";
		int status = 200;
		String body;
		try {
			if (!"POST".equals(x.getRequestMethod())) {
				throw new IllegalArgumentException("only POST is served");
			}
			Element env = parser(true).parse(x.getRequestBody()).getDocumentElement();
			Element request = firstChild((Element) env.getElementsByTagNameNS(SOAP, "Body").item(0));
			op = request.getLocalName();
			ns = request.getNamespaceURI() == null ? "" : request.getNamespaceURI();
			Function<Element, String> answer = operations.get(op);
			if (answer == null) {
				throw new IllegalArgumentException("Unknown operation " + op);
			}
			body = "<" + op + "Response xmlns=\"" + escape(ns) + "\">" + answer.apply(request) + "</" + op + "Response>";
			Matcher m = FIRST_TEXT.matcher(body);
			System.out.println(op + " -> " + (!m.find() ? "empty" : (body.contains("<code>") ? "refused " : "") + m.group(1)));
		} catch (Exception e) {
			status = 500;
			String message = e.getMessage() != null ? e.getMessage() : e.toString();
			body = "<soap:Fault><faultcode>soap:Client</faultcode><faultstring>" + escape(message) + "</faultstring></soap:Fault>";
			System.out.println(op + " -> fault: " + message);
		}
		byte[] bytes = ("<soap:Envelope xmlns:soap=\"" + SOAP + "\"><soap:Body>" + body + "</soap:Body></soap:Envelope>")
				.getBytes(StandardCharsets.UTF_8);
		x.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
		x.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = x.getResponseBody()) {
			out.write(bytes);
		}
	}

	private static Element firstChild(Element e) {
		for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				return (Element) n;
			}
		}
		throw new IllegalArgumentException("empty SOAP body");
	}

	/** Text of the first element of that local name anywhere in the request, or null if absent or blank. */
	private static String arg(Element request, String name) {
		Node n = request.getElementsByTagNameNS("*", name).item(0);
		String text = n == null ? "" : n.getTextContent().trim();
		return text.isEmpty() ? null : text;
	}

	// A DOM parser that reports errors only by throwing.
	private static DocumentBuilder parser(boolean namespaceAware) throws Exception {
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		f.setNamespaceAware(namespaceAware);
		DocumentBuilder db = f.newDocumentBuilder();
		db.setErrorHandler(new DefaultHandler());
		return db;
	}

	private static boolean isXml(String text) {
		if (text == null) {
			return false;
		}
		try {
			parser(false).parse(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)));
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	private static String unknownId(String tag, String id) {
		return id == null ? error(tag, "INVALID_ARGUMENT", "no activation ID was sent")
				: error(tag, "INVALID_ACTIVATION_ID", "activation ID " + id + " is not known to this server");
	}

	private static String unknownFulfillment(String tag, String id) {
		return error(tag, "INVALID_ARGUMENT", id == null ? "no fulfillment ID was sent"
				: "fulfillment ID " + id + " is not known to this server");
	}

	private static String noRegistration(String id) {
		return id == null ? error("errorResponse", "UNABLE_TO_RETRIEVE_REG_INFO", "no registration is held for this request")
				: unknownId("errorResponse", id);
	}

	private static String error(String tag, String code, String details) {
		return el(tag, el("code", code) + el("details", escape(details)));
	}

	private static String el(String name, String content) {
		return "<" + name + ">" + content + "</" + name + ">";
	}

	private static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
