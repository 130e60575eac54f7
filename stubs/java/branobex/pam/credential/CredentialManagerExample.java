// Does what the PAM host does, which can't be had here: creates the plug-in with a Configuration,
// asks it for one account's credentials and reads the Response.
package branobex.pam.credential;

import java.util.HashMap;
import java.util.Map;

public class CredentialManagerExample {
	public static void main(String[] args) {
		HashcorpVaultCredentialManager manager = new HashcorpVaultCredentialManager(new Configuration());
		Map<String, Object> attributes = new HashMap<String, Object>();
		attributes.put("url", args[0]);
		attributes.put("token", args[1]);
		attributes.put("appname", args[2]);
		Response response = manager.getCredential(new Request(attributes));
		System.out.println("username: " + response.get("username"));
		System.out.println("password: " + response.get("password"));
	}
}
