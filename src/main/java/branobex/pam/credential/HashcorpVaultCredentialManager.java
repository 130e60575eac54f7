package branobex.pam.credential;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.json.simple.JSONObject;
import org.json.simple.JSONValue;

/*
 * This class defines the credential manager services for 
 * resolving credentials from a HashCorp Vault
 * 
 */
public class HashcorpVaultCredentialManager extends AbstractCredentialManager {
	private Log log = LogFactory.getLog(HashcorpVaultCredentialManager.class);

	/***
	 * Constructor that takes the configuration.
	 * 
	 * @param config
	 *            The configuration for this credential manager.
	 * @ignore
	 **/
	HashcorpVaultCredentialManager(Configuration config) {
		super(config);
	}

	/**
	 * This operation receives a Request object representing the request for
	 * account information. Parse the properties for the url, token and appname.
	 * Make a Rest api calls to Hashicorp Vault and fetches the credentials.
	 * Once credentials are received, the values get inserted in the response.
	 * 
	 * @param request
	 *            The Request object containing account information.
	 * @return A Response object with the resolved credentials.
	 **/

	@Override
	public Response getCredential(Request request) {
		// Call the super implementation first.
		super.getCredential(request);
		// Create a new empty map to hold the response.
		Map<String, String> response = new HashMap<String, String>();
		// Each call keeps its own connection and values, so a request without url, token or
		// appname never takes them from an earlier or concurrent call.
		HttpURLConnection conn = null;
		String username, password, strUrl = null, strToken = null, strAppName = null;
		try {
			// Get the values from the request
			if (request.get("url") != null) {
				strUrl = request.get("url").toString();

			}
			if (request.get("token") != null) {
				strToken = request.get("token").toString();

			}
			if (request.get("appname") != null) {
				strAppName = request.get("appname").toString();

			}
			log.debug("strUrl........" + strUrl);
			log.debug("strToken......" + "********");
			System.out.println("strUrl:::: " + strUrl);
			System.out.println("strToken:::: " + "********");
			System.out.println("strAppName:::: " + strAppName);
			// Make a connection to hashicorp and fetch the credentials
			// Final URL is constructed by appending the application name
			String strFinalURL = strUrl + strAppName;
			System.out.println("strFinalURL:::: " + strFinalURL);
			// The url and appname are joined with no separator, so url must end with the path
			// separator. For example, url ".../secret/" plus appname "app" gives ".../secret/app".
			conn = (HttpURLConnection) new URL(strFinalURL).openConnection();
			conn.setDoOutput(true);
			conn.setRequestMethod("GET");
			conn.setRequestProperty("Content-Type", "application/json");
			// The token is sent as the whole Authorization header value; no scheme prefix is
			// added.
			conn.setRequestProperty("Authorization", strToken);
			// getInputStream throws IOException for an error HTTP status, and the catch below
			// turns that into a RuntimeException.
			BufferedReader in = new BufferedReader(new InputStreamReader(
					conn.getInputStream()));
			String inputLine;
			// Each line is parsed as its own JSON document and must hold a "data" object, or a
			// null or ClassCastException reaches the catch. If several lines parse, the last one's
			// values stay in the response.
			while ((inputLine = in.readLine()) != null) {
				JSONObject jobject = (JSONObject) JSONValue.parse(inputLine);
				JSONObject dataObject = (JSONObject) jobject.get("data");
				System.out.println("UserName:::: " + dataObject.keySet());

				// A missing username or password key gives a null value, and that null is still
				// put into the response.
				username = (String) dataObject.get("username");
				password = (String) dataObject.get("password");
				System.out.println("UserName:::: " + username);
				System.out.println("Password:::: " + "********");
				log.debug("UserName........" + username);
				log.debug("Password......" + "********");

				// Add the collected information to the response.
				response.put("username", username);
				response.put("password", password);
			}
			in.close();
		} catch (Exception e) {
			// If anything goes wrong, log the error and rethrow it.
			String message = "Error occurred while retrieving the credentials.";
			log.error(message, e);
			// Every failure, including an unset url or appname, reaches the caller as a
			// RuntimeException wrapping the cause.
			throw new RuntimeException(message, e);
		} finally {
			// Releases the connection, and its response stream when a failure skipped in.close().
			if (conn != null)
				conn.disconnect();
		}
		return new Response(response);
	}
}
