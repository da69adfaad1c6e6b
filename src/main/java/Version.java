/**
 * Holds the version and build date strings that callers print and log.
 */
final class Version
{
	private static String version = "1.18";
	private static String date = "Tue Mar 25 16:06:37 2008";

	public static String getVersion()
	{
		return version;
	}

	public static String getBuildDate()
	{
		return date;
	}
}
