/*
 * Tests HashcorpVaultCredentialManager against a local VaultServer. Before each test, a server is
 * started with token t0k and a JSON file holding two secrets, crm and hr; after each test it is
 * stopped. Requests carry url, token and appname attributes. A good read must give that secret's
 * username and password in the Response. A bad token, an unknown appname, or a request with no url
 * and no token must throw a RuntimeException with one fixed message.
 */
package branobex.pam.credential;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import vault.VaultServer;

public class HashcorpVaultCredentialManagerTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	VaultServer vault;
	String url;

	@Before
	public void startVault() throws Exception {
		File secrets = tmp.newFile("secrets.json");
		Files.write(secrets.toPath(), ("{\"crm\": {\"username\": \"crm_user\", \"password\": \"p1\"},"
				+ " \"hr\": {\"username\": \"hr_user\", \"password\": \"p2\"}}").getBytes(StandardCharsets.UTF_8));
		// Port 0 lets the system choose a free port, which getPort then reports, so runs don't
		// clash over a fixed port.
		vault = new VaultServer(0, "t0k", secrets.getPath());
		// The server treats whatever follows /v1/secret/ in the request path as the secret name.
		url = "http://127.0.0.1:" + vault.getPort() + "/v1/secret/";
	}

	@After
	public void stopVault() {
		vault.stop();
	}

	/**
	 * Reads the arguments as name, value pairs; an odd count throws ArrayIndexOutOfBoundsException
	 * on the last name.
	 */
	static Request request(String... attributes) {
		Map<String, Object> map = new HashMap<String, Object>();
		for (int i = 0; i < attributes.length; i += 2)
			map.put(attributes[i], attributes[i + 1]);
		return new Request(map);
	}

	/**
	 * Only the username and password keys of the Response are checked.
	 */
	static void assertResolves(Response response, String username, String password) {
		assertEquals(username, response.get("username"));
		assertEquals(password, response.get("password"));
	}

	@Test
	public void resolvesEachApplicationsCredentials() {
		HashcorpVaultCredentialManager manager = new HashcorpVaultCredentialManager(new Configuration());
		assertResolves(manager.getCredential(request("url", url, "token", "Bearer t0k", "appname", "crm")), "crm_user", "p1");
		assertResolves(manager.getCredential(request("url", url, "token", "Bearer t0k", "appname", "hr")), "hr_user", "p2");
	}

	@Test
	public void wrongTokenUnknownAppnameOrMissingUrlAndTokenFails() {
		HashcorpVaultCredentialManager manager = new HashcorpVaultCredentialManager(new Configuration());
		// A successful call comes first, so the manager has already seen a url and token before
		// the failing requests run.
		manager.getCredential(request("url", url, "token", "Bearer t0k", "appname", "crm"));
		// The last request must not take url and token from the calls before it.
		for (Request request : new Request[] { request("url", url, "token", "t0k", "appname", "crm"),
				request("url", url, "token", "Bearer t0k", "appname", "erp"), request("appname", "hr") }) {
			// The three cases are a token without the Bearer prefix, an appname (erp) missing from
			// secrets.json, and no url or token at all; each must give the same message.
			try {
				manager.getCredential(request);
				fail("expected the plug-in's RuntimeException");
			} catch (RuntimeException e) {
				assertEquals("Error occurred while retrieving the credentials.", e.getMessage());
			}
		}
	}
}
