// Stand-in for the PAM host's Configuration, the settings object the host hands to a credential
// manager; the host program can't be had here.
package branobex.pam.credential;

public class Configuration {
}
