package branobex.services.tools.builder;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class ApplicationBuilder {
	
	public Properties readPropertiesFile(String fileName) throws IOException {
		   InputStream in = null;
		   Properties prop = new Properties();
		   try {
		       in = getClass().getResourceAsStream(fileName);
		       // A name without a leading slash resolves inside this class's package. A missing
		       // resource gives a null stream, and load then throws NullPointerException, which
		       // these catches don't handle.
		       prop.load(in);
		   } catch (FileNotFoundException fnfe) {
		         fnfe.printStackTrace();
		   } catch (IOException ioe) {
		         ioe.printStackTrace();
		   } finally {
		         if (in != null) {
		             in.close();
		         }
		   }
		   return prop;
	}

	public static void main(String[] args) throws IOException, Exception {
		throw new Error("Unresolved compilation problem: \n\tCannot use this in a static context\n");
	}

}
