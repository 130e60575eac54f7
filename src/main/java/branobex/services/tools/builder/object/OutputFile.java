/*
 * Holds a filled-in copy of a template's name and body and writes that body to disk;
 * ApplicationBuilder creates one for each template and variables row.
 */
package branobex.services.tools.builder.object;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

// A template whose contents can be written out to a file
public class OutputFile extends Template{

	public OutputFile(){
		super();
	}
	
	public OutputFile(Template template){
		super(template.getName(), template.getContents());
	}
	
	public OutputFile(String name) {
		super(name);
	}
	
	
	public void writeContents(String outFile, String strDir) throws IOException {
		writeContents(new File(outFile), strDir);
	}
	
	/**
	 * FileWriter creates or truncates outFile using the platform default charset, so the output
	 * directory must already exist, as build ensures with mkdirs.
	 */
	public void writeContents(File outFile, String strDir) throws IOException {
		BufferedWriter outputFileWriter = new BufferedWriter(new FileWriter(outFile));
		outputFileWriter.write(getContents());
		outputFileWriter.flush();
		outputFileWriter.close();
	}
}
