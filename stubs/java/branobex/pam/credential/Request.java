// Stand-in for the PAM host's Request, the attributes of one request for an account; the host
// program can't be had here.
package branobex.pam.credential;

import java.util.Map;

public class Request {
	private Map<String, Object> attributes;

	public Request(Map<String, Object> attributes) {
		this.attributes = attributes;
	}

	public Object get(String name) {
		return attributes.get(name);
	}
}
