/*
 * Holds the two base URLs that the endpoint constants are built from.
 */
package unnamed;

public class ApiHosts {
	public static final String MAIN_HOST = "http://www.app-server.example:8081";
	public static final String PUSH_HOST = "http://push.app-server.example:8102";
	
	private ApiHosts() {
		// avoid instantiate
	}
}
