// Stand-in for a HashiCorp Vault server, which can't be had here: serves the key/value (version 1)
// read, GET /v1/secret/<name>, on 127.0.0.1 from a JSON file of secrets (name to an object of fields).
package vault;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.JSONValue;

import com.sun.net.httpserver.HttpServer;

public class VaultServer {
	private static final String PATH = "/v1/secret/";
	private HttpServer server;

	// Starts serving at once; port 0 takes a free port
	@SuppressWarnings("unchecked")
	public VaultServer(int port, String token, String secretsFile) throws Exception {
		JSONObject secrets = (JSONObject) JSONValue.parse(new String(Files.readAllBytes(Paths.get(secretsFile)), StandardCharsets.UTF_8));
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext(PATH, exchange -> {
			String name = exchange.getRequestURI().getPath().substring(PATH.length());
			JSONObject body = new JSONObject();
			int status;
			// Only the Authorization Bearer header is checked here; Vault itself also accepts the
			// token in an X-Vault-Token header.
			if (!("Bearer " + token).equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
				status = 403;
				body.put("errors", Collections.singletonList("permission denied"));
			} else if (!secrets.containsKey(name)) {
				status = 404;
				body.put("errors", new JSONArray());
			} else {
				status = 200;
				// The body holds only data, while Vault's read response also carries fields such
				// as lease_duration and request_id.
				body.put("data", secrets.get(name));
			}
			byte[] bytes = body.toJSONString().getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "application/json");
			exchange.sendResponseHeaders(status, bytes.length);
			OutputStream out = exchange.getResponseBody();
			out.write(bytes);
			out.close();
		});
		server.start();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws Exception {
		VaultServer vault = new VaultServer(Integer.parseInt(args[0]), args[1], args[2]);
		System.out.println("Vault stand-in listening on 127.0.0.1:" + vault.getPort());
	}
}
