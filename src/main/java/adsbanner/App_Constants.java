/*
 * Holds a shared package-name string that starts null and a constant developer-mode switch, set to
 * false.
 */
package adsbanner;

public class App_Constants {
	public static String PACKAGE_NAME;
	private App_Constants() {

	}
	public static class Config {
		public final static boolean DEVELOPER_MODE = false;

	}

}
