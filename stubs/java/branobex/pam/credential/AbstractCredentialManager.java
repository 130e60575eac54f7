// Stand-in for the PAM host's AbstractCredentialManager, which the host program supplies; it
// can't be had here.
package branobex.pam.credential;

public abstract class AbstractCredentialManager {
	protected Configuration config;

	public AbstractCredentialManager(Configuration config) {
		this.config = config;
	}

	public Response getCredential(Request request) {
		return null;
	}
}
