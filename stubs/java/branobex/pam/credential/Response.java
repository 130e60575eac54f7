// Stand-in for the PAM host's Response, the resolved values a credential manager returns; the
// host program can't be had here.
package branobex.pam.credential;

import java.util.Map;

public class Response {
	private Map<String, String> values;

	public Response(Map<String, String> values) {
		this.values = values;
	}

	public String get(String name) {
		return values.get(name);
	}
}
