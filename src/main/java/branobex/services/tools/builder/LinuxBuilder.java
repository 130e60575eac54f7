/*
 * Calls ApplicationBuilder.build on input/ and output/ under a fixed base directory; changing
 * baseDirectory later leaves the two derived paths as they were.
 */
package branobex.services.tools.builder;

import java.io.IOException;

public class LinuxBuilder {
	public static String baseDirectory = "C:/Users/appuser/Documents/DP/Engagements/ClientCo/Patterns/AppBuilder/Unix/";
	public static String inputDirectory = baseDirectory + "input/";
	public static String outputDirectory = baseDirectory + "output/";
	
	public static void main(String[] args) throws IOException, Exception {
		ApplicationBuilder.build(inputDirectory, outputDirectory);
	}

}
